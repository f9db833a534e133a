/*
 * Shows a web page of recommendations for the end of a book, with back, bookshelf and bookstore
 * buttons. initView depends on mBookInfo, which is filled from the "book_info" extra. It builds
 * the page address from the configured book-end URL plus the book id and chapter number, loads the
 * page and reports exposure events. While resumed, the activity syncs cookies and listens on the
 * event bus for comment requests. It also tells the web view when the notification permission has
 * changed since the last check.
 */
package com.welvodor.breader.bookstore.view;

import android.text.TextUtils;
import android.view.View;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.Route;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.storecontrol.CookieSyncHelper;
import com.welvodor.breader.bookstore.view.storecontrol.PbWebViewLay;
import com.welvodor.breader.bookstore.view.storecontrol.UrlSchemeHandler;
import com.welvodor.breader.commonlib.bus.BookEndCommentEvent;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.helper.NotificationPermissionHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/bookstore/bookEndWebPage")
public class BookEndWebPageActivity extends BKBaseFragmentActivity {
    /**
     * Holds the last permission state the web view was told about, so that onResume forwards only
     * real changes.
     */
    private boolean notificationPermissionOpened;

    /**
     * The routing injector assigns this directly from the "book_info" extra; when it is null,
     * initView closes the page.
     */
    public BookInfo mBookInfo;
    private PbWebViewLay webLayout;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.nva_back) {
                finish();
            } else if (v.getId() == R.id.nva_bookshelf) {
                NavigationUtils.startBookshelfFragment();
            } else if (v.getId() == R.id.nva_bookstore) {
                NavigationUtils.startBookStoreFragment();
            }
            // The click is reported to analytics after the navigation step, whichever button was
            // pressed.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_end_web_page_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows(){
        return false;
    }

    @Override
    protected void initView() {
        // Without a book there is no id to put in the address, so the page closes before any view
        // is wired.
        if (mBookInfo == null) {
            finish();
            return;
        }

        UrlSchemeHandler.getInstance().setActivity(this);

        findViewById(R.id.nva_back).setOnClickListener(clickListener);
        findViewById(R.id.nva_bookshelf).setOnClickListener(clickListener);
        findViewById(R.id.nva_bookstore).setOnClickListener(clickListener);
        webLayout = findViewById(R.id.book_end_web_view);
        webLayout.hideDivider();

        // Takes the starting permission state, which the first onResume then compares against.
        notificationPermissionOpened = NotificationPermissionHelper.isPermissionOpened(this);

        String url = ConfigManager.getInstance().getBookEndUrl();
        // With no configured address the buttons still work, but no page is loaded and no exposure
        // is reported.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        StringBuilder sb = new StringBuilder(url);
        // Picks the separator from the base address. For example, "page" becomes
        // "page?bookId=12&chapterNum=30", and "page?a=1" becomes
        // "page?a=1&bookId=12&chapterNum=30".
        if (url.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append("bookId=").append(mBookInfo.bookId);
        sb.append("&chapterNum=").append(mBookInfo.chapterNum);

        webLayout.loadUrl(this, sb.toString());

        EventReporter.onEvent(AppContextHolder.globalContext, "PAGE_BOOK_END_RECOMMEND", "isSerial",
                String.valueOf(mBookInfo.isSerial));

        PageExposureEvent.trackBookEndPageExploreEvent(mBookInfo.bookId, mBookInfo.isSerial);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity does not finish here; the web layout's onBack
        // decides what a back press does.
        if (webLayout != null) {
            webLayout.onBack();
        }
    }

    /**
     * Delivered on the main thread, and only between onResume and onPause, because registration
     * lasts just that long. It opens the comment list for the current book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookEndCommentEvent(BookEndCommentEvent event) {
        NavigationUtils.startBookCommentListActivity(mBookInfo);
    }

    @Override
    protected void onDestroy() {
        // webLayout is null when initView exited early, so the web view is destroyed only when it
        // was set up.
        if (webLayout != null) {
            webLayout.getWebView().destroyWebView();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the register call in onResume, so repeated pause and resume cycles never
        // register the activity twice, which the event bus rejects.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 同步cookie
        CookieSyncHelper.syncCookie();

        EventBus.getDefault().register(this);
        boolean notificationPermission = NotificationPermissionHelper.isPermissionOpened(this);
        // The stored state is updated before it is forwarded, so the same change is not reported
        // again on the next resume.
        if (notificationPermission != notificationPermissionOpened) {
            notificationPermissionOpened = notificationPermission;
            if (webLayout != null) {
                webLayout.getWebView().resumeNotificationPermissionCallback(notificationPermission);
            }
        }

        webLayout.getWebView().setActivity(this);
    }
}
