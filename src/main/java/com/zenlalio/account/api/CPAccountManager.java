/*
 * Lets a client app obtain and cache a service token for its user, either from the installed
 * system account app or through a local login that the host starts. getServiceToken first reads
 * SharedPreferences cache keys for the current user type. On a miss it either asks the host to
 * start local login or launches the account app's auth activity with request code 6408. That
 * result opens an authorization dialog, and confirming it launches a second request (6409) for the
 * token. The host activity must pass its activity results to onCPActivityResult, which sends each
 * outcome to the stored listener and caches successful tokens; a separate mall token flow (6417)
 * and a server logout that clears cached tokens use the same instance state.
 */
package com.zenlalio.account.api;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenlalio.account.bean.AuthorizationCode;
import com.zenlalio.account.bean.CPAppInfos;
import com.zenlalio.account.common.info.InfoFactory;
import com.zenlalio.account.net.BaseApi;
import com.zenlalio.account.net.CPNetUtil;
import com.zenlalio.account.utils.ActivityHelper;
import com.zenlalio.account.utils.AppUtils;
import com.zenlalio.account.utils.GsonUtils;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.account.utils.SPUtils;
import com.zenlalio.account.utils.UIUtils;
import com.zenlalio.account.view.authorization.AccountAuthorizationDialog;
import com.zenlalio.sdk.common.statistics.AppSdkStatisticsManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * CP接入AccountSDK 接口类
 */
public class CPAccountManager implements CPAccountInterface {
    /**
     * Passed as mServiceId to the auth activity for the normal token flow and set on the
     * statistics manager at each getServiceToken call; the mall flow sends the fixed id "mall"
     * instead.
     */
    private final String mServiceId;
    private final Activity mActivity;
    /**
     * Stored by getServiceToken and read later by returnSuccessData, returnErrorData and
     * returnCancel; while it is null those results reach no caller, and each later getServiceToken
     * call replaces it.
     */
    private CPOnResultListener mOnResultListener;
    /**
     * Kept apart from mOnResultListener so a mall request and a normal token request do not
     * overwrite each other's callback; it is used by the 6417 success branch and by the launch
     * failure in getMallServiceTokenFromSystem.
     */
    private CPOnResultListener mMallOnResultListener;
    // 默认为系统用户
    private boolean isSystemUser = true;
    /**
     * Every setter writes isLocal and isSystemUser as opposites, and they start as false and true,
     * so exactly one is set at any time; it decides which cache keys are read and written.
     */
    private boolean isLocal = false;
    /**
     * Debounce window in milliseconds, compared with differences of System.currentTimeMillis()
     * values.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    // 防抖处理
    private long lastCallTokenApiTime = 0;
    // 防抖处理
    private long lastCallMallTokenApiTime = 0;
    // loginOut接口是否还在请求
    private boolean isLoginOutApiCall = false;

    /**
     * Replaced each time step 1 succeeds and the dialog is shown; until then it is null, so every
     * use checks for null, and later results use it to show progress or an error message.
     */
    private AccountAuthorizationDialog mAccountAuthorizationDialog;


    /**
     * Optional host hook; when it is null, startLocalLoginView only dismisses the dialog and logs,
     * so no local login starts.
     */
    private LocalLoginListener mLocalLoginListener;

    public void setLocalLoginListener(LocalLoginListener localLoginListener) {
        this.mLocalLoginListener = localLoginListener;
    }


    /**
     * Implemented by the host to show its own local login; isGameSdk is read from CPAccountConfig
     * at the moment of the call.
     */
    public interface LocalLoginListener {
        void startLocalLogin(boolean isGameSdk);
    }

    private static final String TAG = "CPAccountManager";

    /**
     * Private so instances come only from createAccountManager, which checks both arguments first.
     */
    private CPAccountManager(Activity activity, String serviceId) {
        this.mActivity = activity;
        this.mServiceId = serviceId;
        int pid = android.os.Process.myPid();
        int tid = android.os.Process.myTid();
        LogUtils.info(TAG, "CPAccountManager: activity=" + this.mActivity + "pid=" + pid + " tid=" + tid + " serviceId=" + serviceId + " init ...");
    }


    /**
     * Returns a new instance on every call, not a shared one; synchronized only serialises
     * creation. A null activity or an empty serviceId (null or length 0) throws
     * NullPointerException before anything is built.
     */
    public synchronized static CPAccountManager createAccountManager(Activity activity, String serviceId) {
        LogUtils.info(TAG, "get()  -- start");
        if (activity == null) {
            throw new NullPointerException("createAccountManager: activity is empty");
        }
        if (TextUtils.isEmpty(serviceId)) {
            throw new NullPointerException("createAccountManager: serviceId is empty");
        }
        CPAccountManager objectRefUtil = new CPAccountManager(activity, serviceId);
        LogUtils.info(TAG, "get()  -- end");
        return objectRefUtil;
    }

    /**
     * The && short-circuits: if clearing the system keys fails, the local keys are left untouched
     * and false is returned.
     */
    @Override
    public boolean clearCacheAllToken() {
        return clearCacheSystemToken() && clearCacheLocalToken();
    }

    @Override
    public boolean clearCacheLocalToken() {
        // Removes the three local cache keys that getSPCPServiceInfo and returnSuccessData use;
        // any exception from the preferences wrapper is caught and reported as false.
        try {
            SPUtils.getInstance().remove("key_local_cp_user_tel");
            SPUtils.getInstance().remove("key_local_cp_coolId");
            SPUtils.getInstance().remove("key_local_cp_service_token");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public boolean clearCacheSystemToken() {
        try {
            SPUtils.getInstance().remove("key_system_cp_user_tel");
            SPUtils.getInstance().remove("key_system_cp_coolId");
            SPUtils.getInstance().remove("key_system_cp_service_token");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Treats the argument as JSON and maps it onto CPUserInfo. A null or empty string gives null
     * without parsing, and an exception while parsing is caught and also gives null, so callers
     * must null-check.
     */
    @Override
    public CPUserInfo getCPUserInfo(String CPServiceToken) {
        CPUserInfo userInfo;
        try {
            LogUtils.info(TAG, "getCPUserInfo:" + CPServiceToken);
            if (!TextUtils.isEmpty(CPServiceToken)) {
                userInfo = GsonUtils.fromJson(CPServiceToken, CPUserInfo.class);
                LogUtils.info(TAG, "getCPUserInfo: userInfo=" + userInfo);
            } else {
                userInfo = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            userInfo = null;
        }
        return userInfo;
    }


    /**
     * 获取商城 serviceToken，入参非空校验，仅支持系统用户
     *
     * @param onResultListener 结果回调
     */
    @Override
    public void getMallServiceToken(CPOnResultListener onResultListener) {
        if (onResultListener == null) {
            throw new IllegalArgumentException("getMallServiceToken: onResultListener is empty, wrong params");
        }
        // Example: with the last accepted call at 5000 ms, a call at 5600 gives 600 < 1000 and is
        // rejected without moving the timestamp, while a call at 6000 gives 1000 and is accepted.
        // The first call compares against 0, so it passes.
        long time = System.currentTimeMillis();
        if (time - lastCallMallTokenApiTime < MIN_CLICK_DELAY_TIME) {
            LogUtils.info(TAG, "getMallServiceToken: call time < 1000");
            // A rejected call still reaches the caller, synchronously through onError, instead of
            // being dropped.
            CPErrInfo cpErrInfo = InfoFactory.getInstance().createCallApiTooOften();
            onResultListener.onError(cpErrInfo);
            return;
        } else {
            lastCallMallTokenApiTime = time;
        }
        // 当前用户是本地用户
        if (!isSystemUser) {
            // Unlike the debounce case, a local user makes this throw instead of calling onError,
            // and the debounce timestamp has already been moved by then.
            LogUtils.info(TAG, "getMallServiceToken: 此接口不支持本地登录类型");
            throw new IllegalArgumentException("getMallServiceToken: this api not support local type");
        }
        // Stored before the launch. The result comes back later through onCPActivityResult with
        // request code 6417, which reads this field.
        this.mMallOnResultListener = onResultListener;
        // 系统用户去system获取ServiceToken
        getMallServiceTokenFromSystem();
    }

    /**
     * 获取 serviceToken，入参非空校验，优先使用缓存
     *
     * @param onResultListener 结果回调
     */
    @Override
    public void getServiceToken(CPOnResultListener onResultListener) {
        if (onResultListener == null) {
            throw new IllegalArgumentException("getServiceToken: onResultListener is empty, wrong params");
        }
        long time = System.currentTimeMillis();
        if (time - lastCallTokenApiTime < MIN_CLICK_DELAY_TIME) {
            LogUtils.info(TAG, "getServiceToken: call time < 1000");
            CPErrInfo cpErrInfo = InfoFactory.getInstance().createCallApiTooOften();
            onResultListener.onError(cpErrInfo);
            return;
        } else {
            lastCallTokenApiTime = time;
        }
        // The service id is set before the start event, and the success, fail and cancel events
        // reported later in this class follow it.
        AppSdkStatisticsManager.getInstance().setServiceId(this.mServiceId);
        AppSdkStatisticsManager.getInstance().reportAppTokenStartEvent();



        // 查下是否已有相关的缓存值
        CPServiceInfo cpServiceInfo = getSPCPServiceInfo();
        // A cache hit needs all three values stored for the current user type; only then is
        // onResult called synchronously, with no activity launched.
        if (cpServiceInfo == null) {
            // Because the two flags are always opposite, exactly one of these branches runs on a
            // miss. Neither gives a result here; later results go to the listener stored below.
            if (isLocal) {
                startLocalLoginView();
            }
            if (isSystemUser) {
                // 系统用户去system获取ServiceToken
                getAppAuthCodeFromSystem();
            }
        } else {
            AppSdkStatisticsManager.getInstance().reportAppTokenSuccEvent();
            onResultListener.onResult(cpServiceInfo);
        }

        // Stored after the branches above but before any asynchronous activity result can arrive;
        // in the cache-hit case it is stored even though the caller already has its result.
        this.mOnResultListener = onResultListener;
    }

    @Override
    public boolean isUserForLocal() {
        return isLocal;
    }

    @Override
    public boolean isUserForSystem() {
        return isSystemUser;
    }


    /**
     * Switching to local also makes later cache reads, cache writes and loginOut use the local
     * keys.
     */
    @Override
    public boolean setCPUserForLocal() {
        isLocal = true;
        isSystemUser = false;
        return true;
    }

    @Override
    public boolean setCPUserForSystem() {
        // Falls back to local when the account app check fails, so the return value tells the
        // caller which type was selected; the mode changes either way.
        if (ActivityHelper.getInstance().isAccountAppSatisfy()) {
            isSystemUser = true;
            isLocal = false;
        } else {
            isSystemUser = false;
            isLocal = true;
        }
        return isSystemUser;
    }

    @Override
    public void loginOut(final CPOnLoginOutListener onLoginOutListener) {
        // Set while a logout request is in flight; a call during that time returns at once and its
        // listener never receives a callback.
        if (isLoginOutApiCall) {
            return;
        }
        // Only the current type's token is sent, since the flags are opposite. If no token is
        // cached, no request is made and the listener gets no callback.
        if (isUserForSystem()) {
            String systemServiceToken = SPUtils.getInstance().getString("key_system_cp_service_token", "");
            if (!TextUtils.isEmpty(systemServiceToken)) {
                logoutFromServer(systemServiceToken, onLoginOutListener);
            }
        }
        if (isUserForLocal()) {
            String localServiceToken = SPUtils.getInstance().getString("key_local_cp_service_token", "");
            if (!TextUtils.isEmpty(localServiceToken)) {
                logoutFromServer(localServiceToken, onLoginOutListener);
            }
        }
    }

    @Override
    public void onCPActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.info(TAG, "onCPActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
        // 6406 is the local login result, 6408 step 1 (authorization code), 6409 step 2 (service
        // token) and 6417 the mall token; any other request code is ignored.
        boolean activityResult = (requestCode == 6406 ||
                requestCode == 6408 ||
                requestCode == 6409 ||
                requestCode == 6417);
        if (activityResult) {
            // 授权返回码
            switch (resultCode) {

                // Only result code 6407 is handled; inside it returnCode 0 means success, -2
                // cancel, and anything else an error, including the default -1 when the extra is
                // absent.
                case 6407: {
                    int returnCode = data.getIntExtra("returnCode", -1);
                    String returnMsg = data.getStringExtra("returnMsg");
                    LogUtils.info(TAG, "onCPActivityResult: returnCode=" + returnCode + " returnMsg=" + returnMsg);
                    if (returnCode == 0) {
                        // 成功
                        String pkgName = data.getStringExtra("packageName");
                        LogUtils.info(TAG, "onCPActivityResult: OK packageName=" + pkgName);
                        // The CPServiceInfo goes to returnSuccessData, which caches it under the
                        // current type's keys before notifying the listener.
                        if (requestCode == 6406) {
                            LogUtils.info(TAG, "onCPActivityResult: OK local login");
                            CPServiceInfo serviceInfo = (CPServiceInfo) data.getParcelableExtra("CPServiceInfo");
                            if (serviceInfo != null) {
                                LogUtils.info(TAG, "onCPActivityResult: OK localServiceInfo=" + serviceInfo);
                                dismissAccountAuthorizationDialog();
                                returnSuccessData(serviceInfo);
                            } else {
                                LogUtils.info(TAG, "onCPActivityResult: OK local login error serviceInfo is empty");
                                CPErrInfo cpErrInfo = InfoFactory.getInstance().createParamErrInfo();
                                returnErrorData(cpErrInfo);
                            }
                        } else if (requestCode == 6408) {

                            // A result whose packageName extra is not this app's is dropped with
                            // no callback, so a reply for another app cannot complete this
                            // request.
                            String packageName = AppUtils.getAppPackageName();
                            if (!TextUtils.equals(pkgName, packageName)) {
                                return;
                            }
                            // 跳转系统登录界面，且有授权码，step1
                            String codeStr = data.getStringExtra("mAuthorizationCode");
                            LogUtils.info(TAG, "onCPActivityResult: OK process 1 codeStr=" + codeStr);
                            // The code arrives as a JSON string and is shown to the user only when
                            // its own package name also matches this app; otherwise a parameter
                            // error is returned.
                            AuthorizationCode mAuthorizationCode = GsonUtils.fromJson(codeStr, AuthorizationCode.class);

                            String userTel = data.getStringExtra("mUserTel");
                            String mHeadImagePath = data.getStringExtra("imageUrl");
                            if (mAuthorizationCode != null) {
                                LogUtils.info(TAG, "onCPActivityResult: OK mAuthorizationCode=" + mAuthorizationCode);
                                if (TextUtils.equals(packageName, mAuthorizationCode.getPackageName())) {
                                    showAccountAuthorizationDialog(mAuthorizationCode, userTel, mHeadImagePath);
                                } else {
                                    LogUtils.info(TAG, "onCPActivityResult: OK packageName do not match");
                                    CPErrInfo cpErrInfo = InfoFactory.getInstance().createParamErrInfo();
                                    returnErrorData(cpErrInfo);
                                }

                            } else {
                                // Step 1 may return a token directly instead of a code; then no
                                // dialog is shown and the token is cached and delivered at once.
                                LogUtils.info(TAG, "onCPActivityResult: OK mAuthorizationCode is empty, check ServiceInfo");
                                CPServiceInfo serviceInfo = (CPServiceInfo) data.getParcelableExtra("CPServiceInfo");
                                if (serviceInfo != null) {
                                    LogUtils.info(TAG, "onCPActivityResult: OK authServiceInfo=" + serviceInfo);
                                    returnSuccessData(serviceInfo);
                                } else {
                                    LogUtils.info(TAG, "onCPActivityResult: OK authServiceInfo is empty");
                                    CPErrInfo cpErrInfo = InfoFactory.getInstance().createParamErrInfo();
                                    returnErrorData(cpErrInfo);
                                }

                            }
                        } else if (requestCode == 6409) {

                            // Same package check as step 1, applied before the token is read.
                            String packageName = AppUtils.getAppPackageName();
                            if (!TextUtils.equals(pkgName, packageName)) {
                                return;
                            }

                            CPServiceInfo serviceInfo = (CPServiceInfo) data.getParcelableExtra("CPServiceInfo");
                            LogUtils.info(TAG, "onCPActivityResult: OK process 2 serviceInfo=" + serviceInfo);
                            if (serviceInfo != null) {
                                dismissAccountAuthorizationDialog();
                                returnSuccessData(serviceInfo);
                            } else {
                                CPErrInfo cpErrInfo = InfoFactory.getInstance().createParamErrInfo();
                                // On a missing token the dialog stays open with the error text
                                // shown, and the error is also sent to the listener.
                                if (mAccountAuthorizationDialog != null) {
                                    mAccountAuthorizationDialog.setErrorVisibility(View.VISIBLE, cpErrInfo.getMsg());
                                }
                                LogUtils.info(TAG, "onCPActivityResult: OK serviceInfo is empty");
                                returnErrorData(cpErrInfo);
                            }
                        } else if (requestCode == 6417) {
                            // 商城 serviceToken
                            if (!TextUtils.equals(pkgName, AppUtils.getAppPackageName())) {
                                return;
                            }
                            // The mall result goes straight to its own listener, with no caching
                            // and no statistics; it is ignored if the activity is finishing or no
                            // mall request set a listener.
                            if (mMallOnResultListener == null || mActivity.isFinishing()) {
                                return;
                            }
                            CPServiceInfo serviceInfo = (CPServiceInfo) data.getParcelableExtra("CPServiceInfo");
                            if (serviceInfo != null) {
                                LogUtils.info(TAG, "onCPActivityResult: mall OK authServiceInfo=" + serviceInfo);
                                mMallOnResultListener.onResult(serviceInfo);
                            } else {
                                CPErrInfo cpErrInfo = InfoFactory.getInstance().createParamErrInfo();
                                LogUtils.info(TAG, "onCPActivityResult: mall OK authServiceInfo is empty");
                                mMallOnResultListener.onError(cpErrInfo);
                            }
                        }
                    } else if (returnCode == -2) {
                        // 取消
                        LogUtils.info(TAG, "onCPActivityResult: CANCEL");
                        // Progress is hidden and the message shown only when the dialog is on
                        // screen; returnCancel is called either way.
                        if (mAccountAuthorizationDialog != null && mAccountAuthorizationDialog.isVisible()) {
                            mAccountAuthorizationDialog.setProgressVisibility(View.INVISIBLE);
                            mAccountAuthorizationDialog.setErrorVisibility(View.VISIBLE, returnMsg);
                        }
                        returnCancel();
                    } else {
                        // 其他错误
                        String errCode = data.getStringExtra("errCode");
                        LogUtils.info(TAG, "onCPActivityResult: ERROR errCode=" + errCode);

                        if (mAccountAuthorizationDialog != null && mAccountAuthorizationDialog.isVisible()) {
                            mAccountAuthorizationDialog.setProgressVisibility(View.INVISIBLE);
                            mAccountAuthorizationDialog.setErrorVisibility(View.VISIBLE, returnMsg);
                        }
                        // The error extra is a string code paired with returnMsg; returnErrorData
                        // derives the statistics fail type from that code.
                        CPErrInfo cpErrInfo = InfoFactory.getInstance().createErrInfo(errCode, returnMsg);
                        returnErrorData(cpErrInfo);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    }


    /**
     * Does nothing when no dialog has been shown; called on each successful token path from the
     * dialog flow and before local login starts.
     */
    private void dismissAccountAuthorizationDialog() {
        if (mAccountAuthorizationDialog != null) {
            // 提前取消点击监听，正常交互里不会回调用监听方法
            mAccountAuthorizationDialog.setIsOnCancel(false);
            mAccountAuthorizationDialog.setErrorVisibility(View.INVISIBLE, "");
            mAccountAuthorizationDialog.dismiss();
        }
    }


    /**
     * Builds a CPServiceInfo from the cache keys of the current user type. Example: token and
     * coolId stored but an empty phone number gives null, which getServiceToken treats as a miss
     * and starts a login flow.
     */
    private CPServiceInfo getSPCPServiceInfo() {
        String userTel;
        String coolId;
        String serviceToken;

        if (isLocal) {
            userTel = SPUtils.getInstance().getString("key_local_cp_user_tel", "");
            coolId = SPUtils.getInstance().getString("key_local_cp_coolId", "");
            serviceToken = SPUtils.getInstance().getString("key_local_cp_service_token", "");
        } else if (isSystemUser) {
            userTel = SPUtils.getInstance().getString("key_system_cp_user_tel", "");
            coolId = SPUtils.getInstance().getString("key_system_cp_coolId", "");
            serviceToken = SPUtils.getInstance().getString("key_system_cp_service_token", "");
        } else {
            coolId = "";
            userTel = "";
            serviceToken = "";
        }
        CPServiceInfo serviceInfoData;
        if (!TextUtils.isEmpty(coolId) && !TextUtils.isEmpty(serviceToken) && !TextUtils.isEmpty(userTel)) {
            serviceInfoData = new CPServiceInfo();
            serviceInfoData.setUserTel(userTel);
            serviceInfoData.setCoolId(coolId);
            serviceInfoData.setServiceToken(serviceToken);
        } else {
            serviceInfoData = null;
        }
        return serviceInfoData;
    }


    /**
     * Each call creates a new dialog and replaces the field; its callbacks send the user's choice
     * back into this manager.
     */
    private void showAccountAuthorizationDialog(AuthorizationCode mAuthorizationCode, String userTel, String mHeadImagePath) {
        FragmentManager fm = mActivity.getFragmentManager();
        mAccountAuthorizationDialog = AccountAuthorizationDialog.newInstance(
                mAuthorizationCode, userTel, mHeadImagePath, new AccountAuthorizationDialog.OnChooseListener() {
                    @Override
                    public void onHeadImageClick() {
                    }

                    @Override
                    public void onSwitchAccountClick() {
                        // Switching account leaves the system flow: the mode becomes local, so a
                        // later success is cached under the local keys, and startLocalLoginView
                        // dismisses this dialog.
                        setCPUserForLocal();
                        startLocalLoginView();
                    }

                    @Override
                    public void onAuthorLoginClick(AuthorizationCode mAuthorizationCode) {
                        // Progress is shown and any old error hidden before step 2 launches; the
                        // cancel and error branches of onCPActivityResult hide the progress again.
                        mAccountAuthorizationDialog.setProgressVisibility(View.VISIBLE);
                        mAccountAuthorizationDialog.setErrorVisibility(View.INVISIBLE, "");
                        getServiceTokenFromSystem(mAuthorizationCode);
                    }

                    @Override
                    public void onAuthorCancel() {
                        returnCancel();
                    }
                });


        /*
         * 点击取消行为属于是CP层的alertDialog交互，需要走接口定义的回调方法
         */
        mAccountAuthorizationDialog.setIsOnCancel(true);
        // The dialog opens with progress hidden and is shown through UIUtils under a fixed tag.
        mAccountAuthorizationDialog.setProgressVisibility(View.INVISIBLE);
        UIUtils.showDialogFragment(fm, mAccountAuthorizationDialog, "AccountAuthorizationDialog");
    }


    /**
     * Reached from the account switch, from a missing or unlaunchable account app, and on a local
     * user's cache miss; the dialog is dismissed first.
     */
    private void startLocalLoginView() {
        LogUtils.info(TAG, "startLocalLoginView: start local login");
        dismissAccountAuthorizationDialog();
        if (mLocalLoginListener != null) {
            mLocalLoginListener.startLocalLogin(CPAccountConfig.getInstance().isGameSdk());
        }

    }


    /*
     * 跳转到系统获取 sysServiceToken
     */
    private void getServiceTokenFromSystem(AuthorizationCode mAuthorizationCode) {
        // Step 2 of the system flow, passing the step 1 code back as JSON; when the running app is
        // the account app itself, nothing is launched and no callback is made.
        String pkgName = AppUtils.getAppPackageName();

        if (!pkgName.equals("com.zenlalio.android.account")) {
            CPAppInfos cpAppInfos = AppUtils.getAppInfos();
            Bundle bundle = new Bundle();
            bundle.putInt("mProcessCode", 2);// 第2步，传授权码，跳转到模块目标Activity
            bundle.putString("mServiceId", mServiceId);
            bundle.putParcelable("CPAppInfos", cpAppInfos);
            bundle.putString("mAuthorizationCode", GsonUtils.toJson(mAuthorizationCode));
            Intent intent = ActivityHelper.getInstance().createAuthActIntent(bundle);
            LogUtils.info(TAG, "getServiceTokenFromSystem: intent=" + intent);
            mActivity.startActivityForResult(intent, 6409);
        }
    }

    /**
     * Mall variant of step 1: the service id is the fixed string "mall" and the result returns
     * under request code 6417.
     */
    private void getMallServiceTokenFromSystem() {
        String pkgName = AppUtils.getAppPackageName();

        if (!pkgName.equals("com.zenlalio.android.account")) {
            CPAppInfos cpAppInfos = AppUtils.getAppInfos();
            Bundle bundle = new Bundle();
            bundle.putInt("mProcessCode", 1);// 第1步，跳转到模块目标Activity
            bundle.putString("mServiceId", "mall");
            bundle.putParcelable("CPAppInfos", cpAppInfos);
            Intent intent = ActivityHelper.getInstance().createAuthActIntent(bundle);
            LogUtils.info(TAG, "getMallServiceTokenFromSystem: intent=" + intent);
            try {
                // If the auth activity cannot be started, a log line is written and the mall
                // listener gets an error.
                mActivity.startActivityForResult(intent, 6417);
            } catch (Exception e) {
                LogUtils.info(TAG, "getMallServiceTokenFromSystem: auth act not found intent=" + intent);
                if (mMallOnResultListener != null) {
                    mMallOnResultListener.onError(InfoFactory.getInstance().createParamErrInfo());
                }
            }
        }
    }


    /**
     * 从系统账号应用获取授权码，未安装时走本地登录
     */
    private void getAppAuthCodeFromSystem() {
        if (!AppUtils.isAppInstalled("com.zenlalio.android.account")) {
            // 未安装系统账号应用，走本地登录
            setCPUserForLocal();
            startLocalLoginView();
        } else {
            String pkgName = AppUtils.getAppPackageName();
            // 账号应用自身不进入，防止死循环
            if (!pkgName.equals("com.zenlalio.android.account")) {
                // mProcessCode 1 asks for step 1; the 6408 result carries either an authorization
                // code for the dialog or a ready CPServiceInfo.
                CPAppInfos appInfos = AppUtils.getAppInfos();
                Bundle bundle = new Bundle();
                bundle.putInt("mProcessCode", 1);// 第1步，跳转到模块目标Activity
                bundle.putString("mServiceId", mServiceId);
                bundle.putParcelable("CPAppInfos", appInfos);
                Intent intent = ActivityHelper.getInstance().createAuthActIntent(bundle);
                LogUtils.info(TAG, "getAppAuthCodeFromSystem: intent=" + intent);
                try {
                    mActivity.startActivityForResult(intent, 6408);
                } catch (Exception e) {
                    LogUtils.info(TAG, "getAppAuthCodeFromSystem: auth act not found intent=" + intent);
                    // 授权界面无法打开，回退到本地登录
                    setCPUserForLocal();
                    startLocalLoginView();
                }
            }
        }
    }


    /**
     * 服务端登出
     */
    private void logoutFromServer(String serviceToken, CPOnLoginOutListener onLoginOutListener) {
        // Set before the request is built and cleared only in logoutFromServerSuccess or
        // logoutFromServerError, so until the network call ends every further loginOut returns
        // early.
        isLoginOutApiCall = true;
        Map<String, String> map = new HashMap<>();
        map.put("serviceToken", serviceToken);
        // The request body is a JSON object with the single field serviceToken.
        JSONObject jsonObject = new JSONObject(map);


        CPNetUtil networkUtil = new CPNetUtil();
        // Both onError (exceptions, mapped by parseNetworkErrorInfo) and onErrorMessage (server
        // code and text) end in logoutFromServerError.
        networkUtil.postNetJSONData(BaseApi.API_LOGIN_OUT, jsonObject, new CPNetUtil.DataListener() {
            @Override
            public void onSubScribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(String s) {
                LogUtils.info(TAG, "logoutFromServer: onSuccess: s=" + s);
                logoutFromServerSuccess(onLoginOutListener);
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.info(TAG, "logoutFromServer:onError: Throwable->", t);
                CPErrInfo cpErrInfo = InfoFactory.getInstance().parseNetworkErrorInfo(t);
                logoutFromServerError(cpErrInfo, onLoginOutListener);
            }

            @Override
            public void onErrorMessage(String errorCode, String error) {
                LogUtils.info(TAG, "logoutFromServer:onErrorMessage: errCode=" + errorCode + " error=" + error);
                CPErrInfo cpErrInfo = InfoFactory.getInstance().createErrInfo(errorCode, error);
                logoutFromServerError(cpErrInfo, onLoginOutListener);
            }
        });
    }

    /**
     * The flag is cleared before the listener runs, so the listener may call loginOut again.
     */
    private void logoutFromServerError(CPErrInfo cpErrInfo, CPOnLoginOutListener onLoginOutListener) {
        isLoginOutApiCall = false;
        onLoginOutListener.onError(cpErrInfo);
    }

    /**
     * The listener is told first; then both system and local cached tokens are cleared, whichever
     * type was logged out.
     */
    private void logoutFromServerSuccess(CPOnLoginOutListener onLoginOutListener) {
        isLoginOutApiCall = false;
        onLoginOutListener.onLoginOutSuccess();
        clearCacheAllToken();
    }


    /**
     * Nothing is sent when no listener is stored or the activity is finishing; the cancel
     * statistic is reported only when the callback is made.
     */
    public void returnCancel() {
        if (mOnResultListener != null && !mActivity.isFinishing()) {
            AppSdkStatisticsManager.getInstance().reportAppTokenCancelEvent();
            mOnResultListener.onCancel();
        }
    }


    /**
     * Same guard as returnCancel; the fail type for statistics is derived from the error code
     * before the listener is called.
     */
    public void returnErrorData(CPErrInfo cpErrInfo) {
        if (mOnResultListener != null && !mActivity.isFinishing()) {
            String failType = AppSdkStatisticsManager.getInstance().parseFailType(cpErrInfo.getCode());
            AppSdkStatisticsManager.getInstance().reportAppTokenFailEvent(failType, cpErrInfo.getMsg());
            mOnResultListener.onError(cpErrInfo);
        }
    }


    /**
     * The cache is written before the guard, so a token is stored even when the activity is
     * finishing and no callback follows; since the flags are opposite, exactly one key set is
     * written, and the next getServiceToken returns it from the cache.
     */
    public void returnSuccessData(CPServiceInfo serviceInfo) {
        if (isUserForLocal()) {
            SPUtils.getInstance().putString("key_local_cp_user_tel", serviceInfo.getUserTel());
            SPUtils.getInstance().putString("key_local_cp_coolId", serviceInfo.getCoolId());
            SPUtils.getInstance().putString("key_local_cp_service_token", serviceInfo.getServiceToken());
        }
        if (isUserForSystem()) {
            SPUtils.getInstance().putString("key_system_cp_user_tel", serviceInfo.getUserTel());
            SPUtils.getInstance().putString("key_system_cp_coolId", serviceInfo.getCoolId());
            SPUtils.getInstance().putString("key_system_cp_service_token", serviceInfo.getServiceToken());
        }
        if (mOnResultListener != null && !mActivity.isFinishing()) {
            AppSdkStatisticsManager.getInstance().reportAppTokenSuccEvent();
            mOnResultListener.onResult(serviceInfo);
        }
    }


}
