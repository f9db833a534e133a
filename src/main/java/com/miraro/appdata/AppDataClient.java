/*
 * A static entry point for event logging: initSDK prepares shared state, then onEvent fills in,
 * checks and queues each AppEventInfo. initSDK picks local mode or system mode from a global
 * setting, stores a device identifier and the package name in AppContextHolder, binds the sequence
 * service, starts a channel thread and registers broadcast receivers. onEvent depends on that
 * state (the context, AppGlobals.enabled and the handlers), so initSDK must run first. onEvent
 * caches app metadata in DataSourceAppInfo, stamps time, sequence and key status, validates the
 * event and hands it to one of two handlers. The small setters change defaults and flags that
 * onEvent reads.
 */
package com.miraro.appdata;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Slog;

import com.miraro.appdata.config.LogTypeConfig;
import com.journeyui.register.service.SecretData;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class AppDataClient {
    /**
     * One shared holder for the context, handlers, receiver and flags that initSDK and onEvent
     * both use.
     */
    private static final AppInfoHolder mAppDataManager = new AppInfoHolder();

    private static Context mContext;
    private static String mlogType;

    /**
     * Each call makes a new receiver, registers it and starts another ApkChannelThread. Nothing
     * here stops repeated calls.
     */
    public static void initSDK(Context context) {
        mAppDataManager.context = context;
        AppContextHolder.context = context;
        String channel;
        // Only an empty or missing value changes AppGlobals.enabled here, setting it to false for
        // local mode. A non-empty value leaves it as it was.
        String coolosVersion = Settings.Global.getString(context.getContentResolver(), "coolos.version");
        if (TextUtils.isEmpty(coolosVersion)) {
            AppDataLogUtils.logInfo("CommonInfo", "non coolos");
            AppGlobals.enabled = false;// 非coolos系统

            // 读取已保存的device_id，没有则生成uuid并保存
            Context uuidContext = AppContextHolder.context;
            // 按包名取SharedPreferences
            SharedPreferences iDs = uuidContext.getSharedPreferences("pref_appdata_iDs_" + uuidContext.getPackageName(), Context.MODE_MULTI_PROCESS);
            boolean containsKey = iDs != null && !TextUtils.isEmpty("device_id") ? iDs.contains("device_id") : false;
            if (containsKey) {
                channel = "non";
                if (iDs != null && !TextUtils.isEmpty("device_id")) {
                    channel = iDs.getString("device_id", "non");
                }

            } else {
                // On first run, a random UUID is encrypted and then saved, so later calls read the
                // same encrypted value instead of making a new one.
                channel = UUID.randomUUID().toString();
                channel = AesKeyHelper.encryptAes(channel);
                if (iDs != null) {
                    SharedPreferences.Editor edit = iDs.edit();
                    if (edit != null && !TextUtils.isEmpty("device_id") && !TextUtils.isEmpty(channel)) {
                        edit.putString("device_id", channel);
                        // commit writes synchronously, so the id is on disk before initSDK goes
                        // on.
                        edit.commit();
                    }

                }

            }
            AppContextHolder.channel = channel;

        } else {
            // In system mode the identifier comes from a different global setting and is encrypted
            // again on every call instead of being stored.
            channel = Settings.Global.getString(AppContextHolder.context.getContentResolver(), "coolos.oaid");
            AppContextHolder.channel = AesKeyHelper.encryptAes(channel);
        }

        AppContextHolder.channelFilter = context.getPackageName();// 包名
        DataSourceAppInfo.context = context;// 传递上下文

        DeviceSeqHelper.bindIncrementService(context);

        if (AppGlobals.enabled) {
            // System mode sends message 3 to the local handler. Local mode instead runs
            // SecretKeyFetcher on that handler's thread.
            mAppDataManager.localEventHandler.sendEmptyMessage(3);
        } else {
            mAppDataManager.localEventHandler.post(new SecretKeyFetcher(mAppDataManager));
        }
        // The thread runs alongside the handler work, so its results may arrive after initSDK
        // returns.
        new ApkChannelThread(mAppDataManager).start();

        // 时区及亮屏广播接收者
        mAppDataManager.receiver = mAppDataManager.new SystemEventReceiver();

        IntentFilter filterTime = new IntentFilter();
        filterTime.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        mAppDataManager.context.registerReceiver(mAppDataManager.receiver, filterTime);

        // Time zone changes are registered in both modes; screen-on is registered only in local
        // mode.
        if (!AppGlobals.enabled) {
            IntentFilter filterScreenOn = new IntentFilter();
            filterScreenOn.addAction(Intent.ACTION_SCREEN_ON);
            // 非coolos时监听亮屏
            mAppDataManager.context.registerReceiver(mAppDataManager.receiver, filterScreenOn);

        }
    }

    /**
     * Throws IllegalStateException when no logtype is available, when the logtype is not in
     * logTypeIndexMap, when valid() fails, or in system mode when the JSON is over the size limit.
     * Otherwise it queues the event and returns without waiting.
     */
    public static void onEvent(AppEventInfo item) {
        Slog.v("appdata", "onEvent : " + item.toString());

        // 读取工厂模式标志文件
        boolean factoryMode;
        try {
            // The flag file is checked on every call, so creating or deleting it takes effect
            // without restarting.
            factoryMode = new File(AppGlobals.storagePath + "/factory.FLG").exists();
        } catch (Exception e) {
            AppDataLogUtils.logException("CommonUtil", "read flag exception", e);
            factoryMode = false;
        }

        // setExempt(true) sets started, which lets events through even in factory mode.
        if (factoryMode && !mAppDataManager.started) {
            AppDataLogUtils.logWarning("AppDataManager", "factory mode, drop event!");
            return;
        }

        // An event with no logtype of its own takes the default from setLogType. The item is
        // changed in place.
        if (TextUtils.isEmpty(item.getLogtype())) {
            if (TextUtils.isEmpty(mAppDataManager.sourceName)) {
                throw new IllegalStateException("must set logtype");

            }
            // 未设置时使用默认logtype
            item.setLogtype(mAppDataManager.sourceName);
        }

        // 合法性校验
        String dataSource = item.getLogtype();
        Integer sourceno = LogTypeConfig.logTypeIndexMap.get(dataSource);// 校验logtype是否合法
        if (null == sourceno) {
            throw new IllegalStateException("invalid logtype");

        }
        int bizType = LogTypeConfig.fieldIndexMap.get("datasource_appkey");
        // A value of 1 in the datasource_appkey row, in this logtype's column, turns on the
        // metadata block below. Any other value skips it.
        int inMetaSourceTypeFlag = (LogTypeConfig.logTypeMatrix[bizType][sourceno]);

        // 该logtype需要附带数据源应用信息
        if (1 == inMetaSourceTypeFlag) {
            // 做个检查
            if (TextUtils.isEmpty(DataSourceAppInfo.appKey)) {
                // 取key
                Bundle metaData = AppContextHolder.getMetaData(DataSourceAppInfo.context);
                // Results are cached in static DataSourceAppInfo fields. A failure leaves null, so
                // the lookup runs again on the next event.
                if (metaData == null) {// null指针
                    AppDataLogUtils.logError("AppUtil", "Can not read APPDATA_APPKEY meta-data. meta-data is null.");
                    DataSourceAppInfo.appKey = null;
                } else {
                    String key = metaData.getString("APPDATA_APPKEY");
                    if (TextUtils.isEmpty(key)) {
                        AppDataLogUtils.logError("AppUtil", "Can not read APPDATA_APPKEY meta-data. AppKey is empty.");
                        DataSourceAppInfo.appKey = null;
                    } else {
                        DataSourceAppInfo.appKey = key.trim();
                        // The trimmed key is the one checked. For example, a 33-character key with
                        // a trailing space trims to 32 characters and is kept.
                        if (key.trim().length() != 32) {
                            AppDataLogUtils.logError("AppUtil", "meta-data appkey illegality.");
                            DataSourceAppInfo.appKey = null;
                        }
                    }
                }
            }
            item.setDatasource_appkey(DataSourceAppInfo.appKey);

            // 做个检查
            if (TextUtils.isEmpty(DataSourceAppInfo.appVersionName)) {
                PackageInfo packageInfo = AppContextHolder.getPackageInfo4(DataSourceAppInfo.context);
                if (packageInfo == null) {// null指针
                    AppDataLogUtils.logError("AppUtil", "Can not get app version name, package info is null.");
                    DataSourceAppInfo.appVersionName = null;
                } else {
                    String versionName = AppContextHolder.getPackageInfo4(DataSourceAppInfo.context).versionName;
                    DataSourceAppInfo.appVersionName = versionName;
                }

            }
            item.setDatasource_app_version_name(DataSourceAppInfo.appVersionName);

            // 做个检查
            if (DataSourceAppInfo.appVersionCode == 0) {
                PackageInfo packageInfo = AppContextHolder.getPackageInfo4(DataSourceAppInfo.context);
                if (packageInfo == null) {// null指针
                    AppDataLogUtils.logError("AppUtil", "Can not get app version code, package info is null.");
                    DataSourceAppInfo.appVersionCode = -1;
                } else {
                    // getLongVersionCode exists from API 28 on. Older releases use the int
                    // versionCode instead.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        DataSourceAppInfo.appVersionCode = AppContextHolder.getPackageInfo4(DataSourceAppInfo.context).getLongVersionCode();
                    } else {
                        DataSourceAppInfo.appVersionCode = AppContextHolder.getPackageInfo4(DataSourceAppInfo.context).versionCode;
                    }
                }
            }
            item.setDatasource_app_version_code(DataSourceAppInfo.appVersionCode);

            // 做个检查
            if (TextUtils.isEmpty(DataSourceAppInfo.appPackageName)) {
                PackageInfo packageInfo = AppContextHolder.getPackageInfo4(DataSourceAppInfo.context);
                if (packageInfo == null) {// null指针
                    AppDataLogUtils.logError("AppUtil", "Can not get app package name, package info is null.");
                    DataSourceAppInfo.appPackageName = null;
                } else {
                    String packageName = AppContextHolder.getPackageInfo4(DataSourceAppInfo.context).packageName;
                    DataSourceAppInfo.appPackageName = packageName;
                }
            }
            item.setDatasource_package_name(DataSourceAppInfo.appPackageName);

            // 做个检查
            if (TextUtils.isEmpty(DataSourceAppInfo.appChannel)) {
                Bundle metaData = AppContextHolder.getMetaData(DataSourceAppInfo.context);
                if (metaData == null) {// null指针
                    AppDataLogUtils.logError("AppUtil", "Can not read APPDATA_CHANNEL from meta-data. meta-data is null.");
                    DataSourceAppInfo.appChannel = null;
                } else {
                    // Using get rather than getString means a numeric meta-data value is also
                    // accepted through toString.
                    Object channel = metaData.get("APPDATA_CHANNEL");
                    if (channel == null) {
                        DataSourceAppInfo.appChannel = null;
                    } else {
                        if (TextUtils.isEmpty(channel.toString())) {
                            AppDataLogUtils.logError("AppUtil", "Can not read APPDATA_CHANNEL meta-data from AndroidManifest.xml.");
                            DataSourceAppInfo.appChannel = null;
                        } else {
                            DataSourceAppInfo.appChannel = channel.toString().trim();
                        }
                    }
                }

            }
            item.setDatasource_app_channel(DataSourceAppInfo.appChannel);

            // 做个检查
            if (TextUtils.isEmpty(DataSourceAppInfo.appAndroidId)) {
                String androidID = Settings.Secure.getString(DataSourceAppInfo.context.getContentResolver(), "android_id");
                // An empty ANDROID_ID is replaced by fixed text. That text is non-empty, so it is
                // cached and never read again.
                DataSourceAppInfo.appAndroidId = TextUtils.isEmpty(androidID) ? "No permission" : androidID;
            }
            item.setDatasource_app_android_id(DataSourceAppInfo.appAndroidId);
        }

        item.setEvent_time(System.currentTimeMillis());// 事件时间(毫秒)
        item.setSeq_app(DeviceSeqHelper.nextIndex(mAppDataManager.context));// 应用内事件序号

        // A key already cached in AppContextHolder is reused. Otherwise system mode asks
        // SecretServiceConnector, and local mode records -1.
        if (AppContextHolder.isEncryptEnabled()) {// 已有秘钥时直接使用
            item.setStatus("usekey");
            item.setDk(AppContextHolder.cacheKey);
        } else {// 否则尝试获取秘钥
            if (AppGlobals.enabled) {
                SecretData secretData = SecretServiceConnector.getSecretData();

                if (secretData != null) {
                    AppContextHolder.encryptMode = secretData.getStatusCode();

                    // Only status code 1 stores the returned keys. Even then, the status becomes
                    // usekey only if isEncryptEnabled agrees.
                    if (secretData.getStatusCode() == 1) {
                        AppContextHolder.encryptKey = secretData.getSecretKey();
                        AppContextHolder.cacheKey = secretData.getDekSecretData();
                        if (AppContextHolder.isEncryptEnabled()) {
                            item.setStatus("usekey");
                            item.setDk(AppContextHolder.cacheKey);
                        } else {
                            item.setStatus(String.valueOf(AppContextHolder.encryptMode));
                        }
                    } else {
                        item.setStatus(String.valueOf(AppContextHolder.encryptMode));
                    }
                } else {// null指针
                    AppContextHolder.encryptMode = -1;
                    item.setStatus(String.valueOf(AppContextHolder.encryptMode));
                }
            } else {
                AppContextHolder.encryptMode = -1;
                item.setStatus(String.valueOf(AppContextHolder.encryptMode));
            }
        }

        // valid
        if (!item.valid()) {
            throw new IllegalStateException("data valid fail");
        }

        if (AppGlobals.enabled) {
            String jsonString = item.toJsonString();

            // 限制事件长度
            try {
                // The limit counts UTF-8 bytes, not characters. For example, 1500 three-byte
                // characters make 4500 bytes and are rejected.
                if (jsonString.getBytes("UTF-8").length > 4056) {
                    throw new IllegalStateException("event length exceed limit(" + 4056 + ")");
                }
            } catch (UnsupportedEncodingException e) {
                Log.e("appdata", "UnsupportedEncodingException");
            }


            // 发送给appdata
            Message msg = new Message();
            msg.what = 1;
            msg.obj = item;
            // Both modes send a Message with what set to 1 and the event as obj. System mode uses
            // dbBackupHandler and local mode uses localEventHandler.
            mAppDataManager.dbBackupHandler.sendMessage(msg);

        } else {
            // Local mode logs the full JSON before queueing, and no size limit applies on this
            // path.
            Log.e("appdata", item.toJsonString());
            Message msg = new Message();
            msg.what = 1;
            msg.obj = item;
            mAppDataManager.localEventHandler.sendMessage(msg);
        }

    }

    public static void setDebugMode(boolean logEnabled) {
        AppDataLogUtils.enabled = logEnabled;
    }

    public static void setExempt(boolean flag) {
        // Stored in started, which onEvent reads only to let events through in factory mode.
        mAppDataManager.started = flag;
    }

    public static void setLogType(String logtype) {
        // The default logtype for events that have none. It must also be a key in logTypeIndexMap,
        // or onEvent throws.
        mAppDataManager.sourceName = logtype;
    }

    public static String getSDKVersion() {
        return "NewAppData_1.2.06";
    }

}
