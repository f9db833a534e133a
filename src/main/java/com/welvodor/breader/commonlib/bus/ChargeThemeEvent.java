package com.welvodor.breader.commonlib.bus;

/**
 * 描述：充值/购买后通知刷新
 */
public class ChargeThemeEvent {
    /**
     * Stays false unless setChange is called; no constructor sets it.
     */
    private boolean change;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
