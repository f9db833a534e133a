package com.zenlalio.account.utils;

import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtils {

    public static void showToast(int stringId) {
        showToast(AppUtils.getApp().getString(stringId));
    }

    public static void showToast(String message) {
        // Uses the application context and needs a Looper thread, normally the main thread.
        Toast.makeText(AppUtils.getApp(), message, Toast.LENGTH_SHORT).show();
    }
}
