package com.zenlalio.android.paysdk.utils;

import android.widget.Toast;

/**
 * 支付sdk的 Toast
 */
public class PayToastUtils {

    public static void showToastText(String text) {
        Toast.makeText(Utils.getApplication(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showText(String text) {
        showToastText(text);
    }

    public static void showToastRes(int resId) {
        showToastText(Utils.getApplication().getString(resId));
    }

    public static void showTextRes(int resId) {
        showToastRes(resId);
    }
}
