package com.zenlalio.android.paysdk.utils;

import android.content.res.Resources;

/**
 * 尺寸转换（使用系统显示密度，静态字段初始化时也可用）
 */
public class DimenUtils {

    /**
     * Adding 0.5 rounds to nearest: 15 dp at density 1.5 is 22.5, giving 23 px.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
