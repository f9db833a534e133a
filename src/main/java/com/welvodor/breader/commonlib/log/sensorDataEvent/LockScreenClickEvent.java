/*
 * Reports lock-screen clicks. The close and push trackers build the same shape of event and differ
 * only in key, LockScreenCloseClick or LockScreenPushClick. Each sets only the inherited book id
 * before tracking.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class LockScreenClickEvent extends BKBaseEvent {

    protected LockScreenClickEvent(String eventName) {
        super(eventName);
    }

    public static void trackCLoseClickEvent(String bookId) {
        LockScreenClickEvent closeClick = new LockScreenClickEvent("LockScreenCloseClick");
        closeClick.bookId = bookId;
        closeClick.track();
    }

    public static void trackPushClickEvent(String bookId) {
        LockScreenClickEvent closeClick = new LockScreenClickEvent("LockScreenPushClick");
        closeClick.bookId = bookId;
        closeClick.track();
    }
}
