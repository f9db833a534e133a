/*
 * Wraps a list of full-screen ad timing entries with getters and setters; the list is null until
 * set.
 */
package com.welvodor.breader.commonlib.model;

import java.util.List;

public class FullScreenAdInfoModel {
    private List<FullScreenAdInfo> fullScreenAdList;

    public List<FullScreenAdInfo> getFullScreenAdList() {
        return fullScreenAdList;
    }

    public void setFullScreenAdList(List<FullScreenAdInfo> fullScreenAdList) {
        this.fullScreenAdList = fullScreenAdList;
    }

    /**
     * Each entry holds two timings in different units: seconds between the first and second ad,
     * and minutes until all ads refresh. Callers must convert before comparing them.
     */
    public static class FullScreenAdInfo {
        private int fullScreenAdInterval;//第一个开屏广告出现后相隔多少秒后出现第二个
        private int intervalTime;//多少分钟后所有的开屏广告都会刷新

        public int getFullScreenAdInterval(){
            return fullScreenAdInterval;
        }

        public int getIntervalTime() {
            return intervalTime;
        }

        public void setFullScreenAdInterval(int fullScreenAdInterval) {
            this.fullScreenAdInterval = fullScreenAdInterval;
        }

        public void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }
    }
}
