/*
 * Contract for an event reported to the sensor log: a required event name and optional JSON
 * properties.
 */
package com.welvodor.breader.commonlib.log.sensordatalog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface IBKSensorEvent {

    /**
     * 获取sensor事件名称
     */
    @NonNull
    String getEventName();

    /**
     * 获取sensor事件属性
     */
    @Nullable
    JSONObject getEventPropertyJSON();
}
