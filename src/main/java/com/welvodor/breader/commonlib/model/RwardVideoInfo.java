/*
 * Public-field result of a reward video claim: title, coin, count, status and scroll count, with
 * no accessors.
 */
package com.welvodor.breader.commonlib.model;

public class RwardVideoInfo {

    /**
     * 头部提示文字
     */
    public String title;

    /**
     * 本次领取金额
     */
    public int coin;

    /**
     * 金额对应的数量
     */
    public int count;

    /**
     * 状态码,0表示失败 1表示成功
     */
    public int status;
    /**
     * 获取阅币后重启的滚动条数
     */
    public int scrolls;

}
