/*
 * Static entry point for in-app analytics, where most methods forward to one shared
 * AppDataAgentController or to ConfigUtil and CommonUtil. Custom events pass through onEvent to
 * the controller's uploader unless factory mode drops them, and setExempt lifts that drop.
 * onResume and onPause must be called in pairs from the same screen: onResume stores a
 * page-tracking AppEvent on the controller, and onPause stamps its end time and saves it. The
 * server setters choose the endpoint that getServerUrl later returns, and the initialize and
 * upload calls trigger the controller's upload of the day's data.
 */
package com.zenlalio.appdata;

import android.content.Context;

import com.zenlalio.appdata.common.AppDataLog;
import com.zenlalio.appdata.common.CommonUtil;
import com.zenlalio.appdata.common.ConfigUtil;
import com.zenlalio.appdata.common.JsonArrayUtil;
import com.zenlalio.appdata.object.AppEvent;
import com.zenlalio.appdata.object.BaseEvent;

/**
 * 手机应用内行为统计到。
 * 
 */
public class AppDataAgent
{
    /** 上传策略。 */
    /**
     * 实时上传。
     */
    public static final int UPLOAD_POLICY_REALTIME          = 0;
    /**
     * 批量上传。
     */
    public static final int UPLOAD_POLICY_BATCH             = 1;
    /**
     * WiFi下批量上传。
     */
    public static final int UPLOAD_POLICY_WIFI_ONLY         = 2;
    /**
     * 间隔上传。
     */
    public static final int UPLOAD_POLICY_INTERVAL          = 3;
    /**
     * 初始化时上传。
     */
    public static final int UPLOAD_POLICY_WHILE_INITIALIZE  = 4;



    /**
     * 混合策略。
     */
    public static final int UPLOAD_POLICY_MIX = 5;

    /**
     * 默认策略。
     * 
     * <b>默认策略即为实时上传策略 。</b>
     */
    public static final int UPLOAD_POLICY_DEFAULT = 0;

    /**
     * Lists each distinct policy constant once; UPLOAD_POLICY_DEFAULT is 0, the same as
     * UPLOAD_POLICY_REALTIME, so it has no entry of its own.
     */
    private final static int[] uploadPolicyValues = {
        UPLOAD_POLICY_REALTIME,
        UPLOAD_POLICY_BATCH,
        UPLOAD_POLICY_WIFI_ONLY,
        UPLOAD_POLICY_INTERVAL,
        UPLOAD_POLICY_WHILE_INITIALIZE,
        UPLOAD_POLICY_MIX,
    };


    /**
     * The single controller shared by all static methods; it holds the uploader, the exemption
     * flag and the page event left open between onResume and onPause.
     */
    private static final AppDataAgentController
                            controller = new AppDataAgentController();

    /**
     * 初始化操作。
     * <b>此函数为客户端SDK初始化时执行的操作，</b><br>
     * <b>一般在应用程序的onCreate()函数中调用。</b>
     * @param context 上下文。
     */
    public static void Initialize(final Context context)
    {
    	// Makes the same call as Uninitialize and onUploadTodayData; it sets no app key or secret,
    	// which initSDK does.
    	controller.uploadTodayData(context);
    }

    /**
     * 程序退出时程序内部记录操作。
     * @param context 上下文。
     */
    public static void Uninitialize(final Context context)
    {
    	controller.uploadTodayData(context);
    }

    /**
     * 立即将数据库中的数据发送到服务器。
     * 
     * @param context 上下文。
     */
    public static void flushImmediately(final Context context)
    {
        controller.uploader.flush(context);
    }

    /**
     * 获取客户端标识。
     * 
     * @param context 上下文。
     * @return 客户端标识。
     */
    public static String getClientId(final Context context)
    {
        // Comes from getDeviceId2, a separate call from the one getImei uses.
        return CommonUtil.getDeviceId2(context);
    }

    /**
     * 获取手机IMEI。
     * 
     * @param context 上下文。
     * @return 手机的IMEI。
     */
    public static String getImei(final Context context)
    {
        return CommonUtil.getImei(context);
    }

    /**
     * 获取SDK版本号。
     * 
     * @return SDK版本号。
     */
    public static String getSDKVersion()
    {
        return "1.5.5_direct";
    }

    /**
     * 获取地址。
     * 
     * @param context 上下文。
     * @return 地址。
     */
    public static String getServerUrl(final Context context)
    {
        return ConfigUtil.getBizUrl(context);
    }

    /**
     * 初始化操作。
     * @param context 上下文。
     */
    public static void initSDK(final Context context) {
        // Delegates with a null app key and secret.
        AppDataAgent.initSDK(context,null,null);
    }

    /**
     * 初始化操作。
     * @param context 上下文。
     */
    public static void initSDK(final Context context,String appKey,String appSecret) {
        controller.initSdk(context,appKey,appSecret);
    }

    public static void initSDK(final Context context,String appKey,String appSecret,String channel) {
        // Unlike the three-argument overload, this calls initSdkIfAbsent instead of initSdk.
        controller.initSdkIfAbsent(context,appKey,appSecret);
    }

    /**
     * 记录事件。
     * 
     * @param context 上下文
     * @param event 事件对象。
     */
    public static void onEvent(final Context context, BaseEvent event)
    {
        // null check , when post null , do nothing .
        if (null == event) {
            return;
        }

        JsonArrayUtil.wrapInArray(event.toJsonObject());

    		// An event is dropped only when factory mode is on and sending is false: in factory
    		// mode with sending false it is dropped, with setExempt(true) it is saved, and outside
    		// factory mode it is always saved.
    		if (AppDataAgentController.isFactoryMode() && !controller.sending) {
                AppDataLog.trace("AppDataAgentController",  "factory mode, drop event!");
                return;
            }
	        controller.uploader.saveEvent(context, event);
    }

    /**
     * 程序退出时调用。
     * <b>适用于对程序从开启到关闭时间内所有事件执行过程记录。</b><br>
     * @param context 上下文。
     */
    public static void onPause(final Context context)
    {
	    // onPause without a preceding onResume, or a second onPause, finds no open page event and
	    // only logs.
	    if (controller.appEvent == null) {
	        AppDataLog.logError("AppDataAgentController", "Illegal state on calling onPause(), " +
	                    "no recent activity started.");
	        return;
	    }

	    String key1 = controller.appEvent.getPackageName();
	    String key2 = context.getClass().getName();
	    // The open event is saved only when the pausing context's class name equals the value the
	    // event returns from getPackageName; for example, onResume from one activity followed by
	    // onPause from another logs a mismatch and saves nothing.
	    if (!key2.equals(key1)) {
	        AppDataLog.logError("AppDataAgentController", "Current class " + key2 + " does not match early one " +
	                    key1);
	    } else {
	        controller.appEvent.setEndTime(System.currentTimeMillis());
	        controller.uploader.saveEvent(context, controller.appEvent);
	    }

	    // Cleared on both branches so that the next onResume starts a fresh page event.
	    controller.appEvent = null;
    }

    /**
     * 程序启动时调用。
     * <b>适用于对程序从开启到关闭时间内所有事件执行过程记录。</b><br>
     * @param context 上下文。
     */
    public static void onResume(final Context context)
    {
        // A page event still open from an earlier onResume is logged and discarded without being
        // saved, so only the new page is tracked.
        if (null != controller.appEvent) {
            AppDataLog.logError("AppDataAgentController", "Illegal state on calling onResume(), "
                        + "recent activity did not call onPaused:"
                        + controller.appEvent.getPackageName());
            controller.appEvent = null;
        }
        // The start time is stamped after construction; the end time comes from onPause.
        controller.appEvent = new AppEvent(context,"EventType.PAGE_TRACK");
        controller.appEvent.setStartTime(System.currentTimeMillis());
    }

    /**
     * 上传当天记录的用户数据。
     */
    public static void onUploadTodayData(final Context context) {
        controller.uploadTodayData(context);
    }

    /**
     * 设置debug模式。
     * 
     * @param mode <b>true</b>为Debug模式，<b>false</b>为release模式。
     */
    public static void setDebugMode(final boolean mode)
    {
        AppDataAgentController.setDebugMode(mode);
    }

    /**
     * 内部开发测试环境。
     * 
     * @param context 上下。
     */
    public static void setDevServer(final Context context)
    {
        // Each server setter writes through ConfigUtil, and getServerUrl reads the choice back
        // through ConfigUtil.getBizUrl.
        ConfigUtil.setBizUrlDev(context);
    }

    /**
     * 设置豁免标记。
     *
     * 工厂模式下未设置豁免时，事件会被直接丢弃。
     *
     * @param sending 是否豁免
     */
    public static void setExempt(boolean sending) {
        // onEvent reads this on every call, so a change affects only events logged afterwards.
        controller.sending = sending;
    }

    /**
     * 灰度环境。
     * 
     * @param context 上下。
     */
    public static void setGaryServer(final Context context)
    {
        ConfigUtil.setBizUrlGray(context);
    }

    public static void setLocation(double logitude, double latitude)
    {
    }

    /**
     * 正式对外服务器。
     * 
     * @param context 上下。
     */
    public static void setOffcialServer(final Context context)
    {
        ConfigUtil.setBizUrlProduction(context);
    }

    /**
     * 内部开发测试环境。
     * 
     * @param context 上下。
     */
    public static void setTestServer(final Context context)
    {
        ConfigUtil.setBizUrlLocal(context);
    }

    

    /**
     * 设置用户数据。
     * 
     * @param userNumber 用户标识。
     * @param userName 用户显示名。
     */
    public static void setUserInfo(final Context context, final long userNumber, final String userName)
    {
        // Stored through a static controller method, not through the shared controller instance.
        AppDataAgentController.setUserId(context, userNumber, userName);
    }
}
