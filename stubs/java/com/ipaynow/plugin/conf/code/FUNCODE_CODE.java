// Stand-in for the IPayNow payment plugin's FUNCODE_CODE codes (not served by any registry).
package com.ipaynow.plugin.conf.code;

public enum FUNCODE_CODE {
    UNKNOWN_FUNCODE("0000");

    private final String code;

    FUNCODE_CODE(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
