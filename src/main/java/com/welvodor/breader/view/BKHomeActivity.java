/*
 * Runs the app's home screen: a five-page pager whose pages, in list order, are bookstore (0),
 * classify rank (1), task (2), bookshelf (3) and user center (4). Those indices serve as tab ids
 * throughout the class. A tab click moves the pager, and onPageSelected then syncs the tab bar,
 * status bar, red dots and exposure tracking. Launch and new intents go through scheme, tab-extra
 * and home-bundle handlers. EventBus subscribers react to app-wide events. A main-looper Handler
 * drives the lucky-box countdown and the floating-view auto-hide, and onDestroy removes both. Back
 * presses fall through a chain: guide, bookshelf, return to the bookstore tab, optional dialog,
 * then double-press exit.
 */
package com.welvodor.breader.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bikann.coolpad.R;
import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.base.BaseFragmentActivity;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.ApiAdLogReporter;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventListRequest;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ExperimentManager;
import com.miraro.appdata.GdtDialogManager;
import com.miraro.appdata.KillProcessManager;
import com.miraro.appdata.KsVideoSdkManager;
import com.miraro.appdata.LifecycleHelper;
import com.miraro.appdata.LoadingTask;
import com.miraro.appdata.LuckyBoxRequest;
import com.miraro.appdata.LuckyPrizeAdHandler;
import com.miraro.appdata.MessageCountRequest;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.ReadConstants;
import com.miraro.appdata.RefreshTokenTask;
import com.miraro.appdata.Route;
import com.miraro.appdata.SmIdManager;
import com.miraro.appdata.TaskRewardRequest;
import com.miraro.appdata.AdConfigConstants;
import com.miraro.appdata.VipExperienceRequest;
import com.miraro.appdata.RequestCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.welvodor.breader.bookshelf.service.BackgroudService;
import com.welvodor.breader.bookshelf.view.BookshelfFragment;
import com.welvodor.breader.bookshelf.view.widget.OpenBookView;
import com.welvodor.breader.bookstore.TaskFragment;
import com.welvodor.breader.bookstore.model.LuckyBoxModel;
import com.welvodor.breader.bookstore.model.VideoConstants;
import com.welvodor.breader.bookstore.view.BookstoreFragment;
import com.welvodor.breader.bookstore.view.ClassifyRankFragment;
import com.welvodor.breader.bookstore.view.DiscoverFragment;
import com.welvodor.breader.bookview.BKBaseListenFragmentActivity;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdCache;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.bus.AdInitFinishEvent;
import com.welvodor.breader.commonlib.bus.BookShelfGuideEvent;
import com.welvodor.breader.commonlib.bus.BookStoreBannerEvent;
import com.welvodor.breader.commonlib.bus.ChangeVideoEvent;
import com.welvodor.breader.commonlib.bus.DiscoverPointEvent;
import com.welvodor.breader.commonlib.bus.FloatingOuccerEvent;
import com.welvodor.breader.commonlib.bus.GoToBookShelfEvent;
import com.welvodor.breader.commonlib.bus.HomeTabSelectEvent;
import com.welvodor.breader.commonlib.bus.ReadTaskRefreshTaskEvent;
import com.welvodor.breader.commonlib.bus.RefreshTaskEnent;
import com.welvodor.breader.commonlib.bus.TaskConfigReady;
import com.welvodor.breader.commonlib.bus.UserInfoRefreshEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppInstallReceiver;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.external.HomeLaunchManager;
import com.welvodor.breader.commonlib.external.ShareClickManager;
import com.welvodor.breader.commonlib.helper.PhoneNumberHelper;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.helper.UmengPushHelper;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.logreport.LoggerManager;
import com.welvodor.breader.commonlib.log.pushlog.PushLogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.HomeTabClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.HomeTabPageExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PushClickEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.TaskFinish;
import com.welvodor.breader.commonlib.reddot.RedDotInfo;
import com.welvodor.breader.commonlib.reddot.RedDotManager;
import com.welvodor.breader.commonlib.reddot.RedDotParentEvent;
import com.welvodor.breader.commonlib.utils.CalendarReminderUtils;
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.welvodor.breader.commonlib.utils.ToolsPermission;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishDialog;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishManager;
import com.welvodor.breader.commonlib.view.indicator.viewpager.SViewPager;
import com.welvodor.breader.keepalive.ServiceUtils;
import com.welvodor.breader.usercenter.common.BKUpdateAfterManager;
import com.welvodor.breader.usercenter.common.BKUpdateManager;
import com.welvodor.breader.usercenter.model.MessageNumBean;
import com.welvodor.breader.usercenter.model.UpdateInfo;
import com.welvodor.breader.usercenter.view.UserCenterFragment;
import com.welvodor.breader.view.exit.AppExitHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/home")
public class BKHomeActivity extends BKBaseListenFragmentActivity {

    /**
     * The page index is the tab identity everywhere in this class, so the order in which fragments
     * are added in initView must not change without updating every index literal.
     */
    private SViewPager viewPager;
    private HomeTabBar tabIndicator;
    /**
     * Fragment instances are kept so the activity can call into them directly, for back handling,
     * exposure reporting, banner pause/resume and channel jumps.
     */
    private BookshelfFragment bookshelfFragment;

    private BookstoreFragment bookstoreFragment;
    private DiscoverFragment discoverFragment;
    private TaskFragment taskFragment;
    private ClassifyRankFragment classifyRankFragment;

    /**
     * Bound to the main looper, so every posted runnable touches views on the UI thread. onDestroy
     * removes the countdown and the auto-hide runnable.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private View statusBarView;
    private LifecycleHelper lifecycleHelper;

    private View floatingView;
    /**
     * True only while showFloatingBookList has made the floating view visible. Close, click,
     * auto-hide and every rejection path clear it, and onPageSelected consults it before
     * re-showing the view.
     */
    private boolean floatingVisible = false;
    /**
     * Holds the page being left. handlePageExposure reads it before onPageSelected overwrites it,
     * so leave-side exposure calls go to the previous tab.
     */
    private int lastSelectedTab;
    /**
     * In-memory copy of the "booklistFloatingKey" preference, the time the floating view was last
     * dismissed. It is loaded lazily and rewritten each time the view is closed, clicked or
     * auto-hidden.
     */
    private String floatingLastShownTime;

    private View bookshelfTopicGuideView;
    private View bookstoreRecommendGuideView;
    /**
     * Lucky-box window bounds in epoch milliseconds. loadLuckyBoxInfo writes them, and the
     * TaskFragment callback can overwrite them; luckyBoxCountdown reads them each time it runs.
     */
    private long nextBoxStartTime;
    private long nextBoxEndTime;
    /**
     * Starts at 0 and is updated in onPageSelected. onResume, onBackPressed, the floating view and
     * onTabSelectChangeEvent all branch on it.
     */
    private int currentTab;

    /**
     * Self-rescheduling timer over the box window. Example: now=1,000, start=5,000, end=8,000. It
     * waits 4,000 ms, then 3,000 ms, and at 8,000 it reloads box info, which posts it again if the
     * server returns a window that has not ended yet.
     */
    private Runnable luckyBoxCountdown = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            if (currentTime < nextBoxStartTime) {
                long delayedDifference = nextBoxStartTime - currentTime;
                // Before the window opens, sleep exactly until the start time.
                handler.postDelayed(this, delayedDifference);
            } else if (currentTime >= nextBoxStartTime && currentTime < nextBoxEndTime) {
                long delayedDifference = nextBoxEndTime - currentTime;
                // Inside the window, sleep until it closes. The fields are re-read on every run,
                // so a window changed by the TaskFragment callback takes effect at the next
                // wake-up.
                handler.postDelayed(this, delayedDifference);
            } else {
                //删除runnable
                handler.removeCallbacks(this);
                //更新箱子信息
                loadLuckyBoxInfo();
            }
        }
    };
    /**
     * Lets onWindowFocusChanged re-apply the immersion bar only on the first focus gain; later
     * focus changes skip it.
     */
    private boolean immersionBarPending = true;
    private boolean hasVersionChanged;
    /**
     * Kept so onDestroy can cancel an in-flight update check. updateRequesting blocks overlapping
     * checks and is cleared in both success and fail.
     */
    private LoadingTask updateRequest;
    private boolean updateRequesting;
    private AppExitHelper exitHelper;
    /**
     * Limits the exit dialog to one showing per activity instance. showExitDialog clears it, after
     * which back presses take the double-press path.
     */
    private boolean backDialogEnabled = true;
    /**
     * Counterpart of startBackgroundService, called at the end of onDestroy. Any exception from
     * stopping the service is printed and swallowed.
     */
    private void stopService() {
        try {
            Intent intent = new Intent(this, BackgroudService.class);
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adInitFinishEvent(AdInitFinishEvent adInitFinishEvent) {
        if (adInitFinishEvent.isCacheSplash) {
            SplashAdCache.getInstance().setContext(this);
        } else {
            HomeLaunchManager.getInstance().initZhiKeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void floatingOuccerEvent(FloatingOuccerEvent event) {
        if (floatingView == null) {
            floatingView = ((ViewStub) findViewById(R.id.bookstore_complement_floating)).inflate();
            floatingView.setVisibility(View.GONE);
        }
        if (floatingView != null && floatingView.getVisibility() == View.GONE) {
            showFloatingBookList();
        }
    }

    @Override
    protected int getLayoutId() {
        setTheme(R.style.BKBookViewTHeme_Day);
        return R.layout.bk_activity_home_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected void initView() {
        // The guard matters because EventBus rejects registering the same subscriber twice.
        // Registering here, before tabIndicator exists, is why the sticky red-dot handler checks
        // tabIndicator for null.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // HomeLaunchManager later calls back through homeCallback to show the two guide overlays
        // and to trigger update checks.
        HomeLaunchManager.getInstance().init(BKHomeActivity.this, homeCallback);

        statusBarView = findViewById(R.id.v_statusBar);

        setStatusBarHight(statusBarView);
        viewPager = (SViewPager) findViewById(R.id.bookstore_home_viewPager);
        bookshelfFragment = new BookshelfFragment();
        List<Fragment> fragmentArrayList = new ArrayList<>();
        //============= 添加发现和任务页接口 ===================
        discoverFragment = new DiscoverFragment();
        taskFragment = new TaskFragment();
        classifyRankFragment = new ClassifyRankFragment();

        // Arguments are set before the fragment is handed to the adapter, which is the point after
        // which a fragment's arguments can no longer be replaced.
        setClassifyArguments(classifyRankFragment);

        // Add order fixes the page indices: bookstore 0, classify rank 1, task 2, bookshelf 3,
        // user center 4.
        bookstoreFragment = new BookstoreFragment();
        fragmentArrayList.add(bookstoreFragment);
        fragmentArrayList.add(classifyRankFragment);

        fragmentArrayList.add(taskFragment);
        fragmentArrayList.add(bookshelfFragment);
        fragmentArrayList.add(new UserCenterFragment());
        viewPager.setCanScroll(false);
        // Keeping as many off-screen pages as there are pages keeps all five fragments alive. That
        // is what lets handlePageExposure and handleTabExtra call methods on fragments that are
        // not visible.
        viewPager.setOffscreenPageLimit(fragmentArrayList.size());

        // A tab click only logs and moves the pager. The tab bar's own selection is then updated
        // by onPageSelected.
        tabIndicator = new HomeTabBar(findViewById(R.id.bookstore_home_indicator), new HomeTabBar.TabSelectListener() {
            @Override
            public void onClick(int index) {
                HomeTabClickEvent.trackHomeTabClickEvent(index);
                viewPager.setCurrentItem(index);
            }
        }, this);
        FragmentListAdapter homeTabAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragmentArrayList);
        viewPager.setAdapter(homeTabAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page except the bookshelf posts BookShelfGuideEvent.
                if (position != 3) {
                    BookShelfGuideEvent event1 = new BookShelfGuideEvent();
                    EventBus.getDefault().post(event1);
                }
                // currentTab must be set before updateFloatingVisibility, which reads it.
                // lastSelectedTab must be overwritten only after handlePageExposure, which needs
                // the previous page.
                currentTab = position;
                if (floatingView != null && floatingVisible) {
                    updateFloatingVisibility();
                }
                handlePageExposure(position);
                lastSelectedTab = position;

                tabIndicator.setCurrentItem(position);

                // The user center gets a black status bar with light icons; every other tab gets
                // white with dark icons. onResume repeats the same choice for the restored tab.
                if (position == 4) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_TAB_CLICK");
                    if (statusBarView != null) {
                        statusBarView.setBackgroundColor(getResources().getColor(R.color.state_black));
                    }
                    setStatusBarDark(false);
                } else if (position == 2) {
                    // Opening the task tab clears the type "2" dot and tips on the tab bar, if the
                    // red-dot manager still considers them displayable.
                    clearTaskRedDot("2");
                    EventReporter.onEvent(AppContextHolder.globalContext, "TASK_CENTER_TAB_CLICK");

                    if (statusBarView != null) {
                        statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    setStatusBarDark(true);

                } else if (position == 1) {
                    // Marks the type "3" dot as seen in RedDotManager without changing the tab bar
                    // itself.
                    setRedDotShown("3");

                    EventReporter.onEvent(AppContextHolder.globalContext, "CLASSIFY_TAB_CLICK");
                    if (statusBarView != null) {
                        statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    setStatusBarDark(true);

                } else if (position == 0) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_TAB_CLICK");

                    if (statusBarView != null) {
                        statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    setStatusBarDark(true);
                } else if (position == 3) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_TAB_CLICK");
                    if (statusBarView != null) {
                        statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    setStatusBarDark(true);
                    KpEventManager.getInstance().pageExposureEvent("bookshelf_page", "", "", "");

                }
                //埋点：底部tab 页面曝光事件
                HomeTabPageExposureEvent.trackHomeTabPageExposureEvent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs before the initial tab is chosen, so a scheme launch opens its browser page on top
        // of the home screen.
        handleSchemeUrl(getIntent());

        // The very first launch opens the bookstore and stores the flag; every later launch starts
        // on the bookshelf. The click and exposure events for page 0 are reported here because the
        // pager already starts on page 0, so selecting it is not a page change and onPageSelected
        // does not fire.
        boolean firstJumpStore = PreferenceUtils.getPreferences("FIRST_JUMP_STORE_KEY", false);
        if (!firstJumpStore) {
            tabIndicator.setCurrentItem(0);
            viewPager.setCurrentItem(0);

            PreferenceUtils.setPreferences("FIRST_JUMP_STORE_KEY", true);
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_TAB_CLICK");
            //埋点：底部tab 页面曝光事件
            HomeTabPageExposureEvent.trackHomeTabPageExposureEvent(0);
        } else {
            tabIndicator.setCurrentItem(3);
            viewPager.setCurrentItem(3);
        }

        // Runs after the initial tab is set, so any deeplink, browser or scheme target opens above
        // the chosen tab.
        handleHomeBundle();
        initPush();

        ConfigManager.getInstance().init();

        ReadRewardHelper.getInstance().initReadTaskList();

        // The red-dot manager is initialised with its own locally stored config version.
        int localConfigVersion = RedDotManager.getInstance().getCurrentVersion();
        RedDotManager.getInstance().initRedDot(this, localConfigVersion);

        //获取vip体验卡信息
        new VipExperienceRequest(null);

        //获取日历事件列表
        new EventListRequest(null);

        // Posted rather than run inline, so receiver registration happens on a later main-loop
        // turn, after initView returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //注册安装apk广播接收器
                AppInstallReceiver.register();
            }
        });

        requestAdConfig();

        // Starts the lucky-box countdown chain; it continues through luckyBoxCountdown's reload
        // branch.
        loadLuckyBoxInfo();

        // Only the window fields are updated here; no countdown is posted. A pending
        // luckyBoxCountdown run picks up the new bounds when it next fires.
        taskFragment.setCallback(new TaskFragment.BoxCallback() {
            @Override
            public void onNextBoxTime(long startTime, long endTime) {
                nextBoxStartTime = startTime;
                nextBoxEndTime = endTime;
            }

            @Override
            public void onBoxShow() {
            }

            @Override
            public void onBoxHide() {
            }
        });
        LoggerManager.getInstance().checkLog();

        // The user-center dot is lit at startup only when both the login-dialog switch is on and a
        // phone binding is still needed. refreshMessageRedDot and type "4" red-dot events write
        // the same dot later.
        if (AppStaticConfigManager.getInstance().checkUserLoginDialogSwitch() && AppConfig.needBindPhone()) {
            //显示传统登录红点
            tabIndicator.setCurrentPointVisible(true);
        }

        //初始化手机号码检测器
        if (AppConfig.needBindPhone()) {
            PhoneNumberHelper.getInstance().init(this);
        }
        // The static config version defaults to 0 when none has been saved, and is reported as a
        // string.
        int version = PreferenceUtils.getPreferences("KEY_APP_STATIC_CONFIG_VERSION", 0);
        EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_VERSION", "app_Static_version", String.valueOf(version));
        //检查是否有弹幸运礼包
        KillProcessManager.getInstance().checkHaveDisplayLuckyPrizeKillProcess();

        showBookViewIfNeeded();

        //app 启动后刷新一次广告配置
        AdConfigConstants.getInstance().refreshConfig();

        //记录权限对话框已显示
        PreferenceUtils.setPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", true);

        //广告对接-app启动时上报打开广告API日志记录
        ApiAdLogReporter.getInstance().onAppStartAPIAdLog();

        SmIdManager.initSM();
        //检查幸运礼包广告是否有更新
        LuckyPrizeManager.getInstance().checkNewLuckyPrize(true);

    }

    /**
     * Callbacks driven by HomeLaunchManager. Both guide overlays come from ViewStubs, and clicking
     * an overlay unlocks the home tabs and hides it.
     */
    private HomeLaunchManager.HomeCallback homeCallback = new HomeLaunchManager.HomeCallback() {

        @Override
        public void showBookshelfTopicGuideDialog() {
            // The callback can arrive after the activity is gone; touching its views then is
            // skipped.
            if (isDestroyed()) {
                return;
            }
            // The topic guide is inflated only while the bookshelf is visible. Otherwise the tab
            // lock is released and any guide already shown is dismissed through its own click
            // handler.
            if (bookshelfFragment.isBookShelfVisiable()) {
                View view = ((ViewStub) findViewById(R.id.bookshelf_topic_guide)).inflate();
                bookshelfTopicGuideView = view;
                bookshelfTopicGuideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeLaunchManager.getInstance().setNeedLockHomeTab(false);
                        bookshelfTopicGuideView.setVisibility(View.GONE);

                    }
                });
            } else {
                HomeLaunchManager.getInstance().setNeedLockHomeTab(false);
                if (bookshelfTopicGuideView != null) {
                    bookshelfTopicGuideView.performClick();
                }

            }
        }

        @Override
        public void showBookstoreRecommendGuideDialog() {
            // onBackPressed also dismisses this guide, by calling performClick while it is shown.
            View view = ((ViewStub) findViewById(R.id.bookstore_recommend_guide)).inflate();
            bookstoreRecommendGuideView = view;
            bookstoreRecommendGuideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeLaunchManager.getInstance().setNeedLockHomeTab(false);
                    bookstoreRecommendGuideView.setVisibility(View.GONE);
                }
            });

        }

        @Override
        public void upgrade(int upgradeState) {
            checkAppUpdate(upgradeState);
        }
    };

    @Override
    protected boolean isInmmersiveWindows() {
        return true;
    }

    @Override
    protected void handleImmersionBar() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are also forwarded to discoverFragment after the base handling.
        discoverFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back handling in priority order: dismiss the recommend guide, let the bookshelf consume
        // the press, go back inside discover, return to the bookstore tab from any other tab,
        // offer the app dialog, and finally exitApp.
        if (bookstoreRecommendGuideView != null && bookstoreRecommendGuideView.isShown()) {
            bookstoreRecommendGuideView.performClick();
        } else {
            if (bookshelfFragment != null && bookshelfFragment.onBackPressed()) {
                return;
            }
            //发现
            if (discoverFragment.canDiscoverGoBack() && currentTab == 3) {
                discoverFragment.goBack();
            } else if (currentTab != 0) {
                tabIndicator.setCurrentItem(0);
                viewPager.setCurrentItem(0);

            } else if (GdtDialogManager.getInstance().canShowGdtDialog()) {
                //广点通
                GdtDialogManager.getInstance().showOpenOrInstallAppDialog(new GdtDialogManager.AppDialogCallback() {
                    @Override
                    public void onClickAppDialog(boolean isOpen) {
                        // Whichever choice the user makes in the app dialog, the activity finishes
                        // 200 ms later.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 200L);
                    }

                    @Override
                    public void onUnExistApp() {
                        // When the app the dialog refers to is not installed, the normal exit path
                        // is used instead.
                        exitApp();
                    }
                });
                return;
            } else {
                exitApp();
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStaticConfigManager.getInstance().resetAppAdStaticConfig();

        ExperimentManager.getInstance().loadExperimentServer();
        CommonDataCenter.getInstance().fetchCommonData();
        exitHelper = new AppExitHelper(this);
        // When AppExitHelper reports an app exit, the activity simply finishes; its back callback
        // feeds the double-press timer.
        exitHelper.setAppExitListener(new AppExitHelper.ExitListener() {
            @Override
            public void appExit() {
                finish();
            }

            @Override
            public void onBack() {
                pressAgainToExit();
            }
        });
        // The KS video SDK is initialised only when this runs in the main process.
        if (ServiceUtils.isMainProcess(BKHomeActivity.this)) {
            KsVideoSdkManager.getInstance().initKSVideoSDK("KS_APP_ID_PLACEHOLDER");
        }
        PageExposureEvent.trackCommonPageExploreEvent("首页");

        EventReporter.onEvent(AppContextHolder.globalContext, "PAGE_HOME");
        // Initial immersion setup: dark status-bar icons and a black navigation bar.
        // onWindowFocusChanged re-applies it once on first focus.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.state_black)
                .fitsSystemWindows(false)
                .init();
        startBackgroundService();
        initRewardHelper();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(BKHomeActivity.this)) {
            EventBus.getDefault().unregister(BKHomeActivity.this);
        }
        HomeLaunchManager.getInstance().onActivityDestory();

        if (updateRequest != null) {
            updateRequest.cancleRequest();
        }
        if (lifecycleHelper != null) {
            lifecycleHelper.onDestroy();
        }
        handler.removeCallbacks(luckyBoxCountdown);
        handler.removeCallbacks(hideFloatingRunnable);
        super.onDestroy();
        TtsManager.getInstance().destoryListenBook();
        ShareClickManager.getInstance().release();
        AdManager.getInstance().onAppExit();
        LuckyPrizeAdHandler.getInstance().releaseDB(this);
        stopService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToBookShelfEvent(GoToBookShelfEvent goToBookShelfEvent) {
        switchToBookshelf();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNewIntent(intent);

        if (BaseFragmentActivity.taskId > 0) {
            BKTaskFinishManager.getInstance().init(this, BaseFragmentActivity.taskId, new RequestCallback() {
                @Override
                public void success(Object responseBody) {

                }

                @Override
                public void fail(String msg) {

                }
            });
            BaseFragmentActivity.consumerTask();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDiscoveyPoint(DiscoverPointEvent discoverPointEvent) {
        String url = discoverPointEvent.getBbsUrl();
        boolean savedRedDotState = PreferenceUtils.getPreferences("KEY_DISCOVERY_POINT", false);
        if (!savedRedDotState) {
            tabIndicator.setDiscoveryCurrentPointVisiable(true, url);
        } else {
            tabIndicator.setDiscoveryCurrentPointVisiable(false, url);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveParentPointEvent(RedDotParentEvent event) {
        String type = event.getType();
        if (tabIndicator == null) {
            return;
        }
        if (type.equals("4")) {
            tabIndicator.setCurrentPointVisible(event.isParentShow());
        }
        //任务tab红点显示
        if (type.equals("2") && TextUtils.isEmpty(event.getTitle())) {
            tabIndicator.setTaskPointVisiable(event.isParentShow());
            tabIndicator.setTaskTipsVisiable("", false);
        }
        //任务tips显示
        if (type.equals("2") && !TextUtils.isEmpty(event.getTitle())) {
            tabIndicator.setTaskPointVisiable(false);
            tabIndicator.setTaskTipsVisiable(event.getTitle(), event.isParentShow());
        }
    }

    /**
     * 接收切换账户成功事件
     *
     * @param userInfoRefreshEvent 更新用户信息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSwitchAccountEvent(UserInfoRefreshEvent userInfoRefreshEvent) {
        loadLuckyBoxInfo();
        //获取实验数据配置
        ExperimentManager.getInstance().getExpInoFromServer("10");
        ExperimentManager.getInstance().getExpInoFromServer("21");
        //重置本地杀进程次数
        KillProcessManager.getInstance().resetLocalKillCount();
        CommonDataCenter.getInstance().forceFetchCommonData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
        //上报回调结果
        ToolsPermission.doPermissionResultUMLog(permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && action.equals("appWidget") && ConfigManager.getInstance().isTaskSwitchOn()) {
            openWidgetBook(intent);
            intent.setAction(null);
        }
        if (BaseFragmentActivity.taskId > 0) {
            BKTaskFinishManager.getInstance().init(this, BaseFragmentActivity.taskId);
            BaseFragmentActivity.consumerTask();
        }
        // Message red dots are refreshed on every resume, but only for logged-in users.
        if (AppConfig.isLogin()) {
            refreshMessageRedDot();
        }
        // Re-applies the status-bar style for the current tab, since returning from another screen
        // can leave a different style in place.
        if (currentTab == 4) {
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(getResources().getColor(R.color.state_black));
            }
            setStatusBarDark(false);
        } else {
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            setStatusBarDark(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelectChangeEvent(HomeTabSelectEvent homeTabSelectEvent) {
        if (currentTab != 0) {
            //去往书城页面
            VideoConstants.WAIT_FOR_VIDEO_PAGE_BUILD = true;
            VideoConstants.JUMP_BOOKSTORE_VIDEO_TAB = homeTabSelectEvent.subTopTabType;
            tabIndicator.changeTabSelectPosition(homeTabSelectEvent.tabIndex);
        }
        ChangeVideoEvent changeVideoEvent = new ChangeVideoEvent();
        changeVideoEvent.setClassificationTabType(VideoConstants.CHANNEL_TYPE_VIDEO);
        changeVideoEvent.setVideoTabType(homeTabSelectEvent.subTopTabType);
        EventBus.getDefault().post(changeVideoEvent);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (immersionBarPending) {
                ImmersionBar.with(this)
                        .keyboardEnable(false)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.state_black)
                        .fitsSystemWindows(false)
                        .init();
                immersionBarPending = false;
            }
            HomeLaunchManager.getInstance().onActivityResume();
        }
    }

    /**
     * Launches the deeplink in a new task. If that throws, for example because no installed app
     * handles the URI, the failure is reported and the landing page opens in the in-app browser
     * with the given ad source.
     */
    public void openAPPAsDeeplink(String deeplinkUrl, String landingPage, String adSource) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(deeplinkUrl));

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("deepLinkUrl", deeplinkUrl);
            hashMap.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "AD_XY_DEEPLINK_AD_FAIL", hashMap);
            NavigationUtils.startMainBrowser(landingPage, adSource);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskConfigReady(TaskConfigReady configReady) {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && action.equals("appWidget")) {
            openWidgetBook(intent);
            intent.setAction(null);
        }
    }

    /**
     * Reopens the last book only when all of these hold: the static switch is on, the last reader
     * exit was not marked normal (a missing flag counts as normal), the ad-list flag is set, and a
     * book id was stored. The flag is cleared immediately, while the launch waits 500 ms, so it
     * happens at most once.
     */
    private void showBookViewIfNeeded() {
        //阅读器非正常退出时，重新打开上次阅读的书
        boolean isShowBookView = AppStaticConfigManager.getInstance().isShowBookView();
        boolean isCommonExit = PreferenceUtils.getPreferences("KEY_COMMON_EXIT_BOOKVIEW", true);

        final String bookId = PreferenceUtils.getPreferences("KEY_LAST_BOOK_ID");
        boolean isDisplayAdList = PreferenceUtils.getPreferences("KEY_DISPLAY_AD_LIST", false);
        if (isShowBookView) {
            if (!isCommonExit) {
                if (isDisplayAdList) {
                    if (!TextUtils.isEmpty(bookId)) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                NavigationUtils.startBookViewActivity(bookId, 0, "uncommonExit", "uncommonExit");
                                EventReporter.onEvent(AppContextHolder.globalContext, "KEY_USER_KILL_PROCESS_ACTION", "bookId", bookId);
                            }
                        }, 500L);
                        PreferenceUtils.setPreferences("KEY_DISPLAY_AD_LIST", false);
                    }
                }
            }
        }
    }

    private void requestAdConfig() {
        AdConfigManager.requestAdConfig();
    }

    /**
     * Priority order: a deeplink wins; then the landing page, which opens in the browser when it
     * starts with "http" and otherwise as an in-app scheme; then the intent URL. A null bundle
     * does nothing.
     */
    private void handleHomeBundle() {
        Intent startIntent = getIntent();
        Bundle homeBundle = startIntent.getBundleExtra("home_bundle_key");
        if (homeBundle != null) {
            String landingPage = homeBundle.getString("scheme");
            String intentUrl = homeBundle.getString("ad_bundle_ext");
            String adSourceType = homeBundle.getString("userPath");
            String deepLink = homeBundle.getString("deeplink");
            if (!TextUtils.isEmpty(deepLink)) {
                openAPPAsDeeplink(deepLink, landingPage, adSourceType);
            } else if (!TextUtils.isEmpty(landingPage)) {
                if (landingPage.startsWith("http")) {
                    NavigationUtils.startMainBrowser(landingPage, adSourceType);
                } else {
                    NavigationUtils.navigationBreaderScheme(landingPage, adSourceType);
                }
            } else if (!TextUtils.isEmpty(intentUrl)) {
                openIntentUrl(intentUrl);
            }

        }
    }

    /**
     * Exact string match between the stored registration date and today's date, both formatted by
     * AppCommonUtils.
     */
    private boolean isRegisteredToday() {
        String registerDate = PreferenceUtils.getPreferences("USER_REGISTER_TIME", "");
        String currentDate = AppCommonUtils.getCurrentDate();

        if (currentDate.equals(registerDate)) {
            return true;
        }
        return false;

    }

    /**
     * Shows the floating book-list ad only after passing, in order: not registered today, the
     * dismissal cool-off, ad position 126 being available, adApiType 8, and operation info
     * present. Every rejection leaves the view GONE with floatingVisible false.
     */
    private void showFloatingBookList() {
        TextView floatingTitle = (TextView) floatingView.findViewById(R.id.tv_booklist_floating_title);
        ImageView floatingClose = (ImageView) floatingView.findViewById(R.id.iv_booklist_floating_close);
        ImageView floatingPic = (ImageView) floatingView.findViewById(R.id.iv_booklist_floating_pic);
        ImageView floatingIcon = (ImageView) floatingView.findViewById(R.id.iv_booklist_floating_icon);
        if (floatingView != null && floatingClose != null && floatingPic != null && floatingTitle != null && floatingIcon != null) {
            //当天注册的用户不显示浮窗
            if (isRegisteredToday()) {
                return;
            }
            if (TextUtils.isEmpty(floatingLastShownTime)) {
                floatingLastShownTime = PreferenceUtils.getPreferences("booklistFloatingKey");
            }
            String date2 = AppCommonUtils.getCurrentDateTime();
            if (floatingLastShownTime != null && !floatingLastShownTime.equals("")) {
                // dateDiff is given the last dismissal time, now, and a span of 3,600,000 ms (one
                // hour). When it returns false the view stays hidden.
                if (!AppCommonUtils.dateDiff(floatingLastShownTime, date2, 3600000L)) {
                    floatingVisible = false;
                    floatingView.setVisibility(View.GONE);
                    return;
                }
            }

            AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(126);
            if (adPosItem == null) {
                floatingVisible = false;
                floatingView.setVisibility(View.GONE);
                return;
            }
            if (adPosItem.adApiType != 8) {
                floatingVisible = false;
                floatingView.setVisibility(View.GONE);
                return;
            }
            if (adPosItem.bookListOperationInfo == null) {
                floatingVisible = false;
                floatingView.setVisibility(View.GONE);
                return;
            }

            // The cover falls back to the placeholder drawable when loading fails. The icon has no
            // fallback.
            Glide.with(this).load(adPosItem.bookListOperationInfo.bookCoverUrl)
                    .error(R.mipmap.placeholder_book_cover_vertical).into(floatingPic);
            Glide.with(this).load(adPosItem.bookListOperationInfo.icon).into(floatingIcon);
            floatingView.setVisibility(View.VISIBLE);
            floatingVisible = true;
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSTORE_FLOATING_EXPOSURE");

            floatingTitle.setText(adPosItem.bookListOperationInfo.title);
            //浮窗10秒后自动隐藏
            handler.postDelayed(hideFloatingRunnable, 10000L);
            floatingClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (floatingView != null) {
                        floatingView.setVisibility(View.GONE);
                        floatingVisible = false;
                        // The time is stored and then read back, so the cached field holds exactly
                        // the stored string that dateDiff will compare against.
                        PreferenceUtils.setPreferences("booklistFloatingKey", AppCommonUtils.getCurrentDateTime());

                        floatingLastShownTime = PreferenceUtils.getPreferences("booklistFloatingKey");
                        EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSTORE_FLOATING_CLOSE_CLICK");
                    }

                }
            });

            floatingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String landingPage = adPosItem.bookListOperationInfo.scheme;
                    // The ad source is the scheme plus "/floating"; for scheme "x" it is
                    // "x/floating".
                    String adSource = landingPage + "/floating";
                    NavigationUtils.navigationBreaderScheme(adPosItem.bookListOperationInfo.scheme, adSource);
                    PreferenceUtils.setPreferences("booklistFloatingKey", AppCommonUtils.getCurrentDateTime());
                    floatingLastShownTime = PreferenceUtils.getPreferences("booklistFloatingKey");
                    floatingVisible = false;
                    floatingView.setVisibility(View.GONE);
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSTORE_FLOATING_CLICK");
                }
            });
        }
    }


    /**
     * Hides the view and stamps the dismissal time. removeCallbacks drops any other pending copies
     * posted by repeated shows.
     */
    Runnable hideFloatingRunnable = new Runnable() {
        @Override
        public void run() {
            if (floatingView != null) {
                floatingView.setVisibility(View.GONE);
                floatingVisible = false;
                PreferenceUtils.setPreferences("booklistFloatingKey", AppCommonUtils.getCurrentDateTime());
                floatingLastShownTime = PreferenceUtils.getPreferences("booklistFloatingKey");
                handler.removeCallbacks(hideFloatingRunnable);
            }
        }
    };

    /**
     * Installs a custom handler for push clicks. A scheme extra opens in-app with source "A5" and
     * is logged. A taskId extra completes that push task and toasts the reward; otherwise a scheme
     * alone completes the generic push-click task. Any exception is caught and printed.
     */
    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                try {
                    String messageScheme = uMessage.extra.get("scheme");
                    if (!TextUtils.isEmpty(messageScheme)) {
                        //埋点日志
                        PushLogInfoHelper.getInstance().geneLog("8", messageScheme, "2");
                        NavigationUtils.navigationBreaderScheme(messageScheme, "A5");
                        Uri uri = Uri.parse(messageScheme);
                        HashMap<String, String> map = new HashMap<>();
                        // getQueryParameter returns null for a missing parameter, so either map
                        // value may be null.
                        map.put("pushId", uri.getQueryParameter("userPushTaskId"));
                        map.put("pushSource", uri.getQueryParameter("source"));
                        MobclickAgent.onEvent(AppContextHolder.globalContext, "UMMENG_PUSH_CLICK", map);
                    }
                    PushClickEvent.trackPushClickEvent(uMessage.msg_id, uMessage.display_type, uMessage.title, uMessage.text, messageScheme);
                    String taskId = uMessage.extra.get("taskId");
                    if (!TextUtils.isEmpty(taskId)) {
                        final String rewardName = uMessage.extra.get("taskRewardTip");
                        final String rewardNum = uMessage.extra.get("taskRewardContent");
                        int id = StringUtils.strToInt(taskId);
                        BKTaskFinishManager.getInstance().pushTaskComplete(BKHomeActivity.this, id, new RequestCallback() {
                            @Override
                            public void success(Object responseBody) {
                                // The reward toast appears only when at least one of the reward
                                // name and amount is non-empty.
                                if (!TextUtils.isEmpty(rewardName) || !TextUtils.isEmpty(rewardNum)) {
                                    //显示奖励文案
                                    ToolsToast.showToastPushTaskFinish(rewardName, rewardNum, true);
                                }
                            }

                            @Override
                            public void fail(String msg) {

                            }
                        });

                    } else if (!TextUtils.isEmpty(messageScheme)) {
                        //完成推送任务
                        BKTaskFinishManager.getInstance().completePushClickTask(BKHomeActivity.this, messageScheme);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        };
        //使用完全自定义处理
        mPushAgent.setResourcePackageName("com.welvodor.breader");
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        UmengPushHelper.getInstance().refreshTag();

    }


    /**
     * getItem returns the prebuilt instances instead of creating new ones, which is why
     * handleTabExtra can fetch item 0 and cast it to BookstoreFragment.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<Fragment> fragmentArrayList) {
            super(fm);
            this.fragments = fragmentArrayList;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Started from onCreate and stopped in onDestroy; exceptions from starting the service are
     * printed and swallowed.
     */
    private void startBackgroundService() {
        try {
            Intent intent = new Intent(this, BackgroudService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires a token refresh at startup; both outcomes are ignored.
     */
    private void initRewardHelper() {
        new RefreshTokenTask(BKHomeActivity.this, new RequestCallback() {
            @Override
            public void success(Object responseBody) {

            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Time of the last back press that showed the exit toast. A successful second press does not
     * update it.
     */
    private long lastBackPressedTime;

    /**
     * 再按一次退出：第一次按返回键只提示，2秒内再按一次返回 true
     */
    private boolean pressAgainToExit() {
        // Example: a press at 10,000 ms toasts and stores the time; a press at 11,500 (gap 1,500)
        // returns true; a press at 12,500 instead (gap 2,500) toasts again and restarts the
        // window.
        long now = System.currentTimeMillis();
        if (now - lastBackPressedTime < 2000) {
            return true;
        }
        lastBackPressedTime = now;
        Toast.makeText(AppContextHolder.globalContext, "再按一次退出", Toast.LENGTH_SHORT).show();
        return false;
    }

    private void showExitDialog() {
        // The flag is cleared before showing, so every later back press skips the dialog.
        backDialogEnabled = false;
        exitHelper.showBackDialog();
    }

    /**
     * When experiment switch "13" is on, the helper wants a dialog, and none has been shown yet,
     * the dialog replaces exiting. Otherwise a second press within 2 s calls the framework's
     * onBackPressed directly, bypassing this class's override.
     */
    private void exitApp() {
        if (ExperimentManager.getInstance().getExperimentSwitch("13")) {
            if (exitHelper != null && exitHelper.isShowExitDialog() && backDialogEnabled) {
                showExitDialog();
                return;
            }
        }

        boolean isDoubleExit = pressAgainToExit();
        if (isDoubleExit) {
            super.onBackPressed();
        }
    }

    /**
     * Returns early while an APK download runs or a check is in flight. A result with an update
     * record, no reward record and a download URL shows the update flow, marked as already
     * downloaded when the file exists. A reward record alone shows the post-update dialog. Any
     * other combination does nothing.
     */
    private void checkAppUpdate(final int upgradeState) {
        if (BKUpdateManager.isDownLoading()) {
            return;
        }
        if (updateRequesting) {
            return;
        }
        updateRequesting = true;
        updateRequest = new LoadingTask(this, new RequestCallback() {
            @Override
            public void success(Object responseBody) {
                updateRequesting = false;
                UpdateInfo info = (UpdateInfo) responseBody;
                if (info == null) {
                    return;
                }
                if (info.getSoftwareUpdateVO() != null && info.getSoftwareUpdateRewardVO() == null && !TextUtils.isEmpty(info.getSoftwareUpdateVO().getDownloadUrl())) {
                    boolean isDownloaded = BKUpdateManager.isFileExist(info.getSoftwareUpdateVO().getDownloadUrl());
                    PreferenceUtils.getPreferences("KeyAutoUpdateSilent", true);

                    if (isDownloaded) {
                        //显示直接安装弹框
                        new BKUpdateManager().setFyUpdate(BKHomeActivity.this, info, false, true, upgradeState);
                    } else {
                        new BKUpdateManager().setFyUpdate(BKHomeActivity.this, info, false, false, upgradeState);
                    }

                    //如果版本号变化了
                    try {
                        String lastUpdateVersion = PreferenceUtils.getPreferences("lastUpdateVersion");
                        // Marks the version as changed only when a last-update version was stored
                        // and differs from the running version name.
                        if (!TextUtils.isEmpty(lastUpdateVersion) && !AppCommonUtils.getVersionName().equals(PreferenceUtils.getPreferences("lastUpdateVersion"))) {
                            hasVersionChanged = true;
                        }
                    } catch (Exception e) {

                    }
                } else if (info.getSoftwareUpdateVO() == null && info.getSoftwareUpdateRewardVO() != null) {
                    new BKUpdateAfterManager().showUpdateDialog(BKHomeActivity.this, info, upgradeState);
                }

            }

            @Override
            public void fail(String msg) {
                // The flag must be reset on failure too, or every later upgrade callback would
                // return early.
                updateRequesting = false;
                //更新失败也会走强制引流
                HomeLaunchManager.getInstance().onShowAppUpdateprocessed();
            }
        });
    }

    /**
     * The tab bar is cleared and the dismissal recorded only when the manager still considers the
     * dot displayable; an unknown type id does nothing.
     */
    private void clearTaskRedDot(String id) {
        RedDotInfo info = RedDotManager.getInstance().getRedDotInfoByType(id);
        if (info != null) {
            boolean needRemind = RedDotManager.getInstance().isCanRedPointDisplay(info);
            if (needRemind) {
                tabIndicator.setTaskPointVisiable(false);
                tabIndicator.setTaskTipsVisiable("", false);
                //设置对应tab的红点已经消失
                RedDotManager.getInstance().setPointState(id, true);

            }
        }
    }


    /**
     * A non-zero message count lights the user-center dot and zero clears it. A null body leaves
     * it unchanged. This dot is shared with the login and type "4" red-dot paths, so the last
     * writer wins.
     */
    private void refreshMessageRedDot() {
        new MessageCountRequest(this, new RequestCallback() {
            @Override
            public void success(Object responseBody) {
                if (responseBody != null) {
                    MessageNumBean messageNumBean = (MessageNumBean) responseBody;
                    if (messageNumBean.msgNum != 0) {
                        tabIndicator.setCurrentPointVisible(true);
                    } else {
                        tabIndicator.setCurrentPointVisible(false);
                    }
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Maps the "tab" extra in two steps, from name to a code to a page. "bookshelf" gives 0, then
     * page 3. "usercenter" gives 3, then page 4. "square" gives 2, then page 3. "task" gives 4,
     * then page 2. "bookstore" gives 1, then page 0 plus a channel jump. An unknown name stays -1
     * and matches no case, but the extra is still removed.
     */
    private void handleTabExtra() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String tabString = intent.getStringExtra("tab");

        boolean clearOpenBookViewAnim = intent.getBooleanExtra("clearOpenBookViewAnim", false);
        // The static open-book view is removed and the flag reset, so handling the same intent
        // again does nothing.
        if (clearOpenBookViewAnim) {
            OpenBookView openedBookView = OpenBookView.sOpenedBookView;
            if (openedBookView != null) {
                openedBookView.removeWindowView();
                OpenBookView.sOpenedBookView = null;
                intent.putExtra("clearOpenBookViewAnim", false);
            }
        }
        if (!TextUtils.isEmpty(tabString)) {
            int position = -1;
            switch (tabString) {
                case "bookshelf":
                    position = 0;
                    break;
                case "usercenter":
                    position = 3;
                    break;
                case "square":
                    position = 2;
                    break;
                case "task":
                    position = 4;
                    break;
                case "bookstore":
                    position = 1;
                    break;
            }
            switch (position) {
                case 0:
                    tabIndicator.setCurrentItem(3);
                    viewPager.setCurrentItem(3);

                    break;
                case 1:
                    tabIndicator.setCurrentItem(0);
                    viewPager.setCurrentItem(0);

                    FragmentListAdapter pageAdapter = (FragmentListAdapter) viewPager.getAdapter();
                    // This cast relies on page 0 being the BookstoreFragment added first in
                    // initView. Without a channelId the fragment's default jump is used.
                    BookstoreFragment fragment = (BookstoreFragment) pageAdapter.getItem(0);
                    String channelId = intent.getStringExtra("channelId");
                    if (TextUtils.isEmpty(channelId)) {
                        fragment.jumpFragment();
                    } else {
                        fragment.jumpFragment(channelId);
                    }
                    break;
                case 3:
                    tabIndicator.setCurrentItem(4);
                    viewPager.setCurrentItem(4);
                    break;
                case 2:
                    tabIndicator.setCurrentItem(3);
                    viewPager.setCurrentItem(3);
                    break;
                case 4:
                    viewPager.setCurrentItem(2);
                    tabIndicator.setCurrentItem(2);
                    // Besides moving to page 2, the task tab view is also passed through the tab
                    // bar's click handling.
                    tabIndicator.onClick(findViewById(R.id.home_task_rl));
                    break;
            }
            //处理完tab参数后，把参数去除
            intent.removeExtra("tab");
        }
    }

    /**
     * Opens the "url" query parameter in the in-app browser with a version parameter appended.
     * With version 5, "a/b" becomes "a/b?v=5" and "a/b?x=1" becomes "a/b?x=1&v=5". An intent
     * without a scheme, data or url does nothing.
     */
    private void handleSchemeUrl(Intent intent) {
        String scheme = intent.getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            //获取启动参数信息
            Uri uri = intent.getData();
            if (uri != null) {
                String schemeUrl = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(schemeUrl)) {
                    if (schemeUrl.contains("?")) {// 已经包含？
                        schemeUrl = schemeUrl + "&v=" + AppConfig.getVersion();
                    } else if (!schemeUrl.contains("?")) {
                        schemeUrl = schemeUrl + "?v=" + AppConfig.getVersion();
                    }
                    NavigationUtils.startMainBrowser(schemeUrl + "", "A5");
                }

            }
        }
    }

    /**
     * Picks the window by device time: the current box if it has not ended, otherwise the next box
     * if that has not ended. Example: now=100, current end=90, next end=200 uses the next window.
     * When both have ended, or either record is missing, nothing is scheduled and the countdown
     * chain stops.
     */
    private void loadLuckyBoxInfo() {
        new LuckyBoxRequest(this, "", new LuckyBoxRequest.LuckyBoxCallback() {
            @Override
            public void success(Object responseBody) {

                LuckyBoxModel luckyBoxModel = (LuckyBoxModel) responseBody;
                if (luckyBoxModel == null) {
                    return;
                }
                LuckyBoxModel.LuckyBoxInfoBean luckyBoxInfo = luckyBoxModel.getLuckyBoxInfo();
                LuckyBoxModel.LuckyBoxInfoBean nextLuckyBoxInfo = luckyBoxModel.getNextLuckyBoxInfo();
                if (luckyBoxInfo == null || nextLuckyBoxInfo == null) {
                    return;
                }
                long startTime = luckyBoxInfo.getStartTime();
                long endTime = luckyBoxInfo.getEndTime();
                long endNextBoxTime = nextLuckyBoxInfo.getEndTime();
                long serverTime = System.currentTimeMillis();

                //当前时间小于本次箱子的结束时间，则展示本次，否则展示下一次箱子
                if (serverTime < endTime) {
                    nextBoxStartTime = startTime;
                    nextBoxEndTime = endTime;
                } else if (serverTime < endNextBoxTime) {
                    nextBoxStartTime = nextLuckyBoxInfo.getStartTime();
                    nextBoxEndTime = nextLuckyBoxInfo.getEndTime();
                    luckyBoxInfo = nextLuckyBoxInfo;
                } else {
                    return;
                }

                scheduleLuckyBox(luckyBoxInfo);
            }


            @Override
            public void fail(String msg) {
                // Only the message-only failure shows a toast; the coded failure is ignored.
                AppCommonUtils.showToast(msg, false);
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    /**
     * Only the stored values "98" and "122" are passed to the classify fragment; any other or
     * empty value leaves its arguments unset.
     */
    private void setClassifyArguments(Fragment classifyRankFragment) {
        String sex = PreferenceUtils.getPreferences("KEY_USER_SELECT_SEX");
        if (TextUtils.isEmpty(sex)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (sex.equals("98") || sex.equals("122")) {
            bundle.putString("classifyIdKey", sex);
            classifyRankFragment.setArguments(bundle);
        }
    }

    private void handleNewIntent(Intent intent) {
        // setIntent must come first, because handleTabExtra and handleHomeBundle read getIntent()
        // rather than the parameter.
        setIntent(intent);
        handleSchemeUrl(intent);
        handleTabExtra();
        handleHomeBundle();
    }

    /**
     * Records the dot as dismissed in the manager only; unlike clearTaskRedDot it leaves the tab
     * bar untouched.
     */
    private void setRedDotShown(final String id) {
        RedDotInfo info = RedDotManager.getInstance().getRedDotInfoByType(id);
        if (info != null) {
            boolean needRemind = RedDotManager.getInstance().isCanRedPointDisplay(info);
            if (needRemind) {
                //记录对应tab的红点已经消失
                RedDotManager.getInstance().setPointState(id, true);
            }
        }
    }

    /**
     * A missing chapter or offset extra defaults to 0. A null intent is ignored.
     */
    private void openWidgetBook(Intent intent) {
        if (intent == null) {
            return;
        }
        NavigationUtils.startBookViewActivity(intent.getStringExtra("bookId"), intent.getIntExtra("mChapterNum", 0),
                intent.getIntExtra("mOffset", 0), true, "appWidget", "appWidget");
        EventReporter.onEvent(AppContextHolder.globalContext, "WIDGET_BOOK_VIEW_CLICK");
    }

    /**
     * The model is only null-checked here; the countdown reads the window fields. Each call posts
     * another run immediately.
     */
    private void scheduleLuckyBox(LuckyBoxModel.LuckyBoxInfoBean luckyBoxInfo) {
        if (luckyBoxInfo == null) {
            return;
        }
        handler.post(luckyBoxCountdown);
    }

    /**
     * The activity starts only if at least one activity resolves the URI; otherwise the URL is
     * silently ignored instead of failing to launch.
     */
    private void openIntentUrl(String intentUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(intentUrl);
        intent.setData(uri);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        boolean isIntentRunable = activities.size() > 0;
        if (isIntentRunable) {
            startActivity(intent);
        }
    }

    /**
     * Both the tab bar and the pager are set; onPageSelected then runs the usual tab-change
     * handling for page 3.
     */
    private void switchToBookshelf() {
        tabIndicator.setCurrentItem(3);
        viewPager.setCurrentItem(3);

    }

    /**
     * The entering page gets its start calls (page 0 posts the banner event, page 3 resumes the
     * shelf banner). The leaving page gets its end calls (0 reports store exposure, 1 classify
     * exposure, 3 pauses the banner). Example: moving from 3 to 0 posts the event, then pauses the
     * shelf banner. Exceptions are reported as an event.
     */
    private void handlePageExposure(int position) {
        try {
            if (position == 0) {
                EventBus.getDefault().post(new BookStoreBannerEvent(true));
            }
            //书架banner曝光控制
            if (position == 3) {
                bookshelfFragment.bannerResume();
            }
            switch (lastSelectedTab) {
                case 0:

                    bookstoreFragment.exposureBookStoreBooksUnExcludeBanner();
                    break;
                case 1:
                    classifyRankFragment.exposureData();
                    break;
                case 3:
                    bookshelfFragment.bannerPause();
                    break;
            }
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_AND_STORE_BANNER_EXCEPTION", "errMsg", e.getMessage());

        }
    }

    private void setStatusBarDark(boolean isDark) {
        // The full ImmersionBar config is rebuilt on every call, so only the font darkness varies
        // between tabs.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(isDark)
                .navigationBarColor(R.color.state_black)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * 浮窗处理
     */
    private void updateFloatingVisibility() {
        // The else branch dereferences floatingView, so callers must ensure it is non-null; the
        // only caller checks it. Callers also check floatingVisible first, so a dismissed view is
        // never re-shown on tab 0.
        if (floatingView != null && currentTab == 0) {
            floatingView.setVisibility(View.VISIBLE);
        } else {
            floatingView.setVisibility(View.GONE);
        }
    }

    private void handlePermissionResult(int requestCode, @NonNull int[] grantResults) {
        // Request code 1: once granted, a calendar event is added, then task "44" is rewarded with
        // a dialog and a task-refresh event. Code 1001 adds the welfare event and refreshes read
        // tasks. An empty result array counts as denied.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已授权，添加日历提醒
                if (CalendarReminderUtils.addCalendarEvent(this)) {
                    new TaskRewardRequest(this, "44", new RequestCallback() {
                        @Override
                        public void success(Object responseBody) {
                            TaskFinish taskFinish = (TaskFinish) responseBody;
                            if (taskFinish != null) {
                                new BKTaskFinishDialog(BKHomeActivity.this, "开启签到提醒", taskFinish.getRewardNum());
                                EventReporter.onEvent(AppContextHolder.globalContext, "CALENDAR_TASK_EXPENDITURE_COIN");
                                EventBus.getDefault().post(new RefreshTaskEnent());
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            AppCommonUtils.showToast(msg, false);
                        }
                    });
                }

            } else {
                // The manual-settings toast appears only when the rationale check returns false,
                // as it does once the user has chosen not to be asked again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_CALENDAR")) {
                    Toast.makeText(AppContextHolder.globalContext, "获取日历权限失败,请到设置界面手动授权", Toast.LENGTH_LONG).show();

                }
            }
        } else if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (CalendarReminderUtils.addCalendarWelfareEvent(this, ReadConstants.READ_TASK_REGISTER_DAY)) {
                    EventBus.getDefault().post(new ReadTaskRefreshTaskEvent());
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_CALENDAR")) {
                    // Same denial message as code 1, but shown through AppCommonUtils on a later
                    // main-loop turn.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppCommonUtils.showToast("获取日历权限失败,请到设置界面手动授权", false);
                        }
                    });

                }

            }
        }
    }

}
