/*
 * Wraps the user's reward state in a nested UserRewardInfo holding a status code and the end of
 * its validity period.
 */
package com.welvodor.breader.commonlib.model;

public class VolumeFlipModel {
    /**
     * Null until setUserRewardInfo is called, so callers must check it before reading status or
     * endTime.
     */
    private UserRewardInfo userRewardInfo;

    public static class UserRewardInfo {
        // 0:领取完成 1:不在有效期内  2:未开始  3:签到中
        private int status;
        // 有效期结束时间
        private long endTime;

        public long getEndTime() {
            return endTime;
        }

        public int getStatus() {
            return status;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public UserRewardInfo getUserRewardInfo() {
        return userRewardInfo;
    }

    public void setUserRewardInfo(UserRewardInfo userRewardInfo) {
        this.userRewardInfo = userRewardInfo;
    }
}
