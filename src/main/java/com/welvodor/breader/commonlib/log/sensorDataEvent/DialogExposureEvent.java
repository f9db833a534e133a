/*
 * Reports that a dialog was shown, by name, and optionally the page it appeared on. Both overloads
 * create the event through the no-arg constructor, so it is tracked as DialogExposure.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class DialogExposureEvent extends BKBaseEvent {
    @SerializedName("lw_dialog_name")
    @Expose
    protected String dialogName;

    protected DialogExposureEvent() {
        this("DialogExposure");
    }

    protected DialogExposureEvent(String eventName) {
        super(eventName);
    }

    /**
     * With no page argument, pageName keeps whatever value the base event gives it.
     */
    public static void trackDialogExposureEvent(String dialogName) {
        DialogExposureEvent event = new DialogExposureEvent();
        event.dialogName = dialogName;
        event.track();
    }

    public static void trackDialogExposureEvent(String dialogName, String pageName) {
        DialogExposureEvent event = new DialogExposureEvent();
        event.dialogName = dialogName;
        event.pageName = pageName;
        event.track();
    }
}
