package com.welvodor.breader.commonlib.bus;

/**
 * 描述：听书通知栏按钮事件
 */
public class PlayStatusEvent {
    /**
     * Stays null unless setAction is called; no constructor sets it.
     */
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
