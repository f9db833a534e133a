/*
 * Sends a ListenBookChapter event carrying the caller's flag under lw_is_listen_continue.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class ListenBookChapterEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_is_listen_continue")
    private boolean isListenContinue;

    protected ListenBookChapterEvent() {
        super("ListenBookChapter");
    }

    public static void trackListenBookChapterEvent(boolean isListenContinue) {
        ListenBookChapterEvent event = new ListenBookChapterEvent();
        event.isListenContinue = isListenContinue;
        event.track();
    }
}
