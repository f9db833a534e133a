package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;

import com.ipaynow.plugin.manager.route.dto.RequestParams;

/**
 * The payment plugin's process-wide state: the init, the merchant's loading view and result
 * receiver, the parameters of the running payment and the results of the environment checks.
 * Checks that passed once (main thread, permissions, device info, native library) stay cached;
 * clearAll drops what belongs to one payment.
 */
public final class SdkState {
    /**
     * One instance per process, created eagerly. Its fields have no locking.
     */
    private static final SdkState INSTANCE = new SdkState();

    /**
     * Held by the process-wide singleton until onActivityDestroy clears it.
     */
    private Context context;
    private boolean inited;
    private boolean pluginStarted;
    private XzLoading mhtLoading;
    private PayResultReceiver merchantCallResultReceive;
    private Activity merchantCallResultActivity;
    private int miniProgramEnvFlag;
    /**
     * The only field that defaults to true; every other flag starts false, 0 or null.
     */
    private boolean checkClient = true;
    private int innerActivityTheme;
    private int payMethodActivityTheme;
    /**
     * mainThread, addAllPermission, soLibraryLoaded and deviceInfo are never reset by clearAll or
     * onActivityDestroy; only their setters change them.
     */
    private boolean mainThread;
    private boolean addAllPermission;
    private boolean soLibraryLoaded;
    private String deviceInfo;
    private RequestParams requestParams;
    private String apiVersion;
    /**
     * These app-check flags are reset to false by clearAll, so they hold only for the payment they
     * were set for.
     */
    private boolean wechatInstalled;
    private boolean wechatPaySupportVersion;
    private boolean wechatPluginPaySupportVersion;
    private boolean qqPayInstalled;
    private boolean qqPaySupportVersion;

    private SdkState() {
    }

    public static SdkState getInstance() {
        return INSTANCE;
    }

    /**
     * Leaves context, inited, the loading view, the result receiver, the themes and the env flag
     * as they are.
     */
    public void clearAll() {
        requestParams = null;
        apiVersion = null;
        wechatInstalled = false;
        wechatPaySupportVersion = false;
        wechatPluginPaySupportVersion = false;
        qqPayInstalled = false;
        qqPaySupportVersion = false;
    }

    /**
     * Drops the context and activity so the singleton no longer refers to a destroyed screen. The
     * result receiver and the loading view are kept.
     */
    public void onActivityDestroy() {
        context = null;
        merchantCallResultActivity = null;
        pluginStarted = false;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isInited() {
        return inited;
    }

    public void setInitedFlag(boolean inited) {
        this.inited = inited;
    }


    public void setPluginStarted(boolean pluginStarted) {
        this.pluginStarted = pluginStarted;
    }


    public void setMhtLoading(XzLoading mhtLoading) {
        this.mhtLoading = mhtLoading;
    }

    public PayResultReceiver getMerchantCallResultReceive() {
        return merchantCallResultReceive;
    }

    public void setMerchantCallResultReceive(PayResultReceiver receiver) {
        this.merchantCallResultReceive = receiver;
    }


    public void setMerchantCallResultActivity(Activity activity) {
        this.merchantCallResultActivity = activity;
    }

    public void setMiniProgramEnvFlag(int mode) {
        this.miniProgramEnvFlag = mode;
    }

    public boolean isCheckClient() {
        return checkClient;
    }

    public void setCheckClient(boolean checkClient) {
        this.checkClient = checkClient;
    }

    public void setInnerActivityTheme(int theme) {
        this.innerActivityTheme = theme;
    }

    public void setPayMethodActivityTheme(int theme) {
        this.payMethodActivityTheme = theme;
    }

    public boolean isMainThread() {
        return mainThread;
    }

    public void setMainThreadFlag(boolean mainThread) {
        this.mainThread = mainThread;
    }

    public boolean isAddAllPermission() {
        return addAllPermission;
    }

    public void setAddAllPermissionFlag(boolean addAllPermission) {
        this.addAllPermission = addAllPermission;
    }

    public boolean isSoLibraryLoaded() {
        return soLibraryLoaded;
    }

    public void setSoLibraryLoaded(boolean soLibraryLoaded) {
        this.soLibraryLoaded = soLibraryLoaded;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }


    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setWechatInstalledFlag(boolean installed) {
        this.wechatInstalled = installed;
    }

    public void setWechatPaySupportVersionFlag(boolean supported) {
        this.wechatPaySupportVersion = supported;
    }

    public void setWechatPluginPaySupportVersionFlag(boolean supported) {
        this.wechatPluginPaySupportVersion = supported;
    }

    public void setQqPayInstalledFlag(boolean installed) {
        this.qqPayInstalled = installed;
    }

    public void setQqPaySupportVersionFlag(boolean supported) {
        this.qqPaySupportVersion = supported;
    }
}
