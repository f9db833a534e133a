package com.welvodor.breader.bookstore.model;

/**
 * 幸运宝箱信息：当前宝箱与下一个宝箱，时间为毫秒时间戳。
 */
public class LuckyBoxModel {
    private LuckyBoxInfoBean luckyBoxInfo;
    private LuckyBoxInfoBean nextLuckyBoxInfo;

    public LuckyBoxInfoBean getLuckyBoxInfo() {
        return luckyBoxInfo;
    }

    public LuckyBoxInfoBean getNextLuckyBoxInfo() {
        return nextLuckyBoxInfo;
    }

    /**
     * Shared by the current and the next box. startTime and endTime are millisecond timestamps, so
     * compare them with System.currentTimeMillis(), not seconds.
     */
    public static class LuckyBoxInfoBean {
        private int id;
        private long startTime;
        private long endTime;
        private int maxCoins;
        //0 未开启
        private int status;

        public int getId() {
            return id;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getMaxCoins() {
            return maxCoins;
        }

        public int getStatus() {
            return status;
        }
    }
}
