package com.zenlalio.account.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * 账号应用授权页面的跳转
 */
public class ActivityHelper {
    public static final String ACCOUNT_APP_PACKAGE = "com.zenlalio.android.account";
    public static final String ACCOUNT_AUTH_ACTION = "com.zenlalio.android.account.action.AUTH";
    private static volatile ActivityHelper mInstance;

    private ActivityHelper() {
    }

    public static ActivityHelper getInstance() {
        if (mInstance == null) {
            synchronized (ActivityHelper.class) {
                if (mInstance == null) {
                    mInstance = new ActivityHelper();
                }
            }
        }
        return mInstance;
    }

    public Intent createAuthActIntent(Bundle bundle) {
        // setPackage limits the action to the account app, so no other app can answer it.
        Intent intent = new Intent(ACCOUNT_AUTH_ACTION);
        intent.setPackage(ACCOUNT_APP_PACKAGE);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 账号应用已安装且能响应授权页面时才走系统账号
     */
    public boolean isAccountAppSatisfy() {
        // Being installed is not enough. The installed version must also have an activity for the
        // auth action, which resolveActivity checks.
        if (!AppUtils.isAppInstalled(ACCOUNT_APP_PACKAGE)) {
            return false;
        }
        // An empty bundle is used because only whether the intent resolves matters here.
        Intent intent = createAuthActIntent(new Bundle());
        ComponentName component = intent.resolveActivity(AppUtils.getApp().getPackageManager());
        return component != null;
    }
}
