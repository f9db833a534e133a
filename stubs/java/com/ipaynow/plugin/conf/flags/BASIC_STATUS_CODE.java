// Stand-in for the IPayNow payment plugin's BASIC_STATUS_CODE codes (not served by any registry).
package com.ipaynow.plugin.conf.flags;

public enum BASIC_STATUS_CODE {
    HANDLE_SUCCESS("0"),
    HANDLE_ERROR("1"),
    HANDLE_NET_TIME_OUT("2");

    private final String code;

    BASIC_STATUS_CODE(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
