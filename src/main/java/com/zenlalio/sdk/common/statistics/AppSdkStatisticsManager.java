/*
 * Reports app-token, login, click and exposure statistics events through the StatisticsManager
 * base class. Each public report method first checks that getServiceId() is one of two internal
 * logging ids; otherwise it logs and returns. It then starts from appendAppSdkCommonParams(), adds
 * its own fields and calls reportAppSdkEvent with a category and an action. mAppTokenTriggerId
 * ties one token attempt together: start sets a fresh UUID, later token and login events send it,
 * and succ or fail clear it. Only token cancel, succ and fail also call uploadDataImmediately.
 */
package com.zenlalio.sdk.common.statistics;

import android.text.TextUtils;

import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.sdk.common.utils.CoolAppSdkConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppSdkStatisticsManager extends StatisticsManager {
    private static final String TAG = AppSdkStatisticsManager.class.getSimpleName();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance, and
     * the second null check inside the lock stops two threads from creating two.
     */
    private static volatile AppSdkStatisticsManager mInstance;
    /**
     * Empty until a start event; while it is empty, cancel is not reported and the other events
     * send an empty trigger_id.
     */
    private String mAppTokenTriggerId = "";

    private AppSdkStatisticsManager() {
    }

    public static AppSdkStatisticsManager getInstance() {
        if (mInstance == null) {
            synchronized (AppSdkStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new AppSdkStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 不是统计sdk的内部sdk都无需上报
     *
     * @return serviceId 为空或不是内部统计sdk时返回 true
     */
    private boolean isNotInternalAppSdkServiceId() {
        // A null or empty id counts as not internal, so nothing is reported until getServiceId
        // returns a non-empty value.
        final String serviceId = getServiceId();
        if (TextUtils.isEmpty(serviceId)) {
            return true;
        }
        return !TextUtils.equals(serviceId, "mini_logging_sdk") && !TextUtils.equals(serviceId, "mini_game_logging_sdk");
    }

    @Override
    protected boolean isNoNeedReportData() {
        // Overrides the base check with the inherited mIsGameSdk flag.
        return mIsGameSdk;
    }

    public void reportAppTokenCancelEvent() {
        if (isNotInternalAppSdkServiceId()) {
            LogUtils.info(TAG, "reportAppTokenCancelEvent: not internal sdk about no need report " + getServiceId());
            return;
        }
        // Without a prior start, or after succ or fail has cleared the id, a cancel has nothing to
        // pair with and is dropped.
        if (TextUtils.isEmpty(mAppTokenTriggerId)) {
            LogUtils.info(TAG, "reportAppTokenCancelEvent: trigger is empty, do not report cancel");
            return;
        }
        final HashMap<String, String> params = appendAppSdkCommonParams();
        params.put("fail_info", CoolAppSdkConstant.StatisticsParams.USER_CANCEL);
        params.put("trigger_id", mAppTokenTriggerId);
        // The id is not cleared here, so a later succ or fail in the same attempt still carries
        // it.
        reportAppSdkEvent("app-token", "cancel", params);
        uploadDataImmediately();
    }

    public void reportAppTokenFailEvent(String failType, String failInfo) {
        if (isNotInternalAppSdkServiceId()) {
            LogUtils.info(TAG, "reportAppTokenFailEvent: not internal sdk about no need report " + getServiceId());
            return;
        }
        final HashMap<String, String> params = appendAppSdkCommonParams();
        params.put("fail_type", failType);
        params.put("fail_info", failInfo);
        params.put("trigger_id", mAppTokenTriggerId);
        reportAppSdkEvent("app-token", "fail", params);
        // Clearing after the report means the fail event itself still carries the id.
        mAppTokenTriggerId = "";
        uploadDataImmediately();
    }

    public void reportAppTokenStartEvent() {
        if (isNotInternalAppSdkServiceId()) {
            LogUtils.info(TAG, "reportAppTokenStartEvent: not internal sdk about no need report " + getServiceId());
            return;
        }
        final HashMap<String, String> params = appendAppSdkCommonParams();
        // A new UUID replaces any earlier id, so an unfinished previous attempt is no longer
        // linked to later events.
        mAppTokenTriggerId = UUID.randomUUID().toString();
        params.put("trigger_id", mAppTokenTriggerId);
        reportAppSdkEvent("app-token", "start", params);
    }

    public void reportAppTokenSuccEvent() {
        if (isNotInternalAppSdkServiceId()) {
            LogUtils.info(TAG, "reportAppTokenSuccEvent: not internal sdk about no need report " + getServiceId());
            return;
        }
        final HashMap<String, String> params = appendAppSdkCommonParams();
        params.put("trigger_id", mAppTokenTriggerId);
        reportAppSdkEvent("app-token", "succ", params);
        mAppTokenTriggerId = "";
        uploadDataImmediately();
    }

    public void reportClickWidgetEvent(String pageName, String widgetName) {
        if (isNotInternalAppSdkServiceId()) {
            LogUtils.info(TAG, "reportClickWidgetEvent: not internal sdk about no need report " + getServiceId());
            return;
        }
        final HashMap<String, String> params = appendAppSdkCommonParams();
        params.put("page_name", pageName);
        params.put("widget_name", widgetName);
        reportAppSdkEvent("click", "widget", params);
    }

    public void reportExposureWidgetEvent(String pageName, String widgetName) {
        if (isNotInternalAppSdkServiceId()) {
            LogUtils.info(TAG, "reportExposureWidgetEvent: not internal sdk about no need report " + getServiceId());
            return;
        }
        final HashMap<String, String> params = appendAppSdkCommonParams();
        params.put("page_name", pageName);
        params.put("widget_name", widgetName);
        reportAppSdkEvent("exposure", "widget", params);
    }

    public void reportLoginFailEvent(String userName, String loginType, String failType, String failInfo) {
        if (isNotInternalAppSdkServiceId()) {
            LogUtils.info(TAG, "reportLoginFailEvent: not internal sdk about no need report " + getServiceId());
            return;
        }
        final HashMap<String, String> params = appendAppSdkCommonParams();
        params.put("user_name", userName);
        params.put("login_type", loginType);
        params.put("fail_type", failType);
        params.put("fail_info", failInfo);
        // Login events reuse the current token attempt id without clearing it.
        params.put("trigger_id", mAppTokenTriggerId);
        reportAppSdkEvent("login", "fail", params);
    }

    public void reportLoginSuccEvent(String userName, String loginType, String uid) {
        if (isNotInternalAppSdkServiceId()) {
            LogUtils.info(TAG, "reportLoginSuccEvent: not internal sdk about no need report " + getServiceId());
            return;
        }
        final HashMap<String, String> params = appendAppSdkCommonParams();
        params.put("user_name", userName);
        params.put("uid", uid);
        params.put("login_type", loginType);
        params.put("trigger_id", mAppTokenTriggerId);
        reportAppSdkEvent("login", "succ", params);

    }
}
