/*
 * Monthly subscription offer: the items for sale, flags for payment options and the user's expiry
 * data. The getters guard against a missing userInfo and return 0, an empty string or false
 * instead of throwing.
 */
package com.welvodor.breader.commonlib.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargeInfoMonthlyModel {

    public List<ChargeInfoItem> chargeInfoList=new ArrayList<>();
    public int hasVipExperience;
    public boolean packageMonthUser;
    public int showQQpay;
    public UserInfo userInfo;

    public static class UserInfo{
        public long monthlyExpire;
        public String monthlyExpireDate;
    }

    public static class ChargeInfoItem {
        public String goodsId;
        public String money;
        public String title;
        public String subtitle;
        public String pic;
        public String oldCoin;
        public int isDefault;
        public int secondPrice;
        public int showWXpay;
        public int showQQpay;
        public int showPackageMonth;
    }

    public long getExpire() {
        if(userInfo != null){
            return userInfo.monthlyExpire;
        }else{
            return 0;
        }
    }

    public String getExpireDate() {
        if(userInfo != null){
            return userInfo.monthlyExpireDate;
        }else{
            return "";
        }
    }

    public boolean isVip() {
        // VIP status depends only on whether an expiry date string is present, not on
        // monthlyExpire or on whether that date has passed; an empty string counts as not VIP.
        if(userInfo != null && !TextUtils.isEmpty(userInfo.monthlyExpireDate)){
            return true;
        }else{
            return false;
        }
    }
}
