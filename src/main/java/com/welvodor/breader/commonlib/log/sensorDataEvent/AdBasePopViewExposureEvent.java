package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.miraro.appdata.SensorField;
import com.miraro.appdata.SensorKey;

public class AdBasePopViewExposureEvent extends AdEvent {
    @SensorField
    @SensorKey("lw_pop_view_name")
    protected String popViewName ;

    protected AdBasePopViewExposureEvent(String eventName) {
        super(eventName);
    }

    /**
     * Defaults to PopViewExposure. The other constructor lets subclasses report under another
     * name.
     */
    protected AdBasePopViewExposureEvent() {
        this("PopViewExposure");
    }
}
