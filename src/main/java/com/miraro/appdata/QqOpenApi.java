// Stands in for the QQ wallet open SDK's IOpenApi (com.tencent.mobileqq.openpay, not served by any registry): it
// sees whether QQ is installed but hands no payment over, so an order stays unpaid.
package com.miraro.appdata;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class QqOpenApi {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private final Context context;
    private final String appId;

    QqOpenApi(Context context, String appId) {
        // The application context is kept, so holding this object does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public boolean isMobileQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isMobileQQSupportApi(String api) {
        // Only "pay" counts as supported, and only while QQ is installed.
        return "pay".equals(api) && isMobileQQInstalled();
    }

    /** False: the request is not handed to QQ (no wallet behind this stand-in). */
    public boolean execApi(QqPayRequest request) {
        // The order's serial number and the app id go to the log.
        Log.w("QqOpenApi", "QQ wallet not available, order " + request.serialNumber + " of app " + appId + " not sent");
        return false;
    }
}
