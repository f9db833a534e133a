// Stand-in for the IPayNow payment plugin's CALLMHT_STATUS_CODE codes (not served by any registry).
package com.ipaynow.plugin.conf.flags;

public enum CALLMHT_STATUS_CODE {
    CALL_MHT_SUCCESS("00"),
    CALL_MHT_FAIL("01"),
    CALL_MHT_CANCEL("02"),
    CALL_MHT_UNKNOWN("03");

    private final String code;

    CALLMHT_STATUS_CODE(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
