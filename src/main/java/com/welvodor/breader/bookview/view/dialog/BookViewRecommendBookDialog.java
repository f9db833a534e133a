/*
 * Shows a bottom-anchored dialog listing recommended books, with exit-reading, continue-reading
 * and close controls that each report to a DialogCallback and then dismiss. The constructor stores
 * the activity, list and callback and calls show(), which leads to onCreate inflating the layout,
 * wiring the list and clicks through initView and sizing the window to fit the list. Each time the
 * view is built, a per-day display counter is updated in preferences. The back key and picking a
 * book also dismiss the dialog.
 */
package com.welvodor.breader.bookview.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.adapter.BookViewRecommendAdapter;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 推荐书籍dialog
 */
public class BookViewRecommendBookDialog extends CustomDialog {
    private Activity activity;
    private ArrayList<BookInfo> bookList;
    private RecyclerView recyclerView;

    private DialogCallback callback;

    /**
     * When the activity is null, finishing or destroyed, the constructor returns before assigning
     * any field, so the dialog is never shown and activity, bookList and callback stay null.
     */
    public BookViewRecommendBookDialog(Activity context, ArrayList<BookInfo> bookList, DialogCallback callback) {
        super(context);
        if (context == null || context.isFinishing() ||
                context.isDestroyed()) {
            return;
        }

        activity = context;
        this.bookList = bookList;
        this.callback = callback;
        // show() must come after the fields are set, because onCreate reads bookList and activity
        // when the dialog is first shown.
        show();
    }

    private void initView() {
        findViewById(R.id.iv_dialog_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_exit_read).setOnClickListener(clickListener);
        findViewById(R.id.tv_continue_read).setOnClickListener(clickListener);
        recyclerView = findViewById(R.id.book_list_recyclerview);

        // Picking a book hands it to the callback and dismisses; the dismiss sits inside the null
        // check, so with no callback the dialog stays open.
        BookViewRecommendAdapter recommendAdapter = new BookViewRecommendAdapter(activity, bookList, new BookViewRecommendAdapter.OnItemBookClickListener() {
            @Override
            public void onItemBookClick(BookInfo bookInfo) {
                if (callback != null) {
                    callback.onItemBookClick(bookInfo);
                    dismiss();
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(recommendAdapter);

        // Counts displays per day: when the stored day differs from today, the day is saved and
        // the count resets to 1; otherwise it is incremented, so a second display on the same day
        // turns 1 into 2.
        String day = PreferenceUtils.getPreferences("KEY_BOOK_VIEW_BACK_DIALOG_DAY", "");
        String mCurrentDate = AppCommonUtils.getCurrentDate();
        if (!mCurrentDate.equals(day)) {
            PreferenceUtils.setPreferences("KEY_BOOK_VIEW_BACK_DIALOG_DAY", mCurrentDate);
            PreferenceUtils.setPreferences("KEY_BOOK_VIEW_BACK_DIALOG_COUNT", 1);
        } else {
            int count = PreferenceUtils.getPreferences("KEY_BOOK_VIEW_BACK_DIALOG_COUNT", 0);
            PreferenceUtils.setPreferences("KEY_BOOK_VIEW_BACK_DIALOG_COUNT", count + 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bookview_recommend_layout);
        initView();
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottomInAnim);
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height grows with the list: with 3 books it is dipToPixel(124) + 3 *
        // dipToPixel(116).
        mLayoutParams.height = AppCommonUtils.dipToPixel(124) + bookList.size() * AppCommonUtils.dipToPixel(116);
        mLayoutParams.dimAmount = 0.7f;    //背景透明度
        window.setAttributes(mLayoutParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back dismisses directly and consumes the key, without calling any callback method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Every button invokes its own callback method only when a callback exists, but
            // dismisses either way.
            if (v.getId() == R.id.tv_exit_read) {
                if (callback != null) {
                    callback.onExitReadClick();
                }
                dismiss();
            } else if (v.getId() == R.id.tv_continue_read) {
                if (callback != null) {
                    callback.onContinueReadClick();
                }
                dismiss();
            } else if (v.getId() == R.id.iv_dialog_close) {
                if (callback != null) {
                    callback.onCloseDialogClick();
                }
                dismiss();
            }
            // Runs for every click, including clicks on views that match none of the three ids.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Receives the dialog's user choices; each method is called just before the dialog dismisses
     * itself.
     */
    public interface DialogCallback {
        void onExitReadClick();

        void onContinueReadClick();

        void onCloseDialogClick();

        void onItemBookClick(BookInfo bookInfo);
    }
}
