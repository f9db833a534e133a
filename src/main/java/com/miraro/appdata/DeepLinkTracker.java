/*
 * Tracks which entry point led the user in and maps named source constants to numeric flags. It
 * also caches a stored user-source value in a static field. Each instance holds a weak reference
 * to an Activity. It supplies red-packet titles from a model, falling back to string resources,
 * and can reapply the night-mode brightness to that Activity.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;

import java.lang.ref.WeakReference;

/**
 * 福利中心、书架等深度入口
 */
public class DeepLinkTracker {

    /**
     * Filled lazily by getDeepLinkSource. The "unknow" placeholder is non-empty, so after the
     * first read preferences are not consulted again unless checkDeepLinkSource is called
     * directly.
     */
    private static String deepLinkSource;

    public static final String SOURCE_BOOK_SHELF = "SOURCE_BOOK_SHELF";
    public static final String SOURCE_BOOK_VIEW_TOP = "SOURCE_BOOK_VIEW_TOP";
    public static final String SOURCE_BOOK_VIEW_TOP_NO_AD = "SOURCE_BOOK_VIEW_TOP_NO_AD";
    public static final String SOURCE_FLAP_CHAPTER = "SOURCE_FLAP_CHAPTER";
    public static final String SOURCE_SPECAIL_LUCKY_PRIZE = "SOURCE_SPECAIL_LUCKY_PRIZE";
    public static final String SOURCE_UNCOMMON_EXIT_LUCKY_PRIZE = "SOURCE_UNCOMMON_EXIT_LUCKY_PRIZE";
    public static final String SOURCE_TASK_CENTER = "SOURCE_TASK_CENTER";
    public static final String SOURCE_EXIT_APP = "SOURCE_EXIT_APP";
    public static final String SOURCE_LISTEN_BOOK = "SOURCE_LISTEN_BOOK";
    public static final String SOURCE_LOW_MEMORY_RESTORE = "SOURCE_LOW_MEMORY_RESTORE";

    private WeakReference<Activity> activityRef;

    /**
     * The field is always null in a new instance, so the weak reference is always created here.
     */
    public DeepLinkTracker(Activity activity) {
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    public static void checkDeepLinkSource() {
        String source = PreferenceUtils.getPreferences("USER_SOURCE_FLAG", null);
        if (TextUtils.isEmpty(source)) {
            deepLinkSource = "unknow";
            return;
        }
        deepLinkSource = source;
    }

    public static String getDeepLinkSource() {
        if (TextUtils.isEmpty(deepLinkSource)) {
            checkDeepLinkSource();
        }
        return deepLinkSource;
    }

    /**
     * Sources with no case, such as SOURCE_BOOK_VIEW_TOP_NO_AD, SOURCE_LISTEN_BOOK and
     * SOURCE_LOW_MEMORY_RESTORE, yield -1, the same as an empty source.
     */
    public static int getOpenSource(String source) {
        if (TextUtils.isEmpty(source)) {
            return -1;
        }

        int sourceFlag = -1;
        switch (source) {
            case SOURCE_BOOK_SHELF:
                sourceFlag = 1;
                break;
            case SOURCE_BOOK_VIEW_TOP:
                sourceFlag = 2;
                break;
            case SOURCE_FLAP_CHAPTER:
                sourceFlag = 3;
                break;
            case SOURCE_SPECAIL_LUCKY_PRIZE:
                sourceFlag = 4;
                break;
            case SOURCE_TASK_CENTER:
                sourceFlag = 5;
                break;
            case SOURCE_EXIT_APP:
                sourceFlag = 6;
                break;
            case SOURCE_UNCOMMON_EXIT_LUCKY_PRIZE:
                sourceFlag = 7;
                break;
            default:
                break;
        }

        return sourceFlag;
    }

    /**
     * Both top-of-reader variants count. Calling equals on the constant makes a null source return
     * false.
     */
    public static boolean isFromBookViewTop(String source) {
        if (SOURCE_BOOK_VIEW_TOP.equals(source) || SOURCE_BOOK_VIEW_TOP_NO_AD.equals(source)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Falls back to the generic string only when the model or its description is missing. A
     * present description's title is returned unchecked, even if empty.
     */
    public String getFailTitle(RedPacketInfoModel model) {
        if (model == null) {
            return AppContextHolder.globalContext.getResources().getString(R.string.red_packet_scan_uncomplete_desc);
        }

        RedPacketInfoModel.DescriptionInfo info = model.getDescriptionInfo();
        if (info == null) {
            return AppContextHolder.globalContext.getResources().getString(R.string.red_packet_scan_uncomplete_desc);
        }

        return info.getFailTaskTitle();
    }

    public String getHeadTitle(RedPacketInfoModel model) {
        if (model == null) {
            return AppContextHolder.globalContext.getResources().getString(R.string.lucky_prize_title_desc);
        }

        RedPacketInfoModel.DescriptionInfo info = model.getDescriptionInfo();
        if (info == null) {
            return AppContextHolder.globalContext.getResources().getString(R.string.lucky_prize_title_desc);
        }

        return info.getHeadTitle();
    }

    /**
     * Reapplies the stored night brightness, default 10, only when night theme is enabled. Any
     * exception is printed and swallowed.
     */
    public void resetLight() {
        try{
            // The Activity may already have been collected, since only a weak reference is held.
            if(activityRef == null || activityRef.get() == null) {
                return;
            }
            Activity activity = activityRef.get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if (PreferenceUtils.getPreferences("SettingThemeNight", false)) {
                int brightness = PreferenceUtils.getPreferences("SettingNightLightValue", 10);
                AppCommonUtils.setBackLight(activity, brightness);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
