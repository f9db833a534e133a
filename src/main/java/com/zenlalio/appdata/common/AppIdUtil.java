package com.zenlalio.appdata.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * 事件标识的前缀：应用的 AppKey，没有 AppKey 时用包名
 */
public final class AppIdUtil {

    /**
     * A null or empty AppKey falls back to the package name.
     */
    public static String getAppId(Context context) {
        String appKey = CommonUtil.getAppKey(context);
        return TextUtils.isEmpty(appKey) ? context.getPackageName() : appKey;
    }
}
