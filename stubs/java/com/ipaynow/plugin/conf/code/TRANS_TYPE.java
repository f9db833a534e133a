// Stand-in for the IPayNow payment plugin's TRANS_TYPE codes (not served by any registry).
package com.ipaynow.plugin.conf.code;

public enum TRANS_TYPE {
    WECHAT_WAPORBANK_PAY("13"),
    WECHAT_PLUGIN_PAY("131"),
    QQ_PAY("25");

    private final String code;

    TRANS_TYPE(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
