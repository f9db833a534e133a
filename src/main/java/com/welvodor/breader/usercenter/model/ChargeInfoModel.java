/*
 * Public-field charge option: money and subtitle text plus Alipay and WeChat goods ids.
 */
package com.welvodor.breader.usercenter.model;

public class ChargeInfoModel {
    public String money;
    public String subtitle;
    public String alipayGoodsId;
    public String wechatGoodsId;
}
