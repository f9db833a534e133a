/*
 * Shows the discovery tab: when the configuration has a community page URL, that page is shown in
 * a pull-to-refresh WebView, and otherwise native shortcut entries are shown, with an optional ad
 * slot in both cases. EventBus events for config, user info and ad SDK startup arrive on the main
 * thread and drive loadBbsPage, reloads and loadAd. Pages that open new windows, and jumps through
 * initJumpBbsUrl, stack extra WebViews in webViewContainer. currentWebView tracks the top one, and
 * onCloseWindow and canDiscoverGoBack pop it. File-chooser callbacks from pages are held in fields
 * until onActivityResult hands them the picked image.
 */
package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AdFetchListener;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BannerAdListener;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.OnRefreshListener;
import com.miraro.appdata.RefreshLayout;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.storecontrol.CookieSyncHelper;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.bus.AdInitFinishEvent;
import com.welvodor.breader.commonlib.bus.AppConfigArrivedEvent;
import com.welvodor.breader.commonlib.bus.DiscoverPointEvent;
import com.welvodor.breader.commonlib.bus.UserInfoRefreshEvent;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends LazyFragment implements OnRefreshListener {

    /**
     * Native entry area, shown by loadBbsPage only when no community URL is configured.
     */
    private View commonLayout;
    private SmartRefreshLayout refreshLayout;
    private WebView mainWebView;
    private View errorLayout;//加载失败View

    private FrameLayout webViewContainer;
    /**
     * WebView that refresh, pause, resume and window closing act on. It starts as mainWebView and
     * moves to each WebView pushed onto webViewContainer.
     */
    private WebView currentWebView;
    private WebView parentWebView;
    /**
     * Set on the first onResumeLazy; until then initJumpBbsUrl ignores jump requests.
     */
    private boolean fragmentResumed;
    private ProgressBar progressBar;
    /**
     * Pending chooser callbacks: the single-Uri form from the openFileChooser overloads and the
     * array form from onShowFileChooser; each is cleared once it has been given a result.
     */
    private ValueCallback<Uri> fileValueCallback;
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Cached by loadBbsPage; the reload button uses this copy, so it stays null until a page has
     * actually been loaded.
     */
    private String bbsUrl;
    /**
     * Makes loadBbsPage run its load path at most once per fragment instance.
     */
    private boolean bbsLoaded;
    private CachedNativeAd cachedNativeAd;
    private String currentUrl;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The view is inflated lazily, so initView must follow setContentView because every lookup
        // goes through getContentView.
        setContentView(R.layout.fragment_discover_tab_layout);
        initView();
    }

    private void initView() {
        View rootView = getContentView();
        progressBar = rootView.findViewById(R.id.pbwebview_title_pb);
        webViewContainer = rootView.findViewById(R.id.webview_parent);
        rootView.findViewById(R.id.actionbar_back).setVisibility(View.GONE);
        TextView actionbarTitle = (TextView) rootView.findViewById(R.id.actionbar_title);
        actionbarTitle.setText(R.string.discover_tab_title);
        rootView.findViewById(R.id.ll_classify).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ll_ranking).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ll_event).setOnClickListener(clickListener);
        commonLayout = rootView.findViewById(R.id.bookstore_discovery_commom_ll);
        refreshLayout = rootView.findViewById(R.id.bookstore_discovery_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        mainWebView = rootView.findViewById(R.id.bookstore_discovery_webview);
        // Refresh, pause and resume work on mainWebView until a stacked window replaces it.
        currentWebView = mainWebView;
        errorLayout = rootView.findViewById(R.id.discovery_error_layout);

        rootView.findViewById(R.id.webview_reload_btn).setOnClickListener(clickListener);

        // Config may not have arrived yet; appConfigArrivedEvent runs this again when it does.
        refreshRankingVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appConfigArrivedEvent(AppConfigArrivedEvent event) {
        refreshRankingVisibility();
        loadBbsPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveUserInfoREfreshEvent(UserInfoRefreshEvent event){
        // Reads the URL fresh from config instead of using the cached bbsUrl, and re-syncs cookies
        // first so the reload carries the refreshed login state.
        String bbsUrl = ConfigManager.getInstance().getBbsUrl();
        if (!TextUtils.isEmpty(bbsUrl) && mainWebView != null) {
            CookieSyncHelper.syncCookie();
            mainWebView.loadUrl(bbsUrl);
            // Each loadUrl in this class is paired with this analytics call so the load is
            // reported too.
            SensorsDataAutoTrackHelper.loadUrl2(mainWebView, bbsUrl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adInitFinishEvent(AdInitFinishEvent event) {
        // 广告SDK初始化完成，非缓存开屏的初始化时加载发现页广告
        if (!event.isCacheSplash) {
            loadAd();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Ids are tested independently; each view id matches at most one branch, and the click
            // is reported to analytics at the end whichever branch ran.
            int id = v.getId();
            if (id == R.id.ll_classify) {
                NavigationUtils.startLibraryActivity("classify");
            }

            if (id == R.id.ll_ranking) {
                NavigationUtils.startRankListActivity("classify", null, null);
            }

            if (id == R.id.ll_event) {
                NavigationUtils.navigation("/bookstore/operationList");
            }

            if (id == R.id.webview_reload_btn) {
                CookieSyncHelper.syncCookie();
                // Before any page has loaded, bbsUrl is null, so the button only re-syncs cookies.
                if (bbsUrl != null && mainWebView != null) {
                    mainWebView.loadUrl(bbsUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(mainWebView, bbsUrl);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void goBack() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        if (currentWebView != null) {
            currentWebView.reload();
            CookieSyncHelper.syncCookie();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach and unregistered in onDetach, so events can arrive while no view
        // exists; the handlers therefore check for null views and for isInit.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // WebView resume and ad loading happen only when the tab is visible, but fragmentResumed
        // is set and the page load is tried in either case.
        if (getUserVisibleHint()) {
            resumeWebView();
            loadAd();
        }

        fragmentResumed = true;
        loadBbsPage();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (null != mainWebView) {
            // The field is nulled so the event handlers and the reload button skip the WebView
            // once it has been destroyed.
            mainWebView.destroy();
            mainWebView = null;
        }
    }

    @Override
    public void onDetach()  {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        pauseWebView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            resumeWebView();
        } else {
            pauseWebView();
        }
    }

    private void loadAd() {
        // Returns quietly when there is no view, no ad position is configured for slot 6, or the
        // stub is gone. ViewStub.inflate replaces the stub in the hierarchy, so a later call
        // usually finds nothing here and the ad is not attached a second time.
        View rootView = getContentView();
        if (rootView == null) {
            return;
        }

        final AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(6);

        if (adPosItem == null) {
           return;
        }

        View adVS = rootView.findViewById(R.id.viewstub_discover_ad);

        if (adVS == null) {
            return;
        }

        final RelativeLayout layout = (RelativeLayout) ((ViewStub)adVS).inflate();

        // adType 3 attaches a banner that reports its own clicks and exposures; adType 2 fetches a
        // native ad and draws it by hand; any other type inflates the container and leaves it
        // empty.
        if (3 == adPosItem.adType) {
            AdManager.getInstance().attachBannerView(
                getActivity(), adPosItem, layout, new BannerAdListener() {
                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onAdClick() {
                        AdManager.adStatistics("AD_DISCOVER_CLICK", adPosItem);
                    }

                    @Override
                    public void onAdShow() {
                        AdManager.adStatistics("AD_DISCOVER_EXPOSURE", adPosItem);
                    }

                    @Override
                    public void onAdFailed() {
                    }
                });
        } else if (2 == adPosItem.adType) {
            AdManager.getInstance().fetchNativeAd(getActivity(), adPosItem, new AdFetchListener() {
                @Override
                public void onFetchFail(int errCode, String errMsg, AdConfigModel.AdPosItem adPosItem) {
                }

                @Override
                public void onFetchSucc(CachedNativeAd cachedAdAd) {
                    Activity activity = getActivity();
                    // The fetch finishes asynchronously, so the fragment's activity may already be
                    // gone; drawing is skipped in that case.
                    if (cachedAdAd == null || activity == null || activity.isDestroyed()) {
                        return;
                    }

                    // Kept in a field so the ad object outlives this callback.
                    cachedNativeAd = cachedAdAd;

                    layout.findViewById(R.id.tv_ad_hint).setVisibility(View.VISIBLE);
                    ImageView adIV = layout.findViewById(R.id.iv_ad);
                    adIV.setVisibility(View.VISIBLE);

                    Glide.with(activity).load(cachedNativeAd.mContentImg)
                        .into(adIV);
                    // Hands the filled layout to the ad object under the same slot number 6 that
                    // was used for the lookup.
                    cachedNativeAd.bindView(layout, 6);
                }
            });
        }
    }

    private void pauseWebView() {
        if (currentWebView != null) {
            currentWebView.onPause();
        }
    }

    private void resumeWebView() {
        if (currentWebView != null) {
            currentWebView.onResume();
        }
    }

    // 图片选择
    private void openImageChooser() {
        // The result goes to the host activity; this fragment's onActivityResult sees request code
        // 36865 only if that activity passes the result on.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        getActivity().startActivityForResult(Intent.createChooser(i, "请选择照片"),
                36865);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result code other than OK or CANCELED leaves both callbacks pending.
        if (resultCode == Activity.RESULT_OK) { // 选择好了

            switch (requestCode) {
                case 36865:
                {
                    // The two blocks run one after the other under the same case, so whichever
                    // callback form is pending gets the picked Uri, or null when the intent is
                    // missing. Both are cleared so the next chooser starts fresh.
                    if (null != fileValueCallback) {
                        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                                : intent.getData();
                        fileValueCallback.onReceiveValue(result);
                        fileValueCallback = null;
                    }
                }
                {
                    if (null != filePathCallback) {
                        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                                : intent.getData();
                        // When the intent has no data, this hands the page a one-element array
                        // holding null.
                        filePathCallback.onReceiveValue(new Uri[]{result});

                        filePathCallback = null;
                    }
                }

                break;
            }

        } else if (resultCode == Activity.RESULT_CANCELED) { // 取消选择
            // Both forms get null on cancel so the page's file input is released and can be used
            // again.
            if (null != fileValueCallback) {
                fileValueCallback.onReceiveValue(null);
                fileValueCallback = null;
            }

            if (null != filePathCallback) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }

    }

    /**
     * Applied to the main WebView and to each stacked window, so every page shares one setup.
     * Multiple-window support together with automatic window opening sends window.open calls to
     * onCreateWindow, and LOAD_NO_CACHE makes each load fetch from the network.
     */
    private void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        webView.getSettings().setSupportMultipleWindows(true);

        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Listeners are bound last, so every stacked WebView reports to the same fragment fields.
        bindWebViewListeners(webView);
    }

    private void bindWebViewListeners(WebView webView) {
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not handled in the page; the URL is passed to whatever app handles
                // ACTION_VIEW.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Undoes the hiding done by onReceivedError once a page loads again. It acts on
                // currentWebView rather than on the view passed in.
                if (!refreshLayout.isShown()) {
                    refreshLayout.setVisibility(View.VISIBLE);
                }

                if (!currentWebView.isShown()) {
                    currentWebView.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishRefresh();
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppCommonUtils.log("onPageStarted");
                // Records the page URL and resets the bar to 0 for the new load.
                currentUrl = url;

                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                AppCommonUtils.log("url:" + url);
                if (null != url) {
                    // Any navigation hides the error layout one second later; returning the super
                    // result lets the WebView load the URL itself.
                    errorLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            errorLayout.setVisibility(View.GONE);
                        }
                    }, 1000);
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures swap in the error layout; failed images or scripts are
                // ignored. This overload is only called from API 23 on.
                if (!request.isForMainFrame()) {
                    return;
                }

                refreshLayout.finishRefresh();

                refreshLayout.setVisibility(View.GONE);
                currentWebView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.INVISIBLE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                          Message resultMsg) {
                // Creates a white, full-size WebView on top of the stack and pauses the opener.
                // The new WebView goes back through WebViewTransport and sendToTarget, so the
                // page's new window loads into it; returning true tells WebView a window was
                // created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                WebView webview = new WebView(getActivity());
                parentWebView = view;
                parentWebView.onPause();
                webview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                webview.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                webview.setBackgroundColor(Color.WHITE);
                webViewContainer.addView(webview);

                currentWebView = webview;
                configureWebView(webview);
                transport.setWebView(webview);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);

                currentWebView.stopLoading();
                // Takes the child just below the top, which assumes the closing window is the top
                // child and that every child of the container is a WebView. With the main view and
                // one popup, the count is 2, so index 0 is resumed and made current and the popup
                // is removed.
                WebView cachedWebView = (WebView) webViewContainer.getChildAt(webViewContainer.getChildCount() - 2);
                cachedWebView.onResume();
                cachedWebView.setVisibility(View.VISIBLE);
                currentWebView = cachedWebView;
                webViewContainer.removeView(window);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the bar is hidden; otherwise it shows the value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            // 旧版WebView的文件选择回调
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // All three openFileChooser overloads store into the same field, so only the
                // latest request is answered.
                fileValueCallback = uploadMsg;
                openImageChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells WebView that onActivityResult will answer this callback.
                // WebView expects exactly one onReceiveValue call before it opens the chooser
                // again.
                DiscoverFragment.this.filePathCallback = filePathCallback;
                openImageChooser();
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants every requested resource only to pages whose origin has the same scheme
                // and host as the configured community URL, compared ignoring case; port and path
                // are not compared. Everything else is denied.
                if (isBbsOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            public void openFileChooser(ValueCallback<Uri> callback) {
                fileValueCallback = callback;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {

                fileValueCallback = valueCallback;
                openImageChooser();
            }
        });
    }

    /**
     * Returns false when the origin is null, the configured URL is empty, or its host or scheme is
     * missing.
     */
    private boolean isBbsOrigin(Uri origin) {
        String base = ConfigManager.getInstance().getBbsUrl();
        if (origin == null || TextUtils.isEmpty(base)) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        String baseHost = baseUri.getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(origin.getHost())
                && baseUri.getScheme() != null && baseUri.getScheme().equalsIgnoreCase(origin.getScheme());
    }

    /**
     * The ranking entry and its divider are toggled together from config; nothing happens before
     * the view exists.
     */
    private void refreshRankingVisibility() {
        View rootView = getContentView();
        if (rootView == null) {
            return;
        }

        View ranking = rootView.findViewById(R.id.ll_ranking);
        if (ranking == null) {
            return;
        }

        if (ConfigManager.getInstance().isHideRanking()) {
            ranking.setVisibility(View.GONE);
            rootView.findViewById(R.id.divider_ranking).setVisibility(View.GONE);
        } else {
            ranking.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.divider_ranking).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onResumeLazy and from the config event; whichever comes first with both a ready
     * view and a non-empty URL does the load. An empty URL shows the native layout and leaves
     * bbsLoaded false, so a later config event can still load the page.
     */
    private void loadBbsPage() {
        if (bbsLoaded) {
            return;
        }

        if (!isInit()) {
            return;
        }

        bbsUrl = ConfigManager.getInstance().getBbsUrl();
        ConfigManager.getInstance().getCloseBbsUrl();
        if (!TextUtils.isEmpty(bbsUrl)) {
            commonLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            mainWebView.setVisibility(View.VISIBLE);
            // Settings and listeners must be in place before the first loadUrl so window creation,
            // progress and error handling apply to it.
            configureWebView(mainWebView);
            CookieSyncHelper.syncCookie();
            DiscoverPointEvent discoverPointEvent = new DiscoverPointEvent();
            discoverPointEvent.setBbsUrl(bbsUrl);
            // Other subscribers get the URL before loading starts.
            EventBus.getDefault().post(discoverPointEvent);
            mainWebView.loadUrl(bbsUrl);
            SensorsDataAutoTrackHelper.loadUrl2(mainWebView, bbsUrl);
            bbsLoaded = true;
        } else {
            refreshLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            commonLayout.setVisibility(View.VISIBLE);
            mainWebView.setVisibility(View.GONE);
        }
    }
    /**
     * Pops the top stacked window when there is more than one child and returns true, so the
     * caller can treat the back press as handled. For example, with 3 children, child 2 is removed
     * and child 1 is resumed and made current. With 1 child, or before the view exists, it returns
     * false.
     */
    public boolean canDiscoverGoBack() {
        if (null != webViewContainer && webViewContainer.getChildCount() > 1) {
            currentWebView.stopLoading();
            WebView cachedWebView = (WebView) webViewContainer.getChildAt(webViewContainer.getChildCount() - 2);
            cachedWebView.onResume();
            cachedWebView.setVisibility(View.VISIBLE);
            webViewContainer.removeView(currentWebView);
            currentWebView = cachedWebView;

            return true;
        }

        return false;
    }
    public void initJumpBbsUrl(String jumpBbsURl) {
        // Jumps requested before the first resume are dropped, since the container and
        // currentWebView may not exist yet.
        if (fragmentResumed) {
            WebView webview = new WebView(getActivity());
            parentWebView = currentWebView;
            parentWebView.onPause();
            webview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webview.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            webview.setBackgroundColor(Color.WHITE);
            webViewContainer.addView(webview);

            currentWebView = webview;
            webview.loadUrl(jumpBbsURl);
            SensorsDataAutoTrackHelper.loadUrl2(webview, jumpBbsURl);
            configureWebView(webview);
        }
    }

}
