package com.welvodor.breader.commonlib.bus;

/**
 * 描述：切换到书城的视频频道
 */
public class ChangeVideoTabEvent {
    /**
     * Stays 0 unless setType is called; no constructor sets it.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
