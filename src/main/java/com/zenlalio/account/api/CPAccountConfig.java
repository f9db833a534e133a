/*
 * Holds process-wide account SDK settings in a lazily created singleton that init(Application)
 * fills at startup. init stores the Application, starts asynchronous device-id retrieval into a
 * shared CPDeviceInfo, and reads the production or pre-research switch from system settings. It
 * then decides by package name whether the host is the account app itself, and loads optional
 * version constants and a promoter game auth implementation by reflection. The getters read fields
 * that only init sets, so callers before init see defaults or null.
 */
package com.zenlalio.account.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import com.miraro.deviceid.DeviceIdManager;
import com.miraro.deviceid.IDeviceIdCallback;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.sdk.common.statistics.AppSdkStatisticsManager;
import com.zenlalio.sdk.promoter.GameAuthApi;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Description: CoolPad Account 模块的配置类，包含 Account 模块所有配置参数；
 * 使用说明:
 * 接入 SDK 时需要在 Application onCreate 中调用 init(this) 初始化必要的配置；其他配置有默认配置，
 * 根据需要进行处理；
 * <p>
 * 说明：
 * 包含酷派账号服务和游戏登录服务两个服务模块，在 SDK 接入时会根据包名自动区分当前服务环境为酷派账号服务
 * 还是游戏登录服务，并且提供开关在正式和预研环境间切换；
 */
public class CPAccountConfig {
    private static final String TAG = "CPAccountConfig";

    /**
     * This is the Settings.System key read by configServiceEnvironment. An empty or unset value,
     * or a value equal to VALUE_ENVIRONMENT_PRODUCTION, selects production; any other value
     * selects pre-research.
     */
    private static final String KEY_ENVIRONMENT = "key_environment";
    private static final String VALUE_ENVIRONMENT_PRODUCTION = "1";

    /**
     * 默认的 Account 模块的 ServiceId；
     */
    public static final String DEFAULT_ACCOUNT_SERVICE_ID = "";

    /**
     * 默认App Sdk 的 ServiceId；
     */
    public static final String DEFAULT_SDK_SERVICE_ID = "mini_logging_sdk";

    /**
     * 默认Game Sdk 的 ServiceId；
     */
    public static final String DEFAULT_GAME_SDK_SERVICE_ID = "mini_game_logging_sdk";

    /**
     * 商城的 ServiceId
     */
    public static final String MALL_SERVICE_ID = "mall";

    /**
     * These are names of public static String fields read reflectively from both version-constant
     * classes. Reading stops at the first missing field, and fields read before it keep their
     * values.
     */
    private static final String FIELD_SDK_TAG = "SDK_TAG";
    private static final String FIELD_SDK_VERSION = "SDK_VERSION";
    private static final String FIELD_SDK_TYPE = "SDK_TYPE";

    /**
     * The device-id callback fills this asynchronously, so getDeviceInfo can return it before any
     * ids have been copied in.
     */
    private final CPDeviceInfo mCPDeviceInfo = new CPDeviceInfo();
    private Application mApplication;
    private boolean mIsAccountApp;
    private GameAuthApi mPromoterGameAuthApi;

    private String mAppSdkTag;
    private String mAppSdkVersion;
    private String mAppSdkType;

    private String mGameSdkTag;
    private String mGameSdkVersion;
    private String mGameSdkType;

    // 是否使用生产环境，若是生产环境则走生产环境的接口；默认使用生产环境；
    private boolean mIsUseProduction = true;

    /**
     * The activity is held weakly so that this singleton does not keep it alive; getGameHostAct
     * returns null once it has been collected or was never set.
     */
    private WeakReference<Activity> mGameHostWeakReference;

    private static volatile CPAccountConfig mInstance = null;

    private CPAccountConfig() {
    }

    /**
     * Double-checked locking on the volatile field: the outer check avoids locking after creation,
     * and the inner check stops two threads that both saw null from creating two instances.
     */
    public static CPAccountConfig getInstance() {
        if (mInstance == null) {
            synchronized (CPAccountConfig.class) {
                if (mInstance == null) {
                    mInstance = new CPAccountConfig();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化方法，外部调用时在 Application onCreate 中调用；外部可以在此获取到 Application 实例；
     *
     * @param application 外部传入的 Application 实例；
     */
    public void init(Application application) {
        if (application == null) {
            throw new NullPointerException("application null, please init CPAccountConfig on Application onCreate");
        }
        LogUtils.info(TAG, "init: pkgName=" + application.getPackageName());
        // This must come before the next two calls, because both read mApplication.
        this.mApplication = application;
        initDeviceIdManager();
        configServiceEnvironment();

        // This must be set before configSdkVersionInfo, because that method and isGameSdk/isAppSdk
        // all return early or false for the account app.
        mIsAccountApp = "com.zenlalio.android.account".equals(application.getPackageName());
        configSdkVersionInfo();
        configGameAuthApi();

        AppSdkStatisticsManager.getInstance().init();
    }

    // 反射获取推广游戏 sdk
    private void configGameAuthApi() {
        try {
            // The promoter module is optional. If the class is absent or construction fails, the
            // field stays null and isContainPromoter reports false.
            Class clazz = Class.forName("com.zenlalio.sdk.promoter.PromoterGameAuthApi");
            Constructor constructor = clazz.getDeclaredConstructor();
            mPromoterGameAuthApi = (GameAuthApi) constructor.newInstance();
        } catch (Exception e) {
            LogUtils.info(TAG, "configGameAuthApi: mPromoterGameAuthApi not find");
        }
        LogUtils.info(TAG, "configGameAuthApi: mPromoterGameAuthApi=" + mPromoterGameAuthApi);
    }

    // 反射获取 VersionConst 类中关于 APP 和游戏的版本相关信息
    private void configSdkVersionInfo() {
        try {
            Class mAppVersionCls = Class.forName("com.zenlalio.sdk.common.AppSdkVersionConst");
            mAppSdkTag = (String) mAppVersionCls.getField(FIELD_SDK_TAG).get(null);
            mAppSdkVersion = (String) mAppVersionCls.getField(FIELD_SDK_VERSION).get(null);
            mAppSdkType = (String) mAppVersionCls.getField(FIELD_SDK_TYPE).get(null);
        } catch (Exception e) {
            LogUtils.info(TAG, "configSdkVersionInfo: App sdk VersionConst class and field not find");
        }
        // The separate try blocks let game constants load even when the app constants class is
        // missing.
        try {
            Class mGameVersionCls = Class.forName("com.zenlalio.sdk.common.GameSdkVersionConst");
            mGameSdkTag = (String) mGameVersionCls.getField(FIELD_SDK_TAG).get(null);
            mGameSdkVersion = (String) mGameVersionCls.getField(FIELD_SDK_VERSION).get(null);
            mGameSdkType = (String) mGameVersionCls.getField(FIELD_SDK_TYPE).get(null);
        } catch (Exception e) {
            LogUtils.info(TAG, "configSdkVersionInfo: Game sdk VersionConst class and field not find");
        }
        LogUtils.info(TAG, "configSdkVersionInfo: mAppSdkTag=" + mAppSdkTag + " mAppSdkVersion=" + mAppSdkVersion +
                " mAppSdkType=" + mAppSdkType + " mGameSdkTag=" + mGameSdkTag + " mGameSdkVersion=" + mGameSdkVersion +
                " mGameSdkType=" + mGameSdkType);
        // The account app returns here, leaving the LogUtils base tag and version unchanged.
        if (mIsAccountApp) { // 酷派账号不需要配置 TAG 和 Version
            LogUtils.info(TAG, "configSdkVersionInfo: current is CoolPad account no need config log");
            return;
        }

        // 设置 SDK 的 TAG 和 version
        String tag = "CPCommon";
        String version = "20220214-v1.0.6";
        if (isGameSdk()) {
            if (TextUtils.isEmpty(mGameSdkTag)) {
                throw new NullPointerException("mGameSdkTag is null, please check VersionConst class");
            }
            if (TextUtils.isEmpty(mGameSdkVersion)) {
                throw new NullPointerException("mGameSdkVersion is null, please check VersionConst class");
            }

            tag = mGameSdkTag;
            version = mGameSdkVersion;
        } else if (isAppSdk()) {
            if (TextUtils.isEmpty(mAppSdkTag)) {
                throw new NullPointerException("mAppSdkTag is null, please check VersionConst class");
            }
            if (TextUtils.isEmpty(mAppSdkVersion)) {
                throw new NullPointerException("mAppSdkVersion is null, please check VersionConst class");
            }

            tag = mAppSdkTag;
            version = mAppSdkVersion;
        }

        LogUtils.setLogBaseTAG(tag);
        LogUtils.setLogBaseVersion(version);
    }

    private void configServiceEnvironment() {
        // 通过当前 Settings 值获取当前的配置状态：生产环境还是预研环境
        String type = Settings.System.getString(mApplication.getContentResolver(),
                KEY_ENVIRONMENT);
        // Example: an unset key gives null, so isEmpty is true and production is used; "1" also
        // gives production; "0" gives pre-research.
        mIsUseProduction = TextUtils.isEmpty(type)
                || TextUtils.equals(VALUE_ENVIRONMENT_PRODUCTION, type);
        String msg = "configServiceEnvironment";
        msg += " type=" + type;
        msg += " mIsUserProduction=" + mIsUseProduction;
    }

    /**
     * Finds this process's name by matching its pid against the running app processes. It returns
     * null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }

        return null;
    }

    public boolean isContainPromoter() {
        return mPromoterGameAuthApi != null;
    }

    /**
     * Attaches the given activity to the promoter API before returning it, and returns null when
     * no promoter was loaded.
     */
    public GameAuthApi getPromoterGameAuthApi(Activity activity) {
        if (isContainPromoter()) {
            mPromoterGameAuthApi.setHostAct(activity);
        }
        return mPromoterGameAuthApi;
    }

    public String getPromoterGameChannelId() {
        // Returns an empty string rather than null when there is no promoter.
        return isContainPromoter() ? mPromoterGameAuthApi.getChannelId() : "";
    }

    public boolean isGameSdk() {
        // This is false for the account app, whatever the game constants say; isAppSdk follows the
        // same rule.
        return !mIsAccountApp && TextUtils.equals("sdk_type_game", mGameSdkType);
    }

    public boolean isAppSdk() {
        return !mIsAccountApp && TextUtils.equals("sdk_type_app", mAppSdkType);
    }

    /**
     * True for any host other than the account app, even one whose type constants match neither
     * sdk type.
     */
    public boolean isSdk() {
        return !mIsAccountApp;
    }

    public String getGameSdkTag() {
        return mGameSdkTag;
    }

    public String getGameSdkVersion() {
        return mGameSdkVersion;
    }

    public String getAppSdkTag() {
        return mAppSdkTag;
    }

    public String getAppSdkVersion() {
        return mAppSdkVersion;
    }

    private void initDeviceIdManager() {
        DeviceIdManager.init(mApplication, new IDeviceIdCallback() {
            @Override
            public void onObtainSuccess(String oaid) {
                LogUtils.info(TAG, "init: onObtainSuccess() oaid=" + oaid);
                // Exceptions from the device-id getters or from updateDeviceInfo are logged, and
                // the device info is then left unfilled.
                try {
                    mCPDeviceInfo.updateDeviceInfo(DeviceIdManager.getUDID(),
                            oaid,
                            DeviceIdManager.getVAID(),
                            DeviceIdManager.getAAID(),
                            "",
                            DeviceIdManager.isCoolOs(),
                            DeviceIdManager.getCoolOsVersion());
                    if (LogUtils.isDebugBuild()) {
                        LogUtils.debug(TAG, "init: onObtainSuccess() mCPDeviceInfo=" + mCPDeviceInfo);
                    }
                    // Unbinds only after the ids have been copied; if anything before this throws,
                    // the unbind call is skipped.
                    DeviceIdManager.unbind();
                } catch (Exception e) {
                    LogUtils.error(TAG, "init: onObtainSuccess() Exception", e);
                }
            }
        });
    }

    /**
     * 初始化 WebView 的参数
     */
    public void configWebView() {
        LogUtils.info(TAG,"configWebView: ");
        // WebView.setDataDirectorySuffix exists from API 28. There, WebView used in more than one
        // process of an app needs a separate data directory for each process, so every process
        // except the main one, whose name equals the package name, gets a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(mApplication);
            String packageName = mApplication.getPackageName();
            LogUtils.info(TAG,"configWebView: processName=" + processName + " packageName=" + packageName);
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public CPDeviceInfo getDeviceInfo() {
        return mCPDeviceInfo;
    }

    public Application getApplication() {
        // This only logs; callers still receive null before init has run.
        if (mApplication == null) {
            LogUtils.info(TAG, "getApplication: mApplication is null");
        }
        return mApplication;
    }

    public Activity getGameHostAct() {
        return mGameHostWeakReference == null ? null : mGameHostWeakReference.get();
    }

    public void setGameHostAct(Activity hostAct) {
        this.mGameHostWeakReference = new WeakReference<>(hostAct);
    }

    public boolean isUseProduction() {
        return mIsUseProduction;
    }

    public boolean isAccountApp() {
        return mIsAccountApp;
    }
}
