/*
 * Lets the user rate a book and write a comment of at most 120 characters, then posts both and
 * closes the screen on success. mBookId is filled from the launch intent before initView runs.
 * initView wires the views, and the text watcher keeps a live character count. The send button
 * checks the text, converts the star rating to a grade and sends the request, showing toasts for
 * sending, success and failure.
 */
package com.welvodor.breader.bookstore.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookCommentRequest;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 书籍详情-评论
 */
@Route(path = "/bookstore/bookCommentWrite")
public class BookCommentWriteActivity extends BKBaseFragmentActivity {
    /**
     * Set from the "bookId" intent extra and sent unchanged as the book the comment belongs to.
     */
    public String mBookId;
    private RatingBar ratingBar;
    private EditText editText;
    private TextView wordsCountView;

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_comment_write_layout;
    }

    @Override
    protected void initView() {
        findViewById(R.id.actionbar_back).setOnClickListener(clickListener);
        findViewById(R.id.tv_send_comment).setOnClickListener(clickListener);
        TextView titleView = (TextView) findViewById(R.id.actionbar_title);
        titleView.setText(R.string.book_comment_write_title);
        ratingBar = (RatingBar) findViewById(R.id.rb);
        wordsCountView = (TextView) findViewById(R.id.tv_comment_words_count);
        // Starts at 0 because the watcher only updates the count after the first edit.
        wordsCountView.setText(getString(R.string.book_comment_words_count, "0"));
        editText = (EditText) findViewById(R.id.et_comment_write);
        editText.addTextChangedListener(textWatcher);
        // Caps input at 120 characters, which also bounds the count the watcher shows.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                AppCommonUtils.switchKeyBoardCancle(BookCommentWriteActivity.this);
            }
        }, 500L);
    }

    /**
     * Every path reports the click to trackViewOnClick once: the empty-text return calls it
     * itself, and back or a sent request reach the call at the end.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.actionbar_back) {
                finish();
            }
            if (id == R.id.tv_send_comment) {
                // Trimmed, so blank or all-space text shows the hint as a toast and sends nothing.
                String comment = editText.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    AppCommonUtils.showToast(getString(R.string.book_comment_write_hint), false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Doubles the star rating into an int grade, truncating any fraction: 3.5 stars
                // become 7 and 5 stars become 10. The reply screen halves it again for display.
                int grade = (int) (ratingBar.getRating() * 2);
                // Kept in a final local so the success callback can cancel this sending toast
                // before showing its own.
                final Toast toast = ToolsToast.showToastCenterWithIconAndContent(getString(R.string.book_comment_toast_sending),
                        R.mipmap.ic_sending_comment, false);
                new BookCommentRequest(BookCommentWriteActivity.this, mBookId, grade, comment, new RequestCallback() {
                    @Override
                    public void success(Object data) {
                        toast.cancel();
                        ToolsToast.showToastCenterWithIconAndContent(getString(R.string.book_comment_toast_send_success),
                                R.mipmap.ic_send_comment_success, false);
                        finish();
                    }

                    @Override
                    public void fail(String reason) {
                        ToolsToast.showToastCenterWithIconAndContent(reason,
                                R.mipmap.ic_send_comment_failed, false);
                    }
                });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String content = editText.getText().toString();
            // Counts untrimmed characters, spaces included, up to the 120 limit.
            wordsCountView.setText(getString(R.string.book_comment_words_count, String.valueOf(content.length())));
        }
    };
}
