/*
 * Login dialog for signing in with a phone number plus either an SMS code or a password, with a
 * radio-group tab switching between the two forms. Input is checked locally with NumberChecker,
 * the fields are locked behind a progress bar, and the request goes to a SmsAndPwdLoginPresenter,
 * which answers through the GameSmsAndPwdView callbacks. A successful login sets mIsLoginSuccess,
 * notifies the GameLoginListener and dismisses; dismissing without one reports a cancel to the
 * listener instead. The time of the last SMS request is stored through SPUtils so the 60-second
 * resend countdown resumes when the dialog is reopened. In game SDK mode the agreement checkbox is
 * hidden and never read.
 */
package com.zenlalio.game.view.login.smspwd;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.account.api.CPAccountConfig;
import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.api.CPServiceInfo;
import com.zenlalio.account.common.checker.NumberChecker;
import com.zenlalio.account.utils.EditTextTUtlis;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.account.utils.ResIdGetter;
import com.zenlalio.account.utils.RxTimerUtil;
import com.zenlalio.account.utils.SPUtils;
import com.zenlalio.account.utils.ToastUtils;
import com.zenlalio.account.view.agreement.AgreementPolicyHelper;
import com.zenlalio.account.view.agreement.AgreementStatusReporter;
import com.zenlalio.game.base.BaseGameDialogFragment;
import com.zenlalio.sdk.common.statistics.GameSdkStatisticsManager;

import io.reactivex.disposables.Disposable;

public class GameSmsAndPwdDialogFragment extends BaseGameDialogFragment implements View.OnClickListener, GameSmsAndPwdContract.GameSmsAndPwdView {
    public static final String TAG = "GameSmsAndPwdDialogFrag";
    private EditText mEtUserPhoneNum;
    private EditText mEtUserSmsCode;
    private EditText mEtUserPwd;
    private CheckBox mCbUserAgree;
    private TextView mTvGetSmsCode;
    private ProgressBar mGetSmsCodeProgress;
    private RadioButton mRbGameSmsLoginTitle;
    private RadioButton mRbGamePwdLoginTitle;

    private RadioGroup mRgLoginTitleContainer;
    private LinearLayout mLlSmsCodeContainer;
    private LinearLayout mLlPwdContainer;
    private View mGameInputPhoneNumLine;
    private View mGameInputSmsCodeLine;
    private View mGameInputPwdLine;
    /**
     * Read from CPAccountConfig in initData; when true the agreement checkbox is never looked up,
     * so mCbUserAgree stays null and each use of it is guarded by this flag.
     */
    private boolean mIsGameSdk;
    /**
     * Set true by both success callbacks before they dismiss; onDismiss reads it to decide whether
     * to report a cancel.
     */
    private boolean mIsLoginSuccess = false;
    /**
     * Remaining resend countdown in seconds, computed by checkSmsTimer and overwritten on each
     * timer tick.
     */
    private int mCountdownTime;
    /**
     * Wall-clock time of the latest onStart, used by onDismiss to measure how long the dialog was
     * shown.
     */
    private long mStartShowTime;
    private RxTimerUtil mRxTimerUtil;
    private GameLoginListener mOnGameLoginListener;
    private Button mBtnLogin;
    private ProgressBar mLoginProgress;
    private NumberChecker mNumberChecker;
    private GameSmsAndPwdContract.GameSmsAndPwdPresenter mGameSmsAndPwdPresenter;

    /**
     * The listener is attached before the fragment is handed back, so the success and cancel
     * callbacks have a target from the start.
     */
    public static GameSmsAndPwdDialogFragment newInstance(GameLoginListener listener) {
        GameSmsAndPwdDialogFragment loginDialogFragment = new GameSmsAndPwdDialogFragment();
        loginDialogFragment.setLoginListener(listener);
        return loginDialogFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        // Resources are resolved by name at runtime through ResIdGetter rather than through
        // generated constants; every id, string, colour and dimension in this class is looked up
        // the same way.
        return ResIdGetter.getInstance().getLayoutId("cp_game_sms_pwd_login_dialog");
    }

    @Override
    protected void initData() {
        // The game-SDK flag must be set here because initViews and initListener read mIsGameSdk to
        // decide whether the agreement checkbox exists.
        mNumberChecker = new NumberChecker();
        mGameSmsAndPwdPresenter = createGamePresenter();
        mIsGameSdk = CPAccountConfig.getInstance().isGameSdk();
    }

    @Override
    protected void initViews(View view) {
        mRgLoginTitleContainer = view.findViewById(ResIdGetter.getInstance().getId("rg_game_login_title_container"));
        mRbGameSmsLoginTitle = view.findViewById(ResIdGetter.getInstance().getId("rb_game_sms_login_title"));
        mRbGamePwdLoginTitle = view.findViewById(ResIdGetter.getInstance().getId("rb_game_pwd_login_title"));
        mLlSmsCodeContainer = view.findViewById(ResIdGetter.getInstance().getId("ll_game_sms_code_input_container"));
        mLlPwdContainer = view.findViewById(ResIdGetter.getInstance().getId("ll_game_pwd_input_container"));

        ImageView ivClose = view.findViewById(ResIdGetter.getInstance().getId("iv_game_dialog_close"));
        ivClose.setOnClickListener(this);

        // 手机号码
        mEtUserPhoneNum = view.findViewById(ResIdGetter.getInstance().getId("et_input_tel"));
        ImageView ivClearTel = view.findViewById(ResIdGetter.getInstance().getId("iv_clear_tel"));

        // 验证码
        mEtUserSmsCode = view.findViewById(ResIdGetter.getInstance().getId("et_input_smscode"));
        mTvGetSmsCode = view.findViewById(ResIdGetter.getInstance().getId("tv_get_sms_code"));
        mTvGetSmsCode.setOnClickListener(this);
        mGetSmsCodeProgress = view.findViewById(ResIdGetter.getInstance().getId("pb_get_sms_progress"));

        // 密码
        mEtUserPwd = view.findViewById(ResIdGetter.getInstance().getId("et_input_pwd"));
        CheckBox cbShowHidePwd = view.findViewById(ResIdGetter.getInstance().getId("cb_show_hide_pwd"));

        mGameInputPhoneNumLine = view.findViewById(ResIdGetter.getInstance().getId("game_input_phone_num_line"));
        mGameInputSmsCodeLine = view.findViewById(ResIdGetter.getInstance().getId("game_input_sms_code_line"));
        mGameInputPwdLine = view.findViewById(ResIdGetter.getInstance().getId("game_input_pwd_line"));

        // Links the phone field to its clear icon and the password field to its show/hide checkbox
        // through EditTextTUtlis.
        EditTextTUtlis.EditTextChangedListener(mEtUserPhoneNum, ivClearTel);
        EditTextTUtlis.EditTextChangedListener(mEtUserPwd, cbShowHidePwd);

        mBtnLogin = view.findViewById(ResIdGetter.getInstance().getId("btn_game_login"));
        mBtnLogin.setOnClickListener(this);

        // In game SDK mode the whole agreement row is hidden and mCbUserAgree is left unassigned.
        if (!mIsGameSdk) {
            initAgreementPolicyView(view);
        } else {
            LinearLayout llAgreementPolicyContainer = view.findViewById(ResIdGetter.getInstance().getId("ll_privacy_agreement_container"));
            llAgreementPolicyContainer.setVisibility(View.GONE);
        }
        mLoginProgress = view.findViewById(ResIdGetter.getInstance().getId("pb_game_login_progress"));

        // Listeners are attached last because they use the views found above, including
        // mCbUserAgree when it exists.
        initListener();
    }

    private void initAgreementPolicyView(View view) {
        mCbUserAgree = view.findViewById(ResIdGetter.getInstance().getId("cb_user_agree"));
        TextView tvAgreementPolicy = view.findViewById(ResIdGetter.getInstance().getId("tv_agreement_policy"));
        AgreementPolicyHelper agreementPolicyHelper = new AgreementPolicyHelper(getActivity());
        agreementPolicyHelper.applyAgreementAndPolicy(tvAgreementPolicy, mCbUserAgree);
    }

    @Override
    protected void setViewData() {
        // Runs once the views exist, so a countdown still pending from an earlier SMS request can
        // be resumed on mTvGetSmsCode.
        checkSmsTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on every start, so after a stop/start cycle the interval measured in onDismiss
        // counts only from the latest start.
        mStartShowTime = System.currentTimeMillis();
    }

    private void initListener() {
        // Tab ids are resolved at each change because they are runtime values, which is also why
        // if/else is used instead of a switch.
        mRgLoginTitleContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int smsLoginTitleId = ResIdGetter.getInstance().getId("rb_game_sms_login_title");
                int pwdLoginTitleId = ResIdGetter.getInstance().getId("rb_game_pwd_login_title");
                if (checkedId == smsLoginTitleId) {
                    GameSdkStatisticsManager.getInstance().reportClickWidgetEvent("sms_pwd_login_page",
                            "change_to_sms_login");
                    updateTitleUi(true, false);
                } else if (checkedId == pwdLoginTitleId) {
                    GameSdkStatisticsManager.getInstance().reportClickWidgetEvent("sms_pwd_login_page",
                            "change_to_pwd_login");
                    updateTitleUi(false, true);
                }
                // Passes the change to the analytics auto-track helper after the UI has been
                // updated.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // 游戏SDK不显示隐私协议勾选框
        if (!mIsGameSdk) {
            mCbUserAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a change to checked records a time with AgreementStatusReporter;
                    // unchecking records nothing.
                    if (isChecked) {
                        AgreementStatusReporter.getInstance().recordCheckDateTime();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
        }
        // Each of the three focus listeners highlights only the field gaining focus; losing focus
        // is ignored, so the last focused field stays highlighted until another of the three gains
        // focus.
        mEtUserPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.info(TAG, "onFocusChange: mEtUserPhoneNum");
                if (hasFocus) {
                    updateInputUi(true, false, false);
                }
            }
        });
        mEtUserSmsCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.info(TAG, "onFocusChange: mEtUserSmsCode");
                if (hasFocus) {
                    updateInputUi(false, true, false);
                }
            }
        });
        mEtUserPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.info(TAG, "onFocusChange: mEtUserPwd");
                if (hasFocus) {
                    updateInputUi(false, false, true);
                }
            }
        });
    }

    /**
     * @param isSmsTitleChecked 是否选中短信登录
     * @param isPwdTitleChecked 是否选中密码登录
     */
    private void updateTitleUi(boolean isSmsTitleChecked, boolean isPwdTitleChecked) {
        // Below API 23 only the visible input container is switched before this returns; the tab
        // styling keeps its layout state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LogUtils.info(TAG, "updateTitleUi: android version below 23(6.0)");
            mLlSmsCodeContainer.setVisibility(isSmsTitleChecked ? View.VISIBLE : View.GONE);
            mLlPwdContainer.setVisibility(isPwdTitleChecked ? View.VISIBLE : View.GONE);
            return;
        }
        // The selected tab gets size 18 and the other 16, in setTextSize's default scaled-pixel
        // unit.
        mRbGameSmsLoginTitle.setTextSize(isSmsTitleChecked ? 18 : 16);
        mRbGamePwdLoginTitle.setTextSize(isPwdTitleChecked ? 18 : 16);
        int titleBgDrawable = ResIdGetter.getInstance().getDrawableId("cp_game_shape_login_title_bg");
        // One Drawable instance is shared, which works because the tab listener always passes
        // opposite booleans, so at most one tab holds it.
        Drawable drawable = getResources().getDrawable(titleBgDrawable, null);
        mRbGameSmsLoginTitle.setBackground(isSmsTitleChecked ? drawable : null);
        mRbGamePwdLoginTitle.setBackground(isPwdTitleChecked ? drawable : null);

        mRbGameSmsLoginTitle.getPaint().setFakeBoldText(isSmsTitleChecked);
        mRbGamePwdLoginTitle.getPaint().setFakeBoldText(isPwdTitleChecked);

        mLlSmsCodeContainer.setVisibility(isSmsTitleChecked ? View.VISIBLE : View.GONE);
        mLlPwdContainer.setVisibility(isPwdTitleChecked ? View.VISIBLE : View.GONE);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Ids are looked up on every click, and v.getId() is compared against them to route the
        // click to login, SMS request or close.
        int loginBtnId = ResIdGetter.getInstance().getId("btn_game_login");
        int getSmsCodeId = ResIdGetter.getInstance().getId("tv_get_sms_code");
        int closeId = ResIdGetter.getInstance().getId("iv_game_dialog_close");
        if (v.getId() == loginBtnId) {
            int smsLoginTitleId = ResIdGetter.getInstance().getId("rb_game_sms_login_title");
            int pwdLoginTitleId = ResIdGetter.getInstance().getId("rb_game_pwd_login_title");
            // The login button serves both forms: the checked tab decides whether the SMS code or
            // the password is submitted, and with neither tab checked nothing is sent.
            if (mRgLoginTitleContainer.getCheckedRadioButtonId() == smsLoginTitleId) {
                GameSdkStatisticsManager.getInstance().reportClickWidgetEvent("sms_pwd_login_page",
                        "sms_login");
                submitSmsCodeLogin(getPhoneNumberText(), getSmsCodeText());
            } else if (mRgLoginTitleContainer.getCheckedRadioButtonId() == pwdLoginTitleId) {
                GameSdkStatisticsManager.getInstance().reportClickWidgetEvent("sms_pwd_login_page",
                        "pwd_login");
                submitPwdLogin(getPhoneNumberText(), getPwdText());
            }
        } else if (v.getId() == getSmsCodeId) {
            GameSdkStatisticsManager.getInstance().reportClickWidgetEvent("sms_pwd_login_page",
                    "get_sms_code");
            sendSmsCode();
        } else if (v.getId() == closeId) {
            dismiss();
        }
        // Reported for every click, including clicks that matched none of the ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 发送获取验证码
     */
    private void sendSmsCode() {
        String phoneNum = getPhoneNumberText();
        // Only the phone number is validated before a code is requested; an invalid number returns
        // with just a log line.
        boolean isSmsCodeValid = mNumberChecker.checkPhoneNumber(phoneNum);
        if (!isSmsCodeValid) {
            LogUtils.info(TAG, "sendSmsCode: is not correct phone number");
            return;
        }
        // The link is swapped for a spinner until showGetSmsSuccess or showGetSmsError restores
        // it, so it cannot be tapped again while the request is pending.
        mTvGetSmsCode.setVisibility(View.GONE);
        mGetSmsCodeProgress.setVisibility(View.VISIBLE);
        // Moving focus to the code field also fires that field's focus listener, which highlights
        // its underline.
        mEtUserSmsCode.requestFocus();

        mGameSmsAndPwdPresenter.requestSmsCode(phoneNum);
    }

    /**
     * 获取手机号码
     */
    private String getPhoneNumberText() {
        // Only the phone number is trimmed; the SMS code and the password are passed on exactly as
        // typed, spaces included.
        return mEtUserPhoneNum.getText().toString().trim();
    }

    /**
     * 获取短信验证码
     */
    private String getSmsCodeText() {
        return mEtUserSmsCode.getText().toString();
    }

    /**
     * 获取密码
     */
    private String getPwdText() {
        return mEtUserPwd.getText().toString();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        long endShowTime = System.currentTimeMillis();
        LogUtils.info(TAG, "onDismiss: interval=" + (endShowTime - mStartShowTime));
        // Exposure is reported only when the dialog stayed open for more than one second; for
        // example, a start at 10000 ms and a dismiss at 10800 ms give 800, so nothing is reported.
        if (endShowTime - mStartShowTime > 1000) {
            GameSdkStatisticsManager.getInstance().reportExposureWidgetEvent("sms_pwd_login_page",
                    "sms_pwd_login");
        }

        // After either success callback this is skipped, because both set mIsLoginSuccess before
        // calling dismiss; any other dismissal, such as the close icon, counts as a cancel.
        if (!mIsLoginSuccess && mOnGameLoginListener != null) {
            GameSdkStatisticsManager.getInstance().reportLoginCancelEvent();
            mOnGameLoginListener.onCancel();
        }
    }

    /**
     * 根据上一次短信发送的时间恢复倒计时
     */
    private void checkSmsTimer() {
        // The timer helper is created here, so startCountdownTime needs this method to have run
        // first.
        mRxTimerUtil = new RxTimerUtil();
        long smsCountDownTime = 60 * 1000L; // 短信倒计时时长（毫秒）
        // The key holds the time of the last successful SMS request, written by showGetSmsSuccess;
        // the default 0 gives a large negative remainder, so no countdown starts.
        long lastTime = SPUtils.getInstance().getLong("GAME_SMS_LOGIN_COUNT_TIME", 0);
        long curTime = System.currentTimeMillis();
        // A stored time that is not earlier than now, for example after the device clock moved
        // back, skips the resume.
        if (lastTime < curTime) {
            // Example: a code sent 15,500 ms ago gives (60000 - 15500) / 1000 = 44 after integer
            // truncation, so the countdown resumes at 44 seconds; after 60 s or more the result is
            // zero or negative and nothing starts.
            mCountdownTime = (int) ((smsCountDownTime - (curTime - lastTime)) / 1000);
            if (mCountdownTime > 0) {
                startCountdownTime(mCountdownTime);
            }
        }
    }

    /**
     * The stored listener gets onSuccess from the success callbacks and onCancel from onDismiss;
     * null is accepted, because both call sites check for it.
     */
    protected void setLoginListener(GameLoginListener OnLoginListener) {
        this.mOnGameLoginListener = OnLoginListener;
    }

    @Override
    public void addNetDisposable(Disposable disposable) {
        // Network subscriptions made by the presenter join the fragment's own collection through
        // addDisposable, the same one the countdown timer uses.
        addDisposable(disposable);
    }

    /**
     * 登录结果
     */
    public interface GameLoginListener {
        /**
         * Called with the account info from an SMS or password login, just before the dialog
         * dismisses.
         */
        void onSuccess(CPServiceInfo loginInfo);

        void onCancel();
    }

    public GameSmsAndPwdContract.GameSmsAndPwdPresenter createGamePresenter() {
        // Also stores the presenter in the field, so calling this again replaces the presenter
        // that the submit methods use.
        mGameSmsAndPwdPresenter = new SmsAndPwdLoginPresenter(this);
        return mGameSmsAndPwdPresenter;
    }

    @Override
    public void showSmsLoginError(String phoneNum, CPErrInfo cpErrInfo) {
        String failReason = cpErrInfo.getMsg();
        // The error code is mapped to a statistics event id, and the failure is then reported with
        // the server message as its reason.
        String eventId = GameSdkStatisticsManager.getInstance().parseFailType(cpErrInfo.getCode());
        GameSdkStatisticsManager.getInstance().reportLoginFailEvent(phoneNum, "sms", eventId, failReason);
        ToastUtils.showToast(cpErrInfo.getMsg());
        // Re-enables the inputs and the button so the user can try again.
        showLoginUi();
    }

    @Override
    public void showSmsLoginSuccess(String phoneNum, CPServiceInfo cpServiceInfo) {
        GameSdkStatisticsManager.getInstance().reportLoginSuccEvent(phoneNum, "sms", cpServiceInfo.getCoolId());
        ToastUtils.showToast(getString(ResIdGetter.getInstance().getStringId("cp_library_login_login_success")));
        // Must be set before the dismiss below, or onDismiss would report a cancel and call
        // onCancel after onSuccess.
        mIsLoginSuccess = true;
        if (mOnGameLoginListener != null) {
            mOnGameLoginListener.onSuccess(cpServiceInfo);
        }
        showLoginUi();
        dismiss();
    }

    @Override
    public void showGetSmsSuccess(String phoneNum) {
        mTvGetSmsCode.setVisibility(View.VISIBLE);
        mGetSmsCodeProgress.setVisibility(View.GONE);
        // The link becomes visible but disabled, so it shows the countdown text and ignores taps
        // until the timer completes.
        mTvGetSmsCode.setEnabled(false);
        // Saving the send time lets checkSmsTimer resume the rest of the countdown if the dialog
        // is closed and reopened within the minute.
        SPUtils.getInstance().putLong("GAME_SMS_LOGIN_COUNT_TIME", System.currentTimeMillis());
        // 启动倒计时
        startCountdownTime(60);
    }

    /**
     * Disables the link and counts down from number seconds; each tick updates mCountdownTime and
     * the label, and completion re-enables the link with its normal text.
     */
    public void startCountdownTime(int number) {
        mTvGetSmsCode.setEnabled(false);
        mRxTimerUtil.startCountDownTime(number, new RxTimerUtil.OnRxTimerListener() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription through addDisposable puts it in the same
                // collection as the presenter's network subscriptions.
                addDisposable(d);
            }

            @Override
            public void onNext(Integer seconds) {
                mCountdownTime = seconds;
                int countDownCodeId = ResIdGetter.getInstance().getStringId("cp_library_account_sms_countdown_code");
                // The countdown string resource is formatted with the remaining seconds as its
                // argument.
                mTvGetSmsCode.setText(getString(countDownCodeId, seconds));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                mTvGetSmsCode.setEnabled(true);
                int getSmsCodeId = ResIdGetter.getInstance().getStringId("cp_library_account_page_get_sms_code");
                mTvGetSmsCode.setText(getString(getSmsCodeId));
            }
        });
    }

    @Override
    public void showGetSmsError(String phoneNum, CPErrInfo cpErrInfo) {
        // On failure only the link and the spinner are restored; the link stays enabled and no
        // timestamp is saved, so the user can request a code again at once.
        mTvGetSmsCode.setVisibility(View.VISIBLE);
        mGetSmsCodeProgress.setVisibility(View.GONE);
        ToastUtils.showToast(cpErrInfo.getMsg());
    }

    @Override
    public void showPwdLoginSuccess(String phoneNum, CPServiceInfo cpServiceInfo) {
        // Same sequence as the SMS success path, tagged "pwd" for statistics.
        GameSdkStatisticsManager.getInstance().reportLoginSuccEvent(phoneNum, "pwd", cpServiceInfo.getCoolId());
        ToastUtils.showToast(getString(ResIdGetter.getInstance().getStringId("cp_library_login_login_success")));
        mIsLoginSuccess = true;
        if (mOnGameLoginListener != null) {
            mOnGameLoginListener.onSuccess(cpServiceInfo);
        }
        showLoginUi();
        dismiss();
    }

    @Override
    public void showPwdLoginError(String phoneNum, CPErrInfo cpErrInfo) {
        String failReason = cpErrInfo.getMsg();
        String eventId = GameSdkStatisticsManager.getInstance().parseFailType(cpErrInfo.getCode());
        GameSdkStatisticsManager.getInstance().reportLoginFailEvent(phoneNum, "pwd", eventId, failReason);
        ToastUtils.showToast(cpErrInfo.getMsg());
        showLoginUi();
    }

    /**
     * 提交短信登录
     */
    private void submitSmsCodeLogin(String phoneNum, String smsCode) {
        LogUtils.info(TAG, "submitSmsCodeLogin: mIsGameSdk=" + mIsGameSdk);
        // Outside game SDK mode the agreement must be checked first; the flag is tested before
        // mCbUserAgree because that view is null in game SDK mode, and the && stops before
        // touching it.
        if (!mIsGameSdk && !mCbUserAgree.isChecked()) {
            int checkboxUnCheckedText = ResIdGetter.getInstance().getStringId("cp_library_agreement_policy_not_check");
            ToastUtils.showToast(checkboxUnCheckedText);
            return;
        }
        // Each failing check returns with only a log line, leaving the UI unchanged and sending no
        // request.
        boolean isPhoneNumberValid = mNumberChecker.checkPhoneNumber(phoneNum);
        if (!isPhoneNumberValid) {
            LogUtils.info(TAG, "submitSmsCodeLogin: is not correct phone number");
            return;
        }
        boolean isSmsCodeValid = mNumberChecker.checkSmsCode(smsCode);
        if (!isSmsCodeValid) {
            LogUtils.info(TAG, "submitSmsCodeLogin: is not correct sms code");
            return;
        }
        // The UI is locked before the request so a second tap cannot submit again while the
        // presenter is working.
        showLoginProgressUi();
        GameSdkStatisticsManager.getInstance().reportLoginStartEvent(phoneNum, "sms");
        mGameSmsAndPwdPresenter.loginBySmsCode(phoneNum, smsCode);
    }

    /**
     * 显示登录中
     */
    private void showLoginProgressUi() {
        // All three inputs are disabled, not just the visible form, and the button text is cleared
        // so the spinner takes its place.
        mEtUserPhoneNum.setEnabled(false);
        mEtUserSmsCode.setEnabled(false);
        mEtUserPwd.setEnabled(false);
        mBtnLogin.setEnabled(false);
        mBtnLogin.setText("");
        mLoginProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 显示登录按钮
     */
    private void showLoginUi() {
        // Undoes showLoginProgressUi; called from both error callbacks and, on success, just
        // before dismissing.
        mEtUserPhoneNum.setEnabled(true);
        mEtUserSmsCode.setEnabled(true);
        mEtUserPwd.setEnabled(true);
        mBtnLogin.setEnabled(true);
        int codeLoginId = ResIdGetter.getInstance().getStringId("cp_library_account_page_code_login");
        mBtnLogin.setText(codeLoginId);
        mLoginProgress.setVisibility(View.GONE);
    }

    /**
     * 提交密码登录
     */
    private void submitPwdLogin(String phoneNum, String pwd) {
        LogUtils.info(TAG, "submitPwdLogin:");
        // Same agreement guard and short-circuit order as the SMS path.
        if (!mIsGameSdk && !mCbUserAgree.isChecked()) {
            int checkboxUnCheckedText = ResIdGetter.getInstance().getStringId("cp_library_agreement_policy_not_check");
            ToastUtils.showToast(checkboxUnCheckedText);
            return;
        }
        boolean isPhoneNumberValid = mNumberChecker.checkPhoneNumber(phoneNum);
        if (!isPhoneNumberValid) {
            LogUtils.info(TAG, "submitPwdLogin: is not correct phone number");
            return;
        }

        // The password goes through checkPwd instead of the SMS-code check, and a failure again
        // returns with only a log line.
        boolean isPwdCodeValid = mNumberChecker.checkPwd(pwd);
        if (!isPwdCodeValid) {
            LogUtils.info(TAG, "submitPwdLogin: is not correct pwd");
            return;
        }
        showLoginProgressUi();
        GameSdkStatisticsManager.getInstance().reportLoginStartEvent(phoneNum, "pwd");
        mGameSmsAndPwdPresenter.loginByPwd(phoneNum, pwd);
    }

    /**
     * 更新输入提示UI
     */
    private void updateInputUi(boolean isClickInputPhoneNum, boolean isClickInputSmsCode,
                               boolean isClickInputPwd) {
        // The focused field's underline gets the blue colour and the dp_1 height, and the other
        // two get the line background colour and dp_0_5.
        int blue = ResIdGetter.getInstance().getColorId("cp_library_blue");
        int backgroundColor = ResIdGetter.getInstance().getColorId("cp_library_line_item_bg");
        int dp1DimenId = ResIdGetter.getInstance().getDimenId("dp_1");
        int line05DimenId = ResIdGetter.getInstance().getDimenId("dp_0_5");

        mGameInputPhoneNumLine.setBackgroundColor(getResources().getColor(isClickInputPhoneNum ? blue : backgroundColor, null));
        mGameInputSmsCodeLine.setBackgroundColor(getResources().getColor(isClickInputSmsCode ? blue : backgroundColor, null));
        mGameInputPwdLine.setBackgroundColor(getResources().getColor(isClickInputPwd ? blue : backgroundColor, null));

        // getDimensionPixelSize converts each dimension resource to whole pixels for the current
        // screen density.
        setViewHeight(mGameInputPhoneNumLine, getResources().getDimensionPixelSize(isClickInputPhoneNum ? dp1DimenId : line05DimenId));
        setViewHeight(mGameInputSmsCodeLine, getResources().getDimensionPixelSize(isClickInputSmsCode ? dp1DimenId : line05DimenId));
        setViewHeight(mGameInputPwdLine, getResources().getDimensionPixelSize(isClickInputPwd ? dp1DimenId : line05DimenId));
    }

    private void setViewHeight(View view, int height) {
        // Reuses the view's existing layout params, so the view must already have them from the
        // inflated layout; width is forced to MATCH_PARENT, and setLayoutParams applies the
        // change.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }
}
