/*
 * Base class for events tagged as coming from H5 pages: every instance carries jsBridge under
 * from_h5_event_tag, and subclasses choose the event key through the public constructor.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class H5BaseEvent extends BKBaseEvent {

    /** 标记来自 H5 的事件*/
    private static final String H5_EVENT_TAG = "jsBridge";

    @Expose
    @SerializedName("from_h5_event_tag")
    protected String h5EventTag = H5_EVENT_TAG;

    public H5BaseEvent(String key) {
        super(key);
    }
}
