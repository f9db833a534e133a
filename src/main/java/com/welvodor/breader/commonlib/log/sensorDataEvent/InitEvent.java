/*
 * Sends a bare InitEvent with no extra fields; trackInit builds a new instance on every call and
 * tracks it.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class InitEvent extends BKBaseEvent {

    protected InitEvent() {
        super("InitEvent");
    }

    public static void trackInit() {
        InitEvent init = new InitEvent();
        init.track();
    }
}
