/*
 * Screen where the user enters a four-character verification code sent to mPhoneNum, then binds
 * that number to the current user, or rebinds from mOldPhoneNum when that is non-empty. initView
 * reads both phone fields, so they must be set before it runs; it wires the views and starts a
 * 60-second countdown through AuthCodeHandler. Each second the handler decrements
 * mAuthCodeCountDown and calls refreshAuthCodeCountDownView, which switches between the countdown
 * text and the resend button. A TextWatcher copies each typed character into four display slots
 * and calls submit once four are present. On success submit saves a masked number in the stored
 * user, notifies other components and finishes with RESULT_OK.
 */
package com.welvodor.breader.commonlib.view.loginRegister;

import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AuthCodeRequest;
import com.miraro.appdata.BindPhoneRequest;
import com.miraro.appdata.RebindPhoneRequest;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.bus.SwitchAccountEvent;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.reddot.RedDotManager;
import com.welvodor.breader.commonlib.utils.NoLeakHandler;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/common/authCode")
public class AuthCodeActivity extends BKBaseFragmentActivity {

    /**
     * Used in the subtitle, the resend request and both bind requests, and masked before it is
     * stored.
     */
    public String mPhoneNum;
    public String mOldPhoneNum;

    private AuthCodeHandler mHandler;
    /**
     * Seconds left before resend is offered; 0 means no countdown is running, which
     * startAuthCodeCountDown checks before starting one.
     */
    private int mAuthCodeCountDown;
    private EditText mAuthCodeEditText;
    private TextView mAuthCodeSubTitle;
    private TextView mAuthCodeCountDownTextView;
    private View mResendAuthCodeBtn;

    private TextView mAuthCode1;
    private TextView mAuthCode2;
    private TextView mAuthCode3;
    private TextView mAuthCode4;
    private View mAuthCodeBaseLine1;
    private View mAuthCodeBaseLine2;
    private View mAuthCodeBaseLine3;
    private View mAuthCodeBaseLine4;
    /**
     * Latest full text of the input field, rewritten on every change and sent with the bind
     * request.
     */
    private String mAuthCode;
    private boolean mIsRebind;

    private int mBaseLineInputedColor;
    private int mBaseLineNotInputedColor;

    /**
     * Returning false from onCreateActionMode stops the action mode from starting, so no copy, cut
     * or paste menu appears on the code field.
     */
    private ActionMode.Callback mCopyPasteInterceptor = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Both ids are tested separately, and the tracking call runs after either branch for
            // every click.
            int id = v.getId();
            if(id == R.id.actionbar_back) {
                onBackPressed();
            }

            if(id == R.id.tv_resend_auth_code) {
                requestAuthCode();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected void initView() {
        // Rebind mode applies when an old number was passed; it picks the title here and the
        // request type in submit.
        mIsRebind = !TextUtils.isEmpty(mOldPhoneNum);

        TextView titleView = findViewById(R.id.actionbar_title);
        if(mIsRebind) {
            titleView.setText(R.string.phone_rebind_title);
        } else {
            titleView.setText(R.string.login_activity_title);
        }

        findViewById(R.id.actionbar_back).setOnClickListener(mOnClickListener);
        mHandler = new AuthCodeHandler(this);

        mBaseLineInputedColor = getResources().getColor(R.color.main_theme_color);
        mBaseLineNotInputedColor = Color.parseColor("#d8d8d8");

        mAuthCode1 = findViewById(R.id.tv_auth_code1);
        mAuthCode2 = findViewById(R.id.tv_auth_code2);
        mAuthCode3 = findViewById(R.id.tv_auth_code3);
        mAuthCode4 = findViewById(R.id.tv_auth_code4);
        mAuthCodeBaseLine1 = findViewById(R.id.view_auth_code_base_line1);
        mAuthCodeBaseLine2 = findViewById(R.id.view_auth_code_base_line2);
        mAuthCodeBaseLine3 = findViewById(R.id.view_auth_code_base_line3);
        mAuthCodeBaseLine4 = findViewById(R.id.view_auth_code_base_line4);

        mAuthCodeCountDownTextView = findViewById(R.id.tv_auth_code_count_down);

        mResendAuthCodeBtn = findViewById(R.id.tv_resend_auth_code);
        mResendAuthCodeBtn.setOnClickListener(mOnClickListener);

        mAuthCodeSubTitle = findViewById(R.id.login_auth_code_sub_title1);
        // The number is put into the string resource and the result is parsed as HTML, so the
        // resource can style it with markup.
        String replaceSubTitle = getString(R.string.login_auth_code_sub_title1, mPhoneNum);
        CharSequence charSequence = Html.fromHtml(replaceSubTitle);
        mAuthCodeSubTitle.setText(charSequence);

        mAuthCodeEditText = findViewById(R.id.et_auth_code);
        mAuthCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mAuthCode = mAuthCodeEditText.getText().toString();

                final int maxIndex = 3;
                // Each slot shows the character at its index, or is blanked and given the empty
                // baseline colour; for example, "12" fills slots 1 and 2 and clears slots 3 and 4,
                // so deleting a character also clears its slot.
                for(int i = 0; i <= maxIndex; i++) {
                    boolean isInputed = i < mAuthCode.length();
                    if(i == 0) {
                        mAuthCode1.setText(isInputed ? mAuthCode.substring(0, 1) : "");
                        mAuthCodeBaseLine1.setBackgroundColor(isInputed ? mBaseLineInputedColor : mBaseLineNotInputedColor);
                    }
                    if(i == 1) {
                        mAuthCode2.setText(isInputed ? mAuthCode.substring(1, 2) : "");
                        mAuthCodeBaseLine2.setBackgroundColor(isInputed ? mBaseLineInputedColor : mBaseLineNotInputedColor);
                    }
                    if(i == 2) {
                        mAuthCode3.setText(isInputed ? mAuthCode.substring(2, 3) : "");
                        mAuthCodeBaseLine3.setBackgroundColor(isInputed ? mBaseLineInputedColor : mBaseLineNotInputedColor);
                    }
                    if(i == 3) {
                        mAuthCode4.setText(isInputed ? mAuthCode.substring(3, 4) : "");
                        mAuthCodeBaseLine4.setBackgroundColor(isInputed ? mBaseLineInputedColor : mBaseLineNotInputedColor);
                    }
                }

                // Submission happens only here, when the length reaches exactly 4.
                if(mAuthCode.length() == 4) {
                    submit();
                }
            }
        });

        mAuthCodeEditText.setCustomSelectionActionModeCallback(mCopyPasteInterceptor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // the insertion callback exists from API 23; it blocks the paste menu
            mAuthCodeEditText.setCustomInsertionActionModeCallback(mCopyPasteInterceptor);
        }

        // Starts the countdown on entry, so the resend button stays hidden for the first 60
        // seconds.
        mHandler.startAuthCodeCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested on every resume, so input returns to the code field when the user
        // comes back to the screen.
        mAuthCodeEditText.requestFocus();
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    /**
     * While seconds remain, it shows the countdown resource with the number filled in (for example
     * 59); at 0 it hides that text and shows the resend button.
     */
    private void refreshAuthCodeCountDownView() {
        if(mAuthCodeCountDown > 0) {
            mAuthCodeCountDownTextView.setVisibility(View.VISIBLE);
            mResendAuthCodeBtn.setVisibility(View.GONE);
            String replaceCountDownString = getString(R.string.login_auth_code_count_down, String.valueOf(mAuthCodeCountDown));
            CharSequence charSequence = Html.fromHtml(replaceCountDownString);
            mAuthCodeCountDownTextView.setText(charSequence);
        } else {
            mAuthCodeCountDownTextView.setVisibility(View.GONE);
            mResendAuthCodeBtn.setVisibility(View.VISIBLE);
        }
    }

    private void requestAuthCode() {
        // An invalid number makes this return silently, and the resend button stays visible.
        if(!AppCommonUtils.matchesPhoneNo(mPhoneNum)) {
            return;
        }

        new AuthCodeRequest(this, mPhoneNum, true, new AuthCodeRequest.AuthCodeCallback() {
            @Override
            public void success(Object object) {
                // The countdown restarts only after the request succeeds; on failure the resend
                // button stays visible for another try.
                mHandler.startAuthCodeCountDown();
            }

            @Override
            public void fail(String message) {
                AppCommonUtils.showToast(message, false);
            }

            @Override
            public void alreadyBinded(String phoneNum) {
            }
        });
    }

    private void submit() {
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void success(Object object) {
                // Masks the middle of the number: replace(3, 7) overwrites indices 3 to 6, so
                // "12345678901" becomes "123****8901".
                StringBuilder stringBuilder = new StringBuilder(mPhoneNum);
                stringBuilder.replace(3, 7, "****");
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                userInfo.phoneNum = stringBuilder.toString();
                UserManager.getInstance().saveUser(userInfo);

                // Posted after the user has been saved, so listeners read the updated account.
                EventBus.getDefault().post(new SwitchAccountEvent());
                RedDotManager.getInstance().resetRedDot(AuthCodeActivity.this);
                // The activity finishes with RESULT_OK whether this follow-up call succeeds or
                // fails, because the bind has already succeeded.
                BKTaskFinishManager.getInstance().init(AuthCodeActivity.this, 4, new RequestCallback() {
                    @Override
                    public void success(Object object) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void fail(String message) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void fail(String message) {
                // Only the message is shown and the field keeps its text, so the user must change
                // the code to trigger submit again.
                AppCommonUtils.showToast(message, false);
            }
        };
        // Rebind sends both the old and new numbers, and bind sends only the new one; both share
        // the same callback.
        if(mIsRebind) {
            new RebindPhoneRequest(this, mOldPhoneNum, mPhoneNum, mAuthCode, requestCallback);
        } else {
            new BindPhoneRequest(this, mPhoneNum, mAuthCode, requestCallback);
        }
    }

    /**
     * Reaches the activity through mOuterClass, so a tick that arrives after the activity is no
     * longer available is dropped.
     */
    private static class AuthCodeHandler extends NoLeakHandler<AuthCodeActivity> {
        private static final int MSG_AUTH_CODE_COUNT_DOWN = 1;

        public AuthCodeHandler(AuthCodeActivity outer) {
            super(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            AuthCodeActivity outer = mOuterClass.get();
            if(outer == null) {
                return;
            }

            if(msg.what == MSG_AUTH_CODE_COUNT_DOWN) {
                // The count drops before the view is redrawn, so from 60 the first value shown is
                // 59; at 0 no further message is scheduled.
                outer.mAuthCodeCountDown--;
                outer.refreshAuthCodeCountDownView();
                if(outer.mAuthCodeCountDown > 0) {
                    this.sendEmptyMessageDelayed(MSG_AUTH_CODE_COUNT_DOWN, 1000);
                }
            }
        }

        public void startAuthCodeCountDown() {
            AuthCodeActivity outer = mOuterClass.get();
            if(outer == null) {
                return;
            }

            // A running countdown is left alone, which stops a second chain of messages from
            // making the count fall twice per second.
            if(outer.mAuthCodeCountDown > 0) {
                return;
            }
            outer.mAuthCodeCountDown = 60;
            // Sent with no delay so the first tick updates the view at once.
            this.sendEmptyMessage(MSG_AUTH_CODE_COUNT_DOWN);
        }
    }
}
