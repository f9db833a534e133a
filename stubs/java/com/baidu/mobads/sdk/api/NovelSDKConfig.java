// Stand-in for the Baidu mobile ads SDK class NovelSDKConfig (not served by any registry): the app details are kept, nothing
// else happens.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class NovelSDKConfig {
    private static volatile String appsid;
    private static volatile String appName;

    private NovelSDKConfig() {
    }

    public static void attachBaseContext(Context context, String sid, String name) {
        appsid = sid;
        appName = name;
    }
}
