package com.zenlalio.account.net;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenlalio.account.api.CPAccountConfig;
import com.zenlalio.account.api.CPDeviceInfo;
import com.zenlalio.account.utils.AppUtils;
import com.zenlalio.account.utils.EncryptUtils;
import com.zenlalio.account.utils.LogUtils;

/**
 * 网络请求的公共参数：拼接到请求地址上
 */
public class CPCommoneParams {
    private static final String TAG = "CPCommoneParams";
    /**
     * volatile is needed for the double-checked locking below, so another thread never sees a
     * half-built instance.
     */
    private static volatile CPCommoneParams mInstance;
    private String mApkChannel;

    private CPCommoneParams() {
    }

    public static CPCommoneParams getInstance() {
        if (mInstance == null) {
            synchronized (CPCommoneParams.class) {
                if (mInstance == null) {
                    mInstance = new CPCommoneParams();
                }
            }
        }
        return mInstance;
    }

    /**
     * 渠道号：读取 AndroidManifest 的 APPDATA_CHANNEL
     */
    public String getApkChannel() {
        if (mApkChannel == null) {
            // Set to "" before the lookup, so a failed lookup is cached and not retried on every
            // call. The result is never null.
            mApkChannel = "";
            try {
                Application app = AppUtils.getApp();
                ApplicationInfo info = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                // A purely numeric manifest value arrives as a number rather than a String, so it
                // is read as Object and passed through toString.
                Object channel = metaData == null ? null : metaData.get("APPDATA_CHANNEL");
                if (channel != null) {
                    mApkChannel = channel.toString().trim();
                }
            } catch (Exception e) {
                LogUtils.error(TAG, "getApkChannel: Exception->", e);
            }
        }
        return mApkChannel;
    }

    public String appendCommonParameter(String url) {
        return appendCommonParameter(url, "");
    }

    /**
     * 公共参数；有请求体时附带请求体与时间戳的签名
     */
    public String appendCommonParameter(String url, String body) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The same timestamp goes into the query and into the sign, so the server can recompute
        // MD5(body + timestamp). For example, body "{}" with timestamp "123" signs "{}123".
        String timestamp = String.valueOf(System.currentTimeMillis());
        builder.appendQueryParameter("packageName", AppUtils.getAppPackageName());
        builder.appendQueryParameter("versionName", AppUtils.getAppInfos().getAppVersionName());
        builder.appendQueryParameter("channel", getApkChannel());
        builder.appendQueryParameter("timestamp", timestamp);
        CPDeviceInfo deviceInfo = CPAccountConfig.getInstance().getDeviceInfo();
        // Without device info, udid and oaid are left out entirely. Null fields are sent as empty
        // values.
        if (deviceInfo != null) {
            builder.appendQueryParameter("udid", nonNull(deviceInfo.getUdid()));
            builder.appendQueryParameter("oaid", nonNull(deviceInfo.getOaid()));
        }
        // A null or empty body adds no sign.
        if (!TextUtils.isEmpty(body)) {
            builder.appendQueryParameter("sign", EncryptUtils.getMD5String(body + timestamp));
        }
        return builder.build().toString();
    }

    public String appendRequestIdParam(String url, String requestId) {
        // Appended, not replaced: a url that already has requestId ends up with two.
        return Uri.parse(url).buildUpon().appendQueryParameter("requestId", requestId).build().toString();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
