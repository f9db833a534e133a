package com.welvodor.breader.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.miraro.appdata.PreferenceUtils;

/**
 * 屏幕相关：状态栏高度、刘海高度、内容区高度、状态栏显隐
 */
public class DeviceScreenUtils {

    private static final String KEY_NOTCH_HEIGHT = "KEY_DEVICE_NOTCH_HEIGHT";
    /**
     * -1 means not yet read from memory or preferences; 0 means a saved "no cutout".
     */
    private static int sNotchHeight = -1;

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Looked up by name among the platform resources; 0 when the device defines no such
        // dimension.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 在欢迎页读取刘海高度并保存；没有刘海时记为 0
     */
    public static void initNotchHeight(final Activity activity, final View rootView) {
        // Cutout insets exist only from Android P; below that nothing is saved and getNotchHeight
        // falls back to the status bar height.
        if (activity == null || rootView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // Posted so it runs once the view is attached; before that getRootWindowInsets returns
        // null and the height would be saved as 0.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets insets = rootView.getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                int height = cutout == null ? 0 : cutout.getSafeInsetTop();
                sNotchHeight = height;
                PreferenceUtils.setPreferences(KEY_NOTCH_HEIGHT, height);
            }
        });
    }

    /**
     * 刘海高度；没有保存过时用状态栏高度
     */
    public static int getNotchHeight(Context context) {
        // Read from preferences once and then cached, but while nothing is saved it stays -1, so
        // preferences are read again on every call.
        if (sNotchHeight < 0) {
            sNotchHeight = PreferenceUtils.getPreferences(KEY_NOTCH_HEIGHT, -1);
        }
        if (sNotchHeight < 0) {
            return getStatusBarHeight(context);
        }
        return sNotchHeight;
    }

    /**
     * 屏幕的真实高度减去导航栏高度（导航栏显示时）
     */
    public static int getScreenContentHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics real = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(usable);
        int navigationBar = 0;
        // Real metrics include the navigation bar and getMetrics leaves it out, so a difference
        // means the bar is shown. With real 2340 px and usable 2210 px, the bar's resource height
        // is subtracted, not the 130 px difference.
        if (real.heightPixels > usable.heightPixels) {
            int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBar = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
        }
        return real.heightPixels - navigationBar;
    }

    public static void hideStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static boolean isVivoV1818A() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) && "V1818A".equalsIgnoreCase(Build.MODEL);
    }
}
