/*
 * Holds one public counter, read and written directly without accessors.
 */
package com.welvodor.breader.commonlib.model;

public class RemainInfo {
    /**
     * 本日剩余可获得的无广告时长
     */
    public int remainNoAdMinuteInDay;
}
