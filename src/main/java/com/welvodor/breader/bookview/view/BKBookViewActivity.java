/*
 * Hosts the reading screen for one book. It builds the book record from the launch fields, from
 * saved state or from reading history, then opens chapters from the on-disk cache or downloads
 * them, and prefetches up to six following chapters. Every chapter change goes through loadChapter
 * and openChapter; network results pass through onChapterLoaded, which either reopens the chapter
 * or hands paid chapters to the buy views. Shared fields such as bookInfo, bookPageView, needPay
 * and the pending-reward timestamps tie the menu callbacks, lifecycle methods and EventBus
 * subscribers together, and reloads after payment or ad-free rewards delete the book's cached
 * chapter files first. onPause saves progress and reading time, onResume settles download and
 * install rewards and refreshes ads and the lucky-prize countdown, and onDestroy releases the
 * menu, the buy views and the float-ad controller.
 */
package com.welvodor.breader.bookview.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.base.BaseFragmentActivity;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.miraro.appdata.ChapterAdCache;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdVideoCallbackAdapter;
import com.miraro.appdata.AddBookshelfTask;
import com.miraro.appdata.AddHistoryTask;
import com.miraro.appdata.AdStaticConfigManager;
import com.miraro.appdata.BookActions;
import com.miraro.appdata.BookFileManager;
import com.miraro.appdata.BookJumpRequest;
import com.miraro.appdata.BookViewAdCache;
import com.miraro.appdata.BookViewAdManager;
import com.miraro.appdata.BookViewConfig;
import com.miraro.appdata.BookViewGuideManager;
import com.miraro.appdata.BookViewHost;
import com.miraro.appdata.BookViewManager;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.BuyChapterInfoTask;
import com.miraro.appdata.BuyChapterRequest;
import com.miraro.appdata.ChapterRequest;
import com.miraro.appdata.ChargeInfoRequest;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.DownloadAdTaskManager;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ExitBookDialogTask;
import com.miraro.appdata.FloatPageAdController;
import com.miraro.appdata.ForceAdManager;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.HistoryDao;
import com.miraro.appdata.KillProcessManager;
import com.miraro.appdata.LuckyPrizeAdSupplier;
import com.miraro.appdata.LuckyPrizeAdHandler;
import com.miraro.appdata.LuckyPrizeSetup;
import com.miraro.appdata.LuckyPrizeRequest;
import com.miraro.appdata.LuckyPrizeTask;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.PushBookManager;
import com.miraro.appdata.ReadFeedbackTask;
import com.miraro.appdata.RecommendBookRequest;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.AdRestoreManager;
import com.miraro.appdata.RewardTaskManager;
import com.miraro.appdata.RewardVideoTask;
import com.miraro.appdata.Route;
import com.miraro.appdata.SingleClickListener;
import com.miraro.appdata.ThemeManager;
import com.miraro.appdata.ThemeUtil;
import com.miraro.appdata.VipExperienceRequest;
import com.miraro.appdata.VolumeFlipManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvodor.breader.bookview.BKBaseListenFragmentActivity;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.listenBook.ListenBookActivity;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.bookview.model.LastReadBook;
import com.welvodor.breader.bookview.view.dialog.BookViewRecommendBookDialog;
import com.welvodor.breader.bookview.view.directoryView.BKCatalogMarkFragment;
import com.welvodor.breader.bookview.view.directoryView.CatalogMarkCallback;
import com.welvodor.breader.bookview.view.menuView.BookViewFeedbackDialog;
import com.welvodor.breader.bookview.view.menuView.BuyBatchView;
import com.welvodor.breader.bookview.view.menuView.BuyBookView;
import com.welvodor.breader.bookview.view.menuView.MenuActionListener;
import com.welvodor.breader.bookview.view.menuView.MenuViewManager;
import com.welvodor.breader.bookview.view.menuView.ReaderSettings;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.ui.CloseVipRewardDialog;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeGetDialog;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.bus.AdListFreeAdSuccEvent;
import com.welvodor.breader.commonlib.bus.AdListOpenPermissionEvent;
import com.welvodor.breader.commonlib.bus.AdRewardEvent;
import com.welvodor.breader.commonlib.bus.AppInstallEvent;
import com.welvodor.breader.commonlib.bus.BookViewCloseSignalEvent;
import com.welvodor.breader.commonlib.bus.ChapterEndVideoEvent;
import com.welvodor.breader.commonlib.bus.ChapterHeadAdEvent;
import com.welvodor.breader.commonlib.bus.ChargeThemeEvent;
import com.welvodor.breader.commonlib.bus.LuckyBookEvent;
import com.welvodor.breader.commonlib.bus.LuckyPrizeFreeAdSuccEvent;
import com.welvodor.breader.commonlib.bus.LuckyPrizeRefreshEvent;
import com.welvodor.breader.commonlib.bus.NewLuckyPrizeDismissEvent;
import com.welvodor.breader.commonlib.bus.ReadBookFinishEvent;
import com.welvodor.breader.commonlib.bus.ReadTaskTranslateEvent;
import com.welvodor.breader.commonlib.bus.RewardVideoNoAdEvent;
import com.welvodor.breader.commonlib.bus.TaskFinishEvent;
import com.welvodor.breader.commonlib.community.RecommendVoteDialog;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.BookshelfMarkHelper;
import com.welvodor.breader.commonlib.helper.NewUserRecommendBookHelper;
import com.welvodor.breader.commonlib.helper.NotificationPermissionHelper;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.helper.SingleLuckyPrizeHelper;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookExitReadEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.LuckyPrizePassEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PullOldUserActiveEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.AppConfigInfo;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.model.CommonLogData;
import com.welvodor.breader.commonlib.model.LuckyPrizeInfo;
import com.welvodor.breader.commonlib.model.RewardResultModel;
import com.welvodor.breader.commonlib.model.RwardVideoInfo;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.BookMarkInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.model.readMotivation.ChapterTaskListModel;
import com.welvodor.breader.commonlib.model.readMotivation.ExtraResultModel;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.NoLeakHandler;
import com.welvodor.breader.commonlib.utils.ToolsPermission;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.utils.timedown.CountDownTimerSupport;
import com.welvodor.breader.commonlib.utils.timedown.OnCountDownTimerListener;
import com.welvodor.breader.commonlib.view.buyView.BuyChapterView;
import com.welvodor.breader.commonlib.view.dialog.AddBookShelfDialog;
import com.welvodor.breader.commonlib.view.dialog.BookViewCloseAdDialog;
import com.welvodor.breader.commonlib.view.dialog.ExitBookViewAdDialog;
import com.welvodor.breader.commonlib.view.dialog.NotificationPermissionDialog;
import com.welvodor.breader.commonlib.view.dialog.VolumeFlipDialog;
import com.zenlalio.android.paysdk.api.CoolpayApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读器 处理逻辑：
 *          1. 单章下载 ChapterRequest#newChapterInfoRequest
 *          2. 批量下载 ChapterRequest#newCacheChapterRequest
 */
@Route(path = "/bookview/bookread")
public class BKBookViewActivity extends BKBaseListenFragmentActivity {
    /**
     * Bundle keys written by onSaveInstanceState and read back by restoreState. When a key is
     * missing, getString yields null and getInt yields 0, and a chapter of 0 sends initBook down
     * its reading-history path.
     */
    public static final String BOOKID = "bookId";
    public static final String CHAPTERNUM = "chapterNum";
    public static final String OFFSET = "offset";

    //面板
    MenuViewManager bookViewMenu;
    /**
     * 买书弹窗
     */
    BuyBookView buyBookDialog;
    /**
     * 买章弹窗
     */
    BuyChapterView buyChapterView;
    /**
     * Closed first by onBackPressed, before the buy views and the menu. While it is showing,
     * refreshUserAccount gives it fresh balances and sendRefreshMessage schedules an account
     * refresh.
     */
    BuyBatchView accountInfoDialog;
    /**
     * 阅读页
     */
    BookViewManager bookPageView;
    /**
     * 浮层广告处理器
     */
    private FloatPageAdController floatAdManager;
    /**
     * Filled asynchronously by loadRewardVideoInfo and stays null until that request succeeds.
     */
    RwardVideoInfo rewardVideoInfo;
    /**
     * Shared loading dialog. openChapter and the menu's bookJump each dismiss any dialog still
     * showing before they create a new one, and onDestroy dismisses it as well.
     */
    CustomProgressDialog progressDialog;
    View placeholderView;
    /**
     * Counts the steps of the current ensureCache chain. Each call increments it, and it returns
     * to 0 when the chain passes six steps, when a cache request fails or when a chapter needs
     * payment.
     */
    private int retryCount = 0;

    /**
     * True while a prefetch request from ensureCache is in flight, so no other chain step runs
     * until that request's callback clears it.
     */
    private boolean cacheRunning = false;
    //请求参数
    public String mBookId, source, mRefreshId, reportInfo, mCodeSignal;

    /**
     * Launch position that onCreate reads when there is no saved state. A chapter below 1 makes
     * initBook resume from reading history instead.
     */
    public int mChapterNum, mOffset;

    public boolean mFormWidget;
    /**
     * Handler that holds the activity through NoLeakHandler; it also carries the delayed runnables
     * posted throughout this class.
     */
    BookViewHandler handler = new BookViewHandler(this);
    /**
     * Its size is reported in onDestroy and compared with the back-recommend chapter limit in
     * shouldShowBackRecommend.
     */
    Set<String> readChapters = new HashSet<>();
    /**
     * Set at the start of openChapter. It is cleared when the chapter opens from cache, when the
     * request succeeds, fails or reports no more chapters, or when an exception is caught.
     */
    boolean chapterLoading = false;
    View overlayView;
    /**
     * Listen-book switch taken from the latest book-info response and forwarded to the menu.
     */
    int listenSwitch;
    /**
     * Ensures the chapter-head video message is sent at most once per activity instance, on the
     * first chapter that opens from the cache.
     */
    private boolean headAdScheduled;
    /**
     * Set when a prefetch reaches a paid chapter; while it is true, ensureCache does nothing. A
     * successful direct chapter request in openChapter clears it.
     */
    private boolean needPay;
    /**
     * Starts true in onCreate and is set again when the web book-end page opens.
     * sendRefreshMessage consumes it on the next resume to schedule one account refresh.
     */
    private boolean refreshPending;
    /**
     * resumed gates the response of refreshUserAccount, so views are updated only while the
     * activity is in the foreground; videoShown records that the chapter-head video reached
     * onShow.
     */
    private boolean resumed, videoShown;
    /**
     * True when initBook found no reading history. guideListener then runs the history-chapter
     * jump check instead of querying the read task directly.
     */
    private boolean noHistory = false;
    /**
     * Copied from LuckyBookEvent and consumed once by finishReadBook.
     */
    private boolean completeScanTask;
    /**
     * Video ad handed over by the chapter-head ad callback; hideMaskView cancels and clears it.
     */
    private CachedVideoAd cachedVideoAd;
    /**
     * Keeps openBookEnd from opening the end page twice. onResume clears it, so returning to the
     * reader allows the end page again.
     */
    private boolean bookEndShown;
    private CoolpayApi payApi;
    /**
     * Shown when a chapter request fails; openChapter drops this reference after the first chapter
     * that opens from the cache.
     */
    private RelativeLayout errorLayout;
    private View nightMaskView;
    private TextView eyesModeView;
    private View luckyLayout;
    private TextView luckyTimeView;
    private TextView luckyDescView;
    private ImageView luckyDescPlusIcon;
    private LinearLayout luckyReadTipContainer;
    private View luckyReadView;
    /**
     * Time of the last accepted tap on the status-1 lucky banner; taps within 3000 ms of it are
     * ignored.
     */
    private long lastLuckyClickTime;
    /**
     * Countdown for the status-2 lucky banner. It is paused in onPause and reset before a new one
     * is built and in onDestroy.
     */
    private CountDownTimerSupport countDownTimer;
    /**
     * Previous lucky-prize response, kept so that updateLuckyPrize can detect a change from status
     * 2 to status 1.
     */
    private LuckyPrizeInfo luckyPrizeInfo;

    /**
     * resumeTimeMillis marks the last onResume. recordReadTime adds the whole seconds since then
     * to readDuration, and readDuration is the total reported in onDestroy.
     */
    private long resumeTimeMillis, readDuration;

    /**
     * Set once the back-recommend dialog has been shown, which turns shouldShowBackRecommend off
     * for the rest of this activity instance.
     */
    private boolean recommendShown = false;
    /**
     * Limits the exit reward-video dialog to one showing per activity instance.
     */
    private boolean exitAdShown;
    /**
     * Set in onPause when a download ad has started, meaning downloadAdStartTime is above 0.
     * checkDownloadAdReward in onResume consumes it and compares the elapsed time with the
     * configured duration.
     */
    private boolean downloadAdPending;
    long downloadAdStartTime;
    /**
     * Set in onPause when a strong-operation ad has started. While it is set, appInstallEvent
     * records strongAdTime and the package name, and checkStrongAdReward settles the reward on the
     * next resume.
     */
    private boolean strongAdPending;
    long strongAdStartTime;
    private long strongAdTime;
    private String strongAdPkgName;
    /**
     * Created in initBook after the first loadChapter call, so the guide callbacks check it for
     * null.
     */
    private BookViewGuideManager guideManager;
    /**
     * Chapter and offset reopened when the result for request code 2000 comes back OK; both are
     * reset to 0 after any such result.
     */
    int pendingChapterNum, pendingOffset;
    /**
     * Index of the default monthly plan in chargeInfo. It is set from the first entry whose
     * isDefault is 1 and otherwise keeps its previous value, which starts at 0.
     */
    private int selectedChargeIndex;
    /**
     * Cached monthly plan list; once it is loaded, loadChargeInfoThenClose shows the close-ad
     * dialog without a new request.
     */
    private ChargeInfoMonthlyModel chargeInfo;

    /**
     * Callbacks from the reading guide. Each path ends either in a chapter load or in
     * queryReadTask, which fetches the read-task progress bar.
     */
    private BookViewGuideManager.GuideCallback guideListener = new BookViewGuideManager.GuideCallback() {
        @Override
        public void cancelJumpHistoryDialog() {
            queryReadTask(false);
        }

        @Override
        public void hideGuideView() {
            // A reader without history who is not listening to this book gets the history-chapter
            // jump check; in every other case the read task is queried right away.
            if (noHistory) {
                if (!isListeningBook()) {
                    if (guideManager != null) {
                        guideManager.checkHistoryChapterJumpDialog(bookInfo);
                    }
                } else {
                    queryReadTask(false);
                }
            } else {
                queryReadTask(false);
            }
        }

        // Hides the listen view and opens the chosen chapter and position without tips.
        @Override
        public void jumpHistoryChapter(int chapterNum, int position, boolean fromStart, boolean playSound) {
            if (bookPageView != null) {
                bookPageView.hideListenBookView();
            }
            loadChapter(chapterNum, position, false, false);
        }
    };

    /**
     * Posted 1 s after each resume and removed in onPause. On success it shows the lucky reward
     * tip and hides the lucky read view.
     */
    private Runnable resumeLuckyPrizeTask = new Runnable() {
        @Override
        public void run() {
            LuckyPrizeAdHandler.getInstance().onBookViewActivityResume(new LuckyPrizeAdHandler.LuckyPrizeListener() {
                @Override
                public void OnLuckyPrizeSuccess(int rewardId, int subtextType) {
                    showLuckyReadTip(rewardId, subtextType);
                    if (luckyReadView != null) {
                        luckyReadView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLuckyPrizeFail() {
                }
            });
        }
    };

    /**
     * Daily counter, run once per initView on a background thread. The first run on a new date
     * stores 1 and reports it. Later runs increment and report until the count reaches 12: a
     * stored 11 becomes 12 and is reported, while a stored 12 returns early, so at most twelve
     * reports are sent per day.
     */
    private Runnable flipPageCountTask = new Runnable() {
        @Override
        public void run() {
            String date = PreferenceUtils.getPreferences("KEY_FLIP_PAGE_DATE", null);
            if (date == null || !AppCommonUtils.getCurrentDate().equals(date)) {
                PreferenceUtils.setPreferences("KEY_FLIP_PAGE_DATE", AppCommonUtils.getCurrentDate());
                PreferenceUtils.setPreferences("KEY_TODAY_USER_FLIP_PAGE_COUNT", 1);
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_TODAY_READ_PAGE_COUNT", "read_page_count", String.valueOf(1));
            } else {
                int flipPageCount = PreferenceUtils.getPreferences("KEY_TODAY_USER_FLIP_PAGE_COUNT", 0);
                if (flipPageCount > 11) {
                    return;
                }
                flipPageCount++;
                PreferenceUtils.setPreferences("KEY_TODAY_USER_FLIP_PAGE_COUNT", flipPageCount);
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_TODAY_READ_PAGE_COUNT", "read_page_count", String.valueOf(flipPageCount));
            }
        }
    };

    /**
     * Handles the reading menu's actions. Most entries log a click and then navigate; chapter
     * changes hide the listen view and go through loadChapter.
     */
    public MenuActionListener menuViewListener = new MenuActionListener() {
        @Override
        public void addBookshelf() {
            addToBookshelf();
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_TOP_ADD_BOOKSHELF_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单加书架", "阅读页面");
        }

        @Override
        public void back() {
            // Back from the menu makes the same choice as the last two branches of onBackPressed:
            // the recommend dialog when it is allowed, otherwise handleBack.
            if (shouldShowBackRecommend()) {
                requestRecommendBooks();
            } else {
                handleBack();
            }
        }

        @Override
        public void bookCircle() {
            String bookCircleUrl = AppStaticConfigManager.getInstance().getBookCircleUrl();
            if (bookInfo != null) {
                String bookId = bookInfo.getBookId();
                NavigationUtils.startMainBrowser(bookCircleUrl + "?bookId=" + bookId, "");
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_BOOK_BAR", "bookId", bookId);
            }
        }

        // Jumps to a percentage of the book. The server picks the chapter, and on success
        // onChapterLoaded opens it at offset 0 or routes it to the buy views.
        @Override
        public void bookJump(float bookPercent) {
            hideListenPageView();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            progressDialog = new CustomProgressDialog(BKBookViewActivity.this, "正文加载中.....",
                    true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            progressDialog.setTheme(ThemeManager.getInstance().isNight());

            new BookJumpRequest(bookInfo.getBookId(), bookPercent, BKBookViewActivity.this, new BookJumpRequest.Callback() {
                @Override
                public void fail(String msg) {
                    progressDialog.dismiss();
                    ToolsToast.showBlackCenterToastForReadPage(msg, false);
                }

                @Override
                public void noBook(int code, String msg) {
                    progressDialog.dismiss();
                    ToolsToast.showBlackCenterToastForReadPage(msg, false);
                }

                @Override
                public void success(Object data) {
                    progressDialog.dismiss();
                    BookInfo bookInfo = (BookInfo) data;
                    onChapterLoaded(data, bookInfo.getChapterNum(), 0, false);
                }
            });
        }

        @Override
        public void startDetail() {
            NavigationUtils.startBookDetailActivity(mBookId, "bookview", getUserPath());
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_TOP_BOOKDETAIL_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单书籍详情", "阅读页面");
        }

        @Override
        public void feedback() {
            // The menu is closed before the feedback dialog opens.
            bookViewMenu.closeMenu();
            new BookViewFeedbackDialog(BKBookViewActivity.this, new BookViewFeedbackDialog.FeedbackListener() {
                @Override
                public void feedback(int type, String title) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "READ_MENU_FEEDBACK_DETAIL_CLICK", "type", String.valueOf(type));
                    PageElementClickEvent.trackPageElementClickEvent(title, "阅读页面");
                    // sCounter is static, so it counts submissions across reader instances in this
                    // process. After the twentieth, each further choice shows the success toast
                    // without sending anything.
                    ReadFeedbackTask.sCounter++;
                    if (ReadFeedbackTask.sCounter > 20) {
                        ToolsToast.showBlackCenterToastForReadPage(getString(R.string.book_view_feed_back_success), false);
                        return;
                    }
                    // Attaches a halved screenshot: a 1080 x 2340 page becomes 540 x 1170 and is
                    // JPEG-compressed at quality 10. When there is no bitmap, an empty array is
                    // sent.
                    Bitmap bitmap = bookPageView.getCurrentScreenBitmap();
                    byte[] datas = new byte[0];
                    if (bitmap != null) {
                        int w = bitmap.getWidth() / 2;
                        int h = bitmap.getHeight() / 2;
                        Bitmap newBit = Bitmap.createScaledBitmap(bitmap, w, h, false);

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        newBit.compress(Bitmap.CompressFormat.JPEG, 10, bos);
                        datas = bos.toByteArray();
                    }
                    // Success and failure show the same toast.
                    new ReadFeedbackTask(BKBookViewActivity.this, mBookId, getCurrentChapterNum(), type, datas, new RequestCallback() {
                        @Override
                        public void success(Object data) {
                            ToolsToast.showBlackCenterToastForReadPage(getString(R.string.book_view_feed_back_success), false);
                        }

                        @Override
                        public void fail(String msg) {
                            ToolsToast.showBlackCenterToastForReadPage(getString(R.string.book_view_feed_back_success), false);
                        }
                    });
                }
            });
        }

        @Override
        public void nextChapter() {
            hideListenPageView();
            // No upper bound is checked here. When the server has no next chapter, the noMore
            // callback in openChapter shows its message, because loadChapter passes showBookEnd as
            // false.
            loadChapter(getCurrentChapterNum() + 1, 0, false, false);
        }

        @Override
        public void preChapter() {
            hideListenPageView();
            int chapterNum = getCurrentChapterNum();
            // Chapter 1 is the lowest. On chapter 1, or when no chapter is open and the current
            // number is 0, only the first-chapter toast appears.
            if (chapterNum > 1) {
                chapterNum = chapterNum - 1;
                loadChapter(chapterNum, 0, false, false);
            } else {
                ToolsToast.showBlackCenterToastForReadPage("已经是第一章了！", false);
            }
        }

        @Override
        public void openGrant() {
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_AWARD_BTN_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单打赏", "阅读页面");
            BookActions.openBookReward(BKBookViewActivity.this, bookInfo.getBookId(), true);
        }

        @Override
        public void openSetting() {
        }

        public void openComment() {
            NavigationUtils.startBookCommentWriteActivity(BKBookViewActivity.this, bookInfo.getBookId(), true);
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_TOP_COMMENT_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单评论", "阅读页面");
        }

        public void openShare() {
            EventReporter.onEvent(AppContextHolder.globalContext, "SHARE_BOOKVIEW_ENTRANCE_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单分享", "阅读页面");
            BookActions.openBookShare(BKBookViewActivity.this, bookInfo, "bookview");
        }

        public void voteBook() {
            if (!UserManager.getInstance().isUserLogin()) {
                NavigationUtils.startLoginActivity();
                return;
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "COMMUNTITY_BOOK_VIEW_VOTE_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单推荐票", "阅读页面");
            RecommendVoteDialog dialog = new RecommendVoteDialog(BKBookViewActivity.this, mBookId);
            dialog.show();
        }

        @Override
        public void openDirectory() {
            // Catalog and bookmark sheet. A catalog pick opens that chapter at offset 0, a
            // bookmark opens at its element offset, and deleting a bookmark repaints the page.
            BKCatalogMarkFragment fragment = BKCatalogMarkFragment.getInstance(bookInfo, getCurrentChapterNum(), source, getUserPath(), true, new CatalogMarkCallback() {
                @Override
                public void openCatalog(String chapterId, int chapterAllNum) {
                    hideListenPageView();
                    bookInfo.getChapterNum();
                    loadChapter(chapterAllNum, 0, false, false);
                }

                @Override
                public void openMark(BookMarkInfo bookMarkInfo) {
                    int chapterNum = bookMarkInfo.getChapterNum();
                    bookMarkInfo.getElementNum();
                    int offset = bookMarkInfo.getElementOffset();
                    loadChapter(chapterNum, offset, false, false);
                }

                @Override
                public void deleteMark(BookMarkInfo bookMarkInfo) {
                    bookPageView.repaint(false);
                }

                @Override
                public void showAd() {
                }
            });
            fragment.show(getSupportFragmentManager(), "bk_catalog_mark_fragment");
        }

        @Override
        public void changeTheme(boolean isNightMode, int color1, int color2, int color3, int themeIndex) {
            HashMap<String, String> map = new HashMap<>();
            if (themeIndex != 0) {
                map.put("theme", "" + themeIndex);
            }
            // Applies the three theme colours and the theme index directly to the page view.
            bookPageView.setTheme(color1, color2, color3, themeIndex);
        }


        @Override
        public boolean changeFontSize(float fontSizeRatio, float lineSpaceRatio, int lineSpace) {
            HashMap<String, String> map = new HashMap<>();
            map.put("lineSpace", String.valueOf(lineSpace));
            // Resizes the text and line spacing on the page; the method returns true in every
            // case.
            bookPageView.setFontLine(fontSizeRatio, lineSpaceRatio);
            //间距变化后广告间隔需重新计算
            ChapterAdCache.getInstance().invalidAdInterval();
            return true;
        }

        @Override
        public void changeFlipage(int pageType) {
            bookPageView.changeFlipPage();
        }

        @Override
        public void hideAd() {
            // Hiding ads opens the monthly-plan dialog through loadChargeInfoThenClose with an
            // empty open source.
            closeAd();
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_TOP_HIDE_AD_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单免广告", "阅读页面");
        }

        public void buyBook() {
            requestBookDetail(false, getCurrentChapterNum());
        }

        @Override
        public void getCash() {
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_GET_CASH_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单领现金", "阅读页面");
            // The target host comes from preferences; when no value is stored, the click is only
            // logged.
            String taskApiHost = PreferenceUtils.getPreferences("sTaskApiHost", null);
            if (!TextUtils.isEmpty(taskApiHost)) {
                NavigationUtils.startMainBrowser(taskApiHost, "A7");
            }
        }


        @Override
        public void startListenBook() {
            ListenBookActivity.startListenBookPage(BKBookViewActivity.this, mBookId, bookInfo);
            EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_BTN_CLICK", "source", "阅读页");
            PageElementClickEvent.trackPageElementClickEvent("听书入口点击", "阅读页面");
        }
    };
    /**
     * Ad-chapter checker shared with the page view; shouldShowExitAd asks it whether the current
     * chapter carries ads.
     */
    private BookViewHost adChapterChecker = new BookViewCallback(BKBookViewActivity.this);
    /**
     * Working record for the open book. initBook creates it, mergeBookInfo, openChapter and
     * saveBookProgress update it, and saveBookProgress writes it to reading history.
     */
    BookInfo bookInfo;

    /**
     * Kept so that timeoutTask can cancel a slow recommend request.
     */
    private RecommendBookRequest recommendRequest = null;
    /**
     * 守护机制
     */
    private Runnable timeoutTask = new Runnable() {
        // Guard for requestRecommendBooks. It is posted with a 500 ms delay and, unless an answer
        // removed it first, cancels the request and exits through handleBack.
        @Override
        public void run() {
            if (null != recommendRequest) {
                recommendRequest.cancleRequest();
            }
            handleBack();
        }
    };

    private void closeAd() {
        // Same path as the float ad's close button, but with an empty open source.
        loadChargeInfoThenClose("");
    }

    public void hideListenPageView() {
        if (bookPageView != null) {
            bookPageView.hideListenBookView();
        }
    }

    public String getChapterName(int chapterNum) {
        // Looks up the chapter name in the local chapter files first. If none is found, it uses
        // bookInfo's name only when bookInfo is on that chapter and has a name; otherwise it
        // returns an empty string.
        String bookId = bookInfo.getBookId();
        BookFileManager bookFileManager = new BookFileManager();
        ChapterInfo chapterInfo = bookFileManager.find(bookId, chapterNum);
        if (chapterInfo != null) {
            return chapterInfo.getChapterName();
        } else {
            if (bookInfo.chapterNum == chapterNum && !TextUtils.isEmpty(bookInfo.chapterName)) {
                return bookInfo.chapterName;
            } else {
                return "";
            }
        }
    }

    /**
     * 合并从服务器上获取到的书籍相关信息
     *
     * @param netInfo
     */
    private void mergeBookInfo(BookInfo netInfo, boolean ifChapter) {
        // Server values win only where they carry data: non-empty strings and a positive chapter
        // total replace the local values. The serial, file type, free, buy-book and timestamp
        // fields are always overwritten, and ifChapter also copies the chapter number and URL.
        if (!TextUtils.isEmpty(netInfo.getBookName())) {
            bookInfo.setBookName(netInfo.getBookName());
        }
        if (!TextUtils.isEmpty(netInfo.getAuthor())) {
            bookInfo.setAuthor(netInfo.getAuthor());
        }
        if (netInfo.getChapterTotalNum() > 0) {
            bookInfo.setChapterTotalNum(netInfo.getChapterTotalNum());
        }
        if (!TextUtils.isEmpty(netInfo.getBookCoverUrl())) {
            bookInfo.setBookCoverUrl(netInfo.getBookCoverUrl());
        }
        bookInfo.setSerial(netInfo.isSerial());
        bookInfo.setFileType(netInfo.getFileType());
        bookInfo.setFree(netInfo.isFree());
        bookInfo.setBuyBook(netInfo.isBuyBook());
        bookInfo.setTimestamp(netInfo.getTimestamp());

        if (ifChapter) {
            bookInfo.setChapterNum(netInfo.getChapterNum());
            bookInfo.setChapterUrl(netInfo.getChapterUrl());
            if (!TextUtils.isEmpty(netInfo.getChapterName())) {
                bookInfo.setChapterName(netInfo.getChapterName());
            }
        }
    }

    /**
     * Refreshes book-level info through a chapter-1 request with the given errorType: 1 at
     * start-up, 2 after payment or a reward. The result updates the stored chapter total, bookInfo
     * and the menu's listen switch; failures are ignored.
     */
    private void loadChapterInfo(final int errorType) {
        ChapterRequest.newChapterInfoRequest(bookInfo.getBookId(), 1, false, BKBookViewActivity.this, errorType, source, getUserPath(), mRefreshId, getCurrentChapterNum(), reportInfo, new RequestCallback() {
            @Override
            public void success(Object data) {
                if (data instanceof BookInfo) {
                    BookInfo netInfo = (BookInfo) data;
                    // When the local timestamp is non-empty and differs from the server's, the
                    // book has changed. All cached chapters are then deleted and the current
                    // position is fetched again. An empty local timestamp never triggers this.
                    if (bookInfo != null && !TextUtils.isEmpty(bookInfo.timestamp) && !bookInfo.timestamp.equals(netInfo.timestamp)) {
                        // 时间戳不同说明章节有更新,清除缓存并重新刷新
                        BookActions.deleteBookDirectory(bookInfo.bookId);
                        if (bookPageView != null && bookPageView.getCurrentChapterInfo() != null) {
                            loadChapter(bookPageView.getCurrentChapterInfo().getChapterNum(), bookPageView.getCurrentChapterInfo().getChapterOffset(), false, false);
                        }
                    }
                    PushBookManager.getInstance().setChapterNumProgress(netInfo.getChapterTotalNum());
                    // mergeBookInfo runs after the comparison, so the new timestamp replaces the
                    // old one only after the cache has been cleared.
                    mergeBookInfo(netInfo, false);
                    listenSwitch = netInfo.listenSwitch;
                    if (bookViewMenu != null) {
                        bookViewMenu.setListenSwitch(listenSwitch);
                    }
                }
                // Books flagged for new-user recommendation are added to the bookshelf on every
                // successful info load.
                if (NewUserRecommendBookHelper.newInstance().checkBookId(mBookId)) {
                    new AddBookshelfTask(mBookId);
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }


    @Override
    public String getCurrentUserPath() {
        // User-path code of this page, passed to requests and navigation.
        return "C2";
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected void handleImmersionBar() {
        // On one specific device model the status bar stays visible; on all others it is hidden.
        if (DeviceScreenUtils.isVivoV1818A()) {
            ImmersionBar.with(this).statusBarDarkFont(false).init();
        } else {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).statusBarDarkFont(false).init();
        }
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // The theme is chosen here, before the layout id is returned, because Android applies
        // setTheme only to views inflated after the call.
        if (ThemeManager.getInstance().isNight()) {
            // 夜间模式
            setTheme(R.style.BKBookViewTHeme_Night);
        } else {
            // 日间模式
            setTheme(R.style.BKBookViewTHeme_Day);
        }
        return R.layout.bk_activity_bookview_layout;
    }

    @Override
    protected void initLight() {
        // Brightness order: when the system-light preference is on (its default), the system
        // policy applies. Otherwise night mode uses the stored night value, 10 by default, and day
        // mode uses the stored day value, which defaults to the current system brightness. Errors
        // are only printed.
        try {
            boolean isNight = PreferenceUtils.getPreferences("SettingThemeNight", false);
            if (PreferenceUtils.getPreferences("KeySystemLight", true)) {
                AppCommonUtils.setBackLightNormalPolicy(this);
            } else if (isNight) {  //夜间模式亮度
                AppCommonUtils.setBackLight(this, PreferenceUtils.getPreferences("SettingNightLightValue", 10));
            } else { //日间模式亮度
                AppCommonUtils.setBackLight(this, PreferenceUtils.getPreferences("SettingLightValue", AppCommonUtils.getSystemBrightness()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 初始化页面
     */
    @Override
    protected void initView() {
        // Runs the daily counter off the main thread.
        new Thread(flipPageCountTask).start();
        // Keeps the screen on while reading.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        payApi = CoolpayApi.createCoolpayApi(this, "YOUR_COOLPAY_APP_ID");
        // The page manager receives the payment API and the ad-chapter checker; later chapter
        // opens, ad hooks and progress reads all go through it.
        bookPageView = new BookViewManager(this, payApi, mBookId, adChapterChecker);
        errorLayout = (RelativeLayout) findViewById(R.id.fy_book_view_error_rl);
        nightMaskView = findViewById(R.id.book_view_mask_night_view);
        // An empty listener makes the error layout consume taps, so they do not reach the page
        // underneath.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Retry reopens bookInfo's stored chapter and offset; when there is no book record, it
        // only shows a toast.
        findViewById(R.id.fy_book_view_error_btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookInfo != null) {
                    int chapterNum = bookInfo.getChapterNum();
                    int position = bookInfo.getElementOffset();
                    loadChapter(chapterNum, position, false, false);
                } else {
                    ToolsToast.showBlackCenterToastForReadPage("书籍信息获取失败！", false);
                }
            }
        });

        // On notched screens the chapter-end container is pushed down by the notch height.
        if (DeviceScreenUtils.getNotchHeight(this) > 0) {
            View endView = findViewById(R.id.fl_chapter_end_view_parent);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) endView.getLayoutParams();
            layoutParams.topMargin = DeviceScreenUtils.getNotchHeight(this);
            endView.setLayoutParams(layoutParams);
        }
        initLight();
        loadRewardVideoInfo();
        //检查是否有新的福利弹窗任务
        LuckyPrizeManager.getInstance().checkNewLuckyPrize(true);
        AdManager.getInstance().checkTask(45);
        AdManager.getInstance().checkTask(39);
        AdManager.getInstance().checkTask(452);
        AdManager.getInstance().checkTask(450);
        AdManager.getInstance().checkTask(474);
        DownloadAdTaskManager.getInstance().checkTask();
        DownloadAdTaskManager.getInstance().findLocalAppList();
        VolumeFlipManager.getInstance().checkCanVolumeFlip();
        SingleLuckyPrizeHelper.getInstance().checkSingleLuckyPrizeTask();
        KillProcessManager.getInstance().checkKillProcess();
        //被分到用户池的记录
        boolean unlimitedGroup = ConfigManager.getInstance().isUnlimitedGroup();
        EventReporter.onEvent(AppContextHolder.globalContext, "ENTER_BOOK_VIEW_PAGE", "user_group", String.valueOf(unlimitedGroup));
        LuckyPrizePassEvent.trackPassEventIfHas();
        // Marks the reader as open; onDestroy sets the same key back to true.
        PreferenceUtils.setPreferences("KEY_COMMON_EXIT_BOOKVIEW", false);
        PreferenceUtils.setPreferences("KEY_LAST_BOOK_ID", mBookId);
        // The shelf key is updated only when the book already has a reading-history entry.
        HistoryDao historyDao = new HistoryDao();
        BookInfo findBook = historyDao.findHistory(mBookId);
        if (findBook != null) {
            PreferenceUtils.setPreferences("KEY_LAST_READ_BOOK_SHELF_ID", mBookId);
        }
        //重置强运营信息流
        ForceAdManager.getsInstance().resetForceAdStatus();
        //重置强运营截屏插屏
        BookViewAdCache.getsInstance().resetForceExpAdStatus();

        //福利信息流缓存状态预判
        LuckyPrizeAdSupplier.getInstance().checkLuckyPrizeCacheAdQueue("initView");
        // The night mask follows the current theme at start-up.
        if (ThemeManager.getInstance().isNight()) {
            nightMaskView.setVisibility(View.VISIBLE);
        } else {
            nightMaskView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        floatViewSuppressed = true;
        refreshPending = true;
        // A fresh launch opens the position from the launch fields. After recreation, restoreState
        // reads the position that onSaveInstanceState saved.
        if (savedInstanceState == null) {
            initBook(mBookId, mChapterNum, mOffset);
        } else {
            restoreState(savedInstanceState);
        }
        ActivityStackManager.setBookViewActivity(this);
        // The forced-video chapter counter resumes from the value that onPause stored.
        AppConfigInfo.VideoDialogInfo videoDialog = ConfigManager.getInstance().getVideoDialogInfo();
        if (videoDialog != null) {
            videoDialog.chapterNumCounter = PreferenceUtils.getPreferences("KEY_FORCE_REWARD_VIDEO_COUNTER", 0);
        }
        RewardTaskManager.getInstance().setShouldRefresh(false);
        RewardTaskManager.getInstance().clearRewardResultModel();
        HashMap<String, String> map = new HashMap<>();
        map.put("source", mOriginUserPath);
        map.put("bookId", mBookId);
        EventReporter.onEvent(AppContextHolder.globalContext, "PAGE_BOOKVIEW_READ", map);
        PageExposureEvent.trackBookViewPageExploreEvent(mBookId, mOriginUserPath);
        // The check keeps the same object from registering twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reapplies the eye-protection overlay from its stored setting.
        addOrRemoveEyesMode(PreferenceUtils.getPreferences("KeyEyesLight", false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first, so no event arrives while the views are being released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A non-empty code signal makes the reader announce its close to other components.
        if (!TextUtils.isEmpty(mCodeSignal)) {
            EventBus.getDefault().post(new BookViewCloseSignalEvent());
        }
        ThemeManager.getInstance().releaseRes();
        if (bookPageView != null) {
            bookPageView.closeView();
        }
        if (bookViewMenu != null) {
            bookViewMenu.release();
            bookViewMenu = null;
        }
        if (buyChapterView != null) {
            buyChapterView.release();
            buyChapterView = null;
        }
        if (buyBookDialog != null) {
            buyBookDialog.release();
            buyBookDialog = null;
        }
        if (accountInfoDialog != null) {
            accountInfoDialog.release();
            accountInfoDialog = null;
        }
        bookPageView = null;
        if (floatAdManager != null) {
            floatAdManager.releaseFloatAd();
            floatAdManager = null;
        }
        // Local copy used for the null and showing checks.
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // The timer is reset rather than paused, so the countdown stops for good.
        if (countDownTimer != null) {
            countDownTimer.reset();
        }
        // Flags that the reader has been left; initView sets the key back to false.
        PreferenceUtils.setPreferences("KEY_COMMON_EXIT_BOOKVIEW", true);
        ReadRewardHelper.getInstance().initialization();
        // readDuration is in seconds; the second event is sent only when more than 1 second was
        // recorded.
        BookExitReadEvent.trackBookChapterReadEvent(mBookId, readChapters.size(), readDuration);
        if (readDuration > 1L) {
            KpEventManager.getInstance().readBookEvent(mBookId, "" + readDuration);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2000 is the request code that showVolumeFlipDialog uses to open the VIP page. On OK the
        // forced-video counter restarts, the buy view closes, cached chapters are deleted and
        // marked ad-free so they are fetched again, and the pending chapter reopens; the account
        // refresh follows 200 ms later.
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                AppConfigInfo.VideoDialogInfo videoDialog = ConfigManager.getInstance().getVideoDialogInfo();
                if (videoDialog != null && videoDialog.intervalCount > 0) {
                    videoDialog.chapterNumCounter = 0;
                }
                if (buyChapterView != null && buyChapterView.isShow()) {
                    buyChapterView.closeView();
                }
                BookActions.deleteBookDirectory(bookInfo.bookId);
                bookInfo.setAd(false);
                loadChapter(pendingChapterNum, pendingOffset, false, false);
                loadChapterInfo(2);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshUserAccount();
                    }
                }, 200);
            }
            // The pending position is cleared whatever the result.
            pendingChapterNum = 0;
            pendingOffset = 0;
        } else if (requestCode == 1001) {
            // 1001 is the request code passed to checkGeoPermission in initBook; returning from
            // that screen restarts the location request.
            CommonDataCenter.getInstance().requestLocation(this);
        } else {
            // Any other request code is handed to the payment API.
            if (payApi != null) {
                payApi.onPayResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void restoreState(Bundle savedInstanceState) {
        // Missing keys read as null and 0, which initBook treats as a history resume. The mask is
        // hidden in both outcomes, and any exception shows the error layout instead.
        try {
            if (savedInstanceState != null) {
                String bookId = savedInstanceState.getString(BOOKID);
                int currentNum = savedInstanceState.getInt(CHAPTERNUM);
                int position = savedInstanceState.getInt(OFFSET);
                // Cached ads are restored before the book reopens.
                AdRestoreManager.getInstance().onRestoreAd(this, null);
                initBook(bookId, currentNum, position);
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_ON_RESTORE");
            } else {
                if (errorLayout != null) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
            hideMaskView();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 初始化书籍 创建BookInfo。chapter小于1时从阅读历史恢复，否则从指定章节开始
     *
     * @param bookId
     * @param chapter
     * @param offset
     */
    private void initBook(String bookId, int chapter, int offset) {
        // Three start paths. A chapter below 1 resumes from reading history, so a record at
        // chapter 12, offset 340 opens there. With no history, a new record starts at chapter 1
        // with tips, and noHistory is set. Otherwise the given chapter opens with negative offsets
        // clamped to 0, so chapter 5 with offset -3 opens at 0.
        if (chapter < 1) {
            HistoryDao historyDao = new HistoryDao();
            bookInfo = historyDao.findHistory(bookId);
            if (bookInfo != null) {
                loadChapter(bookInfo.getChapterNum(), bookInfo.getElementOffset(), false, false);
            } else {
                noHistory = true;
                bookInfo = new BookInfo();
                bookInfo.setBookId(bookId);
                bookInfo.setChapterNum(1);
                bookInfo.setElementNum(0);
                bookInfo.setElementOffset(0);
                loadChapter(1, 0, false, true);
            }
        } else {
            int currentOffset = Math.max(0, offset);
            bookInfo = new BookInfo();
            bookInfo.setBookId(bookId);
            bookInfo.setChapterNum(chapter);
            bookInfo.setElementNum(0);
            bookInfo.setElementOffset(currentOffset);
            loadChapter(chapter, currentOffset, false, true);
        }
        //如果通过deepLink进的
        if (source != null && source.contains("deeplink")) {
            source = source.split(",")[0];
            //尝试添加到书架
            AsyncTask<Void, Void, BookInfo> queryBookShelfTask = new AsyncTask<Void, Void, BookInfo>() {

                @Override
                protected BookInfo doInBackground(Void... voids) {
                    HistoryDao dao = new HistoryDao();
                    BookInfo bookInfo = dao.findHistory(BKBookViewActivity.this.bookInfo.getBookId());
                    return bookInfo;
                }

                @Override
                protected void onPostExecute(BookInfo bookInfo) {
                    if (bookInfo == null) {
                        addToBookshelf();
                    }
                }
            };
            queryBookShelfTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});

            PullOldUserActiveEvent.trackPullOldUserActiveEvent(source);
            PreferenceUtils.setPreferences("USER_SOURCE_FLAG", source);

        }
        // Shelf marks are refreshed at start-up and again on every pause.
        updateBookshelfMark();
        PushBookManager.getInstance().clearChapterEndNum();
        // Book-level info is fetched 500 ms later with errorType 1, after the first chapter load
        // has started.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadChapterInfo(1);
            }
        }, 500);
        logChapterOpen(bookInfo);
        guideManager = new BookViewGuideManager();
        //地区权限
        if (!guideManager.checkGeoPermission(this, 1001)) {
            guideManager.showGuideView(this, mCodeSignal, guideListener);
            CommonDataCenter.getInstance().requestLocation(this);
        }
        //福利金币
        loadLuckyPrize();
    }

    private void logChapterOpen(BookInfo bookInfo) {
        // Sends the chapter-open record without a callback.
        String bookId = bookInfo.getBookId();
        int chapterNum = bookInfo.getChapterNum();
        new ExitBookDialogTask(bookId, String.valueOf(chapterNum), this, null);
    }

    /**
     * 加载书籍
     */
    void loadChapter(int chapterNum, int position, boolean fromStart, boolean ifShowTips) {
        // Every chapter change in this class goes through here, and each call from here passes
        // showBookEnd as false.
        openChapter(chapterNum, position, fromStart, ifShowTips, false);
    }

    /**
     * 本地已缓存则直接打开章节，否则请求章节内容
     */
    void openChapter(final int chapterNum, final int position, final boolean fromStart, boolean ifShowTips, final boolean showBookEnd) {
        // Cached branch: the chapter opens straight from disk, its ad flag comes from the stored
        // chapter info, ads preload and prefetching starts at the next chapter. Uncached branch: a
        // loading dialog is shown and the chapter is requested; on success onChapterLoaded decides
        // between opening it and showing a buy view.
        chapterLoading = true;
        try {
            if (isChapterCached(chapterNum)) {
                // After the first cached open the error layout reference is dropped. Later request
                // failures no longer show it, and onBackPressed skips its error branch.
                if (errorLayout != null) {
                    errorLayout.setVisibility(View.GONE);
                    errorLayout = null;
                }
                ChapterInfo chapterInfo = new BookFileManager().find(bookInfo.getBookId(), chapterNum);
                bookInfo.setAd(chapterInfo.isAd());
                bookInfo.setChapterNum(chapterNum);
                preloadAd();
                // Prefetching begins one chapter ahead; for chapter 10, the chain checks chapters
                // 11 to 16.
                ensureCache(chapterNum, chapterNum + 1);
                updateJumpPercent((float) chapterNum, (float) bookInfo.getChapterTotalNum());
                bookPageView.openChapter(bookInfo.bookName, mBookId, chapterNum, position, fromStart);
                chapterLoading = false;
                // The head video is requested 100 ms after the first cached open only.
                if (!headAdScheduled) {
                    headAdScheduled = true;
                    handler.sendEmptyMessageDelayed(BookViewHandler.MSG_SHOW_CHAPTER_HEAD_AD, 100);
                }
            } else {
                String bookId = bookInfo.getBookId();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                progressDialog = new CustomProgressDialog(this, "正文加载中.....", true,
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                progressDialog.setTheme(ThemeManager.getInstance().isNight());
                // errorType 0 and an empty refresh id mark a plain chapter read, unlike the calls
                // made by loadChapterInfo.
                ChapterRequest.newChapterInfoRequest(bookId, chapterNum, false, this, 0, source, getUserPath(), "", getCurrentChapterNum(), reportInfo,
                        new ChapterRequest.ChapterErrorListener() {
                    @Override
                    public void fail(String msg) {
                        progressDialog.dismiss();
                        chapterLoading = false;
                        if (errorLayout != null) {
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                        ToolsToast.showBlackCenterToastForReadPage(msg, true);
                    }

                    @Override
                    public void noBook(int code, String msg) {
                        // The book no longer exists, so the reader finishes one second after the
                        // toast.
                        ToolsToast.showBlackCenterToastForReadPage(msg, false);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void success(Object data) {
                        progressDialog.dismiss();
                        chapterLoading = false;
                        // A successful direct read lifts the payment stop on prefetching.
                        needPay = false;
                        onChapterLoaded(data, chapterNum, position, fromStart);
                    }

                    @Override
                    public void noMore(String msg) {
                        progressDialog.dismiss();
                        chapterLoading = false;
                        // Only callers that ask for the book end get it; all others see the
                        // server's message.
                        if (!showBookEnd) {
                            ToolsToast.showBlackCenterToastForReadPage(msg, false);
                            return;
                        }
                        openBookEnd();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            chapterLoading = false;
        }
    }

    private void updateJumpPercent(float current, float total) {
        // Updated only while the menu is open. Chapter 5 of 20 gives 25 percent, and chapter 1 or
        // below gives 0. A chapter above the total gives 100, which also covers a total of 0 with
        // a chapter above 1.
        if (bookViewMenu != null && bookViewMenu.isShow()) {
            float percent;
            if (current <= 1.0F) {
                percent = 0.0F;
            } else if (current > total) {
                percent = 100.0F;
            } else if (current > 0.0F && total > 0.0F) {
                percent = 100.0F * (current / total);
            } else {
                percent = 0.0F;
            }
            bookViewMenu.setJumpPercent(percent);
        }
    }

    private void openBookEnd() {
        // With a configured end URL, the web end page opens and refreshPending is set, so the next
        // resume refreshes the account. Otherwise the native end activity receives the book record
        // and the user path.
        if (bookEndShown) {
            return;
        }
        bookEndShown = true;
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getBookEndUrl())) {
            refreshPending = true;
            NavigationUtils.startBookEndWebPage(bookInfo);
        } else {
            Intent intent = new Intent(this, BKBookEndActivity.class);
            intent.putExtra("bookInfo", bookInfo);
            intent.putExtra("userPath", getUserPath());
            startActivity(intent);
        }
    }

    private int getCurrentChapterNum() {
        // Returns 0 while no chapter is open; callers treat 0 or less as no chapter.
        if (bookPageView != null && bookPageView.getCurrentChapterInfo() != null) {
            return bookPageView.getCurrentChapterInfo().getChapterNum();
        }
        return 0;
    }

    private boolean isListeningBook() {
        // True only when listening is possible and the listen book id equals this book's id.
        return TtsManager.getInstance().isCanListen() && !TextUtils.isEmpty(mBookId) && mBookId.equals(TtsManager.getInstance().listenBookId);
    }

    private void sendRefreshMessage() {
        // An account refresh is scheduled 2 s later when a buy view is showing or a refresh is
        // pending, and scheduling it clears refreshPending.
        if ((buyChapterView != null && buyChapterView.isShow())
                || (accountInfoDialog != null && accountInfoDialog.isShow()) || refreshPending) {
            refreshPending = false;
            handler.sendEmptyMessageDelayed(BookViewHandler.MSG_UPDATE_USER_INFO, 2000);
        }

    }

    /**
     * 显示浮层广告
     */
    private void showFloatPageAd() {
        // Shows the cached float-page ad after destroying the previous display; nothing happens
        // when no ad is cached.
        CachedAd cachedAd = ChapterAdCache.getInstance().getAd(5);
        if (cachedAd != null) {
            if (floatAdManager != null) { //先销毁之前的广告资源
                floatAdManager.latestDisplayAdDestroy();
            }
            floatAdManager.showSinglePageAd((CachedNativeAd) cachedAd);
        }
    }


    /**
     * 刷新章节并检查福利
     */
    final void reloadChapterAndLucky() {
        // Used after rewards. It deletes every cached chapter of the book so the current chapter
        // is fetched again with the new ad state, reopens it at the same offset, reloads the lucky
        // prize and hides the bottom ad. It does nothing while no chapter is open.
        ChapterInfo chapterInfo = bookPageView.getCurrentChapterInfo();
        if (chapterInfo == null) {
            return;
        }
        BookActions.deleteBookDirectory(mBookId);
        loadChapter(chapterInfo.getChapterNum(), chapterInfo.getChapterOffset(), false, false);
        loadLuckyPrize();
        if (bookPageView != null) {
            bookPageView.forceHideBottomAd();
        }
    }

    /**
     * 刷新章节并重置福利金币
     */
    private void resetLuckyPrize() {
        // The interval preference is zeroed before the chapter check, so it resets even when no
        // chapter is open. The rest matches reloadChapterAndLucky, except that the bottom ad is
        // not hidden.
        PreferenceUtils.setPreferences("KEY_SPECIAL_LUCKY_PRIZE_CHPTER_INTERNAL", 0);
        ChapterInfo chapterInfo = bookPageView.getCurrentChapterInfo();
        if (chapterInfo == null) {
            return;
        }
        BookActions.deleteBookDirectory(mBookId);
        loadChapter(chapterInfo.getChapterNum(), chapterInfo.getChapterOffset(), false, false);
        loadLuckyPrize();
    }

    private void sendWidgetBroadcast() {
        // Saves the last position as JSON and sends an app-widget update intent through
        // LocalBroadcastManager, which delivers only to receivers registered with it in this
        // process. Skipped while no chapter is open; send errors are reported as an exception
        // event.
        if (bookPageView == null || getCurrentChapterNum() <= 0) {
            return;
        }
        ChapterInfo info = bookPageView.getCurrentChapterInfo();
        int curNum = info.getChapterNum();
        int position = info.getChapterOffset();
        LastReadBook book = new LastReadBook();
        book.bookId = bookInfo.getBookId();
        book.lastReadNum = curNum;
        book.mOffset = position;
        PreferenceUtils.setPreferences("KEY_LAST_READ_BOOK_ID", AppGsonUtils.GsonString(book));

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent.addCategory("com.welvodor.breader");
        try {
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } catch (Throwable e) {
            e.getMessage();
            AdCacheEventReporter.commonExceptionEvent("sendBroadcastForAppWidget", e.getMessage());
        }
    }

    /**
     * 预缓存后续章节，最多连续处理6次
     */
    final synchronized void ensureCache(final int baseNum, final int chapterNum) {
        // Prefetch chain: a cached chapter moves on to the next one at once, and an uncached one
        // is requested, with success continuing to the following chapter. Each step counts toward
        // six, so from base 10 the chain covers 11 to 16, and the seventh call resets the counter
        // and stops. A failure or a paid chapter ends the chain. Calls made while a request is
        // running are dropped.
        if (!cacheRunning && !needPay) {
            if (++retryCount <= 6) {
                if (isChapterCached(chapterNum)) {
                    ensureCache(baseNum, chapterNum + 1);
                } else {
                    cacheRunning = true;
                    ChapterRequest.newCacheChapterRequest(bookInfo.getBookId(), chapterNum, BKBookViewActivity.this, source, getUserPath(), baseNum, reportInfo, new ChapterRequest.PayRequiredListener() {
                        @Override
                        public void onNeedPay() {
                            needPay = true;
                            cacheRunning = false;
                            retryCount = 0;
                        }

                        @Override
                        public void success(Object data) {
                            cacheRunning = false;
                            ensureCache(baseNum, chapterNum + 1);
                        }

                        @Override
                        public void fail(String msg) {
                            cacheRunning = false;
                            retryCount = 0;
                        }
                    });
                }
            } else {
                retryCount = 0;
            }
        }
    }

    public void changeDialogAndProgressViewTheme(boolean isNightMode, int themeIndex) {
        // Forwards the theme to the page view's dialogs and progress views, then recolours the
        // lucky banner.
        if (bookPageView != null) {
            bookPageView.changeDialogAndProgressViewTheme(isNightMode, themeIndex);
        }
        setLuckyTheme(isNightMode);
    }

    public void setLuckyTheme(boolean isNightMode) {
        // The text colours follow ReaderSettings.isNightMode(), while the plus icon follows
        // ThemeUtil.isNight().
        if (ReaderSettings.isNightMode()) {
            if (luckyTimeView != null) {
                luckyTimeView.setTextColor(Color.parseColor("#361D09"));
            }
            if (luckyDescView != null) {
                luckyDescView.setTextColor(Color.parseColor("#361D09"));
            }
        } else {
            if (luckyTimeView != null) {
                luckyTimeView.setTextColor(Color.parseColor("#FF5A00"));
            }
            if (luckyDescView != null) {
                luckyDescView.setTextColor(Color.parseColor("#FF5A00"));
            }
        }
        if (ThemeUtil.isNight()) {
            if (luckyDescPlusIcon != null) {
                luckyDescPlusIcon.setImageResource(R.mipmap.book_view_lucky_desc_plus_new_dark);
            }
        } else {
            if (luckyDescPlusIcon != null) {
                luckyDescPlusIcon.setImageResource(R.mipmap.book_view_lucky_desc_plus_new);
            }
        }

    }

    final boolean hasCurrentChapter() {
        // An open chapter counts only when its book id is non-empty.
        boolean has = false;
        if (bookPageView != null) {
            ChapterInfo info = bookPageView.getCurrentChapterInfo();
            if (info != null && !TextUtils.isEmpty(info.getBookID())) {
                has = true;
            }
        }
        return has;
    }

    private void handleBack() {
        // With a history entry, progress is saved and the exit flow starts. Without one, an open
        // chapter gets the add-to-shelf dialog, and with no chapter the reader finishes at once.
        // TaskFinishEvent is posted after each branch, before the user answers any dialog; an
        // exception still finishes the activity.
        try {
            HistoryDao historyDao = new HistoryDao();
            BookInfo bookInfo = historyDao.findHistory(this.bookInfo.getBookId());
            if (bookInfo != null) {
                saveBookProgress();  //当前阅读位置
                showExitDialog();
            } else {
                if (getCurrentChapterNum() > 0) {
                    boolean night = ReaderSettings.isNightMode();
                    Dialog dialog = new AddBookShelfDialog(this, new AddBookShelfDialog.OnAddBookShelfCallback() {
                        @Override
                        public void onAddBookShelf() { //添加书架
                            // Adding saves progress before finishing, so the history record holds
                            // the current position.
                            List<String> mStrings = new ArrayList<>();
                            mStrings.add(mBookId);
                            NavigationUtils.callAddBookshelfService(null, mStrings, null);
                            saveBookProgress();
                            BaseFragmentActivity.setTaskId(3);
                            EventReporter.onEvent(AppContextHolder.globalContext, "ADD_BOOK_SHELF_CLICK");
                            finish();
                        }

                        @Override
                        public void onCloseBookShelf() {
                            finish();
                        }
                    }, night);
                    // Tapping outside closes the dialog and keeps the reader open.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    EventReporter.onEvent(AppContextHolder.globalContext, "ADD_BOOK_SHELF_EXPOSURE");
                } else {
                    finish();
                }
            }
            EventBus.getDefault().post(new TaskFinishEvent());
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 初始化浮层广告管理器
     */
    private void initFloatAd() {
        // Created once, on first use. The listener hides the coin view while a float ad is in,
        // forwards flips to the page view, reloads the chapter after a reward video and routes the
        // close button to the monthly-plan dialog.
        if (floatAdManager == null) {
            floatAdManager = new FloatPageAdController(this, new FloatPageAdController.FloatPageListener() {
                @Override
                public void adIn() {
                    if (bookPageView != null) {
                        bookPageView.hideCoinView();
                    }
                }

                @Override
                public void adOut() {
                    if (bookPageView != null) {
                        bookPageView.showCoinView();
                    }
                }

                @Override
                public void videoComplete(int type, int taskId) {
                    refreshAfterReward();
                }

                @Override
                public void flipBack() {
                    if (bookPageView != null) {
                        bookPageView.perPage();
                    }
                }

                @Override
                public void flipForward() {
                    if (bookPageView != null) {
                        bookPageView.nextPage();
                    }
                }

                @Override
                public void closeAd(String openSource) {
                    loadChargeInfoThenClose(openSource);
                }
            });
        }
    }

    /**
     * 激励视频完成后刷新章节内容
     */
    private void refreshAfterReward() {
        // Reward completions all reload through reloadChapterAndLucky.
        reloadChapterAndLucky();
    }

    // 更新账户信息
    private void refreshUserAccount() {
        // Fetches VIP experience data, then reads the balances from the user record; a response
        // that arrives after onPause is dropped. The buy-chapter view also needs fresh
        // reward-video info, so it is updated only after a second request, while the batch view
        // takes the balances at once.
        new VipExperienceRequest(new RequestCallback() {
            @Override
            public void success(Object data) {
                if (!resumed)
                    return;
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                final String coin = userInfo.getBalance();
                final String balance = userInfo.getScrolls();
                if (buyChapterView != null && buyChapterView.isShow()) {
                    new RewardVideoTask(11, new RequestCallback() {
                        @Override
                        public void success(Object data) {
                            RwardVideoInfo info = (RwardVideoInfo) data;
                            buyChapterView.setAccountInfo(coin, balance, info);
                        }

                        @Override
                        public void fail(String msg) {

                        }
                    });
                }
                if (accountInfoDialog != null && accountInfoDialog.isShow()) {
                    accountInfoDialog.setAccountInfo(coin, balance);
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    /**
     * 更新书籍
     */
    final void reloadCurrentChapter() {
        // Deletes the book's cached chapters and reopens the current chapter at its offset; it
        // does nothing while no chapter is open.
        ChapterInfo info = bookPageView.getCurrentChapterInfo();
        if (info == null) {
            return;
        }
        int currentChapterNum = info.getChapterNum();
        int offset = info.getChapterOffset();
        BookActions.deleteBookDirectory(mBookId);
        loadChapter(currentChapterNum, offset, false, false);
    }


    /**
     * 章节请求成功后预加载广告
     */
    private void preloadAd() {
        try {
            // Preloading needs ads enabled globally and for this book. The book id is parsed as an
            // integer, and a non-numeric id throws into the catch, which only prints it.
            if (!AdConfigManager.isGlobalAdAvailable()) {
                return;
            }

            if (!bookInfo.isAd()) {
                return;
            }
            if (null != bookInfo) {
                ChapterAdCache.getInstance().setCurrentReadBook(Integer.parseInt(bookInfo.getBookId()));
            }
            ChapterAdCache.getInstance().preload(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void requestRecommendBooks() {

        // Nothing is requested without a book id.
        if (TextUtils.isEmpty(mBookId)) {
            return;
        }
        // The 500 ms timeout is posted before the request starts; success or failure removes it.
        handler.postDelayed(timeoutTask, 500);
        CommonLogData logData = CommonDataCenter.getInstance().getCommonData();
        // The new-user flag defaults to 0 when no common data is available.
        int newUser = logData != null ? logData.newUser : 0;
        final int newUserFlag = newUser;
        recommendRequest = new RecommendBookRequest(this, newUser, mBookId, new RequestCallback() {
            @Override
            public void fail(String msg) {
                handler.removeCallbacks(timeoutTask);
                handleBack();
            }

            @Override
            public void success(Object data) {
                handler.removeCallbacks(timeoutTask);
                ArrayList<BookInfo> list = (ArrayList<BookInfo>) data;
                // A null or empty list falls back to handleBack.
                if (list != null && list.size() > 0) {
                    showRecommendDialogList(list, mBookId, newUserFlag);
                } else {
                    handleBack();
                }
            }
        });
    }

    private void showRecommendDialogList(ArrayList<BookInfo> bookList, String fromBookId, final int newUserFlag) {
        // Skipped once the activity is finishing or destroyed.
        if (this.isDestroyed() || this.isFinishing()) {
            return;
        }
        try {
            new BookViewRecommendBookDialog(BKBookViewActivity.this, bookList, new BookViewRecommendBookDialog.DialogCallback() {
                @Override
                public void onExitReadClick() {
                    // Only the exit button finishes the reader. Continue and close only log, and
                    // picking a book opens another reader on top without closing this one.
                    finish();
                    EventReporter.onEvent(AppContextHolder.globalContext, "READ_BACK_RECOMMEND_DIALOG_EXIT_CLICK");
                }

                @Override
                public void onContinueReadClick() {
                    EventReporter.onEvent(AppContextHolder.globalContext, "READ_BACK_RECOMMEND_DIALOG_CONTINUE_READ_CLICK");
                }

                @Override
                public void onItemBookClick(BookInfo bookInfo) {
                    NavigationUtils.startBookViewActivity(bookInfo.bookId, 0, "bookViewRecommendDialog", "bookViewRecommendDialog");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("bookId", bookInfo.bookId);
                    EventReporter.onEvent(AppContextHolder.globalContext, "READ_BACK_RECOMMEND_DIALOG_BOOK_CLICK", map);
                }

                @Override
                public void onCloseDialogClick() {
                    EventReporter.onEvent(AppContextHolder.globalContext, "READ_BACK_RECOMMEND_DIALOG_CLOSE");
                }
            });
            // Set after the dialog is built, so it is offered once per reader; an exception skips
            // this and is logged instead.
            recommendShown = true;
            HashMap<String, String> map = new HashMap<>();
            map.put("newUser", "" + newUserFlag);
            map.put("bookId", fromBookId);
            EventReporter.onEvent(AppContextHolder.globalContext, "READ_BACK_RECOMMEND_DIALOG_EXPOSURE", map);
        } catch (Exception ex) {
            EventReporter.onEvent(AppContextHolder.globalContext, "RECOMMEND_DIALOG_READ_EXCEPTION", "exception", ex.getMessage());
        }
    }

    private void checkDownloadAdReward() {
        // Durations are configured in seconds. With 15 s configured, a return 20 s after the ad
        // started finishes the task, while a return after 10 s shows a toast asking for more
        // browsing. Either way the start time and the pending flag are cleared.
        int canRewardDuration = AdStaticConfigManager.getInstance().getDownloadAdCanRewardDuration();
        if (downloadAdPending) {
            long curTime = System.currentTimeMillis();
            if (curTime - downloadAdStartTime > canRewardDuration * 1000) {
                DownloadAdTaskManager.getInstance().taskFinish();
            } else {
                ToolsToast.showBlackCenterToastForReadPage("奖励失败，再认真浏览一会儿即可领取奖励", false);
            }
            downloadAdStartTime = 0;
            downloadAdPending = false;
        }
    }

    private void checkStrongAdReward() {
        // Time runs from the install event to this resume check. With 30 s configured, an install
        // 40 s ago earns the bottom strong-ad reward for the recorded package, and anything
        // shorter shows a toast. Afterwards the timestamps and both pending flags are cleared.
        int canRewardDuration = AdStaticConfigManager.getInstance().getStrongAdCanRewardDuration();
        if (strongAdTime > 0) {
            long curTime = System.currentTimeMillis();
            if (curTime - strongAdTime > canRewardDuration * 1000) {
                bookPageView.rewardBottomStrongOperationAd(strongAdPkgName);
            } else {
                ToolsToast.showBlackCenterToastForReadPage("奖励失败，认真试玩一会儿才可领取奖励", false);
            }
            strongAdTime = 0;
            downloadAdPending = false;
            strongAdPending = false;
            strongAdStartTime = 0;
        }
    }

    private void checkRefreshReward() {
        // A pending refresh flag is cleared and book info reloads 500 ms later with errorType 2.
        if (RewardTaskManager.getInstance().isShouldRefresh()) {
            //对页面进行刷新
            RewardTaskManager.getInstance().setShouldRefresh(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadChapterInfo(2);
                }
            }, 500);
        }

        // The reward model is captured and then cleared at once. Its dialog appears 500 ms later,
        // and only if both texts are non-empty and this reader class is still on top of the
        // activity stack.
        if (RewardTaskManager.getInstance().getRewardResultModel() != null) {
            final RewardResultModel model = RewardTaskManager.getInstance().getRewardResultModel();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(model.title) && !TextUtils.isEmpty(model.subtitle)) {
                        Activity activity = ActivityStackManager.getStack().peek();
                        if (activity.getClass().getSimpleName().equals("BKBookViewActivity")) {
                            new LuckyPrizeGetDialog(BKBookViewActivity.this, model.title, model.subtitle, false);
                        }
                    }
                }
            }, 500);
            RewardTaskManager.getInstance().clearRewardResultModel();
        }
    }


    /**
     * 章节文件已存在且时间戳一致时视为已缓存
     *
     * @param chapterNum
     */
    boolean isChapterCached(int chapterNum) {
        // A chapter counts as cached when its .bz file exists and its stored chapter info has a
        // matching timestamp.
        File file = new File(BookActions.getChapterPath(bookInfo.getBookId(), chapterNum, ".bz"));
        if (!file.exists()) {
            return false;
        }
        BookFileManager bookFileManager = new BookFileManager();
        ChapterInfo chapterInfo = bookFileManager.find(bookInfo.getBookId(), chapterNum);
        return chapterInfo != null && timestampMatches(chapterInfo);
    }

    private boolean timestampMatches(ChapterInfo chapterInfo) {
        // An empty book timestamp accepts any stored chapter. Once mergeBookInfo sets a timestamp,
        // chapters saved under a different one count as uncached.
        if (TextUtils.isEmpty(bookInfo.getTimestamp())) {
            return true;
        }
        return bookInfo.getTimestamp().equals(chapterInfo.getTimestamp());
    }

    void requestBookDetail(final boolean flag, final int chapterNum) {
        // BatchInfoCallback receives the flag and the chapter number together with the
        // purchase-info result.
        new BuyChapterInfoTask(BKBookViewActivity.this, bookInfo.getBookId(), chapterNum, new BatchInfoCallback(this, flag, chapterNum));
    }

    private void onChapterLoaded(Object data, int chapterNum, int position, boolean fromStart) {
        // The book id is forced to the current book, the ad flag is copied and ads preload, then
        // bookInfo is merged with the chapter fields. A paid, non-free chapter shows the
        // whole-book buy view when isBuyBook is set and otherwise starts the chapter purchase
        // flow. Any other chapter goes back through loadChapter, and openChapter opens it from
        // disk when isChapterCached now holds. Null data only shows a toast.
        if (data != null) {
            BookInfo info = (BookInfo) data;
            info.setBookId(this.bookInfo.getBookId());
            this.bookInfo.setAd(info.isAd());
            if (info.isAd()) {
                preloadAd();
            }
            //设置更新后的书籍信息
            mergeBookInfo(info, true);
            if (info.isPay() && !info.isFree()) {
                if (info.isBuyBook()) {
                    BookInfo bookInfo = this.bookInfo;
                    String bookName = bookInfo != null ? bookInfo.getBookName() : "";
                    // The buy-book view is created once and then reused.
                    if (buyBookDialog == null) {
                        buyBookDialog = new BuyBookView(this);
                    }
                    buyBookDialog.showView(info.getBookId(), bookName, info.getBookPrice(), info.getAccountInfo());
                } else {
                    checkBuyChapter(info, chapterNum);
                    hideMaskView();
                }
            } else {
                loadChapter(chapterNum, position, fromStart, false);
            }
        } else {
            ToolsToast.showBlackCenterToastForReadPage("正文获取失败！", true);
        }
    }

    void checkBuyChapter(BookInfo bookInfo, int chapterNum) {
        // BuyInfoCallback receives the reward-video result along with the book and the chapter
        // number.
        new RewardVideoTask(11, new BuyInfoCallback(BKBookViewActivity.this, bookInfo, chapterNum));
    }

    final void addToBookshelf() {
        // On success a toast appears and the menu's add-to-shelf entry is hidden; failures are
        // silent.
        List<String> mBookIds = new ArrayList<String>();
        mBookIds.add(mBookId);
        NavigationUtils.callAddBookshelfService(BKBookViewActivity.this, mBookIds, new BookshelfCallback() {
            @Override
            public void onSuccess() {
                String toastMessage = getString(R.string.book_view_add_bookshelf_success);
                ToolsToast.showBlackCenterToastForReadPage(toastMessage, false);
                if (bookViewMenu != null) {
                    bookViewMenu.showAddBookshelf(false);
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /**
     * 购买章节
     */
    void buyChapter(String bookId, final int chapterNum, String userPath, boolean isSerial) {
        // Buys with the book id, user path and serial flag. On success the buy view closes, stored
        // VIP chapters are deleted and the chapter reopens at offset 0. A short balance posts a
        // sticky ChargeThemeEvent, which a subscriber that registers later still receives, and
        // then opens the charge page.
        new BuyChapterRequest(bookId, userPath, isSerial, this, new BuyChapterRequest.Callback() {
            @Override
            public void fail(String msg) {
                ToolsToast.showBlackCenterToastForReadPage(msg, false);
            }

            @Override
            public void success(Object data) {
                if (buyChapterView != null) {
                    buyChapterView.closeView();
                }
                ToolsToast.showBlackCenterToastForReadPage("购买成功！", false);
                BookFileManager manager = new BookFileManager();
                manager.deleteVipChapter(bookInfo.bookId);
                loadChapter(chapterNum, 0, false, false);
            }

            @Override
            public void onBalanceNotEnough(String message) {
                ToolsToast.showBlackCenterToastForReadPage(message, false);
                ChargeThemeEvent objectEvent = new ChargeThemeEvent();
                objectEvent.setChange(true);
                EventBus.getDefault().postSticky(objectEvent);
                NavigationUtils.startChargeActivity();
            }
        });
    }

    final void requestAdChapter(String bookId, final int chapterNum, String userPath, boolean isSerial) {
        // Requests the ad-supported version of a chapter. On success the buy view closes and the
        // result goes through onChapterLoaded at offset 0.
        ChapterRequest.newAdChapterRequest(bookId, userPath, isSerial, this, new RequestCallback() {
            @Override
            public void success(Object data) {
                buyChapterView.closeView();
                onChapterLoaded(data, chapterNum, 0, false);
            }

            @Override
            public void fail(String msg) {
                ToolsToast.showBlackCenterToastForReadPage(msg, false);
            }
        });
    }

    public void addOrRemoveEyesMode(boolean mode) {
        // The overlay is one screen-sized TextView, created once and added to the decor view only
        // while it has no parent, so repeated calls add it at most once. Turning the mode off
        // removes it.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        if (decorView == null) {
            return;
        }
        if (mode) {
            if (eyesModeView == null) {
                eyesModeView = new TextView(AppContextHolder.globalContext);

                eyesModeView.setHeight(AppCommonUtils.getScreenHeight());
                eyesModeView.setWidth(AppCommonUtils.getScreenWidth());
                eyesModeView.setBackgroundColor(AppContextHolder.globalContext.getResources().getColor(R.color.book_view_eyes_mode_color));
            }
            if (eyesModeView.getParent() == null) {
                decorView.addView(eyesModeView);
            }
        } else {
            if (eyesModeView != null) {
                decorView.removeView(eyesModeView);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChapterEndVideoEvevt(ChapterEndVideoEvent event) {
        // Shows the coin toast only when a coin quantity is configured.
        String coinQuantity = ConfigManager.getInstance().getChapterEndVideoCoinQuantity();
        if (!TextUtils.isEmpty(coinQuantity)) {
            ToolsToast.showToastCenterWithIconAndContentTask("观看视频奖励", -1, Integer.parseInt(coinQuantity), true, false);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveLuckyBookEvent(LuckyBookEvent event) {
        // Sticky, so the event arrives even if it was posted before registration.
        // removeAllStickyEvents then clears every sticky event in the bus, not only this one.
        completeScanTask = event.isCompleteScanTask();
        EventBus.getDefault().removeAllStickyEvents();
        finishReadBook();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLuckyPrizePopDismissEvent(NewLuckyPrizeDismissEvent event) {
        // Sends any pending lucky-prize pass event.
        LuckyPrizePassEvent.trackPassEventIfHas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckyPrizeRefresh(LuckyPrizeRefreshEvent event) {
        // Stores the prize type for the guide, resets the chapter interval, reloads the chapter
        // and the prize and clears sticky events, then preloads red-packet ads marked invalid.
        if (event != null && guideManager != null) {
            guideManager.luckyPrizeType = event.luckyPrizeType;
        }
        PreferenceUtils.setPreferences("KEY_SPECIAL_LUCKY_PRIZE_CHPTER_INTERNAL", 0);
        resetLuckyPrize();
        EventBus.getDefault().removeAllStickyEvents();
        //预加载状态为invalid的红包广告
        ChapterAdCache.getInstance().preloadInvalidRedPacketAd();
    }

    private void showLuckyReadTip(int rewardId, int type) {
        // Inflates the tip stub and shows its icon when rewardId is positive. The text depends on
        // type: 2 for download completion, 7 for reading completion and the failure text for
        // anything else. The container hides 5 s later.
        ViewStub vs = (ViewStub) (findViewById(R.id.book_view_read_reward));
        View tipView = vs.inflate();
        TextView tip = (TextView) (tipView.findViewById(R.id.lucky_complete_read_tip));
        if (rewardId > 0) {
            ImageView tipIcon = (ImageView) (tipView.findViewById(R.id.lucky_complete_read_tip_icon));
            tipIcon.setVisibility(View.VISIBLE);
        }
        luckyReadTipContainer = (LinearLayout) (tipView.findViewById(R.id.lucky_read_book_tip_container));
        switch (type) {
            case 2:
                tip.setText(Html.fromHtml(AppContextHolder.globalContext.getResources().getString(
                        com.welvodor.breader.commonlib.R.string.complete_download_lucky_prize_desc, String.valueOf(rewardId))));
                break;
            case 7:
                tip.setText(Html.fromHtml(AppContextHolder.globalContext.getResources().getString(
                        com.welvodor.breader.commonlib.R.string.complete_read_lucky_prize_desc, String.valueOf(rewardId))));
                break;
            default:
                tip.setText(R.string.complete_download_lucky_prize_fail_desc);
                break;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (luckyReadTipContainer == null) {
                    return;
                }
                luckyReadTipContainer.setVisibility(View.GONE);
            }
        }, 5000);
    }

    private void finishReadBook() {
        // ReadBookFinishEvent is posted every time. The reading prize task runs only when the scan
        // task was completed, and clearing the flag makes it run once.
        EventBus.getDefault().post(new ReadBookFinishEvent());
        if (completeScanTask) {
            new LuckyPrizeTask(7, null, null, new LuckyPrizeTask.LuckyPrizeCallback() {
                @Override
                public void success(Object object) {
                    Integer res = (Integer) object;
                    showLuckyReadTip(res, 7);
                }

                @Override
                public void fail(String msg) {
                }

                @Override
                public void onCompleteError() {

                }
            });
            completeScanTask = false;
        }
    }

    private void saveBookProgress() {
        // Saving needs the page view, the book record and an open chapter with a book id. The
        // position, chapter name and read chapter number are copied from the page before the
        // history write.
        if (bookPageView == null || bookInfo == null || getCurrentChapterNum() <= 0 || !hasCurrentChapter()) {
            return;
        }

        ChapterInfo info = bookPageView.getCurrentChapterInfo();
        String chapterName = info.getChapterName();
        int curNum = info.getChapterNum();
        int position = info.getChapterOffset();
        bookInfo.setChapterNum(curNum);
        bookInfo.setElementOffset(position);
        bookInfo.setChapterName(chapterName);
        bookInfo.setReadChapterNum(curNum);

        HistoryDao historyDao = new HistoryDao();
        historyDao.save(bookInfo, true);
    }

    private void showExitDialog() {
        // When an exit ad is allowed, the dialog appears and its back button finishes the reader;
        // otherwise the reader finishes at once. Choosing the reward video keeps the reader open.
        if (shouldShowExitAd()) {
            exitAdShown = true;
            new ExitBookViewAdDialog(this, new ExitBookViewAdDialog.CallBack() {
                @Override
                public void onBack() {
                    finish();
                }

                @Override
                public void onLookRewardVideo() {
                    AdManager.getInstance().playRewardVideo(450, 230, new AdManager.VideoPlayCompleteListener() {
                        @Override
                        public void onVideoPlayComplete(int taskType, int taskId) {
                        }
                    });
                }

                @Override
                public void onClose() {
                }
            });
        } else {
            finish();
        }
    }

    private boolean shouldShowExitAd() {
        // All five conditions must hold: not a monthly VIP, an ad chapter, no exit ad shown yet,
        // an effective ad position and an available reward video. When only the ad position is
        // missing, a failure event is logged instead of a success event.
        boolean isMonthVip = UserManager.getInstance().isMonthVipUser();
        ChapterInfo chapterInfo = bookPageView.getCurrentChapterInfo();
        int chapterNum = chapterInfo.getChapterNum();
        boolean isAdChapter = adChapterChecker.isAdChapter(chapterNum);
        boolean canBeAdPosItem = AdManager.getInstance().adPosItemEffective(230);
        boolean canBeReward = AdManager.getInstance().rewardVideoAvailable(450);
        if (!isMonthVip && isAdChapter && !exitAdShown && canBeReward) {
            if (canBeAdPosItem) {
                AdDataRequestEvent.newVideoEvent(230)
                        .trackSuccessWithVideoItem();
            } else {
                AdDataRequestEvent.newVideoEvent(230)
                        .trackFailedWhenNoAdPosItem();
            }
        }
        return !isMonthVip && isAdChapter && !exitAdShown && canBeAdPosItem && canBeReward;
    }

    private void showVolumeFlipDialog() {
        // Offers VIP for volume flipping. The certain-button slot, labelled as cancel, only
        // dismisses, while the cancel-button slot opens the VIP page with request code 2000, which
        // onActivityResult handles.
        if (isDestroyed()) {
            return;
        }
        final CustomTextViewDialog dialog = new CustomTextViewDialog(BKBookViewActivity.this);
        EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_DIALOG_EXPOSURE");
        dialog.setCustomDialogTheme(ThemeManager.getInstance().isNight());
        dialog.setMessage("音量键翻页是会员独享功能哦~\n快成为会员享受权益吧！");
        dialog.setCertainButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP_DIALOG_CANCEL_COUNT");
            }
        });
        dialog.setCancelButton("成为会员", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                NavigationUtils.startVipActivity(BKBookViewActivity.this, "source_readview_volume_dialog", 2000);
                EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP_DIALOG_CERTAION_COUNT");
            }
        });
    }

    /**
     * 显示广告
     */
    void showFloatNativeAd(CachedNativeAd nativeAd, boolean isAutoShow, FloatPageAdController.ShowCallback callback) {
        // The float controller is created on first use before the ad is handed to it.
        initFloatAd();
        floatAdManager.showSinglePageAd(nativeAd, isAutoShow, callback);
    }

    /**
     * 加载包月信息 弹框提醒
     */
    private void loadChargeInfoThenClose(final String openSource) {
        // Uses the cached plan list when there is one. Otherwise it loads the list, selects the
        // first default plan and shows the dialog. A null response shows nothing, and a failure
        // shows its message.
        if (chargeInfo != null) {
            showCloseAdDialog(openSource);
        } else {
            new ChargeInfoRequest(BKBookViewActivity.this, true, new RequestCallback() {
                @Override
                public void success(Object data) {
                    chargeInfo = (ChargeInfoMonthlyModel) data;
                    if (chargeInfo != null) {
                        for (int i = 0; i < chargeInfo.chargeInfoList.size(); i++) {
                            if (chargeInfo.chargeInfoList.get(i).isDefault == 1) {
                                selectedChargeIndex = i;
                                break;
                            }
                        }
                        showCloseAdDialog(openSource);
                    }
                }

                @Override
                public void fail(String msg) {
                    AppCommonUtils.showToast(msg, false);
                }
            });
        }

    }

    /**
     * 显示关闭广告弹框
     */
    void showCloseAdDialog(final String openSource) {
        // When the dialog is closed from the float ad on an ad book, a reward-video offer follows
        // if both the ad position and the reward video are available; with only the video
        // available, a failure event is logged. A successful payment clears cached chapters, marks
        // the book ad-free, reopens the current position, refreshes the menu info and the account,
        // announces the ad-free state and hides the float ad.
        new BookViewCloseAdDialog(BKBookViewActivity.this, payApi, chargeInfo, selectedChargeIndex, new BookViewCloseAdDialog.Callback() {
            @Override
            public void dialogDismiss(String extra) {
                //开通包月弹框关闭
                if ("floatAdClose".equals(extra)) {
                    if (bookInfo.isAd) {
                        boolean canBeAdPosItem = AdManager.getInstance().adPosItemEffective(144);
                        boolean canBeReward = AdManager.getInstance().rewardVideoAvailable(46);
                        if (canBeAdPosItem && canBeReward) {
                            CloseVipRewardDialog closeVipRewardDialog = new CloseVipRewardDialog(BKBookViewActivity.this,
                                    ThemeManager.getInstance().isNight(),
                                    new CloseVipRewardDialog.OnCloseVipCompleteListener() {
                                        @Override
                                        public void onCloseVipComplete(int taskType, int taskId) {
                                            refreshAfterReward();
                                        }
                                    });
                            closeVipRewardDialog.show();
                            AdDataRequestEvent.newVideoEvent(144).setTaskId("46").trackSuccessWithVideoItem();
                        } else if (canBeReward) {
                            AdDataRequestEvent.newVideoEvent(144).setTaskId("46").trackFailedWhenNoAdPosItem();
                        }
                    }
                }
            }

            @Override
            public void paySuccess() {
                BookActions.deleteBookDirectory(bookInfo.bookId);
                bookInfo.setAd(false);
                int chapterNum = bookPageView.getCurrentChapterInfo().getChapterNum();
                int offset = bookPageView.getCurrentChapterInfo().getChapterOffset();
                loadChapter(chapterNum, offset, false, false);
                //更新菜单项
                loadChapterInfo(2);
                refreshUserAccount();
                AppCommonUtils.showToast("会员充值成功", false);
                EventBus.getDefault().post(new LuckyPrizeFreeAdSuccEvent());
                if (floatAdManager != null) {
                    floatAdManager.hideFloatPageAd();
                }
            }
        }).setOpenSource(openSource);
    }

    /**
     * Holds the activity through NoLeakHandler's reference, so pending messages do not keep a
     * closed reader alive.
     */
    static class BookViewHandler extends NoLeakHandler<BKBookViewActivity> {
        public static final int MSG_DISMISS_LIKE_LAYOUT = 1;
        public static final int MSG_UPDATE_USER_INFO = 2;
        public static final int MSG_SHOW_CHAPTER_HEAD_AD = 3;


        public BookViewHandler(BKBookViewActivity bkBookViewActivity) {
            super(bkBookViewActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mOuterClass yields null once the activity has been collected, which turns pending
            // messages into no-ops.
            final BKBookViewActivity activity = mOuterClass.get();
            if (activity == null) {
                return;
            }
            // Only the account-refresh and chapter-head video messages are acted on.
            switch (msg.what) {
                case MSG_UPDATE_USER_INFO:
                    activity.refreshUserAccount();
                    break;
                case MSG_SHOW_CHAPTER_HEAD_AD:
                    // 展示章节头部视频广告
                    activity.showRewardVideo();
                    break;
            }
        }
    }

    // 章节开始位置展示视频广告
    private void showRewardVideo() {

        // Three gates come before the chapter-head video: a stored ad-free end time still in the
        // future, a book without ads, or no available ad position. Each of them just hides the
        // mask; for example, a stored value one minute ahead of now skips the video.
        if (PreferenceUtils.getPreferences("rewardVideoFreeAdKey", 0L) > AppCommonUtils.getCurrentTimeMillis()) {
            hideMaskView();
            return;
        }
        if (bookInfo == null || !bookInfo.isAd()) {
            hideMaskView();
            return;
        }
        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(23);
        if (adPosItem == null) {
            hideMaskView();
            return;
        }
        AdVideoCallbackAdapter callbackAdapter = new AdVideoCallbackAdapter() {
            @Override
            public void onCreate(CachedVideoAd ad) {
                cachedVideoAd = ad;
            }

            @Override
            public void onShow() {
                videoShown = true;
            }

            @Override
            public void onClose() {
                hideMaskView();
            }

            @Override
            public void onFailed(@NonNull int error, @NonNull String message, @Nullable AdConfigModel.AdPosItem adPosItem) {
                hideMaskView();
            }
        };
        // The mask is shown before the ad is attached; close, failure or the 3 s timer from
        // showMaskView all hide it.
        showMaskView();
        AdManager.getInstance().attachVideoAd(this, adPosItem, callbackAdapter);
    }

    final void showMaskView() {
        // Covers the page while the head video loads and adds the night mask in night mode; both
        // hide after 3 s at the latest.
        if (isDestroyed())
            return;
        View maskView = findViewById(R.id.book_view_mask_view);
        View nightMaskView = findViewById(R.id.book_view_mask_night_view);
        if (maskView == null) {
            return;
        }
        maskView.setVisibility(View.VISIBLE);
        if (isNightMode) {
            nightMaskView.setVisibility(View.VISIBLE);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideMaskView();
            }
        }, 3000l);
    }

    final void hideMaskView() {
        // Cancels and clears any head video ad still held, then hides both masks.
        if (isDestroyed()) {
            return;
        }

        if (cachedVideoAd != null) {
            cachedVideoAd.cancel();
            cachedVideoAd = null;
        }
        View maskView = findViewById(R.id.book_view_mask_view);
        View nightMaskView = findViewById(R.id.book_view_mask_night_view);
        if (maskView == null) {
            return;
        }
        maskView.setVisibility(View.GONE);
        if (nightMaskView != null) {
            nightMaskView.setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appInstallEvent(final AppInstallEvent event) {
        // Install events count only while a strong-operation ad is pending; checkStrongAdReward
        // settles the recorded time and package.
        if (strongAdPending) {
            strongAdTime = System.currentTimeMillis();
            strongAdPkgName = event.getPkgName();
        }
    }

    private void updateBookshelfMark() {
        // Updates the recommend state, then requests update info for this book and resets its
        // chapter-size mark on success.
        List<BookInfo> bookInfos = new ArrayList<>();
        bookInfos.add(bookInfo);
        final BookshelfMarkHelper markHelper = new BookshelfMarkHelper();
        markHelper.updateRecommendState(bookInfo);
        markHelper.requestUpdateInfo(this, bookInfos, new BookshelfMarkHelper.BookUpdateRequestListener() {
            @Override
            public void success() {
                markHelper.updateChapterSize(bookInfo, 0);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Empty permission or result arrays return early. A fine-location answer shows the
            // reading guide, and exceptions are ignored.
            if (permissions.length == 0) {
                return;
            }
            if (grantResults.length == 0) {
                return;
            }
            // 用户在系统弹窗点击进行定位授权操作后，继续进行后续流程
            if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (guideManager != null) {
                    guideManager.showGuideView(this, mCodeSignal, guideListener);
                }
            }
            //友盟记录
            ToolsPermission.doPermissionResultUMLog(permissions, grantResults);
        } catch (Exception exception) {
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes the first showing layer, in this order: batch view, buy-chapter view,
        // buy-book view, then a closable menu. With the error layout shown the reader finishes;
        // otherwise the recommend dialog or handleBack decides the exit.
        if (accountInfoDialog != null && accountInfoDialog.isShow()) {
            accountInfoDialog.closeView();
        } else if (buyChapterView != null && buyChapterView.isShow()) {
            buyChapterView.closeView();
        } else if (buyBookDialog != null && buyBookDialog.isShow()) {
            buyBookDialog.closeView();
        } else if (bookViewMenu != null && bookViewMenu.isShow() && bookViewMenu.isCanCLose()) {
            bookViewMenu.closeMenu();
        } else if (errorLayout != null && errorLayout.isShown()) {
            finish();
        } else if (shouldShowBackRecommend()) {
            requestRecommendBooks();
        } else {
            handleBack();
        }
    }

    private boolean shouldShowBackRecommend() {
        // Allowed only when the switch is on, the dialog has not been shown in this reader,
        // today's count plus one stays within the day limit and fewer chapters were read than the
        // new- or old-user limit. With a day limit of 2 and a count of 2 today, 3 exceeds the
        // limit and the result is false. A different stored date skips the count check, and any
        // exception gives false.
        try {
            boolean showBackRecommend = BookViewConfig.getInstance().getBookViewBackRecommendSwitch();
            if (!showBackRecommend || recommendShown) {
                return false;
            }
            int dayLimit = BookViewConfig.getInstance().getBookViewBackRecommendDayLimit();
            String readDate = PreferenceUtils.getPreferences("KEY_BOOK_VIEW_BACK_DIALOG_DAY", "");
            if (AppCommonUtils.getCurrentDate().equals(readDate)
                    && PreferenceUtils.getPreferences("KEY_BOOK_VIEW_BACK_DIALOG_COUNT", 0) + 1 > dayLimit) {
                return false;
            }
            CommonLogData commonLogData = CommonDataCenter.getInstance().getCommonData();
            boolean isNewUser = commonLogData != null && commonLogData.newUser == 1;
            int chapterNumLimit = BookViewConfig.getInstance().getBookViewBackRecommendChapterLimit(isNewUser);
            if (readChapters.size() < chapterNumLimit) {
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    private void showListenExposure() {
        // Logs exposure of the listen view only while this book is being listened to.
        if (isListeningBook()) {
            bookPageView.getListenBookView();
            //听书节点曝光
            EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_LISTEN_VIEW_EXPOSURE");
            PageElementExposureEvent.trackPageElementExposureEvent("听看同步曝光", "阅读页面");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardVideoNoAd(RewardVideoNoAdEvent event) {
        reloadChapterAndLucky();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskTranslateEvent(ReadTaskTranslateEvent event) {
        queryReadTask(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AdRewardEvent(AdRewardEvent event) {
        checkRefreshReward();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChapterHeadAdEvent(ChapterHeadAdEvent object) {
        AppCommonUtils.showToast("已开启免广告时长");
        refreshAfterReward();
    }

    @Override
    protected void onResume() {
        // Resume order: the read timer restarts and a pending account refresh is scheduled, then
        // ads and views on the page resume. After that, rewards earned elsewhere are settled
        // (refresh flag, download ad, strong ad), and the lucky-prize check is posted 1 s later.
        super.onResume();
        LuckyPrizePassEvent.trackPassEventIfHas();
        resumed = true;
        resumeTimeMillis = AppCommonUtils.getCurrentTimeMillis();
        // With ads enabled and night mode stored, the page view covers ads with a mask.
        if (AdConfigManager.isGlobalAdAvailable() && PreferenceUtils.getPreferences("SettingThemeNight", false)) {
            BookViewManager.setmIsCoverMaskAD(true);
        }
        sendRefreshMessage();
        DeviceScreenUtils.hideStatusBar(this);
        // Clears the end-page guard so the end page can open again.
        bookEndShown = false;
        if (floatAdManager != null && floatAdManager.floatPageVisible()) {
            showFloatPageAd();
        }

        if (floatAdManager != null) {
            floatAdManager.floatPageResume();
        }
        // The lucky prize reloads only after its layout has been inflated.
        if (luckyLayout != null) {
            loadLuckyPrize();
        }
        if (bookPageView != null) {
            bookPageView.resumeBottomAd();
            bookPageView.bindPhone();
            bookPageView.onPageOnResume();
            bookPageView.updateBookViewSplashAdStatus();
        }
        //显示通知权限授权toast
        showPermissionToast();

        checkRefreshReward();
        handler.postDelayed(resumeLuckyPrizeTask, 1000);
        checkDownloadAdReward();
        //展示过插屏奖励后需要再次刷新强运营信息流配置
        ForceAdManager.getsInstance().refreshFullScreenAdConfig();
        //重置福利加载状态
        LuckyPrizeManager.getInstance().checkFailTaskIdList();
        checkStrongAdReward();
        showListenExposure();
        if (bookViewMenu != null && bookViewMenu.isShow()) {
            bookViewMenu.resumeMenuAd();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Start times above 0 become pending flags that onResume settles.
        if (downloadAdStartTime > 0) {
            downloadAdPending = true;
        }

        if (strongAdStartTime > 0) {
            strongAdPending = true;
        }
        // Progress is saved only for books that already have a history entry.
        if (bookInfo != null) {
            HistoryDao historyDao = new HistoryDao();
            BookInfo bookInfo = historyDao.findHistory(this.bookInfo.getBookId());
            if (bookInfo != null) {
                saveBookProgress();
            }
        }
        handler.removeCallbacks(resumeLuckyPrizeTask);
        if (countDownTimer != null) {
            countDownTimer.pause();
        }

        if (bookPageView != null) {
            bookPageView.pauseBottomAd();
        }
        if (luckyReadTipContainer != null) {
            luckyReadTipContainer.setVisibility(View.GONE);
        }

        if (floatAdManager != null) {
            floatAdManager.floatPagePause();
        }

        // Reading time is recorded before resumed is cleared.
        recordReadTime();
        updateBookshelfMark();
        resumed = false;
        AppConfigInfo.VideoDialogInfo videoDialog = ConfigManager.getInstance().getVideoDialogInfo();
        // The forced-video counter is stored only when an interval is configured, matching the
        // restore in onCreate.
        if (videoDialog != null && videoDialog.intervalCount > 0) {
            PreferenceUtils.setPreferences("KEY_FORCE_REWARD_VIDEO_COUNTER", videoDialog.chapterNumCounter);
        }
    }

    private void recordReadTime() {
        // Adds the whole seconds since the last resume: resuming at 10:00:00.000 and pausing at
        // 10:02:05.900 gives 125. Those seconds and bookInfo's position go to the history task,
        // then the widget broadcast is sent. Skipped while no chapter is open.
        if (bookInfo != null && hasCurrentChapter()) {
            long curTime = AppCommonUtils.getCurrentTimeMillis();
            long readSeconds = (curTime - resumeTimeMillis) / 1000;
            readDuration = readDuration + readSeconds;
            new AddHistoryTask(bookInfo.getBookId(), bookInfo.getChapterNum(), bookInfo.getElementNum(), bookInfo.getElementOffset(), readSeconds, BKBookViewActivity.this);
            sendWidgetBroadcast();
        }
    }

    /**
     * 从系统资源不足中恢复
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the book id, chapter and offset only when a chapter is open; otherwise
        // restoreState finds no keys and resumes from history. Errors are printed.
        try {
            ChapterInfo chapterInfo = bookPageView.getCurrentChapterInfo();
            if (chapterInfo != null) {
                //bookId,chapterNum,offset
                outState.putString(BKBookViewActivity.BOOKID, bookInfo.getBookId());
                outState.putInt(BKBookViewActivity.CHAPTERNUM, chapterInfo.getChapterNum());
                outState.putInt(BKBookViewActivity.OFFSET, chapterInfo.getChapterOffset());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }


    private void updateLuckyPrize(LuckyPrizeInfo info) {
        // A null response hides the banner. Status 1 shows a tappable title that opens the ad list
        // and is hidden for users outside the unlimited group; status 2 shows the free-ad
        // countdown. The stub is inflated on first use, and its views are looked up again on each
        // call.
        if (info == null) {
            if (luckyLayout != null) {
                luckyLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.reset();
        }
        if (luckyLayout == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.book_view_lucky_layout);
            luckyLayout = viewStub.inflate();
        } else {
            luckyLayout.setVisibility(View.VISIBLE);
        }
        if (luckyLayout == null) {
            return;
        }
        luckyTimeView = (TextView) luckyLayout.findViewById(R.id.book_view_lucky_time);
        luckyDescView = (TextView) luckyLayout.findViewById(R.id.book_view_lucky_desc);
        luckyDescPlusIcon = (ImageView) luckyLayout.findViewById(R.id.book_view_lucky_desc_plus);

        if (ReaderSettings.isNightMode()) {
            luckyTimeView.setTextColor(Color.parseColor("#361D09"));
            luckyDescView.setTextColor(Color.parseColor("#361D09"));
        } else {
            luckyTimeView.setTextColor(Color.parseColor("#FF5A00"));
            luckyDescView.setTextColor(Color.parseColor("#FF5A00"));
        }
        if (info.status == 1) {
            if (!ConfigManager.getInstance().isUnlimitedGroup()) {
                luckyLayout.setVisibility(View.GONE);
            }
            if (ConfigManager.getInstance().isUnlimitedGroup()) {
                //红包曝光
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_TOP_LUCKY_PRIZE_EXPOSURE");
            }
            luckyDescView.setText(info.title + " >");
            luckyDescPlusIcon.setVisibility(View.GONE);
            luckyLayout.setClickable(true);
            luckyTimeView.setVisibility(View.GONE);
            luckyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (System.currentTimeMillis() - lastLuckyClickTime < 3000) {
                        return;
                    }
                    lastLuckyClickTime = System.currentTimeMillis();
                    ElementClickEvent.clickBookViewTopAdListEnter();
                    if (bookInfo != null) {
                        LuckyPrizeSetup.getInstance().setup(bookInfo);
                        NavigationUtils.startAdListActivity(BKBookViewActivity.this, bookInfo.isAd, false, false, false, false, false, "", "SOURCE_BOOK_VIEW_TOP");
                    }
                    int userRangeId = ConfigManager.getInstance().getUserRangeId();
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_GET_RED_PACKET_BTN_CLICK", "coin_range_id", String.valueOf(userRangeId));
                    PageElementClickEvent.trackPageElementClickEvent("正文头部大奖文案入口", "阅读页面");
                }
            });
            // A change from status 2 to status 1 reloads the chapter and the prize through
            // resetLuckyPrize.
            if (luckyPrizeInfo != null && luckyPrizeInfo.status == 2) {
                resetLuckyPrize();
            }
        }
        if (info.status == 2) {
            luckyLayout.setVisibility(View.VISIBLE);
            luckyLayout.setClickable(false);
            if (ConfigManager.getInstance().isUnlimitedGroup()) {
                luckyDescPlusIcon.setVisibility(View.VISIBLE);
                if (ThemeUtil.isNight()) {
                    luckyDescPlusIcon.setImageResource(R.mipmap.book_view_lucky_desc_plus_new_dark);
                } else {
                    luckyDescPlusIcon.setImageResource(R.mipmap.book_view_lucky_desc_plus_new);
                }
            } else {
                luckyDescPlusIcon.setVisibility(View.INVISIBLE);
            }
            luckyLayout.setOnClickListener(new SingleClickListener(3000) {
                @Override
                public void onSingleClick(View view) {
                    if (!ConfigManager.getInstance().isUnlimitedGroup()) {
                        return;
                    }
                    ElementClickEvent.clickBookViewTopNoAdAdListEnter();
                    if (bookInfo != null) {
                        LuckyPrizeSetup.getInstance().setup(bookInfo);
                        NavigationUtils.startAdListActivity(BKBookViewActivity.this, bookInfo.isAd, false, false, false, false, false, "", "SOURCE_BOOK_VIEW_TOP_NO_AD");
                    }
                    int userRangeId = ConfigManager.getInstance().getUserRangeId();
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_GET_RED_PACKET_BTN_CLICK", "coin_range_id", String.valueOf(userRangeId));
                }
            });
            luckyTimeView.setVisibility(View.VISIBLE);
            // remainTime is in milliseconds and ticks every 1000 ms. Each tick shows the listen
            // time as whole minutes plus one, so 125000 ms shows 3 minutes. When the countdown
            // finishes, the banner hides, the prize reloads and cached ads are checked for expiry.
            long time = info.remainTime;
            if (time > 0) {
                // Any running countdown is reset before the new one starts.
                if (countDownTimer != null && countDownTimer.isStart()) {
                    countDownTimer.reset();
                }
                updateLuckyCountdown(time);
                countDownTimer = new CountDownTimerSupport(time, 1000);
                countDownTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long minute = millisUntilFinished / (60 * 1000);
                        updateLuckyCountdown(millisUntilFinished);
                        if (bookPageView != null) {
                            bookPageView.showListenTime((minute + 1) + "分钟 ");
                        }
                    }

                    @Override
                    public void onFinish() {
                        luckyLayout.setVisibility(View.GONE);
                        loadLuckyPrize();
                        if (bookPageView != null) {
                            bookPageView.showListenDescTime(false);
                        }
                        //福利时间截止
                        LuckyPrizeAdSupplier.getInstance().checkLuckyPrizeCacheAdQueue("timeFinish");
                        BookViewAdManager.getInstance().checkBookReadAdExpired("timeFinish");
                    }
                });
                if (countDownTimer != null) {
                    countDownTimer.start();
                }

                if (guideManager != null) {
                    guideManager.showTopLuckyPrizeEnterGuideIfNeeds(BKBookViewActivity.this);
                }
            } else {
                luckyLayout.setVisibility(View.GONE);
                if (bookPageView != null) {
                    bookPageView.showListenDescTime(false);
                }
            }
        }
        luckyPrizeInfo = info;
    }

    private void updateLuckyCountdown(long remainMillis) {
        // While this book is being listened to, the label shows the remaining listening time.
        // Otherwise 300000 ms, or 5 minutes, splits the labels: at or below it the shorter free-ad
        // label, worded as an extension for unlimited-group users, and above it the remaining
        // free-ad label.
        if (bookPageView != null && isListeningBook()) {
            bookPageView.showListenDescTime(true);
            bookPageView.showListenDesc("剩余听书时长");
            luckyDescView.setText("剩余听书时长");
        } else {
            if (remainMillis <= 300000) {
                if (ConfigManager.getInstance().isUnlimitedGroup()) {
                    luckyDescView.setText("延长免广告时长");
                } else {
                    luckyDescView.setText("免广告时长");
                }
            } else {
                luckyDescView.setText("剩余免广告时长");
            }
        }
        ViewGroup.LayoutParams layoutParams = luckyTimeView.getLayoutParams();
        // The left margin is set through a LinearLayout cast.
        if (layoutParams != null && layoutParams instanceof ViewGroup.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).leftMargin = AppCommonUtils.dipToPixel(27.0F);
            luckyTimeView.setLayoutParams(layoutParams);
        }
        luckyTimeView.setText(formatCountdown(remainMillis));
        if (ReaderSettings.isNightMode()) {
            luckyTimeView.setTextColor(Color.parseColor("#361D09"));
            luckyDescView.setTextColor(Color.parseColor("#361D09"));
        } else {
            luckyTimeView.setTextColor(Color.parseColor("#FF5A00"));
            luckyDescView.setTextColor(Color.parseColor("#FF5A00"));
        }
    }

    private String formatCountdown(long remainMillis) {
        // Above 5 minutes only whole minutes show, so 301000 ms gives 5 minutes. At or below 5
        // minutes, minutes and seconds are zero-padded: 299000 ms gives 04:59 and 300000 ms gives
        // 05:00.
        long min = remainMillis / (60 * 1000);
        long s = (remainMillis - min * 60 * 1000) / 1000;

        if (remainMillis > 300000) {
            return min + "分钟";
        } else {
            return String.format("%02d:%02d", min, s);
        }
    }

    private void loadLuckyPrize() {
        // A failed request leaves the banner as it is.
        new LuckyPrizeRequest(BKBookViewActivity.this, new RequestCallback() {
            @Override
            public void success(Object data) {
                LuckyPrizeInfo info = (LuckyPrizeInfo) data;
                updateLuckyPrize(info);
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * 加载视频广告参数，在阅读页初始化时请求
     */
    private void loadRewardVideoInfo() {
        // Stores the video title for the chapter page when the video is enabled (status 1) and the
        // title is non-empty. A disabled video or a null response clears the stored title to an
        // empty string, and failures leave it unchanged.
        new RewardVideoTask(11, new RequestCallback() {
            @Override
            public void success(Object data) {
                rewardVideoInfo = (RwardVideoInfo) data;
                if (rewardVideoInfo == null) {
                    PreferenceUtils.setPreferences("invicativeVideoKey", "");
                    return;
                }
                if (rewardVideoInfo.status == 1) { // 视频是否启用（1：启用）
                    String videoWords = rewardVideoInfo.title;
                    if (videoWords != null && !TextUtils.isEmpty(videoWords)) {
                        PreferenceUtils.setPreferences("invicativeVideoKey", videoWords);
                    }
                } else { // 不启用
                    PreferenceUtils.setPreferences("invicativeVideoKey", "");
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each volume key first offers the press to the float ad's flip, and volume down also to
        // the chapter-head ad page; while listening, the key passes through. When volume flipping
        // is allowed the keys turn pages. Otherwise a reward dialog appears while reward flips
        // remain, and the VIP dialog appears after that. Both keys are consumed unless the book is
        // being listened to.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (floatAdManager != null) {
                    if (floatAdManager.volumeDownFlipPage()) {
                        return true;
                    }
                }
                //章节头部广告翻页
                if (bookPageView != null) {
                    if (bookPageView.flipChapterHeadAdPage()) {
                        return true;
                    }
                }
                if (TtsManager.getInstance().isListening()) {
                    return super.onKeyDown(keyCode, event);
                }
                if (VolumeFlipManager.getInstance().canVolumeFlip()) {
                    bookPageView.nextPage();
                    EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP");
                    return true;
                } else {
                    if (VolumeFlipManager.getInstance().volumeFlipLeftAvailable()) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP_REWARD_VIDEO_DIALOG_EXPOSURE");
                        new VolumeFlipDialog(this, ThemeManager.getInstance().isNight(), new VolumeFlipDialog.OnVolumeFlipCallback() {
                            @Override
                            public void onVolumeFlipClose(int taskType, int taskId) {

                            }
                        }).show();
                    } else {
                        showVolumeFlipDialog();
                    }
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (floatAdManager != null) {
                    if (floatAdManager.volumeUpFlipPage()) {
                        return true;
                    }
                }
                if (TtsManager.getInstance().isListening()) {
                    return super.onKeyDown(keyCode, event);
                }
                if (VolumeFlipManager.getInstance().canVolumeFlip()) {
                    bookPageView.perPage();
                    EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP");
                    return true;
                } else {
                    if (VolumeFlipManager.getInstance().volumeFlipLeftAvailable()) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP_REWARD_VIDEO_DIALOG_EXPOSURE");
                        new VolumeFlipDialog(this, ThemeManager.getInstance().isNight(), new VolumeFlipDialog.OnVolumeFlipCallback() {
                            @Override
                            public void onVolumeFlipClose(int taskType, int taskId) {

                            }
                        }).show();
                    } else {
                        showVolumeFlipDialog();
                    }
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 通知权限toast
     */
    private void showPermissionToast() {
        // Runs only on the date stored by the permission dialog and after the permission page was
        // opened. The toast reports the current notification state, and the opened flag is cleared
        // so it shows once.
        String preferences = PreferenceUtils.getPreferences("KEY_PERMISSION_DIALOG", null);
        if (AppCommonUtils.getCurrentDate().equals(preferences)) {
            boolean isOpenedPermissionActivity = NotificationPermissionHelper.isOpenedPermissionActivity();
            if (!isOpenedPermissionActivity) {
                return;
            }
            boolean permissionOpen = NotificationPermissionHelper.isPermissionOpened(this);
            if (permissionOpen) {
                ToolsToast.showBlackCenterToastForReadPage(
                        getString(com.welvodor.breader.commonlib.R.string.permission_open_desc), false);
            } else {
                ToolsToast.showBlackCenterToastForReadPage(
                        getString(com.welvodor.breader.commonlib.R.string.permission_closed_desc), false);
            }
            NotificationPermissionHelper.setIsOpen(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdListOpenPermissionEvent(AdListOpenPermissionEvent event) {
        new NotificationPermissionDialog(this).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdListFreeAdSuccEvent(AdListFreeAdSuccEvent event) {
        BookActions.deleteBookDirectory(bookInfo.bookId);
        bookInfo.setAd(false);
        int chapterNum = bookPageView.getCurrentChapterInfo().getChapterNum();
        int offset = bookPageView.getCurrentChapterInfo().getChapterOffset();
        loadChapter(chapterNum, offset, false, false);
        //更新菜单项
        loadChapterInfo(2);
        refreshUserAccount();
    }

    private void updateTaskProgress(ChapterTaskListModel.TaskVOS taskVOS, ExtraResultModel model, int ratio, int position, boolean isVertical) {
        // Progress depends on the task's sub type. For types 1, 3 and 6, a start chapter of 10, 5
        // chapters needed and ratio 12 leave 3 chapters and give 40 percent; at ratio 16 the
        // remainder is -1 and the chapter progress view shows instead. Type 2 compares against
        // gtChapter, so ratio 5 of 20 gives 25. Other types hide the task bar.
        boolean isProgress = false;
        int percent = 0;
        switch (taskVOS.subType) {
            case 1:
            case 3:
            case 6:
                if (model.finishCondition.needReadChapter == null || model.triggerCondition.eqChapter == null) {
                    return;
                }
                int needReadChapter = model.finishCondition.needReadChapter - (ratio - model.triggerCondition.eqChapter);
                percent = ((ratio - model.triggerCondition.eqChapter) * 100) / model.finishCondition.needReadChapter;
                isProgress = percent >= 0 && needReadChapter >= 0 ? true : false;
                break;
            case 2:
                if (model.finishCondition.gtChapter == null) {
                    return;
                }
                int needBook = model.finishCondition.gtChapter - ratio;
                percent = (ratio * 100) / model.finishCondition.gtChapter;
                isProgress = percent >= 0 && needBook >= 0 ? true : false;
                break;
        }
        if (isProgress) {
            if (bookPageView != null) {
                bookPageView.getReadTaskProgressView(percent, taskVOS.rewardNum, taskVOS.id, position, isVertical);
                bookPageView.hideChapterProgressView();
            }
        } else {
            if (bookPageView != null) {
                bookPageView.hideReadTaskProgressView();
                bookPageView.showChapterProgressView();
            }
        }
        // The surprise view is hidden and its flag stored whenever the page view exists, whichever
        // branch ran above.
        if (bookPageView != null) {
            PreferenceUtils.setPreferences("hasShowReadSurprise", true);
            bookPageView.hideReadTaskSupView();
        }
    }

    void queryReadTask(boolean isCurrentBook) {
        // Queries the read tasks for this book. Only the task-progress, chapter-progress,
        // phone-binding and finish-toast callbacks act, and the toast is skipped once the page
        // view is gone.
        ReadRewardHelper.getInstance().queryTask(isCurrentBook, bookInfo.bookId, new ReadRewardHelper.ReadTaskListener() {
            @Override
            public void showTaskView(ChapterTaskListModel.TaskVOS taskVOS, ExtraResultModel model, int ratio, int position, boolean isVertical) {
                updateTaskProgress(taskVOS, model, ratio, position, isVertical);
            }

            @Override
            public void showBottomNoticeView(int chapterNum, boolean isFree) {

            }

            @Override
            public void hideBottomNoticeView() {

            }

            @Override
            public void hideReadTaskProgressView() {
                if (bookPageView != null) {
                    bookPageView.hideReadTaskProgressView();
                }
            }

            @Override
            public void showChapterProgressView() {
                if (bookPageView != null) {
                    bookPageView.showChapterProgressView();
                }
            }

            @Override
            public void showBindPhoneView() {
                if (bookPageView != null) {
                    bookPageView.bindPhone();
                }
            }

            @Override
            public void handleBookAtEndOfChapter(int status) {

            }

            @Override
            public void finishReadTask(int taskId, int coin, int score) {
                if (bookPageView == null) {
                    return;
                }
                ToolsToast.showToastCenterWithTaskFinish(taskId, true, ReaderSettings.isNightMode(), score, coin);
            }
        });

    }
}
