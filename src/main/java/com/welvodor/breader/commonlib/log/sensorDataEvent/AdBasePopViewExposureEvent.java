/*
 * Base for pop-view exposure events that adds a pop view name field; the no-argument constructor
 * defaults the event name to PopViewExposure, while subclasses may pass their own.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class AdBasePopViewExposureEvent extends AdEvent {
    @Expose
    @SerializedName("lw_pop_view_name")
    protected String popViewName ;

    protected AdBasePopViewExposureEvent(String eventName) {
        super(eventName);
    }

    protected AdBasePopViewExposureEvent() {
        this("PopViewExposure");
    }
}
