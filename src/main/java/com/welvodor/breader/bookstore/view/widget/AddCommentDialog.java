package com.welvodor.breader.bookstore.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.SendCommentReplyRequest;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.model.BookCommentModel;

/**
 * 书评回复输入框：从底部弹出，发送成功后回调所在位置并关闭。
 */
public class AddCommentDialog extends Dialog {

    private final Activity activity;
    private final BookCommentModel commentModel;
    private final int position;
    private final OnAddCommentFinishListener listener;
    private EditText editText;

    public AddCommentDialog(Activity activity, BookCommentModel commentModel, int position, OnAddCommentFinishListener listener) {
        super(activity);
        this.activity = activity;
        this.commentModel = commentModel;
        this.position = position;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        editText = new EditText(activity);
        editText.setHint(R.string.book_comment_reply_input_hint);
        editText.setTextSize(14);
        layout.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView sendView = new TextView(activity);
        sendView.setText(R.string.book_comment_send_comment);
        sendView.setTextSize(15);
        sendView.setTextColor(Color.parseColor("#FF5A5F"));
        sendView.setPadding(padding, 0, 0, 0);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        layout.addView(sendView);
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void send() {
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content) || commentModel == null) {
            return;
        }
        new SendCommentReplyRequest(activity, commentModel.commentId, content, new RequestCallback() {
            @Override
            public void success(Object data) {
                AppCommonUtils.showToast(activity.getString(R.string.book_comment_toast_send_success), false);
                if (listener != null) {
                    listener.onAddCommentFinish(position);
                }
                dismiss();
            }

            @Override
            public void fail(String reason) {
                AppCommonUtils.showToast(reason, false);
            }
        });
    }

    public interface OnAddCommentFinishListener {
        void onAddCommentFinish(int position);
    }
}
