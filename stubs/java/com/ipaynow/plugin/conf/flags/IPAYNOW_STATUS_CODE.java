// Stand-in for the IPayNow payment plugin's IPAYNOW_STATUS_CODE codes (not served by any registry).
package com.ipaynow.plugin.conf.flags;

public enum IPAYNOW_STATUS_CODE {
    SUCCESS("A001");

    private final String code;

    IPAYNOW_STATUS_CODE(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
