package com.zenlalio.android.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 支付sdk的存储：上次选择的支付方式
 */
public class PayPreferences {
    public static final String PAY_TYPE_KEY = "cp_pay_type";
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile PayPreferences mInstance;
    private final SharedPreferences mSp;

    private PayPreferences() {
        mSp = Utils.getApplication().getSharedPreferences("cp_pay_sdk_sp", Context.MODE_PRIVATE);
    }

    public static PayPreferences getInstance() {
        if (mInstance == null) {
            synchronized (PayPreferences.class) {
                if (mInstance == null) {
                    mInstance = new PayPreferences();
                }
            }
        }
        return mInstance;
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply() writes to disk asynchronously, but the new value is readable at once.
        mSp.edit().putInt(key, value).apply();
    }
}
