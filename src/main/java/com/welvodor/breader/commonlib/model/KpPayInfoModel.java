/*
 * Groups payment parameters and access credentials for one payment call.
 */
package com.welvodor.breader.commonlib.model;

public class KpPayInfoModel {
    /**
     * Inner rather than static class, so creating one directly needs an enclosing KpPayInfoModel
     * instance; the same holds for AccessInfo.
     */
    public class PayInfo{
        public String name;
        public String point;
        public int price;
        public int quantity;
        public int validityPeriod;
        /**
         * payKey and appId start as empty strings rather than null.
         */
        public String payKey = "";
        public String appId = "";
        public String waresName;
        public String cpOrder;
        public String cpPrivate;
    }
    public class AccessInfo{
        public String accessToken;
        public String openId;
        public String gameNickname;
        public String areaServer;
    }
    public PayInfo payInfo;
    public AccessInfo accessInfo;
}
