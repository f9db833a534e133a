/*
 * Controls a sign-in card and a notice strip found inside an existing layout; the class is not
 * itself a View. setData stores recommended books and refreshes the card. reFreshSignView renders
 * only once both a SignInfo and at least one book are present, and each call moves to the next
 * book in rotation. A click on the sign button opens the task page or the sign page, depending on
 * a config switch. A click on the cover or description opens the current book's detail page. The
 * notice strip is shown only after a notice model has been set.
 */
package com.welvodor.breader.bookshelf.view.bannerview;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.model.NoticeModel;
import com.welvodor.breader.bookshelf.model.RecommendBannerInfo;
import com.welvodor.breader.bookshelf.model.SignInfo;
import com.welvodor.breader.bookshelf.view.notice.NoticeClickListener;
import com.welvodor.breader.bookshelf.view.notice.NoticeView;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookShelfEvent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SignBannerView implements View.OnClickListener {
    private ImageView coverView;
    private TextView signTitle;
    private TextView signMoney;
    private TextView signUnit;
    private TextView signButton;
    private NoticeView noticeView;
    private TextView bookNameView;
    private TextView bookDesView;
    private ViewGroup recommendLayout;
    private ViewGroup rootView;
    private NoticeModel noticeModel;
    private RelativeLayout noticeBg;
    private View spanLine;

    private BookInfo currentBook;
    /**
     * This is the index of the book the next refresh will show. Each refresh advances it by one
     * and wraps it to 0.
     */
    private int bookIndex = 0;

    /**
     * Items from this list are assigned to currentBook, so each RecommendBannerInfo is used as a
     * BookInfo.
     */
    private List<RecommendBannerInfo> bookInfos = new ArrayList<>();

    private SignInfo signInfo;

    public SignBannerView(ViewGroup viewGroup){
        rootView = viewGroup;
        initView();
    }

    public boolean hasBookInfoData(){
        return bookInfos.size() > 0;
    }

    public void initView() {
        if (rootView == null) {
            return;
        }

        coverView = rootView.findViewById(R.id.iv_cover_sign);
        signTitle = rootView.findViewById(R.id.tv_sign_title);
        signMoney = rootView.findViewById(R.id.tv_sign_money);
        signUnit = rootView.findViewById(R.id.tv_sign_unit);
        signButton = rootView.findViewById(R.id.tv_sign_btn);

        recommendLayout = rootView.findViewById(R.id.ll_des_layout);
        bookNameView = rootView.findViewById(R.id.tv_sign_bookName);
        bookDesView = rootView.findViewById(R.id.tv_sign_bookDes);

        spanLine = rootView.findViewById(R.id.span_line);
        noticeView = rootView.findViewById(R.id.bookshelf_notice);
        // noticeBg is looked up inside noticeView, so rootView must contain the notice layout. Its
        // background is then cleared.
        noticeBg = noticeView.findViewById(R.id.rl_notice_bg);
        signButton.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        coverView.setOnClickListener(this);
        noticeBg.setBackground(null);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sign_btn) {
            if (ConfigManager.getInstance().isTaskSwitchOn()) {
                NavigationUtils.startTaskFragment();
            } else {
                NavigationUtils.startSignActivity();
            }
            // The button's text stands for the sign status in both tracking calls.
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_SIGN_BTN_CLICK", "signStatus", signButton.getText().toString());
            BookShelfEvent.trackBookShelfSignBtnClickEvent(signButton.getText().toString());
        } else if (view.getId() == R.id.iv_cover_sign ||
                view.getId() == R.id.ll_des_layout) {
            // Before any book has been shown, a click on the cover or description is only tracked.
            if (currentBook == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            NavigationUtils.startBookDetailActivity(currentBook.getBookId(), "bookshelf", "bookShelf,B10");
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_SIGN_RECOMMENBOOK_CLICK", "bookId", currentBook.getBookId());
            BookShelfEvent.trackBookShelfSignRecommedBookClickEvent(currentBook.getBookId());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void reFreshSignView(SignInfo info) {
        if (info == null) {
            return;
        }
        // The info is stored before the book check, so a later setData can render it.
        signInfo = info;
        if (bookInfos.size() == 0) {
            return;
        }
        // With 3 books and bookIndex 2, the third book is shown and bookIndex wraps to 0.
        currentBook = bookInfos.get(bookIndex);

        if (bookInfos.size() > bookIndex + 1) {
            bookIndex = bookIndex + 1;
        } else {
            bookIndex = 0;
        }
        bookNameView.setText(currentBook.bookName);
        bookDesView.setText(currentBook.intro);
        signTitle.setText(info.title);
        // If gold is set, the money slot shows "+gold" with the subtitle as its unit. Otherwise
        // the subtitle fills the money slot and the unit is hidden.
        if (!TextUtils.isEmpty(info.gold)) {
            signMoney.setText("+" + info.gold);
            signUnit.setText(info.subTitle);
            signUnit.setVisibility(View.VISIBLE);
        } else {
            signMoney.setText(info.subTitle);
            signUnit.setVisibility(View.GONE);
        }
        //0是 未签到
        if ("0".equals(info.type)) {
            signButton.setText("签到");
            signButton.setTextColor(Color.parseColor("#FFFFFF"));
            signButton.setBackgroundResource(R.drawable.bookshelf_sign_btn_bg);
        } else {
            signButton.setText("更多福利");
            signButton.setTextColor(Color.parseColor("#999999"));
            signButton.setBackgroundResource(R.drawable.bookshelf_signed_btn_bg);
        }

        Glide.with(AppContextHolder.globalContext)
                .load(currentBook.getBookCoverUrl())
                .placeholder(R.mipmap.bk_history_item_bg)
                .error(R.mipmap.bk_history_item_bg)
                .transform(new BitmapTransformation[]{new CenterCrop(AppContextHolder.globalContext),
                        new GlideRoundTransform(AppContextHolder.globalContext, 2)})
                .into(coverView);

        // An exposure is reported on every refresh that renders, using the current button text.
        EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_SIGN_EXPOSURE", "signStatus", signButton.getText().toString());
        BookShelfEvent.trackBookShelfSignExposureEvent(signButton.getText().toString());
    }

    public void releaseResources() {
        if (noticeView != null) {
            noticeView.setVisibility(View.GONE);
        }
    }

    public void setData(List<RecommendBannerInfo> array) {
        if (array != null && array.size() > 0) {
            bookInfos.clear();
            bookInfos.addAll(array);
            // The rotation position is kept if it still fits the new list, and otherwise restarts
            // at 0. Nothing renders until a SignInfo has arrived.
            bookIndex = bookIndex < bookInfos.size() ? bookIndex : 0;
            reFreshSignView(signInfo);
        }
    }

    public void setNoticeData(NoticeModel notice, NoticeClickListener clickListener) {
        if (notice == null) {
            return;
        }
        this.noticeModel = notice;
        noticeView.setDataAndClickListener(noticeModel, clickListener);
        showOrHideNoticeView(true);
    }

    public void showOrHideNoticeView(boolean needShow) {
        if (noticeView == null || spanLine == null) {
            return;
        }
        boolean isChange = false;
        // needShow takes effect only once a notice model exists. Without one, the strip and
        // divider are hidden and flipping stops.
        if (noticeModel == null) {
            isChange = false;
        } else {
            isChange = needShow;
        }
        if (isChange) {
            noticeView.setVisibility(View.VISIBLE);
            spanLine.setVisibility(View.VISIBLE);
            noticeView.startFlippering();
        } else {
            noticeView.setVisibility(View.GONE);
            spanLine.setVisibility(View.GONE);
            noticeView.stopFlippering();
        }
    }
}
