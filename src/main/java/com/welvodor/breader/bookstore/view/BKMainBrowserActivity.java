/*
 * Hosts a pull-to-refresh web view that loads browserUrl with the given referer and user path, and
 * lets the loaded page restyle the title bar through setActionBarTheme. When LuckyPrizeAdHandler
 * holds a pending feed ad, the activity also inflates a header and a download footer for that ad.
 * Back navigation can then detour through a landing dialog, or, for user paths containing
 * "adList", through a continue-looking dialog within the ad's delay window. A sticky
 * ReadBookAdEvent, received on the main thread once onCreate registers with EventBus, passes ad
 * click timing on to UrlSchemeHandler. Every resume after the first reloads the page, and
 * onDestroy tears down the web view and unregisters from the bus.
 */
package com.welvodor.breader.bookstore.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.LuckyPrizeAdHandler;
import com.miraro.appdata.NativeAdInfo;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ActionBarBean;
import com.welvodor.breader.bookstore.view.storecontrol.CookieSyncHelper;
import com.welvodor.breader.bookstore.view.storecontrol.IFWebView;
import com.welvodor.breader.bookstore.view.storecontrol.PbWebViewLay;
import com.welvodor.breader.bookstore.view.storecontrol.UrlSchemeHandler;
import com.welvodor.breader.commonlib.advertisement.ui.AdListContinueLookDialog;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.advertisement.ui.ZKLandPageDialog;
import com.welvodor.breader.commonlib.bus.ReadBookAdEvent;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/bookstore/browser")
public class BKMainBrowserActivity extends BKBaseFragmentActivity implements IFWebView.ActionBarThemeCallback {
    public String referer;

    public String browserUrl;

    public String mUserPath;

    private PbWebViewLay pbWebView;
    /**
     * These three are copied from the last ReadBookAdEvent and handed straight to
     * UrlSchemeHandler.
     */
    private long readBookAdClickTime;
    private int readBookAdDelayTime;
    private boolean fromLuckyPrize;
    /**
     * Taken from LuckyPrizeAdHandler in initControls; null when no ad was pending, in which case
     * no lucky-prize views are inflated.
     */
    private NativeAdInfo landScopeAd;

    /**
     * Stays true until the first onResume ends, so that resume does not refresh the page just
     * loaded in initControls.
     */
    private boolean isFirstResume = true;
    /**
     * Window in milliseconds, counted from createTime, during which back on an adList page opens
     * the continue dialog instead of finishing; zero or less turns it off.
     */
    private int landScopeDelayTime;
    private long createTime;
    /**
     * Set by the footer download button or by the landing dialog's download callback; once true,
     * the header back button finishes directly.
     */
    private boolean downloadClicked;
    /**
     * Mirrors the stored guide preference read in initAdListGuide; it stays false when that method
     * returns early, which also blocks the continue dialog.
     */
    private boolean adListGuideShown;

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk_bookstore_secondbrower_layout;
    }

    public void initControls() {
        // Hands this activity to the shared UrlSchemeHandler singleton before the page starts
        // loading.
        UrlSchemeHandler.getInstance().setActivity(this);
        pbWebView = findViewById(R.id.bookstore_secondbrowser_pull_refresh_webview);
        pbWebView.setActionBarThemeCallback(this);
        pbWebView.setShowProgressWhenRefresh(true);
        pbWebView.setReferer(referer);
        pbWebView.loadUrl(this, browserUrl, PbWebViewLay.PBrowserType.MainBrowser);
        pbWebView.setUserPath(getUserPath());

        //获取信息流信息
        landScopeAd = LuckyPrizeAdHandler.getInstance().getLandScopeAd();
        landScopeDelayTime = LuckyPrizeAdHandler.getInstance().getDelayTime();
        LuckyPrizeAdHandler.getInstance().resetDelayTime();
        setupLuckyPrizeViews(landScopeAd);

        // hideTitleIcon(false) is called only when the inherited origin path is exactly "A7".
        if (!TextUtils.isEmpty(mOriginUserPath) && mOriginUserPath.equals("A7")) {
            pbWebView.hideTitleIcon(false);
        }

        // For adList paths, the layout's back listener finishes the activity directly instead of
        // using web history.
        if (!TextUtils.isEmpty(mUserPath) && mUserPath.contains("adList")) {
            pbWebView.setBackListener(new PbWebViewLay.BackListener() {
                @Override
                public void onBack() {
                    finish();
                }
            });
            initAdListGuide();
        }
    }

    @Override
    protected void initView() {
        initControls();
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to the web view after the base class has seen it, without filtering by
        // request code.
        pbWebView.getWebView().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected boolean needTellAdClickContextResumeEvent() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Web history comes first. With no history, an adList page shows the dialog only if the
        // guide was already dismissed and the window is still open. Example: with a 15000 ms
        // delay, back at 9000 ms after onCreate shows the dialog, while back at 16000 ms finishes.
        if (pbWebView.canGoBack()) {
            pbWebView.goBack();
        } else if (!TextUtils.isEmpty(mUserPath) && mUserPath.contains("adList") && landScopeDelayTime > 0
                && System.currentTimeMillis() - createTime < landScopeDelayTime && adListGuideShown) {
            showAdListContinueLookDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableTransparentStatusBar();
        setTheme(com.welvodor.breader.bookview.R.style.BKBookViewTHeme_Day);

        // The guard avoids EventBus throwing on a second registration, and registering delivers
        // any pending sticky ReadBookAdEvent right away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Start of the back-press window checked in onBackPressed.
        createTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        landScopeAd = null;
        // The web view is destroyed before super.onDestroy, and the bus unregistration comes after
        // it.
        pbWebView.getWebView().destroyWebView();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveReadBookAdEvent(ReadBookAdEvent event) {
        readBookAdClickTime = event.getClickTimeStamp();
        readBookAdDelayTime = event.getDelayTime();
        fromLuckyPrize = event.isFromLuckyPrize();
        UrlSchemeHandler.getInstance().setReadBookAdTime(readBookAdClickTime, readBookAdDelayTime, fromLuckyPrize);
        // This clears every sticky event on the default bus, not only ReadBookAdEvent, so an event
        // is consumed by the first subscriber that receives it.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cookies are synced on every resume, including the first, and wallet URLs are
        // router-reloaded each time.
        CookieSyncHelper.syncCookie();
        if (ConfigManager.getInstance().isWalletUrl(browserUrl)) {
            pbWebView.getWebView().callRouterReload();
        }
        // The first resume follows the loadUrl in initControls and does nothing more; later
        // resumes refresh the page and then signal browserPageResume.
        if (isFirstResume == true) {
        } else {
            pbWebView.getWebView().refreshPageLoad();
            pbWebView.getWebView().browserPageResume();
        }
        isFirstResume = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void setActionBarTheme(ActionBarBean actionBarBean) {
        applyActionBarTheme(actionBarBean);
    }

    /**
     * 动态设置标题栏
     */
    private void applyActionBarTheme(ActionBarBean actionBarBean) {
        // Calls that arrive before initControls assigns pbWebView are ignored.
        if (pbWebView == null) {
            return;
        }

        // 标题
        String title = actionBarBean.getTitle();
        String titleColor = actionBarBean.getTitleColor();
        pbWebView.setTitle(title, titleColor);

        //rightPageIcon
        String rightText = actionBarBean.getRightText();
        // An empty right text hides the right icon; otherwise the icon is shown with the text and
        // its colour.
        if (TextUtils.isEmpty(rightText)) {
            pbWebView.hideRightPageIcon();
        } else {
            pbWebView.showRightPageIcon();
            String rightTextColor = actionBarBean.getRightTextColor();
            pbWebView.setRightText(rightText, rightTextColor);
        }

        // 背景色
        String bgColor = actionBarBean.getBgColor();
        pbWebView.setActionBarTheme(bgColor);

        // 刷新
        if (actionBarBean.getRefreshIcon() == 0) {
            pbWebView.hideRefreshIcon();
        }

        // 关闭键
        if (actionBarBean.getCloseIcon() == 0) {
            pbWebView.hideCloseIcon();
        }
        // The callback is stored even when it is empty.
        String callBack = actionBarBean.getCallback();
        pbWebView.setRightActionCallback(callBack);

        // The status bar colour is reapplied on each theme change, using the night colour when
        // isNightMode is set.
        ImmersionBar.with(this)
                .statusBarColor(isNightMode ? R.color.statusbar_night_color : android.R.color.white)
                .fitsSystemWindows(true)
                .init();
    }


    private void setupLuckyPrizeViews(final NativeAdInfo adInfo) {
        // Without an ad, no stub is inflated and the handler's ad is not released.
        if (adInfo == null) {
            return;
        }
        // 获取信息流结束
        LuckyPrizeAdHandler.getInstance().releaseLandScopeAd();
        // A ViewStub can inflate only once, so this method must run at most once per activity.
        View top = ((ViewStub) findViewById(R.id.lucky_prize_browser_head)).inflate();
        View bottom = ((ViewStub) findViewById(R.id.lucky_prize_browser_bottom)).inflate();
        top.findViewById(R.id.lucky_prize_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Until a download has been clicked, and only if the static config allows it,
                // header back shows the landing dialog instead of finishing.
                if (!downloadClicked && AppStaticConfigManager.getInstance().isShowLandScopeDialog()) {
                    showLandPageDialog(adInfo);
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Setting a listener makes the header clickable, so taps on it are consumed here and only
        // tracked.
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView title = (TextView) top.findViewById(R.id.lucky_prize_header_title);
        String copyText = adInfo.mCopyTextDescription;
        if (!TextUtils.isEmpty(copyText)) {
            title.setText(copyText);
        }


        final TextView tvDownload = (TextView) bottom.findViewById(R.id.lucky_prize_browser_download);
        final TextView desc = (TextView) bottom.findViewById(R.id.lucky_prize_browser_desc);
        // The description uses the ad's copy text if it has one; otherwise it uses the config's
        // red-packet title and is hidden when that title is empty. If the config or its message
        // resources are missing, the view keeps its layout default.
        if (TextUtils.isEmpty(adInfo.mCopyTextDescription)) {
            AppStaticConfigInfo appStaticConfigInfo = AppStaticConfigManager.getInstance().getAppStaticConfig();
            AppStaticConfigInfo.MessageResInfo messageResInfo = appStaticConfigInfo == null ? null : appStaticConfigInfo.getMessageRes();
            if (messageResInfo != null) {
                String prizeDesc = messageResInfo.getRedPacketPrizeDownloadTitle();
                if (TextUtils.isEmpty(prizeDesc)) {
                    desc.setVisibility(View.GONE);
                } else {
                    desc.setVisibility(View.VISIBLE);
                    desc.setText(prizeDesc);
                }
            }
        } else {
            desc.setText(adInfo.mCopyTextDescription);
        }

        // An empty button description falls back to a fixed label.
        if (TextUtils.isEmpty(adInfo.mBtnDescription)) {
            tvDownload.setText("去下载");
        } else {
            tvDownload.setText(adInfo.mBtnDescription);
        }
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The flag is set even when the URL is empty, so header back will still finish
                // directly afterwards.
                downloadClicked = true;
                String url = adInfo.mDownloadUrl;
                if (!TextUtils.isEmpty(url)) {
                    // The ad's copy text is handed over before the silent download starts.
                    LuckyPrizeAdHandler.getInstance().copyCodeText(adInfo.mCopyText);
                    LuckyPrizeAdHandler.getInstance().silentDownload(BKMainBrowserActivity.this, url);
                } else {
                    AppCommonUtils.showToast("下载失败", false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showLandPageDialog(final NativeAdInfo adInfo) {
        // Cancelling closes the browser, while download only records the click so the next header
        // back finishes directly.
        new ZKLandPageDialog(this, adInfo, new ZKLandPageDialog.Listener(){

            @Override
            public void onDownload() {
                downloadClicked = true;
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    private void showAdListContinueLookDialog() {
        // Close finishes the activity; confirm does nothing and leaves the user on the page.
        new AdListContinueLookDialog(this, new AdListContinueLookDialog.DialogListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onConfirm() {
            }
        }).show();
    }

    private void initAdListGuide() {
        // With the new lucky prize flow, the preference is never read, so adListGuideShown stays
        // false and back never opens the continue dialog.
        if (LuckyPrizeManager.useNewLuckyPrize()) {
            return;
        }

        // The preference is written only when the guide is tapped, so the guide reappears on every
        // visit until then, and in those visits back finishes directly.
        adListGuideShown = PreferenceUtils.getPreferences("KEY_AD_LIST_INFO_GUIDE_SHOWN", false);
        if (!adListGuideShown) {
            EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_SECOND_GUIDE_EXPOSURE");
            ViewStub viewStub = findViewById(R.id.ad_list_info_guide_layout);
            final View guideView = viewStub.inflate();
            final View guideLayout = guideView.findViewById(R.id.rl_ad_list_guide);
            ImageView guideIcon = guideView.findViewById(R.id.iv_ad_list_guide);
            TextView guideTextView = guideView.findViewById(R.id.tv_desc);
            guideTextView.setText(Html.fromHtml(getString(R.string.ad_list_guide_text)));
            // Glide 3 style call: the drawable resource is loaded as a GIF, with its source data
            // cached on disk.
            Glide.with(this).load(Integer.valueOf(R.drawable.ic_ad_scroll)).asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(guideIcon);
            guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_SECOND_GUIDE_CLICK");
                    PreferenceUtils.setPreferences("KEY_AD_LIST_INFO_GUIDE_SHOWN", true);
                    guideLayout.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public String getCurrentUserPath() {
        // This screen always reports the fixed path "B6", whatever mUserPath holds.
        return "B6";
    }
}
