package com.welvodor.breader.commonlib.helper;

import android.text.TextUtils;
import android.widget.Toast;

import com.melrevia.common.AppContextHolder;

/**
 * Holds one pending error message and shows it once as a long toast.
 */
public class ErrCodeHelper {
    private static String sErrorMsg;

    /**
     * The first message wins: later ones are dropped until showToast clears it. Empty input is
     * ignored.
     */
    public static void setErrorMsg(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg) && TextUtils.isEmpty(sErrorMsg)) {
            sErrorMsg = errorMsg;
        }
    }

    public static void showToast() {
        if (TextUtils.isEmpty(sErrorMsg)) {
            return;
        }
        Toast.makeText(AppContextHolder.globalContext, sErrorMsg, Toast.LENGTH_LONG).show();
        // Cleared after showing so the same message never toasts twice.
        sErrorMsg = null;
    }
}
