package com.zenlalio.android.paysdk.utils;

import android.content.res.Configuration;

/**
 * 屏幕方向与平板判断
 */
public class DeviceUtils {

    /**
     * Reads the application's current configuration, so the result follows rotation.
     */
    public static boolean isLandscape() {
        return Utils.getApplication().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True for the large and xlarge screen size classes.
     */
    public static boolean isTablet() {
        return (Utils.getApplication().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
