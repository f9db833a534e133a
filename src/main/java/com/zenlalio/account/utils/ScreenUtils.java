package com.zenlalio.account.utils;

import android.content.res.Configuration;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    public static boolean isLandscape() {
        // Reads the application's configuration, not an activity's. Square or undefined
        // orientation counts as not landscape.
        return AppUtils.getApp().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }
}
