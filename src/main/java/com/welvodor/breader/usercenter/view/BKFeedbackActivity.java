/*
 * Collects written feedback and an 11-digit phone number and sends them with FeedbackRequest. A
 * text watcher caps the feedback at 120 characters. The send button checks both inputs first and
 * shows a toast for the first one that is invalid. A successful send closes the screen.
 */
package com.welvodor.breader.usercenter.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.FeedbackRequest;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.usercenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BKFeedbackActivity extends BKBaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_layout;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.nva_title)).setText("意见反馈");
        findViewById(R.id.nva_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        final EditText phoneEdit = (EditText) findViewById(R.id.activity_feedback_layout_phoneNum_et);
        final EditText contentEdit = (EditText) findViewById(R.id.activity_feedback_layout_content_et);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 120 characters is cut to the first 120; for example, pasting 130
                // characters into empty content leaves 120. The setText call fires this watcher
                // again, but the text is then not over 120, so it stops there.
                if (s.toString().length() > 120) {
                    AppCommonUtils.showToast("最多只能输入120个汉字", false);
                    contentEdit.setText(s.toString().substring(0, 120));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.activity_feedback_layout_send_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String content = contentEdit.getText().toString();
                String phoneStr = phoneEdit.getText().toString();
                // Content made only of whitespace counts as empty and is rejected before the phone
                // is checked.
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                    // The phone must be non-empty, pass AppCommonUtils.isNumber and have exactly 11
                    // characters.
                    if (!TextUtils.isEmpty(phoneStr) && AppCommonUtils.isNumber(phoneStr) && phoneStr.length() == 11) {
                        new FeedbackRequest(BKFeedbackActivity.this, phoneStr, content, new RequestCallback() {
                            @Override
                            public void fail(String message) {
                                // On failure the screen stays open and keeps the inputs, so the
                                // user can send again.
                                AppCommonUtils.showToast(message, false);
                            }

                            @Override
                            public void success(Object response) {
                                AppCommonUtils.showToast("提交成功", false);
                                finish();
                            }
                        });
                    } else {
                        AppCommonUtils.showToast("请输入正确手机号", false);
                    }
                } else {
                    AppCommonUtils.showToast("请输入您的意见", false);
                }
                // The click is tracked whether or not validation passed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }
}
