package com.zenlalio.account.utils;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

/**
 * 资源与界面工具类
 */
public class UIUtils {
    private static final String TAG = "UIUtils";

    public static String getString(int stringId) {
        return AppUtils.getApp().getString(stringId);
    }

    public static int getColor(int colorId) {
        return AppUtils.getApp().getResources().getColor(colorId);
    }

    /**
     * 已添加过同一 tag 的对话框时先移除再显示，状态已保存时允许丢失状态
     */
    public static void showDialogFragment(FragmentManager fm, DialogFragment fragment, String tag) {
        if (fm == null || fragment == null) {
            LogUtils.error(TAG, "showDialogFragment: fm or fragment is null");
            return;
        }
        // Removing the old dialog with the same tag in the same transaction leaves only one shown.
        FragmentTransaction transaction = fm.beginTransaction();
        android.app.Fragment previous = fm.findFragmentByTag(tag);
        if (previous != null) {
            transaction.remove(previous);
        }
        transaction.add(fragment, tag);
        // Allows showing after onSaveInstanceState without an IllegalStateException, but the
        // dialog may not come back after a restore.
        transaction.commitAllowingStateLoss();
    }
}
