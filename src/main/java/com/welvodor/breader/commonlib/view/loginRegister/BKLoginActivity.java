/*
 * Runs a phone-number and verification-code form that either logs in or binds a phone, offers
 * third-party login buttons, and closes itself when a flow ends. Typing enables the get-code link
 * and the submit button. The get-code link calls sendAuthCode, which starts a 60-second countdown
 * on success or opens two confirmation dialogs when the number is already bound. Submit sends a
 * BindPhoneRequest; on success the masked number is saved, a login event is posted on EventBus and
 * reported, red dots are reset, and the task manager is called before the activity finishes.
 * Third-party results arrive through onActivityResult and mThirdLoginCallback, which follows the
 * same report, post and reset order.
 */
package com.welvodor.breader.commonlib.view.loginRegister;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AuthCodeRequest;
import com.miraro.appdata.BindPhoneRequest;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.bus.APPLoginSuccessEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.external.ThirdLoginManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.TaskFinish;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.reddot.RedDotManager;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Reached through the "/common/cp/login" route (NavigationUtils.PATH_CP_LOGIN). One screen handles phone login and, for a logged-in
 * user without a bound phone, phone binding; initView picks the mode.
 */
@Route(path = "/common/cp/login")
public class BKLoginActivity extends BKBaseFragmentActivity implements View.OnClickListener{

    /**
     * Filled from the "source" intent extra by BKLoginActivity$$ARouter$$Autowired. initView,
     * skipClickAction and doSuccessUM all read it, and a non-empty value switches the screen to
     * the layout with the skip action instead of the back arrow.
     */
    public String mSource;
    private TextView actionbar_right_tv;
    private TextView tv_actionbar_title;
    private View actionbar_back;

    private EditText et_phone;
    private TextView tv_get_code;
    private EditText et_verfcode;
    private Button btn_login;

    private View ll_third_login;
    private View login_qq;
    private View login_wechat;
    private View ll_third_lagin_tip;
    private View tv_user_tip;
    private View tv_privacy_tip;
    private CheckBox cb_user_privacy;

    /**
     * Only checked in onActivityResult, where a RESULT_OK answer to this request code closes the
     * screen.
     */
    private static final int AUTH_CODE_REQUEST_CODE = 180;
    private String mPhoneNum;
    /**
     * True while an AuthCodeRequest is outstanding. sendAuthCode ignores calls until one of its
     * three callbacks clears it, so repeated taps send a single request.
     */
    private boolean mIsRequesting;
    private String mAuthCode;
    /**
     * Set when the user picks the skip dialog's certain button. After that, the right action-bar
     * text finishes the screen without asking again.
     */
    private boolean hasSkipClick;
    /**
     * Set to 0 for login mode and 1 for bind mode in initView. It stays 0 when a logged-in user
     * already has a bound phone, and it is sent with the page event and with every doSuccessUM
     * report.
     */
    private int isBindPhone;

    /**
     * Main-looper handler shared by all instances, used to run finish on the main thread from the
     * task manager's success callback.
     */
    private static Handler sHanlder = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }
    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }
    @Override
    protected View getLayoutView() {
        return null;
    }
    @Override
    protected void initView() {


        actionbar_right_tv= (TextView) findViewById(R.id.actionbar_right_tv);
        tv_actionbar_title= (TextView) findViewById(R.id.actionbar_title);
        actionbar_back = findViewById(R.id.actionbar_back);

        et_phone = (EditText)findViewById(R.id.et_phone);
        tv_get_code= (TextView) findViewById(R.id.tv_get_code);
        et_verfcode = (EditText)findViewById(R.id.et_verfcode);
        btn_login= (Button) findViewById(R.id.btn_login);

        ll_third_login = findViewById(R.id.ll_third_login);
        login_qq = findViewById(R.id.login_qq);
        login_wechat = findViewById(R.id.login_wechat);
        ll_third_lagin_tip = findViewById(R.id.ll_third_lagin_tip);
        tv_user_tip = findViewById(R.id.tv_user_tip);
        tv_privacy_tip = findViewById(R.id.tv_privacy_tip);
        cb_user_privacy = (CheckBox) findViewById(R.id.cb_user_privacy);

        login_wechat.setOnClickListener(this);
        login_qq.setOnClickListener(this);
        tv_user_tip.setOnClickListener(this);
        tv_privacy_tip.setOnClickListener(this);
        actionbar_back.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);

        actionbar_right_tv.setOnClickListener(this);

        // A logged-out user gets the login title. A logged-in user without a bound phone gets the
        // bind texts, no third-party buttons and a pre-checked privacy box. A logged-in user with
        // a bound phone matches neither branch and keeps the layout's own texts.
        if (!AppConfig.isLogin()) {
            tv_actionbar_title.setText(R.string.login_activity_title);
            isBindPhone = 0;
        } else if (!UserManager.getInstance().getUserInfo().isBindPhone()) {
            isBindPhone = 1;
            tv_actionbar_title.setText(R.string.login_activity_bind_phone);
            btn_login.setText(R.string.login_activity_bind_phone);
            ll_third_login.setVisibility(View.GONE);
            ll_third_lagin_tip.setVisibility(View.GONE);
            cb_user_privacy.setChecked(true);
        }

        EventReporter.onEvent(AppContextHolder.globalContext,"PAGE_USER_LOGIN","isBindPhone", String.valueOf(isBindPhone));

        // Any non-empty source hides the back arrow and the third-party login, shows the right
        // action-bar text and pre-checks the privacy box.
        if (!TextUtils.isEmpty(mSource)) {
            actionbar_right_tv.setVisibility(View.VISIBLE);
            actionbar_back.setVisibility(View.GONE);
            ll_third_login.setVisibility(View.GONE);
            ll_third_lagin_tip.setVisibility(View.GONE);
            cb_user_privacy.setChecked(true);


            EventReporter.onEvent(this,"USER_BIND_PHONE_GUIDE_SHOW","source",mSource);
        }

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // mPhoneNum is only updated here, so onClick and submit always see the last typed
                // text. The get-code link is enabled only for a non-empty number that passes
                // matchesPhoneNo.
                mPhoneNum = et_phone.getText().toString();
                if (TextUtils.isEmpty(mPhoneNum) || !AppCommonUtils.matchesPhoneNo(mPhoneNum)) {
                    tv_get_code.setEnabled(false);
                    tv_get_code.setTextColor(getResources().getColor(R.color.text_disenable_color));
                } else {
                    tv_get_code.setEnabled(true);
                    tv_get_code.setTextColor(getResources().getColor(R.color.text_enable_color));
                }
            }
        });

        et_verfcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mAuthCode = et_verfcode.getText().toString();
                // A code needs at least four characters: "123" keeps the button disabled, while
                // "1234" enables it.
                if (TextUtils.isEmpty(mAuthCode) || mAuthCode.length() <= 3) {
                    btn_login.setEnabled(false);
                } else {
                    btn_login.setEnabled(true);
                }
            }
        });

        // Created after all views are bound. onActivityResult and the third-party click branches
        // use it, so they depend on initView having run.
        mBKThirdLoginHelper = new ThirdLoginManager(this, mThirdLoginCallback);
    }


    /**
     * Created along with the activity. It runs for 60 s with one tick per second, is started only
     * by a successful auth-code request, and is cancelled in onDestroy.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                tv_get_code.setEnabled(false);
                tv_get_code.setTextColor(getResources().getColor(R.color.text_disenable_color));
                // Shows whole seconds left by integer division; for example, 59400 ms left shows
                // 59.
                tv_get_code.setText(getString(R.string.login_send_auth_code_wating, String.valueOf(millisUntilFinished / 1000)));
            }
        }

        @Override
        public void onFinish() {
            // The isFinishing check in both callbacks keeps a closing screen's views from being
            // updated.
            if (!isFinishing()) {
                tv_get_code.setEnabled(true);
                tv_get_code.setTextColor(getResources().getColor(R.color.text_enable_color));
                tv_get_code.setText(R.string.login_resend_auth_code);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for AUTH_CODE_REQUEST_CODE closes the screen. The result is still passed to
        // the third-party helper afterwards, so its own request codes are handled as well.
        if (requestCode == AUTH_CODE_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
        mBKThirdLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.actionbar_back) {
            onBackPressed();
        }
        else if(view.getId() == R.id.tv_get_code){
            // The link is already disabled for invalid numbers, but the check is repeated here so
            // nothing is sent unless mPhoneNum is non-empty and matches.
            if(!TextUtils.isEmpty(mPhoneNum) && AppCommonUtils.matchesPhoneNo(mPhoneNum)) {
                sendAuthCode(mPhoneNum, false);
            }
        }
        else if(view.getId() == R.id.btn_login){
            // The privacy check runs first, so its toast appears even when the fields are empty.
            // Empty fields then return without any message.
            if(!checkUserPrivacyStatus()){
                return;
            }
            if(TextUtils.isEmpty(mPhoneNum) || TextUtils.isEmpty(mAuthCode)){
                return;
            }
            submit();
        }
        else if(view.getId() == R.id.login_wechat){
            if(!checkUserPrivacyStatus()){
                return;
            }
            // Third-party logins also require the privacy box, and their results come back through
            // mThirdLoginCallback.
            mBKThirdLoginHelper.wechatLogin();
            EventReporter.onEvent(AppContextHolder.globalContext,"LOGIN_WECHAT_CLICK");
        }
        else if(view.getId() == R.id.login_qq){
            if(!checkUserPrivacyStatus()){
                return;
            }
            mBKThirdLoginHelper.qqLogin(this);
            EventReporter.onEvent(AppContextHolder.globalContext,"LOGIN_QQ_CLICK");
        }
        else if(view.getId() == R.id.tv_user_tip){
            NavigationUtils.startMainBrowser(PreferenceUtils.getPreferences("KEY_USER_PROTOCAL_URL"), "");
        }
        else if(view.getId() == R.id.tv_privacy_tip){
            NavigationUtils.startMainBrowser(PreferenceUtils.getPreferences("KEY_SECRET_PROTOCAL_URL"), "");
        }
        else if(view.getId() == R.id.actionbar_right_tv){
            // The first tap asks through skipClickAction. Only after the user has chosen to stay
            // once does a tap close the screen directly.
            if(!hasSkipClick){
                skipClickAction();
            }else{
                finish();
            }
        }

    }

    /**
     * Returns true when the box is checked. Otherwise it shows a toast and returns false, so the
     * caller stops.
     */
    private boolean checkUserPrivacyStatus(){
        if(cb_user_privacy.isChecked()){
            return true;
        }
        ToolsToast.showBlackToast(getResources().getString(R.string.please_checked_privacy_tip),true);
        return false;
    }

    private void submit() {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void success(Object data) {
                // mask the middle digits of the phone number
                StringBuilder sb = new StringBuilder(mPhoneNum);
                // Replaces indices 3 to 6 with four asterisks before storing; for example,
                // 12345678901 becomes 123****8901. Only this masked form is written to the saved
                // user record.
                sb.replace(3, 7, "****");
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                userInfo.phoneNum = sb.toString();
                UserManager.getInstance().saveUser(userInfo);

                // Posts code 6 on EventBus but reports type 8 through doSuccessUM; the two values
                // differ.
                EventBus.getDefault().post(new APPLoginSuccessEvent(6));
                doSuccessUM(8);

                RedDotManager.getInstance().resetRedDot(BKLoginActivity.this);

                // Both outcomes of the task manager call set RESULT_OK and finish, so the screen
                // waits for that call before closing.
                BKTaskFinishManager.getInstance().init(BKLoginActivity.this, 4, new RequestCallback() {
                    @Override
                    public void success(Object data) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void fail(String errMsg) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void fail(String errMsg) {
                // A failed bind keeps the screen open with the entered values and shows the
                // returned message.
                AppCommonUtils.showToast(errMsg, false);
            }
        };

        // Only the constructor is called here; the outcome reaches the callback above.
        new BindPhoneRequest(this, mPhoneNum, mAuthCode, callback);
    }


    private void sendAuthCode(final String phoneNum, boolean obtainQQUid) {
        // Drops the call while another request is outstanding. The flag is cleared in success,
        // fail and alreadyBinded.
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        new AuthCodeRequest(this, phoneNum, obtainQQUid, new AuthCodeRequest.AuthCodeCallback() {
            @Override
            public void success(Object data) {
                mIsRequesting = false;
                // timer is null after onDestroy, so a response that arrives after destruction does
                // not start the countdown.
                if (timer != null) {
                    timer.start();
                }
            }

            @Override
            public void fail(String errMsg) {
                mIsRequesting = false;
                AppCommonUtils.showToast(errMsg, false);
            }

            @Override
            public void alreadyBinded(String userName) {
                mIsRequesting = false;
                // Opens the first of two confirmation dialogs. The request is resent with
                // obtainQQUid set to true only if both are confirmed.
                alreadyBindedInner(userName);
            }
        });
    }

    private void alreadyBindedInner(final String userName) {
        final CustomTextViewDialog dialog = new CustomTextViewDialog(this);
        dialog.setMessage(getString(R.string.phone_already_binded_msg1, "手机号", userName));
        dialog.setCertainButton(getString(R.string.phone_already_binded_confirm1), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secondConfirm(userName);
                dialog.dismiss();
            }
        });
        dialog.setCancelButton(getString(R.string.phone_already_binded_cancel1), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog cannot be dismissed with back or an outside touch, so the user must pick a
        // button.
        dialog.setCancelable(false);
        dialog.show();
    }


    private void secondConfirm(final String userName) {
        final CustomTextViewDialog dialog = new CustomTextViewDialog(this);
        dialog.setMessage(getString(R.string.phone_already_binded_msg2, "手机号", userName));
        dialog.setCertainButton(getString(R.string.phone_already_binded_confirm2), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current mPhoneNum, so any edits made while the dialogs were open are
                // what gets sent. mIsRequesting was already cleared by alreadyBinded, so this call
                // is not dropped.
                sendAuthCode(mPhoneNum, true);
                dialog.dismiss();
            }
        });
        dialog.setCancelButton(getString(R.string.phone_already_binded_cancel1), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }


    private void skipClickAction(){
        // These are the default texts, replaced below according to login state and source. For
        // example, a logged-out user with source BOOK_READ_FREE_AD_POSITION gets
        // free_ad_login_dialog_tip and skip_login_dialog_sure, while an unlisted source keeps
        // third_login_bind_skip_dialog_tip.
        int message = R.string.third_login_bind_skip_dialog_tip;
        int cancel = R.string.third_login_bind_dialog_cancel;
        int sure;
        if (!AppConfig.isLogin()) {
            sure = R.string.skip_login_dialog_sure;
            if(mSource.equals("BOOK_READ_FREE_AD_POSITION")){
                message = R.string.free_ad_login_dialog_tip;
            }else if (mSource.equals("READ_MENU_FEED_BACK_POSITION") || mSource.equals("READ_MENU_FREE_AD_POSITION")
                    || mSource.equals("READ_MENU_GET_CASH_POSITION")) {
                message = R.string.menu_login_dialog_tip;
            }
        } else {
            sure = R.string.skip_bind_dialog_sure;
            if (mSource.equals("BOOK_READ_FREE_AD_POSITION")) {
                message = R.string.free_ad_bind_dialog_tip;
            } else if (mSource.equals("READ_MENU_FEED_BACK_POSITION") || mSource.equals("READ_MENU_FREE_AD_POSITION")
                    || mSource.equals("READ_MENU_GET_CASH_POSITION")) {
                message = R.string.menu_bind_dialog_tip;
            }
        }
        final CustomTextViewDialog dialog = new CustomTextViewDialog(this);
        dialog.setMessage(message);
        dialog.setCancelButton(cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The cancel button is the one that leaves: it reports the skip with the source
                // and closes the screen.
                EventReporter.onEvent(BKLoginActivity.this,"USER_BIND_PHONE_SKIP_CLICK","source",mSource);
                finish();
            }
        });
        dialog.setCertainButton(sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The certain button keeps the user on the form and makes the next tap on the
                // right text close the screen directly.
                hasSkipClick = true;
            }
        });
        dialog.show();
    }

    private ThirdLoginManager mBKThirdLoginHelper;
    /**
     * Receives third-party login results. type is passed unchanged to doSuccessUM and to the
     * EventBus event.
     */
    private ThirdLoginManager.LoginCallback mThirdLoginCallback = new ThirdLoginManager.LoginCallback() {
        @Override
        public void onSuccess(final int type) {
            doSuccessUM(type);
            EventBus.getDefault().post(new APPLoginSuccessEvent(type));
            RedDotManager.getInstance().resetRedDot(BKLoginActivity.this);
            
            // With the task switch off, the activity finishes directly after a third-party login.
            if (ConfigManager.getInstance().isTaskSwitchOn()) {
                // Only type 0 waits for firstTaskWechatLogin before closing. Any other type, or a
                // switched-off task config, finishes right away.
                if (type == 0) {
                    BKTaskFinishManager.getInstance().firstTaskWechatLogin(BKLoginActivity.this, 5, new RequestCallback() {
                        @Override
                        public void success(final Object data) {
                            // finish is posted to the main-looper handler, so it runs on the main
                            // thread whichever thread delivers the success callback.
                            sHanlder.post(new Runnable() {
                                @Override
                                public void run() {
                                    TaskFinish taskFinish = (TaskFinish) data;
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void fail(String errMsg) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            } else {
                finish();
            }

        }

        @Override
        public void onFailed() {
            // A failed third-party login also closes the screen rather than returning to the form.
            finish();
        }
    };

    /**
     * Reports USER_LOGIN_BIND_SUCCESS with source, type and the mode flag. source is put in as it
     * is, so the map holds null when no extra was given.
     */
    private void doSuccessUM(int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", mSource);
        map.put("type", String.valueOf(type));
        map.put("isBindPhone",String.valueOf(isBindPhone));
        EventReporter.onEvent(AppContextHolder.globalContext, "USER_LOGIN_BIND_SUCCESS", map);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks. Setting the field to null makes the null check in
        // sendAuthCode's success callback skip start for late responses.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
