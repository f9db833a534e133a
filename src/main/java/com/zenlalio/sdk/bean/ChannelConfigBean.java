/*
 * Holds a channel's code, company and optional account settings; isSupportAccount reduces the
 * nested AccountConfig to one flag.
 */
package com.zenlalio.sdk.bean;

import android.text.TextUtils;

/**
 * 渠道号管控
 */
public class ChannelConfigBean {
    private String channelCode;
    private String company;
    /**
     * No constructor or setter here assigns the fields, so a freshly created instance holds nulls.
     */
    private AccountConfig account;

    public AccountConfig getAccount() {
        return account;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCompany() {
        return company;
    }

    /**
     * 渠道是否支持账号（customerSdk 为 "true"）
     */
    public boolean isSupportAccount() {
        // False when account is null; otherwise customerSdk must equal exactly 'true', so 'TRUE'
        // or a null value gives false.
        return account != null && TextUtils.equals(account.getCustomerSdk(), "true");
    }

    @Override
    public String toString() {
        return "ChannelConfigBean{" +
                "channelCode='" + channelCode + '\'' +
                ", company='" + company + '\'' +
                ", account=" + account +
                '}';
    }

    public static class AccountConfig {
        @Override
        public String toString() {
            return "AccountConfig{" +
                    "customerSdk='" + customerSdk + '\'' +
                    '}';
        }

        private String customerSdk;

        public String getCustomerSdk() {
            return customerSdk;
        }
    }
}
