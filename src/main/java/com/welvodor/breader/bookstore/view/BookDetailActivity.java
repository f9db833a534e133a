/*
 * Shows a book's detail page: the launch extras (put into mBookId, mSource, mRefreshId, mUserPath
 * and mReportInfo by the injector above) drive a BookCoverTask whose BookDetailModel is handed to
 * a RecyclerView adapter, with a retry view on failure. Footer buttons add the book to the shelf,
 * start listening or open the reader, while adapter callbacks route comment likes, catalog, vote,
 * rank and recommendation paging back here. onResume and onPause bracket a visible-time counter
 * that onDestroy reports, and onResume also refreshes the shelf state and looks up a banner ad
 * until one is found.
 */
package com.welvodor.breader.bookstore.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.base.BaseFragmentActivity;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookActions;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.HistoryDao;
import com.miraro.appdata.BookCoverTask;
import com.miraro.appdata.CommentStarTask;
import com.miraro.appdata.CommentUnstarTask;
import com.miraro.appdata.AdFetchListener;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.miraro.appdata.VipExperienceRequest;
import com.miraro.appdata.RecommendListRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.BookDetailModel;
import com.welvodor.breader.bookstore.model.RecommendListModel;
import com.welvodor.breader.bookstore.view.adapter.BookDetailAdapter;
import com.welvodor.breader.bookview.BKBaseListenFragmentActivity;
import com.welvodor.breader.bookview.listenBook.ListenBookActivity;
import com.welvodor.breader.bookview.listenBook.manager.TtsPreferences;
import com.welvodor.breader.bookview.view.directoryView.BKCatalogMarkFragment;
import com.welvodor.breader.bookview.view.directoryView.CatalogMarkCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.community.RecommendVoteDialog;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.BookMarkInfo;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Registered at this ARouter path, so the injector above fills the public extras fields for this
 * activity.
 */
@Route(path = "/bookstore/bookDetails")
public class BookDetailActivity extends BKBaseListenFragmentActivity {
    private RecyclerView recyclerView;
    private BookDetailAdapter bookDetailAdapter;

    private View actionBar;

    private ImageView addShelfIcon;
    private LinearLayout addBookshelfLayout;
    private LinearLayout bookDetailListenLayout;
    private TextView addShelfText;
    private LinearLayout listenBookLayout;
    private View redPointView;

    /**
     * Native ad kept after a successful fetch so it can be handed to the adapter.
     */
    private CachedNativeAd nativeAd;
    /**
     * Set the first time a banner position is found; once non-null, later loadBannerAd calls
     * return at once, so resumes after that skip the ad lookup.
     */
    private AdConfigModel.AdPosItem bannerAdPosItem;

    private View retryView;
    private Toast toast;

    private BookDetailModel bookDetailModel;

    /**
     * Mirrors whether HistoryDao holds a record for mBookId; it is set only by
     * refreshBookshelfState.
     */
    private boolean inBookshelf;

    /**
     * Last recommendation page loaded; requests ask for the next one, and an unusable response
     * resets it to 1.
     */
    private int recommendPageNum = 1;
    /**
     * True while a recommendation request is in flight, so repeated triggers are dropped until a
     * callback clears it.
     */
    private boolean recommendLoading;

    /**
     * Copied from the loaded model and attached to analytics events; it stays 0 until a detail
     * load succeeds.
     */
    private int styleType;

    /**
     * Start of the current visible period, taken in onResume.
     */
    private long resumeTimeMillis;

    /**
     * Whole seconds the page has been visible, summed across pause cycles.
     */
    private long readDurationSeconds;

    /**
     * Filled from the bookId intent extra by the ARouter injector, and null if the extra is
     * absent.
     */
    public String mBookId;

    public String mSource;

    public String mRefreshId;

    public String mUserPath;

    public String mReportInfo;

    @Override
    protected boolean isInmmersiveWindows() {
        return true;
    }

    @Override
    public String getCurrentUserPath() {
        return "bookDetail";
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // setTheme only affects views inflated after the call, so it runs before this layout id is
        // returned for inflation.
        setTheme(com.welvodor.breader.bookview.R.style.BKBookViewTHeme_Day);
        return R.layout.activity_book_detail_layout;
    }

    @Override
    protected void initView() {
        // Immersive mode lets content draw under the status bar, which the action bar padding set
        // below offsets.
        ImmersionBar.with(this)
                .init();

        getLayoutInflater();

        actionBar = findViewById(R.id.action_bar);

        findViewById(R.id.actionbar_back).setOnClickListener(clickListener);

        ImageView imageView = (ImageView) findViewById(R.id.actionbar_right_imageview);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(clickListener);
        imageView.setImageResource(R.mipmap.bk_share_iv2);

        addShelfIcon = (ImageView) findViewById(R.id.iv_add_bookshelf);
        addBookshelfLayout = (LinearLayout) findViewById(R.id.ll_add_bookshelf);
        bookDetailListenLayout = (LinearLayout) findViewById(R.id.book_detail_listen);
        addShelfText = (TextView) findViewById(R.id.tv_add_bookshelf);
        addBookshelfLayout.setOnClickListener(clickListener);
        listenBookLayout = (LinearLayout) findViewById(R.id.ll_go_listen_book);
        redPointView = findViewById(R.id.iv_red_point);

        listenBookLayout.setOnClickListener(clickListener);

        // Top padding equal to the status bar height keeps the action bar's controls out from
        // under the status bar.
        actionBar.setPadding(0, DeviceScreenUtils.getStatusBarHeight(getApplicationContext()), 0, 0);

        findViewById(R.id.tv_read_now).setOnClickListener(clickListener);

        // The adapter gets the action bar view, the user path and adapterCallback before it is
        // attached to the list.
        bookDetailAdapter = new BookDetailAdapter(this);
        bookDetailAdapter.initActionBarView(actionBar);
        bookDetailAdapter.initUserPath(getUserPath());
        bookDetailAdapter.setCallback(adapterCallback);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(bookDetailAdapter);

        // Starts the detail request; the list shows whatever the adapter already holds until the
        // callback supplies a model.
        loadBookDetail();

    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the video player consumes the press, for example by
        // leaving full screen; exceptions from the player are swallowed so back still falls
        // through to the default handling.
        try {
            if (Jzvd.backPress()) {
                return;
            }
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reported only when at least 2 whole seconds were accumulated, since the value is an
        // integer that must exceed 1.
        if (readDurationSeconds > 1) {
            KpEventManager.getInstance().pageExposureEvent("introduction_page", mBookId, "", readDurationSeconds + "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        long endTimeMillis = AppCommonUtils.getCurrentTimeMillis();
        // Integer division truncates: a 2,900 ms visit adds 2 seconds and a 900 ms visit adds 0.
        long durationSeconds = (endTimeMillis - resumeTimeMillis) / 1000;
        readDurationSeconds += durationSeconds;

        // The toast reference comes from showToast, and cancelling it stops it lingering after the
        // page is left.
        if (toast != null) {
            toast.cancel();
        }

        if (bookDetailAdapter != null) {
            bookDetailAdapter.videoRelease();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the start mark so onPause measures only this visible period.
        resumeTimeMillis = AppCommonUtils.getCurrentTimeMillis();
        // Re-reads the shelf on each resume so an add made on another screen shows here on return.
        refreshBookshelfState();
        loadBannerAd();
        // A positive static taskId from BaseFragmentActivity is handed to BKTaskFinishManager for
        // this page, and consumerTask is called straight after.
        if (BaseFragmentActivity.taskId > 0) {
            BKTaskFinishManager.getInstance().init(this, BaseFragmentActivity.taskId);
            BaseFragmentActivity.consumerTask();
        }

        if (bookDetailAdapter != null) {
            bookDetailAdapter.videoResume();
        }
    }

    /**
     * Fetches the next recommendation page and replaces, rather than appends to, the model's list.
     */
    private void loadRecommendBooks() {
        if (recommendLoading) {
            return;
        }
        recommendLoading = true;
        new RecommendListRequest(this, mBookId, recommendPageNum + 1, new RequestCallback() {
            @Override
            public void fail(String msg) {
                // On failure the adapter is still refreshed, and the flag is cleared last so a
                // later trigger can retry.
                AppCommonUtils.showToast(msg,false);
                bookDetailAdapter.notifyDataSetChanged();
                recommendLoading = false;
            }

            @Override
            public void success(Object data) {
                RecommendListModel recommendListModel = (RecommendListModel) data;

                if (bookDetailModel != null && bookDetailModel.recommend != null
                        && recommendListModel != null && recommendListModel.recommendList != null) {
                    // Clearing before addAll leaves only the new page's books in the list.
                    bookDetailModel.recommend.recommendList.clear();
                    bookDetailModel.recommend.recommendList.addAll(recommendListModel.recommendList);
                    // Storing the server's page number makes the next request ask for that plus
                    // one; for example, with recommendPageNum 1 the request asks for page 2, and a
                    // response pageNum of 2 makes the next call ask for page 3.
                    recommendPageNum = recommendListModel.pageNum;
                } else {
                   // Falling back to 1 makes the next request ask for page 2 again.
                   recommendPageNum = 1;
                }
                bookDetailAdapter.setBookDetailModel(bookDetailModel);
                bookDetailAdapter.notifyDataSetChanged();
                recommendLoading = false;
            }
        });
    }

    /**
     * Runs on every resume but does real work only until a banner position is found.
     */
    private void loadBannerAd() {
        if (bannerAdPosItem != null) {
            return;
        }
        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(2);
        if (adPosItem == null) {
            return;
        }
        // The position is stored whatever its type, so a type other than 2 or 3 is neither
        // rendered here nor looked up again.
        bookDetailAdapter.setBannerAdPosItem(adPosItem);
        bannerAdPosItem = adPosItem;
        // ad type 3 is rendered by the adapter directly, type 2 needs a native ad fetch first
        if (3 == adPosItem.adType) {
            bookDetailAdapter.notifyDataSetChanged();
        } else if (2 == adPosItem.adType) {
            AdManager.getInstance().fetchNativeAd(BookDetailActivity.this, adPosItem, new AdFetchListener() {
                @Override
                public void onFetchSucc(CachedNativeAd cachedNativeAd) {
                    // A null result leaves nativeAd and the adapter unchanged.
                    if (cachedNativeAd == null) {
                        return;
                    }
                    nativeAd = cachedNativeAd;
                    bookDetailAdapter.setCacheNativeAd(nativeAd);
                    bookDetailAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFetchFail(int code, String msg, AdConfigModel.AdPosItem adPosItem) {

                }
            });
        }

    }

    /**
     * Bridges clicks inside the list to this activity's loaders and navigation.
     */
    private BookDetailAdapter.BookDetailListener adapterCallback = new BookDetailAdapter.BookDetailListener() {
        @Override
        public void finishBookDetail() {
            finish();
        }

        @Override
        public void onRecommendBook() {
            loadRecommendBooks();
        }

        //评论点赞
        @Override
        public void commentStar(BookCommentModel bookCommentModel) {
            // likeComment chooses the request from the comment's liked value.
            likeComment(bookCommentModel);
        }

        @Override
        public void commentEdit(BookCommentModel bookCommentModel) {
        }

        //打开目录
        @Override
        public void openChapter() {
            // The reader's user path gets the mUserPath prefix only when a source was passed in;
            // this call passes 2 as the second argument, where Read now passes 0.
            String userPath = "bookdetails";
            if (!TextUtils.isEmpty(mSource)) {
                userPath = mUserPath + "/bookdetails";

            }
            NavigationUtils.startBookViewActivity(mBookId,
                    2, userPath, userPath, null,mReportInfo);
        }

        //最新章节
        @Override
        public void openNewChapter() {
            // The catalog sheet needs bookInfo; after loadBookDetail has run, the empty BookInfo
            // it installs also passes this check.
            if(bookDetailModel== null ||bookDetailModel.bookInfo == null)
                return;
            openNewestChapter();
            PageElementClickEvent.trackPageElementExperimentClickEvent(mBookId, "书籍详情目录点击", "书籍详情", styleType);
        }

        public void openMoreCommitList() {
            NavigationUtils.startBookCommentWriteActivity(BookDetailActivity.this, mBookId, false);
        }

        public void vote() {
            // Logged-out users are sent to login and the vote dialog is not opened.
            if (!UserManager.getInstance().isUserLogin()) {
                NavigationUtils.startLoginActivity();
                return;
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "COMMUNTITY_BOOK_DETAIL_VOTE_CLICK");
            new RecommendVoteDialog(BookDetailActivity.this, mBookId).show();
        }

        public void goRankList() {
            EventReporter.onEvent(AppContextHolder.globalContext, "COMMUNTITY_BOOK_DETAIL_RANK_CLICK");
            BookInfo bookInfo = bookDetailModel.bookInfo;
            // Navigation happens only when a ranking name is present, and categoryId is passed as
            // a string.
            if (bookInfo != null && !TextUtils.isEmpty(bookInfo.rankingName)) {
                NavigationUtils.startRankListActivity("bookDetail", String.valueOf(bookInfo.categoryId), bookInfo.rankingName);
            }
        }
    };

    /**
     * Shows the catalog and bookmark sheet as a dialog fragment; its callbacks open the reader
     * either at a catalog page offset or at a bookmark's chapter and element offset, both tagged
     * bookdetails with this page's user path.
     */
    private void openNewestChapter() {
        BKCatalogMarkFragment bkCatalogMarkFragment = BKCatalogMarkFragment.getInstance(bookDetailModel.bookInfo, 1,
                "bookdetails", getUserPath(), false, new CatalogMarkCallback() {

                    @Override
                    public void openCatalog(String bookId, int pageOffset) {
                        NavigationUtils.startBookViewActivity(bookId, pageOffset,
                                "bookdetails", getUserPath());
                    }

                    @Override
                    public void openMark(BookMarkInfo bookMarkInfo) {
                        NavigationUtils.startBookViewActivity(bookMarkInfo.getBookId(),
                                bookMarkInfo.getChapterNum(), bookMarkInfo.getElementOffset(),
                                "bookdetails", getUserPath());
                    }

                    @Override
                    public void deleteMark(BookMarkInfo bookMarkInfo) {

                    }

                    @Override
                    public void showAd() {

                    }
                });
        bkCatalogMarkFragment.show(getSupportFragmentManager(), "detail_catalog_mark_fragment");
    }

    /**
     * Needs loaded book info; it clears the listen_book_guide preference before launching the
     * listen page with the book id and info.
     */
    private void startListenBook() {
        if(bookDetailModel == null ||bookDetailModel.bookInfo == null){
            return;
        }
        TtsPreferences.setPreferences("listen_book_guide", false);
        BookInfo bookInfo = bookDetailModel.bookInfo;
        ListenBookActivity.startListenBookPage(this, bookInfo.bookId, bookInfo);
        EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_BTN_CLICK", "source", "书封");
        PageElementClickEvent.trackPageElementExperimentRefreshClickEvent("听书入口点击","书籍详情",styleType);
    }

    /**
     * Success installs the model and hides any retry view; failure shows the retry view, whose
     * button reruns this method.
     */
    private void loadBookDetail() {
        new BookCoverTask(this,
                mBookId,
                mSource, getUserPath(), mRefreshId,true, mReportInfo,new RequestCallback() {
            @Override
            public void fail(String msg) {
                // Empty messages are not toasted, but the retry view still appears.
                if (!TextUtils.isEmpty(msg)) {
                    AppCommonUtils.showToast(msg,false);
                }

                // A ViewStub can be inflated only once, so the inflated view is cached in
                // retryView and reused on later failures.
                if (retryView == null) {
                    retryView = ((ViewStub)findViewById(R.id.viewstub_retry_layout)).inflate();
                    retryView.findViewById(R.id.tv_retry_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Hiding before reloading lets a second failure show the view again.
                            retryView.setVisibility(View.GONE);
                            loadBookDetail();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

                retryView.setVisibility(View.VISIBLE);
            }

            @Override
            public void success(Object data) {
                BookDetailModel detailModel = (BookDetailModel) data;

                // A null payload is ignored: no model is installed and no retry view is shown.
                if (detailModel == null) {
                    return;
                }
                bookDetailModel = detailModel;
                // listenSwitch 0 shows the listen entry; any other value hides it with INVISIBLE,
                // which keeps its layout space.
                bookDetailListenLayout.setVisibility(bookDetailModel.listenSwitch == 0 ? View.VISIBLE : View.INVISIBLE);
                styleType = bookDetailModel.styleType;
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("source", mSource);
                eventParams.put("bookId", mBookId);
                eventParams.put("styleType", styleType + "");

                EventReporter.onEvent(AppContextHolder.globalContext, "PAGE_BOOK_DETAIL", eventParams);
                PageExposureEvent.trackBookDetailPageExploreEvent(mBookId, mSource, styleType);

                // retryView exists only after an earlier failure, so this runs only on a
                // successful retry.
                if (retryView != null) {
                    retryView.setVisibility(View.GONE);
                    recyclerView = null;
                }

                // Null comments are removed through the iterator, which avoids
                // ConcurrentModificationException while deleting during iteration; for example [a,
                // null, b] becomes [a, b] before the adapter sees it.
                Iterator<BookCommentModel> commentModelIterator = bookDetailModel.commentList.iterator();
                while (commentModelIterator.hasNext()) {
                    BookCommentModel bookCommentModel = commentModelIterator.next();
                    if (bookCommentModel == null) {
                        commentModelIterator.remove();
                    }
                }

                bookDetailAdapter.setBookDetailModel(bookDetailModel);
                bookDetailAdapter.notifyDataSetChanged();

            }
        });

        // Until a result arrives, an empty model holding an empty BookInfo is installed, so later
        // null checks on bookDetailModel pass; the adapter is not given this model. If success
        // already ran, this step is skipped.
        if (bookDetailModel == null) {
            bookDetailModel = new BookDetailModel();
            bookDetailModel.bookInfo = new BookInfo();
            bookDetailAdapter.notifyDataSetChanged();
        }

        VipExperienceRequest vipExperienceRequest = new VipExperienceRequest(null);

    }

    /**
     * Queries history by book id on each call; only the in-shelf text, colour and icon are applied
     * here, and the default look comes from the layout.
     */
    private void refreshBookshelfState() {
        HistoryDao historyDao = new HistoryDao();

        inBookshelf = historyDao.findHistory(mBookId) != null;

        if (inBookshelf) {
            addShelfText.setText("在书架");
            addShelfText.setTextColor(Color.parseColor("#999999"));
            addShelfIcon.setImageResource(R.mipmap.ic_add_shelf_gray);
        }
    }

    /**
     * One listener serves the action bar and footer views; the checks are separate ifs on the view
     * id, and every path ends with the Sensors tracking call.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.actionbar_back) {
                PageElementClickEvent.trackPageElementExperimentClickEvent(mBookId, "书籍详情返回", "书籍详情", styleType);
                finish();
            }
            if(v.getId() == R.id.actionbar_right_imageview){
                EventReporter.onEvent(AppContextHolder.globalContext,"SHARE_BOOKDETIAL_ENTRANCE_CLICK");
                PageElementClickEvent.trackPageElementExperimentClickEvent(mBookId, "书籍详情分享点击", "书籍详情", styleType);
                BookActions.openBookShare(BookDetailActivity.this,bookDetailModel.bookInfo,"bookdetial");
            }
            if (v.getId() == R.id.newest_chapter_layout
                    && bookDetailModel != null && bookDetailModel.bookInfo != null) {
                openNewestChapter();
                PageElementClickEvent.trackPageElementClickEvent(mBookId, "书籍详情章节目录", "书籍详情");
            }
            if (v.getId() == R.id.tv_more_comment && bookDetailModel != null) {
                NavigationUtils.startBookCommentListActivity(bookDetailModel.bookInfo);

                EventReporter.onEvent(AppContextHolder.globalContext,
                        "BOOK_DETAIL_COMMENT_CLICK",
                        "bookId",
                        bookDetailModel.bookInfo.bookId);
                PageElementClickEvent.trackPageElementClickEvent(mBookId, "书籍详情书友吧更多评论", "书籍详情");
            }
            if (v.getId() == R.id.ll_add_bookshelf) {
                // Already-shelved books and a missing model leave early, so the tracking call is
                // made here because the one at the end is skipped.
                if (inBookshelf || bookDetailModel == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The add service takes a list, which here holds only this book id.
                List<String> bookIdArray = new ArrayList<>();
                bookIdArray.add(mBookId);
                NavigationUtils.callAddBookshelfService(BookDetailActivity.this,
                        bookIdArray, mReportInfo,new BookshelfCallback() {
                    @Override
                    public void onSuccess() {
                        // Success is confirmed by re-reading HistoryDao, and the event, tracking
                        // and toast happen only if the record is now found.
                        refreshBookshelfState();
                        if (inBookshelf) {
                            HashMap<String, String> eventParams = new HashMap<>();
                            eventParams.put("source", mSource);
                            eventParams.put("bookId", bookDetailModel.bookInfo.bookId);
                            eventParams.put("styleType", "" + styleType);
                            EventReporter.onEvent(AppContextHolder.globalContext,
                                    "BOOK_DETAIL_ADD_SHELF_CLICK",
                                    eventParams);
                            PageElementClickEvent.trackAddBookShelfClickEvent(bookDetailModel.bookInfo.bookId, bookDetailModel.bookInfo.bookName, "书籍详情", styleType);
                            Toast.makeText(BookDetailActivity.this,
                                    getString(R.string.book_detail_add_bookshelf_success,bookDetailModel.bookInfo.bookName), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        showToast(msg);
                    }
                });
                // Called right after the add request starts, not from its callbacks, so it runs
                // whether or not the add succeeds.
                BKTaskFinishManager.getInstance().init(BookDetailActivity.this,3);
            }

            if (v.getId() == R.id.ll_go_listen_book) {
                startListenBook();
            }
            if (v.getId() == R.id.tv_read_now) {
                // Same user path rule as openChapter, with 0 as the reader's second argument.
                String userPath = "bookdetails";
                if (!TextUtils.isEmpty(mSource)) {
                    userPath = mUserPath + "/bookdetails";
                }
                NavigationUtils.startBookViewActivity(mBookId,
                        0, userPath, userPath, null,mReportInfo);

                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("source", mSource);
                // Before the detail loads, this id comes from the empty BookInfo that
                // loadBookDetail installs.
                eventParams.put("bookId", bookDetailModel.bookInfo.bookId);
                eventParams.put("styleType", "" + styleType);
                EventReporter.onEvent(AppContextHolder.globalContext,
                        "BOOK_DETAIL_READ_NOW_CLICK",
                        eventParams);
                PageElementClickEvent.trackPageElementExperimentClickEvent(mBookId, "书籍详情立即阅读", "书籍详情", styleType);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * A liked value of 1 sends CommentStarTask, 0 sends CommentUnstarTask, and any other value
     * sends nothing; both callbacks are empty, so the comment's liked value is not changed here.
     */
    private void likeComment(BookCommentModel bookCommentModel) {
        if (bookCommentModel == null) {
            return;
        }
        if (bookCommentModel.liked == 1) {
            new CommentStarTask(this,
                    bookCommentModel.commentId,new RequestCallback() {
                        @Override
                        public void success(Object data) {

                        }

                        @Override
                        public void fail(String msg) {

                        }
                    });
        } else if(bookCommentModel.liked == 0) {
            new CommentUnstarTask(this,
                    bookCommentModel.commentId,new RequestCallback() {
                        @Override
                        public void success(Object data) {

                        }

                        @Override
                        public void fail(String msg) {

                        }
                    });
        }
    }

    private void showToast(String msg) {
        // Keeps the returned toast so onPause can cancel it.
        toast = ToolsToast.showToastBelowActionBar(msg, false);
    }

}
