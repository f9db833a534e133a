/*
 * Public-field discount option with money, two subtitles, per-channel goods ids and a goodsId.
 */
package com.welvodor.breader.usercenter.model;

public class DiscountInfoModel {
    public String money;
    public String subtitle1;
    public String subtitle2;
    public String alipayGoodsId;
    public String wechatGoodsId;
    public String qpayGoodsId;
    public String goodsId;
}
