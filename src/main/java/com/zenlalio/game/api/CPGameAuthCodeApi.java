/*
 * Runs a mini-game login flow for one Activity and delivers an auth code, a cancel or an error to
 * the game's listener. getAuthCode waits 600 ms and then may fetch a channel config. If the shared
 * config contains a promoter SDK and that config supports accounts, the request goes to
 * GameAuthApi. Otherwise CPAccountManager supplies a service token, the server exchanges it for an
 * auth code, and VerifyActivity is started for a result that comes back through
 * onCPActivityResult. mChannelConfig chooses the route for auth, lifecycle and logout calls,
 * lastClickTime throttles both auth and logout, and mLoginToken gates getInfoAuthCode. The host
 * must forward its lifecycle and onActivityResult calls.
 */
package com.zenlalio.game.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.zenlalio.account.api.CPAccountConfig;
import com.zenlalio.account.api.CPAccountManager;
import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.api.CPOnResultListener;
import com.zenlalio.account.api.CPServiceInfo;
import com.zenlalio.account.common.info.ApiAbilityInfo;
import com.zenlalio.account.common.info.InfoFactory;
import com.zenlalio.account.net.BaseApi;
import com.zenlalio.account.net.CPNetUtil;
import com.zenlalio.account.utils.AppUtils;
import com.zenlalio.account.utils.GsonUtils;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.account.utils.UIUtils;
import com.zenlalio.game.utils.GameDataHelper;
import com.zenlalio.game.utils.OnlineReportUtils;
import com.zenlalio.game.utils.PollingUtils;
import com.zenlalio.game.view.login.smspwd.GameSmsAndPwdDialogFragment;
import com.zenlalio.game.view.service.AssistMsgService;
import com.zenlalio.game.view.verify.VerifyActivity;
import com.zenlalio.game.view.verify.dialog.GameLoadingDialog;
import com.zenlalio.game.view.web.WebInfoAuthActivity;
import com.zenlalio.sdk.bean.ChannelConfigBean;
import com.zenlalio.sdk.common.statistics.GameSdkStatisticsManager;
import com.zenlalio.sdk.promoter.GameAuthApi;
import com.zenlalio.sdk.promoter.OnGameAuthListener;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 小游戏 登录管理类
 */
public class CPGameAuthCodeApi {

    private static final String TAG = "CPGameAuthCodeApi";
    /**
     * 定义不能重复点击的时间间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Throttle stamp shared by getAuthCodeInternal and logout: an accepted call to either one
     * blocks the other for about 1000 ms. For example, an auth request at t=0 makes a logout at
     * t=500 do nothing.
     */
    private long lastClickTime = 0;
    private final String mAppId;
    private final Activity mActivity;

    private final CPNetUtil mCPNetUtil;
    /**
     * Null until a channel-config fetch parses successfully. It is set back to null on any parse
     * or non-fatal server failure, and isSupportAccountPromoter reads it, so null always means the
     * account-service route.
     */
    private ChannelConfigBean mChannelConfig;
    /**
     * Created lazily by showProgressDialog and dropped by closeProgressDialog, so it holds at most
     * one loading dialog at a time.
     */
    private GameLoadingDialog mGameLoadingDialog;

    /**
     * Stored by getAuthCode before any flow starts. The promoter callbacks and the channel-config
     * error paths call it without a null check and rely on that order.
     */
    private CPOnGameAuthCodeListener mOnGameAuthCodeListener;
    private final Handler mHandler;
    private final CPAccountManager mCPAccountManager;
    /**
     * Preinstalled-SDK auth API for this Activity. It is used only when isSupportAccountPromoter
     * returns true, and it must return a non-empty channel id whenever a promoter is present.
     */
    private final GameAuthApi mPromoterGameAuthApi;

    /**
     * 信息授权
     */
    private String mLoginToken;
    /**
     * Receives only info-auth results, set by getInfoAuthCode and driven by handleInfoAuthResult.
     * It is kept apart from mOnGameAuthCodeListener so the two flows never share callbacks.
     */
    private CPOnGameAuthCodeListener mInfoAuthListener;


    /**
     * The host Activity is registered with the shared config before the promoter API is requested
     * for it. new Handler() binds to the calling thread's Looper, so construction needs a Looper
     * thread, normally the main thread.
     */
    private CPGameAuthCodeApi(Activity activity, String appId) {
        mActivity = activity;
        CPAccountConfig.getInstance().setGameHostAct(activity);
        mPromoterGameAuthApi = CPAccountConfig.getInstance().getPromoterGameAuthApi(activity);
        mCPNetUtil = new CPNetUtil();
        mHandler = new Handler();
        mAppId = appId;


        // The service id here matches the one sent in the auth-code request and set on the
        // statistics manager, so all three refer to the same service.
        mCPAccountManager = CPAccountManager.createAccountManager(mActivity, "mini_game_logging_sdk");
        // The account manager calls this when it needs a local login. Only requests that come from
        // the game API get the SMS/password dialog; other requests are ignored here.
        mCPAccountManager.setLocalLoginListener(new CPAccountManager.LocalLoginListener() {
            @Override
            public void startLocalLogin(final boolean isGameApiLogin) {
                if (isGameApiLogin) {
                    LogUtils.info(TAG, "CPGameAuthCodeApi: startLocalLogin is from game sdk");
                    GameSmsAndPwdDialogFragment fragment = GameSmsAndPwdDialogFragment.newInstance(new GameSmsAndPwdDialogFragment.GameLoginListener() {
                        @Override
                        public void onCancel() {
                            LogUtils.info(TAG, "CPGameAuthCodeApi: onCancel: ");
                            // The dialog's outcome is handed back to the account manager, which
                            // then completes its own pending token request.
                            mCPAccountManager.returnCancel();
                        }

                        @Override
                        public void onSuccess(CPServiceInfo serviceInfo) {
                            LogUtils.info(TAG, "CPGameAuthCodeApi:onSuccess: serviceInfo=" + serviceInfo);
                            mCPAccountManager.returnSuccessData(serviceInfo);
                        }
                    });
                    UIUtils.showDialogFragment(mActivity.getFragmentManager(), fragment, "GameSmsAndPwdDialogFrag");
                }
            }
        });

        LogUtils.info(TAG, "CPGameAuthCodeApi: pid=" + android.os.Process.myPid() + " tid=" + android.os.Process.myTid() + " serviceId=mini_game_logging_sdk appId=" + appId + " initialize ...");
        // Any running AssistMsgService polling is stopped as soon as this API is built.
        PollingUtils.stopPolling(mActivity, new Intent(mActivity, AssistMsgService.class));
    }

    /**
     * 关闭 loading dialog
     */
    private void closeProgressDialog() {
        // Only a dialog that is currently showing is dismissed and released; a dialog that exists
        // but is hidden stays cached for reuse.
        if (mGameLoadingDialog != null && mGameLoadingDialog.isShowing()) {
            mGameLoadingDialog.dismiss();
            mGameLoadingDialog = null;
        }
    }

    /**
     * 创建 CPGameApi
     *
     * @param activity 上下文
     * @param appId    应用唯一标识
     * @return GameAuthCodeApi
     */
    public static synchronized CPGameAuthCodeApi createGameApi(Activity activity, String appId) {
        // Not a singleton: each call builds a new instance, re-initializes statistics and reports
        // another launch event. A null activity or an empty appId throws NullPointerException
        // before anything is created.
        LogUtils.info(TAG, "createGameApi:  -- start");
        if (activity == null) {
            throw new NullPointerException("createGameApi: activity is empty");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new NullPointerException("createGameApi: appId is empty");
        }
        CPGameAuthCodeApi gameAuthCodeApi = new CPGameAuthCodeApi(activity, appId);
        GameSdkStatisticsManager.getInstance().init();
        GameSdkStatisticsManager.getInstance().reportLaunchEvent();
        LogUtils.info(TAG, "createGameApi:  -- end");
        return gameAuthCodeApi;
    }


    /**
     * org.json wraps each List as a JSON array, so {userinfo=[nickname]} becomes
     * {"userinfo":["nickname"]}. Key order follows the map's own iteration order.
     */
    private String formatScope(Map<String, List<String>> scopeMap) {
        JSONObject jsonObject = new JSONObject(scopeMap);
        return jsonObject.toString();
    }

    /**
     * 通过预装sdk或账号服务获取授权码
     */
    private void getAuthCodeInternal() {
        // Calls less than 1000 ms after the last accepted auth or logout are dropped silently, and
        // the listener never hears back. With lastClickTime=10000 and now=10500, 500 < 1000, so
        // the call returns.
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            LogUtils.info(TAG, "getAuthCodeInternal: call time < 1000");
            return;
        }
        lastClickTime = curClickTime;
        // This depends on mChannelConfig, so it must run after obtainChannelConfig has set or
        // cleared that field.
        boolean isSupportPromoter = isSupportAccountPromoter();
        LogUtils.info(TAG, "getAuthCodeInternal: isSupportPromoter=" + isSupportPromoter + " isContainPromoter=" + CPAccountConfig.getInstance().isContainPromoter());
        if (isSupportPromoter) {
            LogUtils.info(TAG, "getAuthCodeInternal: this is promoter sdk");
            // Promoter results go straight to the game listener. This skips the statistics events
            // and the isFinishing checks that the return* helpers apply on the account-service
            // route.
            mPromoterGameAuthApi.getAuthCode(new OnGameAuthListener() {
                @Override
                public void onCancel() {
                    mOnGameAuthCodeListener.onCancel();
                }

                @Override
                public void onResult(String authCode) {
                    mOnGameAuthCodeListener.onResult(authCode);
                }

                @Override
                public void onError(CPErrInfo info) {
                    mOnGameAuthCodeListener.onError(info);
                }
            });
            return;
        }

        //进行上报，记录调用Api
        GameSdkStatisticsManager.getInstance().setServiceId("mini_game_logging_sdk");
        // Start is reported and helper status is reset before every token request, so each attempt
        // starts from a clean state.
        GameSdkStatisticsManager.getInstance().reportGameAuthStartEvent();
        GameDataHelper.getInstance().resetStatus();

        // Selects the system user for the first attempt; the switch-account path in
        // handleGameVerifyResult changes to the local user instead.
        mCPAccountManager.setCPUserForSystem();
        // The token result, error or cancel arrives in mCPOnResultListener.
        mCPAccountManager.getServiceToken(mCPOnResultListener);
    }

    /**
     * 获取渠道配置，用于判断是否走预装sdk
     */
    private void obtainChannelConfig() {
        // Without a promoter, no network call is made. With a promoter, an empty channel id throws
        // IllegalArgumentException. Because this method runs inside the runnable posted by
        // getAuthCode, that exception surfaces on the Handler's thread, not to the caller of
        // getAuthCode.
        LogUtils.info(TAG, "obtainChannelConfig: call");
        if (!CPAccountConfig.getInstance().isContainPromoter()) {
            LogUtils.info(TAG, "obtainChannelConfig: do not contain Promoter");
            getAuthCodeInternal();
            return;
        }
        String mChannelId = mPromoterGameAuthApi.getChannelId();
        if (TextUtils.isEmpty(mChannelId)) {
            LogUtils.info(TAG, "obtainChannelConfig: channelId is empty");
            // 内置的sdk渠道号不能为空
            throw new IllegalArgumentException("PromoterGameAuthApi need implement getChannelId");
        }
        // Every callback below except onSubScribe closes this dialog first, so it never outlives
        // the request.
        showProgressDialog();
        // startTime and transactionId go to both the network util and createApiAbilityInfo, which
        // lets the ability report match this request with its outcome.
        long startTime = System.currentTimeMillis();
        final String transactionId = UUID.randomUUID().toString();
        HttpParams params = new HttpParams();
        final String url = getChannelConfigUrl(mChannelId);
        mCPNetUtil.getNetDataWithReport(url, params, new CPNetUtil.DataListener() {
            @Override
            public void onSuccess(String s) {
                LogUtils.info(TAG, "obtainChannelConfig:onSuccess  s=" + s);
                closeProgressDialog();
                // Built before parsing, so the success report and both failure reports share the
                // same timing and id.
                ApiAbilityInfo apiAbilityInfo = InfoFactory.getInstance().createApiAbilityInfo(url, startTime, transactionId);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws if "data" is missing, which sends the flow to the catch
                    // block and the fallback route.
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        // If GsonUtils returns null here, isSupportAccountPromoter treats that the
                        // same as an unsupported channel.
                        mChannelConfig = GsonUtils.fromJson(data, ChannelConfigBean.class);
                        GameSdkStatisticsManager.getInstance().reportApiAbilitySuccEvent(apiAbilityInfo);
                        getAuthCodeInternal();
                        LogUtils.info(TAG, "obtainChannelConfig:onSuccess  mChannelConfig=" + mChannelConfig);
                    } else {
                        LogUtils.error(TAG, "obtainChannelConfig:onSuccess: data返回为空");
                        CPErrInfo errInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
                        GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(apiAbilityInfo, errInfo);
                        // A response with an empty "data" value is not fatal: the config is
                        // cleared and the account-service route is used.
                        mChannelConfig = null;
                        getAuthCodeInternal();
                    }
                } catch (Throwable t) {
                    LogUtils.error(TAG, "obtainChannelConfig:onSuccess: 数据解析异常 Throwable->", t);
                    CPErrInfo errInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
                    GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(apiAbilityInfo, errInfo);
                    // Any parse failure, Throwable included, also falls back to the
                    // account-service route instead of ending the flow.
                    mChannelConfig = null;
                    getAuthCodeInternal();
                }
            }

            @Override
            public void onErrorMessage(String errCode, String error) {
                LogUtils.info(TAG, "obtainChannelConfig:onErrorMessage  errCode=" + errCode + " error=" + error);
                closeProgressDialog();
                // Only this server code ends the flow with an error. Any other server error code
                // clears the config and continues on the account-service route.
                if (TextUtils.equals(errCode, "-101001")) {
                    // 直接返回错误
                    CPErrInfo cpErrInfo = InfoFactory.getInstance().createErrInfo(errCode, error);
                    // Sent directly to the listener, so no auth-fail statistics event is reported
                    // for this error.
                    mOnGameAuthCodeListener.onError(cpErrInfo);
                } else {
                    mChannelConfig = null;
                    getAuthCodeInternal();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure ends the flow with no fallback and, as above, without the
                // returnErrorData reporting.
                LogUtils.info(TAG, "obtainChannelConfig:onError  Throwable->", e);
                closeProgressDialog();
                CPErrInfo cpErrInfo = InfoFactory.getInstance().parseNetworkErrorInfo(e);
                mOnGameAuthCodeListener.onError(cpErrInfo);
            }

            @Override
            public void onSubScribe(Disposable disposable) {

            }
        }, startTime, transactionId);
    }

    /**
     * @return 融合 channel 配置的地址
     */
    private String getChannelConfigUrl(String channel) {
        // String.replace substitutes every "{channel}" placeholder, so a template like
        // ".../{channel}/config" with channel "c1" becomes ".../c1/config".
        return BaseApi.API_CHANNEL_CONFIG.replace("{channel}", channel);
    }

    /**
     * 授权后，返回给游戏方的授权码
     *
     * @param authCode 授权码
     */
    private void returnSuccessData(String authCode) {
        // The success event is reported even when there is no listener or the Activity is
        // finishing; only the callback is suppressed. returnCancel and returnErrorData follow the
        // same rule.
        GameSdkStatisticsManager.getInstance().reportGameAuthSuccEvent(authCode);
        if (mOnGameAuthCodeListener != null && !mActivity.isFinishing()) {
            mOnGameAuthCodeListener.onResult(authCode);
        }
    }

    /**
     * 授权取消后，通知游戏方
     */
    private void returnCancel() {
        GameSdkStatisticsManager.getInstance().reportGameAuthCancelEvent();
        if (mOnGameAuthCodeListener != null && !mActivity.isFinishing()) {
            mOnGameAuthCodeListener.onCancel();
        }
    }

    /**
     * 授权出错返回给游戏方的异常信息
     *
     * @param info CPErrInfo
     */
    private void returnErrorData(CPErrInfo info) {
        // The statistics manager maps the error code to a fail type, and that type is reported
        // together with the message.
        String failType = GameSdkStatisticsManager.getInstance().parseFailType(info.getCode());
        GameSdkStatisticsManager.getInstance().reportGameAuthFailEvent(failType, info.getMsg());
        if (mOnGameAuthCodeListener != null && !mActivity.isFinishing()) {
            mOnGameAuthCodeListener.onError(info);
        }
    }

    /**
     * 信息授权成功返回给游戏方的授权码
     *
     * @param authCode 授权码
     */
    private void returnInfoAuthSuccess(String authCode) {
        // Unlike the auth-code returns, the info-auth returns report no statistics events.
        if (mInfoAuthListener != null && !mActivity.isFinishing()) {
            mInfoAuthListener.onResult(authCode);
        }
    }

    /**
     * 信息授权出错，返回给游戏方的异常信息
     *
     * @param info CPErrInfo
     */
    private void returnInfoAuthError(CPErrInfo info) {
        if (mInfoAuthListener != null && !mActivity.isFinishing()) {
            mInfoAuthListener.onError(info);
        }
    }

    /**
     * 信息授权取消，返回给游戏方
     */
    private void returnInfoAuthCancel() {
        if (mInfoAuthListener != null && !mActivity.isFinishing()) {
            mInfoAuthListener.onCancel();
        }
    }

    /**
     * Shared by the first token request, the "08004" retry and the switch-account retry. A token
     * is dropped unless an auth listener is set. Otherwise the dialog is shown, and 600 ms later
     * the token is exchanged for an auth code.
     */
    private final CPOnResultListener mCPOnResultListener = new CPOnResultListener() {
        @Override
        public void onResult(final CPServiceInfo result) {
            if (mOnGameAuthCodeListener != null) {
                showProgressDialog();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        serviceTokenToAuthCode(result);
                    }
                }, 600);
                // Stored right away, before the delayed exchange runs, so getInfoAuthCode becomes
                // callable as soon as any service token arrives.
                mLoginToken = result.getServiceToken();
            }
        }

        @Override
        public void onError(CPErrInfo errInfo) {
            returnErrorData(errInfo);
        }

        @Override
        public void onCancel() {
            returnCancel();
        }
    };


    private void showProgressDialog() {
        // Nothing is shown on a finishing Activity, because adding a dialog window to it can fail.
        if (mActivity.isFinishing()) {
            return;
        }
        // An existing dialog is reused. It is made non-cancelable so the user cannot dismiss it
        // while a request is in flight.
        if (mGameLoadingDialog == null) {
            mGameLoadingDialog = new GameLoadingDialog(mActivity);
            mGameLoadingDialog.setCancelable(false);
        }
        mGameLoadingDialog.show();
    }

    /**
     * 用 serviceToken 换取 authCode
     */
    private void serviceTokenToAuthCode(final CPServiceInfo serviceInfo) {
        LogUtils.info(TAG, "serviceTokenToAuthCode: call mAppId=" + mAppId);
        long startTime = System.currentTimeMillis();
        final String transactionId = UUID.randomUUID().toString();
        HttpParams params = new HttpParams();
        params.put("appId", mAppId);
        params.put("responseType", "auth_code");
        params.put("scope", "userinfo");
        params.put("serviceId", "mini_game_logging_sdk");
        // The service token is URL-encoded as GBK by AppUtils before it is sent. Only whether the
        // result is empty is logged, not the token itself.
        final String tokenGBK = AppUtils.getURLEncoderGBKStr(serviceInfo.getServiceToken());
        LogUtils.info(TAG, "serviceTokenToAuthCode: tokenGBK isEmpty=" + TextUtils.isEmpty(tokenGBK));
        params.put("token", tokenGBK);
        // Each request builds its own startTime and transactionId, matching the pattern in
        // obtainChannelConfig.
        final String url = BaseApi.API_AUTH_CODE;
        mCPNetUtil.getNetDataWithReport(url, params, new CPNetUtil.DataListener() {
            @Override
            public void onSuccess(String s) {
                LogUtils.info(TAG, "serviceTokenToAuthCode:onSuccess");
                ApiAbilityInfo apiAbilityInfo = InfoFactory.getInstance().createApiAbilityInfo(url, startTime, transactionId);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getJSONObject throws if "data" is missing or is not an object. The catch
                    // below turns that into a parse error sent to the game.
                    JSONObject serviceObject = jsonObject.getJSONObject("data");
                    final String authCode = serviceObject.optString("authCode");
                    if (!TextUtils.isEmpty(authCode)) {
                        // The dialog is also closed inside serviceTokenToAuthCodeSuccess. The
                        // second close does nothing because closeProgressDialog checks for null.
                        closeProgressDialog();
                        GameSdkStatisticsManager.getInstance().reportApiAbilitySuccEvent(apiAbilityInfo);
                        serviceTokenToAuthCodeSuccess(serviceInfo, authCode);
                    } else {
                        LogUtils.error(TAG, "serviceTokenToAuthCode: onSuccess authCode返回为空");
                        CPErrInfo errInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
                        GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(apiAbilityInfo, errInfo);
                        serviceTokenToAuthCodeError(errInfo);
                    }
                } catch (Exception e) {
                    LogUtils.error(TAG, "serviceTokenToAuthCode: 数据解析异常 Exception->", e);
                    CPErrInfo errInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
                    GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(apiAbilityInfo, errInfo);
                    serviceTokenToAuthCodeError(errInfo);
                }
            }

            @Override
            public void onErrorMessage(String errCode, String error) {
                LogUtils.info(TAG, "serviceTokenToAuthCode:onErrorMessage: errCode=" + errCode + " error=" + error);
                closeProgressDialog();
                // For this code, all cached tokens are cleared and the token step is repeated
                // after 1000 ms through mCPOnResultListener. The repeat skips the throttle and the
                // start report in getAuthCodeInternal.
                if ("08004".equals(errCode)) {
                    mCPAccountManager.clearCacheAllToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCPAccountManager.getServiceToken(mCPOnResultListener);
                        }
                    }, 1000);
                } else {
                    CPErrInfo cpErrInfo = InfoFactory.getInstance().createErrInfo(errCode, error);
                    serviceTokenToAuthCodeError(cpErrInfo);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.info(TAG, "serviceTokenToAuthCode:onError:", e);
                // The dialog is not closed here directly; serviceTokenToAuthCodeError closes it
                // before reporting.
                CPErrInfo cpErrInfo = InfoFactory.getInstance().parseNetworkErrorInfo(e);
                serviceTokenToAuthCodeError(cpErrInfo);
            }

            @Override
            public void onSubScribe(Disposable disposable) {

            }
        }, startTime, transactionId);
    }

    /**
     * 验证token ok
     *
     * @param serviceInfo ServiceToken
     * @param authCode    授权成功后的授权码
     */
    private void serviceTokenToAuthCodeSuccess(CPServiceInfo serviceInfo, String authCode) {
        closeProgressDialog();
        if (!mActivity.isFinishing()) {
            // Request code 6480 pairs with result code 6481 in onCPActivityResult. If the Activity
            // is finishing, the flow just stops and no callback is sent.
            VerifyActivity.actionStartForResult(mActivity, mAppId, authCode, serviceInfo, 6480);
        }
    }

    /**
     * 验证token error
     *
     * @param info CPErrInfo
     */
    private void serviceTokenToAuthCodeError(CPErrInfo info) {
        closeProgressDialog();
        // All exchange failures go through the shared error path, which reports statistics and
        // checks isFinishing.
        returnErrorData(info);
    }

    /**
     * 处理游戏方认证返回结果
     *
     * @param data Intent
     */
    private void handleGameVerifyResult(Intent data) {
        // A missing returnCode defaults to -1 and lands in the default error branch. -2 means
        // cancel, 0 means success with the "mAuthCode" extra, and 3 means switch account.
        int returnCode = data.getIntExtra("returnCode", -1);
        String returnMsg = data.getStringExtra("returnMsg");
        LogUtils.info(TAG, "handleGameVerifyResult: returnCode=" + returnCode + " returnMsg=" + returnMsg);
        switch (returnCode) {
            case -2:
                LogUtils.info(TAG, "handleGameVerifyResult: CANCEL");
                returnCancel();
                break;
            case 0:
                final String authCode = data.getStringExtra("mAuthCode");
                LogUtils.info(TAG, "handleGameVerifyResult: OK authCode isEmpty=" + TextUtils.isEmpty(authCode));
                // A success code without an auth code is reported as a parameter error, not as
                // success.
                if (!TextUtils.isEmpty(authCode)) {
                    returnSuccessData(authCode);
                } else {
                    CPErrInfo paramErr = InfoFactory.getInstance().createParamErrInfo();
                    returnErrorData(paramErr);
                }
                break;
            case 3:
                LogUtils.info(TAG, "handleGameVerifyResult: SWITCH_ACCOUNT");
                // The system token is cleared only when the current user is the system user, but
                // the local token is always cleared. The user is then set to local and a new token
                // is requested, which repeats the exchange and VerifyActivity steps.
                if (mCPAccountManager.isUserForSystem()) {
                    mCPAccountManager.clearCacheSystemToken();
                }
                mCPAccountManager.clearCacheLocalToken();
                mCPAccountManager.setCPUserForLocal();
                mCPAccountManager.getServiceToken(mCPOnResultListener);
                break;
            default:
                // errCode may be absent, and the resulting null is passed to createErrInfo as it
                // is.
                String errCode = data.getStringExtra("errCode");
                LogUtils.info(TAG, "handleGameVerifyResult: ERROR errCode=" + errCode);
                CPErrInfo errInfo = InfoFactory.getInstance().createErrInfo(errCode, returnMsg);
                returnErrorData(errInfo);
                break;
        }
    }

    /**
     * 处理 game 的 info auth 认证结果
     */
    private void handleInfoAuthResult(Intent data) {
        // Uses the same returnCode scheme as handleGameVerifyResult but has no switch-account
        // case, so code 3 is reported as an error here.
        int returnCode = data.getIntExtra("returnCode", -1);
        String returnMsg = data.getStringExtra("returnMsg");
        LogUtils.info(TAG, "handleInfoAuthResult: returnCode=" + returnCode + " returnMsg=" + returnMsg);
        switch (returnCode) {
            case -2:
                LogUtils.info(TAG, "handleInfoAuthResult: CANCEL");
                returnInfoAuthCancel();
                break;
            case 0:
                final String authCode = data.getStringExtra("infoAuthCode");
                LogUtils.info(TAG, "handleInfoAuthResult: OK infoAuthCode isEmpty=" + TextUtils.isEmpty(authCode));
                if (!TextUtils.isEmpty(authCode)) {
                    returnInfoAuthSuccess(authCode);
                } else {
                    CPErrInfo paramErr = InfoFactory.getInstance().createParamErrInfo();
                    returnInfoAuthError(paramErr);
                }
                break;
            default:
                String errCode = data.getStringExtra("errCode");
                LogUtils.info(TAG, "handleInfoAuthResult: ERROR errCode=" + errCode);
                CPErrInfo errInfo = InfoFactory.getInstance().createErrInfo(errCode, returnMsg);
                returnInfoAuthError(errInfo);
                break;
        }
    }


    /**
     * 是否走预装sdk
     *
     * @return boolean
     */
    private boolean isSupportAccountPromoter() {
        // Both checks must pass. Before getAuthCode's channel fetch finishes, mChannelConfig is
        // null, so this returns false.
        boolean isContain = CPAccountConfig.getInstance().isContainPromoter();
        boolean isSupportPromoter = mChannelConfig != null && mChannelConfig.isSupportAccount();
        return isContain && isSupportPromoter;
    }

    /**
     * Activity onCreate方法的生命周期回调
     */
    public void activityOnCreate() {
        // If called before getAuthCode has fetched the channel config, this does nothing. For
        // example, an onCreate forwarded right after createGameApi never reaches the promoter.
        LogUtils.info(TAG, "activityOnCreate: call.. ");
        boolean isSupportPromoter = isSupportAccountPromoter();
        LogUtils.info(TAG, "activityOnCreate: isSupportPromoter=" + isSupportPromoter);
        if (isSupportPromoter) {
            LogUtils.info(TAG, "activityOnCreate: this is promoter sdk");
            mPromoterGameAuthApi.activityOnCreate();
        }
    }

    /**
     * Activity onDestroy方法的生命周期回调
     */
    public void activityOnDestroy() {
        // Applies the same route check as activityOnCreate, so it is forwarded only once a
        // supporting channel config has been loaded.
        LogUtils.info(TAG, "activityOnDestroy: call.. ");
        boolean isSupportPromoter = isSupportAccountPromoter();
        LogUtils.info(TAG, "activityOnDestroy: isSupportPromoter=" + isSupportPromoter);
        if (isSupportPromoter) {
            LogUtils.info(TAG, "activityOnDestroy: this is promoter sdk");
            mPromoterGameAuthApi.activityOnDestroy();
        }
    }

    /**
     * Activity onPause方法的生命周期回调
     */
    public void activityOnPause() {
        // The promoter sees this pause only if the route check passes at the moment it is called.
        LogUtils.info(TAG, "activityOnPause: call.. ");
        boolean isSupportPromoter = isSupportAccountPromoter();
        LogUtils.info(TAG, "activityOnPause: isSupportPromoter=" + isSupportPromoter);
        if (isSupportPromoter) {
            LogUtils.info(TAG, "activityOnPause: this is promoter sdk");
            mPromoterGameAuthApi.activityOnPause();
        }
    }

    /**
     * Activity onResume方法的生命周期回调
     */
    public void activityOnResume() {
        // This resume call is likewise ignored on the account-service route.
        LogUtils.info(TAG, "activityOnResume: call.. ");
        boolean isSupportPromoter = isSupportAccountPromoter();
        LogUtils.info(TAG, "activityOnResume: isSupportPromoter=" + isSupportPromoter);
        if (isSupportPromoter) {
            LogUtils.info(TAG, "activityOnResume: this is promoter sdk");
            mPromoterGameAuthApi.activityOnResume();
        }
    }

    /**
     * 获取授权码
     *
     * @param authCodeListener 授权码回调
     */
    public void getAuthCode(CPOnGameAuthCodeListener authCodeListener) {
        // A null listener throws NullPointerException. A new listener replaces any earlier one,
        // and every call fetches the channel config again after a 600 ms delay on mHandler.
        LogUtils.info(TAG, "getAuthCode: call ...");
        if (authCodeListener == null) {
            LogUtils.info(TAG, "getAuthCode: listener is empty");
            throw new NullPointerException("getAuthCode: CPOnAuthCodeListener is not set");
        }
        mOnGameAuthCodeListener = authCodeListener;
        // 获取渠道信息
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                obtainChannelConfig();
            }
        }, 600);
    }

    /**
     * 信息授权
     *
     * @param scopeMap     授权内容
     * @param authListener 结果回调
     */
    public void getInfoAuthCode(Map<String, List<String>> scopeMap, CPOnGameAuthCodeListener authListener) {
        // mLoginToken is set only after a service token arrives through mCPOnResultListener, so
        // calling this before that throws IllegalStateException. An empty scope or a null listener
        // throws IllegalArgumentException.
        if (TextUtils.isEmpty(mLoginToken)) {
            throw new IllegalStateException("getInfoAuthCode: login token is empty, illegal state");
        }
        if (scopeMap == null || scopeMap.size() == 0) {
            throw new IllegalArgumentException("getInfoAuthCode: scopeMap is empty illegal argument");
        }
        if (authListener == null) {
            LogUtils.info(TAG, "getInfoAuthCode: listener is empty");
            throw new IllegalArgumentException("getInfoAuthCode: listener is empty, illegal argument");
        }
        mInfoAuthListener = authListener;
        String scopeStr = formatScope(scopeMap);
        // Request code 6496 pairs with result code 6497 in onCPActivityResult, which passes the
        // result to handleInfoAuthResult.
        WebInfoAuthActivity.actionStartForResult(mActivity, mLoginToken, scopeStr, mAppId, 6496);
    }

    /**
     * 注销
     */
    public void logout() {
        // On the promoter route, logout is delegated with no throttle. Otherwise it uses ">", so a
        // gap of exactly 1000 ms is treated as too soon here, while getAuthCodeInternal accepts
        // it.
        LogUtils.info(TAG, "logout: call.. ");
        boolean isSupportPromoter = isSupportAccountPromoter();
        LogUtils.info(TAG, "logout: isSupportPromoter=" + isSupportPromoter);
        if (isSupportPromoter) {
            LogUtils.info(TAG, "logout: this is promoter sdk");
            mPromoterGameAuthApi.logout();
        } else {
            long curClickTime = System.currentTimeMillis();
            String info;
            if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                lastClickTime = curClickTime;
                OnlineReportUtils.getInstance().loginOutToken(false);
                // Local logout reports the token logout, clears every cached token and resets
                // helper status, so the next getAuthCode starts from a fresh token request.
                mCPAccountManager.clearCacheAllToken();
                GameDataHelper.getInstance().resetStatus();
                info = "logout: logout ok..";
            } else {
                info = "logout: call time < 1000";
            }
            LogUtils.info(TAG, info);
        }
    }


    /**
     * <p>在 activity 的 onActivityResult 方法中调用</p>
     *
     * @param requestCode 业务处理结果的请求码
     * @param resultCode  返回码
     * @param data        结果数据
     */
    public void onCPActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are routed only when both the request code and the result code match; other
        // pairs are not handled here.
        LogUtils.info(TAG, "onCPActivityResult: initialize requestCode=" + requestCode + " resultCode=" + resultCode);
        // After routing, every result is still passed to the account manager so that its own
        // started activities, such as preinstalled-SDK authorization, get their results.
        if (6480 == requestCode && 6481 == resultCode) {
            handleGameVerifyResult(data);
        } else if (6496 == requestCode && 6497 == resultCode) {
            handleInfoAuthResult(data);
        }
        //预装授权码
        mCPAccountManager.onCPActivityResult(requestCode, resultCode, data);
    }


}
