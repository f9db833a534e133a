package com.zenlalio.android.paysdk.utils;

import android.app.Application;
import android.app.DialogFragment;
import android.app.FragmentManager;

import com.zenlalio.account.utils.AppUtils;
import com.zenlalio.account.utils.UIUtils;

/**
 * 支付sdk的 Application 与对话框显示
 */
public class Utils {

    /**
     * The shared Application behind the resource lookups, preferences and toasts in this package.
     */
    public static Application getApplication() {
        return AppUtils.getApp();
    }

    public static void showDialogFragment(FragmentManager fragmentManager, DialogFragment fragment, String tag) {
        UIUtils.showDialogFragment(fragmentManager, fragment, tag);
    }
}
