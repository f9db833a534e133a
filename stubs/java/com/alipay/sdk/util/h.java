// Stand-in for the old Alipay SDK's obfuscated preferences helper com.alipay.sdk.util.h (no served
// alipaysdk has it): string values kept in this app's SharedPreferences under the caller's key.
package com.alipay.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class h {
    private static final String PREFS = "alipay_sdk_prefs";

    private h() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The value kept under key, else defValue. */
    public static String b(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /** Keeps value under key. */
    public static void a(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Drops the value kept under key. */
    public static void a(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
