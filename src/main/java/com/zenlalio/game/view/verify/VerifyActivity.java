/*
 * Runs the login check shown after sign-in and returns its outcome to the calling activity as a
 * result. initViews shows a loading dialog. In app builds it stores the user and returns success
 * after two seconds. Otherwise, after 1.5 seconds, it asks VerifyPresenter for real-name status,
 * and users without it must first bind a card. Both paths then fetch the anti-addiction config.
 * That answer either opens a blocking exit prompt, or saves login data, starts timed reporting
 * through AssistMsgService and returns success. Pressing switch on the loading dialog cancels any
 * pending delayed step and returns a switch result instead.
 */
package com.zenlalio.game.view.verify;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.api.CPServiceInfo;
import com.zenlalio.account.common.dialog.CustomPromptDialogUtils;
import com.zenlalio.account.common.info.InfoFactory;
import com.zenlalio.account.common.info.ResultInfo;
import com.zenlalio.account.net.CPNetUtil;
import com.zenlalio.account.utils.BuildConfigHelper;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.account.utils.ResIdGetter;
import com.zenlalio.account.utils.UIUtils;
import com.zenlalio.game.base.BaseGameActivity;
import com.zenlalio.game.utils.GameDataHelper;
import com.zenlalio.game.utils.GameSPUtils;
import com.zenlalio.game.utils.OnlineReportUtils;
import com.zenlalio.game.utils.PollingUtils;
import com.zenlalio.game.view.service.AssistMsgService;
import com.zenlalio.game.view.verify.bean.CopyWriting;
import com.zenlalio.game.view.verify.bean.IndulgeConfig;
import com.zenlalio.game.view.verify.dialog.LoginLoadingDialog;
import com.zenlalio.game.view.verify.dialog.bindcard.BindCardDialog;
import com.zenlalio.sdk.common.statistics.GameSdkStatisticsManager;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 登录校验页Activity
 */
public class VerifyActivity extends BaseGameActivity implements VerifyContract.VerifyView, LoginLoadingDialog.OnSwitchListener {

    private final String TAG = "VerifyActivity";
    // startActivityForResult的key
    private static final String KEY_APPID = "key_appid";
    private static final String KEY_AUTHCODE = "key_authcode";
    private static final String KEY_SERVICE_INFO = "key_service_info";

    /**
     * Values of IndulgeConfig.getCanLoginStatus. 0 goes on to the used-time check, while 1 and 2
     * open the time-limit and age-limit prompts.
     */
    private static final int CAN_LOGIN_STATUS_ALLOW = 0;
    private static final int CAN_LOGIN_STATUS_DISALLOW = 1;
    private static final int CAN_LOGIN_STATUS_UNDER_14_YEARS_OLD = 2;

    // 禁止登录的文案类型
    private static final String COPY_WRITING_TYPE_FORCED_OUT = "forcedOut";
    /**
     * Matched against CopyWriting.getType to pick server text. forcedOut is saved for the
     * service's kick-out prompt, and the other three pick the exit prompt's text.
     */
    private static final String COPY_WRITING_TYPE_TIME_LIMIT = "timeLimit";
    private static final String COPY_WRITING_TYPE_AGE_LIMIT = "ageLimit";
    private static final String COPY_WRITING_TYPE_TIME_OUT = "timeOut";

    /**
     * An allowance equal to -1 skips the used-time check. The same value is stored for
     * AssistMsgService, which also treats -1 as unlimited.
     */
    private static final long VALUE_CAN_LOGGED_TIME_ADULT = -1; // 当前时间角色是可以不受限制的每天登陆的总时长的（单位ms）

    private FragmentManager mFragmentManager;
    private VerifyPresenter mVerifyPresenter;
    private LoginLoadingDialog mLoginLoadingDialog;
    /**
     * Held so onDestroy can dismiss the exit prompt if it is still showing when the activity goes
     * away.
     */
    private Dialog mIndulgeIosDialog;
    // 服务信息
    private CPServiceInfo mCPServiceInfo;

    /**
     * startActivityForResult 方式启动此页面 统一管理
     */
    public static void actionStartForResult(Activity activity, String appID,
                                            String authCode, CPServiceInfo serviceInfo, int requestCode) {
        Intent intent = new Intent(activity, VerifyActivity.class);
        intent.putExtra(KEY_APPID, appID);
        intent.putExtra(KEY_AUTHCODE, authCode);
        intent.putExtra(KEY_SERVICE_INFO, serviceInfo);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
        // second one. The three extras are read back in initVariables.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    private void closeVerifyView() {
        if (null != mLoginLoadingDialog) {
            // dismissAllowingStateLoss avoids the exception a normal dismiss throws once the
            // activity's state has been saved.
            mLoginLoadingDialog.dismissAllowingStateLoss();
        }
        finish();
    }

    /**
     * Set by the switch button. Both delayed steps check it, so switching before they fire stops
     * the real-name request or the success result. showLoginLoadingDialog resets it to false.
     */
    private boolean isClickSwitch = false;

    @Override
    public void showDialogLoading(String message) {

    }

    @Override
    public void showDialogError(String message) {

    }

    @Override
    public void dissDialogmissLoad() {

    }

    @Override
    public void addNetDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void showGetIsRealNameSuccess(boolean isRealName) {
        LogUtils.info(TAG, "onRealName:isRealName=" + isRealName);
        // Real-name users go straight to the config request. Others get the bind-card dialog,
        // whose success leads to the same request.
        if (isRealName) {
            mVerifyPresenter.requestIndulgeConfig();
        } else {
            showBindCardDialog();
        }
    }

    @Override
    public void showGetIsRealNameError(CPErrInfo errInfo) {
        LogUtils.error(TAG, "onRealNameError: errInfo=" + errInfo);
        // The server's code and message travel back to the caller as the error result before the
        // page closes.
        setPreResultDataError(InfoFactory.getInstance().createErrorResultInfo(errInfo.getCode(), errInfo.getMsg()));
        closeVerifyView();
    }

    @Override
    public void showGetIndulgeConfigSuccess(IndulgeConfig config) {
        // Order matters: the two status checks run first, then the used-time check. Only a config
        // that passes all three reaches saving and reporting.
        int canLoginStatus = config.getCanLoginStatus();

        // 时间受限
        if (canLoginStatus == CAN_LOGIN_STATUS_DISALLOW) {
            showCopyWritingExitDialog(config.getCopyWritings(), COPY_WRITING_TYPE_TIME_LIMIT);
            return;
        }
        // 年龄受限
        else if (canLoginStatus == CAN_LOGIN_STATUS_UNDER_14_YEARS_OLD) {
            showCopyWritingExitDialog(config.getCopyWritings(), COPY_WRITING_TYPE_AGE_LIMIT);
            return;
        }

        long canLoggedTime = config.getCanLoggedTime();
        long loggedTime = config.getLoggedTime();
        // Example: an allowance of 5,400,000 ms with 5,400,000 used opens the timeOut prompt. An
        // allowance of -1 passes whatever the used time.
        if (canLoggedTime != VALUE_CAN_LOGGED_TIME_ADULT && loggedTime >= canLoggedTime) {
            showCopyWritingExitDialog(config.getCopyWritings(), COPY_WRITING_TYPE_TIME_OUT);
            return;
        }

        // Saving must come before polling starts, because each AssistMsgService run reads the user
        // id, token, allowance, used time and kick-out text from these preferences.
        saveGameLoginInfo(config);
        OnlineReportUtils.getInstance().uploadOnlineData(mCPServiceInfo.getCoolId(), mAppID, mCPServiceInfo.getServiceToken());

        // 开始定时上传防沉迷数据
        AssistMsgService.uploadData = true;
        // uploadData is set first because the service only reports while it is true. The appId
        // extra is required, or the service returns without doing anything. getReportInternal
        // becomes the polling interval.
        Intent paramsIntent = new Intent(VerifyActivity.this, AssistMsgService.class);
        paramsIntent.putExtra("appId", mAppID);
        PollingUtils.startPolling(VerifyActivity.this, config.getReportInternal(), paramsIntent);

        startCallbackCountdown();
    }

    @Override
    public void showGetIndulgeConfigError(CPErrInfo errInfo) {
        LogUtils.error(TAG, "onIndulgeConfigError: errInfo=" + errInfo);
        setPreResultDataError(InfoFactory.getInstance().createErrorResultInfo(errInfo.getCode(), errInfo.getMsg()));
        closeVerifyView();
    }

    // 倒计时回调
    private void startCallbackCountdown() {
        // Returns success and finishes after 2000 ms, but only if switch was not pressed in the
        // meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isClickSwitch) {
                    LogUtils.info(TAG, "startCallbackCountdown:");
                    setPreResultDataSuccess();
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LogUtils.info(TAG, "initViews call..");
        setContentView(ResIdGetter.getInstance().getLayoutId("cp_activity_game_verify"));
        // The headers are added before the presenter exists, so every request it sends carries the
        // service id and the token from the launch extras.
        CPNetUtil.addOkGoCommonHeaders("ServiceId", "mini_game_logging_sdk");
        CPNetUtil.addOkGoCommonHeaders("Token", mCPServiceInfo.getServiceToken());
        // Uses mCPServiceInfo and mAppID filled in by initVariables, so that method must have run
        // before this one.
        mVerifyPresenter = new VerifyPresenter(this, mCPServiceInfo, mAppID);
        mFragmentManager = getFragmentManager();

        showLoginLoadingDialog();

        // App builds skip the real-name and config checks entirely. They only store the user id
        // and phone before returning success.
        if (BuildConfigHelper.getInstance().isGameForApp()) {
            LogUtils.info(TAG, "initViews: is sdk for app");
            saveUserInfo();
            startCallbackCountdown();
        } else {
            LogUtils.info(TAG, "initViews: is sdk for game");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isClickSwitch) {
                        mVerifyPresenter.requestRealNameStatus();
                    }
                }
            }, 1500);
        }
    }

    @Override
    protected void initVariables() {
        LogUtils.info(TAG, "initVariables call..");
        Intent intent = getIntent();
        if (null == intent) {
            LogUtils.info(TAG, "initVariables: 异常启动此ACT");
            closeVerifyView();
            return;
        }
        mAppID = intent.getStringExtra(KEY_APPID);
        mAuthCode = intent.getStringExtra(KEY_AUTHCODE);
        mCPServiceInfo = intent.getParcelableExtra(KEY_SERVICE_INFO);

        // A launch without an auth code or service info ends at once with the startup-parameter
        // error.
        if (TextUtils.isEmpty(mAuthCode) || mCPServiceInfo == null) {// 参数校验-授权码和服务信息为空时
            LogUtils.info(TAG, "initVariables: mAuthCode=" + mAuthCode + " mCPServiceInfo=" + mCPServiceInfo);
            setPreResultDataError(InfoFactory.getInstance().createStartupParamErrorResultInfo());
            closeVerifyView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mIndulgeIosDialog && mIndulgeIosDialog.isShowing()) {
            mIndulgeIosDialog.dismiss();
        }
    }

    /*
     * 展示文案以及提示弹窗
     */
    private void showCopyWritingExitDialog(List<CopyWriting> writingList, String type) {
        LogUtils.info(TAG, "showParsingDoc: call.. type:" + type);
        int resId = ResIdGetter.getInstance().getStringId("cp_game_indulge_prompt_default_title");
        String defaultTitle = getResources().getString(resId);

        int defaultMsgResId;
        // timeLimit and ageLimit share the general default message. Any other type, here timeOut,
        // uses the ceiling message.
        if(type.equals(COPY_WRITING_TYPE_TIME_LIMIT) || type.equals(COPY_WRITING_TYPE_AGE_LIMIT)) {
            defaultMsgResId = ResIdGetter.getInstance().getStringId("cp_game_indulge_prompt_default_msg");
        } else {
            defaultMsgResId = ResIdGetter.getInstance().getStringId("cp_game_indulge_prompt_default_ceiling");
        }
        String defaultMsg = getResources().getString(defaultMsgResId);

        LogUtils.info(TAG, "showParsingDoc: writingList is null");
        if (null == writingList) {// 没有文案时按照默认文案展示弹窗
            showExitPromptDialog(defaultTitle, defaultMsg);
            return;
        }

        // The first entry whose type matches wins. With no match, both title and message fall back
        // to the defaults, never a mix of the two.
        CopyWriting copyWriting = null;
        for (CopyWriting tmpCopyWriting : writingList) {
            if (tmpCopyWriting.getType().equals(type)) {
                copyWriting = tmpCopyWriting;
                break;
            }
        }

        if (copyWriting == null) {
            showExitPromptDialog(defaultTitle, defaultMsg);
        } else {
            showExitPromptDialog(copyWriting.getTitle(), copyWriting.getMsg());
        }
    }

    @Override
    public void onSwitchClick() {
        // The flag is set before closing, so the delayed steps that fire later do nothing.
        isClickSwitch = true;
        setPreResultDataSwitch();
        closeVerifyView();
    }

    private void showExitPromptDialog(String title, String msg) {
        // The loading dialog is dismissed first so the prompt is not left underneath it. A
        // finishing activity shows no prompt.
        if (null != mLoginLoadingDialog) {
            mLoginLoadingDialog.dismissAllowingStateLoss();
        }
        boolean isFinishing = isFinishing();
        if (isFinishing) {
            LogUtils.info(TAG, "showExitPromptDialog: act is finishing");
            return;
        }

        //上报曝光
        GameSdkStatisticsManager.getInstance().reportExposureWidgetEvent("indulge_tips_page",
                "indulge_tips");

        CustomPromptDialogUtils.IOSDialogBean dialogBean = new CustomPromptDialogUtils.IOSDialogBean();
        dialogBean.setmTitle(title);
        dialogBean.setmMgs(msg);
        // Both flags are false. The OK handler is the path that returns the forbidden-login error
        // and closes the page.
        dialogBean.setCancel(false);
        dialogBean.setmOk(getString(ResIdGetter.getInstance().getStringId("cp_game_verify_exit_dialog_ok")));
        dialogBean.setCancelable(false);
        dialogBean.setOnButtonClickListener(new CustomPromptDialogUtils.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Dialog dialog) {
                LogUtils.info(TAG, "onPositiveButtonClick:");
                // 上报点击
                GameSdkStatisticsManager.getInstance().reportClickWidgetEvent("indulge_tips_page",
                        "confirm_indulge_tips");
                dialog.dismiss();
                ResultInfo resultInfo = InfoFactory.getInstance().createForbiddenLoginErrorResultInfo();
                setPreResultDataError(resultInfo);
                closeVerifyView();
            }

            @Override
            public void onCancelButtonClick(Dialog dialog) {
                LogUtils.info(TAG, "onCancelButtonClick:");
                dialog.dismiss();
            }
        });
        mIndulgeIosDialog = CustomPromptDialogUtils.getInstance().showDialogIOS(this, dialogBean);
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // KEY_COOL_ID written here is the value AssistMsgService needs before it does anything.
        GameDataHelper.getInstance().resetStatus();
        GameSPUtils.getInstance().putString(GameSPUtils.KEY_COOL_ID, mCPServiceInfo.getCoolId());
        GameSPUtils.getInstance().putString(GameSPUtils.KEY_GAME_PHONE_NUM, mCPServiceInfo.getUserTel());
    }

    private void showBindCardDialog() {
        DialogFragment dialogFragment = BindCardDialog.newInstance(mCPServiceInfo, mAppID, new BindCardDialog.OnBindCardListener() {
            @Override
            public void onBindSuccess() {
                mVerifyPresenter.requestIndulgeConfig();
            }

            @Override
            public void onCancelBind() {
                LogUtils.info(TAG, "showBindCardDialog:onBindCardCancel: ");
                setPreResultDataCancel();
                closeVerifyView();
            }
        });
        // A non-cancelable DialogFragment ignores back and outside taps, so the user leaves only
        // through bind success or the listener's cancel path.
        dialogFragment.setCancelable(false);
        UIUtils.showDialogFragment(mFragmentManager, dialogFragment, "BindCardDialog");
    }

    /**
     * 保存游戏登录相关信息
     */
    private void saveGameLoginInfo(IndulgeConfig indulgeConfig) {
        // The service token is stored under KEY_USERLOGINID_TKT, and the allowance and used time
        // are stored in ms. The kick-out text is resolved now, so the service can show it without
        // the config.
        GameDataHelper.getInstance().resetStatus();
        GameSPUtils.getInstance().putString(GameSPUtils.KEY_LOGIN_APP_ID, mAppID);
        GameSPUtils.getInstance().putString(GameSPUtils.KEY_COOL_ID, mCPServiceInfo.getCoolId());
        GameSPUtils.getInstance().putString(GameSPUtils.KEY_GAME_PHONE_NUM, mCPServiceInfo.getUserTel());
        GameSPUtils.getInstance().putString(GameSPUtils.KEY_USERLOGINID_TKT, mCPServiceInfo.getServiceToken());
        GameSPUtils.getInstance().putLong(GameSPUtils.KEY_THISDAIMA_LOGIN_SUM_TIME, indulgeConfig.getCanLoggedTime());
        GameSPUtils.getInstance().putLong(GameSPUtils.KEY_THISDAIMA_LOGIN_USED_TIME, indulgeConfig.getLoggedTime());
        GameSPUtils.getInstance().putInt(GameSPUtils.KEY_INTERRANL_MILLIS, indulgeConfig.getReportInternal());
        //上报时间到限额，踢游戏下线，文案
        GameSPUtils.getInstance().putString(GameSPUtils.KEY_USER_ONLINE_TIMI_OUT, getForcedOutMsg(indulgeConfig.getCopyWritings(), COPY_WRITING_TYPE_FORCED_OUT));
    }

    /**
     * Falls back to the same resource that AssistMsgService uses. A matching forcedOut entry
     * replaces only the message. Example: a list holding timeLimit and forcedOut entries returns
     * the forcedOut message.
     */
    private String getForcedOutMsg(List<CopyWriting> copyWriting, String type) {
        LogUtils.info(TAG, "[getForcedOutMsg] call.. type:" + type);
        int resId = ResIdGetter.getInstance().getStringId("cp_game_indulge_forced_out_default_msg");
        String defaultTip = getResources().getString(resId);

        if (copyWriting == null) {
            return defaultTip;
        }

        CopyWriting matchedCopyWriting = null;
        for (CopyWriting tmpCopyWriting : copyWriting) {
            if (tmpCopyWriting.getType().equals(type)) {
                matchedCopyWriting = tmpCopyWriting;
                break;
            }
        }

        if (matchedCopyWriting != null) {
            defaultTip = matchedCopyWriting.getMsg();
        }
        LogUtils.info(TAG, "[getForcedOutMsg] defaultMsg:" + defaultTip);
        return defaultTip;
    }

    private void showLoginLoadingDialog() {
        LogUtils.info(TAG, "showLoginLoadingDialog: call..");
        isClickSwitch = false;
        // This activity is passed in as the listener, so the switch button lands in onSwitchClick.
        mLoginLoadingDialog = LoginLoadingDialog.newInstance(mCPServiceInfo, this);
        UIUtils.showDialogFragment(mFragmentManager, mLoginLoadingDialog, LoginLoadingDialog.TAG);
    }
}
