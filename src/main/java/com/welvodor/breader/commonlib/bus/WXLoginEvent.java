package com.welvodor.breader.commonlib.bus;

/**
 * 描述：微信登录授权事件
 */
public class WXLoginEvent {

    /**
     * Set only by the constructor; with no setter, the code cannot change later.
     */
    private String code;

    public WXLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
