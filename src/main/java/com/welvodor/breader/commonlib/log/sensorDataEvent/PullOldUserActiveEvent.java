/*
 * Tracks the PullOldUserActive event, which has no fields of its own. The single static method
 * creates the event, sets the inherited open source value and calls track().
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class PullOldUserActiveEvent extends BKBaseEvent {

    protected PullOldUserActiveEvent()
    {
        super("PullOldUserActive");
    }

    /**
     * 拉回老用户激活事件
     * */
    public static void trackPullOldUserActiveEvent(String openSource)
    {
        PullOldUserActiveEvent event = new PullOldUserActiveEvent();
        event.openSource = openSource;
        event.track();
    }
}
