/*
 * Public-field charge page data: a recharge type, a list of nested charge options that starts
 * empty rather than null, and incentive video info that stays null unless assigned.
 */
package com.welvodor.breader.usercenter.model;

import java.util.ArrayList;
import java.util.List;

public class ChargeModel {

    public int rechargeType;
    public List<ChargeInfoModel> chargeInfoList = new ArrayList<>();
    public static class ChargeInfoModel {
        public String money;
        public String subtitle;
        public String alipayGoodsId;
        public String wechatGoodsId;
        public String qpayGoodsId;
        public String goodsId;
        public int isDefault;
        public String pic;
    }

    public IncentiveVideoInfo incentiveVideoInfo;
    public static class IncentiveVideoInfo {
        public int status;
        public int scrolls;
    }
}
