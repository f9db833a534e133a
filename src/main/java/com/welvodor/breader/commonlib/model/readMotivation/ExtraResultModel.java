/*
 * Describes when a reading task is triggered and when it counts as finished: chapter thresholds,
 * registration-day bounds and a required play time. The bounds are boxed Integers, so null means
 * the condition is absent, which is different from a value of 0.
 */
package com.welvodor.breader.commonlib.model.readMotivation;

public class ExtraResultModel {
    public FinishCondition finishCondition;
    public TriggerCondition triggerCondition;

    public class FinishCondition {
        public Integer gtChapter;//大于xx章
        public Integer gtregisterDate;//注册天数大于
        public Integer ltRegisterDate;//注册天数小于
        public Integer needReadChapter; //需要阅读xx章
        /**
         * A primitive int, so unlike the boxed fields above it can't be null and reads as 0 when
         * not set.
         */
        public int needPlaySeconds;
    }
    public class TriggerCondition {
        public Integer gtregisterDate;
        public Integer ltRegisterDate;
        public Integer eqChapter;//等于xx章
    }
}
