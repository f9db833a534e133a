/*
 * Runs the bookshelf screen. It builds the layout lazily, sets up a three-column grid adapter with
 * drag support and, on resume, reloads shelf books from the local store together with banner
 * recommendations, notices, optional sign info, the lucky-prize entry and a corner ad. Shelf books
 * arrive through BookShelfManager callbacks into bookList and the adapter; an empty shelf instead
 * gets a paged recommendation list. Edit mode starts from a long drag or the popup menu and ends
 * through the submit button, back press or resume; while it is on, the banner, notices and adapter
 * ads are removed. Bus events received between attach and detach trigger reloads after login,
 * config arrival or an account switch.
 */
package com.welvodor.breader.bookshelf.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdReportManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BannerRecommendTask;
import com.miraro.appdata.BookShelfLogReporter;
import com.miraro.appdata.BookShelfManager;
import com.miraro.appdata.BookshelfRecommendRequest;
import com.miraro.appdata.BookshelfUpdateTask;
import com.miraro.appdata.EditPopupManager;
import com.miraro.appdata.ExperimentManager;
import com.miraro.appdata.HistoryDao;
import com.miraro.appdata.LuckyPrizeRequest;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.NoticeTask;
import com.miraro.appdata.BookshelfRecommendTask;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.SignInfoTask;
import com.miraro.appdata.SpecialLuckyPrizeConfig;
import com.miraro.appdata.StatEventUtil;
import com.miraro.appdata.StatisticsHelper;
import com.miraro.appdata.ShelfActions;
import com.google.android.material.appbar.AppBarLayout;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.model.BannerRecommendModel;
import com.welvodor.breader.bookshelf.model.BookshelfPushRecommendModel;
import com.welvodor.breader.bookshelf.model.BookshelfRecommendModel;
import com.welvodor.breader.bookshelf.model.NoticeModel;
import com.welvodor.breader.bookshelf.model.SignInfo;
import com.welvodor.breader.bookshelf.view.adapter.BKBookshelfAdapter;
import com.welvodor.breader.bookshelf.view.adapter.SelectionCallback;
import com.welvodor.breader.bookshelf.view.bannerview.BKExpandableBannerView;
import com.welvodor.breader.bookshelf.view.bannerview.SignBannerView;
import com.welvodor.breader.bookshelf.view.drag.BKShelfDragHelperCallback;
import com.welvodor.breader.bookshelf.view.notice.NoticeView;
import com.welvodor.breader.bookshelf.view.notice.NoticeClickListener;
import com.welvodor.breader.bookshelf.view.widget.OpenBookView;
import com.welvodor.breader.commonlib.InteractADActivity;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.InteractBean;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.bus.APPLoginSuccessEvent;
import com.welvodor.breader.commonlib.bus.AdInitFinishEvent;
import com.welvodor.breader.commonlib.bus.AppConfigArrivedEvent;
import com.welvodor.breader.commonlib.bus.BindPhoneGuideEvent;
import com.welvodor.breader.commonlib.bus.BookShelfGuideEvent;
import com.welvodor.breader.commonlib.bus.LuckyPrizeRefreshEvent;
import com.welvodor.breader.commonlib.bus.SwitchAccountEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.helper.SearchHotWordsHelper;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.pushlog.PushLogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AnnouncementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookShelfEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.LastReadLogInfo;
import com.welvodor.breader.commonlib.model.LuckyPrizeInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;
import com.welvodor.breader.commonlib.utils.AppUtils;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.welvodor.breader.commonlib.view.widget.LockableNestedScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks on its own header, edit-mode and banner-mask views, and is also passed to
 * EditPopupManager as that popup's ShelfActions target.
 */
public class BookshelfFragment extends LazyFragment implements View.OnClickListener, ShelfActions {
    /**
     * Latest shelf list from the local store. loadShelfBooks replaces it whole, and it is handed
     * to the adapter and the edit popup. It starts null and is created empty in onCreateViewLazy
     * if nothing has filled it yet.
     */
    private List<BookInfo> bookList;

    private NoticeView noticeView;

    private LinearLayout moreLayout, historyLayout;
    private RelativeLayout topLayout;
    private EditText searchEdit;
    private TextView submitText, selectAllText;
    RecyclerView recyclerView;
    private BKBookshelfAdapter adapter;
    private BKExpandableBannerView bannerView;

    private BookshelfRecommendModel recommendModel;
    private ImageView signIcon;
    private View maskView;
    private View maskNoticeView;
    LockableNestedScrollView scrollView;
    /**
     * True while the banner and notice strip are hidden. showBanner acts only when this is true,
     * so repeated exitEditMode calls do not restart auto scroll or fetch ads a second time.
     */
    private boolean bannerHidden = true;
    /**
     * Page asked for by loadBookshelfRecommend. It starts at 2, grows by one after each non-empty
     * page and drops back to 1 when a page comes back empty, so refreshes cycle through the pages.
     */
    private int recommendPage = 2;
    private SignBannerView bannerViewHelper;
    /**
     * Main-thread handler owned by this instance, used for the delayed last-read hide and the
     * delayed ad fetch after a mode switch.
     */
    private Handler handler = new Handler();
    /**
     * Number of notices from the last successful loadNotice; showBanner reads it to decide whether
     * the notice view is shown again.
     */
    private int noticeCount = 0;
    private SignInfo signInfo;
    private ImageView bottomInteractIcon;
    private InteractBean interactBean;

    private LinearLayout lastReadLayout;
    private RelativeLayout bindPhoneLayout;
    private TextView bindPhoneButton;
    private TextView bindPhoneText;
    private TextView lastReadText;
    private ImageView lastReadCover;
    private TextView lastReadBookName;
    private TextView lastReadChapterName;
    private ImageView lastReadCloseIcon;
    /**
     * Set by the first showLastReadBanner call, so the last-read prompt is considered once per
     * fragment instance rather than on every resume.
     */
    private boolean lastReadBannerShown;
    private AppBarLayout appBarLayout;
    private ViewGroup signContainer;
    private ViewGroup contentLayout;

    private EditPopupManager editPopup;
    private View rewardAdView;
    private RelativeLayout zhikeAdLayout;
    private FrameLayout zhikeAdContainer;
    private ImageView zhikeAdIcon, zhikeAdCloseIcon;

    private BookInfo lastReadBookInfo;
    private ImageView rewardAdIcon;
    private TextView rewardAdTimeText;
    private TextView rewardAdDescText;
    /**
     * Stops lucky-prize requests from overlapping in the unlimited group; set before the request
     * and cleared in both its success and fail callbacks.
     */
    private boolean luckyPrizeLoading;
    /**
     * Static handler shared by all instances; here it only delays the start of the pulse
     * animation.
     */
    private static Handler mainHandler = new Handler();
    private ScaleAnimation pulseAnimation;
    private BookShelfLogReporter logFactory;

    /**
     * When true, showBanner skips fetching shelf ads. Back press out of edit mode sets it and the
     * submit button clears it.
     */
    private boolean suppressAdFetch;
    /**
     * Current layout mode, stored under the isListMode preference. Many click events below also
     * attach a mode label chosen from it.
     */
    private boolean listMode;
    /**
     * Read once when the view is created. When set, sign info, the sign container and its notice
     * strip are used next to or in place of the banner.
     */
    private boolean experimentEnabled;

    /**
     * True between onResumeLazy and onPauseLazy; loadBannerRecommend and loadSignInfo run only
     * when this and the user-visible hint are both true.
     */
    private boolean resumed;
    /**
     * Last value received from BindPhoneGuideEvent, true by default; refreshBindPhoneGuide shows
     * the guide only while it is true.
     */
    private boolean showBindPhoneState = true;
    /**
     * Time of the last accepted tap on the reward icon, used to drop taps that come within 3000 ms
     * of it.
     */
    private long lastRewardClickTime;

    /**
     * Posted ten seconds after the last-read prompt appears and hides it only if it is still
     * visible. It is removed when the view is destroyed and when the guide event hides the prompt
     * early.
     */
    private Runnable hideLastReadRunnable = new Runnable() {
        @Override
        public void run() {
            if (lastReadLayout != null && lastReadLayout.getVisibility() == View.VISIBLE) {
                lastReadLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Receives the adapter's item, empty-state, drag and recommendation callbacks and turns them
     * into navigation, edit-mode changes or another recommendation page.
     */
    private BKBookshelfAdapter.OnShelfItemListener shelfItemListener = new BKBookshelfAdapter.OnShelfItemListener() {
        @Override
        public void onItemClick(View view, int position, boolean recommend) {
            HashMap<String, String> kv = new HashMap<>();
            // The recommend flag chooses between two fixed type labels for the click event, and
            // listMode chooses between the list and grid event names.
            kv.put("type", recommend ? "推荐书籍" : "非推荐书");
            if (listMode) {
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_LIST_MODE_BOOK_ITEM_CLICK", kv);
            } else {
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_NORMAL_MODE_BOOK_ITEM_CLICK", kv);
            }

            // After 600 ms the outer scroll view goes back to the top and the adapter is asked,
            // through onSwitchMove, to move the tapped entry from its position to index 0.
            final int toPosition = 0;
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, 0);
                    adapter.onSwitchMove(position, toPosition, true);
                }
            }, 600);
        }

        // The adapter reports that no items are left, so the edit-mode header and popup are
        // closed.
        @Override
        public void onEmpty(){
            exitEditMode();
        }

        @Override
        public void onLeadToStore() {
            NavigationUtils.startBookStoreFragment();
        }

        @Override
        public void onLeadToHistory() {
            NavigationUtils.startHistoryActivity("bookShelf");
            PageElementClickEvent.trackReadHistoryClickEvent("阅读历史", "书架");
        }

        // A long drag only switches on the fragment's edit-mode UI; the selection state itself
        // stays inside the adapter.
        @Override
        public void onLongDrag(View view, int position) {
            enterEditMode();
        }

        @Override
        public void onBookshelfRecommendRefresh() {
            // Fetches the page currently held in recommendPage, which then moves forward or resets
            // when the response arrives.
            loadBookshelfRecommend();
        }

        @Override
        public void onBookshelfRecommendItemClick(BookInfo bookInfo) {
            // Opens book detail with fixed source tags for the shelf recommendation slot.
            NavigationUtils.startBookDetailActivity(bookInfo.getBookId(), "bookshelf", "bookShelf,B10");
        }
    };

    /**
     * Shared click handler given both to the notice view and to the sign banner's notice strip in
     * loadNotice.
     */
    public NoticeClickListener mCallback = new NoticeClickListener() {
        @Override
        public void onNoticeClick(String title, int type, String clickUrl, AdConfigModel.AdPosItem adPosItem) {
            StatEventUtil.onNoticeClickEvent(clickUrl, "A1");
            HashMap<String, String> kv = new HashMap<>();
            kv.put("mode", listMode ? "列表模式" : "宫格模式");
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_NOTICE_CLICK", kv);

            AnnouncementClickEvent.trackAnnouncementClickEvent(title, type, "", clickUrl, "书架");
            // Notices that carry ad info are also tracked as ad clicks and may open an installed
            // app by deep link. Plain notices go straight to openUrl.
            if (adPosItem != null && adPosItem.opAdInfo != null) {
                BKEventUtils.setupAdCategory(adPosItem, "book_shelf_broad_cast");
                AdClickEvent.trackEvent(adPosItem);
                BKAdClickContext.getInstance().setup(adPosItem);
                AdConfigModel.OpAdInfo opAdInfo = adPosItem.opAdInfo;
                String packageName = opAdInfo.packageName;
                String deeplinkUrl = opAdInfo.dpUrl;
                // For adApiType 11, both the deep link and the click URL are replaced by what
                // checkReportUrl returns before either is used.
                if (adPosItem.adApiType == 11) {
                    deeplinkUrl = AdReportManager.getInstance().checkReportUrl(deeplinkUrl);
                    clickUrl = AdReportManager.getInstance().checkReportUrl(clickUrl);
                }

                // The deep link is used only when it and the package name are non-empty and that
                // package is installed. Otherwise the click URL is opened, and openUrl ignores an
                // empty one.
                if (!TextUtils.isEmpty(deeplinkUrl) && !TextUtils.isEmpty(packageName) && AppUtils.isApkInstalled(getActivity(), packageName)) {
                    AppUtils.openAPPAsDeeplink(getActivity(), deeplinkUrl);
                } else {
                    openUrl(clickUrl, "");
                }
            } else {
                openUrl(clickUrl, "");
            }
        }
    };

    /**
     * Gets selection feedback from the adapter and keeps the select-all label and the delete count
     * in the edit popup in step with it; unselecting resets the count to 0.
     */
    private SelectionCallback editModeListener = new SelectionCallback() {
        @Override
        public void allSelect() {
            if (selectAllText != null) {
                selectAllText.setText("取消全选");
            }
        }

        @Override
        public void unSelect() {
            if (selectAllText != null) {
                selectAllText.setText("全选");
            }
        }

        @Override
        public void setSelectNum(int selectNum) {
            if (editPopup != null) {
                editPopup.setEditPopupDelContent(selectNum);
            }
        }

        @Override
        public void setUnSelectNum() {
            if (editPopup != null) {
                editPopup.setEditPopupDelContent(0);
            }
        }

        @Override
        public void setAllSelectNum(int selectNum) {
            if (editPopup != null) {
                editPopup.setEditPopupDelContent(selectNum);
            }
        }
    };

    /**
     * Reacts to the banner expanding or collapsing and reports banner clicks, tagged with the
     * current mode.
     */
    private BKExpandableBannerView.ExpandListener bannerExpandListener = new BKExpandableBannerView.ExpandListener() {
        @Override
        public void onExpand() {
            // While the banner is expanded, both masks cover the page and app-bar dragging and all
            // scroll-view scrolling are locked. A tap on either mask collapses the banner again
            // through onClick.
            maskView.setVisibility(View.VISIBLE);
            maskNoticeView.setVisibility(View.VISIBLE);

            setAppBarDragEnabled(false);
            scrollView.setNestedScrollingEnabled(false);
            scrollView.setScrollingEnabled(false);
        }

        @Override
        public void onCollapse() {
            maskView.setVisibility(View.GONE);
            maskNoticeView.setVisibility(View.GONE);
            setAppBarDragEnabled(true);
            scrollView.setNestedScrollingEnabled(true);
            scrollView.setScrollingEnabled(true);
        }

        @Override
        public void clickBannerContent(String title) {
            // Banner item clicks with an empty title are not reported.
            if (!TextUtils.isEmpty(title)) {
                HashMap<String, String> kv = new HashMap<>();
                kv.put("content", title);

                if (listMode) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_LIST_MODE_BANNER_ITEM_CLICK", kv);
                } else {
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_NORMAL_MODE_BANNER_ITEM_CLICK", kv);
                }
            }
        }

        @Override
        public void clickBannerState(boolean close) {
            if (close) {
                HashMap<String, String> kv = new HashMap<>();
                kv.put("mode", listMode ? "列表模式" : "宫格模式");
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_BANNER_CLOSE_CLICK", kv);
            } else {
                HashMap<String, String> kv = new HashMap<>();
                kv.put("mode", listMode ? "列表模式" : "宫格模式");
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_BANNER_OPEN_CLICK", kv);
            }

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appConfigArrivedEvent(AppConfigArrivedEvent event) {
        // Newly arrived config can change the lucky-prize switches, so the entry is evaluated
        // again.
        loadLuckyPrize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adInitFinishEvent(AdInitFinishEvent event) {
        // Events flagged as cached splash are ignored; any other event runs showZhikeAd again.
        if (!event.isCacheSplash) {
            showZhikeAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBookShelfGuideEvent(BookShelfGuideEvent event) {
        // Hides the last-read prompt early and cancels its pending ten-second hide, but only when
        // the prompt was shown and is still visible.
        if (lastReadBannerShown) {
            if (lastReadLayout != null && lastReadLayout.getVisibility() == View.VISIBLE) {
                handler.removeCallbacks(hideLastReadRunnable);
                lastReadLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appLoginSuccessEvent(APPLoginSuccessEvent event) {
        // After login the local shelf table is cleared first, then books are fetched from the
        // service. The shelf is reloaded whether that fetch succeeds or fails.
        BookShelfManager.getInstance().delAllShelfBooksFromDB(new BookShelfManager.FinishCallback() {
            @Override
            public void finish(Object o) {
                NavigationUtils.callGetAllBooksFromService(getActivity(), new BookshelfCallback() {
                    @Override
                    public void onSuccess() {
                        loadShelfBooks();
                    }

                    @Override
                    public void onFailed(String reason) {
                        loadShelfBooks();
                    }
                });
            }
        });
    }

    /**
     * Counts as visible only when the user-visible hint is set and the fragment is between resume
     * and pause.
     */
    public boolean isBookShelfVisiable() {
        return getUserVisibleHint() && resumed == true;
    }

    /**
     * Public hooks to start and stop banner auto scroll from outside; both do nothing before the
     * banner view exists.
     */
    public void bannerResume() {
        if (bannerView != null){
            bannerView.startAutoScroll();
        }
    }

    public void bannerPause() {
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration happens at attach, so handlers can run before onCreateViewLazy has built
        // the views; the handlers below check views or the adapter for null before using them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters at detach, matching the registration in onAttach.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds the view tree lazily: it finds the views, wires the grid, adapter and drag helper,
     * then starts the push-recommendation and lucky-prize requests.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.bk_bookshelf_fragment);
        View contentView = getContentView();
        bannerView = (BKExpandableBannerView)getContentView().findViewById(R.id.bookshelf_banner_view);
        bannerView.setExpandListener(bannerExpandListener);
        // The banner stays hidden until showBanner finds a recommendation model in it.
        bannerView.setVisibility(View.GONE);

        contentLayout = (ViewGroup) getContentView().findViewById(R.id.bookshelf_content_layout);
        signContainer = (ViewGroup)getContentView().findViewById(R.id.include_sign);

        selectAllText = (TextView) contentView.findViewById(R.id.shelf_selectall);
        selectAllText.setOnClickListener(this);

        submitText = (TextView) contentView.findViewById(R.id.shelf_submit);
        submitText.setOnClickListener(this);

        scrollView = (LockableNestedScrollView) contentView.findViewById(R.id.scrollView);

        recyclerView = (RecyclerView)contentView.findViewById(R.id.recycleView);

        // Item animations are turned off; any throwable from the call is only printed.
        try {
            recyclerView.setItemAnimator(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        noticeView = (NoticeView)contentView.findViewById(R.id.bookshelf_notice);

        rewardAdView = contentView.findViewById(R.id.shelf_ad_reward);
        rewardAdIcon = (ImageView) contentView.findViewById(R.id.shelf_ad_icon);
        rewardAdTimeText = (TextView) contentView.findViewById(R.id.shelf_ad_time_down);
        rewardAdDescText = (TextView) contentView.findViewById(R.id.shelf_ad_desc);

        zhikeAdLayout = (RelativeLayout)contentView.findViewById(R.id.shelf_ad_zhike);
        zhikeAdContainer = (FrameLayout)contentView.findViewById(R.id.fl_ad_zhike);
        zhikeAdIcon = (ImageView) contentView.findViewById(R.id.shelf_ad_zhike_icon);
        zhikeAdCloseIcon = (ImageView)contentView.findViewById(R.id.shelf_ad_zhike_icon_close);
        // Closing the corner ad stores today's date. showZhikeAd compares it with the current date
        // and keeps the ad hidden for the rest of that day.
        zhikeAdCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                zhikeAdContainer.setVisibility(View.GONE);
                PreferenceUtils.setPreferences("closeZhikeKey", AppCommonUtils.getCurrentDate());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // A static config switch can hide the close button, and then the corner ad cannot be
        // dismissed from here.
        if (!AppStaticConfigManager.getInstance().isAdCloseButtonEnable()) {
            zhikeAdCloseIcon.setVisibility(View.GONE);
        }

        // Three-column grid that refuses to scroll vertically, which leaves scrolling to the
        // enclosing LockableNestedScrollView.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // View types 3, 5, 6, 8, 9 and 10 take the full row of three spans, and every other type
        // takes one cell. The lookup reads the adapter field, which is assigned a few lines below.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                if (viewType == 3 || viewType == 5 || viewType == 6 || viewType == 8
                        || viewType == 9 || viewType == 10) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        // Keeps a list left from an earlier view lifecycle instead of replacing it.
        if (bookList == null) {
            bookList = new ArrayList<>();
        }
        recyclerView.setLayoutManager(layoutManager);
        // The drag callback is attached to the RecyclerView, and the same ItemTouchHelper is given
        // to the adapter's constructor.
        BKShelfDragHelperCallback itemTouchHelperCallback = new BKShelfDragHelperCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Restores the saved layout mode; false, the grid, when nothing is stored.
        listMode = PreferenceUtils.getPreferences("isListMode", false);
        HashMap<String, String> map = new HashMap<>();
        map.put("mode", listMode ? "列表模式" : "宫格模式");

        EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_EXCEPTION", map);
        // The adapter is built with the saved mode and the selection listener, then starts from
        // the current bookList.
        adapter = new BKBookshelfAdapter(getActivity(), listMode, itemTouchHelper, editModeListener);
        recyclerView.setAdapter(adapter);
        adapter.setNormalList(bookList);
        adapter.setOnShelfItemListener(shelfItemListener);

        signIcon = (ImageView)contentView.findViewById(R.id.shelf_sign_iv);
        signIcon.setVisibility(View.GONE);
        signIcon.setOnClickListener(this);

        maskView = contentView.findViewById(R.id.mask_view);
        maskNoticeView = contentView.findViewById(R.id.mask_view_notice);
        maskNoticeView.setOnClickListener(this);
        maskView.setOnClickListener(this);

        bottomInteractIcon = (ImageView)contentView.findViewById(R.id.bottom_interact_iv);
        bottomInteractIcon.setOnClickListener(this);


        // Runs at creation, before the rest of the views are looked up. Its callback chain reaches
        // loadShelfBooks, which needs only the adapter.
        loadPushRecommendBooks();

        bindPhoneLayout = (RelativeLayout)contentView.findViewById(R.id.bookshelf_bind_phone_ral);
        bindPhoneText = (TextView)contentView.findViewById(R.id.bookshelf_bind_phone_tv);
        bindPhoneButton = (TextView)contentView.findViewById(R.id.bookshelf_bind_phone_btn);
        bindPhoneButton.setOnClickListener(this);

        lastReadLayout = (LinearLayout)contentView.findViewById(R.id.bookshelf_last_read_lay);
        lastReadCover = (ImageView)contentView.findViewById(R.id.img_bookshelf_last_read_book_cove);
        lastReadBookName = (TextView)contentView.findViewById(R.id.tv_bookshelf_last_read_book_name);
        lastReadChapterName = (TextView)contentView.findViewById(R.id.tv_bookshelf_last_read_chapter_name);
        lastReadCloseIcon = (ImageView)contentView.findViewById(R.id.img_bookshelf_last_read_close);
        lastReadText = (TextView)contentView.findViewById(R.id.tv_bookshelf_last_read);
        lastReadText.setOnClickListener(this);

        lastReadCloseIcon.setOnClickListener(this);
        lastReadLayout.setOnClickListener(this);

        topLayout = (RelativeLayout)contentView.findViewById(R.id.ral_shelf_top_layout);
        searchEdit = (EditText)contentView.findViewById(R.id.bk_shelf_search);
        historyLayout = (LinearLayout)contentView.findViewById(R.id.bk_shelf_history);
        moreLayout = (LinearLayout)contentView.findViewById(R.id.bk_shelf_more);

        searchEdit.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);

        // One reporter is shared with the adapter and reused by loadShelfBooks to report loaded
        // books.
        logFactory = new BookShelfLogReporter();
        adapter.addBookShelfLogFactory(logFactory);
        // This fragment is passed to the popup as its ShelfActions target, which exposes
        // showEditMode, deleteSelectBooks and switchShelfView.
        editPopup = new EditPopupManager(getActivity(), this);
        appBarLayout = (AppBarLayout)contentView.findViewById(R.id.appbar_layout);

        // First lucky-prize check; resume and visibility changes run it again later.
        loadLuckyPrize();

        bannerViewHelper = new SignBannerView(signContainer);
        // The experiment switch is read only here, so a change takes effect only on the next view
        // creation.
        experimentEnabled = ExperimentManager.getInstance().getExperimentSwitch("125");
    }

    /**
     * Releases view-scoped resources: any open-book overlay window, notice and sign-view
     * resources, the pulse animation and the pending last-read hide.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (OpenBookView.sOpenedBookView != null) {
            OpenBookView.sOpenedBookView.removeWindowView();
        }

        if (noticeView != null) {
            noticeView.releaseResources();
        }

        if (bannerViewHelper != null) {
            bannerViewHelper.releaseResources();
        }

        if (pulseAnimation != null) {
            pulseAnimation.cancel();
            // Setting the field to null also stops a pulse start that is still waiting on
            // mainHandler, because that runnable checks this field.
            pulseAnimation = null;
        }

        handler.removeCallbacks(hideLastReadRunnable);
    }

    /**
     * Sticky, so an event posted before this fragment registered is delivered at registration. It
     * resets the KEY_SPECIAL_LUCKY_PRIZE_CHPTER_INTERNAL preference to 0 before reloading.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLuckyPrizeRefresh(LuckyPrizeRefreshEvent event) {
        PreferenceUtils.setPreferences("KEY_SPECIAL_LUCKY_PRIZE_CHPTER_INTERNAL", 0);
        loadLuckyPrize();
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // Clearing resumed makes later banner and sign requests skip until the next resume.
        resumed = false;
        if (pulseAnimation != null) {
            pulseAnimation.cancel();
        }

        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }

    /**
     * On each resume: refreshes ads and the lucky prize, closes any open-book overlay, reloads the
     * shelf, leaves edit mode and reloads banner, notices, sign info and the guide prompts.
     */
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        resumed = true;
        // Runs when any one of the reward views exists; loadLuckyPrize checks the views it touches
        // itself.
        if (rewardAdView != null || rewardAdIcon != null || rewardAdTimeText != null || rewardAdDescText != null) {
            loadLuckyPrize();
        }

        if (zhikeAdLayout != null && zhikeAdContainer != null && zhikeAdIcon != null && zhikeAdCloseIcon != null) {
            showZhikeAd();
        }

        // Close the opened book towards its cover on the shelf, or with the default animation
        if (OpenBookView.sOpenedBookView != null && recyclerView != null) {
            // scrollToTop starts true when the list has children and becomes false whenever no
            // target cover view is found; false selects the default close animation further down.
            boolean scrollToTop = recyclerView.getChildCount() > 0;
            if (adapter.isFirstPositionAd()) {
                if (recyclerView.getChildAt(1) != null) {
                    View view = recyclerView.getChildAt(1).findViewById(R.id.history_scroll_iv);
                    if (scrollToTop && view != null) {
                        // The target view's screen coordinates become the end point of the
                        // book-closing animation.
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        OpenBookView.sOpenedBookView.startCloseBookAnimation(location[0], location[1]);
                    } else {
                        scrollToTop = false;
                    }
                } else {
                    scrollToTop = false;
                }
            } else {
                if (recyclerView.getChildAt(1) != null) {
                    View view = recyclerView.getChildAt(1).findViewById(R.id.history_scroll_iv);
                    if (scrollToTop && view != null) {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        OpenBookView.sOpenedBookView.startCloseBookAnimation(location[0], location[1]);
                    } else {
                        scrollToTop = false;
                    }
                } else {
                    scrollToTop = false;
                }
            }
            if (!scrollToTop) {
                OpenBookView.sOpenedBookView.startCloseBookAnimation();
            }
        }
        // Each resume reloads books from the store and leaves edit mode, and leaving edit mode
        // also brings the banner back if it was hidden.
        loadShelfBooks();

        exitEditMode();
        // Banner recommendations are requested only while the sign helper has no book data yet.
        if (bannerViewHelper == null || !bannerViewHelper.hasBookInfoData()) {
            loadBannerRecommend();
        }

        loadNotice();
        if (experimentEnabled) {
            loadSignInfo();
        }

        // The last-read prompt is handled first because refreshBindPhoneGuide shows its layout
        // only when the last-read layout is GONE.
        showLastReadBanner();
        refreshBindPhoneGuide();
    }

    /**
     * On becoming visible it refreshes hot words, banner, sign info, ads and the guide prompts and
     * restarts notice flipping. On becoming hidden it stops animations and flipping and closes the
     * edit popup.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SearchHotWordsHelper.getInstance().request(getActivity(), false);
            if (bannerViewHelper == null || !bannerViewHelper.hasBookInfoData()) {
                loadBannerRecommend();
            }
            if (experimentEnabled) {
                loadSignInfo();
            }

            // Shelf ads are fetched only for a non-empty shelf that is not in edit mode.
            if (adapter != null && bookList != null && bookList.size() > 0 && !adapter.getShelfEdit()) {
                adapter.fetchBookshelfAd();
            }

            if (rewardAdView != null) {
                loadLuckyPrize();
            }
            showZhikeAd();
            refreshBindPhoneGuide();
            if (noticeView != null) {
                noticeView.startFlippering();
            }
            if (bannerViewHelper != null) {
                bannerViewHelper.showOrHideNoticeView(true);
            }
        } else {
            if (pulseAnimation != null) {
                pulseAnimation.cancel();
            }
            if (noticeView != null) {
                noticeView.stopFlippering();
            }

            if (bannerViewHelper != null) {
                bannerViewHelper.showOrHideNoticeView(false);
            }
            if (editPopup!= null) {
                editPopup.dismissEditPopupWindow();
                editPopup.setEditPopupDelContent(0);
            }
        }
        // Runs on every visibility change, visible or not, whenever the shelf list is null or
        // empty.
        if (bookList == null || bookList.isEmpty()) {
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_EMPTY");

            BookShelfEvent.trackBookShelfEmptyVisibleEvent();
        }
    }

    /**
     * One click handler for the fragment's views, dispatched by view id; each path ends by passing
     * the view to the auto-track helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks that arrive after the activity is gone, finishing or destroyed are only tracked
        // and otherwise ignored.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (v.getId() == R.id.shelf_selectall) {
            // The label text holds the toggle state. When it shows the select-all text everything
            // is selected and the label flips; any other text, empty included, unselects all.
            if (!TextUtils.isEmpty(selectAllText.getText()) && selectAllText.getText().equals("全选")) {
                selectAllText.setText("取消全选");
                if (adapter != null) {
                    adapter.selectAll();
                }
            } else {
                selectAllText.setText("全选");
                if (adapter != null) {
                    adapter.unSelectAll();
                }
            }
        } else if (v.getId() == R.id.shelf_submit) {
            if (adapter != null) {
                adapter.finishEditMode();
            }
            // Ad fetching is turned back on before exitEditMode, so the showBanner call inside it
            // fetches ads again.
            suppressAdFetch = false;
            exitEditMode();
        } else if (v.getId() == R.id.shelf_sign_iv) {
            // Opens the task page when the task switch is on, otherwise the sign page.
            if (ConfigManager.getInstance().isTaskSwitchOn()) {
                NavigationUtils.startTaskFragment();
            } else {
                NavigationUtils.startSignActivity();
            }
        } else if (v.getId() == R.id.mask_view || v.getId() == R.id.mask_view_notice) {
            // Both masks appear only while the banner is expanded; a tap on either collapses it.
            bannerView.startCollapseAnim();
        } else if (id == R.id.bottom_interact_iv) {
            // Opens the interact page only for a non-empty URL. interactBean is cleared after
            // every tap, whether or not anything was opened.
            if (interactBean != null && !TextUtils.isEmpty(interactBean.url)) {
                Intent intent = new Intent(getContext(), InteractADActivity.class);
                intent.putExtra("interactUrl", interactBean.url);
                if (interactBean.url != null) {
                    getActivity().startActivity(intent);
                }
                EventReporter.onEvent(getActivity(), "AD_INTERACT_CLICK");
            }
            interactBean = null;
        } else if (id == R.id.bookshelf_bind_phone_btn) {
            if (AppConfig.needBindPhone()) {
                NavigationUtils.startBindPhoneActivity();
                EventReporter.onEvent(getActivity(), "BOOKSHELF_BIND_PHONE_LOGIN_CLICK");
            }
        } else if (id == R.id.tv_bookshelf_last_read) {
            // Continuing hides the prompt, then opens the reader at the stored chapter and element
            // offset and logs a click record for that book.
            lastReadLayout.setVisibility(View.GONE);

            EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_LAST_READ_CONTINUE_CLICK");
            if (lastReadBookInfo != null && !TextUtils.isEmpty(lastReadBookInfo.getBookId())) {
                NavigationUtils.startBookViewActivity(lastReadBookInfo.getBookId(), lastReadBookInfo.getChapterNum(), lastReadBookInfo.getElementOffset(), "bookshelfLastRead", "bookshelf");

                LastReadLogInfo info = new LastReadLogInfo();
                info.continueRead = "click";
                info.bookId = "" + lastReadBookInfo.bookId;
                String logData = LogInfoHelper.getInstance().getLastReadInfo(info);
                PushLogInfoHelper.getInstance().geneStrLog("23", logData, "2");
            }
        } else if (id == R.id.img_bookshelf_last_read_close) {
            // Closing hides the prompt and logs a close record only when a book id is known.
            lastReadLayout.setVisibility(View.GONE);
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_LAST_READ_CLOSE_CLICK");

            if (lastReadBookInfo != null && !TextUtils.isEmpty(lastReadBookInfo.getBookId())) {
                LastReadLogInfo info = new LastReadLogInfo();
                info.continueReadClose= "click";
                info.bookId = "" + lastReadBookInfo.bookId;
                String logData = LogInfoHelper.getInstance().getLastReadInfo(info);
                PushLogInfoHelper.getInstance().geneStrLog("23", logData, "2");
            }
        }else if (id == R.id.bk_shelf_search) {
            NavigationUtils.startSearchActivity("", "bookShelf");
            EventReporter.onEvent(AppContextHolder.globalContext, "SEARCH_ENTRANCE_CLICK", "page", "bookShelf");
            HashMap<String, String> map = new HashMap<>();
            map.put("mode", listMode ? "列表模式" : "宫格模式");

            EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_SEARCH_CLICK", map);
            PageElementClickEvent.trackPageElementClickEvent("搜索入口点击", "书架");
        } else if (id == R.id.bk_shelf_history) {
            NavigationUtils.startHistoryActivity("bookShelf");
            HashMap<String, String> map = new HashMap<>();
            map.put("mode", listMode ? "列表模式" : "宫格模式");

            EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_HISTORY_CLICK", map);

            PageElementClickEvent.trackReadHistoryClickEvent("阅读历史", "书架");
        } else if (id == R.id.bk_shelf_more) {
            // The popup is anchored on the more button and gets the current mode and shelf list.
            if (editPopup != null) {

                HashMap<String, String> map = new HashMap<>();
                map.put("mode", listMode ? "列表模式" : "宫格模式");
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_MORE_CLICK", map);

                editPopup.showPopupWindow(moreLayout, listMode, bookList);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchAccountUpdateBookEvent(SwitchAccountEvent event) {
        // Builds a BookshelfUpdateTask with the adapter's current book ids when there are any; the
        // task object is not kept.
        if (adapter != null) {
            String bookIds = adapter.getCurrentBookIds();
            if (!TextUtils.isEmpty(bookIds)) {
                new BookshelfUpdateTask(bookIds);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneGuideEventEvent(BindPhoneGuideEvent event) {
        // Stores the flag first so later refreshBindPhoneGuide calls see it. False hides the guide
        // at once, and true recomputes it.
        showBindPhoneState = event.isShowBindPhoneState();
        if (!showBindPhoneState) {
            if (bindPhoneLayout != null) {
                bindPhoneLayout.setVisibility(View.GONE);
            }
        } else {
            if (bindPhoneLayout != null) {
                refreshBindPhoneGuide();
            }
        }
    }

    /**
     * Starts adapter edit mode and the edit UI only when the adapter is not already editing, so a
     * second call does not show the popup again.
     */
    @Override
    public void showEditMode() {
        if (adapter == null) {
            return;
        }
        if (!adapter.isEditMode()) {
            adapter.startEditMode();
            enterEditMode();
        }
    }

    @Override
    public void deleteSelectBooks() {
        if (adapter != null) {
            adapter.deleteSelect();
        }
    }

    /**
     * Switches between list and grid: the adapter is switched first, then the field is flipped and
     * saved. Ads are fetched again 500 ms later.
     */
    @Override
    public void switchShelfView() {
        if (adapter == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The reported map carries the mode from before the switch, since it is built before
        // listMode flips.
        map.put("mode", listMode ? "列表模式" : "宫格模式");
        adapter.setTypeMode(!listMode);
        listMode = !listMode;
        PreferenceUtils.setPreferences("isListMode", listMode);

        EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_EXCEPTION", map);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the adapter field when it runs, after the 500 ms delay.
                adapter.fetchBookshelfAd();
            }
        }, 500);
    }

    /**
     * Returns true when the press was used to leave edit mode. It sets suppressAdFetch so the
     * banner coming back does not fetch ads, then reloads the shelf, which fetches ads itself when
     * books exist; the flag stays set until the submit button clears it.
     */
    public boolean onBackPressed() {
        if (adapter != null && adapter.getShelfEdit()) {
            adapter.finishEditMode();
            suppressAdFetch = true;
            exitEditMode();
            loadShelfBooks();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Switches the header into edit mode and clears the page around the list: the last-read
     * prompt, masks, banner, notices and shelf ads.
     */
    private void enterEditMode() {
        if (lastReadLayout != null && lastReadLayout.getVisibility() == View.VISIBLE) {
            lastReadLayout.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE, so the header keeps its space while the select-all and
        // submit texts appear.
        topLayout.setVisibility(View.INVISIBLE);
        selectAllText.setVisibility(View.VISIBLE);
        submitText.setVisibility(View.VISIBLE);

        if (editPopup != null) {
            editPopup.showEditPopupWindow();
        }

        maskView.setVisibility(View.GONE);
        maskNoticeView.setVisibility(View.GONE);

        if (bannerView != null) {
            bannerView.startCollapseAnim();
        }


        // Gives the list at least a full screen of height while editing; exitEditMode sets it back
        // to 0.
        recyclerView.setMinimumHeight(AppCommonUtils.getScreenHeight());
        // hideBanner also removes all ads from the adapter, so the edit list holds only books.
        hideBanner();
        EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_EDIT_SHOW");
    }

    /**
     * Shows the lucky-prize entry only when every gate passes. With the new lucky prize, its guide
     * must be finished; the shelf switch must be on; and only the unlimited group gets the entry,
     * while other groups have it hidden.
     */
    private void loadLuckyPrize() {
        if (LuckyPrizeManager.useNewLuckyPrize()){
            if (!PreferenceUtils.getPreferences("NEW_LUCKY_PRIZE_FINISH_GUIDE",false)){
                return;
            }
        }
        if (!SpecialLuckyPrizeConfig.getInstance().luckyPrizeBookShelfOpen()) {
            return;
        }

        if (ConfigManager.getInstance().isUnlimitedGroup()) {
            // Returns while an earlier request is still waiting for its callback.
            if (luckyPrizeLoading) {
                return;
            }
            if (AppStaticConfigManager.getInstance().isPacketLuckyPrizeEnable()) {
                luckyPrizeLoading = true;
                final FragmentActivity activity = getActivity();
                if (rewardAdView != null && rewardAdIcon != null) {
                    if(isActivityAlive(activity)) {
                        // The bundled icon and pulse are set up before the request, so the entry
                        // shows a default state until showLuckyPrizeInfo replaces the image.
                        Glide.with(activity).load(R.mipmap.lucky_prize_icon).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(rewardAdIcon);
                    }
                    startPulseAnimation(rewardAdIcon);
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_REWARD_AD_EXPOSURE");

                    rewardAdIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {

                            // Throttles taps against the last accepted one: taps at 0 ms and 2000
                            // ms open the prize once, and a tap at 3500 ms opens it again.
                            if (System.currentTimeMillis() - lastRewardClickTime < 3000) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }

                            lastRewardClickTime = System.currentTimeMillis();

                            EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_REWARD_AD_CLICK");
                            ElementClickEvent.clickBookShelfAdListEnter();
                            LuckyPrizeManager.getInstance().showNewLuckyPrize(activity, "SOURCE_BOOK_SHELF",false, false, false, false);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                // The response goes to showLuckyPrizeInfo, and the loading flag is cleared on both
                // success and failure.
                new LuckyPrizeRequest(activity, new RequestCallback() {
                    @Override
                    public void success(Object data) {
                        LuckyPrizeInfo info = (LuckyPrizeInfo) data;
                        showLuckyPrizeInfo(info);
                        luckyPrizeLoading = false;
                    }

                    @Override
                    public void fail(String message) {
                        luckyPrizeLoading = false;
                    }
                });
            }
        } else {
            if (rewardAdView != null) {
                rewardAdView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the corner ad for position 70 with its picture, and a tap opens the ad's scheme.
     * Nothing changes on the day the user closed it.
     */
    private void showZhikeAd() {
        String closeDate = PreferenceUtils.getPreferences("closeZhikeKey");
        String currentDate = AppCommonUtils.getCurrentDate();
        // An unset close date never matches the current date, so the ad is evaluated.
        if (currentDate.equals(closeDate)) {
            return;
        }
        // The container is hidden when there is no ad item, no ad info, or an empty picture or
        // scheme.
        if (zhikeAdLayout != null && zhikeAdContainer != null && zhikeAdIcon != null && zhikeAdCloseIcon != null) {
            final AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(70);
            if (adPosItem == null) {
                zhikeAdContainer.setVisibility(View.GONE);
                return;
            }
            AdConfigModel.OpAdInfo opAdInfo = adPosItem.opAdInfo;
            if (opAdInfo == null) {
                zhikeAdContainer.setVisibility(View.GONE);
                return;
            }
            if (TextUtils.isEmpty(opAdInfo.pic) || TextUtils.isEmpty(adPosItem.opAdInfo.scheme)) {
                zhikeAdContainer.setVisibility(View.GONE);
                return;
            }
            zhikeAdContainer.setVisibility(View.VISIBLE);

            final FragmentActivity activity = getActivity();
            // The picture is loaded only into a live activity, but exposure is recorded whenever
            // the container was made visible.
            if (isActivityAlive(activity)) {
                Glide.with(activity).load(adPosItem.opAdInfo.pic).into(zhikeAdIcon);
            }
            AdManager.adStatistics("SHELF_CORNER_ZHIKE_EXPOSURE", adPosItem);
            zhikeAdIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AdManager.adStatistics("SHELF_CORNER_ZHIKE_CLICK", adPosItem);
                    NavigationUtils.navigationBreaderScheme(adPosItem.opAdInfo.scheme, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Fetches banner recommendations only while visible and resumed. It fills the sign banner when
     * the experiment is on, otherwise the expandable banner.
     */
    private void loadBannerRecommend() {
        if (getUserVisibleHint() && resumed) {
            new BannerRecommendTask(getActivity(), new RequestCallback() {
                @Override
                public void success(Object data) {
                    StatisticsHelper.addStatistics("2000100");
                    BannerRecommendModel bannerRecommendModel = (BannerRecommendModel)data;
                    if (bannerRecommendModel != null) {
                        // Removes groups with no books while scanning. With the experiment on, a
                        // non-empty group whose recommendName equals the fixed label fills the
                        // sign banner and shows its container.
                        Iterator<BannerRecommendModel.RecommendListItem> it = bannerRecommendModel.recommendList.iterator();
                        while(it.hasNext()) {
                            BannerRecommendModel.RecommendListItem item = it.next();
                            if (item.bookInfoList.size() == 0) {
                                it.remove();
                            }

                            if (experimentEnabled && "编辑推荐".equals(item.recommendName) && item.bookInfoList.size() > 0) {
                                bannerViewHelper.setData(item.bookInfoList);
                                signContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        // When no group is left, the views stay as they are.
                        if (bannerRecommendModel.recommendList.size() == 0) {
                            return;
                        }

                        // A visible sign container replaces the content layout. Otherwise the
                        // first model triggers showBanner, and later models only replace the
                        // banner's data.
                        if (signContainer.getVisibility() == View.VISIBLE) {
                            contentLayout.setVisibility(View.GONE);
                        } else {
                            if (bannerView.getBannerRecommendModel() == null) {
                                bannerView.setRecommendModel(bannerRecommendModel);
                                showBanner();
                            } else {
                                bannerView.setRecommendModel(bannerRecommendModel);
                            }
                        }
                    }
                }

                @Override
                public void fail(String message) {

                }
            });
        }
    }

    /**
     * Requests one page of shelf recommendations for an empty shelf. Example: page 2 with books
     * installs that model and moves on to 3, and an empty page resets to 1 and just refreshes the
     * adapter.
     */
    private void loadBookshelfRecommend() {
        new BookshelfRecommendTask(getActivity(), recommendPage, new RequestCallback() {
            @Override
            public void success(Object data) {
                recommendModel = (BookshelfRecommendModel) data;

                if (recommendModel == null || recommendModel.bookInfoList.isEmpty()) {
                    recommendPage = 1;
                    adapter.notifyDataSetChanged();
                } else {
                    recommendPage = recommendPage + 1;
                    adapter.setBookshelfRecommendModel(recommendModel);

                }
            }

            @Override
            public void fail(String message) {
                // On failure the adapter is refreshed and the message is shown as a toast.
                adapter.notifyDataSetChanged();
                AppCommonUtils.showToast(message, false);
            }
        });
    }

    /**
     * Fetches sign info only while visible and resumed and hands it to the sign banner; failures
     * are ignored.
     */
    private void loadSignInfo() {
        if (getUserVisibleHint() && resumed) {
            new SignInfoTask(getActivity(), new RequestCallback() {
                @Override
                public void success(Object data) {
                    signInfo = (SignInfo)data;
                    if (bannerViewHelper != null) {
                        bannerViewHelper.reFreshSignView(signInfo);
                    }
                }

                @Override
                public void fail(String message) {

                }
            });
        }
    }

    /**
     * Loads notices into the notice view and, with the experiment on, into the sign banner. An
     * empty list or failure hides the notice root and the sign banner's notice strip.
     */
    private void loadNotice() {
        new NoticeTask(getActivity(), new RequestCallback() {
            @Override
            public void success(Object data) {
                NoticeModel noticeInfo = (NoticeModel)data;
                // Stored so showBanner can tell whether the notice view should come back.
                noticeCount = noticeInfo.noticeInfoList.size();
                if (noticeCount > 0) {
                    if (noticeView != null) {
                        noticeView.setVisibility(View.VISIBLE);
                        noticeView.setDataAndClickListener(noticeInfo, mCallback);
                    }

                    if (experimentEnabled && bannerViewHelper != null) {
                        bannerViewHelper.setNoticeData(noticeInfo, mCallback);
                    }
                } else {
                    if (bannerViewHelper != null) {
                        bannerViewHelper.showOrHideNoticeView(false);
                    }
                    noticeView.getRootLayout().setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String message) {
                if (bannerViewHelper != null) {
                    bannerViewHelper.showOrHideNoticeView(false);
                }
                if (noticeView != null) {
                    noticeView.getRootLayout().setVisibility(View.GONE);
                }
            }
        });
    }

    // Refreshes the first book's time before reloading the shelf
    private void updateFirstBookAndReload() {
        // Stamps the first entry with the current date and time. Entries flagged isBookShelfAd
        // skip the store update; other books are saved through updateShelfHistory before the
        // reload. Any exception is swallowed and no reload happens.
        try {
            if (bookList != null && bookList.size() > 0) {
                BookInfo currentbook = bookList.get(0);
                currentbook.setTime(AppCommonUtils.getCurrentDateTime());

                if (currentbook.isBookShelfAd) {
                    loadShelfBooks();
                } else {
                    BookShelfManager.getInstance().updateShelfHistory(currentbook, new BookShelfManager.FinishCallback() {
                        @Override
                        public void finish(Object arg0) {
                            loadShelfBooks();
                        }
                    });
                }
            }else{
                loadShelfBooks();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads all shelf books from the store and applies them in the callback. A non-empty result
     * replaces the adapter list, fetches ads and reports books; an empty one shows shelf
     * recommendations.
     */
    private void loadShelfBooks() {
        BookShelfManager.getInstance().getTableBookInfos(new BookShelfManager.FinishCallback() {
            @Override
            public void finish(Object arg0) {
                // Returns when the view has not built the adapter yet or the store returned null;
                // bookList then keeps its old value.
                if (adapter == null) {
                    return;
                }
                if (arg0 == null) {
                    return;
                }
                if (adapter != null) {
                    adapter.setFirstLoad(false);
                }
                bookList = (List<BookInfo>)arg0;

                if (bookList != null && bookList.size() > 0) {
                    adapter.setNormalList(bookList);
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_BOOKS_SHOW", "bookNum", String.valueOf(bookList.size()));

                    if (adapter != null) {
                        adapter.fetchBookshelfAd();
                    }

                    if (logFactory != null) {
                        logFactory.bookShelfBooksReport(bookList);
                    }
                } else {
                    // A cached recommendation model is reused unless it is missing, empty or the
                    // global force-refresh flag is set; the flag is cleared once used.
                    if (recommendModel == null || recommendModel.bookInfoList.isEmpty() || AppConfig.sForceRefreshBookshelfRecommend) {
                        AppConfig.sForceRefreshBookshelfRecommend = false;
                        loadBookshelfRecommend();
                    } else {
                        adapter.setBookshelfRecommendModel(recommendModel);
                    }
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_EMPTY");
                }
            }
        });
    }

    /**
     * Shows the bind-phone guide only when the config state is 1, phone binding is needed, the
     * last event allowed it and the last-read layout is GONE. Every other case hides the layout.
     */
    private void refreshBindPhoneGuide() {
        if (AppStaticConfigManager.getInstance().getOpenBindPhoneForBookShelfState() != 1) {
            return;
        }
        if (bindPhoneLayout == null) {
            return;
        }
        if (AppConfig.needBindPhone() && showBindPhoneState) {
            if (lastReadLayout != null && lastReadLayout.getVisibility() == View.GONE) {
                bindPhoneLayout.setVisibility(View.VISIBLE);
                // Configured text wins, and the string resource is the fallback when it is empty.
                String bindPhoneContentText = AppStaticConfigManager.getInstance().getBindPhoneForBookShelfContent();
                if (!TextUtils.isEmpty(bindPhoneContentText)) {
                    bindPhoneText.setText(bindPhoneContentText);
                } else {
                    bindPhoneText.setText(R.string.bookshelf_bind_phone_text);
                }
                EventReporter.onEvent(getActivity(), "BOOKSHELF_BIND_PHONE_GUIDE_SHOW");
                return;
            }
        }

        bindPhoneLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the last-read prompt once per instance for the book id saved in preferences, hiding
     * any bind-phone guide first.
     */
    private void showLastReadBanner() {
        if (lastReadBannerShown || lastReadLayout == null) {
            return;
        }
        lastReadBannerShown = true;
        if (bindPhoneLayout != null && bindPhoneLayout.getVisibility() == View.VISIBLE) {
            bindPhoneLayout.setVisibility(View.GONE);
        }
        String lastReadBookId = PreferenceUtils.getPreferences("KEY_LAST_READ_BOOK_SHELF_ID");
        if (!TextUtils.isEmpty(lastReadBookId)) {
            HistoryDao historyDao = new HistoryDao();
            lastReadBookInfo = historyDao.findHistory(lastReadBookId);
            // Shown only when 0 < readChapterNum < chapterTotalNum. Example: chapter 5 of 120
            // shows the prompt, while chapter 0, or 120 of 120, hides it.
            if (lastReadBookInfo == null || lastReadBookInfo.getReadChapterNum() == 0 || lastReadBookInfo.getReadChapterNum() >= lastReadBookInfo.getChapterTotalNum()) {
                lastReadLayout.setVisibility(View.GONE);
            } else {
                lastReadLayout.setVisibility(View.VISIBLE);
                lastReadChapterName.setText("上次阅读到第" + lastReadBookInfo.getReadChapterNum() + "章");
                lastReadBookName.setText("" + lastReadBookInfo.bookName);
                final FragmentActivity activity = getActivity();
                if(isActivityAlive(activity)) {
                    GlideUtils.displayBookCover(activity, lastReadBookInfo.bookCoverUrl, lastReadCover);
                }
                // The prompt hides itself ten seconds later unless a click, the guide event or
                // edit mode hides it first.
                handler.postDelayed(hideLastReadRunnable, 10 * 1000);

                EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_LAST_READ_BANNER_EXPOSURE");
                if (!TextUtils.isEmpty(lastReadBookInfo.bookId)) {
                    LastReadLogInfo info = new LastReadLogInfo();
                    info.continueRead = "exposure";
                    info.bookId = "" + lastReadBookInfo.bookId;
                    String logData = LogInfoHelper.getInstance().getLastReadInfo(info);
                    PushLogInfoHelper.getInstance().geneStrLog("23", logData, "1");
                }
            }
        }
    }

    /**
     * Marks the banner hidden, stops its scroll and indicator, collapses the app bar with
     * animation, hides banner, notice and sign views and removes all adapter ads.
     */
    private void hideBanner() {
        bannerHidden = true;
        bannerView.stopAutoScroll();
        bannerView.hideIndicator();
        noticeView.stopFlippering();
        appBarLayout.setExpanded(false, true);


        bannerView.setVisibility(View.GONE);
        noticeView.setVisibility(View.GONE);
        if (bannerViewHelper != null) {
            signContainer.setVisibility(View.GONE);
            bannerViewHelper.showOrHideNoticeView(false);
        }
        if (adapter != null) {
            adapter.deleteAllAd();
        }
    }

    /**
     * Reverses hideBanner only when hidden and attached. Without a recommendation model it returns
     * early with bannerHidden still true, so a later call can try again.
     */
    private void showBanner() {
        if (bannerHidden && getActivity() != null) {
            if (bannerView.getBannerRecommendModel() == null) {
                return;
            }
            bannerHidden = false;

            bannerView.setVisibility(View.VISIBLE);
            noticeView.setVisibility(View.VISIBLE);
            appBarLayout.setExpanded(true, true);
            bannerView.startAutoScroll();
            bannerView.showIndicator();

            noticeView.startFlippering();
            // Ads come back with the banner unless back press set suppressAdFetch.
            if (adapter != null && !suppressAdFetch) {
                adapter.fetchBookshelfAd();
            }

            if (noticeCount > 0) {
                noticeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Restores the normal header, closes the popup with its delete count reset to 0, resets the
     * select-all label, removes the list's minimum height and brings the banner back.
     */
    private void exitEditMode() {
        topLayout.setVisibility(View.VISIBLE);
        selectAllText.setVisibility(View.GONE);
        submitText.setVisibility(View.GONE);
        if (editPopup != null) {
            editPopup.dismissEditPopupWindow();
            editPopup.setEditPopupDelContent(0);
        }

        if (scrollView != null && selectAllText != null) {
            if (!TextUtils.isEmpty(selectAllText.getText()) && selectAllText.getText().equals("取消全选")) {
                selectAllText.setText("全选");
            }
        }
        recyclerView.setMinimumHeight(0);
        showBanner();

        // The sign container and its notice strip return only with the experiment on and sign book
        // data present.
        if (bannerViewHelper != null && bannerViewHelper.hasBookInfoData() && experimentEnabled) {
            signContainer.setVisibility(View.VISIBLE);
            bannerViewHelper.showOrHideNoticeView(true);
        }

    }

    /**
     * Adds the pushed recommended books to the shelf. Each non-null entry is copied into a fresh
     * BookInfo that keeps only the listed fields, the current time and the recommend flag.
     */
    private void loadPushRecommendBooks() {
        new BookshelfRecommendRequest(getActivity(), new RequestCallback() {
            @Override
            public void success(Object data) {
                BookshelfPushRecommendModel recommendBooks = (BookshelfPushRecommendModel)data;
                if (recommendBooks == null|| recommendBooks.bookInfoList.size() == 0) {
                    return;
                }
                final int bookNum = recommendBooks.bookInfoList.size();
                for (int i = 0;i<bookNum;i++) {
                    BookInfo book = recommendBooks.bookInfoList.get(i);
                    if (book == null) {
                        continue;
                    }
                    final BookInfo currentbook = new BookInfo();
                    currentbook.setBookId(book.bookId);
                    currentbook.setBookName(book.bookName);
                    currentbook.setSerial(book.isSerial);
                    currentbook.setAuthor(book.author);
                    currentbook.setChapterTotalNum(book.chapterTotalNum);
                    currentbook.setBookCoverUrl(book.bookCoverUrl);
                    currentbook.setTime(AppCommonUtils.getCurrentDateTime());
                    currentbook.setRecommendToBookshelf(true);

                    final int index = i;
                    BookShelfManager.getInstance().addShelfHistory(currentbook, new BookShelfManager.FinishCallback() {
                        @Override
                        public void finish(Object argo) {
                            // The reload is started from the add callback of the last index only,
                            // through updateFirstBookAndReload.
                            if (index == bookNum - 1) {
                                updateFirstBookAndReload();
                            }
                        }
                    }, true);
                }
            }

            @Override
            public void fail(String message) {

            }
        });
    }

    /**
     * Does nothing until the app bar has been laid out. After that it replaces the behavior's drag
     * callback with one that returns the given flag; the cast requires the app bar's layout params
     * to carry an AppBarLayout.Behavior.
     */
    private void setAppBarDragEnabled(final boolean enabled) {
        if (!ViewCompat.isLaidOut(appBarLayout)) {
            return;
        }
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior()).setDragCallback(
                new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return enabled;
                    }
                });
    }

    /**
     * Makes the reward entry visible for any non-null response. Statuses 1 and 2 also hide the
     * countdown, set the title and load obtainImg with a pulse; an empty obtainImg stops after the
     * title.
     */
    private void showLuckyPrizeInfo(LuckyPrizeInfo data) {
        if (rewardAdView != null && rewardAdIcon != null && rewardAdTimeText != null && rewardAdDescText != null) {
            if (data == null) {
                return;
            }
            rewardAdView.setVisibility(View.VISIBLE);
            if (data.status == 1 || data.status == 2) {
                rewardAdTimeText.setVisibility(View.GONE);
                rewardAdDescText.setText(data.title);

                if (TextUtils.isEmpty(data.obtainImg)) {
                    return;
                }

                EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_REWARD_AD_EXPOSURE");
                final FragmentActivity activity = getActivity();
                if(isActivityAlive(activity)) {
                    Glide.with(activity).load(data.obtainImg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(rewardAdIcon);
                }
                startPulseAnimation(rewardAdIcon);
            }
        }
    }

    /**
     * Builds a pulse that scales from 1.0 to 1.2 about the view's centre for 500 ms each way,
     * reversing without end, and starts it 100 ms later.
     */
    private void startPulseAnimation(final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        pulseAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(500);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads pulseAnimation when it runs, so a cancel that set the field to null during
                // the 100 ms delay stops the start.
                if (imageView != null && pulseAnimation != null) {
                    imageView.startAnimation(pulseAnimation);
                }
            }
        }, 100);
    }

    /**
     * Empty URLs are ignored. URLs with the custom scheme prefix checked here are routed inside
     * the app, and all others open in the main browser.
     */
    private void openUrl(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("breader://")) {
                NavigationUtils.navigationBreaderScheme(url, title);
            } else {
                NavigationUtils.startMainBrowser(url, title);
            }
        }
    }

    /**
     * Guards the image loads above, which are skipped for a null, finishing or destroyed activity.
     */
    private boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
