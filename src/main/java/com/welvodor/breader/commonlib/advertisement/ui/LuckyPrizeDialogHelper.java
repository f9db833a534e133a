/*
 * Keeps the ad-task result popup and the two upgrade popups from being shown on an Activity that
 * is null, finishing or destroyed. In that case each method calls the caller's finish listener
 * right away, so code waiting on the animation still goes on, and reports an exception event named
 * after the method. Otherwise the call goes to the dialog class's static show method, and the
 * upgrade direction is picked by a style number.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;

import com.miraro.appdata.AdCacheEventReporter;

/**
 * 广告任务 结果浮窗、升级浮窗 统一处理
 * 内防null闪退
 * 内防生命周期异常
 */
public class LuckyPrizeDialogHelper {

    /**
     * 显示广告任务开宝箱成功浮窗
     * @return false 浮窗不显示
     */
    public static boolean showAdTaskSuccess(Activity activity, int rewardCoins, int adType, LuckyPrizeAdTaskSuccessDialog.OnAnimationFinishListener animationFinishListener) {
        // The listener fires before the report and the early return, so chained work runs even
        // though no dialog appears.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (animationFinishListener != null) {
                animationFinishListener.onAnimationFinish();
            }
            AdCacheEventReporter.commonExceptionEvent("showAdTaskSuccess", "activity null");
            return false;
        }
        LuckyPrizeAdTaskSuccessDialog dialog = LuckyPrizeAdTaskSuccessDialog.showDialog(activity, rewardCoins, adType, animationFinishListener);
        // A null dialog from showDialog also counts as not shown.
        return dialog != null;
    }

    /**
     * 展示 从二次依赖福利升级到一般福利的 升级浮窗
     */
    public static void showUpgradeToNormalLuckyPrize(Activity activity, LuckyPrizeUpgradeDialog.OnUpgradeAnimationFinishListener animationFinishListener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if ( animationFinishListener != null) {
                animationFinishListener.onAnimationFinish();
            }
            AdCacheEventReporter.commonExceptionEvent("showUpgradeToNormalLuckyPrize", "activity null");
            return;
        }
        // Style 1 is used here and style 0 in showUpgradeToTwoAdInSingleLuckyPrize.
        LuckyPrizeUpgradeDialog.showStyle(activity, 1, animationFinishListener);
    }

    /**
     * 展示 从(一次依赖福利切换到两次依赖福利) 或者 (从一次依赖福利切换到断点看广告) 的 升级浮窗
     * 这两种升级方向 都是从一次广告依赖 升级成 二次广告依赖
     */
    public static void showUpgradeToTwoAdInSingleLuckyPrize(Activity activity, LuckyPrizeUpgradeDialog.OnUpgradeAnimationFinishListener animationFinishListener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if ( animationFinishListener != null) {
                animationFinishListener.onAnimationFinish();
            }
            AdCacheEventReporter.commonExceptionEvent("showUpgradeToTwoAdInSingleLuckyPrize", "activity null");
            return;
        }
        LuckyPrizeUpgradeDialog.showStyle(activity, 0, animationFinishListener);
    }
}
