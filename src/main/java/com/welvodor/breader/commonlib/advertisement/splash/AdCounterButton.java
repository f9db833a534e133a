package com.welvodor.breader.commonlib.advertisement.splash;

import android.content.Context;
import android.util.AttributeSet;

import com.melrevia.common.view.counter.CounterButton;

/**
 * 开屏广告的倒计时跳过按钮: the counting button of the splash ad layouts (fy_ad_skip).
 */
public class AdCounterButton extends CounterButton {

    /**
     * Both constructors only delegate. The two-argument one is what layout inflation calls.
     */
    public AdCounterButton(Context context) {
        super(context);
    }

    public AdCounterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
