/*
 * Runs the launch screen. It decides whether to ask for permissions first, then either shows a
 * gender picker that registers a new visitor or shows a cached splash ad to an existing user, and
 * ends by opening the home screen or a new-user recommendation screen. initView is the entry
 * point, and the confirm buttons on the permission dialogs also call startLaunchFlow. Splash ads
 * go from showSplashAd to localSplashTask to dispatchSplashAd, which arms a timeout on the shared
 * handler and picks a renderer by adApiType; SDK failures walk the nextNodeLocal waterfall and
 * then a cached fallback ad. navigateToHome cancels every pending handler task and refuses to run
 * once the activity is finishing.
 */
package com.welvodor.breader.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bikann.coolpad.R;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AppDataClient;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AutoRegisterRequest;
import com.miraro.appdata.BookViewConfig;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.ChannelFetcher;
import com.miraro.appdata.CommonUtils;
import com.miraro.appdata.DevicePreferences;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ExperimentManager;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.ApiNativeAd;
import com.miraro.appdata.ApiReportManager;
import com.miraro.appdata.AppFileUtils;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.NativeAdInfo;
import com.miraro.appdata.NoviceBookRequest;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.ProtocolRequest;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.miraro.appdata.SceneRestoreRequest;
import com.miraro.appdata.SmIdManager;
import com.miraro.appdata.SplashAdController;
import com.miraro.appdata.SplashAdListener;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.config.SplashAdConfigManager;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdCache;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.HomeLaunchManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.BKClipboardHelper;
import com.welvodor.breader.commonlib.helper.PersonasHelper;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdCloseEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.RecommendBookResult;
import com.welvodor.breader.commonlib.model.SceneRestoreBookList;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;
import com.welvodor.breader.commonlib.utils.BadgeNumberManager;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.ToolsPermission;
import com.welvodor.breader.commonlib.utils.VirtualKeyUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zenlalio.account.api.CPAccountConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Launch activity registered under the router path shown. Fields here are shared by the lifecycle
 * methods, handler tasks and request callbacks below.
 */
@Route(path = "/app/welcome")
public class BKWelcomeActivity extends BKBaseFragmentActivity {
    /**
     * Created with the activity, so its tasks run on the thread that built the activity. The
     * timeout, gender and local-splash tasks all go through this one handler, which lets
     * cancelHandlerCallbacks drop all of them with a single call.
     */
    private Handler handler = new Handler();
    /**
     * Set to null after a dismiss, so a non-null value means a dialog was created and has not been
     * dismissed through dismissProgressDialog.
     */
    private CustomProgressDialog progressDialog;
    private View rootView;
    /**
     * Copied into the static AutoRegisterRequest.mForceReset before every registration request in
     * submitGender.
     */
    public boolean mForceReset; //判断是否为强制重置用户
    /**
     * Set by submitGender to 1 for the male choice and 0 for the female choice, then reused by
     * NoviceBookRequest in checkRecommendBook.
     */
    private int gender; //性别，男：1

    /**
     * Blocks duplicate registration requests. It is set in startGenderRequest and cleared in both
     * the fail and success callbacks, so a tap made while a request is in flight is ignored.
     */
    private boolean genderRequesting; //选择性别保存到服务器接口是否正在请求中
    /**
     * True only when isDeeplinkValid accepted the launch URI. When true, checkRecommendBook skips
     * the recommendation request and goes straight home.
     */
    private boolean hasDeeplink; // 是否携带有deeplink
    /**
     * Stays null until the first SDK ad inflates the ViewStub, and adjustAdLayoutMargin falls back
     * to home while either container is still null.
     */
    private ViewGroup splashAdContainer;
    private View splashBottomLogoContainer;
    private View genderLayout;
    /**
     * Non-null after the first gender animation. playGenderAnimation returns early when it is set,
     * so the animation runs at most once per activity.
     */
    private AnimatorSet animatorSet;

    /**
     * Set when an SDK splash ad is clicked. onResume then goes home when the user comes back from
     * the ad's page, and onAdFail ignores later failures.
     */
    private boolean adClicked;	// 开屏广告是否被点击

    /**
     * Filled by startLaunchFlow when SmIdManager returns a value, with submitGender asking again
     * only if it is still null.
     */
    private String smId; // 设备标识号
    /**
     * Never reassigned in this class, so registration always sends an empty string.
     */
    private String requestParam = "";

    /**
     * Filled by fetchSceneRestoration. A non-empty value in either field makes checkRecommendBook
     * skip the recommendation request.
     */
    private String sceneBookId;
    private String sceneBookIdList;
    /**
     * Set when registration finishes while the gender animation is still running, so that
     * onAnimationEnd performs the navigation instead of cutting the animation short.
     */
    private boolean jumpPending = false;
    /**
     * Posted by dispatchSplashAd with the delay from static config. The op and API paths remove it
     * once their controller is created, and the SDK path removes it in onAdShow, so it only fires
     * when no ad got that far in time.
     */
    private Runnable splashTimeoutTask = () -> {
        // 闪屏广告超时后直接进入首页
        navigateToHome();
        EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_EXPOSURE_ERROR");
    };

    /**
     * Posted with a 1000 ms delay by startLaunchFlow when there is no visitor id, which gives the
     * welcome layout a second on screen before the picker appears.
     */
    private Runnable genderShowTask = () -> {
        // 延迟显示性别选择弹窗
        showGenderSelect();
        EventReporter.onEvent(AppContextHolder.globalContext, "GENDER_SELECT_SHOW");
    };

    //读取本地缓存的闪屏广告
    private Runnable localSplashTask = new Runnable() {
        @Override
        public void run() {
            EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_REAL_REQUEST_FAIL_FETCH_LOCAL", "activityName", getClass().getSimpleName());
            AdConfigModel.AdPosInfo adPosInfo = SplashAdConfigManager.getInstance().getSplashAdInfo();
            if (adPosInfo != null) {
                //显示广告
                AdConfigModel.AdPosItem item = adPosInfo.getFirstAdPosItem();
                dispatchSplashAd(item);
            } else {
                // With nothing usable cached, this asks for fresh ad data before leaving, so a
                // later launch may have an ad to show.
                SplashAdConfigManager.getInstance().cacheSplashAdData();
                //广告数据为空，证明没有本地广告或者本地广告过期了。
                EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_DATA_NULL", "activityName", getClass().getSimpleName());
                navigateToHome();
            }
        }
    };

    /**
     * 广告点击或者曝光回调
     */
    private SplashAdController.SplashAdListener splashAdListener = new SplashAdController.SplashAdListener() {
        @Override
        public void onAdClick(AdConfigModel.AdPosItem item) {
            //===============广告点击-start===============
            //广告点击统计
            AdManager.adStatistics("AD_SPLASH_CLICK", item);
            AdClickEvent.trackSplashEvent(item);
            CachedNativeAd cachedAd = null;
            if (item.adApiType == 2) {
                cachedAd = new ApiNativeAd(item);
            } else if (item.adApiType == 5) {
                cachedAd = new NativeAdInfo(item);
            }
            LogInfoHelper.getInstance().geneLog(cachedAd, "10", "2");
            // Event type 2 means click in reportAdEvent, which only reports API items that carry
            // an adApiResult.
            reportAdEvent(item, 2);
            BKAdClickContext.getInstance().setup(cachedAd);
            KpEventManager.getInstance().adClickEvent("open_screen_page", "");
            //===============广告点击-end===============
        }

        @Override
        public void onAdExposure(AdConfigModel.AdPosItem item) {
            //===============广告曝光-start===============
            //广告曝光统计
            AdManager.adStatistics("AD_SPLASH_EXPOSURE", item);
            AdExposureEvent.trackSplashEvent(item);
            // Only an exposure at local position 124 refreshes the bottoming-ad cache that
            // onAdFail falls back to.
            if (item.adPosLocal == 124) {
                SplashAdCache.getInstance().cacheSplashBottomingAd();
            }
            CachedNativeAd cachedAd = null;
            if (item.adApiType == 2) {
                cachedAd = new ApiNativeAd(item);
            } else if (item.adApiType == 5) {
                cachedAd = new NativeAdInfo(item);
            }
            LogInfoHelper.getInstance().geneLog(cachedAd, "10", "1");
            // Event type 1 means exposure in reportAdEvent.
            reportAdEvent(item, 1);
            KpEventManager.getInstance().adExposureEvent("open_screen_page", "");
            //===============广告曝光-end===============
        }
    };

    /**
     * 获取渠道信息
     */
    private void fetchChannel() {
        // Both callbacks continue with fetchAgreementUrls, so the agreement URLs are requested
        // whether or not the channel lookup succeeds.
        new ChannelFetcher(this, new RequestCallback() {
            @Override
            public void fail(String code) {
                //发起请求渠道获取失败
                fetchAgreementUrls();
            }

            @Override
            public void success(Object resultObj) {
                //获取到渠道信息
                Integer result = (Integer) resultObj;
                if (result != 0) {
                    AppConfig.setChannel(String.valueOf(result));
                }
                fetchAgreementUrls();
            }
        });//发起请求渠道新接口
    }

    /*
    返回值为true 则表明需要弹出本地权限申请的弹框，为false 则表示不需要弹出本地权限申请的弹框。
    当且仅当用户必须开启的权限全通过的情况下，返回值才为false
    */
    private boolean needPermissionRequest() {
        long latestPermissionDeniedTime = PreferenceUtils.getPreferences("LATEST_PERMISSION_DENIED_TIME", 0L);
        if (System.currentTimeMillis() - latestPermissionDeniedTime < BookViewConfig.getInstance().getPermissionDennyGapHours() * 60 * 60 * 1000) {
            // 距上次拒绝权限的间隔小于服务端下发值，不再弹框
            return false;
        } else {
            return ToolsPermission.checkPermissionsNeedGranted(this, ToolsPermission.PERMISSIONS_NECESSARY);
        }
    }

    /** 权限弹窗的再次确认弹窗 */
    private void showPermissionDoubleCheckDialog() {
        // Second prompt after the user cancels the description dialog. Cancel finishes the
        // activity after 500 ms without starting the launch flow; confirm behaves like the
        // description dialog's confirm but logs action "3".
        BKPermissionDoubleCheckDialog permissionDialog = new BKPermissionDoubleCheckDialog(this);
        permissionDialog.setOnClickListener(new BKPermissionDoubleCheckDialog.PermissionDialogListener() {
            @Override
            public void onCancelClick() {
                // 结束掉自己
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500L);
            }

            @Override
            public void onSureClick() {
                ToolsPermission.requestPermissions(BKWelcomeActivity.this, ToolsPermission.PERMISSIONS_NECESSARY);
                // Starts the launch flow straight after the permission request rather than waiting
                // for the result; the result is handled separately in onRequestPermissionsResult.
                startLaunchFlow(true);
                //标记
                PreferenceUtils.setPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", true);
                // Logging is wrapped so that an analytics error cannot stop the launch flow, which
                // has already started.
                try {
                    LogInfoHelper.getInstance().genePermissionLog("32", "3");
                    EventReporter.onEvent(AppContextHolder.globalContext, "PRIVACY_PERMISSION_ACTION", "permissionAction", "3");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        permissionDialog.show();
    }

    /** 权限请求相关弹窗，进入权限弹窗说明的描述信息页面 */
    private void showPermissionDescribeDialog(){
        //同意弹框
        BKPermissionDescribeDialog permissionDeclareDialog = new BKPermissionDescribeDialog(this);
        permissionDeclareDialog.setOnClickListener(new BKPermissionDescribeDialog.PermissionDescribeListener() {
            @Override
            public void onCancelClick() {
                //权限弹窗再次提示弹窗
                showPermissionDoubleCheckDialog();

            }

            @Override
            public void onSureClick() {
                ToolsPermission.requestPermissions(BKWelcomeActivity.this, ToolsPermission.PERMISSIONS_NECESSARY);
                startLaunchFlow(true);
                //标记
                PreferenceUtils.setPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", true);
                try {
                    LogInfoHelper.getInstance().genePermissionLog("32", "1");
                    EventReporter.onEvent(AppContextHolder.globalContext, "PRIVACY_PERMISSION_ACTION", "permissionAction", "1");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        permissionDeclareDialog.show();
    }
    private void showProgressDialog() {
        // Any dialog still showing is dismissed first, so progressDialog refers to at most one
        // instance.
        dismissProgressDialog();
        progressDialog = new CustomProgressDialog(this, "正在获取数据...", false, null);
    }

    private void showSplashAd() {
        // Posting the task instead of calling it defers the ad lookup until the current handler
        // message, such as startLaunchFlow, has returned.
        long startTime = System.currentTimeMillis();
        EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_READY_SHOW", "activityName", BKWelcomeActivity.class.getSimpleName());
        handler.post(localSplashTask);
    }

    /** 用户画像统计 */
    private void startPersonasHelper(){
        new PersonasHelper(this, false, false, new RequestCallback() {

            @Override
            public void success(Object object) {

            }

            @Override
            public void fail(String error) {
            }
        } ).start();

    }



    @Override
    protected int getLayoutId() {
        //清除窗口背景
        getWindow().setBackgroundDrawable(null);
        return R.layout.bk_activity_welcome_layout;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return true;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    /**
     * The order matters: handleDeeplink runs before the launch flow so that hasDeeplink is set
     * before checkRecommendBook reads it. When a permission prompt is needed, the channel and
     * scene-restoration requests wait for the READ_PHONE_STATE result instead of running here.
     */
    @Override
    protected void initView() {
        rootView = findViewById(R.id.fl_welcome_root_view);

        // 非任务栈根且由桌面启动时，只上报异常
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                EventReporter.onEvent(AppContextHolder.globalContext, "WELCOME_PAGE_EXCEPTION");
                return;
            }
        }
        handleDeeplink();

        // The stored flag is false until the first launch writes true, so a false value here marks
        // the first run, despite the variable's name.
        boolean isFirstRun = PreferenceUtils.getPreferences("KEY_NEW_USER_STATISTICS", false);
        if (!isFirstRun) {
            //首次启动，打点标志针对第一次打开的
            PreferenceUtils.setPreferences("KEY_NEW_USER_STATISTICS", true);
            EventReporter.onEvent(this, "WELCOME_ACTIVITY_START");
            if (needPermissionRequest()) {
                checkPermissionDialog();
            } else {
                fetchChannel();//此处发起请求渠道新接口
                fetchSceneRestoration();
                // The first run passes true, so the SDK setup thread in initAnalytics runs.
                startLaunchFlow(true);
            }
        } else {
            //非首次启动
            if (needPermissionRequest()) {
                checkPermissionDialog();
            } else {
                // Later runs pass false, so the SDK setup thread in initAnalytics is skipped on
                // this path.
                startLaunchFlow(false);
            }
        }
    }

    // 强制关闭沉浸式状态栏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, ahead of any window setup done by the superclass.
        disableTransparentStatusBar();
        super.onCreate(savedInstanceState);
        // When a launcher intent arrives on a task that already has activities, the activity
        // finishes at once, leaving the existing task in front instead of restarting the splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        // Initialized after super.onCreate, once the window exists.
        com.gyf.immersionbar.ImmersionBar.with(this).init();
        VirtualKeyUtil.hideVirtualKey(getWindow(), false);
        ExperimentManager.getInstance().initExperimentSwitch();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 权限请求回调结果，只关注read_phone_state的回调，其他权限请求回调采取用户行为，不采取动作
     * @param requestCode 返回code
     * @param permissions 申请的权限
     * @param grantResults 返回的同意标志位
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // 做数组判空避免数组越界
            if (permissions.length == 0 || grantResults.length == 0) {
                return;
            }

            // READ_PHONE_STATE 权限申请通过就立即请求场景还原数据
            if (permissions[0].equals("android.permission.READ_PHONE_STATE") && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                fetchSceneRestoration();
            }

            // 请求渠道数据
            if (permissions[0].equals("android.permission.READ_PHONE_STATE")) {
                fetchChannel();
            }

            //对权限申请结果进行统计
            ToolsPermission.doPermissionResultUMLog(permissions, grantResults);
            // 若已申请的权限中有一条被拒绝，则进行记录，供下次判断是弹出弹框还是直接进行权限请求
            for (int value : grantResults) {
                if (value == PackageManager.PERMISSION_DENIED) {
                    PreferenceUtils.setPreferences("LATEST_PERMISSION_DENIED_TIME", System.currentTimeMillis());
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception here is only printed, so a permission result can never crash the
            // welcome screen.
            e.printStackTrace();
        }
    }

    /**
     * Sets the launcher badge count to zero during initAnalytics.
     */
    private void resetBadgeNumber() {
        BadgeNumberManager.showHuaWeiBageNum(this, 0); //清理角标
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检测剪贴板口令
        if (PreferenceUtils.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false)) {
            handleClipboardEnable();
        }
        // Runs on every resume, passing rootView, which initView has set by then.
        DeviceScreenUtils.initNotchHeight(this, rootView);

        // After a click on an SDK splash ad opens another page, coming back here continues to home
        // rather than staying on the splash.
        if (adClicked) {
            navigateToHome();
        }

        // isNightMode is inherited; in night mode the screen brightness is set to 120 on every
        // resume.
        if (isNightMode) {
            AppCommonUtils.setScreenBritness(this, 120);
        }
    }

    /**
     * A null item goes home. Otherwise the timeout is armed before rendering starts, so a renderer
     * that never shows anything still ends the splash. Type 2 goes to the API renderer, type 5 to
     * the operational renderer, and every other value is treated as an SDK ad.
     */
    private void dispatchSplashAd(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            navigateToHome();
            return;
        }
        int delayTimeout = AppStaticConfigManager.getInstance().getSplashFetchDelayTime();
        handler.postDelayed(splashTimeoutTask, delayTimeout);

        if (adPosItem.adApiType == 2) {
            //api广告
            showAdApiSplash(adPosItem);
        } else if (adPosItem.adApiType == 5) {
            //运营广告
            showOpAdSplash(adPosItem);
        } else {
            // sdk广告
            if (splashAdContainer == null) {
                ViewStub viewStub = findViewById(R.id.splash_ad_viewstub);
                if (viewStub != null && viewStub.getParent() != null) {
                    View adContainer = viewStub.inflate();
                    splashAdContainer = adContainer.findViewById(R.id.rl_splash_ad_container);
                    splashBottomLogoContainer = adContainer.findViewById(R.id.rl_splash_ad_bottom_logo_container);
                }
            }

            //上报splashAdContainer的可见性状态
            if (splashAdContainer != null) {
                Map<String, String> params = new HashMap<>();
                params.put("adContainerVisiable", String.valueOf(splashAdContainer.getVisibility()));
                params.put("activityName", BKWelcomeActivity.class.getSimpleName());
                EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_CONTAINER_VISIBILITY", params);
            }
            adjustAdLayoutMargin(adPosItem);
            attachSplashAdView(adPosItem);
        }
    }

    /**
     * Only advertisers 8 and 4 change the layout; other ids keep the current margins. Missing
     * containers go home, and any exception, such as a failed LayoutParams cast, is printed and
     * swallowed.
     */
    private void adjustAdLayoutMargin(AdConfigModel.AdPosItem adPosItem) {
        try {
            if (splashBottomLogoContainer == null || splashAdContainer == null) {
                navigateToHome();
                return;
            }

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) splashAdContainer.getLayoutParams();
            //gdt的广告logo容器需要额外处理
            if (adPosItem.advertiserId == 8) {
                //先判断高度够不够
                int countHight = AppCommonUtils.pixel2Dip(AppCommonUtils.getScreenHeight()) - 130;
                if (countHight <= 400) {  //高度不够时隐藏底部logo，广告铺满
                    lp.bottomMargin = 0;
                    splashAdContainer.setLayoutParams(lp);
                    splashBottomLogoContainer.setVisibility(View.GONE);
                    //数据统计，记录该机型
                    String phoneMode = AppCommonUtils.getPhoneModel();
                    Map<String, String> params = new HashMap<>();
                    params.put("phoneModel", phoneMode);
                    params.put("deviceScreenHeightDp", "" + AppCommonUtils.getScreenHeight());
                    EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_GDT_CONTAINER_EXCEPTION", params);
                } else {
                    splashBottomLogoContainer.setVisibility(View.VISIBLE);
                    lp.bottomMargin = AppCommonUtils.dipToPixel(130);
                    splashAdContainer.setLayoutParams(lp);
                }

            } else if (adPosItem.advertiserId == 4) {
                // 穿山甲的广告，此处计算像素单位是px
                int countHight = AppCommonUtils.dipToPixel(130) * 4;
                //先判断高度够不够
                int realHeight = AppCommonUtils.getScreenHeight();
                if ((countHight) >= realHeight) {  //高度不够时隐藏底部logo，广告铺满
                    lp.bottomMargin = 0;
                    splashAdContainer.setLayoutParams(lp);
                    splashBottomLogoContainer.setVisibility(View.GONE);
                    //数据统计，记录该机型
                    String phoneMode = AppCommonUtils.getPhoneModel();
                    Map<String, String> params = new HashMap<>();
                    params.put("phoneModel", phoneMode);
                    params.put("deviceScreenHeightPx", "" + realHeight);
                    EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_CSJ_CONTAINER_EXCEPTION", params);
                } else {
                    splashBottomLogoContainer.setVisibility(View.VISIBLE);
                    lp.bottomMargin = AppCommonUtils.dipToPixel(130);
                    splashAdContainer.setLayoutParams(lp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null token removes every pending callback and message, including the splash timeout, the
     * gender task and the local-splash task.
     */
    private void cancelHandlerCallbacks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The first tap on an option plays the animation and registers without a loading dialog. A
     * later tap on the same option, which now has a tag, registers again with the loading dialog;
     * startGenderRequest ignores it while a request is still in flight.
     */
    private void showGenderSelect() {
        if (genderLayout == null) {
            ViewStub viewStub = findViewById(R.id.bk_welcome_gender_layout);
            if (viewStub != null && viewStub.getParent() != null) {
                genderLayout = viewStub.inflate();
            }
        }

        View contentLay = genderLayout.findViewById(R.id.bk_gender_select_layout);
        contentLay.setVisibility(View.VISIBLE);

        ViewGroup manLay = contentLay.findViewById(R.id.rl_guide_man);
        ViewGroup girlLay = contentLay.findViewById(R.id.rl_guide_girl);
        manLay.setOnClickListener(v -> {
            if (manLay.getTag() == null) {
                //第一次走动画
                playGenderAnimation(manLay, girlLay, true);
            } else {
                selectGender(true, true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        girlLay.setOnClickListener(v -> {
            if (girlLay.getTag() == null) {
                //第一次走动画
                playGenderAnimation(manLay, girlLay, false);
            } else {
                selectGender(false, true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * The chosen option slides toward the center while the other slides off screen. Example: with
     * a width of 300 px at density 3, the female option moves 300 + 120 = 420 px and the male
     * option moves 150 + 45 = 195 px, starting 100 ms later. Registration is started right after
     * the animation begins.
     */
    private void playGenderAnimation(ViewGroup manLay, ViewGroup girlLay, boolean isMan) {
        if (animatorSet != null) {
            return;
        }
        animatorSet = new AnimatorSet();
        if (isMan) {
            // 点击男性选择按钮
            ImageView img = manLay.findViewById(R.id.iv_guide_man);
            if (img != null) {
                img.setImageResource(R.mipmap.bk_guide_selector_male);
            }
            manLay.setTag("man");

            ObjectAnimator girlRightOut = ObjectAnimator.ofFloat(girlLay, "TranslationX", 0, girlLay.getMeasuredWidth() + AppCommonUtils.dipToPixel(40));
            ObjectAnimator manMoveRight = ObjectAnimator.ofFloat(manLay, "TranslationX", 0, manLay.getMeasuredWidth()/2 + AppCommonUtils.dipToPixel(15));
            manMoveRight.setStartDelay(100);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(500);
            animatorSet.play(girlRightOut).with(manMoveRight);
            animatorSet.start();
        } else {
            // 点击女性选择按钮
            ImageView img = girlLay.findViewById(R.id.iv_guide_girl);
            if (img != null) {
                img.setImageResource(R.mipmap.bk_guide_selector_female);
            }
            girlLay.setTag("girl");

            ObjectAnimator manLeftOut = ObjectAnimator.ofFloat(manLay, "TranslationX", 0, -manLay.getMeasuredWidth() - AppCommonUtils.dipToPixel(40));
            ObjectAnimator girlMoveLeft = ObjectAnimator.ofFloat(girlLay, "TranslationX", 0, -girlLay.getMeasuredWidth()/2 - AppCommonUtils.dipToPixel(15));
            girlMoveLeft.setStartDelay(100);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(500);
            animatorSet.play(manLeftOut).with(girlMoveLeft);
            animatorSet.start();
        }
        selectGender(isMan, false);

        // The listener is added after start(), which still works because the 500 ms run cannot
        // have ended before this line.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are dropped first so that the cancel call cannot trigger this callback
                // a second time.
                animatorSet.removeAllListeners();
                animatorSet.cancel();
                if (jumpPending) {
                    navigateToHome();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Registration is started before the preferences are written. The stored sex codes are opaque
     * strings that other code reads.
     */
    private void selectGender(boolean isMan, boolean isShowLoading) {
        if (isMan) {
            startGenderRequest(1, isShowLoading);
            PreferenceUtils.setPreferences("KEY_USER_SELECT_GENDER", true);
            PreferenceUtils.setPreferences("KEY_USER_SELECT_SEX", "98");

            EventReporter.onEvent(AppContextHolder.globalContext, "GENDER_SELECT_CLICK", "gender", "男");

            //神策统计上报
            PageElementClickEvent.trackPageElementClickEvent("男激活点击", "欢迎页面");
        } else {
            startGenderRequest(0, isShowLoading);
            PreferenceUtils.setPreferences("KEY_USER_SELECT_GENDER", true);
            PreferenceUtils.setPreferences("KEY_USER_SELECT_SEX", "122");

            EventReporter.onEvent(AppContextHolder.globalContext, "GENDER_SELECT_CLICK", "gender", "女");

            //神策统计上报
            PageElementClickEvent.trackPageElementClickEvent("女激活点击", "欢迎页面");
        }
    }

    /**
     * Returning while a request is pending keeps repeated taps from sending several registrations.
     */
    private void startGenderRequest(int gender, boolean isShowLoading) {
        if (genderRequesting) {
            return;
        }
        genderRequesting = true;

        //性别显示loading
        if (isShowLoading) {
            showProgressDialog();
        }
        submitGender(gender);
    }

    private void submitGender(int paramGender) {
        gender = paramGender;
        AutoRegisterRequest.mForceReset = mForceReset;
        // The id cached by startLaunchFlow is reused; SmIdManager is asked again only when none
        // was cached.
        if (smId == null) {
            smId = SmIdManager.getSMId();
        }
        AutoRegisterRequest request = new AutoRegisterRequest(this, gender, smId, requestParam, new RequestCallback() {
            @Override
            public void fail(String code) {
                genderRequesting = false;
                dismissProgressDialog();
            }

            // The flag is cleared and the dialog dismissed before checkRecommendBook, because that
            // call may finish this activity.
            @Override
            public void success(Object resultObj) {
                // 记录用户注册时间
                saveRegisterTime();
                genderRequesting = false;
                dismissProgressDialog();
                //用户画像统计
                startPersonasHelper();

                // 激活之后去检测是否需要跳转到为你推荐页
                checkRecommendBook();

                CommonDataCenter.getInstance().fetchCommonData();
                fetchAllBooks();
            }
        });
        // Written as soon as the request is created, so the flag is set even if registration later
        // fails.
        PreferenceUtils.setPreferences("KEY_USER_SELECT_GENDER", true);
    }

    /**
     * A deeplink or restored scene book skips the recommendation request entirely. If the gender
     * animation is still running, jumpPending defers the navigation to its end.
     */
    private void checkRecommendBook() {
        if (hasDeeplink || !TextUtils.isEmpty(sceneBookId) || !TextUtils.isEmpty(sceneBookIdList)) {
            if (animatorSet != null && animatorSet.isRunning()) {
                jumpPending = true;
            } else {
                navigateToHome();
            }
            return;
        }

        new NoviceBookRequest(this, gender, new RequestCallback() {
            @Override
            public void success(Object resultData) {
                if (resultData == null) {
                    navigateToHome();
                    return;
                }
                RecommendBookResult recommendBookResult = (RecommendBookResult) resultData;
                // 如果是通过复制的口令进入应用
                boolean isIntentCodeSignal = !TextUtils.isEmpty(BKClipboardHelper.getInstance().getCodeSignalContent());
                boolean isExitRecommend = recommendBookResult != null && !TextUtils.isEmpty(recommendBookResult.expResult);
                boolean hasBookInfos = isExitRecommend && recommendBookResult.bookInfos != null && recommendBookResult.bookInfos.size() > 0;
                // Example: expResult "2" with three books reaches routeByExpResult, while an empty
                // expResult or an empty book list goes home.
                if (isIntentCodeSignal || !hasBookInfos) {
                    navigateToHome();
                    return;
                }
                routeByExpResult(recommendBookResult);
            }

            @Override
            public void fail(String errorCode) {
                navigateToHome();
            }
        });
    }

    /**
     * 新用户推荐相关
     * @param recommendBookResult
     */
    private void routeByExpResult(RecommendBookResult recommendBookResult) {
        // Groups "0" to "3" open the recommendation screen with the group id, "4" quietly shelves
        // the first book, and any other value goes home.
        switch (recommendBookResult.expResult) {
            case "0":
            case "1":
            case "2":
            case "3":
                openNewUserRecommend(recommendBookResult.expResult, recommendBookResult.bookInfos);
                break;
            case "4":
                addRecommendBook(recommendBookResult);
                break;
            default:
                navigateToHome();
                break;
        }
    }

    /**
     * 直接默认添加书籍到书架操作
     * @param recommendBookResult
     */
    private void addRecommendBook(RecommendBookResult recommendBookResult) {
        //曝光统计
        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_USER_RECOMMEND_BOOK_EXP_EXPOSURE", "RECOMMEND_BOOK_EXP_ID", "4");
        //记录阅读偏好书籍
        RecommendBookResult.RecommendBook recommendBook = recommendBookResult.bookInfos.get(0);
        if (recommendBook != null && !TextUtils.isEmpty(recommendBook.bookId)) {
            PreferenceUtils.setPreferences("readingPreferenceBookId", recommendBook.bookId);
        }
        List<String> bookIds = new ArrayList<>();
        bookIds.add(recommendBook.bookId);
        //添加到书架
        NavigationUtils.callAddBookshelfNoMessageService(BKWelcomeActivity.this, bookIds, new BookshelfCallback() {
            @Override
            public void onSuccess() {
                //添加书籍成功
            }

            @Override
            public void onFailed(String msg) {
                //添加书籍失败
            }
        });
        PreferenceUtils.setPreferences("FIRST_JUMP_STORE_KEY", true);
        // 进入首页
        navigateToHome();
    }

    /**
     * 跳转到为你推荐页
     * @param expId 实验分组
     * @param recommendResultList
     */
    private void openNewUserRecommend(String expId, ArrayList<RecommendBookResult.RecommendBook> recommendResultList) {
        // The welcome screen finishes after starting the recommendation screen, so Back does not
        // return to it.
        NewUserRecommendBookActivity.startActivity(this, recommendResultList, expId);
        //关闭欢迎页
        finish();
    }

    /**
     * 跳转到主页面
     */
    private void navigateToHome() {
        if (isFinishing() || isDestroyed()) {
            AdCacheEventReporter.commonExceptionEvent("intoHomeActivity","isFinishing() || isDestroyed()");
            return;
        }
        cancelHandlerCallbacks();
        Intent intent = getIntent();
        intent.setClass(BKWelcomeActivity.this, BKHomeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.le_hd_activity_left_in, R.anim.le_hd_activity_left_out);
    }

    /**
     * Both callbacks are empty; the request only starts loading the bookshelf after registration.
     */
    private void fetchAllBooks() {
        //拉取书架服务中所有书籍
        NavigationUtils.callGetAllBooksFromService(this, new BookshelfCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String errorCode) {
            }
        });
    }

    /**
     * The reference is only cleared when the dialog was showing; otherwise it is kept.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 获取用户协议相关的网址
     */
    private void fetchAgreementUrls() {
        new ProtocolRequest(new RequestCallback() {
            @Override
            public void fail(String code) {
                PreferenceUtils.setPreferences("KEY_SECRET_PROTOCAL_URL", "https://agreements.example/privacy_agreement.html");
                PreferenceUtils.setPreferences("KEY_USER_PROTOCAL_URL", "https://agreements.example/user_agreement.html");
            }

            @Override
            public void success(Object result) {
            }
        });
    }

    /**
     * Stores the current date string from AppCommonUtils under USER_REGISTER_TIME once
     * registration succeeds.
     */
    private void saveRegisterTime() {
        String registerTime  = AppCommonUtils.getCurrentDate();
        PreferenceUtils.setPreferences("USER_REGISTER_TIME", registerTime);
    }

    /**
     * If a dialog was confirmed before, permissions are requested at once, the stored phone-id
     * flag is reset, and the flow starts. Otherwise default agreement URLs are written and the
     * launch flow waits for the user's choice in the description dialog.
     */
    private void checkPermissionDialog() {
        boolean tag = PreferenceUtils.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false);
        if (tag) {
            //已经不是第一次弹框，直接请求权限
            DevicePreferences.setPreferences("KEY_HAS_GET_IMEI", false);
            ToolsPermission.requestPermissions(this, ToolsPermission.PERMISSIONS_NECESSARY);
            startLaunchFlow(true);
        } else {
            //第一次打开，弹出权限说明弹框
            PreferenceUtils.setPreferences("KEY_SECRET_PROTOCAL_URL", "https://agreements.example/privacy_agreement.html");
            PreferenceUtils.setPreferences("KEY_USER_PROTOCAL_URL", "https://agreements.example/user_agreement.html");
            showPermissionDescribeDialog();//首次显示权限弹窗
        }
    }

    /**
     * 在权限通过后，调用方法则开始正式初始化SDK
     * @param isAnalytics 需要进行各种SDK的初始化则为true
     */
    private void initAnalytics(boolean isAnalytics) {
        CommonDataCenter.getInstance().generateLifeTimeID();
        resetBadgeNumber();
        // SDK setup runs on a background thread so it doesn't delay the welcome page. The data SDK
        // is initialized before its log type is set, and analytics init also enables collection.
        if (isAnalytics) {
            //初始化必要sdk链路
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().initAdSdk();
                    CPAccountConfig.getInstance().init(AppContextHolder.globalContext);
                    //初始化数据SDK
                    AppDataClient.initSDK(AppContextHolder.globalContext);
                    AppDataClient.setLogType("app_event_coolpad_log");
                    //启动神策sdk
                    BKSensorDataApi.init(AppContextHolder.globalContext, true);
                }
            }).start();
        }
        EventReporter.onEvent(AppContextHolder.globalContext, "PAGE_SPLASH");
        // 欢迎页神策打点
        PageExposureEvent.trackCommonPageExploreEvent("欢迎页面");
    }

    /**
     * 开始启动流程，先进行一些基础设置，然后加载其他数据
     * @param isStart 进行首次启动操作
     */
    private void startLaunchFlow(boolean isStart) {
        String tempSmId;
        //正式进入流程
        initAnalytics(isStart);
        if (TextUtils.isEmpty(UserManager.getVisitorId())) {
            // 用户未登录，则显示性别选择
            tempSmId = SmIdManager.getSMId();
            // An empty result keeps whatever smId was already cached.
            if (!TextUtils.isEmpty(tempSmId)) {
                smId = tempSmId;
            }
            handler.postDelayed(genderShowTask, 1000);//延迟1s执行
            SplashAdConfigManager.getInstance().cacheSplashAdData();
        } else {
            // 已有用户，展示闪屏广告
            startPersonasHelper();
            SplashAdConfigManager.getInstance().cacheSplashAdData();
            showSplashAd();
        }
    }

    /**
     * 处理deeplink数据
     */
    private void handleDeeplink() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            HomeLaunchManager.getInstance().setmDeeplinkUriString(uri.toString());
            hasDeeplink = isDeeplinkValid(uri);
            // Clearing the data keeps the intent that navigateToHome forwards from carrying the
            // URI a second time.
            intent.setData(null);
        }
    }

    /**
     * 获取当前界面是否具有deeplink数据
     * @param uri 数据源
     * @return
     */
    private boolean isDeeplinkValid(Uri uri) {
        try {
            String scheme = uri.getScheme();
            String schemeHost = uri.getHost();
            String schemePath = uri.getPath();
            String bookId = uri.getQueryParameter("bookId");
            String source = uri.getQueryParameter("source");
            if (TextUtils.isEmpty(scheme)) {
                return false;
            }
            if ((scheme.startsWith("breader")
                    && "www.reader-app.example".equals(schemeHost))) {
                if (bookId != null && source != null
                        && "/bookstore/bookDetails".equals(schemePath)) {
                    return true;
                }
                if (bookId != null && source != null
                        && "/bookview/bookread".equals(schemePath)
                        && uri.getQueryParameter("chapterNum") != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Two result shapes are handled: a single book id String, or a SceneRestoreBookList that is
     * stored as JSON. Elapsed time is reported in whole seconds, so 2.9 s is reported as 2.
     */
    private void fetchSceneRestoration() {
        long startTime = System.currentTimeMillis();
        new SceneRestoreRequest(this, new RequestCallback() {
            @Override
            public void success(Object result) {
                long useTime = (System.currentTimeMillis() - startTime) / 1000;
                if (result instanceof String) {
                    sceneBookId = (String) result;
                    if (!TextUtils.isEmpty(sceneBookId)) {
                        PreferenceUtils.setPreferences("sceneRestorationBookId", sceneBookId);
                        reportRestoreResult("成功", useTime);
                    } else {
                        reportRestoreResult("未取到", useTime);
                    }
                } else if (result != null && result instanceof SceneRestoreBookList) {
                    SceneRestoreBookList recommendBookResult = (SceneRestoreBookList) result;
                    SceneRestoreBookList.BookIdMap bookIdMap = recommendBookResult.bookIdMap;
                    // A list without its id map, or without the female entry, is reported as not
                    // found and leaves sceneBookIdList unset.
                    if (bookIdMap == null || bookIdMap.female == null || bookIdMap.female == null) {
                         reportRestoreResult("未取到", useTime);
                        return;
                    }

                    sceneBookIdList = AppGsonUtils.GsonString(recommendBookResult);
                    PreferenceUtils.setPreferences("sceneRestorationBookIdList", sceneBookIdList);
                    reportRestoreResult("成功", useTime);
                }
            }

            @Override
            public void fail(String code) {
                long useTime = (System.currentTimeMillis() - startTime) / 1000;
                reportRestoreResult("失败", useTime);
            }
        });
    }

    /**
     * The type is one of three labels meaning success, failure or not found, sent together with
     * the elapsed seconds.
     */
    private void reportRestoreResult(String type, long useTime) {
        // type 取值[成功,失败,未取到]
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("useTime", useTime + "");
        EventReporter.onEvent(AppContextHolder.globalContext, "SCENE_RESTORATION_PAGE_WELCOME_RESULT", params);
    }

    /**
     * The ad position is computed once and shared by the fail and show callbacks. The home
     * activity's class name is handed to AdManager together with the container inflated in
     * dispatchSplashAd.
     */
    private void attachSplashAdView(AdConfigModel.AdPosItem item) {
        final int adPos = BKEventUtils.getAdPosition(item);
        BKEventUtils.setupAdCategory(item, "splash");
        AdManager.getInstance().attachSplashView(this, item, splashAdContainer, "com.welvodor.breader.view.BKHomeActivity", new SplashAdListener() {
            @Override
            public void onAdClick() {
                adClicked = true;
                // Cancels the timeout so it cannot navigate away while the ad's page is open;
                // onResume handles the return.
                cancelHandlerCallbacks();
                //========广告点击统计-start===========
                AdManager.adStatistics("AD_SPLASH_CLICK", item);
                LogInfoHelper.getInstance().geneLog(item, "10", "2");
                AdClickEvent.trackSplashEvent(item);
                BKAdClickContext.getInstance().setup(item);
                KpEventManager.getInstance().adClickEvent("open_screen_page", "");
                //========广告点击统计-end===========
            }

            @Override
            public void onAdClose() {
                //SDK详情页关闭
                AdCloseEvent.trackSplashEvent(item);
                navigateToHome();
            }

            @Override
            public void onAdFail(String errorCode, AdConfigModel.AdPosItem adPosItem) {
                // After a click, failures are ignored so that the flow is not redirected while the
                // ad's page is open.
                if (adClicked) {
                    return;
                }
                //广告加载失败
                AdDataRequestEvent.newSplashEvent(adPos).trackFailed(-2, "errorCode:"+errorCode, adPosItem);
                Map<String, String> params = new HashMap<>();
                params.put("adCodeId", item.adCodeId);
                params.put("error_code", errorCode);
                EventReporter.onEvent(AppContextHolder.globalContext, "AD_SPLASH_FETCH_FAIL", params);
                // The waterfall: try the next node first, then a cached fallback ad, then home.
                // Example: for a chain A to B, if A fails then B is dispatched; if B also fails
                // and has no next node, the fallback ad is shown if cached, and otherwise the app
                // goes home.
                if (adPosItem != null) {
                    AdConfigModel.AdPosItem adPosItemNew = adPosItem.nextNodeLocal;
                    if (adPosItemNew != null) {
                        //瀑布流中的下一个广告节点
                        dispatchSplashAd(adPosItem.getNextNodeLocal());
                        Map<String, String> params1 = new HashMap<>();
                        params1.put("adCodeId", adPosItemNew.adCodeId);
                        params1.put("adPos", String.valueOf(adPosItemNew.adPosLocal));
                        params1.put("activityName", getClass().getSimpleName());
                        EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_SDK_AD_WATERFALL_REFETCH", params1);
                        return;
                    }
                }
                AdConfigModel.AdPosItem adPosInfoBottoming = SplashAdCache.getInstance().getCachedBottomingAd();
                if (adPosInfoBottoming == null) {
                    navigateToHome();
                    return;
                }
                dispatchSplashAd(adPosInfoBottoming);
            }

            @Override
            public void onAdShow() {
                // SDK开屏曝光，取消超时等待
                cancelHandlerCallbacks();
                //广告曝光统计
                AdManager.adStatistics("AD_SPLASH_EXPOSURE", item);
                AdDataRequestEvent.newSplashEvent(adPos).trackSuccess(item);
                AdExposureEvent.trackSplashEvent(item);
                LogInfoHelper.getInstance().geneLog(item, "10", "1");
                KpEventManager.getInstance().adExposureEvent("open_screen_page", "");
            }
        });
    }

    /**
     * An operational ad expires 24 hours (86,400,000 ms) after effectiveTime. For example, an ad
     * that took effect 25 hours ago gives 90,000,000 ms and goes home. A valid ad whose image is
     * on disk is handed to SplashAdController and the timeout is removed. Every outcome that gets
     * past the null and finishing checks clears the local ad config first.
     */
    private void showOpAdSplash(AdConfigModel.AdPosItem item) {
        //运营广告
        if (item == null) {
            navigateToHome();
        } else if (!isDestroyed() && !isFinishing()) {
            AdConfigModel.OpAdInfo opAdInfo = item.opAdInfo;
            if (opAdInfo != null && !TextUtils.isEmpty(opAdInfo.pic)) {
                //统计相关打点
                BKEventUtils.setupAdCategory(item, "splash");
                long delt = AppCommonUtils.getCurrentTimeMillis() - opAdInfo.effectiveTime;
                if (delt > 24 * 60 * 60 * 1000) {
                    //本地图片判定为失效
                    navigateToHome();
                    SplashAdConfigManager.getInstance().checkRemoveLocalSplashAdInfo();
                    EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_LOCAL_TIME_OUT_ACTION", "timeOut", String.valueOf(delt));
                    return;
                }
                //广告图片文件是否存在
                boolean result = AppFileUtils.isFileExit(CommonUtils.getDownloadLocalPath(), CommonUtils.getDownloadFilename(opAdInfo.pic));
                if (result) {
                    new SplashAdController(this, item, splashAdListener);
                    SplashAdConfigManager.getInstance().checkRemoveLocalSplashAdInfo();
                    handler.removeCallbacks(splashTimeoutTask);
                    return;
                }
                SplashAdConfigManager.getInstance().checkRemoveLocalSplashAdInfo();
                EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_LOCAL_PIC_URL_NULL");
                navigateToHome();
            } else {
                //广告图片信息为空则进入home流程
                navigateToHome();
                return;
            }
        } else {
            // 当activity在非启动状态时，直接进入主界面，不显示广告
            navigateToHome();
        }
    }

    /**
     * An API ad is valid for 30 minutes (1,800,000 ms) after its image was downloaded. Example: a
     * download 40 minutes ago gives 2,400,000 ms and goes home. The local config is cleared
     * whether or not the image file exists.
     */
    private void showAdApiSplash(AdConfigModel.AdPosItem item) {
        if (item == null) {
            navigateToHome();
            return;
        }
        if (isFinishing() || isDestroyed()) {
            navigateToHome();
            return;
        }
        AdConfigModel.AdApiResult data = item.adApiResult;
        if (data == null) {
            navigateToHome();
            return;
        }
        String picUrl = data.picUrl;
        if (TextUtils.isEmpty(picUrl)) {
            // 图片url为null，未请求到数据，直接进入home页面
            navigateToHome();
            return;
        }
        //统计相关打点
        BKEventUtils.setupAdCategory(item, "splash");
        long delt = AppCommonUtils.getCurrentTimeMillis() - data.localApiAdDownloadTime;
        if (delt > 30 * 60 * 1000) {
            //本地图片判定为失效
            SplashAdConfigManager.getInstance().checkRemoveLocalSplashAdInfo();
            EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_LOCAL_TIME_OUT_ACTION", "timeOut", String.valueOf(delt));
            navigateToHome();
            return;
        }

        //图片文件是否存在的逻辑处理
        boolean localPicPathIsExist = AppFileUtils.isFileExit(SplashAdConfigManager.AD_PIC_DOWNLOAD_PATH, SplashAdConfigManager.getDownloadFilename(picUrl));
        if (localPicPathIsExist) {
            new SplashAdController(this, item, splashAdListener);
            SplashAdConfigManager.getInstance().checkRemoveLocalSplashAdInfo();//本地文件加载之后删除配置项
            handler.removeCallbacks(splashTimeoutTask);
        } else {
            SplashAdConfigManager.getInstance().checkRemoveLocalSplashAdInfo();
            navigateToHome();
            EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_LOCAL_PIC_URL_NULL");
        }
    }

    /**
     * Only API items (adApiType 2) with an adApiResult are reported, with event type 1 for
     * exposure and 2 for click. Every other type or event value does nothing.
     */
    private void reportAdEvent(AdConfigModel.AdPosItem item, int eventType) {
        if (item == null) {
            return;
        }
        if (item.adApiType == 2) {
            if (item.adApiResult == null) {
                return;
            }
            if (eventType == 1) {//曝光
                ApiReportManager.getInstance().exposureReport(item);
            } else if (eventType == 2) {//点击
                ApiReportManager.getInstance().clickReport(item);
            }
        }
    }

}
