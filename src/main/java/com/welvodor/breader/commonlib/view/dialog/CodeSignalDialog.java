/*
 * Presents one book from a CodeSignalModel and adds it to the bookshelf as soon as the dialog is
 * created. onCreate binds the views, then initData fills the title, the book name, a description
 * with a fixed fallback and the rounded cover, and starts the bookshelf add if the model has a
 * book id. The close button dismisses the dialog. The read button hands the book id and task id to
 * the caller's callback. Both clicks report an event whose name depends on pathCode and whose
 * isReceive value depends on whether received is 0; a path other than PATH_HOME or PATH_SEARCH
 * reports nothing.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.CodeSignalModel;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CodeSignalDialog extends CustomDialog {
    /**
     * Path codes compared against pathCode to choose the home or search event names; they are
     * public and not final.
     */
    public static int PATH_HOME = 1;
    public static int PATH_SEARCH = 2;

    public interface OnCloseCodeSignalDialogCallback {
        void readBook(String bookId, int taskId);
    }

    private Context context;
    private OnCloseCodeSignalDialogCallback mCallback;
    private CodeSignalModel codeSignalModel;
    private ImageView mImgClose;
    private TextView mRead;
    private TextView mTitle;
    private ImageView mImgBookCover;
    private TextView mBookName;
    private TextView mAddBook;
    private List<String> codeSignalBookIds;

    private int pathCode;

    /**
     * If the activity is null, finishing or destroyed, context stays null, which makes initData
     * skip all content and the bookshelf call.
     */
    public CodeSignalDialog(Activity context, CodeSignalModel model, int path, OnCloseCodeSignalDialogCallback callback) {
        super(context);
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        this.context = context;
        mCallback = callback;
        codeSignalModel = model;
        pathCode = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoverNightView(R.layout.bk_dialog_code_signal_layout);
        initView();
    }

    private void initView() {
        mImgClose = (ImageView) findViewById(R.id.img_code_signal_close);
        mRead = (TextView) findViewById(R.id.tv_code_signal_read_book);
        mBookName = (TextView) findViewById(R.id.tv_code_signal_book_name);
        mAddBook = (TextView) findViewById(R.id.tv_code_signal_add_book);
        mTitle = (TextView) findViewById(R.id.tv_code_signal_title);
        mImgBookCover = (ImageView) findViewById(R.id.img_code_signal_book_cover);
        mImgClose.setOnClickListener(mOnClickListener);
        // Only the close icon and the read text react to taps; the add-book text is display only.
        mRead.setOnClickListener(mOnClickListener);
        initData();
    }

    private void initData() {
        // Both the model and a context are required; without them every view keeps its layout
        // default.
        if (codeSignalModel != null && context != null) {
            // Concatenating with an empty string converts the field to a String, so a null title
            // or name shows as the word null.
            mTitle.setText(codeSignalModel.title + "");
            mBookName.setText(codeSignalModel.bookName + "");
            // A null or empty desc falls back to a fixed text.
            if (!TextUtils.isEmpty(codeSignalModel.desc)) {
                mAddBook.setText(codeSignalModel.desc);
            } else {
                mAddBook.setText("书籍已加入书架");
            }

            // Glide shows the placeholder while loading and the same image if loading fails; the
            // corner transformation gets 2 dp converted to pixels and a 0.
            Glide.with(context)
                    .load(codeSignalModel.bookCoverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .bitmapTransform(new RoundedCornersTransformation(AppContextHolder.globalContext, AppCommonUtils.dipToPixel(2), 0))
                    .into(mImgBookCover);

            // The add runs when the dialog is created, not on a click; a one-element list is built
            // because addBooks takes a list.
            if (!TextUtils.isEmpty(codeSignalModel.bookId)) {
                codeSignalBookIds = new ArrayList<String>();
                codeSignalBookIds.add(codeSignalModel.bookId);
                addBooks(codeSignalBookIds);
            }
        }
    }

    private void addBooks(List<String> bookIds) {
        // A null or empty list, or no context, ends the call with no request.
        if (bookIds == null || bookIds.size() <= 0) {
            return;
        }
        if (context == null) {
            return;
        }
        // The cast holds because context is only ever assigned the constructor's Activity; both
        // callback methods are empty, so success and failure are ignored here.
        NavigationUtils.callAddBookshelfNoMessageService((Activity) context, bookIds, new BookshelfCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.img_code_signal_close) {
                // Dismissal comes first, then the event: received 0 picks one isReceive label, any
                // other value the other.
                dismiss();
                HashMap<String, String> message = new HashMap<>();
                if (codeSignalModel.received == 0) {
                    message.put("isReceive", "未领取界面");
                } else {
                    message.put("isReceive", "已领取界面");
                }
                if (pathCode == PATH_HOME) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "HOME_CODE_SIGNAL_DIALOG_CLOSE_CLICK", message);
                } else if (pathCode == PATH_SEARCH) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SEARCH_CODE_SIGNAL_DIALOG_CLOSE_CLICK", message);
                }
            } else if (id == R.id.tv_code_signal_read_book) {
                // Without a callback or model the tap does nothing, and this branch never
                // dismisses the dialog.
                if (mCallback != null && codeSignalModel != null) {
                    HashMap<String, String> message = new HashMap<>();
                    if (codeSignalModel.received == 0) {
                        message.put("isReceive", "未领取界面");
                    } else {
                        message.put("isReceive", "已领取界面");
                    }
                    if (pathCode == PATH_HOME) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "HOME_CODE_SIGNAL_DIALOG_READ_CLICK", message);
                    } else if (pathCode == PATH_SEARCH) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "SEARCH_CODE_SIGNAL_DIALOG_READ_CLICK", message);
                    }
                    // The caller gets the model's book id and task id.
                    mCallback.readBook(codeSignalModel.bookId, codeSignalModel.taskId);

                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
