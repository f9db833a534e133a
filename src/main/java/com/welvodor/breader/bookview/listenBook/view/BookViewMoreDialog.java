/*
 * Shows a bottom sheet from the reading page that offers sharing to WeChat, WeChat Moments and QQ,
 * plus shortcuts to rewards and book details. A share click needs a ShareInfo. When none is
 * cached, openBookShare fetches one for the book, and its success callback calls onClick again
 * with the same view, so the second pass shares and dismisses. The fetched ShareInfo and the
 * lazily built ShareHelper stay in fields for later clicks. Reward and detail clicks go to the
 * optional MenuActionListener, and the dialog closes either way.
 */
package com.welvodor.breader.bookview.listenBook.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.ShareRequest;
import com.miraro.appdata.ThemeManager;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.MenuActionListener;
import com.welvodor.breader.commonlib.external.ShareHelper;
import com.welvodor.breader.commonlib.model.ShareInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BookViewMoreDialog extends CustomDialog implements View.OnClickListener {
    private Activity mActivity;
    private ViewGroup shareWechatView, shareFriendsView, shareQQView;
    private ViewGroup moreRewardView, moreBookDetailView;
    private TextView tvClose;
    private ShareInfo mShareInfo;
    private ShareHelper bkThirdShareHelper;
    private BookInfo bookInfo;
    private MenuActionListener menuViewListener;
    /**
     * Share results are not acted on: onComplete, onError and onCancel are all empty, so the
     * dialog does nothing further after handing off to ShareHelper.
     */
    private ShareHelper.ShareCallback mShareCallback = new ShareHelper.ShareCallback() {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError() {

        }

        @Override
        public void onCancel() {

        }
    };

    public BookViewMoreDialog(Activity activity, BookInfo bookInfo, MenuActionListener menuViewListener){
        super(activity);
        this.mActivity = activity;
        this.menuViewListener = menuViewListener;
        this.bookInfo = bookInfo;
    }

    private void initView(){
        shareWechatView = findViewById(R.id.share_wechat);
        shareFriendsView = findViewById(R.id.share_friends);
        shareQQView = findViewById(R.id.share_qq);
        moreRewardView = findViewById(R.id.more_reward);
        moreBookDetailView = findViewById(R.id.more_bookDetail);
        tvClose = findViewById(R.id.tv_close);
        shareWechatView.setOnClickListener(this);
        shareFriendsView.setOnClickListener(this);
        shareQQView.setOnClickListener(this);
        moreRewardView.setOnClickListener(this);
        moreBookDetailView.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        // Starts with no ShareInfo, so the first share click after creation always goes through
        // openBookShare.
        mShareInfo = null;

        if (ThemeManager.getInstance().isNight()) {
            // 如果是“夜间模式”的话，添加黑色透明膜
            View nightView = findViewById(R.id.night_view);
            // The overlay view may be absent from the layout, hence the null check before showing
            // it.
            if (nightView != null) {
                nightView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.share_wechat) {
            // "阅读器-阅读页":分享到微信群
            EventReporter.onEvent(AppContextHolder.globalContext, "SHARE_BOOKVIEW_WX_GROUP_CLICK");
            // Built on the first share click and then reused by all three share buttons.
            if (bkThirdShareHelper == null) {
                bkThirdShareHelper = new ShareHelper(mActivity, mShareCallback);
            }
            if (mShareInfo != null) {
                // A non-empty video cover takes priority over the icon. For example, videoCoverUrl
                // "" gives picUrl = iconurl and isVideoCover = false, while a non-empty
                // videoCoverUrl is used as the picture with the flag true.
                boolean isVideoCover = !TextUtils.isEmpty(mShareInfo.getVideoCoverUrl());
                String picUrl = isVideoCover ? mShareInfo.getVideoCoverUrl() : mShareInfo.getIconurl();
                bkThirdShareHelper.shareToWxProgram(20, mShareInfo.getLinkurl(), mShareInfo.getTitle(), mShareInfo.getDescription(), picUrl, isVideoCover);
                dismiss();
            } else {
                // Nothing is shared yet. Once the request succeeds, openBookShare calls onClick(v)
                // again, which reports this click event a second time and then takes the branch
                // above.
                openBookShare(mActivity, bookInfo, v, "bookview");
            }
        } else if (v.getId() == R.id.share_friends) {
            // "阅读器-阅读页":分享到朋友圈
            EventReporter.onEvent(AppContextHolder.globalContext, "SHARE_BOOKVIEW_WX_CIRCLE_CLICK");
            if (bkThirdShareHelper == null) {
                bkThirdShareHelper = new ShareHelper(mActivity, mShareCallback);
            }
            if (mShareInfo != null) {
                bkThirdShareHelper.shareToWxCircle(19, mShareInfo.getLinkurl(), mShareInfo.getTitle(), mShareInfo.getDescription(), mShareInfo.getIconurl());
                dismiss();
            } else {
                openBookShare(mActivity, bookInfo, v, "bookview");
            }
        } else if (v.getId() == R.id.share_qq) {
            // "阅读器-阅读页":分享到QQ群
            EventReporter.onEvent(AppContextHolder.globalContext, "SHARE_BOOKVIEW_QQ_GROUP_CLICK");
            if (bkThirdShareHelper == null) {
                bkThirdShareHelper = new ShareHelper(mActivity, mShareCallback);
            }
            if (mShareInfo != null) {
                bkThirdShareHelper.shareToQQ(mActivity, mShareInfo.getTitle(), mShareInfo.getDescription(), mShareInfo.getLinkurl(), mShareInfo.getIconurl());
                dismiss();
            } else {
                openBookShare(mActivity, bookInfo, v, "bookview");
            }
        } else if (v.getId() == R.id.more_reward) {
            // "阅读器-阅读页":更多奖励
            if (menuViewListener != null) {
                menuViewListener.openGrant();
            }
            // Dismisses even when no listener was supplied.
            dismiss();
        } else if (v.getId() == R.id.more_bookDetail) {
            // "阅读器-阅读页":书籍详情
            if (menuViewListener != null) {
                menuViewListener.startDetail();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_close) {
            dismiss();
        }
        // Runs for every click, including IDs that match none of the branches above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, or its findViewById calls would find no
        // views.
        setContentView(R.layout.dialog_book_view_more);
        initView();
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Anchors the dialog to the bottom edge at full screen width, with a height that fits its
        // content.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        // Clears the decor view's padding so the MATCH_PARENT width is not inset from the screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.DialogBottomInAnim);  //添加动画
    }

    /**
     * Requests share data for the book and caches it in mShareInfo. It returns without a request
     * when the book ID is empty, and a failed request or a null result leaves mShareInfo
     * unchanged, so the dialog stays open and nothing is shared.
     */
    public void openBookShare(Activity context, BookInfo bookInfo, final View v, final String sharePath) {
        final String bookId = bookInfo.getBookId();
        final String bookCoverUrl = bookInfo.getBookCoverUrl();
        final String bookName = bookInfo.getBookName();
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        new ShareRequest(context, bookId, new RequestCallback() {
            @Override
            public void success(Object result) {
                if (result != null) {
                    // The result is cast to ShareInfo, and its cover, name, share path and video
                    // cover are then overwritten with the local book's values.
                    mShareInfo = (ShareInfo) result;
                    mShareInfo.setShareBookCover(bookCoverUrl);
                    mShareInfo.setShareBookName(bookName);
                    mShareInfo.setSharePath(sharePath);
                    mShareInfo.setVideoCoverUrl(bookInfo.videoCoverUrl);
                    // With a null view the info is only cached and no share starts.
                    if (v != null) {
                        // 分享信息已获取，重新调用自己一次
                        onClick(v);
                    }
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }
}
