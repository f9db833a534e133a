/*
 * Lets a user move their account's phone binding from an old number to a new one. Both fields feed
 * one text watcher that enables the next button only when each field holds a valid phone number.
 * next() then refuses identical numbers and asks AuthCodeRequest to send a code to the new number.
 * If that number already belongs to another user, two confirmation dialogs in turn lead to a
 * second request with unbindOldUser set. On success the auth-code screen opens with both numbers,
 * and its return closes this activity.
 */
package com.welvodor.breader.commonlib.view.loginRegister;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AuthCodeRequest;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.Route;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 手机重新绑定
 */
@Route(path = "/common/phoneRebind")
public class BKPhoneRebindActivity extends BKBaseFragmentActivity {

    /**
     * Request code that ties the auth-code screen started in sendAuthCode to the check in
     * onActivityResult.
     */
    private static final int AUTH_CODE_REQUEST_CODE = 0x15D;

    private View mNextBtn;

    private EditText mOldNumEditText;

    private EditText mNewNumEditText;

    /**
     * Set while an auth-code request is in flight so repeated taps do not start a second one; each
     * of the three callbacks clears it before acting.
     */
    private boolean mIsRequesting;

    private View.OnClickListener mOnClickListener = new View.OnClickListener(){

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The two checks are separate ifs, but a view carries one id, so at most one branch
            // runs per click.
            int id = view.getId();
            if( id == R.id.actionbar_back ){
                onBackPressed();
            }
            if( id  == R.id.tv_rebind_next ){
                next();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both numbers are re-checked on every edit of either field, so breaking one field
            // disables the button even while the other still matches.
            if( AppCommonUtils.matchesPhoneNo(mOldNumEditText.getText().toString()) && AppCommonUtils.matchesPhoneNo(mNewNumEditText.getText().toString()) ){
                mNextBtn.setEnabled(true);
            }else{
                mNextBtn.setEnabled(false);
            }
        }
    };

    private void next(){
        String oldNum = mOldNumEditText.getText().toString();
        String newNum = mNewNumEditText.getText().toString();
        // Compared as raw text, so the same digits typed into both fields are refused here before
        // any request is made.
        if( oldNum.equals(newNum) ){
            AppCommonUtils.showToast(R.string.phone_rebind_err_same_number,false);
            return;
        }
        // The first attempt passes false, so nobody is unbound from the new number; that only
        // happens after both dialogs are confirmed.
        sendAuthCode(oldNum,newNum,false);
    }

    /**
     * First of two confirmations, shown when the new number is bound to another user: confirming
     * opens secondConfirm, cancelling ends the flow, and back or an outside touch cannot dismiss
     * it.
     */
    private void alreadyBindedInner(String userNickName){
        final CustomTextViewDialog dialog = new CustomTextViewDialog(this);
        // The fixed label fills the first format argument and the other user's nickname the
        // second.
        dialog.setMessage(getString(R.string.phone_already_binded_msg1,"手机号",userNickName));
        dialog.setCertainButton(getString(R.string.phone_already_binded_confirm1), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                secondConfirm(userNickName);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setCancelButton(getString(R.string.phone_already_binded_cancel1), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void secondConfirm(final String userNickName){
        final CustomTextViewDialog dialog = new CustomTextViewDialog(this);
        dialog.setMessage(getString(R.string.phone_already_binded_msg2,"手机号",userNickName));
        dialog.setCertainButton(getString(R.string.phone_already_binded_confirm2), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The numbers are read again from the fields rather than captured, so the request
                // uses whatever the fields hold at the moment of confirmation.
                String oldNum = mOldNumEditText.getText().toString();
                String newNum = mNewNumEditText.getText().toString();
                sendAuthCode(oldNum,newNum,true);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setCancelButton(getString(R.string.phone_already_binded_cancel1), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Only the new number goes to AuthCodeRequest; the old number is kept in the closure and
     * forwarded to the auth-code screen on success.
     */
    private void sendAuthCode(String oldPhoneNum,final String newPhoneNum,boolean unbindOldUser){
        if( mIsRequesting ){
            return;
        }
        mIsRequesting = true;
        new AuthCodeRequest(this, newPhoneNum, unbindOldUser, new AuthCodeRequest.AuthCodeCallback() {
            @Override
            public void alreadyBinded(String userNickName) {
                mIsRequesting = false;
                alreadyBindedInner(userNickName);
            }

            @Override
            public void fail(String errMsg) {
                mIsRequesting = false;
                AppCommonUtils.showToast(errMsg, false);
            }

            @Override
            public void success(Object result) {
                mIsRequesting = false;
                // Passes the new number first, then the old one, under AUTH_CODE_REQUEST_CODE so
                // the returning result reaches onActivityResult.
                NavigationUtils.startAuthCodeActivity(BKPhoneRebindActivity.this,AUTH_CODE_REQUEST_CODE,newPhoneNum,oldPhoneNum);
            }
        });
    }

    @Override
    protected boolean isInmmersiveWindows(){
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_rebind_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected void initView() {
        View backView = findViewById(R.id.actionbar_back);
        backView.setOnClickListener(mOnClickListener);

        TextView title = (TextView) findViewById(R.id.actionbar_title);
        title.setText(R.string.phone_rebind_title);

        mNextBtn = findViewById(R.id.tv_rebind_next);
        mNextBtn.setOnClickListener(mOnClickListener);

        mOldNumEditText = (EditText)findViewById(R.id.et_rebind_phone_old_number);
        mNewNumEditText = (EditText)findViewById(R.id.et_rebind_phone_new_number);
        SpannableString oldNumHint = new SpannableString(getString(R.string.phone_rebind_old_num_hint));
        SpannableString newNumHint = new SpannableString(getString(R.string.phone_rebind_new_num_hint));
        // 15 with dip set to true sizes the whole hint at 15dp, whatever text size the field
        // itself uses.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15,true);
        oldNumHint.setSpan(sizeSpan,0,oldNumHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        newNumHint.setSpan(sizeSpan,0,newNumHint.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOldNumEditText.setHint(oldNumHint);
        mNewNumEditText.setHint(newNumHint);
        // One watcher serves both fields, so an edit in either one re-evaluates the button.
        mOldNumEditText.addTextChangedListener(mTextWatcher);
        mNewNumEditText.addTextChangedListener(mTextWatcher);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this activity when the auth-code screen started under AUTH_CODE_REQUEST_CODE
        // returns; other request codes are ignored.
        if( requestCode == AUTH_CODE_REQUEST_CODE && resultCode == resultCode ){
            finish();
        }
    }
}
