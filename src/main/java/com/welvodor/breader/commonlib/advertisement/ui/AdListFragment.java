/*
 * Shows a full-screen dialog that lists ads. The user earns red packets by opening an ad and
 * staying away long enough, by installing an app, by sharing or by watching a reward video, and
 * may leave once the server total reaches a minimum. createContentView builds the views and starts
 * two loads: refreshRedPacketInfo fetches the status behind the header, dialogs and video entry,
 * and loadRedPacketAds merges cached ads into adList, which AdListAdapter draws between a header
 * row and a load-more row. A click records currentAd, currentAdPosition and startTime; on return,
 * onResume calls onReturnFromTask, which judges the elapsed time, picks taskState and submits it
 * through requestRedPacketTask. Some fields are static and shared by every instance, including
 * currentAd and the landscape overlay.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.ChapterAdCache;
import com.miraro.appdata.AdClickListener;
import com.miraro.appdata.AdExposureManager;
import com.miraro.appdata.AdExposureRecorder;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdVideoCallbackAdapter;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BaiduLongScanManager;
import com.miraro.appdata.ChargeInfoRequest;
import com.miraro.appdata.DeepLinkTracker;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.InstallTaskManager;
import com.miraro.appdata.LuckyPrizeAdHandler;
import com.miraro.appdata.LuckyPrizeTask;
import com.miraro.appdata.NativeAdInfo;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RedPacketInfoRequest;
import com.miraro.appdata.RedPacketTakeTask;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.ShareLinkRequest;
import com.miraro.appdata.VideoProxyManager;
import com.danikula.videocache.HttpProxyCacheServer;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.holder.ADListThreePicItemViewHolder;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.holder.ADListVideoItemViewHolder;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.holder.ADListZKImageViewHolder;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.holder.ADZKListItemViewHolder;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.holder.AdListItemViewHolder;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.holder.AdListLoadMoreViewHolder;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.holder.AdListLuckyPrizeHeaderViewHolder;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.bus.AdInitFinishEvent;
import com.welvodor.breader.commonlib.bus.AppInstallEvent;
import com.welvodor.breader.commonlib.bus.LuckyPrizeCloseEvent;
import com.welvodor.breader.commonlib.bus.LuckyPrizeFreeAdSuccEvent;
import com.welvodor.breader.commonlib.bus.LuckyPrizeRefreshEvent;
import com.welvodor.breader.commonlib.bus.ReadBookAdEvent;
import com.welvodor.breader.commonlib.bus.ReadBookFinishEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.external.ShareHelper;
import com.welvodor.breader.commonlib.helper.NotificationPermissionHelper;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.OnItemExposeListener;
import com.welvodor.breader.commonlib.log.RecyclerViewExposeAdapter;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.utils.MathUtils;
import com.welvodor.breader.commonlib.video.player.AdVideoPlayer;
import com.welvodor.breader.commonlib.view.dialog.BookViewCloseAdDialog;
import com.welvodor.breader.commonlib.view.dialog.LuckyPrizeShareBookDialog;
import com.welvodor.breader.commonlib.view.dialog.NotificationPermissionDialog;
import com.welvodor.breader.commonlib.view.widget.TextProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.zenlalio.android.paysdk.api.CoolpayApi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdListFragment extends DialogFragment {

    /**
     * Milliseconds that submitRedPacketComplete waits before completeTimeoutTask closes the page.
     * Only a success that reaches the end of its callback removes that close.
     */
    public static final int DEFAULT_COMPLETE_WAIT_TIME = 3000;
    /**
     * Milliseconds each transient tip (uncomplete, same ad, complete) stays visible before a
     * posted runnable hides it again.
     */
    public static final int DEFAULT_SCAN_REWARD_DIALOG_TIME = 5000;//提示显示时长
    public static final int LUCKY_PRIZE_RESULT_APP = 2;//app下载完成
    public static final int LUCKY_PRIZE_RESULT_READ_BOOK = 7;

    /**
     * The task kinds stored in taskState and passed to LuckyPrizeTask as the kind being claimed.
     * IDLE means nothing qualifies yet. DOWNLOAD and VIDEO skip the per-position completed check
     * in requestRedPacketTask. SHARE skips the minimum stay in onReturnFromTask.
     */
    private static final int STATE_DOWNLOAD = 2;
    private static int STATE_IDLE = 0;
    private static int STATE_SCAN = 1;
    private static int STATE_VIDEO = 3;
    private static int STATE_SERIES_FAIL = 5;
    /**
     * Value of currentAdPosition when no row is tracked. The per-position counters are only
     * written while the position differs from this value.
     */
    private static int NO_POSITION = -1;
    private static int STATE_TIMEOUT = 6;
    private static int STATE_SHARE = 9; //分享
    private static int STATE_BAIDU_TASK = 10;  //baidu定时扫描

    /**
     * Set in onCreateView and cleared in onDestroy. Because it is static, it describes whichever
     * instance changed it last.
     */
    public static boolean isAdListCreated;
    /**
     * Static handler on the main looper. It carries the delayed overlay post from landScapeProcess
     * and the delayed ad merge from loadRedPacketAds, and leaveLandScapeProcess clears everything
     * pending on it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * While true, every bound ad row also reports AD_LIST_INVALID_EXPOSURE. createContentView sets
     * it when a special page appends pre-exposed ads, and a dialog's onContinueReadNews(true)
     * clears it.
     */
    public static boolean isInvalidExposure;
    /**
     * Becomes true when RedPacketTakeTask succeeds and false when it fails. While true,
     * handleCompleteClick and the headers stop holding the user in ad mode.
     */
    private boolean hasCompletedRedPacket;
    /**
     * While true, the free-ad buttons call luckyPrizeCallback instead of opening the charge
     * dialog. Both red packet setters set it, and onDestroyView clears it.
     */
    private boolean pendingRedPacketDialog;
    //拼接的广告
    private List<CachedNativeAd> pendingAdList;
    /**
     * Asks for the exit-variant dialog on the first status reply, but only when showRedPacket is
     * false. The flag is cleared once that dialog is shown.
     */
    private boolean showUnCommonExitDialog;
    //横竖屏自动切换
    private static boolean landScapeProcessing = false;
    /**
     * The ad the user clicked last. It is static so that the static landscape helpers can check it
     * without an instance. onDestroy clears it, which turns those helpers into no-ops.
     */
    private static CachedNativeAd currentAd;
    /**
     * Kept so that leaveLandScapeProcess removes the same view through the same window manager
     * that showLandScapeDialog used to add it.
     */
    private static WindowManager landScapeWindow;
    private static View landScapeView;
    /**
     * Overlay title from the static config, filled in by loadDownloadTitle. When it is empty, the
     * layout's own text stays.
     */
    private static String landScapeTitle;

    /**
     * From PARAMS_IS_AD. In ad mode, handleCompleteClick keeps the page open below the minimum,
     * unless the page is special, the packets were already turned in, or none remain for the day.
     */
    private boolean isAdMode;
    /**
     * Set in onStop and cleared by onZKAdAction, so that callback only treats an action as a
     * return when the page was really left.
     */
    boolean stopped;
    //当前广告位置
    int currentAdPosition = NO_POSITION;
    /**
     * Set from outside through setPermissionShow. dismissPrizeDialog shows the notification dialog
     * only while this is true and then clears it.
     */
    private static boolean permissionShowing = false;
    private LuckyPrizeCallback luckyPrizeCallback;

    /**
     * While this fragment's dialog is showing, requestRedPacketTask does not submit.
     */
    AdDownloadFragment adDownloadFragment;
    /**
     * Marks the special variant of the page. It selects the special event names and disables the
     * completion mask, and handleCompleteClick clears it when the page closes below the minimum.
     */
    private boolean isSpecial = false;
    /**
     * 1 for a normal reward and 2 when the stay passed getLongDelayMillis. It is sent with the
     * claim and decides whether the double tip is visible.
     */
    private int tipState = 1;
    /**
     * True from the end of a reward video until its claim is resolved. While true, onResume skips
     * onReturnFromTask, because the video's own onClose submits the claim.
     */
    private boolean videoCompleted;
    /**
     * Counts returns that came too early. The second one shows the series-fail dialog, and
     * seriesFailShown then stops that dialog for the rest of this instance.
     */
    private int seriesFailCount;
    private boolean seriesFailShown;
    /**
     * Sent with most analytics events. It starts as the user range id from ConfigManager, and
     * updateRedPacketHeader replaces it from every status reply.
     */
    int coinRangeId;

    /**
     * The value "task_sign" picks the task-center ad cache and makes leaving post
     * LuckyPrizeCloseEvent. The field is nulled right after that post, so the event goes out once.
     */
    private String source;

    private boolean isChapterCoin = false;

    /**
     * Minutes and money per red packet. They keep these defaults until updateHeaderInfo derives
     * them from the rate info, and the experiment reward text in requestRedPacketTask uses them.
     */
    private int NO_AD_MINUTE_PER_PACKET = 1;
    private float MONEY_PER_PACKET = 0.01f;

    /**
     * Loaded from KEY_FIRST_BACK_FROM_AD. The first experiment return with it false waives the
     * minimum stay once and then stores true.
     */
    private boolean firstBackFromAd = false;

    /**
     * Set by AppInstallEvent and cleared on each new click. While it is true, an idle return is
     * not upgraded to a scan, so an install counts only after installTimeoutTask has switched the
     * state to DOWNLOAD.
     */
    boolean appInstalled;
    private String installPkgName;
    /**
     * Keeps requestRedPacketTask from sending overlapping claims. resetTaskState clears it in the
     * reply paths.
     */
    private boolean requestInProgress;
    /**
     * Reported by LuckyPrizeAdHandler. While a download view is showing, claims are held back.
     */
    private boolean downloadViewShowing;
    /**
     * Stops one reward video from submitting twice through onClose. It is cleared when the claim
     * succeeds or fails.
     */
    private boolean taskPending;
    private ShareHelper shareHelper;

    /**
     * Per adList index, the number of successful claims. requestRedPacketTask refuses a position
     * that already has more than one success.
     */
    private HashMap<Integer, Integer> taskSuccessCount = new HashMap<>();
    /**
     * Per adList index, set to 1 after a successful claim that was neither a download nor a video.
     * Claims of those other kinds are refused once it is set.
     */
    private HashMap<Integer, Integer> taskCompleted = new HashMap<>();

    /**
     * Backs the adapter. Adapter position p shows index p - 1, because row 0 is the header and row
     * size + 1 is the load-more footer.
     */
    private List<CachedNativeAd> adList = new ArrayList<>();
    /**
     * Sent with most events and compared with "SOURCE_FLAP_CHAPTER". onCreateView already reports
     * it, so it must be set before show.
     */
    private String openSource;
    /**
     * Asks for the red packet dialog on the first status reply. While it is true, the first ad
     * load and load-more are both skipped.
     */
    private boolean showRedPacket = false;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private AdListAdapter adapter;
    /**
     * Handler for the tip timers and the three timeout tasks. It is bound to the looper of the
     * thread that constructs the fragment.
     */
    Handler handler = new Handler();
    /**
     * Created by showPayDialog. onActivityResult passes activity results on to it.
     */
    private CoolpayApi payApi;
    /**
     * Cached after the first successful ChargeInfoRequest, so later free-ad clicks open the pay
     * dialog without another request.
     */
    private ChargeInfoMonthlyModel chargeInfo;
    /**
     * Index of the first charge item whose isDefault is 1. If no item is marked, it keeps its
     * previous value, which starts at 0.
     */
    private int defaultChargeIndex;
    /**
     * True when there is no ad info or its adUserGroup is 1. Default rows then show the advertiser
     * name; otherwise the tag is hidden and the description is centred.
     */
    private boolean showAdTag;
    /**
     * Swallows taps on list rows until setLuckyScanFinish(true) is called, either by the timer in
     * scheduleLuckyScanFinish or by showCompleteRedPacketTip.
     */
    private RecyclerItemClickListener itemClickListener;

    /**
     * RED_PACKET_PAGE_CLICK is reported for the first ad click of this instance only.
     */
    boolean hasReportedClick;

    private LayoutInflater inflater;
    private boolean videoLoading;
    /**
     * Kind of the task being judged. Clicks reset it to IDLE. The timeout, install and share paths
     * raise it, and onReturnFromTask may upgrade it to SCAN.
     */
    private int taskState = STATE_IDLE;
    private TextView scanUncompleteTip;
    private TextView scanSameTip;
    private TextView completeTip;
    private TextView completeTipDouble;
    private LinearLayout completeTipContainer;

    /**
     * Only the status-reply paths assign these dialog fields; onFreeAdSuccessEvent dismisses
     * whichever exists.
     */
    private AdListMinuteDialog minuteDialog;
    private RedPacketDialog redPacketDialog;
    private View redPacketVideoContainer;

    private LinearLayout redPacketVideoPlay;

    private ImageView redPacketVideoClose;
    /**
     * Supplies the header and failure titles from the status model and resets its lighting state
     * in onDestroyView.
     */
    private DeepLinkTracker redPacketTextHelper;
    //红包信息
    private RedPacketInfoModel redPacketInfo;
    //悬浮的item
    private View suspendItem;
    //列表头部
    private View headContainer;
    //时间戳,用来标记广告点击的时间,判断用户是否有效点击广告了
    private long startTime;
    /**
     * Mask and tip that showCompleteRedPacketTip shows when leaving becomes possible.
     * hideRedPacketMask removes them on every completion click.
     */
    private View redPacketMask;
    private TextView redPacketCompleteTip;
    private View redPacketCompleteTipContainer;

    /**
     * Chooses between two layouts and dialog sets. The experiment branch uses the minute header,
     * the bottom progress bar and reward text in minutes.
     */
    private boolean isExperiment = false;

    private View rootView;

    /**
     * Background colour read in applyBackgroundColor. applyHeaderBackground compares it with the
     * same fixed values to pick the divider colour.
     */
    private int bgColor;

    /**
     * Player of the most recently bound video row. onResume restarts it muted, onStop pauses it
     * and onDestroy releases it.
     */
    private AdVideoPlayer videoPlayer;

    /**
     * View types returned by getItemViewType. getViewType returns -1 for a row it cannot classify,
     * and onCreateViewHolder handles -1 like TYPE_DEFAULT.
     */
    private int TYPE_DEFAULT = 0;
    private int TYPE_HEADER = 1;
    private int TYPE_VIDEO = 2;
    private int TYPE_THREE_PIC = 3;
    private int TYPE_ZK_IMAGE = 4;//单图片广告
    private int TYPE_ZK_LIST = 5;//左文右图的广告
    private int TYPE_LOAD_MORE = 6;

    /**
     * The experiment's bottom bar, which setupScrollAnimation slides away while the list scrolls
     * down.
     */
    private LinearLayout bottomContent;
    private LinearLayout bottomProgress;
    private TextProgressView taskProgressView;
    private TextView taskFinishInfo;
    private LinearLayout backNotice;
    private TextView backNoticeInfo;
    private View minuteHeader;
    private ImageView backIcon;
    private FrameLayout headerFrame;
    private TextView minuteInfo;

    private LinearLayoutManager layoutManager;

    /**
     * Callbacks of the minute dialog. They behave the same as redPacketCallback below.
     */
    private AdListMinuteDialog.MinuteDialogCallback minuteCallback = new AdListMinuteDialog.MinuteDialogCallback() {
        @Override
        public void onContinueReadBook() {
            // Continuing to read simply closes the page through the usual permission check.
            dismissPrizeDialog();
            //当来自连续签到界面时候 点击不再抓取按钮，发送关闭自身的event
            if (!TextUtils.isEmpty(source) && source.equals("task_sign")) {
                EventBus.getDefault().post(new LuckyPrizeCloseEvent());
                source = null;
            }
        }

        @Override
        public void onContinueReadNews(boolean needToClear) {
            // Empties adList, stops invalid-exposure reporting, loads again from the cache and
            // jumps back to the header row.
            if (needToClear) {
                if(adList != null){
                    adList.clear();
                }
                isInvalidExposure = false;
                refreshAdList();
                recyclerView.scrollToPosition(0);
            }
        }

        @Override
        public void onFreeAdAction() {
            // The fragment itself does not handle the free-ad action; it passes it to whoever set
            // the callback.
            if (luckyPrizeCallback != null) {
                luckyPrizeCallback.onVipFreeAd();
            }
        }

    };

    /**
     * Callbacks of the non-experiment dialog, with the same behaviour as minuteCallback.
     */
    private RedPacketDialog.Callback redPacketCallback = new RedPacketDialog.Callback() {
        @Override
        public void onContinueReadBook() {
            dismissPrizeDialog();
            //当来自连续签到界面时候 点击不再抓取按钮，发送关闭自身的event
            if (!TextUtils.isEmpty(source) && source.equals("task_sign")) {
                EventBus.getDefault().post(new LuckyPrizeCloseEvent());
                source = null;
            }
        }

        @Override
        public void onFreeAdAction() {
            if (luckyPrizeCallback != null) {
                luckyPrizeCallback.onVipFreeAd();
            }
        }

        @Override
        public void onContinueReadNews(boolean needToClear) {
            // Same list reset as in minuteCallback: clear, stop invalid reporting, reload, scroll
            // to the top.
            if (needToClear) {
                if(adList != null){
                    adList.clear();
                }
                isInvalidExposure = false;
                refreshAdList();
                recyclerView.scrollToPosition(0);
            }
        }
    };

    /**
     * Posted by handleAdTaskClick for adApiType 6 rows once the minimum stay has passed. The
     * non-idle state lets the next onReturnFromTask submit. A return that reports failure removes
     * it.
     */
    Runnable stateTimeoutTask = new Runnable() {
        @Override
        public void run() {
            taskState = STATE_TIMEOUT;
        }
    };

    /**
     * Lets submitRedPacketComplete close the page even when no success arrives within
     * DEFAULT_COMPLETE_WAIT_TIME.
     */
    Runnable completeTimeoutTask = new Runnable() {
        @Override
        public void run() {
            dismissPrizeDialog();
        }
    };

    /**
     * Footer load-more. It is ignored while showRedPacket is still true.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (!showRedPacket) {
                loadRedPacketAds();
            }
        }
    };

    /**
     * Only ACTION_UP runs handleCompleteClick. Returning true there stops the dialog from
     * cancelling itself, so the back key cannot close the page below the minimum.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                handleCompleteClick();
                return true;
            }
            return false;
        }
    };
    /**
     * Posted by appInstallEvent after the minimum stay. If the user is still away by then, the
     * next return submits a download claim. Each new click cancels it.
     */
    Runnable installTimeoutTask = new Runnable() {
        @Override
        public void run() {
            //延时后仍然没有安装，按下载完成处理
            taskState = STATE_DOWNLOAD;
        }
    };
    /**
     * Serves the reward-video play and close buttons and the suspend item. Closing stores today's
     * date, and refreshRedPacketInfo then hides the video entry for the rest of the day.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.red_packet_video_play) {
                playRewardVideo();
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_VIDEO_CLICK", "open_source", openSource);
            } else if (id == R.id.red_packet_video_close) {
                PreferenceUtils.setPreferences("KEY_RED_PACKET_REWARD_VIDEO", AppCommonUtils.getCurrentDate());
                redPacketVideoContainer.setVisibility(View.GONE);
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_VIDEO_CLOSE", "open_source", openSource);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * Each flag records one direction, so that a scroll direction starts one slide animation
     * instead of one per scroll event.
     */
    private boolean bottomVisible = true;
    private boolean bottomHidden = true;

    /**
     * First child of the activity's content frame. Its window token anchors the landscape overlay.
     */
    public static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static boolean isAdListInitialied() {
        return isAdListCreated;
    }

    public static boolean isPermissionShow() {
        return permissionShowing;
    }

    /**
     * Applies only to app ads. It marks landscape processing, which makes requestRedPacketTask
     * hold back claims other than downloads, and adds the overlay 100 ms later.
     */
    public static void landScapeProcess(Activity activity) {
        if (currentAd == null) {
            return;
        }
        if (currentAd.isAppAd()) {
            landScapeProcessing = true;
            if (mainHandler != null) {
                mainHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showLandScapeDialog(activity);
                    }

                }, 100);
            }
        }

    }

    /**
     * Cancels an overlay post that has not run yet and removes the overlay if it is on screen.
     * Removal errors are reported as an event instead of being thrown.
     */
    public static void leaveLandScapeProcess(Activity activity) {
        if (currentAd == null) {
            return;
        }
        //横屏应用激活
        if (currentAd.isAppAd()) {
            if (mainHandler != null) {
                // Removes every callback and message pending on the static handler, not only the
                // overlay post.
                mainHandler.removeCallbacksAndMessages(null);
            }
            if (landScapeWindow != null && landScapeView != null && landScapeView.isShown()) {
                try {
                    landScapeWindow.removeViewImmediate(landScapeView);
                } catch (Exception e) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "LEAVE_LAND_SCAPE_EXCEPTION", "exception", e.getMessage());
                }
            }
        }

    }

    /**
     * The two flags travel as arguments so they survive re-creation. onCreateView reads them back.
     */
    public static AdListFragment newInstance(boolean isChapterCoin,boolean isAd) {
        AdListFragment fragment = new AdListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("PARAMS_CHAPTER_COIN",isChapterCoin);
        bundle.putBoolean("PARAMS_IS_AD",isAd);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Arms the once-a-day notification dialog that dismissPrizeDialog may show.
     */
    public static void setPermissionShow(boolean permissionShow) {
        permissionShowing = permissionShow;
    }

    /**
     * Loads again once ad initialisation reports it has finished, but only while nothing is listed
     * and the event is not for a cached splash.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adInitFinishEvent(AdInitFinishEvent event) {
        if (!event.isCacheSplash && adList.isEmpty()) {
            //广告加载失败重试请求广告
            refreshAdList();
        }
    }

    /**
     * Records the package and starts the install timer. The download state is reached only if the
     * user has not come back within getNoAdDelayMillis.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appInstallEvent(AppInstallEvent event) {
        appInstalled = true;
        installPkgName = event.getPkgName();
        handler.postDelayed(installTimeoutTask, getNoAdDelayMillis());
    }

    /**
     * Payment results come back through the activity result, so they are passed to payApi before
     * the default handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payApi != null) {
            payApi.onPayResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports the page exposure, reads the arguments, prepares the dialog window and builds the
     * content. requestWindowFeature must run before the dialog's content is set, and it does so
     * here because that happens after onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        HashMap<String, String> map = new HashMap<>();
        map.put("open_source", openSource);
        map.put("coin_range_id", String.valueOf(coinRangeId));
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_PAGE_EXPOSURE", map);
        MobclickAgent.onPageStart("AdListFragment");

        // Loaded each time the view is created, so the experiment waiver in onReturnFromTask is
        // used once per install.
        firstBackFromAd = PreferenceUtils.getPreferences("KEY_FIRST_BACK_FROM_AD", false);

        isAdListCreated = true;
        // Counts this display on a background thread.
        countAdListShown();
        Bundle bundle = getArguments();
        if (bundle!= null){
            isChapterCoin = bundle.getBoolean("PARAMS_CHAPTER_COIN");
            isAdMode = bundle.getBoolean("PARAMS_IS_AD");
        }
        // Evaluated per view creation from the current ad info; AdListAdapter reads it on every
        // bind.
        showAdTag = ConfigManager.getInstance().getAdInfo() == null
                || ConfigManager.getInstance().getAdInfo().adUserGroup == 1;
        this.inflater = inflater;
        getDialog().setCanceledOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status and navigation bars let the full-screen content extend behind the
            // system bars.
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return createContentView(container);
    }

    /**
     * Releases the last bound player and clears the shared currentAd, which stops the static
     * landscape helpers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isAdListCreated = false;
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        currentAd = null;
    }

    /**
     * Undoes the registration made in onStart, pauses exposure tracking for the visible rows and
     * reports the page close.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (redPacketTextHelper != null) {
            redPacketTextHelper.resetLight();
        }
        // Cleared so the free-ad buttons of a new view start out opening the charge dialog.
        pendingRedPacketDialog = false;
        AdExposureManager.getInstance().onAdPause(layoutManager);
        MobclickAgent.onPageEnd("AdListFragment");
        HashMap<String, String> map = new HashMap<>();
        map.put("open_source", openSource);
        map.put("coin_range_id", String.valueOf(coinRangeId));
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_PAGE_CLOSE", map);
    }

    /**
     * A successful free-ad purchase closes any open status dialog and then the page, allowing
     * state loss because this can arrive late.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeAdSuccessEvent(LuckyPrizeFreeAdSuccEvent event) {
        if (redPacketDialog != null) {
            redPacketDialog.dismiss();
        }
        if (minuteDialog != null) {
            minuteDialog.dismiss();
        }
        dismissAllowingStateLoss();
    }

    /**
     * A recommended book was finished. Clearing startTime stops onReturnFromTask from judging that
     * visit a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveReadBookFinishEvent(ReadBookFinishEvent event) {
        taskState = STATE_IDLE;
        startTime = 0;
    }

    /**
     * Restarts the muted video, resumes the clicked ad and reapplies the night backlight. It then
     * judges the return from an ad task, except while a finished reward video still awaits its
     * claim.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (videoPlayer != null && !videoPlayer.isPlaying()) {
            videoPlayer.start();
            videoPlayer.setVolume(0, 0);
        }

        if (currentAd != null) {
            currentAd.adResume();
        }
        applyBackLight();
        if (!videoCompleted) {
            onReturnFromTask();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(AdListFragment.this);
    }

    /**
     * Makes the dialog window fill the screen with no padding and a transparent background,
     * installs the back-key handler and registers for events. Each start repeats the sizing.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(keyListener);

        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Marks the page as left and hides the transient tips, so a tip does not reappear when the
     * page comes back.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        if (completeTipContainer != null) {
            completeTipContainer.setVisibility(View.GONE);
        }
        if (scanUncompleteTip != null) {
            scanUncompleteTip.setVisibility(View.GONE);
        }
        if (scanSameTip != null) {
            scanSameTip.setVisibility(View.GONE);
        }
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    public void setLuckyPrizeCallback(LuckyPrizeCallback luckyPrizeCallback) {
        this.luckyPrizeCallback = luckyPrizeCallback;
    }

    public void setOpenSource(String openSource) {
        this.openSource = openSource;
    }

    /**
     * Also sets pendingRedPacketDialog, so the free-ad buttons call the callback instead of
     * opening the charge dialog.
     */
    public void setShowRedPacketDialog(boolean showRedPacketDialog) {
        this.showRedPacket = showRedPacketDialog;
        this.pendingRedPacketDialog = showRedPacketDialog;
    }

    /**
     * Sets both the special flag and pendingRedPacketDialog. Set it before show, since
     * createContentView checks isSpecial when it appends pre-exposed ads.
     */
    public void setShowSpecialDialog(boolean isSpecial) {
        this.isSpecial = isSpecial;
        this.pendingRedPacketDialog = isSpecial;
    }

    public void setShowUnCommonExitDialog(boolean un) {
        this.showUnCommonExitDialog = un;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Exceptions from showing are reported instead of crashing the caller, such as a transaction
     * committed after the host has saved its state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_SHOW_EXCEPTION", "exception:", e.getMessage());
        }
    }

    /**
     * Fetches the red packet status. The reply replaces redPacketInfo, redraws the header row,
     * refreshes the long-scan manager and the matching header, and shows any pending dialog once.
     * Failures are ignored, so the header keeps its last values.
     */
    private void refreshRedPacketInfo() {
        new RedPacketInfoRequest(new RequestCallback() {
            @Override
            public void success(Object data) {
                RedPacketInfoModel model = (RedPacketInfoModel) data;
                redPacketInfo = model;
                if (adapter != null) {
                    // Row 0 is the header, whose notice text comes from redPacketInfo.
                    adapter.notifyItemChanged(0);
                }
                BaiduLongScanManager.getInstance().refreshBaiDuTask(redPacketInfo);

                if (isExperiment) {
                    updateHeaderInfo(redPacketInfo);
                } else {
                    updateRedPacketHeader(redPacketInfo);
                }

                // A requested red packet dialog wins over the exit dialog. Each is shown once,
                // because its flag is cleared afterwards.
                if (showRedPacket) {
                    if (isExperiment) {
                        minuteDialog = new AdListMinuteDialog(getActivity(), redPacketInfo, false);
                        minuteDialog.setRedPacketStatus(showRedPacket,isChapterCoin);
                        minuteDialog.setSpecialStatus(isSpecial);
                        minuteDialog.setRedPacketCallback(minuteCallback);
                        minuteDialog.show();
                    } else {
                        redPacketDialog = new RedPacketDialog(getActivity(), redPacketInfo);
                        redPacketDialog.setRedPacketStatus(showRedPacket, isChapterCoin);
                        redPacketDialog.setSpecialStatus(isSpecial);
                        redPacketDialog.setRedPacketCallback(redPacketCallback);
                        redPacketDialog.show();
                    }
                    // Cleared so that refreshes after each claim do not open the dialog again.
                    showRedPacket = false;
                } else if (showUnCommonExitDialog) {
                    if (isExperiment) {
                        minuteDialog = new AdListMinuteDialog(getActivity(), redPacketInfo, false);
                        minuteDialog.setUnCommonExitDialog(showUnCommonExitDialog);
                        minuteDialog.setSpecialStatus(isSpecial);
                        minuteDialog.setRedPacketCallback(minuteCallback);
                        minuteDialog.show();
                    } else {
                        redPacketDialog = new RedPacketDialog(getActivity(), redPacketInfo);
                        redPacketDialog.setUnCommonExitDialog(showUnCommonExitDialog);
                        redPacketDialog.setSpecialStatus(isSpecial);
                        redPacketDialog.setRedPacketCallback(redPacketCallback);
                        redPacketDialog.show();
                    }
                    showUnCommonExitDialog = false;
                }

                if (redPacketInfo != null && redPacketInfo.getConfigInfo() != null) {
                    String date = PreferenceUtils.getPreferences("KEY_RED_PACKET_REWARD_VIDEO", null);
                    String currentDate = AppCommonUtils.getCurrentDate();
                    // The entry appears when the probability roll hits and it was not closed
                    // today. With a probability of 30 it shows on about 30 of 100 page opens.
                    if (isProbabilityHit(redPacketInfo.getConfigInfo().getVideoProbability()) && !currentDate.equals(date)) {
                        redPacketVideoContainer.setVisibility(View.VISIBLE);
                    } else {
                        redPacketVideoContainer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fail(String errMsg) {

            }
        });

    }

    /**
     * Resets the state of the current task.
     */
    private void resetTaskState() {
        // The reply paths of LuckyPrizeTask call this. Clearing requestInProgress is what lets the
        // next claim through.
        requestInProgress = false;
        videoCompleted = false;
        taskState = STATE_IDLE;
        startTime = 0;
        tipState = 1;
        // Also resets the handler's stored result, so the next task starts from a clean slate.
        LuckyPrizeAdHandler.getInstance().resetLuckyPrizeResult();
    }

    /**
     * bottom animation when user scroll the list
     */
    private void setupScrollAnimation() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward scroll (dy > 0) slides the bar down by its own height. Any other
                // move, dy 0 included, slides it back to 0. Both animations start from the current
                // translation.
                if (dy > 0) {
                    bottomHidden = true;
                    if (bottomVisible) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomContent,
                                View.TRANSLATION_Y, bottomContent.getTranslationY(), bottomContent.getHeight());
                        animator.setDuration(400).start();
                        bottomVisible = false;
                    }
                } else {
                    bottomVisible = true;
                    if (bottomHidden) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomContent,
                                View.TRANSLATION_Y, bottomContent.getTranslationY(), 0);
                        animator.setDuration(400).start();
                        bottomHidden = false;
                    }
                }
            }
        });
    }

    /**
     * Asks the server to turn in the collected red packets. The close is posted before the
     * request, and only a success that reaches the end removes it. A failure, a null model or a
     * missing activity leave it in place, so the page still closes 3 s later.
     */
    private void submitRedPacketComplete() {
        handler.postDelayed(completeTimeoutTask, DEFAULT_COMPLETE_WAIT_TIME);
        new RedPacketTakeTask(new RequestCallback() {
            @Override
            public void success(Object data) {
                hasCompletedRedPacket = true;
                RedPacketInfoModel model = (RedPacketInfoModel) data;
                if (model == null) {
                    return;
                }
                // Sticky, so a subscriber that registers later still receives the refresh.
                EventBus.getDefault().postSticky(new LuckyPrizeRefreshEvent());

                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // Reloads the status so the header shows the new totals behind the result dialog.
                refreshRedPacketInfo();
                if (isExperiment) {
                    backNotice.setVisibility(View.GONE);
                    AdListMinuteDialog minuteDialog = new AdListMinuteDialog(activity, model, false);
                    minuteDialog.setRedPacketCallback(minuteCallback);
                    minuteDialog.show();
                } else {
                    RedPacketDialog dialog = new RedPacketDialog(activity, model);
                    dialog.setRedPacketCallback(redPacketCallback);
                    dialog.show();
                }
                if (isExperiment) {
                    long time = PreferenceUtils.getPreferences("KEY_REGISTRATION_DATE", 0L);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("registration_date", AppCommonUtils.getDate(time));
                    map.put("open_source", openSource);
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXPERIMENT_COMPLETE_RED_PACKET_SUCC", map);
                }
                EventReporter.onEvent(AppContextHolder.globalContext, "COMPLETE_RED_PACKET_SUCC", "open_source", openSource);
                handler.removeCallbacks(completeTimeoutTask);
            }

            @Override
            public void fail(String errMsg) {
                hasCompletedRedPacket = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("complete_err_code", errMsg);
                map.put("open_source", openSource);
                EventReporter.onEvent(AppContextHolder.globalContext, "COMPLETE_RED_PACKET_FAIL", map);
            }
        });
    }

    /**
     * Non-experiment tip shown when leaving is refused.
     */
    private void showRedPacketTipDialog() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        RedPacketTipDialog dialog = new RedPacketTipDialog(activity, redPacketInfo);
        dialog.show();
    }

    /**
     * Shows the "already done" tip for DEFAULT_SCAN_REWARD_DIALOG_TIME. The hide runnable checks
     * for null in case the view is gone.
     */
    private void showScanSameTip() {
        if (scanSameTip == null) {
            return;
        }
        if (scanSameTip.getVisibility() == View.GONE) {
            scanSameTip.setVisibility(View.VISIBLE);
        }

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (scanSameTip == null) {
                    return;
                }
                scanSameTip.setVisibility(View.GONE);
            }

        }, DEFAULT_SCAN_REWARD_DIALOG_TIME);
    }

    /**
     * Shows the too-early tip for 5 s. It prefers the helper's failure title for the current
     * status and keeps the layout text when that title is empty.
     */
    private void showScanUncompleteTip() {
        if (scanUncompleteTip == null) {
            return;
        }

        if (redPacketTextHelper != null) {
            String desc = redPacketTextHelper.getFailTitle(redPacketInfo);
            if (!TextUtils.isEmpty(desc)) {
                scanUncompleteTip.setText(desc);
            }
        }

        if (scanUncompleteTip.getVisibility() == View.GONE) {
            scanUncompleteTip.setVisibility(View.VISIBLE);
        }

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (scanUncompleteTip == null) {
                    return;
                }
                scanUncompleteTip.setVisibility(View.GONE);
            }

        }, DEFAULT_SCAN_REWARD_DIALOG_TIME);
    }

    /**
     * Experiment tip shown when leaving is refused.
     */
    private void showUnbackTipDialog() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        AdListUnbackTipDialog dialog = new AdListUnbackTipDialog(activity, redPacketInfo);
        dialog.show();
    }

    /**
     * tipState 2 also shows the double line. The container then stays visible for 5 s.
     */
    private void showCompleteTip() {
        if (tipState == 1) {
            if (completeTipDouble != null) {
                completeTipDouble.setVisibility(View.GONE);
            }
        } else if (tipState == 2) {
            if (completeTipDouble != null) {
                completeTipDouble.setVisibility(View.VISIBLE);
            }
        }

        if (completeTipContainer.getVisibility() == View.GONE) {
            completeTipContainer.setVisibility(View.VISIBLE);
        }

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (completeTipContainer == null) {
                    return;
                }
                completeTipContainer.setVisibility(View.GONE);
            }

        }, DEFAULT_SCAN_REWARD_DIALOG_TIME);
    }

    /**
     * Opens the pay dialog from the cached charge info, or fetches that info first. Nothing
     * happens while the activity is finishing or destroyed, and a fetch failure only shows a
     * toast.
     */
    private void loadChargeDialog() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (chargeInfo != null) {
            showPayDialog(activity);
        } else {
            new ChargeInfoRequest(activity, true, new RequestCallback() {
                @Override
                public void success(Object data) {
                    chargeInfo = (ChargeInfoMonthlyModel) data;
                    if (chargeInfo == null) {
                        return;
                    } else {
                        // The first item with isDefault 1 wins. For flags [0, 1, 1], index 1 is
                        // selected.
                        for (int i = 0; i < chargeInfo.chargeInfoList.size(); i++) {
                            if (chargeInfo.chargeInfoList.get(i).isDefault == 1) {
                               // 选中默认充值项
                                defaultChargeIndex = i;
                                break;
                            }
                        }
                    }
                    showPayDialog(activity);
                }

                @Override
                public void fail(String errMsg) {
                    AppCommonUtils.showToast(errMsg, false);
                }
            });
        }
    }

    /**
     * Submits a claim for the current taskState without turning the packets in afterwards.
     */
    private void checkTaskCompletion() {
        requestRedPacketTask(false);
    }

    /**
     * Every close path runs through here: the back key, the header close button and the experiment
     * back icon. Nothing happens until the status has been loaded at least once.
     */
    private void handleCompleteClick() {
        if (redPacketInfo == null) {
            return;
        }

        int totalRedPacket = redPacketInfo.getTotalRedPacket();
        RedPacketInfoModel.RedPacketRate rate = redPacketInfo.getRateInfo();
        RedPacketInfoModel.DayInfo dayInfo = redPacketInfo.getDayInfo();
        RedPacketInfoModel.RemainInfo remainInfo = redPacketInfo.getRemainInfo();
        if (dayInfo == null || rate == null) {
            return;
        }
        // A missing remain info counts as none left for the day, and in that case the user may
        // always leave.
        int dayRedPacket = remainInfo == null ? 0 : remainInfo.getRemainRedPacketInDay();
        int minRedPacket = rate.getRedPacketMin();
        // For example, a total of 3 with a minimum of 5 gives canRate false. In ad mode, with
        // packets left for the day, the tip dialog appears and the page stays open.
        boolean canRate = totalRedPacket >= minRedPacket;
        hideRedPacketMask();
        if (canRate) {
            // With a minimum of 0 there is nothing to turn in, so the page closes at once.
            // Otherwise the packets are turned in first and the 3 s timer closes the page.
            if (minRedPacket == 0) {
                dismissPrizeDialog();
            } else {
                submitRedPacketComplete();
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("coin_range_id", String.valueOf(coinRangeId));
            map.put("open_source", openSource);
            if (isSpecial) {
                EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_HEADER_COMPLETE_BTN_CLICK", map);
            } else {
                EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_HEADER_COMPLETE_BTN_CLICK", map);
            }
        } else {
            // The user is held only in ad mode, on a non-special page, before any turn-in, and
            // while packets remain for the day.
            if (isAdMode && !isSpecial && !hasCompletedRedPacket && dayRedPacket != 0) {
                if (isExperiment) {
                    showUnbackTipDialog();
                } else {
                    showRedPacketTipDialog();
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("coin_range_id", String.valueOf(coinRangeId));
                map.put("open_source", openSource);
                if (isSpecial) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_HEADER_UMCOMPLETE_BTN_CLICK", map);
                } else {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_HEADER_UMCOMPLETE_BTN_CLICK", map);
                }
            } else {
                // Leaving below the minimum resets the turn-in and special flags before closing.
                hasCompletedRedPacket = false;
                isSpecial = false;
                dismissPrizeDialog();
                //当来自连续签到界面时候 点击不再抓取按钮，发送关闭自身的event
                if (!TextUtils.isEmpty(source) && source.equals("task_sign")) {
                    EventBus.getDefault().post(new LuckyPrizeCloseEvent());
                    source = null;
                }
            }
        }
    }

    /**
     * Hides the completion mask and tip if they are showing. It does nothing until all three views
     * exist.
     */
    private void hideRedPacketMask() {
        if (redPacketMask == null || redPacketCompleteTip == null || redPacketCompleteTipContainer == null) {
            return;
        }

        if (redPacketMask.getVisibility() == View.VISIBLE) {
            redPacketMask.setVisibility(View.GONE);
        }

        if (redPacketCompleteTipContainer.getVisibility() == View.VISIBLE) {
            redPacketCompleteTipContainer.setVisibility(View.GONE);
        }
    }

    /**
     * In night theme, applies a low backlight level to the activity. Errors are printed and
     * otherwise ignored.
     */
    private void applyBackLight() {
        try {
            Activity activity = getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            if (PreferenceUtils.getPreferences("SettingThemeNight", false)) {
                AppCommonUtils.setBackLight(activity, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After ConfigManager's getLuckyTimeDown delay, list taps stop being swallowed by
     * itemClickListener.
     */
    private void scheduleLuckyScanFinish() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (itemClickListener != null) {
                    itemClickListener.setLuckyScanFinish(true);
                }
            }
        }, ConfigManager.getInstance().getLuckyTimeDown());

    }

    /**
     * 应用背景颜色
     */
    private void applyBackgroundColor() {
        // A stored 0 means no colour was saved and is replaced by the default value. The default
        // shows the background image, other values fill the list, refresh layout, suspend item and
        // progress bar. The one excluded value leaves those backgrounds untouched and only sets
        // the suspend item to the default.
        bgColor = PreferenceUtils.getPreferences("KeyBgColor1", 0);
        if (bgColor != -16053492) {
            if (bgColor == 0) {
                bgColor = -792893;
            }
            //在白天模式下面显示图片
            if (bgColor == -792893) {
                recyclerView.setBackgroundResource(R.mipmap.reader_bg_one);
            } else {
                recyclerView.setBackgroundColor(bgColor);
            }
            refreshLayout.setBackgroundColor(bgColor);
            suspendItem.setBackgroundColor(bgColor);
            bottomProgress.setBackgroundColor(bgColor);
        } else {
            suspendItem.setBackgroundColor(-792893);
        }
    }

    /**
     * An install task that has already succeeded is submitted before the list loads.
     */
    private void refreshAdList() {
        checkDownloadTaskSucc();
        loadRedPacketAds();
    }

    /**
     * Appends the pre-exposed ads from the cache and scrolls to the last one. The list returned by
     * the cache is cleared afterwards.
     */
    private void appendInvalidAds() {
        int startPosition = adList.size();
        List<CachedNativeAd> ads = ChapterAdCache.getInstance().getRedPacketInvalidNativeAd();
        if (ads != null && !ads.isEmpty()) {
            adList.addAll(ads);
            // The + 1 skips the header row. With 4 ads listed and 3 appended, rows 5 to 7 are
            // inserted and the list scrolls to row 7, the last new ad.
            adapter.notifyItemRangeInserted(startPosition + 1, ads.size());
            recyclerView.smoothScrollToPosition(startPosition + ads.size());
            ads.clear();
        }
        // Ends the footer's loading state even when nothing was appended.
        refreshLayout.finishLoadMore(100);
    }


    /**
     * 通知权限未开启时每天最多提示一次，然后关闭窗口
     */
    private void dismissPrizeDialog() {
        // The notification dialog needs a live activity, the permission still off, no showing
        // today and the permissionShowing flag. Its date is stored so the next close the same day
        // skips it.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!NotificationPermissionHelper.isPermissionOpened(activity)) {
                String dateTime = PreferenceUtils.getPreferences("KEY_PERMISSION_DIALOG", null);
                String date = AppCommonUtils.getCurrentDate();
                if (!date.equals(dateTime) && permissionShowing) {
                    NotificationPermissionDialog notificationPermissionDialog = new NotificationPermissionDialog(activity);
                    notificationPermissionDialog.show();
                    permissionShowing = false;
                    PreferenceUtils.setPreferences("KEY_PERMISSION_DIALOG", AppCommonUtils.getCurrentDate());
                }
            }
        }
        // Resets the static config's screen index, then closes the dialog, allowing state loss.
        AppStaticConfigManager.getInstance().resetCurrentScreenindex();

        dismissAllowingStateLoss();
    }

    /**
     * 播放激励视频
     */
    private void playRewardVideo() {
        // Does nothing while a video is loading or without a usable position item. videoLoading is
        // cleared by every callback and, as a fallback, 5 s after the request.
        if (videoLoading) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        final AdConfigModel.AdPosItem posItem = AdConfigManager
                .getAvailableAdPosItemAndSupplement(43);
        if (posItem == null) {
            return;
        }

        AdVideoCallbackAdapter callback = new AdVideoCallbackAdapter() {

            // True only after playback completes. Closing a video that was not finished earns
            // nothing.
            private boolean completed;

            @Override
            public void onFailed(@NonNull int errCode, @NonNull String errMsg, @Nullable AdConfigModel.AdPosItem supplementItem) {
                videoLoading = false;
                AppCommonUtils.showToast("你已经看了很多视频，请稍后再试", true);
            }

            @Override
            public void onShow() {
                super.onShow();
                videoLoading = false;
            }

            @Override
            public void onPlayCompletion() {
                videoLoading = false;
                completed = true;
                // videoCompleted makes onResume skip onReturnFromTask, because onClose handles the
                // return from the video. The end of the reward request clears it.
                videoCompleted = true;
            }

            @Override
            public void onClose() {
                super.onClose();
                videoLoading = false;
                if (!completed) {
                    return;
                }

                // taskPending keeps a second close from submitting the same video again.
                if (!taskPending) {
                    taskPending = true;
                    taskState = STATE_VIDEO;
                    checkTaskCompletion();
                    // When the claim did not start, for example because another was in progress,
                    // videoCompleted is cleared so onResume judges returns again.
                    if (!requestInProgress) {
                        videoCompleted = false;
                    }
                }
            }
        };

        AdManager.getInstance().attachVideoAd(getActivity(), posItem, callback);
        videoLoading = true;
        // Fallback so a video that never calls back does not block the button for good.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                videoLoading = false;
            }
        }, 5000);
    }

    /**
     * Checks, after the user returns from an ad task, whether enough time has passed for the task to count,
     * and submits it or reports the failure.
     */
    final void onReturnFromTask() {
        if (getActivity() == null) {
            return;
        }
        // startTime 0 means no click is being tracked, for example after a claim or a failed
        // return.
        if (startTime == 0) {
            return;
        }

        // Experiment users get the first return counted with no waiting, and the waiver is stored
        // so it happens once.
        int noAdDelay = getNoAdDelayMillis();
        //实验组第一次从广告返回时不需要等待
        if (isExperiment && !firstBackFromAd) {
            firstBackFromAd = true;
            PreferenceUtils.setPreferences("KEY_FIRST_BACK_FROM_AD", true);
            EventReporter.onEvent(AppContextHolder.globalContext, "EXPERIMENT_RED_PACKET_COMPLETE_GUIDE");
            noAdDelay = 0;
        }

        //任务没有完成的情况，不符合条件
        if (System.currentTimeMillis() - startTime < noAdDelay && taskState != STATE_SHARE) {
            showScanUncompleteTip();
            taskState = STATE_IDLE;
            startTime = 0;
            seriesFailCount += 1;
            if (seriesFailCount >= 2) {
                if (!seriesFailShown) {
                    showSeriesFailDialog();
                    seriesFailCount = 0;
                }
            }
            return;
        }

        //达到了长时间停留的时长，显示双倍提示
        long limit = System.currentTimeMillis() - startTime;
        // Stays at or above getLongDelayMillis earn the double tip, but video and share claims
        // always use the single tip. With a long delay of 60 s, a 90 s scan gives tipState 2.
        if (limit < getLongDelayMillis() || taskState == STATE_VIDEO || taskState == STATE_SHARE) {
            tipState = 1;
            if (completeTipDouble != null) {
                completeTipDouble.setVisibility(View.GONE);
            }
        } else {
            tipState = 2;
            if (completeTipDouble != null) {
                completeTipDouble.setVisibility(View.VISIBLE);
            }
        }

        // An idle click that passed the minimum stay becomes a scan claim, unless an install is
        // pending. An install waits for installTimeoutTask to set DOWNLOAD instead.
        if (taskState == STATE_IDLE && limit > noAdDelay && !appInstalled) {
            taskState = STATE_SCAN;
        }

        // Any non-idle state is submitted, including the timeout, share and download states.
        if (taskState != STATE_IDLE) {
            //提交网络请求
            checkTaskCompletion();
            HashMap<String, String> map = new HashMap<>();
            map.put("coin_range_id", String.valueOf(coinRangeId));
            map.put("open_source", openSource);
            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_COMPLETE_SUCC", map);
            if (taskState == STATE_SCAN) {
                HashMap<String, String> value = new HashMap<>();
                value.put("open_source", openSource);
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_SCAN_COMPLETE_SUCC", value);
            } else if (taskState == STATE_DOWNLOAD) {
                // Download claims also clear the install task manager, so refreshAdList does not
                // submit the same install again.
                InstallTaskManager.getInstance().clearInstallTask();
                HashMap<String, String> value = new HashMap<>();
                value.put("open_source", openSource);
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_DOWNLOAD_COMPLETE_SUCC", value);
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("coin_range_id", String.valueOf(coinRangeId));
            map.put("open_source", openSource);
            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_COMPLETE_FAIL", map);
            // A return that earns nothing cancels the pending timeout, so a later return cannot
            // submit it.
            handler.removeCallbacks(stateTimeoutTask);
        }
    }

    /**
     * 申请广告
     */
    private void loadRedPacketAds() {
        // The experiment's first load lists only the guide ads and records that they were shown.
        // Every other load waits 500 ms and then merges whatever the cache holds.
        boolean isClickGuide = PreferenceUtils.getPreferences("KEY_LUCKY_PRIZE_GUIDE_AD", false);
        if (isExperiment && !isClickGuide) {
            //实验组第一次拼接引导广告
            pendingAdList = ChapterAdCache.getInstance().getLuckyPrizeGuideAd();
            if (pendingAdList != null && !pendingAdList.isEmpty()) {
                adList.addAll(pendingAdList);
                AdExposureManager.getInstance().injectAdList(adList);
                adapter.notifyDataSetChanged();
                pendingAdList.clear();
            }
            refreshLayout.finishLoadMore(100);
            PreferenceUtils.setPreferences("KEY_LUCKY_PRIZE_GUIDE_AD", true);

        } else {
            int startPosition = adList.size();
            // A merge that was interrupted keeps its pending ads. Only an empty list picks the
            // source-specific cache again.
            if (pendingAdList == null || pendingAdList.size() == 0) {
                if (!TextUtils.isEmpty(source) && source.equals("task_sign")) {
                    pendingAdList = ChapterAdCache.getInstance().getTaskCenterRedPacketNativeAd();
                } else {
                    pendingAdList = ChapterAdCache.getInstance().getRedPacketNativeAd();
                }
            }
            //延时后把已请求到的广告加入列表
            mainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pendingAdList == null) {
                                                pendingAdList = new ArrayList<>();
                                            }
                                            List<CachedNativeAd> adItemList = ChapterAdCache.getInstance().getAlreadyRedPacketNativeAd();
                                            if (adItemList.size() > 0) {
                                                pendingAdList.clear();
                                                pendingAdList.addAll(adItemList);
                                            }
                                            if (pendingAdList != null && !pendingAdList.isEmpty()) {
                                                adList.addAll(pendingAdList);
                                                AdExposureManager.getInstance().injectAdList(adList);
                                                // The inserted range starts after the header. Going
                                                // from 4 to 7 ads, the start is 7 - 3 + 1 = 5 and
                                                // the count is 3.
                                                adapter.notifyItemRangeInserted(adList.size() - pendingAdList.size() + 1, pendingAdList.size());
                                                pendingAdList.clear();
                                            }
                                            refreshLayout.finishLoadMore(100);
                                            if (pendingAdList.size() == 0) {
                                                EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_GET_LIST_FAIL");
                                            }
                                        }
                                    }
                    , 500);


        }

    }

    /**
     * Shown only while fewer than 3 scan or download claims have succeeded, as counted in
     * KEY_RED_PACKET_FINISH_COUNT. Taking its reward submits a series-fail claim that also turns
     * in the packets.
     */
    private void showSeriesFailDialog() {
        int count = PreferenceUtils.getPreferences("KEY_RED_PACKET_FINISH_COUNT", 0);
        if (count >= 3) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        seriesFailShown = true;
        if (isExperiment) {
            AdListSeriesFailDialog dialog = new AdListSeriesFailDialog(activity, redPacketInfo);
            dialog.setSeriesFailCallback(new AdListSeriesFailDialog.SeriesFailCallback() {

                @Override
                public void onTakeSeriesFailRedPacket() {
                    taskState = STATE_SERIES_FAIL;
                    requestRedPacketTask(true);
                }
            });
            dialog.show();
        } else {
            SeriesFailRedPacketDialog dialog = new SeriesFailRedPacketDialog(activity, redPacketInfo);
            dialog.setSeriesFailCallback(new SeriesFailRedPacketDialog.SeriesFailCallback() {
                @Override
                public void onTakeSeriesFailRedPacket() {
                    taskState = STATE_SERIES_FAIL;
                    requestRedPacketTask(true);
                }
            });
            dialog.show();
        }
    }

    /**
     * 已有安装任务成功时，按下载任务提交
     */
    private void checkDownloadTaskSucc() {
        // Reuses the claim path with the download kind when the install manager reports a finished
        // task.
        if (InstallTaskManager.getInstance().isHaveTaskSucc()) {
            taskState = STATE_DOWNLOAD;
            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_DOWNLOAD_COMPLETE_SUCC");
            checkTaskCompletion();
        }
    }

    /**
     * 任务需要停留的最短时长
     *
     * @return 毫秒
     */
    private int getNoAdDelayMillis() {
        // Minimum stay in milliseconds. The server value is given in seconds, so 15 becomes 15000.
        // A missing status, missing limit or non-positive value falls back to 8000.
        if (redPacketInfo == null) {
            return 8000;
        }
        RedPacketInfoModel.RedPacketLimit limit = redPacketInfo.getRedPacketLimitInfo();
        if (limit == null) {
            return 8000;
        }

        int delay = limit.getDelayTime();
        if (delay <= 0) {
            return 8000;
        }
        return delay * 1000;
    }

    /**
     * Reads the overlay title from the static config, if the config and its message resources
     * exist.
     */
    private void loadDownloadTitle() {
        AppStaticConfigInfo staticConfig = AppStaticConfigManager.getInstance().getAppStaticConfig();
        if (staticConfig != null) {
            AppStaticConfigInfo.MessageResInfo messageRes = staticConfig.getMessageRes();
            if (messageRes != null) {
                landScapeTitle = messageRes.getRedPacketPrizeDownloadTitle();
            }
        }
    }

    /**
     * 长时间停留的时长，达到后显示双倍提示
     *
     * @return 毫秒
     */
    private int getLongDelayMillis() {
        // Same source as the minimum stay but for the long stay. The fallback of 360,000,000 ms,
        // that is 100 hours, keeps the double tip off unless the server sends a positive value.
        if (redPacketInfo == null) {
            return 360000000;
        }
        RedPacketInfoModel.RedPacketLimit limit = redPacketInfo.getRedPacketLimitInfo();
        if (limit == null) {
            return 360000000;
        }

        int delay = limit.getLongDelayTime();
        if (delay <= 0) {
            return 360000000;
        }
        return delay * 1000;
    }

    /**
     * Divider colour picked from bgColor in three groups: unlisted colours, one listed value, and
     * the two remaining listed values.
     */
    private void applyHeaderBackground(View view) {
        if (bgColor != -16053492 && bgColor != -792893 && bgColor != -526345) {
            view.setBackgroundColor(Color.parseColor("#99FFFFFF"));
        } else if (bgColor == -526345) {
            view.setBackgroundColor(Color.parseColor("#dcd9d6"));
        } else {
            view.setBackgroundColor(Color.parseColor("#d3c5a4"));
        }
    }

    /**
     * Sets the activity to fullscreen, inflates the overlay and adds it at the top as a panel on
     * the activity window. Because it is not focusable and not touch-modal, touches outside it
     * still reach the activity below. Its close button finishes the activity.
     */
    private static void showLandScapeDialog(final Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View rootView = getRootView(activity);
        landScapeView = LayoutInflater.from(activity).inflate(R.layout.bk_dialog_leave_landscape_layout, null);
        View close = landScapeView.findViewById(R.id.ad_download_fragment_close);
        TextView title = landScapeView.findViewById(R.id.ad_landscape_title);
        if (!TextUtils.isEmpty(landScapeTitle)) {
            title.setText(landScapeTitle);
        }
        landScapeWindow = (WindowManager) AppContextHolder.globalContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // A panel window needs the token of the window it belongs to, which is taken from the
        // content view.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.token = rootView.getWindowToken();
        try {
            // A failed add is only printed. landScapeView is still stored, but
            // leaveLandScapeProcess removes it only when it is shown.
            landScapeWindow.addView(landScapeView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Also stops the list from swallowing taps. The mask is shown at most twice per install,
     * counted in KEY_COMPLETE_RED_PACKET_COUNT, and never on special pages.
     */
    private void showCompleteRedPacketTip(boolean canShow, int minRedPacket) {
        if (redPacketMask == null || redPacketCompleteTip == null || redPacketCompleteTipContainer == null) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.setLuckyScanFinish(true);
        }

        int completeCount = PreferenceUtils.getPreferences("KEY_COMPLETE_RED_PACKET_COUNT", 0);
        if (completeCount >= 2) {
            return;
        }
        PreferenceUtils.setPreferences("KEY_COMPLETE_RED_PACKET_COUNT", completeCount + 1);

        if (isSpecial) {
            redPacketMask.setVisibility(View.GONE);
            redPacketCompleteTipContainer.setVisibility(View.GONE);
        } else {
            if (canShow) {
                redPacketMask.setVisibility(View.VISIBLE);
                redPacketCompleteTipContainer.setVisibility(View.VISIBLE);
                redPacketCompleteTip.setText("我的红包≥" + minRedPacket + ",");

                // The listener makes the mask clickable, so taps on it do not reach the list
                // underneath.
                redPacketMask.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                redPacketMask.setVisibility(View.GONE);
                redPacketCompleteTipContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the experiment header from the status: minutes earned against the minimum, the back
     * notice in ad mode, and this hour's progress. It also wires the back icon to
     * handleCompleteClick.
     */
    private void updateHeaderInfo(RedPacketInfoModel model) {
        if (redPacketInfo == null) {
            return;
        }
        RedPacketInfoModel.RedPacketRate rate = model.getRateInfo();
        if (rate != null) {
            int total = model.getTotalRedPacket();
            int miniMinute = rate.getNoAdMinute();
            int count = rate.getRedPacketCount();
            int minRedPacket = rate.getRedPacketMin();
            float money = rate.getMoney();
            if (count != 0) {
                // Integer division with a floor of 1. noAdMinute 10 and count 4 give 2 minutes per
                // packet; 3 and 5 give 0, which is raised to 1. A non-positive money share falls
                // back to 0.01.
                NO_AD_MINUTE_PER_PACKET = miniMinute / count;
                MONEY_PER_PACKET = money / count;
                if (NO_AD_MINUTE_PER_PACKET < 1) {
                    NO_AD_MINUTE_PER_PACKET = 1;
                }
                if (MONEY_PER_PACKET <= 0) {
                    MONEY_PER_PACKET = 0.01f;
                }
                // With a total of 3, a minimum of 5 and 2 minutes per packet, this shows
                // "6分钟/10分钟", and the back notice says 4 more minutes are needed.
                minuteInfo.setText(total * NO_AD_MINUTE_PER_PACKET + "分钟/" + minRedPacket * NO_AD_MINUTE_PER_PACKET + "分钟");
                if (isAdMode && !hasCompletedRedPacket) {
                    backNotice.setVisibility(View.VISIBLE);
                    if (total * NO_AD_MINUTE_PER_PACKET < NO_AD_MINUTE_PER_PACKET * minRedPacket) {
                        backNoticeInfo.setText("还差" + (((NO_AD_MINUTE_PER_PACKET * minRedPacket) - (total * NO_AD_MINUTE_PER_PACKET))) + "分钟即可返回");
                    } else {
                        backNoticeInfo.setText("您已满" + NO_AD_MINUTE_PER_PACKET * minRedPacket + "分钟点击返回退出");
                    }
                }
            }
        }

        if (model.getRedPacketLimitInfo() != null && model.getRemainInfo() != null) {
            RedPacketInfoModel.RedPacketLimit limit = model.getRedPacketLimitInfo();
            RedPacketInfoModel.RemainInfo remainInfo = model.getRemainInfo();
            //本小时免广告时长
            int hourMinute = limit.getNoAdMinuteLimitInHour();
            //本小时剩余时间
            int remainMinutes = remainInfo.getRemainNoAdMinuteInHour();
            // A limit of 0 or nothing left counts as done and fills the bar. This also keeps the
            // division below from dividing by zero.
            if (remainMinutes <= 0 || hourMinute == 0) {
                taskFinishInfo.setText("本小时免广告时间" + hourMinute + "分钟，还剩0分钟，已完成！");
                taskProgressView.setText("本小时免广告分钟数已完成");
                taskProgressView.setCurPercentage(1.f);
            } else {
                taskFinishInfo.setText("本小时免广告时间" + hourMinute + "分钟，还剩" + remainMinutes + "分钟，加油！");
                taskProgressView.setText("本小时剩余" + remainMinutes + "分钟");
                // Fraction used this hour. With a limit of 30 minutes and 12 left, the bar shows
                // (30 - 12) / 30 = 0.6.
                taskProgressView.setCurPercentage(((float) (hourMinute - remainMinutes)) / hourMinute);
            }
        }

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                handleCompleteClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Fills the non-experiment header with the title, the red packets left this hour and the
     * total. It then picks the close button image and wires that button to handleCompleteClick.
     */
    private void updateRedPacketHeader(RedPacketInfoModel model) {
        if (model == null) {
            return;
        }

        if (redPacketInfo == null) {
            return;
        }

        if (redPacketTextHelper != null) {
            String text = redPacketTextHelper.getHeadTitle(redPacketInfo);
            if (!TextUtils.isEmpty(text)) {
                TextView descView = headContainer.findViewById(R.id.lucky_prize_header_title_desc);
                descView.setText(text);
            }
        }

        int totalRedPacket = redPacketInfo.getTotalRedPacket();
        RedPacketInfoModel.RemainInfo remainInfo = redPacketInfo.getRemainInfo();
        if (remainInfo != null) {
            int count = remainInfo.getRemainRedPacketInHour();
            TextView leftCount = headContainer.findViewById(R.id.lucky_prize_left_red_packet_count);
            leftCount.setText(String.valueOf(count));
        }
        TextView countView = headContainer.findViewById(R.id.lucky_prize_account_red_packet_count);
        countView.setText(String.valueOf(totalRedPacket));
        RedPacketInfoModel.RedPacketRate rate = redPacketInfo.getRateInfo();
        RedPacketInfoModel.DayInfo dayInfo = redPacketInfo.getDayInfo();
        // The range id for analytics is refreshed from every status reply.
        coinRangeId = redPacketInfo.getRedPacketLimitInfo().getCoinRangeId();
        if (dayInfo == null || rate == null) {
            return;
        }

        int minRedPacket = rate.getRedPacketMin();
        // The close button looks active once the total reaches the minimum, and also whenever the
        // user is not being held, meaning outside ad mode or after a turn-in.
        boolean canRate = totalRedPacket >= minRedPacket;
        TextView closeBtn = headContainer.findViewById(R.id.lucky_close);

        if (canRate) {
            closeBtn.setBackgroundResource(R.mipmap.red_packet_dialog_close_select);
            if (!isSpecial) {
                HashMap<String, String> map = new HashMap<>();
                map.put("coin_range_id", String.valueOf(coinRangeId));
                map.put("open_source", openSource);
                EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_CAN_RATE_BUTTON_EXPOSURE", map);
            }
        } else {
            if (isAdMode && !hasCompletedRedPacket) {
                closeBtn.setBackgroundResource(R.mipmap.red_packet_dialog_close_unselect);
                EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_CAN_NOT_RATE_BUTTON_EXPOSURE");
            } else {
                closeBtn.setBackgroundResource(R.mipmap.red_packet_dialog_close_select);
            }
        }

        if (canRate) {
            showCompleteRedPacketTip(canRate, minRedPacket);
        }
        // The button stays clickable in both looks; handleCompleteClick decides what a click does.
        closeBtn.setClickable(true);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                handleCompleteClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Creates a fresh payment API for this activity and hands it, with the charge info and default
     * index, to the close-ad dialog. A successful payment closes the page.
     */
    private void showPayDialog(Activity activity) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        payApi = CoolpayApi.createCoolpayApi(activity, "YOUR_COOLPAY_APP_ID");
        new BookViewCloseAdDialog(activity, payApi, chargeInfo, defaultChargeIndex, new BookViewCloseAdDialog.Callback() {

            @Override
            public void paySuccess() {
                AppCommonUtils.showToast("会员充值成功", false);
                dismissAllowingStateLoss();
            }


            @Override
            public void dialogDismiss(String source) {
            }
        });
    }

    /**
     * Each stage of the share dialog (opening it, pressing share, closing it) records a click with
     * its own share_click_position. Only the share button goes on to shareAdBook.
     */
    private void showShareBookDialog(NativeAdInfo ad) {
        ad.addStatisticsParams("share_click_position", "share_large_picture_" + ad.adPosItem.adCodeId);
        addShareParams(ad);
        ad.clickZKAd(ad.adPosItem.adPosLocal);
        new LuckyPrizeShareBookDialog(getActivity(), ad, isExperiment, new LuckyPrizeShareBookDialog.OnBookShareCallback() {

            @Override
            public void onBookShare(NativeAdInfo sharedAd) {
                if (sharedAd == null) {
                    return;
                }

                ad.addStatisticsParams("share_click_position", "share_dialog_share_button_" + ad.adPosItem.adCodeId);
                addShareParams(ad);
                ad.clickZKAd(ad.adPosItem.adPosLocal);
                shareAdBook(sharedAd);
            }

            @Override
            public void onBookDismiss(NativeAdInfo dismissedAd) {
                dismissedAd.addStatisticsParams("share_click_position", "share_dialog_share_close_" + dismissedAd.adPosItem.adCodeId);
                addShareParams(dismissedAd);
                dismissedAd.clickZKAd(dismissedAd.adPosItem.adPosLocal);
            }
        }).show();

    }

    /**
     * Submits a claim for taskState. A position with more than one success, or an already
     * completed position for kinds other than download or video, shows the same-ad tip and resets.
     * The landscape overlay, a download dialog or view, or a claim already in flight hold the
     * request back.
     */
    private void requestRedPacketTask(boolean seriesFail) {
        if (taskSuccessCount == null || taskCompleted == null) {
            return;
        }
        // taskSuccessCount of 2 or more blocks the position, so a row can succeed at most twice.
        if (taskSuccessCount.containsKey(currentAdPosition) && taskSuccessCount.get(currentAdPosition) > 1) {
            showScanSameTip();
            currentAdPosition = NO_POSITION;
            startTime = 0;
            taskState = STATE_IDLE;
            return;
        }

        if (taskState != STATE_DOWNLOAD && taskState != STATE_VIDEO) {
            if (taskCompleted.containsKey(currentAdPosition) && taskCompleted.get(currentAdPosition) != 0) {
                showScanSameTip();
                currentAdPosition = NO_POSITION;
                startTime = 0;
                taskState = STATE_IDLE;
                return;
            }
        }

        // While the overlay flow runs, only download claims may go through.
        if (landScapeProcessing && taskState != STATE_DOWNLOAD) {
            return;
        }

        if ((adDownloadFragment != null && adDownloadFragment.getDialog() != null && adDownloadFragment.getDialog().isShowing())) {
            return;
        }
        if (downloadViewShowing) {
            return;
        }

        if (requestInProgress) {
            return;
        }

        // Set only after every guard has passed, so an early return never leaves it stuck.
        requestInProgress = true;

        // For ads of the kind the long-scan manager handles, an effective long scan resets the
        // tracked task and switches taskState to the long-scan state (10).
        if (currentAd != null && currentAd.isBaiduAd()) {
            BaiduLongScanManager.getInstance().checkBaiDuLongScanTask(new BaiduLongScanManager.LongScanTaskListener() {

                @Override
                public void onTaskEffective() {
                    startTime = 0;
                    tipState = 1;
                    LuckyPrizeAdHandler.getInstance().resetLuckyPrizeResult();
                    taskState = STATE_BAIDU_TASK;
                }

                @Override
                public void onTaskUnEffective() {
                }
            });
        }
        // taskState and tipState are passed by value when the task is built, so later changes do
        // not affect this claim.
        new LuckyPrizeTask(taskState, tipState, currentAd, installPkgName, new LuckyPrizeTask.LuckyPrizeCallback() {
            @Override
            public void success(Object data) {
                Integer reward = (Integer) data;
                String resResult = String.valueOf(reward);
                if (isExperiment) {
                    completeTip.setCompoundDrawables(null, null, null, null);
                    // Experiment wording converts packets into minutes and money. A reward of 3 at
                    // 2 minutes per packet gives 6 minutes.
                    int minute = reward * NO_AD_MINUTE_PER_PACKET;
                    double money =  MathUtils.multiply(new BigDecimal(reward),new BigDecimal(MONEY_PER_PACKET)).doubleValue();
                    resResult = minute + "分钟免广告" + "+" + money + "元现金";

                }

                if (completeTip != null && completeTipContainer != null) {
                    // Scan and download successes raise KEY_RED_PACKET_FINISH_COUNT, which
                    // showSeriesFailDialog reads. A video success clears videoCompleted so returns
                    // are judged again.
                    if (taskState == STATE_SCAN) {
                        int count = PreferenceUtils.getPreferences("KEY_RED_PACKET_FINISH_COUNT", 0);
                        PreferenceUtils.setPreferences("KEY_RED_PACKET_FINISH_COUNT", count + 1);
                        completeTip.setText(Html.fromHtml(getString(R.string.complete_scan_lucky_prize_desc, resResult)));
                    } else if (taskState == STATE_DOWNLOAD) {
                        int count = PreferenceUtils.getPreferences("KEY_RED_PACKET_FINISH_COUNT", 0);
                        PreferenceUtils.setPreferences("KEY_RED_PACKET_FINISH_COUNT", count + 1);
                        completeTip.setText(Html.fromHtml(getString(R.string.complete_download_lucky_prize_desc, resResult)));
                    } else if (taskState == STATE_VIDEO) {
                        completeTip.setText(Html.fromHtml(getString(R.string.complete_video_lucky_prize_desc, resResult)));
                        videoCompleted = false;
                    } else if (taskState == STATE_SHARE) {
                        completeTip.setText(Html.fromHtml(getString(R.string.complete_share_lucky_prize_desc, resResult)));
                    } else {
                        completeTip.setText(Html.fromHtml(getString(R.string.complete_scan_lucky_prize_desc, resResult)));
                    }

                    // Download and video claims do not mark the position as completed, so they can
                    // be claimed again up to the success limit.
                    if (taskState != STATE_DOWNLOAD && taskState != STATE_VIDEO) {
                        if (taskCompleted != null && currentAdPosition != NO_POSITION) {
                            taskCompleted.put(currentAdPosition, 1);
                        }
                    }
                    taskPending = false;
                    showCompleteTip();
                    resetTaskState();
                    // Counts the success per position before the position is cleared. A second
                    // success of the same row makes the next attempt show the same-ad tip.
                    if (taskSuccessCount != null && currentAdPosition != NO_POSITION) {
                        if (taskSuccessCount.containsKey(currentAdPosition)) {
                            Integer count = taskSuccessCount.get(currentAdPosition);
                            taskSuccessCount.put(currentAdPosition, count + 1);
                        } else {
                            taskSuccessCount.put(currentAdPosition, 1);
                        }
                        currentAdPosition = NO_POSITION;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("open_source", openSource);
                    EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_RESPONSE_SUCC", map);
                    // A series-fail claim also turns in the red packets, which closes the page
                    // after the result dialog.
                    if (seriesFail) {
                        submitRedPacketComplete();
                    }
                }

                // The status is refreshed on every success, even when the tip views are missing.
                refreshRedPacketInfo();
            }

            @Override
            public void fail(String errMsg) {
                // A failed claim frees the request guard and the video's pending flag, so the user
                // can try again.
                resetTaskState();
                taskPending = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("open_source", openSource);
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_RESPONSE_FAIL", map);
            }

            @Override
            public void onCompleteError() {
                // Unlike fail, this path leaves taskPending as it is.
                resetTaskState();
                HashMap<String, String> map = new HashMap<>();
                map.put("open_source", openSource);
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_RESPONSE_FAIL", map);
            }
        });
    }

    /**
     * 实验组的分享条目，奖励按分钟显示
     *
     * @param ad
     * @param holder
     * @param position
     */
    private void bindRedPacketShareHolder(NativeAdInfo ad, ADListZKImageViewHolder holder, int position) {
       // Experiment share row: rewards shown in minutes from the static config. Pressing share
       // tracks this row and shares right away, without the share dialog.
       if(ad == null || holder == null){
           return;
       }
        if (ad.mIsShareWXChatAd) {
            holder.shareType.setImageResource(R.mipmap.bk_share_wechat_group);
        } else {
            holder.shareType.setImageResource(R.mipmap.bk_share_wechat_circle);
        }
        int sharePer = AppStaticConfigManager.getInstance().getLuckyPrizeBookSharePerMinute();

        int shareCount = AppStaticConfigManager.getInstance().getLuckyPrizeBokShareMinute();
        holder.sharePerCount.setText(AppContextHolder.globalContext.getResources().getString(R.string.lucky_prize_share_per_minute, String.valueOf(sharePer)));
        holder.shareCount.setText(AppContextHolder.globalContext.getResources().getString(R.string.lucky_prize_share_minute, String.valueOf(shareCount)));
        holder.share.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                currentAdPosition = position;
                ad.addStatisticsParams("share_click_position", "share_button");
                shareAdBook(ad);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 对照组的分享条目，奖励按次数显示
     *
     * @param ad
     * @param holder
     * @param position
     */
    private void bindShareHolder(NativeAdInfo ad, ADListZKImageViewHolder holder, int position) {
        // Non-experiment share row: rewards shown as counts. The click position carries the ad
        // code id.
        if(ad == null || holder == null){
            return;
        }
        if (ad.mIsShareWXChatAd) {
            holder.shareType.setImageResource(R.mipmap.bk_share_wechat_group);
        } else {
            holder.shareType.setImageResource(R.mipmap.bk_share_wechat_circle);
        }
        int sharePer = AppStaticConfigManager.getInstance().getLuckyPrizeBookSharePerCount();

        int shareCount = AppStaticConfigManager.getInstance().getLuckyPrizeBokShareCount();
        holder.sharePerCount.setText(AppContextHolder.globalContext.getResources().getString(R.string.lucky_prize_share_per_count, String.valueOf(sharePer)));
        holder.shareCount.setText(AppContextHolder.globalContext.getResources().getString(R.string.lucky_prize_share_count, String.valueOf(shareCount)));
        holder.share.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                currentAdPosition = position;
                ad.addStatisticsParams("share_click_position", "share_button_" + ad.adPosItem.adCodeId);
                shareAdBook(ad);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Records the share click, then asks for a share link. Once the link arrives, startTime and
     * the share state are set, so the return is judged without the minimum stay. An empty link or
     * a finishing activity ends the flow quietly.
     */
    private void shareAdBook(NativeAdInfo ad) {
        addShareParams(ad);
        ad.clickZKAd(ad.adPosItem.adPosLocal);
        int perCount = AppStaticConfigManager.getInstance().getLuckyPrizeBookSharePerCount();
        int shareCount = AppStaticConfigManager.getInstance().getLuckyPrizeBokShareCount();
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        shareHelper = new ShareHelper(activity, null);
        new ShareLinkRequest(new RequestCallback() {
            @Override
            public void success(Object data) {
                String link = (String) data;
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                AdConfigModel.AdPosItem posItem = ad.adPosItem;
                // Reward parameters are appended to the link. With a share count of 5 and a
                // per-person count of 2, the link ends with "&shareReward=5&sharePersonReward=2".
                String shareLink = link + "&adPos=" + posItem.adPosLocal + "&adCodeId=" + posItem.adCodeId
                        + "&shareReward=" + shareCount + "&sharePersonReward=" + perCount;
                if (shareHelper != null) {
                    // The share state is set only for the two share kinds. Any other ad leaves
                    // taskState as it was.
                    startTime = System.currentTimeMillis();
                    if (ad.mIsShareWXCircleAd) {
                        shareHelper.shareToWxCircle(19, shareLink, ad.mTitle, ad.mDesc, ad.mShareUrl);
                        taskState = STATE_SHARE;
                    } else if (ad.mIsShareWXChatAd) {
                        shareHelper.shareToWxGroup(19, shareLink, ad.mTitle, ad.mDesc, ad.mShareUrl, false);
                        taskState = STATE_SHARE;
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
                AppCommonUtils.showToast("分享失败:" + errMsg, false);
            }
        });
    }

    /**
     * Width is the screen width minus 20 dp, and height is 0.5625 of that width (a 16:9 box). On a
     * 1080 px screen at density 3, the width is 1020 px and the height is 573 px.
     */
    private static void setVideoLayoutSize(View view) {
        int width = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(20.0F);
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = (int) (width * 0.5625F);
    }

    /**
     * Rolls 1 to 100 inclusive and hits when the roll is at or below the probability. A
     * probability of 0 never hits and 100 or more always hits. A debug switch in the ad config
     * shows both numbers as a toast.
     */
    private boolean isProbabilityHit(int probability) {
        int random = new Random().nextInt(100) + 1;
        if (AdConfigManager.isShowToastProbabilityInfo()) {
            AppCommonUtils.showToast("单屏==返回的概率:" + probability + ",生成的概率:" + random, false);
        }
        return random <= probability;
    }

    /**
     * 免广告按钮的监听
     *
     * @param freeAd
     */
    private void bindFreeAdButton(ImageView freeAd) {
        freeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_LIST_FREE_AD_CLICK");
                if (pendingRedPacketDialog) {
                    if (luckyPrizeCallback != null) {
                        luckyPrizeCallback.onVipFreeAd();
                    }
                } else {
                    loadChargeDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Click path for ads whose own click listener fires, as opposed to handleAdTaskClick. It
     * cancels the install timer and starts tracking this row with the current time and the idle
     * state.
     */
    private void onAdClick(CachedNativeAd ad, int position) {
        handler.removeCallbacks(installTimeoutTask);
        appInstalled = false;
        landScapeProcessing = false;
        currentAdPosition = position;
        taskState = STATE_IDLE;
        currentAd = ad;
        startTime = System.currentTimeMillis();
        installPkgName = null;

        if (!hasReportedClick) {
            HashMap<String, String> map = new HashMap<>();
            map.put("coin_range_id", String.valueOf(coinRangeId));
            map.put("open_source", openSource);
            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_PAGE_CLICK", map);
            hasReportedClick = true;
        }

        // Remembers that the latest clicked ad was an app ad.
        if (currentAd.isAppAd()) {
            PreferenceUtils.setPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE", true);
        }

        LogInfoHelper.getInstance().geneLuckyPrizeAdLog(ad, "2");

    }

    /**
     * 自有广告添加点击(单图片以及左字右图的列表广告)
     *
     * @param adTitle
     * @param view
     * @param ad
     * @param position
     */
    private void bindAdClick(TextView adTitle, View view, CachedNativeAd ad, int position) {

        if (ad == null || view == null) {
            return;
        }
        NativeAdInfo info = (NativeAdInfo) ad;

        addShareParams(info);
        //分享广告弹出分享窗口，其他广告按任务处理
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (info.mIsShareWXChatAd || info.mIsShareWXCircleAd) {
                    currentAdPosition = position;
                    showShareBookDialog(info);
                } else {
                    handleAdTaskClick(info, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        adTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (info.mIsShareWXChatAd || info.mIsShareWXCircleAd) {
                    currentAdPosition = position;
                    showShareBookDialog(info);
                } else {
                    handleAdTaskClick(info, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        info.exposureZKAd(ad.adPosItem.adPosLocal);
    }

    /**
     * 分享广告添加统计参数
     *
     * @param info
     */
    private void addShareParams(NativeAdInfo info) {
        int perCount = AppStaticConfigManager.getInstance().getLuckyPrizeBookSharePerCount();
        int shareCount = AppStaticConfigManager.getInstance().getLuckyPrizeBokShareCount();
        info.addStatisticsParams("share_channel", info.mIsShareWXChatAd ? "wxChat" : "wxCircle");
        info.addStatisticsParams("shareReward", String.valueOf(shareCount));
        info.addStatisticsParams("sharePersonReward", String.valueOf(perCount));
    }

    /**
     * Task click path: it records the click, hands the ad to LuckyPrizeAdHandler, starts tracking
     * this row and posts a sticky ReadBookAdEvent with the start time and minimum stay.
     * onZKAdAction judges the return only when the page was stopped in between.
     */
    private void handleAdTaskClick(NativeAdInfo info, int position) {
        handler.removeCallbacks(installTimeoutTask);
        appInstalled = false;
        landScapeProcessing = false;
        currentAdPosition = position;

        info.clickZKAd(info.adPosItem.adPosLocal);
        LuckyPrizeAdHandler.getInstance().injectTask(info, 0, getActivity(), new LuckyPrizeAdHandler.DownloadViewCallback() {
            @Override
            public void onDownloadViewShowing(boolean show) {
                downloadViewShowing = show;
            }

            @Override
            public void onZKAdAction() {
                //页面停止过才按从广告返回处理
                if (stopped) {
                    currentAdPosition = position;
                    onReturnFromTask();
                    stopped = false;
                }
            }
        });
        taskState = STATE_IDLE;
        // adApiType 6 rows also get the timeout, which makes the task submittable even if the
        // return would otherwise stay idle.
        if (info.adPosItem.adApiType == 6) {
            handler.postDelayed(stateTimeoutTask, getNoAdDelayMillis());
        }

        currentAd = info;
        startTime = System.currentTimeMillis();
        // Sticky, so a subscriber that opens later still receives the start time and minimum stay.
        ReadBookAdEvent event = new ReadBookAdEvent(startTime, getNoAdDelayMillis());
        event.setFromLuckyPrize(true);
        EventBus.getDefault().postSticky(event);
        installPkgName = null;


        if (!hasReportedClick) {
            HashMap<String, String> map = new HashMap<>();
            map.put("coin_range_id", String.valueOf(coinRangeId));
            map.put("open_source", openSource);
            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_PAGE_CLICK", map);
            hasReportedClick = true;
        }
        if (info.isAppAd() || info.mIsLandScopeApp) {
            PreferenceUtils.setPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE", true);
        }
    }

    /**
     * 判断不同的布局类型
     *
     * @param position 需要减去一个header的位置
     * @return
     */
    private int getViewType(int position) {
        // Removes the header offset. Position 0 is clamped to 0, although the adapter asks only
        // for rows between the header and the footer.
        int realPosition = position - 1;
        if (realPosition < 0) {
            realPosition = 0;
        }
        if (adList == null) {
            return -1;
        }
        int size = adList.size();
        if (size <= 0 || realPosition > size - 1) {
            return -1;
        }

        // A null entry is reported and treated as unknown (-1), so it gets the default row.
        CachedAd ad = adList.get(realPosition);
        if (ad == null) {
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_ADPOSITEM_EXCEPTION", "realPosition", String.valueOf(position));
            return -1;
        }
        int start = ad.adPosItem.adPosLocal;
        int detailType = ad.adPosItem.adApiType;
        // The position code selects the row family, and adApiType then refines the video and list
        // families. Unlisted codes give -1, the default row.
        switch (start) {
            case 27:
            case 31:
            case 35:
            case 39:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 119:
            case 121:
            case 139:
            case 141:
            case 146:
            case 147:
            case 153:
            case 154:
            case 155:
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
                return getVideoType(detailType);
            case 28:
            case 29:
            case 32:
            case 33:
            case 36:
            case 37:
            case 40:
            case 41:
            case 68:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 122:
            case 138:
            case 140:
            case 149:
            case 150:
                return getListType(detailType);
            case 30:
            case 34:
            case 38:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 123:
            case 148:
            case 151:
            case 152:
                return TYPE_THREE_PIC;
            default:
                return -1;
        }
    }

    /**
     * adApiType 5, 6 or 7 in the video family uses the large image row. For example, code 27 with
     * type 6 gives TYPE_ZK_IMAGE and code 27 with type 2 gives TYPE_VIDEO.
     */
    private int getVideoType(int detailType) {
        if (detailType == 5 || detailType == 6 || detailType == 7) {
            return TYPE_ZK_IMAGE;
        }
        return TYPE_VIDEO;
    }

    /**
     * adApiType 5 or 6 in the list family uses the left-text, right-image row; anything else uses
     * the default row.
     */
    private int getListType(int detailType) {
        if (detailType == 5 || detailType == 6) {
            return TYPE_ZK_LIST;
        }
        return TYPE_DEFAULT;
    }

    public interface LuckyPrizeCallback {
        void onVipFreeAd();
    }

    /**
     * Swallows single taps on the list until told that the scan has finished. While it is active,
     * each tap runs the callback (a toast) and is intercepted, so rows do not get the click.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        private RecyclerItemClickCallback clickCallback;
        GestureDetector gestureDetector;
        private boolean luckyScanFinish;

        public RecyclerItemClickListener(Context context,
                                         final RecyclerView recyclerView, RecyclerItemClickCallback callback) {
            clickCallback = callback;
            gestureDetector = new GestureDetector(context,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            // After the scan has finished this returns false, so the detector
                            // reports no tap and nothing is intercepted.
                            return !luckyScanFinish;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                        }
                    });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView,
                                             MotionEvent motionEvent) {
            // When the detector reports a tap, the callback runs first, and the tap is intercepted
            // only while the scan is not finished.
            if (recyclerView != null && clickCallback != null && gestureDetector.onTouchEvent(motionEvent)) {
                clickCallback.onClick(recyclerView);
                return !luckyScanFinish;
            }

            return false;
        }

        public void setLuckyScanFinish(boolean luckyScanFinish) {
            this.luckyScanFinish = luckyScanFinish;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView,
                                 MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        }

        public interface RecyclerItemClickCallback {
            void onClick(View view);
        }
    }

    /**
     * Keeps a per-day display counter in preferences and AppConfig.sAdListCount, on a background
     * thread so the reads and writes stay off the UI thread.
     */
    private void countAdListShown() {
        //在子线程中统计当天的展示次数
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppConfig.sAdListCount = PreferenceUtils.getPreferences("adListCountTag", AppConfig.sAdListCount);
                if (!AppCommonUtils.getCurrentDate().equals(PreferenceUtils.getPreferences("adListDate"))) {
                    AppConfig.sAdListCount = -1;
                }
                // The count runs 0 to 5 and wraps. A new day sets it to -1, so the first display
                // of the day stores 0. A stored 5 on the same day becomes 0, and a stored 2
                // becomes 3.
                if (AppConfig.sAdListCount < 5) {
                    AppConfig.sAdListCount += 1;
                } else {
                    AppConfig.sAdListCount = 0;
                }

                PreferenceUtils.setPreferences("adListDate", AppCommonUtils.getCurrentDate());
                PreferenceUtils.setPreferences("adListCountTag", AppConfig.sAdListCount);
            }

        }).start();
    }

    /**
     * 红包中心广告创建
     *
     * @param container
     * @return
     */
    private View createContentView(ViewGroup container) {
        redPacketTextHelper = new DeepLinkTracker(getActivity());
        rootView = inflater.inflate(R.layout.ad_list_lucky_prize_fragment_layout, container, false);
        refreshLayout = rootView.findViewById(R.id.ad_list_refresh_layout);
        redPacketVideoContainer = rootView.findViewById(R.id.red_packet_video_container);
        redPacketVideoPlay = rootView.findViewById(R.id.red_packet_video_play);
        redPacketVideoClose = rootView.findViewById(R.id.red_packet_video_close);
        completeTipContainer = rootView.findViewById(R.id.lucky_complete_tip_container);
        completeTip = rootView.findViewById(R.id.lucky_complete_tip);
        completeTipDouble = rootView.findViewById(R.id.lucky_complete_tip_double);
        completeTipDouble.setVisibility(View.GONE);
        //底部的悬浮提示 按钮
        suspendItem = rootView.findViewById(R.id.ad_suspend_item);
        suspendItem.setOnClickListener(clickListener);
        //列表头部
        headContainer = rootView.findViewById(R.id.ad_list_head_container);
        scanUncompleteTip = rootView.findViewById(R.id.red_packet_scan_uncomplete_tip);
        scanSameTip = rootView.findViewById(R.id.red_packet_scan_same_tip);
        redPacketMask = rootView.findViewById(R.id.red_packet_mask);
        redPacketCompleteTip = rootView.findViewById(R.id.red_packet_complete_tip);
        redPacketCompleteTipContainer = rootView.findViewById(R.id.red_packet_complete_tip_container);

        // The classic footer shows load-more progress, and loadMoreListener fetches more ads.
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        //show Ad list
        adapter = new AdListAdapter();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView = rootView.findViewById(R.id.ad_list_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The tap guard starts active, and scheduleLuckyScanFinish lifts it later.
        itemClickListener = new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.RecyclerItemClickCallback() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppCommonUtils.showToast("请认真选择喜欢的内容，乱点无效", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recyclerView.addOnItemTouchListener(itemClickListener);
        itemClickListener.setLuckyScanFinish(false);
        redPacketVideoClose.setOnClickListener(clickListener);

        redPacketVideoPlay.setOnClickListener(clickListener);
        headerFrame = rootView.findViewById(R.id.fl_header);
        bottomContent = rootView.findViewById(R.id.ll_bottom_content);
        bottomProgress = rootView.findViewById(R.id.ll_bottom_progress);
        taskProgressView = rootView.findViewById(R.id.progress_task);
        taskFinishInfo = rootView.findViewById(R.id.tv_task_finish_info);
        minuteHeader = rootView.findViewById(R.id.ll_minute_header);
        backIcon = rootView.findViewById(R.id.iv_back);
        minuteInfo = rootView.findViewById(R.id.tv_minute_info);
        backNotice = rootView.findViewById(R.id.ll_back_notice);
        backNoticeInfo = rootView.findViewById(R.id.tv_back_notice_info);
        // Runs before any row is bound, because applyHeaderBackground compares against bgColor.
        applyBackgroundColor();
        loadDownloadTitle();

        // Initial value for analytics; updateRedPacketHeader replaces it from the status reply.
        coinRangeId = ConfigManager.getInstance().getUserRangeId();
        refreshRedPacketInfo();
        // When a red packet dialog is pending, the first ad load is skipped.
        if (!showRedPacket) {
            refreshAdList();
        }
        //插入无效曝光的广告
        if (isSpecial && AppStaticConfigManager.getInstance().isAdvanceExposured()) {
            isInvalidExposure = true;
            appendInvalidAds();
        }

        scheduleLuckyScanFinish();
        // Row 0 is the header and carries no ad, so only rows from 1 are passed to the exposure
        // manager.
        RecyclerViewExposeAdapter.getInstance().setRecyclerItemExposeListener(recyclerView, new OnItemExposeListener() {
            @Override
            public void onItemViewVisible(boolean isVisible, int viewPosition) {
                if (viewPosition == 0) {
                    return;
                }

                AdExposureManager.getInstance().adExposureAction(isVisible, viewPosition);
            }
        });

        // The experiment shows the minute header and the sliding bottom bar; the default layout
        // shows the suspend item instead.
        if (isExperiment) {
            long time = PreferenceUtils.getPreferences("KEY_REGISTRATION_DATE", 0L);
            HashMap<String, String> map = new HashMap<>();
            map.put("coin_range_id", String.valueOf(coinRangeId));
            map.put("registration_date", AppCommonUtils.getDate(time));
            EventReporter.onEvent(AppContextHolder.globalContext, "EXPERIMENT_RED_PACKET_PAGE_EXPOSURE", map);

            bottomContent.setVisibility(View.VISIBLE);
            minuteHeader.setVisibility(View.VISIBLE);
            headContainer.setVisibility(View.GONE);
            setupScrollAnimation();
        } else {
            suspendItem.setVisibility(View.VISIBLE);
            bottomContent.setVisibility(View.GONE);
            minuteHeader.setVisibility(View.GONE);
        }

        // Opening from this source records that the user has seen the page.
        if ("SOURCE_FLAP_CHAPTER".equals(openSource)) {
            PreferenceUtils.setPreferences("KEY_USER_DISPLAY_LUCKY_PRIZE", true);
        }

        return rootView;
    }

    /**
     * Renders the header, the ad rows and the load-more footer from adList, and binds each ad
     * row's statistics, images, video and click handling through the fragment's methods.
     */
    class AdListAdapter extends RecyclerView.Adapter {
        // The split-out click listeners and callbacks reach the fragment through this.
        final AdListFragment fragment = AdListFragment.this;

        private AdListAdapter() {
        }

        @Override
        public int getItemCount() {
            // One header row and one footer row around the ads, so an empty list still has 2 rows.
            return adList.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the header and position size + 1 the footer; everything in
            // between is classified by getViewType.
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == adList.size() + 1) {
                return TYPE_LOAD_MORE;
            } else {
                return getViewType(position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The header's notice is either the configured list (experiment) or one line built
            // from the rate info. It stays empty until the status has loaded.
            if (holder instanceof AdListLuckyPrizeHeaderViewHolder) {
                AdListLuckyPrizeHeaderViewHolder headerViewHolder = (AdListLuckyPrizeHeaderViewHolder) holder;
                applyHeaderBackground(headerViewHolder.headerDivider);
                //实验组顶部的提示。
                if (isExperiment) {
                    //获取后台配置数据
                    List<String> noticeContents = AppStaticConfigManager.getInstance().getAdNoticeList();
                    if (noticeContents == null) {
                        return;
                    }
                    headerViewHolder.mNoticeView.initViewFlipper(noticeContents);
                } else {
                    if (redPacketInfo == null) {
                        return;
                    }
                    RedPacketInfoModel.RedPacketRate rateInfo = redPacketInfo.getRateInfo();
                    if (rateInfo == null) {
                        return;
                    }
                    String content = AppContextHolder.globalContext.getResources().getString(R.string.red_packet_prize_rate_desc,
                            String.valueOf(rateInfo.getRedPacketCount()), String.valueOf(rateInfo.getNoAdMinute()), String.valueOf(rateInfo.getMoney()));

                    List<String> noticeContents = new ArrayList<>();
                    noticeContents.add(content);
                    headerViewHolder.mNoticeView.initViewFlipper(noticeContents);
                }
                return;
            } else if (holder instanceof AdListItemViewHolder) {
                // Ad rows use position - 1 as the adList index.
                int realPosition = position - 1;

                AdListItemViewHolder viewHolder = (AdListItemViewHolder) holder;
                applyHeaderBackground(viewHolder.divider);

                CachedNativeAd ad = adList.get(realPosition);
                if (ad == null) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_ADPOSITEM_EXCEPTION", "realPosition", String.valueOf(realPosition));
                    return;
                }

                // Every bind, not only the first, reports an invalid exposure while the flag is
                // set.
                if (isInvalidExposure) {
                    AdManager.adStatistics("AD_LIST_INVALID_EXPOSURE", ad.adPosItem);
                }
                ad.addStatisticsParams("coin_range_id", String.valueOf(coinRangeId));

                ad.addStatisticsParams("red_packet_prize", isSpecial ? "special" : "common");
                viewHolder.desc.setText(ad.mDesc);

                viewHolder.adListIcon.setImageResource(ad.getAdvertiserLogo());
                bindFreeAdButton(viewHolder.freeAd);
                viewHolder.headTitle.setText(ad.mTitle);
                if (showAdTag) {
                    viewHolder.tag1.setText(ad.getAdvertiserName());
                    viewHolder.tag1.setCompoundDrawables(null, null, null, null);
                } else {
                    viewHolder.tag1.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.desc.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                }

                // For adApiType 6 rows, the book id from the local resource is added to the
                // statistics and reported on each bind.
                AdConfigModel.AdPosItem item = ad.adPosItem;
                if (item != null && item.adApiType == 6) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("coin_range_id", String.valueOf(coinRangeId));
                    map.put("open_source", openSource);
                    map.put("bookId", String.valueOf(item.loacalAdResBean.getBookId()));
                    ad.addStatisticsParams("bookId", String.valueOf(item.loacalAdResBean.getBookId()));

                    EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_RECOMMEND_BOOK_CLICK", map);
                }

                // ZK native ads use the fragment's own click handling. Other ads bind into their
                // container and report clicks through onAdClick.
                if (ad.isZKNativeAd()) {
                    bindAdClick(viewHolder.desc, viewHolder.adContainer, ad, realPosition);
                } else {
                    ViewGroup adProxyContainer = viewHolder.adContainer;
                    ad.bindView(adProxyContainer, ad.adPosItem.adPosLocal);

                    ad.setClickListener(new AdClickListener() {
                        @Override
                        public void onClick(CachedNativeAd ad) {
                            onAdClick(ad, realPosition);
                        }

                    });
                    // App ads get a proxy view whose clicks record the task first.
                    if (ad.isAppAd()) {
                        viewHolder.proxyView.setVisibility(View.VISIBLE);
                        viewHolder.proxyView.setOnClickListener(new NativeAdDownloadClickListener(ad, adProxyContainer, realPosition));
                    } else {
                        viewHolder.proxyView.setVisibility(View.GONE);
                        viewHolder.proxyView.setOnClickListener(null);
                    }
                }

                Activity activity = getActivity();
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                //加载缩略图
                Glide.with(activity).load(ad.mContentImg).into(viewHolder.img);
                //曝光次数的增加
                AdExposureRecorder.getInstance().recordExposuredAd(ad.adPosItem);
            } else if (holder instanceof ADZKListItemViewHolder) {
                // Left-text, right-image row. Clicks always go through bindAdClick.
                int realPosition = position - 1;

                ADZKListItemViewHolder viewHolder = (ADZKListItemViewHolder) holder;
                applyHeaderBackground(viewHolder.adDivider);


                CachedNativeAd ad = adList.get(realPosition);
                if (ad == null) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_ADPOSITEM_EXCEPTION", "realPosition", String.valueOf(realPosition));
                    return;
                }
                if (isInvalidExposure) {
                    AdManager.adStatistics("AD_LIST_INVALID_EXPOSURE", ad.adPosItem);
                }
                ad.addStatisticsParams("coin_range_id", String.valueOf(coinRangeId));
                ad.addStatisticsParams("is_effective_exposure", "valid");
                ad.addStatisticsParams("red_packet_prize", isSpecial ? "special" : "common");

                AdConfigModel.AdPosItem item = ad.adPosItem;
                if (item != null && item.adApiType == 6) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("coin_range_id", String.valueOf(coinRangeId));
                    map.put("open_source", openSource);
                    map.put("bookId", String.valueOf(item.loacalAdResBean.getBookId()));
                    ad.addStatisticsParams("bookId", String.valueOf(item.loacalAdResBean.getBookId()));

                    EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_RECOMMEND_BOOK_CLICK", map);
                }

                viewHolder.adDesc.setText(ad.mDesc);
                bindFreeAdButton(viewHolder.freeAd);

                viewHolder.headTitle.setText(ad.mTitle);
                Activity activity = getActivity();
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                //加载缩略图
                Glide.with(activity).load(ad.mContentImg).into(viewHolder.adImg);
                bindAdClick(viewHolder.adDesc, viewHolder.adContainer, ad, realPosition);
                AdExposureRecorder.getInstance().recordExposuredAd(ad.adPosItem);
            } else if (holder instanceof ADListThreePicItemViewHolder) {
                // Three-image row. The slots are reset to a placeholder before loading, so a
                // reused row does not show the previous ad's images. A row without images skips
                // the click binding and exposure count.
                int realPosition = position - 1;

                ADListThreePicItemViewHolder viewHolder = (ADListThreePicItemViewHolder) holder;
                applyHeaderBackground(viewHolder.threeDivider);
                CachedNativeAd ad = adList.get(realPosition);
                if (ad == null) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_ADPOSITEM_EXCEPTION", "realPosition", String.valueOf(realPosition));
                    return;
                }
                viewHolder.adThreeIcon.setImageResource(ad.getAdvertiserLogo());
                if (isInvalidExposure) {
                    AdManager.adStatistics("AD_LIST_INVALID_EXPOSURE", ad.adPosItem);
                }
                ad.addStatisticsParams("coin_range_id", String.valueOf(coinRangeId));

                ad.addStatisticsParams("is_effective_exposure", "valid");

                ad.addStatisticsParams("red_packet_prize", isSpecial ? "special" : "common");

                AdConfigModel.AdPosItem item = ad.adPosItem;
                if (item != null && item.adApiType == 6) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("coin_range_id", String.valueOf(coinRangeId));
                    map.put("open_source", openSource);
                    map.put("bookId", String.valueOf(item.loacalAdResBean.getBookId()));
                    ad.addStatisticsParams("bookId", String.valueOf(item.loacalAdResBean.getBookId()));

                    EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_RECOMMEND_BOOK_CLICK", map);
                }

                //包含标题
                viewHolder.adThreeTitle.setText(ad.mDesc);
                //底部按钮
                bindFreeAdButton(viewHolder.freeAd);

                viewHolder.threeHeadTitle.setText(ad.mTitle);
                List<String> image = ad.mMultiImg;
                if (image == null || image.size() == 0) {
                    return;
                }
                Activity activity = getActivity();
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                //初始化为默认图片
                Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(viewHolder.image1);
                Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(viewHolder.image2);
                Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(viewHolder.image3);

                for (int index = 0; index < image.size(); index++) {
                    ImageView img = null;
                    if (index == 0) {
                        img = viewHolder.image1;
                    }
                    if (index == 1) {
                        img = viewHolder.image2;
                    }
                    if (index == 2) {
                        img = viewHolder.image3;
                    }
                    Glide.with(getActivity()).load(ad.mMultiImg.get(index)).into(img);
                }
                // The image container is bound as the ad's view; clicks then take the same
                // branches as the default row.
                LinearLayout adProxyContainer = viewHolder.threeImageContainer;
                ad.bindView(adProxyContainer, ad.adPosItem.adPosLocal);
                if (ad.isZKNativeAd()) {
                    bindAdClick(viewHolder.adThreeTitle, viewHolder.threeImageContainer, ad, realPosition);
                } else {
                    ad.setClickListener(new AdClickListener() {
                        @Override
                        public void onClick(CachedNativeAd ad) {
                            onAdClick(ad, realPosition);

                        }

                    });
                    //添加图片广告的下载功能
                    if (ad.isAppAd()) {
                        viewHolder.proxyView.setVisibility(View.VISIBLE);
                        viewHolder.proxyView.setOnClickListener(new ViewAdDownloadClickListener(ad, adProxyContainer, realPosition));
                    } else {
                        viewHolder.proxyView.setVisibility(View.GONE);
                        viewHolder.proxyView.setOnClickListener(null);
                    }
                }
                AdExposureRecorder.getInstance().recordExposuredAd(ad.adPosItem);
            } else if (holder instanceof ADListVideoItemViewHolder) {
                // Video or image row. Template ads hide the text and type containers and bind into
                // their own container; others bind into the type container.
                ADListVideoItemViewHolder viewHolder = (ADListVideoItemViewHolder) holder;
                applyHeaderBackground(viewHolder.videoDivider);

                int realPosition = position - 1;
                if (realPosition < 0) {
                    realPosition = 0;
                }
                CachedNativeAd ad = adList.get(realPosition);
                if (ad == null) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_ADPOSITEM_EXCEPTION", "realPosition", String.valueOf(realPosition));
                    return;
                }
                viewHolder.adFloatIcon.setImageResource(ad.getAdvertiserLogo());
                if (isInvalidExposure) {
                    AdManager.adStatistics("AD_LIST_INVALID_EXPOSURE", ad.adPosItem);
                }
                ad.addStatisticsParams("coin_range_id", String.valueOf(coinRangeId));

                ad.addStatisticsParams("is_effective_exposure", "valid");

                ad.addStatisticsParams("red_packet_prize", isSpecial ? "special" : "common");

                AdConfigModel.AdPosItem item = ad.adPosItem;
                if (item != null && item.adApiType == 6) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("coin_range_id", String.valueOf(coinRangeId));
                    map.put("open_source", openSource);
                    map.put("bookId", String.valueOf(item.loacalAdResBean.getBookId()));
                    ad.addStatisticsParams("bookId", String.valueOf(item.loacalAdResBean.getBookId()));

                    EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_RECOMMEND_BOOK_CLICK", map);
                }
                //模板广告与非模板广告分别绑定
                if (ad.isExpressAd()) {
                    //隐藏下方的文字与图标
                    viewHolder.videoTitle.setVisibility(View.GONE);
                    viewHolder.imgTypeContainer.setVisibility(View.GONE);
                    viewHolder.videoTypeContainer.setVisibility(View.GONE);
                    viewHolder.typeContainer.setVisibility(View.GONE);
                    ad.bindView(getActivity(), viewHolder.expressAdContainer, ad.adPosItem.adPosLocal);
                } else {
                    ad.bindView(viewHolder.typeContainer, ad.adPosItem.adPosLocal);
                }

                // The anonymous listener needs an effectively final copy, because realPosition can
                // be reassigned by the clamp above.
                int finalIdPatch = realPosition;
                ad.setClickListener(new AdClickListener() {
                    @Override
                    public void onClick(CachedNativeAd ad) {
                        onAdClick(ad, finalIdPatch);
                    }
                });

                viewHolder.videoTitle.setText(ad.mDesc);

                if (ad.isExpressAd()) {
                    viewHolder.adBottomContainer.setVisibility(View.GONE);
                } else {
                    viewHolder.adBottomContainer.setVisibility(View.VISIBLE);
                    //底部按钮
                    bindFreeAdButton(viewHolder.freeAd);

                    viewHolder.headTitle.setText(ad.mTitle);
                }

                //移除之前添加的视频view
                FrameLayout gdtContainer = viewHolder.typeContainer.findViewById(R.id.id_gdt_ad_container);
                // A reused row may still hold the previous video view under the same id, so it is
                // removed before a new one is added.
                if (gdtContainer != null) {
                    View childAt = gdtContainer.findViewById(R.id.id_gdt_float_page_video_ad);
                    if (childAt != null) {
                        gdtContainer.removeView(childAt);
                    }
                }


                // Native video app ads record the task and then forward the click. Native video
                // non-app ads mark the click as intercepted and click the type container.
                if (ad.isAppAd() && ad.isNativeVideoAd()) {
                    viewHolder.proxyView.setVisibility(View.VISIBLE);
                    viewHolder.proxyView.setOnClickListener(new VideoAdDownloadClickListener(ad, viewHolder, realPosition));
                } else if (!ad.isAppAd() && ad.isNativeVideoAd()) {
                    viewHolder.proxyView.setVisibility(View.VISIBLE);
                    viewHolder.proxyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            ad.addStatisticsParams("isIntercept", String.valueOf(1));
                            viewHolder.typeContainer.performClick();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    viewHolder.proxyView.setVisibility(View.GONE);
                    viewHolder.proxyView.setOnClickListener(null);
                }
                // The video container is emptied on each bind, then filled with the video view, or
                // hidden for image ads.
                viewHolder.videoTypeContainer.removeAllViews();
                if (ad.isNativeVideoAd() && !ad.isExpressAd()) {
                    //视频广告
                    View video = ad.getVideoView(getActivity());
                    video.setId(R.id.id_gdt_float_page_video_ad);
                    viewHolder.videoTypeContainer.setVisibility(View.VISIBLE);
                    viewHolder.imgTypeContainer.setVisibility(View.GONE);
                    //设置父容器的尺寸
                    setVideoLayoutSize(viewHolder.videoTypeContainer);

                    video.setId(R.id.id_gdt_float_page_video_ad);
                    if (gdtContainer != null) {
                        gdtContainer.addView(video);
                    } else {
                        viewHolder.videoTypeContainer.addView(video);
                    }
                } else if (!ad.isExpressAd()) {
                    //图片广告
                    viewHolder.videoTypeContainer.setVisibility(View.GONE);
                    viewHolder.imgTypeContainer.setVisibility(View.VISIBLE);
                    setVideoLayoutSize(viewHolder.imgTypeContainer);
                    Activity activity = getActivity();
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    Glide.with(activity).load(ad.mContentImg).into(viewHolder.imgTypeContainer);
                }
                AdExposureRecorder.getInstance().recordExposuredAd(ad.adPosItem);
            } else if (holder instanceof ADListZKImageViewHolder) {//大图的广告
                ADListZKImageViewHolder viewHolder = (ADListZKImageViewHolder) holder;
                applyHeaderBackground(viewHolder.zkDivider);

                int realPosition = position - 1;
                if (realPosition < 0) {
                    realPosition = 0;
                }
                CachedNativeAd ad = adList.get(realPosition);
                if (ad == null) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_ADPOSITEM_EXCEPTION", "realPosition", String.valueOf(realPosition));
                    return;
                }

                if (isInvalidExposure) {
                    AdManager.adStatistics("AD_LIST_INVALID_EXPOSURE", ad.adPosItem);
                }

                ad.addStatisticsParams("coin_range_id", String.valueOf(coinRangeId));

                ad.addStatisticsParams("is_effective_exposure", "valid");

                ad.addStatisticsParams("red_packet_prize", isSpecial ? "special" : "common");

                AdConfigModel.AdPosItem item = ad.adPosItem;
                if (item != null && item.adApiType == 6) {
                    ad.addStatisticsParams("bookId", String.valueOf(item.loacalAdResBean.getBookId()));
                    EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_RECOMMEND_BOOK_CLICK", "bookId", String.valueOf(item.loacalAdResBean.getBookId()));
                }


                NativeAdInfo adInfo = (NativeAdInfo) ad;
                viewHolder.zkTitle.setText(ad.mDesc);

                if (adInfo.mIsShareWXCircleAd || adInfo.mIsShareWXChatAd) {//分享的组合
                    viewHolder.shareContainer.setVisibility(View.VISIBLE);
                    viewHolder.bottomContainer.setVisibility(View.GONE);
                    //不同实验组的筛选
                    if (isExperiment) {
                        viewHolder.shareRedPacketIcon.setVisibility(View.GONE);
                        bindRedPacketShareHolder(adInfo, viewHolder, realPosition);
                    } else {
                        viewHolder.shareRedPacketIcon.setVisibility(View.VISIBLE);
                        //对照组
                        bindShareHolder(adInfo, viewHolder, realPosition);
                    }
                } else {//普通的组合
                    viewHolder.shareContainer.setVisibility(View.GONE);
                    viewHolder.bottomContainer.setVisibility(View.VISIBLE);
                    //底部按钮
                    bindFreeAdButton(viewHolder.freeAd);

                    viewHolder.headTitle.setText(adInfo.mTitle);
                }

                Activity activity = getActivity();
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                // A non-empty video URL plays a looping, muted video in place of the image.
                if (!TextUtils.isEmpty(adInfo.mVideoUrl)) {
                    //当为视频的时候处理
                    viewHolder.zkImg.setVisibility(View.GONE);
                    viewHolder.zkVideo.setVisibility(View.VISIBLE);    //设置容器的大小
                    setVideoLayoutSize(viewHolder.zkVideo);

                    // The video proxy, when available, turns the URL into a local caching address;
                    // otherwise the original URL is played.
                    HttpProxyCacheServer videoProxy = VideoProxyManager.getVideoProxy();
                    String proxyUrl = adInfo.mVideoUrl;
                    if (videoProxy != null) {
                        proxyUrl = videoProxy.getProxyUrl(adInfo.mVideoUrl);
                    }
                    viewHolder.zkVideo.setLooping(true);
                    // The player is released before the new URL is set, so a reused row does not
                    // keep playing the previous video.
                    viewHolder.zkVideo.release();
                    viewHolder.zkVideo.setUrl(proxyUrl);
                    viewHolder.zkVideo.setScreenScale(5);
                    viewHolder.zkVideo.start();
                    viewHolder.zkVideo.setVolume(0, 0);
                    // Remembered for the fragment's lifecycle methods; a later video bind replaces
                    // it.
                    videoPlayer = viewHolder.zkVideo.getMediaPlayer();
                    bindAdClick(viewHolder.zkTitle, viewHolder.zkVideo, adInfo, realPosition);
                } else {
                    viewHolder.zkVideo.setVisibility(View.GONE);
                    viewHolder.zkImg.setVisibility(View.VISIBLE);
                    //图片的大小设定
                    setVideoLayoutSize(viewHolder.zkImg);
                    //加载广告图片
                    Glide.with(activity).load(ad.mContentImg).into(viewHolder.zkImg);
                    bindAdClick(viewHolder.zkTitle, viewHolder.zkImg, adInfo, realPosition);
                }
                AdExposureRecorder.getInstance().recordExposuredAd(ad.adPosItem);
            }
        }

        /**
         * -1 and TYPE_DEFAULT both fall through to the default row.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new AdListLuckyPrizeHeaderViewHolder(inflater.inflate(R.layout.ad_list_lucky_prize_header_layout, parent, false));
            } else if (viewType == TYPE_THREE_PIC) {
                return new ADListThreePicItemViewHolder(inflater.inflate(R.layout.ad_list_three_img_item_layout, parent, false));
            } else if (viewType == TYPE_VIDEO) {
                return new ADListVideoItemViewHolder(inflater.inflate(R.layout.ad_list_item_float_item_layout, parent, false));
            } else if (viewType == TYPE_ZK_IMAGE) {
                return new ADListZKImageViewHolder(inflater.inflate(R.layout.ad_list_item_zk_float_item_layout, parent, false));
            } else if (viewType == TYPE_ZK_LIST) {
                return new ADZKListItemViewHolder(inflater.inflate(R.layout.ad_zk_list_item_layout, parent, false));
            } else if (viewType == TYPE_LOAD_MORE) {
                return new AdListLoadMoreViewHolder(inflater.inflate(R.layout.ad_list_load_more_layout, parent, false));
            } else {
                return new AdListItemViewHolder(inflater.inflate(R.layout.ad_list_item_layout, parent, false));
            }
        }

        /**
         * Large image rows resume their video when scrolled back into view and pause it when
         * scrolled out.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder instanceof ADListZKImageViewHolder) {
                ADListZKImageViewHolder viewHolder = (ADListZKImageViewHolder) holder;
                viewHolder.zkVideo.resume();
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (holder instanceof ADListZKImageViewHolder) {
                ADListZKImageViewHolder viewHolder = (ADListZKImageViewHolder) holder;
                viewHolder.zkVideo.pause();
            }
        }

        /**
         * Proxy click for default-row app ads: it starts tracking the task. The layout is stored
         * but the click does not use it.
         */
        class NativeAdDownloadClickListener implements View.OnClickListener {
            private CachedNativeAd ad;
            private ViewGroup downloadLayout;
            private int position;


            public NativeAdDownloadClickListener(CachedNativeAd ad, ViewGroup downloadLayout, int position) {
                this.ad = ad;
                this.downloadLayout = downloadLayout;
                this.position = position;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onAdClick(ad, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

        /**
         * Same as NativeAdDownloadClickListener, for the three-image row.
         */
        class ViewAdDownloadClickListener implements View.OnClickListener {
            private CachedNativeAd ad;
            private ViewGroup downloadLayout;
            private int position;


            public ViewAdDownloadClickListener(CachedNativeAd ad, ViewGroup downloadLayout, int position) {
                this.ad = ad;
                this.downloadLayout = downloadLayout;
                this.position = position;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onAdClick(ad, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

        /**
         * Records the task, then clicks the real ad view so the ad handles the click itself.
         */
        class VideoAdDownloadClickListener implements View.OnClickListener {
            private CachedNativeAd ad;
            private int position;
            private View actionView;


            public VideoAdDownloadClickListener(CachedNativeAd ad, ADListVideoItemViewHolder viewHolder, int position) {
                this.ad = ad;
                this.position = position;
                // The target is chosen at bind time: the template container if it is visible,
                // otherwise the type container.
                if (viewHolder.expressAdContainer.getVisibility() == View.VISIBLE) {
                    this.actionView = viewHolder.expressAdContainer;
                } else {
                    this.actionView = viewHolder.typeContainer;
                }
            }


            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onAdClick(ad, position);
                actionView.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    }

    /**
     * These overrides only forward to the base class and report the change to the analytics
     * helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
