/*
 * Limits how many times per day the GDT SDK's open-or-install app dialog may be shown, keeping the
 * date and count in preferences. canShowGdtDialog resets the count when the stored date is not
 * today and compares the count with a configured cap. showOpenOrInstallAppDialog asks the SDK to
 * show the dialog, forwards button clicks to a callback, reports the outcome and saves the new
 * count.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * GDT 广点通 对话管理器
 */
public class GdtDialogManager {

    private static GdtDialogManager instance = null;

    /**
     * Holds the last return value of the SDK's show call.
     */
    private int dialogResult;

    public static GdtDialogManager getInstance() {
        if (instance == null) {
            synchronized (GdtDialogManager.class) {
                if (instance == null) {
                    instance = new GdtDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否可以展示gdt 是否安装或打开app对话框操作
     */
    public boolean canShowGdtDialog() {
        String nowDate = AppCommonUtils.getCurrentDate();
        String applyDate = PreferenceUtils.getPreferences("GDT_OPEN_UNISTANLL_DIALOG_DATE", null);
        // On first use the date is stored here; applyDate is still empty, so the check below also
        // stores the date and resets the count to 0.
        if (TextUtils.isEmpty(applyDate)) {
            PreferenceUtils.setPreferences("GDT_OPEN_UNISTANLL_DIALOG_DATE", nowDate);
        }

        if (!nowDate.equals(applyDate)) {
            PreferenceUtils.setPreferences("GDT_OPEN_UNISTANLL_DIALOG_DATE", nowDate);
            PreferenceUtils.setPreferences("GDT_OPEN_UNISTANLL_DIALOG_COUNT", 0);
        }

        int applyCount = PreferenceUtils.getPreferences("GDT_OPEN_UNISTANLL_DIALOG_COUNT", 0);
        int tempCount = AdStaticConfigManager.getInstance().getGdtInstallOrOpenDialogCount();
        // A configured cap of 0 disables the dialog; otherwise, for example, a cap of 3 allows it
        // while the stored count is 0, 1 or 2.
        if (tempCount == 0) {
            return false;
        }
        return applyCount < tempCount;
    }

    public interface AppDialogCallback {

        void onUnExistApp();
        //点击
        void onClickAppDialog(boolean confirmed);
    }

    public void showOpenOrInstallAppDialog(AppDialogCallback callback) {
        try {
            Map params = new HashMap<>();
            // Button codes 2 and 1 map to cancel and confirm, and the label goes into the same
            // params map used by the event below.
            dialogResult = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
                @Override
                public void onButtonClick(int which) {
                    if (which == 2) {
                        if (callback != null) {
                            callback.onClickAppDialog(false);
                        }
                        params.put("dialogType", "cancel");
                    } else if (which == 1) {
                        if (callback != null) {
                            callback.onClickAppDialog(true);
                        }
                        params.put("dialogType", "confirm");
                    }
                }
            });

            int applyCount = PreferenceUtils.getPreferences("GDT_OPEN_UNISTANLL_DIALOG_COUNT", 0);
            // Only SDK results 1 and 2 count against the daily cap; any other result tells the
            // callback the app is absent and leaves the count unchanged.
            if (dialogResult == 1) {
                applyCount++;
                params.put("dialogType", "install");
            } else if (dialogResult == 2) {
                applyCount++;
                params.put("dialogType", "open");
            } else if (callback != null) {
                callback.onUnExistApp();
            }

            EventReporter.onEvent(AppContextHolder.globalContext, "GDT_APK_ACTION", params);
            // If anything above throws, the Throwable is only printed and the count is not saved.
            PreferenceUtils.setPreferences("GDT_OPEN_UNISTANLL_DIALOG_COUNT", applyCount);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
