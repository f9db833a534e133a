/*
 * Reports that a function experiment was received: sendExperimentEvent copies the entity's
 * experiment id and config value onto a new event keyed 获取到实验事件 and tracks it at once.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;
import com.welvodor.breader.commonlib.room.FunctionExperimentEntity;

public class ExperimentEvent extends BKBaseEvent {

    protected ExperimentEvent(String key) {
        super(key);
    }

    public static void sendExperimentEvent(FunctionExperimentEntity functionExperiment) {
        ExperimentEvent experimentEvent = new ExperimentEvent("获取到实验事件");
        experimentEvent.experimentId = functionExperiment.experimentId;
        experimentEvent.experimentConfigValue = functionExperiment.configValue;
        experimentEvent.track();
    }
}
