/*
 * Base for the app's screens that adds status-bar styling, push handling, clipboard deep links,
 * pending actions and install tracking on top of BaseFragmentActivity. onCreate resolves the
 * incoming user path before calling super: first the injected value, then the plain extra, then a
 * query parameter of a URL extra. It then styles the status bar and sets up the push message
 * handler once the permission dialog preference is set. onResume styles the bar again, handles the
 * clipboard and any static pending action, and refreshes share and common data. Subclasses change
 * behaviour by overriding getCurrentUserPath and needTellAdClickContextResumeEvent or by calling
 * disableTransparentStatusBar and handleClipboardEnable.
 */
package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.base.BaseFragmentActivity;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.InstallTaskManager;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.ServiceRouter;
import com.gyf.immersionbar.ImmersionBar;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.ui.AdListFragment;
import com.welvodor.breader.commonlib.bus.AppInstallEvent;
import com.welvodor.breader.commonlib.helper.BKClipboardHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PushShowEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.utils.BadgeNumberManager;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BKBaseFragmentActivity extends BaseFragmentActivity {

    /**
     * Static, so an action set from anywhere is consumed by whichever screen next resumes and
     * meets the check in handlePendingAction.
     */
    private static String mPendingAction;

    /**
     * Source passed along with the pending action and cleared together with it.
     */
    private static String sSource;

    /**
     * Filled by the injector or by onCreate; getUserPath puts it in front of this screen's own
     * path segment.
     */
    public String mOriginUserPath;

    public static final int DEFAULT_NIGHT_VALUE = 120;
    private WindowManager mWindowManager;
    /**
     * True by default; handleClipboardEnable sets it from the helper's action type.
     */
    private boolean enableHandleClipboard = true;
    /**
     * When true, onCreate, onRestart and onResume all skip handleImmersionBar.
     */
    private boolean disableTransparentStatusBar;
    // 页面自己播放关闭动画时置为true（如听书页）
    protected boolean forbidFinishAnimal;
    // 最近一次按下时的屏幕坐标
    public String clickPos = "-";

    /**
     * Reads the clipboard only when handling is enabled and isBelongToLwby holds. A report flag or
     * an empty scheme takes the report branch and clears the clipboard; any other scheme is opened
     * through navigation with source "clipboard".
     */
    private void handleClipboard() {
        if (!enableHandleClipboard) {
            return;
        }
        if (!BKClipboardHelper.getInstance().isBelongToLwby()) {
            return;
        }
        final String scheme = BKClipboardHelper.getInstance().getSchemeFromClipboard();
        if (BKClipboardHelper.getInstance().isSchemeReport() || TextUtils.isEmpty(scheme)) {
            // The report event fires only while KEY_USER_SELECT_GENDER is false or unset.
            if (!PreferenceUtils.getPreferences("KEY_USER_SELECT_GENDER", false)) {
                Toast.makeText(AppContextHolder.globalContext, "上报", Toast.LENGTH_SHORT).show();
                EventReporter.onEvent(AppContextHolder.globalContext, "SHARE_DOWNLOAD_APP");
            }
            // Cleared so the same content is not reported again on the next resume.
            BKClipboardHelper.clearClipboard();
        } else {
            NavigationUtils.navigationBreaderScheme(scheme, "clipboard");
        }
    }

    /**
     * Only /action/luckyPrize is acted on. It is cleared only after it opens the ad list, so while
     * the ad list is already initialised it stays pending and is tried again on each resume.
     */
    private void handlePendingAction() {
        if (TextUtils.isEmpty(mPendingAction)) {
            return;
        }
        if ("/action/luckyPrize".equals(mPendingAction)) {
            if (!AdListFragment.isAdListInitialied()) {
                NavigationUtils.startAdListActivity(this, false, false, false, false, false, false, sSource, "SOURCE_TASK_CENTER");
                mPendingAction = null;
                sSource = null;
            }
        }
    }

    /**
     * Does nothing until the permission dialog preference is true; exceptions during setup are
     * swallowed so activity creation continues.
     */
    private void initUmMessageHandler() {
        try {
            if (!PreferenceUtils.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false)) {
                return;
            }
            PushAgent.getInstance(this).onAppStart();
            PushAgent pushAgent = PushAgent.getInstance(this);
            UmengMessageHandler messageHandler = new UmengMessageHandler() {
                @Override
                public void dealWithCustomMessage(Context context, final UMessage message) {
                    // The work is posted to the main looper so the activity checks and badge
                    // update below run on the UI thread.
                    Handler handler = new Handler(getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ShareClickManager.getInstance().pullCustomData(message.custom);
                            // Acts on the most recently created live activity from
                            // ActivityStackManager, and skips it if it is finishing or destroyed.
                            Stack<Activity> stack = ActivityStackManager.getStack();
                            if (stack != null && !stack.empty()) {
                                final Activity top = stack.peek();
                                if (top == null) {
                                    return;
                                }
                                if (!top.isFinishing() && !top.isDestroyed()) {
                                    BadgeNumberManager.setLauncherNum(top);
                                    String topActivityName = top.getClass().getSimpleName();
                                    // The interval push poll is skipped while the top screen is
                                    // BKBookViewActivity.
                                    if (!TextUtils.isEmpty(topActivityName) && !topActivityName.equals("BKBookViewActivity")) {
                                        ShareClickManager.getInstance().pollIntervalPushData();
                                    }
                                }
                            }
                        }
                    });

                }

                @Override
                public void handleMessage(Context context, UMessage message) {
                    super.handleMessage(context, message);
                    BadgeNumberManager.setLauncherNum(BKBaseFragmentActivity.this);
                    Map<String, String> extra = message.extra;
                    String scheme = "";
                    // scheme stays empty when the message has no extras, and becomes null if the
                    // extras lack the key.
                    if (extra != null) {
                        scheme = extra.get("scheme");
                    }
                    PushShowEvent.trackPushShowEvent(message.msg_id, message.display_type, message.title, message.text, scheme);
                }
            };
            pushAgent.setResourcePackageName("com.welvodor.breader");
            pushAgent.setMessageHandler(messageHandler);
        } catch (Exception e) {

        }
    }

    /**
     * The action runs on a later resume of any BKBaseFragmentActivity; for example,
     * setPendingAction("/action/luckyPrize", src) opens the ad list with src as its source.
     */
    public static void setPendingAction(String action, String source) {
        mPendingAction = action;
        sSource = source;
    }

    /**
     * Runs on the main thread: records the install time and package with InstallTaskManager, then
     * notifies the ad click context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appInstallEvent(AppInstallEvent event) {
        InstallTaskManager.InstallTaskRecord record = new InstallTaskManager.InstallTaskRecord();
        record.setInstallTime(System.currentTimeMillis());
        record.setPkgName(event.getPkgName());
        InstallTaskManager.getInstance().addInstallTask(record);
        BKAdClickContext.getInstance().onAppInstalled();
    }

    /**
     * Must be called before this class's onCreate reaches its status-bar step, such as in a
     * subclass onCreate before super.onCreate, for the first styling to be skipped.
     */
    protected void disableTransparentStatusBar() {
        disableTransparentStatusBar = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only presses update clickPos, as rawX-rawY; a press at 120.5, 640.0 gives "120.5-640.0".
        // Moves and releases keep the last press.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickPos = event.getRawX() + "-" + event.getRawY();
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Joins the origin path and this screen's segment with a slash. Origin "home" with segment
     * "detail" gives "home/detail", an empty segment gives "home/", and an empty origin gives just
     * the segment.
     */
    public String getUserPath() {
        StringBuilder userPathBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(mOriginUserPath)) {
            userPathBuilder.append(mOriginUserPath);
            userPathBuilder.append("/");
        }
        String currentUserPath = getCurrentUserPath();
        if (!TextUtils.isEmpty(currentUserPath)) {
            userPathBuilder.append(currentUserPath);
        }
        return userPathBuilder.toString();
    }

    /**
     * Empty here; subclasses override it to supply their own path segment.
     */
    public String getCurrentUserPath() {
        return "";
    }

    /**
     * Only action type 1 enables clipboard handling; every other value disables it.
     */
    protected void handleClipboardEnable() {
        int actionType = BKClipboardHelper.getInstance().executeActionType();
        if (actionType == 1) {
            enableHandleClipboard = true;
        } else {
            enableHandleClipboard = false;
        }
    }

    /**
     * Immersive windows are left alone; otherwise the bar colour follows isNightMode, with dark
     * font and keyboard adjustment.
     */
    protected void handleImmersionBar() {
        boolean isInmmersive = isInmmersiveWindows();
        if (isInmmersive) {
            return;
        }
        ImmersionBar.with(this).statusBarColor(isNightMode ? R.color.statusbar_night_color : android.R.color.white).statusBarAlpha(0f).statusBarDarkFont(true, 0.2f).keyboardEnable(true, 16).fitsSystemWindows(false).init();
    }

    protected void initLight() {
        try {
            // The night theme sets a fixed backlight level of 10, otherwise the normal policy
            // applies; failures are only printed.
            if (PreferenceUtils.getPreferences("SettingThemeNight", false)) {
                AppCommonUtils.setBackLight(this, 10);
            } else {
                AppCommonUtils.setBackLightNormalPolicy(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes over a night setting changed on this screen: the flag the bars read and the backlight.
     */
    protected void changeNightMode() {
        isNightMode = PreferenceUtils.getPreferences("SettingThemeNight", false);
        initLight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the resolved path is already set for code that
        // runs inside it.
        ServiceRouter.getInstance().inject(this);
        if (TextUtils.isEmpty(mOriginUserPath)) {
            mOriginUserPath = getIntent().getStringExtra("userPath");
        }
        // The last fallback reads the userPath query parameter of the URL stored under that extra
        // key; a URL ending in ?userPath=shelf yields shelf.
        if (TextUtils.isEmpty(mOriginUserPath)) {
            String url = getIntent().getStringExtra("NTeRQWvye18AkPd6G");
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                mOriginUserPath = uri.getQueryParameter("userPath");
            }
        }
        super.onCreate(savedInstanceState);
        if (!disableTransparentStatusBar) {
            handleImmersionBar();
        }

        initUmMessageHandler();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Applied again on every restart and resume, so a change to isNightMode shows when the
        // screen returns.
        if (!disableTransparentStatusBar) {
            handleImmersionBar();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!disableTransparentStatusBar) {
            handleImmersionBar();
        }
        // The clipboard is read only after the permission dialog preference is set, the same gate
        // as push setup.
        if (PreferenceUtils.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false)) {
            handleClipboard();
        }
        handlePendingAction();
        showBookShareStatus();
        CommonDataCenter.getInstance().fetchCommonDataIfEmpty();
        // Subclasses can return false from needTellAdClickContextResumeEvent to skip this
        // notification.
        if (needTellAdClickContextResumeEvent()) {
            BKAdClickContext.getInstance().onResume();
        }
    }




    /**
     * Sets the view's height to the status-bar height from DeviceScreenUtils. A null view is
     * ignored, but the view must already have layout params.
     */
    protected void setStatusBarHight(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int statusHeight = DeviceScreenUtils.getStatusBarHeight(getApplicationContext());
        lp.height = statusHeight;
        view.setLayoutParams(lp);
    }

    /**
     * 是否在 onResume 时通知 BKAdClickContext
     */
    protected boolean needTellAdClickContextResumeEvent() {
        return true;
    }

    /**
     * Does nothing once the screen is finishing or destroyed.
     */
    public void showBookShareStatus() {
        if (!isDestroyed() && !isFinishing()) {
            ShareClickManager.getInstance().pollIntervalPushData();
        }

    }
}
