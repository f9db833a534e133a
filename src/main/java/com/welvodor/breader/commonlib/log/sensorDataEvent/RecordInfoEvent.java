/*
 * Sends a record-value event. Its one static method reports listen-book server errors under a
 * fixed event name, with the given string in lw_record_value.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class RecordInfoEvent extends BKBaseEvent {

    /**
     * 记录类数据值
     * **/
    @Expose
    @SerializedName("lw_record_value")
    protected String recordValue;


    /**
     * Protected constructor, so the event name is chosen inside this package or by a subclass.
     */
    protected RecordInfoEvent(String eventName)
    {
        super(eventName);
    }

    public static void trackListenBookServerErrorEvent(String recordValue)
    {
        // The event name is fixed here and recordValue is passed through unchanged.
        RecordInfoEvent event = new RecordInfoEvent("ListenBookIflytekError");
        event.recordValue = recordValue;
        event.track();
    }
}
