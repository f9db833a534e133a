package com.zenlalio.account.utils;

/**
 * 尺寸转换
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        float scale = AppUtils.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values, e.g. 10dp at density 2.75 gives 28px.
        return (int) (dpValue * scale + 0.5f);
    }
}
