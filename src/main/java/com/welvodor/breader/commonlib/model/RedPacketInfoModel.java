/*
 * Holds one red-packet reward snapshot as a plain data object. It keeps top-level counters for the
 * latest claim and for the day, plus nested groups for wallet balances, remaining allowances per
 * hour and per day, hourly limits, rates, configuration, display titles and per-view-type ranges.
 * Every member is a getter or setter that stores or returns its value as given, with no
 * validation, derivation or cross-field check. Keeping the day totals consistent with the
 * remaining counts is therefore up to whoever fills the object. Nested objects and the list stay
 * null until set, and numeric fields start at zero.
 */
package com.welvodor.breader.commonlib.model;

import java.util.List;

public class RedPacketInfoModel {
    /** 领取红包数 */
    private int redPacketCount;
    /** 领取红包金币数 */
    private int coin;
    /** 红包金额 */
    private float money;
    /** 单次无广告时间 */
    private int noAdMinute;
    /** 下次开启的时间 */
    private long nextStartTime;
    /** 本日无广告总时间 */
    private int totalNoAdMinute;
    /** 本日总红包数 */
    private int totalRedPacket;
    /**
     * Wallet balances are double while the top-level money and DayInfo.moneyInDay are float, so
     * copying a balance into those fields needs a narrowing cast.
     */
    private UserWallet userWallet;
    /**
     * Inside this class the simple name RemainInfo resolves to the nested static class declared
     * below, not to the top-level RemainInfo in the same package. This field, its getter and its
     * setter therefore all use the nested type with eight counters.
     */
    private RemainInfo remainInfo;
    /**
     * DescriptionInfo is an inner class, so code that builds a value for this field needs an
     * existing model, as in model.new DescriptionInfo().
     */
    private DescriptionInfo descriptionInfo;
    private RedPacketRate rateInfo;
    private DayInfo dayInfo;
    private ConfigInfo configInfo;
    /**
     * The limits are only stored here; no method of this model checks redPacketCount, coin or
     * money against them.
     */
    private RedPacketLimit redPacketLimitInfo;
    private RedPacketLocal redPacketLocal;
    /**
     * The getter returns this same list reference and the setter stores the caller's list, so a
     * change made through either side is visible through the other.
     */
    private List<ViewTypeRewardInfo> viewTypeRewardInfoList;

    public int getCoin() {
        return coin;
    }

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public DayInfo getDayInfo() {
        return dayInfo;
    }

    public DescriptionInfo getDescriptionInfo() {
        return descriptionInfo;
    }

    /**
     * A float holds roughly seven significant decimal digits, so amounts with more digits are
     * rounded when stored.
     */
    public float getMoney() {
        return money;
    }

    public long getNextStartTime() {
        return nextStartTime;
    }

    /**
     * This is the per-claim value. The day total is held separately in totalNoAdMinute and again
     * in DayInfo.noAdMinuteInDay, and this class keeps no relation among the three.
     */
    public int getNoAdMinute() {
        return noAdMinute;
    }

    public RedPacketRate getRateInfo() {
        return rateInfo;
    }

    public int getRedPacketCount() {
        return redPacketCount;
    }

    public RedPacketLimit getRedPacketLimitInfo() {
        return redPacketLimitInfo;
    }

    public RedPacketLocal getRedPacketLocal() {
        return redPacketLocal;
    }

    public RemainInfo getRemainInfo() {
        return remainInfo;
    }

    public int getTotalNoAdMinute() {
        return totalNoAdMinute;
    }

    /**
     * This value is independent of redPacketCount and DayInfo.redPacketInDay. None is derived from
     * another, so each holds only what the source filled in.
     */
    public int getTotalRedPacket() {
        return totalRedPacket;
    }

    public UserWallet getUserWallet() {
        return userWallet;
    }

    public List<ViewTypeRewardInfo> getViewTypeRewardInfoList() {
        return viewTypeRewardInfoList;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    public void setDayInfo(DayInfo dayInfo) {
        this.dayInfo = dayInfo;
    }

    public void setDescriptionInfo(DescriptionInfo descriptionInfo) {
        this.descriptionInfo = descriptionInfo;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setNextStartTime(long nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public void setNoAdMinute(int noAdMinute) {
        this.noAdMinute = noAdMinute;
    }

    public void setRateInfo(RedPacketRate rateInfo) {
        this.rateInfo = rateInfo;
    }

    public void setRedPacketCount(int redPacketCount) {
        this.redPacketCount = redPacketCount;
    }

    public void setRedPacketLimitInfo(RedPacketLimit redPacketLimitInfo) {
        this.redPacketLimitInfo = redPacketLimitInfo;
    }

    public void setRedPacketLocal(RedPacketLocal redPacketLocal) {
        this.redPacketLocal = redPacketLocal;
    }

    public void setRemainInfo(RemainInfo remainInfo) {
        this.remainInfo = remainInfo;
    }

    public void setTotalNoAdMinute(int totalNoAdMinute) {
        this.totalNoAdMinute = totalNoAdMinute;
    }

    public void setTotalRedPacket(int totalRedPacket) {
        this.totalRedPacket = totalRedPacket;
    }

    public void setUserWallet(UserWallet userWallet) {
        this.userWallet = userWallet;
    }

    public void setViewTypeRewardInfoList(List<ViewTypeRewardInfo> viewTypeRewardInfoList) {
        this.viewTypeRewardInfoList = viewTypeRewardInfoList;
    }

    /**
     * This is a static nested class, so it can be created without an enclosing model. Its four day
     * totals are stored exactly as set.
     */
    public static class DayInfo {
        private int coinInDay;
        private float moneyInDay;
        private int noAdMinuteInDay;
        private int redPacketInDay;

        public int getCoinInDay() {
            return coinInDay;
        }

        public float getMoneyInDay() {
            return moneyInDay;
        }

        public int getNoAdMinuteInDay() {
            return noAdMinuteInDay;
        }

        public int getRedPacketInDay() {
            return redPacketInDay;
        }

        public void setCoinInDay(int coinInDay) {
            this.coinInDay = coinInDay;
        }

        public void setMoneyInDay(float moneyInDay) {
            this.moneyInDay = moneyInDay;
        }

        public void setNoAdMinuteInDay(int noAdMinuteInDay) {
            this.noAdMinuteInDay = noAdMinuteInDay;
        }

        public void setRedPacketInDay(int redPacketInDay) {
            this.redPacketInDay = redPacketInDay;
        }
    }

    /**
     * Unlike the static groups around it, this is an inner class bound to an enclosing
     * RedPacketInfoModel instance and holds a hidden reference to it. Its two titles are plain
     * strings and may be null.
     */
    public class DescriptionInfo {
        private String failTaskTitle;
        private String headTitle;

        public String getFailTaskTitle() {
            return failTaskTitle;
        }

        public String getHeadTitle() {
            return headTitle;
        }

        public void setFailTaskTitle(String failTaskTitle) {
            this.failTaskTitle = failTaskTitle;
        }

        public void setHeadTitle(String headTitle) {
            this.headTitle = headTitle;
        }
    }

    /**
     * This is also a non-static inner class, so every instance needs an enclosing model, as in
     * model.new ConfigInfo(). The delay is an int with no unit attached, and the title is the only
     * non-numeric setting.
     */
    public class ConfigInfo {
        private int longBrowseDelayTime;
        /**
         * The probability settings are ints with no range or scale enforced here, so values such
         * as 0, 100 or negative numbers are all stored unchanged.
         */
        private int longBrowseProbablity;
        private String longBrowseRewardTitle;
        /**
         * 幸运抽奖养的广告重启概率配置
         */
        private int luckyPrizeRestartProbablity;
        /**
         * 激励视频的广告重启概率配置
         */
        private int rewardVideoRestartProbablity;
        /**
         * 观看视频及观看次数的对应概率配置
         */
        private int videoProbability;

        public int getLongBrowseDelayTime() {
            return longBrowseDelayTime;
        }

        public int getLongBrowseProbablity() {
            return longBrowseProbablity;
        }

        public String getLongBrowseRewardTitle() {
            return longBrowseRewardTitle;
        }

        public int getLuckyPrizeRestartProbablity() {
            return luckyPrizeRestartProbablity;
        }

        public int getRewardVideoRestartProbablity() {
            return rewardVideoRestartProbablity;
        }

        public int getVideoProbability() {
            return videoProbability;
        }

        public void setLongBrowseDelayTime(int longBrowseDelayTime) {
            this.longBrowseDelayTime = longBrowseDelayTime;
        }

        public void setLongBrowseProbablity(int longBrowseProbablity) {
            this.longBrowseProbablity = longBrowseProbablity;
        }

        public void setLongBrowseRewardTitle(String longBrowseRewardTitle) {
            this.longBrowseRewardTitle = longBrowseRewardTitle;
        }

        public void setLuckyPrizeRestartProbablity(int luckyPrizeRestartProbablity) {
            this.luckyPrizeRestartProbablity = luckyPrizeRestartProbablity;
        }

        public void setRewardVideoRestartProbablity(int rewardVideoRestartProbablity) {
            this.rewardVideoRestartProbablity = rewardVideoRestartProbablity;
        }

        public void setVideoProbability(int videoProbability) {
            this.videoProbability = videoProbability;
        }
    }

    /**
     * This static holder keeps hourly caps and delay values. moneyLimitInHour is a float while the
     * other caps are ints, and nothing here compares them against the counters in RemainInfo or
     * DayInfo.
     */
    public static class RedPacketLimit {
        private int coinRangeId;
        private int continuousIncompleteReward;
        private int delayTime;
        private int longDelayTime;
        private float moneyLimitInHour;
        private int noAdMinuteLimitInHour;
        private int redPacketLimitInHour;

        public int getCoinRangeId() {
            return coinRangeId;
        }

        public int getContinuousIncompleteReward() {
            return continuousIncompleteReward;
        }

        public int getDelayTime() {
            return delayTime;
        }

        public int getLongDelayTime() {
            return longDelayTime;
        }

        public float getMoneyLimitInHour() {
            return moneyLimitInHour;
        }

        public int getNoAdMinuteLimitInHour() {
            return noAdMinuteLimitInHour;
        }

        public int getRedPacketLimitInHour() {
            return redPacketLimitInHour;
        }

        public void setCoinRangeId(int coinRangeId) {
            this.coinRangeId = coinRangeId;
        }

        public void setContinuousIncompleteReward(int continuousIncompleteReward) {
            this.continuousIncompleteReward = continuousIncompleteReward;
        }

        public void setDelayTime(int delayTime) {
            this.delayTime = delayTime;
        }

        public void setLongDelayTime(int longDelayTime) {
            this.longDelayTime = longDelayTime;
        }

        public void setMoneyLimitInHour(float moneyLimitInHour) {
            this.moneyLimitInHour = moneyLimitInHour;
        }

        public void setNoAdMinuteLimitInHour(int noAdMinuteLimitInHour) {
            this.noAdMinuteLimitInHour = noAdMinuteLimitInHour;
        }

        public void setRedPacketLimitInHour(int redPacketLimitInHour) {
            this.redPacketLimitInHour = redPacketLimitInHour;
        }
    }

    /**
     * It mirrors the top-level coin, money, noAdMinute and redPacketCount fields with the same
     * types and adds redPacketMin. Nothing links the two sets, so each must be filled separately.
     */
    public static class RedPacketRate {
        private int coin;
        private float money;
        private int noAdMinute;
        private int redPacketCount;
        private int redPacketMin;

        public int getCoin() {
            return coin;
        }

        public float getMoney() {
            return money;
        }

        public int getNoAdMinute() {
            return noAdMinute;
        }

        public int getRedPacketCount() {
            return redPacketCount;
        }

        public int getRedPacketMin() {
            return redPacketMin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setNoAdMinute(int noAdMinute) {
            this.noAdMinute = noAdMinute;
        }

        public void setRedPacketCount(int redPacketCount) {
            this.redPacketCount = redPacketCount;
        }

        public void setRedPacketMin(int redPacketMin) {
            this.redPacketMin = redPacketMin;
        }
    }

    /**
     * Both maxima are ints, including maxMoneyInHour, while money elsewhere in this model is float
     * or double. Assigning a float amount here needs an explicit cast that drops the fraction, so
     * 2.75f becomes 2.
     */
    public static class RedPacketLocal {
        private int maxMoneyInHour;
        private int maxRedPacketInHour;

        public int getMaxMoneyInHour() {
            return maxMoneyInHour;
        }

        public int getMaxRedPacketInHour() {
            return maxRedPacketInHour;
        }

        public void setMaxMoneyInHour(int maxMoneyInHour) {
            this.maxMoneyInHour = maxMoneyInHour;
        }

        public void setMaxRedPacketInHour(int maxRedPacketInHour) {
            this.maxRedPacketInHour = maxRedPacketInHour;
        }
    }

    /**
     * This class tracks remaining coins, money, ad-free minutes and red packets, each per day and
     * per hour. Money uses float and the rest use int.
     */
    public static class RemainInfo {
        private int remainCoinInDay;
        private int remainCoinInHour;
        private float remainMoneyInDay;
        private float remainMoneyInHour;
        private int remainNoAdMinuteInDay;
        private int remainNoAdMinuteInHour;
        private int remainRedPacketInDay;
        private int remainRedPacketInHour;

        public int getRemainCoinInDay() {
            return remainCoinInDay;
        }

        public int getRemainCoinInHour() {
            return remainCoinInHour;
        }

        public float getRemainMoneyInDay() {
            return remainMoneyInDay;
        }

        public float getRemainMoneyInHour() {
            return remainMoneyInHour;
        }

        public int getRemainNoAdMinuteInDay() {
            return remainNoAdMinuteInDay;
        }

        public int getRemainNoAdMinuteInHour() {
            return remainNoAdMinuteInHour;
        }

        public int getRemainRedPacketInDay() {
            return remainRedPacketInDay;
        }

        public int getRemainRedPacketInHour() {
            return remainRedPacketInHour;
        }

        public void setRemainCoinInDay(int remainCoinInDay) {
            this.remainCoinInDay = remainCoinInDay;
        }

        public void setRemainCoinInHour(int remainCoinInHour) {
            this.remainCoinInHour = remainCoinInHour;
        }

        public void setRemainMoneyInDay(float remainMoneyInDay) {
            this.remainMoneyInDay = remainMoneyInDay;
        }

        public void setRemainMoneyInHour(float remainMoneyInHour) {
            this.remainMoneyInHour = remainMoneyInHour;
        }

        public void setRemainNoAdMinuteInDay(int remainNoAdMinuteInDay) {
            this.remainNoAdMinuteInDay = remainNoAdMinuteInDay;
        }

        public void setRemainNoAdMinuteInHour(int remainNoAdMinuteInHour) {
            this.remainNoAdMinuteInHour = remainNoAdMinuteInHour;
        }

        public void setRemainRedPacketInDay(int remainRedPacketInDay) {
            this.remainRedPacketInDay = remainRedPacketInDay;
        }

        public void setRemainRedPacketInHour(int remainRedPacketInHour) {
            this.remainRedPacketInHour = remainRedPacketInHour;
        }

        /**
         * This overloads the float setter above. A call with an int argument picks this version,
         * which widens the value to float and writes the same remainMoneyInHour field, so
         * setRemainMoneyInHour(3) stores 3.0f. Ints beyond 16,777,216 can lose precision in that
         * widening.
         */
        public void setRemainMoneyInHour(int remainMoneyInHour) {
            this.remainMoneyInHour = remainMoneyInHour;
        }
    }

    /**
     * Balances use double, which keeps more precision than the float money fields. The four
     * balances are independent, and no code here keeps total, today, available and freeze
     * consistent with each other.
     */
    public static class UserWallet {
        /** 可提现余额 */
        private double available;
        /** 冻结中余额 */
        private double freeze;
        /** 今日收入余额 */
        private double today;
        /**
         * 累计收入余额
         */
        private double total;

        public double getAvailable() {
            return available;
        }

        public double getFreeze() {
            return freeze;
        }

        public double getToday() {
            return today;
        }

        public double getTotal() {
            return total;
        }

        public void setAvailable(double available) {
            this.available = available;
        }

        public void setFreeze(double freeze) {
            this.freeze = freeze;
        }

        public void setToday(double today) {
            this.today = today;
        }

        public void setTotal(double total) {
            this.total = total;
        }
    }

    /**
     * These are public fields with no accessors, read and written directly. Nothing here checks
     * that begin is not greater than end, or that entries in the list do not overlap.
     */
    public static class ViewTypeRewardInfo {
        public int begin;
        public int end;
        public int viewType;
    }
}
