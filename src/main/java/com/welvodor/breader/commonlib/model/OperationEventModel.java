/*
 * Carries a list of operation events, each with a description, scheme and picture URL.
 */
package com.welvodor.breader.commonlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作事件埋点需要的model
 */

public class OperationEventModel {
    /**
     * Starts empty, so callers can add events without a null check.
     */
    public List<EventModel> eventList = new ArrayList<>();
    public static class EventModel{
        public String eventDesc;
        public String scheme;
        public String picUrl;
    }

}
