/*
 * Base class that gathers SDK analytics and sends them through the AppDataAgent library. init()
 * caches the app name, package and context plus the role flags from CPAccountConfig. Unless the
 * subclass's isNoNeedReportData says otherwise, it then sets up AppDataAgent and caches the SDK
 * names and host channel. Each report goes through reportOldEvent, which checks isNoNeedReportData
 * again before building an AppEvent. API request results also pass through handleTimeSpendStat,
 * which keeps per-API counters in SharedPreferences and flushes them as a "count" event.
 * Subclasses build their parameter maps with the appendXxxCommonParams helpers.
 */
package com.zenlalio.sdk.common.statistics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlalio.account.api.CPAccountConfig;
import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.common.info.ApiAbilityInfo;
import com.zenlalio.account.net.CPCommoneParams;
import com.zenlalio.account.utils.AppUtils;
import com.zenlalio.account.utils.GsonUtils;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.appdata.AppDataAgent;
import com.zenlalio.appdata.object.AppEvent;
import com.zenlalio.sdk.bean.ApiBean;
import com.zenlalio.sdk.bean.PeriodBean;

import java.util.Arrays;
import java.util.HashMap;

public abstract class StatisticsManager {

    private static final String TAG = "StatisticsManager";

    //log相关
    private static final String LOG_TYPE_API_ABILITY = "app_request_coolpad_log";
    private static final String LOG_TYPE_GAME_SDK = "game_sdk_coolpad_log";
    private static final String APPDATA_CHANNEL_SDK = "YULONG_Sdk";
    private static final String APPDATA_KEY_SDK = "YOUR_APPDATA_KEY";
    /**
     * Every AppEvent built in reportOldEvent uses this one event id.
     */
    private static final long APPDATA_EVENT_ID = 10;

    public static final long EXPOSURE_INTERVAL = 1000;
    protected static final String TRIGGER_ID_DEFAULT = "";
    /**
     * Threshold in milliseconds: a success taking up to 1000 ms is only counted in a duration
     * bucket, while a longer one is also reported as its own event.
     */
    private static final long API_SUCC_NEED_REPORT_INTERVAL = 1000;
    //渠道
    protected String mApkChannel;
    //游戏渠道（第三方sdk使用）
    private String mHostChannel;
    //应用名
    private String mAppName;
    //包名
    protected String mPkgName;
    private String mAppSdkName;
    private String mAppSdkVersion;
    /**
     * Set by init() before the no-report check, so it is available even when reporting is
     * disabled; handleTimeSpendStat and reportOldEvent rely on it.
     */
    private Application mContext;
    //是否是宿主app
    protected boolean mIsAccountApp;
    //是否是游戏sdk
    protected boolean mIsGameSdk;
    //是否是应用sdk
    protected boolean mIsAppSdk;
    //是否已经初始化
    private boolean mIsInit;
    //接入游戏信息
    private String mGameSdkName;
    private String mGameSdkVersion;
    //支付相关信息
    private String mPaySdkName;
    private String mPaySdkVersion;
    private String mTriggerId;
    //服务id，缓存起来用作数据埋点
    private String mServiceId;

    /**
     * 初始化统计数据
     */
    public void init() {
        if (mIsInit) {
            LogUtils.info(TAG, "init: StatisticsManager has init");
            return;
        }
        mPkgName = AppUtils.getAppPackageName();
        mAppName = AppUtils.getAppName();
        mContext = AppUtils.getApp();
        mIsGameSdk = CPAccountConfig.getInstance().isGameSdk();
        mIsAppSdk = CPAccountConfig.getInstance().isAppSdk();
        mIsAccountApp = CPAccountConfig.getInstance().isAccountApp();
        // Returning here leaves the SDK names and mHostChannel null and AppDataAgent
        // uninitialised.
        if (isNoNeedReportData()) {
            LogUtils.info(TAG, "init: no need report app data");
            return;
        }
        LogUtils.info(TAG, "init: mPkgName=" + mPkgName);
        mGameSdkName = CPAccountConfig.getInstance().getGameSdkTag();
        mGameSdkVersion = CPAccountConfig.getInstance().getGameSdkVersion();
        mAppSdkName = CPAccountConfig.getInstance().getAppSdkTag();
        mAppSdkVersion = CPAccountConfig.getInstance().getAppSdkVersion();
        // initSDK registers key, channel and package; Initialize is then called, and
        // uploadDataImmediately calls it again to trigger an upload.
        AppDataAgent.initSDK(mContext, APPDATA_KEY_SDK, APPDATA_CHANNEL_SDK, mPkgName);
        AppDataAgent.Initialize(mContext);
        if (LogUtils.isDebugBuild()) {
            LogUtils.info(TAG, "init: this is debug build");
            AppDataAgent.setDebugMode(true);
        } else {
            AppDataAgent.setDebugMode(false);
        }
        // getHostChannel also writes mHostChannel itself; the assignment here keeps the returned
        // value, which is empty for non-game SDKs.
        mHostChannel = getHostChannel();
        mIsInit = true;
    }

    /**
     * 设置支付sdk名称和版本
     */
    public void setPaySdkNameAndVersion(String paySdkName, String paySdkVersion, String triggerId, String apkChannel) {
        // These values feed appendPaySdkCommonParams; an empty or null apkChannel falls back to
        // the channel from CPCommoneParams.
        this.mPaySdkName = paySdkName;
        this.mPaySdkVersion = paySdkVersion;
        this.mTriggerId = triggerId;
        if (!TextUtils.isEmpty(apkChannel)) {
            this.mApkChannel = apkChannel;
        } else {
            mApkChannel = CPCommoneParams.getInstance().getApkChannel();
        }
    }

    /**
     * 设置服务id
     */
    public void setServiceId(String serviceId) {
        this.mServiceId = serviceId;
    }

    /**
     * 立即上传数据
     */
    protected void uploadDataImmediately() {
        //手动触发AppDataAgent上传
        AppDataAgent.Initialize(mContext);
    }

    /**
     * 返回是否无需上报数据，无需上报默认后续均不上报对应数据
     *
     * @return true-无需上报
     */
    protected abstract boolean isNoNeedReportData();

    private String getHostChannel() {
        // Only game SDKs report a host channel: the promoter game channel id, or the apk channel
        // when that is empty.
        if (!mIsGameSdk) {
            return "";
        }
        mHostChannel = CPAccountConfig.getInstance().getPromoterGameChannelId();
        LogUtils.info(TAG, "getHostChannel: mHostChannel=" + mHostChannel);
        if (TextUtils.isEmpty(mHostChannel)) {
            mHostChannel = CPCommoneParams.getInstance().getApkChannel();
            LogUtils.info(TAG, "getHostChannel: mHostChannel2=" + mHostChannel);
        }
        return mHostChannel;
    }

    /*
     * api错误码 作为失败类型type上报
     * */
    public String parseFailType(String code) {
        // A null or empty error code is treated as a server-logic failure.
        if (TextUtils.isEmpty(code)) {
            return StatisticsConstant.PARAM_VALUE_FAIL_TYPE_SERVER_LOGIC;
        }
        // Maps API error codes to fail type strings, for example "-101002" to timeout and "05003"
        // to server-normal; any code not listed, including "-109000", becomes other.
        switch (code) {
            case "05003":
            case "05006":
            case "13106":
            case "08004":
            case "13107":
            case "13105":    //server-normal
                return StatisticsConstant.PARAM_VALUE_FAIL_TYPE_SERVER_NORMAL;

            case "-102002":        //server-logic 业务错误
                return StatisticsConstant.PARAM_VALUE_FAIL_TYPE_SERVER_LOGIC;

            case "-102000":
            case "-102001":    //server-unknown
                return StatisticsConstant.PARAM_VALUE_FAIL_TYPE_SERVER_UNKNOWN;

            case "-101001":    //no-network，无法连接网络
                return StatisticsConstant.PARAM_VALUE_FAIL_TYPE_NO_NETWORK;

            case "-101002":     //timeout，联网超时
                return StatisticsConstant.PARAM_VALUE_FAIL_TYPE_TIMEOUT;

            case "-101000":   // network-unknown
                return StatisticsConstant.PARAM_VALUE_FAIL_TYPE_NETWORK_UNKNOWN;

            case "-109000":
            default:
                return StatisticsConstant.PARAM_VALUE_FAIL_TYPE_OTHER;//其它SDK错误
        }

    }

    /**
     * 通用事件汇报接口
     */
    private void reportOldEvent(String eventName, String eventType,
                                HashMap<String, String> stringHashMap) {
        // This check runs for every event, so the subclass can turn reporting off at any time, not
        // only at init.
        if (isNoNeedReportData()) {
            LogUtils.info(TAG, "reportOldEvent: no need report " + getClass().getSimpleName()
                    + " eventName=" + eventName + " eventType=" + eventType);
            return;
        }
        // The start time is the moment of reporting, not when the measured action began.
        AppEvent appEvent = new AppEvent(mContext, APPDATA_EVENT_ID, eventName);
        appEvent.setStartTime(System.currentTimeMillis());
        // The type is set only when non-empty, so events with a null or empty type carry no type.
        if (!TextUtils.isEmpty(eventType)) {
            appEvent.setType(eventType);
        }
        // The map must be non-null: it is attached here and also logged with toString.
        appEvent.addValueSet(stringHashMap);
        LogUtils.info(TAG, "reportOldEvent:" + getClass().getSimpleName() +
                " eventName=" + eventName + " eventType=" + eventType + " params=" + stringHashMap.toString());
        AppDataAgent.onEvent(mContext, appEvent);
    }

    /**
     * 应用sdk上报事件，这部分内部根据具体情况各自处理
     */
    protected void reportAppSdkEvent(String eventName, String eventType,
                                     HashMap<String, String> stringHashMap) {
        // Protected hook that subclasses may override; all three report hooks here simply delegate
        // to reportOldEvent.
        reportOldEvent(eventName, eventType, stringHashMap);
    }

    /**
     * 外部接口记录 汇报接口
     */
    protected void reportApiAbilityEvent(String eventName, String eventType,
                                         HashMap<String, String> stringHashMap) {
        reportOldEvent(eventName, eventType, stringHashMap);
    }

    /**
     * 游戏sdk上报事件，这部分内部根据具体情况各自处理
     */
    protected void reportGameSdkEvent(String eventName, String eventType,
                                      HashMap<String, String> stringHashMap) {
        reportOldEvent(eventName, eventType, stringHashMap);
    }

    /*
     * 错误类型上报
     * */
    private void reportApiAbilityFailEvent(String api, String reultType, String failInfo, long timeSpend, String requestId) {
        // result_type carries the parseFailType category and fail_info the error object as JSON.
        HashMap<String, String> params = new HashMap<>();
        params.put(StatisticsConstant.PARAM_KEY_API, api);
        params.put(StatisticsConstant.PARAM_KEY_RESULT_TYPE, reultType);
        params.put(StatisticsConstant.PARAM_KEY_FAIL_INFO, failInfo);
        params.put(StatisticsConstant.PARAM_KEY_TIME_SPEND, String.valueOf(timeSpend));
        params.put(StatisticsConstant.PARAM_KEY_REQUEST_ID, requestId);
        params.put(StatisticsConstant.PARAM_KEY_EXTERNAL_SDK_NAME, mGameSdkName);
        params.put(StatisticsConstant.PARAM_KEY_EXTERNAL_SDK_VER, mGameSdkVersion);
        reportApiAbilityEvent(StatisticsConstant.EVENT_NAME_REQUEST,
                StatisticsConstant.EVENT_TYPE_FAIL,
                params);
    }

    /*
     * 耗时超过阈值的成功请求上报
     * */
    private void reportApiAbilitySuccEvent(String api, long timeSpend, String requestid) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StatisticsConstant.PARAM_KEY_API, api);
        // Success events send empty result_type and fail_info, so they carry the same keys as fail
        // events.
        params.put(StatisticsConstant.PARAM_KEY_RESULT_TYPE, "");
        params.put(StatisticsConstant.PARAM_KEY_FAIL_INFO, "");
        params.put(StatisticsConstant.PARAM_KEY_TIME_SPEND, String.valueOf(timeSpend));
        params.put(StatisticsConstant.PARAM_KEY_REQUEST_ID, requestid);
        params.put(StatisticsConstant.PARAM_KEY_EXTERNAL_SDK_NAME, mGameSdkName);
        params.put(StatisticsConstant.PARAM_KEY_EXTERNAL_SDK_VER, mGameSdkVersion);
        reportApiAbilityEvent(StatisticsConstant.EVENT_NAME_REQUEST,
                StatisticsConstant.EVENT_TYPE_SUCC,
                params);
    }

    public void reportApiAbilityFailEvent(ApiAbilityInfo info, CPErrInfo cpErrInfo) {
        // cpErrInfo must be non-null. The counters are updated, and may flush a count event,
        // before the fail event itself is sent.
        String failType = parseFailType(cpErrInfo.getCode());
        String cpErrInfoStr = GsonUtils.toJson(cpErrInfo);
        handleTimeSpendStat(StatisticsConstant.EVENT_TYPE_FAIL, info);
        reportApiAbilityFailEvent(info.getApi(), failType, cpErrInfoStr, info.getTimeSpend(), info.getRequestId());
    }

    public void reportApiAbilitySuccEvent(ApiAbilityInfo info) {
        // Every success updates the counters. Only a request taking over 1000 ms is sent
        // individually, e.g. 1000 ms is not sent and 1001 ms is.
        handleTimeSpendStat(StatisticsConstant.EVENT_TYPE_SUCC, info);
        if (info.getTimeSpend() <= API_SUCC_NEED_REPORT_INTERVAL){
            LogUtils.info(TAG, "reportApiAbilitySuccEvent: api success less than 1s");
            return;
        }
        reportApiAbilitySuccEvent(info.getApi(), info.getTimeSpend(), info.getRequestId());
    }

    private void handleTimeSpendStat(String eventType, ApiAbilityInfo info) {
        //统计每个接口请求次数及失败的次数以及请求成功的接口的耗时
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StatisticsConstant.SP_NAME_API_COUNT_FILE, Context.MODE_PRIVATE);
        long tiemSpend = info.getTimeSpend();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // info.getApi() must be JSON parseable into ApiBean; the base key is host name plus path,
        // e.g. "a.com" and "/v1/x" give "a.com/v1/x".
        ApiBean bean = GsonUtils.fromJson(info.getApi(), ApiBean.class);
        String keyApi = bean.getHostName() + bean.getPath();
        // The total count grows on every call, success or failure.
        long count = sharedPreferences.getLong(keyApi, 0) + 1;
        editor.putLong(keyApi, count);
        String keyApiFail = keyApi + "_" + StatisticsConstant.EVENT_TYPE_FAIL;
        if (TextUtils.equals(StatisticsConstant.EVENT_TYPE_FAIL, eventType)) {
            long countFail = sharedPreferences.getLong(keyApiFail, 0) + 1;
            editor.putLong(keyApiFail, countFail);
        }
        String keyTime = keyApi + "_time";
        long time = sharedPreferences.getLong(keyTime, 0);
        long nowTime = System.currentTimeMillis();
        // A zero stored time means no period is open, so this request starts one.
        if (time == 0){
            editor.putLong(keyTime, nowTime);//第一个请求接口的时间
            time = nowTime;
        }
        // Bucket upper bound in 200 ms steps, e.g. 0–199 ms gives "_200", 350 ms gives (1+1)*200 =
        // "_400", and 999 ms gives "_1000".
        String keyApiSuccess = keyApi + "_" + ((tiemSpend / 200)+1) * 200;
        long countSuccess = sharedPreferences.getLong(keyApiSuccess, 0);
        // Only fast successes increment the bucket; for failures and slow successes the bucket
        // value is merely read and still feeds the flush check below.
        if (TextUtils.equals(StatisticsConstant.EVENT_TYPE_SUCC, eventType) && tiemSpend <= API_SUCC_NEED_REPORT_INTERVAL) {
            countSuccess = countSuccess + 1;
            editor.putLong(keyApiSuccess, countSuccess);
            LogUtils.info(TAG, "handleTimeSpendStat countAll=" + count + " count=" + countSuccess + " keyApiSuccess=" + keyApiSuccess);
        }
        // Editor changes are invisible to getLong until committed, so this commit lets the flush
        // loop read the updated counts.
        editor.commit();//需要立即提交
        // Flushes when this bucket passes 500 or when over 24*60*60*1000 = 86,400,000 ms have
        // passed since the period began.
        if (countSuccess > 500 || nowTime - time > 24 * 60 * 60 * 1000) {
            //一个请求成功的接口在某个200ms区间内超过500次或者超过一天
            long[] countArray = new long[7];
            // Layout: indices 0–4 hold buckets "_200" to "_1000", index 5 the failure count and
            // index 6 the total; e.g. i=0 reads "_200" and i=4 reads "_1000".
            for (int i = 0; i < 7; i++) {
                String keyAllApi;
                if (i == 6) {
                    keyAllApi = keyApi;
                } else if (i == 5) {
                    keyAllApi = keyApiFail;
                } else {
                    keyAllApi = keyApi + "_" + (((i + 1) * 200));
                }
                countArray[i] = sharedPreferences.getLong(keyAllApi, 0);
                // Each key read is removed, and keyTime below too, so counting and the period
                // restart with the next request.
                editor.remove(keyAllApi);
            }
            editor.remove(keyTime);
            editor.commit();

            // The period runs from the first counted request to now, both as millisecond strings.
            PeriodBean period = new PeriodBean(time + "", nowTime + "");
            reportApiAbilityCountEvent(info.getApi(), countArray, GsonUtils.toJson(period));
        }

    }

    /*
     * api接口统计总汇，time：5个耗时区间成功次数+失败次数+请求总次数
     * period:从第一次请求到上报的时间段
     * */
    public void reportApiAbilityCountEvent(String api, long[] time, String period) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StatisticsConstant.PARAM_KEY_API, api);
        // The counters become one string, e.g. "[3, 1, 0, 0, 0, 2, 6]".
        params.put(StatisticsConstant.PARAM_KEY_ALL_TIME_COUNT, Arrays.toString(time));
        params.put(StatisticsConstant.PARAM_KEY_PERIOD, period);
        params.put(StatisticsConstant.PARAM_KEY_EXTERNAL_SDK_NAME, mGameSdkName);
        params.put(StatisticsConstant.PARAM_KEY_EXTERNAL_SDK_VER, mGameSdkVersion);
        reportApiAbilityEvent(StatisticsConstant.EVENT_NAME_REQUEST,
                StatisticsConstant.EVENT_TYPE_COUNT,
                params);
    }

    /**
     * 追加应用sdk通用参数
     */
    protected HashMap<String, String> appendAppSdkCommonParams() {
        // A new map is built on each call, so callers can add their own keys to it.
        HashMap<String, String> params = new HashMap<>();
        params.put(StatisticsConstant.PARAM_KEY_APP_NAME, mAppName);
        params.put(StatisticsConstant.PARAM_KEY_APP_SDK_NAME, mAppSdkName);
        params.put(StatisticsConstant.PARAM_KEY_APP_SDK_VER, mAppSdkVersion);
        return params;
    }

    /**
     * 追加游戏sdk通用参数
     */
    protected HashMap<String, String> appendGameSdkCommonParams() {

        HashMap<String, String> params = new HashMap<>();
        params.put(StatisticsConstant.PARAM_KEY_APP_NAME, mAppName);
        params.put(StatisticsConstant.PARAM_KEY_GAME_SDK_NAME, mGameSdkName);
        params.put(StatisticsConstant.PARAM_KEY_GAME_SDK_VER, mGameSdkVersion);
        // The host channel from getHostChannel is reported as apk_channel.
        params.put(StatisticsConstant.PARAM_KEY_APK_CHANNEL, mHostChannel);
        return params;
    }

    /**
     * 追加支付sdk通用参数
     */
    protected HashMap<String, String> appendPaySdkCommonParams() {

        HashMap<String, String> params = new HashMap<>();
        params.put(StatisticsConstant.PARAM_KEY_APP_NAME, mAppName);
        // Pay SDK name and version are sent under the game SDK keys, next to the trigger id from
        // setPaySdkNameAndVersion.
        params.put(StatisticsConstant.PARAM_KEY_GAME_SDK_NAME, mPaySdkName);
        params.put(StatisticsConstant.PARAM_KEY_GAME_SDK_VER, mPaySdkVersion);
        params.put(StatisticsConstant.PARAM_KEY_TRIGGER_ID, mTriggerId);
        params.put(StatisticsConstant.PARAM_KEY_APK_CHANNEL, mApkChannel);
        return params;
    }

    public String getServiceId() {
        // Returns what setServiceId stored, or null if it was never called.
        return mServiceId;
    }

}
