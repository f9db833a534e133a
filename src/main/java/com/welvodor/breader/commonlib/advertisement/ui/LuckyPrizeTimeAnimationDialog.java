/*
 * Shows a dialog whose root is sized to 80% of the screen and flies its time icon across it,
 * closing after one second. show rejects a missing or dying activity, shows the dialog, schedules
 * the dismissal and posts playFlyAnimation to the decor view, so the animation runs on a later
 * message once the icon has been measured and placed. The animation combines a move, a shrink to
 * 10% and a fade to transparent, all linear over 900 ms and held at the end, so the dialog closes
 * about 100 ms after the animation finishes. onDetachedFromWindow clears the handler so no pending
 * dismissal runs after the window is gone.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.R;

/**
 * 幸运大奖 时间奖励动画弹窗
 */
public class LuckyPrizeTimeAnimationDialog extends CustomDialog {

    private Handler handler = new Handler();

    protected LuckyPrizeTimeAnimationDialog(Context context) {
        super(context);
    }

    private void playFlyAnimation(){
        View view = findViewById(R.id.lucky_prize_time_icon);
        // Alpha is set to fully opaque so the icon starts visible whatever alpha it had, and the
        // alpha animation then fades it out.
        view.setAlpha(1.0f);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Each offset is half the distance from the icon's current position to where it would
        // touch the right or bottom edge: on a 1080 px wide screen with a 100 px icon at x 200,
        // leftMargin is (1080 - 100 - 200) / 2 = 390, so the icon ends at x 590.
        int leftMargin = (metrics.widthPixels - view.getMeasuredWidth() - location[0]) / 2;
        int topMargin = (metrics.heightPixels - view.getMeasuredHeight() - location[1]) / 2;

        // The true argument shares the set's interpolator with its children, and the duration set
        // on the set applies to all three animations.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(900);
        animationSet.setInterpolator(new LinearInterpolator());


        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, leftMargin, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, topMargin);
        animationSet.addAnimation(translateAnimation);

        // With RELATIVE_TO_PARENT and 0.5, the scale pivot is half the parent's width and height,
        // measured in the icon's own coordinates rather than its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,0.1f,1.0f,0.1f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        animationSet.addAnimation(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        animationSet.addAnimation(alphaAnimation);

        view.startAnimation(animationSet);
    }


    private void scheduleDismiss() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);
    }

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing() ||
                activity.isDestroyed()) {
            return;
        }
        final LuckyPrizeTimeAnimationDialog dialog = new LuckyPrizeTimeAnimationDialog(activity);
        dialog.show();
        // The one-second dismissal is queued before the animation is posted, so both are timed
        // from roughly the same moment.
        dialog.scheduleDismiss();
        dialog.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                dialog.playFlyAnimation();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_new_lucky_prize_time_animation_dialog);
        RelativeLayout rootView = (RelativeLayout)findViewById(R.id.bk_new_lucky_prize_pop_root_view);

        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // Integer arithmetic is applied to the screen size: a 1080 by 2400 screen gives a root of
        // 864 by 1920 pixels.
        params.width = AppCommonUtils.getScreenWidth() * 8 / 10;
        params.height = AppCommonUtils.getScreenHeight() * 8 / 10;
        rootView.setLayoutParams(params);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removing the pending dismissal before detaching keeps it from running on a dialog whose
        // window is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

}
