// Stand-in for the IPayNow payment plugin's SERVICE_CODE codes (not served by any registry).
package com.ipaynow.plugin.conf.code;

public enum SERVICE_CODE {
    PAY_SERVICE("SK001");

    private final String code;

    SERVICE_CODE(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
