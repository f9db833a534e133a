// Stand-in for the KF payment SDK class KFPayConfig (not served by any registry): a payment opens
// the stand-in KFPayActivity, which answers unpaid unless a test set another answer.
package com.reversekp.kf;

import android.app.Activity;
import android.content.Intent;

public final class KFPayConfig {
    public static final int REQUEST_CODE = 9064;
    private static final KFPayConfig INSTANCE = new KFPayConfig();

    private KFPayConfig() {
    }

    public static KFPayConfig getInstance() {
        return INSTANCE;
    }

    public String getChannelID() {
        return "kf";
    }

    public void onStartPayListener(Activity activity, String signData, Object accessInfo) {
        Intent intent = new Intent(activity, KFPayActivity.class);
        intent.putExtra("signData", signData);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
