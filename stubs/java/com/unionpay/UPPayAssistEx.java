// Stand-in for the UnionPay payment control UPPayAssistEx (not served by any registry): it opens
// the stand-in PayActivity, which answers "cancel" unless a test set another answer.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String orderInfo, String mode) {
        if (activity == null || payActivity == null) {
            return PLUGIN_NOT_FOUND;
        }
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("paydata", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
