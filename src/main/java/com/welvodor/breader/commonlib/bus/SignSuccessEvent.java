package com.welvodor.breader.commonlib.bus;

/**
 * 描述：任务中心签到成功事件
 */
public class SignSuccessEvent {
    /**
     * Set only by the constructor; with no setter, the amount cannot change later.
     */
    private int coin;

    public SignSuccessEvent(int coin) {
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }
}
