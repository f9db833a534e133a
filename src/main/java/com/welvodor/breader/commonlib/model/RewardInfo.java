/*
 * Carries the data for a tipping screen: the current balance and recharge link as strings, a list
 * of selectable tip amounts and a list of users who have tipped. The two nested static classes are
 * plain holders. Every accessor stores or returns references unchanged, so the lists are shared
 * with whoever set them. Implementing Cloneable without overriding clone lets Object.clone make a
 * shallow copy instead of throwing CloneNotSupportedException, and in that copy both lists would
 * still be shared.
 */
package com.welvodor.breader.commonlib.model;

import java.util.List;

public class RewardInfo implements Cloneable{
    /**
     * 当前阅币账户余额
     */
    private String account;

    /**
     * 如您的阅币不足，去充值入口
     */
    private String rechargeUrl;


    /**
     * 打赏金额列表
     */
    private List<FYRewardPay> rewardPays;

    /**
     * Each option pairs an id string with an amount string. Because amounts are text, any
     * arithmetic on them requires parsing first.
     */
    public static class FYRewardPay {
        /**
         * 打赏id
         */
        private String rewardId;

        /**
         * 打赏金额
         */
        private String rewardMoney;

        public String getRewardId() {
            return rewardId;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public void setRewardId(String rewardId) {
            this.rewardId = rewardId;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }
    }

    /**
     * 打赏用户列表
     */
    private List<FYUserInfo> userInfos;

    /**
     * Here rewardMoney is a single string that, per its comment, combines the amount and the
     * currency. This class never splits it.
     */
    public static class FYUserInfo {
        /**
         * 用户头像
         */
        private String avatarUrl;

        /**
         * 金额和币种
         */
        private String rewardMoney;

        /**
         * 用户昵称
         */
        private String username;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public String getUsername() {
            return username;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    public String getAccount() {
        return account;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    /**
     * This returns the stored list itself, or null if none was set.
     */
    public List<FYRewardPay> getRewardPays() {
        return rewardPays;
    }

    public List<FYUserInfo> getUserInfos() {
        return userInfos;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }

    public void setRewardPays(List<FYRewardPay> rewardPays) {
        this.rewardPays = rewardPays;
    }

    public void setUserInfos(List<FYUserInfo> userInfos) {
        this.userInfos = userInfos;
    }
}
