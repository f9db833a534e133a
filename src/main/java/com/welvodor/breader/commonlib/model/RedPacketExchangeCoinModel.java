/*
 * Result of a red packet exchange: a status code and what was obtained (money, packet count,
 * ad-free minutes). It also holds the hourly and daily amounts remaining or allowed. Money is a
 * float, while the other amounts are ints.
 */
package com.welvodor.breader.commonlib.model;

public class RedPacketExchangeCoinModel {

    /**
     * 1:兑换成功 2：兑换关闭 0：兑换领取次数上限 3:兑换金额次数上限
     */
    private int status;
    private float money; //兑换领取的钱数量
    private int redPacketCount; //兑换的红包数量
    private int noAdMinute; //兑换的无广告时长
    private int remainRedPacketInHour;//当前兑换供给红包数量
    private int remainMoneyInHour;//兑换供给金额数
    private int remainNoAdMinuteInHour;
    private int remainRedPacketInDay;//剩余兑换次数
    /**
     * Accessed through getTotalMoneyInDay and setTotalMoneyInDay, so bean-style tools see the
     * property as totalMoneyInDay, not moneyInDay.
     */
    private int moneyInDay;//每日可兑换金额数
    /**
     * Likewise reached through accessors named totalNoAdMinuteInDay rather than the field name.
     */
    private int noAdMinuteInDay;//每日可兑换无广告分钟数

    /**
     * Returned as a raw float; any rounding for display is left to callers.
     */
    public float getMoney(){
        return money;
    }

    public int getNoAdMinute(){
        return noAdMinute;
    }

    public int getRedPacketCount(){
        return redPacketCount;
    }

    public int getRemainMoneyInHour(){
        return remainMoneyInHour;
    }

    public int getRemainRedPacketInDay(){
        return remainRedPacketInDay;
    }

    public int getRemainRedPacketInHour(){
        return remainRedPacketInHour;
    }

    public int getTotalMoneyInDay(){
        return moneyInDay;
    }

    public int getTotalNoAdMinuteInDay(){
        return noAdMinuteInDay;
    }

    public void setMoney(float money){
        this.money = money;
    }

    public void setNoAdMinute(int noAdMinute){
        this.noAdMinute = noAdMinute;
    }

    public void setRedPacketCount(int  redPacketCount){
        this.redPacketCount = redPacketCount;
    }

    public void setRemainMoneyInHour(int remainMoneyInHour){
        this.remainMoneyInHour = remainMoneyInHour;
    }

    public void setRemainRedPacketInDay(int remainRedPacketInDay){
        this.remainRedPacketInDay = remainRedPacketInDay;
    }

    public void setRemainRedPacketInHour(int remainRedPacketInHour){
        this.remainRedPacketInHour = remainRedPacketInHour;
    }

    public void setTotalMoneyInDay(int totalMoneyInDay) {
        this.moneyInDay = totalMoneyInDay;
    }

    public void setTotalNoAdMinuteInDay(int totalNoAdMinuteInDay){
        this.noAdMinuteInDay = totalNoAdMinuteInDay;
    }
}
