package com.welvodor.breader.commonlib.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * 按钮的呼吸、抖动动画
 */
public class AnimationUtil {

    /**
     * 呼吸效果：以中心缩放到 1.1 倍再回来，一直重复，直到 View 清除动画
     */
    public static void showScaleAnim(View view) {
        if (view == null) {
            return;
        }
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One grow takes 600 ms. REVERSE makes each repeat alternate direction, so one full breath
        // lasts 1.2 s.
        scale.setDuration(600);
        scale.setRepeatMode(Animation.REVERSE);
        scale.setRepeatCount(Animation.INFINITE);
        view.startAnimation(scale);
    }

    /**
     * 抖动一次：以中心左右摆动几下
     */
    public static void showShakeAnim(View view) {
        if (view == null) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(-10f, 10f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        // CycleInterpolator(3) makes the 500 ms run swing back and forth three times. Without
        // fillAfter, the view returns to its normal angle afterwards.
        rotate.setInterpolator(new CycleInterpolator(3));
        view.startAnimation(rotate);
    }
}
