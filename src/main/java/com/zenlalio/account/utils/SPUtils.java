package com.zenlalio.account.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类（账号sdk共用的存储文件）
 */
public class SPUtils {
    /**
     * This file name is shared by the account SDK modules, so renaming it loses all saved values.
     */
    private static final String SP_NAME = "cp_account_sdk_sp";
    private static volatile SPUtils mInstance;
    private final SharedPreferences mSp;

    private SPUtils() {
        // Created on the first getInstance, so AppUtils.getApp must already work at that point.
        mSp = AppUtils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        if (mInstance == null) {
            synchronized (SPUtils.class) {
                if (mInstance == null) {
                    mInstance = new SPUtils();
                }
            }
        }
        return mInstance;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        mSp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as "".
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    /**
     * Reading a key stored with another type throws ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
