/*
 * Floating-ball refresh message with an optional type string.
 */
package com.welvodor.breader.commonlib.bus;

import androidx.annotation.Nullable;

/**
 * 描述：刷新悬浮球状态
 */
public class LuckyPrizeRefreshEvent {

    /** 悬浮球类型 */
    @Nullable public String luckyPrizeType;

    public LuckyPrizeRefreshEvent(){

    }

    public LuckyPrizeRefreshEvent(String luckyPrizeType) {
        this.luckyPrizeType = luckyPrizeType;
    }
}
