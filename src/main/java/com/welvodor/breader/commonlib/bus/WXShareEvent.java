/*
 * WeChat share message carrying a code string that is fixed at construction.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：微信分享事件
 */
public class WXShareEvent {

    private String code;

    public WXShareEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
