package com.miraro.appdata;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.HashMap;

/**
 * Adds the app's and the device's facts to a report's parameter map (ContextMapCallable runs it
 * off the caller's thread).
 */
public class ContextMapFactory {
    @SuppressWarnings("unchecked")
    public static HashMap buildMap(Context context, HashMap map) {
        // The given map is filled in place and returned; null gets a new map.
        HashMap result = map == null ? new HashMap() : map;
        result.put("packageName", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            result.put("versionName", info.versionName);
            // versionCode goes in as decimal text, like the other values.
            result.put("versionCode", String.valueOf(info.versionCode));
        } catch (Exception e) {
            // If the package info can't be read, versionName is empty and versionCode is absent or
            // keeps the caller's value.
            result.put("versionName", "");
        }
        result.put("model", Build.MODEL);
        result.put("osVersion", Build.VERSION.RELEASE);
        return result;
    }
}
