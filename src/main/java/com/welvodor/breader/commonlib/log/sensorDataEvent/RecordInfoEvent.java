package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.miraro.appdata.SensorField;
import com.miraro.appdata.SensorName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class RecordInfoEvent extends BKBaseEvent {

    /**
     * 记录类数据值
     * **/
    @SensorField
    @SensorName("lw_record_value")
    protected String recordValue;


    protected RecordInfoEvent(String eventName)
    {
        super(eventName);
    }

    public static void trackListenBookServerErrorEvent(String recordValue)
    {
        // The reported event name is this literal, not the method name, so renaming the method
        // leaves reports unchanged.
        RecordInfoEvent event = new RecordInfoEvent("ListenBookIflytekError");
        event.recordValue = recordValue;
        event.track();
    }
}
