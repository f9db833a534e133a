/*
 * A vertical layout that stacks an inflated navigation bar above a pull-to-refresh web view
 * section and connects the title-bar buttons to the page and the hosting activity. A loadUrl
 * overload sets the hosting activity, the browser type that picks which title bar shows, and the
 * fade animation that hides the progress bar. The close button, the back handling and the page
 * callbacks all use these. The web view reports page start, progress, finish, error and title
 * through the WebPageListener methods, which update the progress bars, titles and pop back button.
 * Back presses go to an optional BackListener, or else to the web view's own back check, which may
 * finish the activity.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevia.common.view.PullRefresh.PullRefreshListener;
import com.welvodor.breader.bookstore.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The web view receives this instance as its page listener in loadUrl, so the if* callbacks below
 * are driven by that web view.
 */
public class PbWebViewLay extends LinearLayout implements IFWebView.WebPageListener {

    /**
     * DEFAULTTYPE hides both title bars, MainBrowser shows the main bar, and PopBrowser shows the
     * pop bar and enables the pop spinner and pop back button handling in the page callbacks.
     */
    public enum PBrowserType {
        DEFAULTTYPE,//默认
        MainBrowser, //主面板
        PopBrowser,//浮层
    }

    /**
     * Last title given to setTitle, restored when the page sends the "ifcommonclosecall" action.
     */
    private String titleText;
    private PBrowserType browserType = PBrowserType.DEFAULTTYPE;
    private TextView titleView;
    private TextView popTitleView;
    private TextView rightPageText;
    /**
     * Name of the page JavaScript function that the right text button calls, set through
     * setRightActionCallback.
     */
    private String rightActionName;
    private View closeIcon;//close
    private View refreshIcon;
    private IFWebView webView;
    private ProgressBar progressBar;
    private View mainTitleLayout;
    private RelativeLayout popCloseLayout;

    private View divider;
    private View divider2;
    private View popGoBackView;
    private View popTitleLayout;

    /**
     * Set by loadUrl and finished by the close button or onBack; while it is null the close button
     * does nothing.
     */
    private Activity activity;
    private AlphaAnimation fadeAnimation;

    private BackListener backListener;

    /**
     * Only the three-argument loadUrl passes this to the web view, so it must be set before that
     * call.
     */
    private IFWebView.ActionBarThemeCallback actionBarThemeCallback;
    private ImageView backIcon;
    /**
     * When true, down and move events ask parents not to intercept touches; each up event resets
     * it to false.
     */
    private boolean disallowIntercept = false;

    public PbWebViewLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public PbWebViewLay(Context context) {
        super(context);
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {

        setOrientation(LinearLayout.VERTICAL);

        // The navigation bar is inflated without a parent and added first, so it sits above the
        // web view section in this vertical layout.
        LinearLayout nevLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bk_pbwebview_nav_lay, null);
        titleView = (TextView) nevLayout.findViewById(R.id.pbwebview_main_title_tv);
        rightPageText = (TextView) nevLayout.findViewById(R.id.pbwebview_page_action);
        rightPageText.setVisibility(View.GONE);

        //close
        closeIcon = nevLayout.findViewById(R.id.pbwebview_main_title_close_tv);
        closeIcon.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // When the page options ask to intercept closing, the page's close() script runs
                // instead and the activity stays open.
                if (webView.getOption().getInterceptClose()) {//拦截关闭
                    webView.getRefreshableView().loadUrl("javascript:close()");
                } else {
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //back icon
        backIcon = (ImageView) nevLayout.findViewById(R.id.pbwebview_main_title_back_tv);
        backIcon.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Steps back through page history first; onBack runs only when there is no history
                // entry left.
                if (canGoBack()) goBack();
                else {
                    onBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rightPageText.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    // Builds a "javascript:name()" URL, so a callback named "share" runs share()
                    // in the page.
                    webView.getRefreshableView().loadUrl("javascript:" + rightActionName + "()");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //refresh
        refreshIcon = nevLayout.findViewById(R.id.pbwebview_refresh);
        refreshIcon.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Refresh is handed to the web view's menuFlushPage.
                webView.menuFlushPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mainTitleLayout = nevLayout.findViewById(R.id.pbwebview_main_title_layout);
        popTitleLayout = nevLayout.findViewById(R.id.pbwebview_pop_title_layout);
        //浮层browser
        popTitleView = (TextView) nevLayout.findViewById(R.id.pop_browser_layout_title);
        popCloseLayout = (RelativeLayout) nevLayout.findViewById(R.id.pop_browser_layout_btn_close);
        popCloseLayout.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The pop close button skips page history and goes straight to onBack.
                onBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        divider = nevLayout.findViewById(R.id.pbwebview_page_divider);
        divider2 = nevLayout.findViewById(R.id.pbwebview_page_divider2);

        // pop
        popGoBackView = nevLayout.findViewById(R.id.pop_browser_goback);
        // Same history-first handling as the main back icon, for the pop title bar.
        popGoBackView.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (canGoBack()) goBack();
                else {
                    onBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        addView(nevLayout);

        RelativeLayout webViewLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.bk_pbwebview_lay, null);
        // The only place webView is assigned; the public methods below dereference it without
        // further checks.
        webView = (IFWebView) webViewLayout.findViewById(R.id.pbwebview_pull_refresh_webview);
        progressBar = (ProgressBar) webViewLayout.findViewById(R.id.pbwebview_title_pb);
        addView(webViewLayout);
    }

    public void removePullToRefresh(PullRefreshListener pullRefreshListener) {
        webView.removePullToRefreshListener(pullRefreshListener);
    }

    public void addPullToRefresh(PullRefreshListener pullRefreshListener) {
        webView.addPullToRefreshListener(pullRefreshListener);
    }

    public void setPullToRefresh(PullRefreshListener pullRefreshListener) {
        webView.setPullToRefreshListener(pullRefreshListener);
    }

    public boolean canGoBack() {
        return webView.getRefreshableView().canGoBack();
    }

    public IFWebView getWebView() {
        return webView;
    }

    public void goBack() {
        webView.getRefreshableView().goBack();
    }

    public void hideCloseIcon() {
        if (closeIcon != null) closeIcon.setVisibility(GONE);
    }

    public void hideDivider() {
        if (divider != null) divider.setVisibility(GONE);
    }

    public void hideRefreshIcon() {
        if (refreshIcon != null) refreshIcon.setVisibility(GONE);
    }

    public void hideRightPageIcon() {
        if (rightPageText != null) rightPageText.setVisibility(GONE);
    }

    /**
     * The back icon is hidden only for a full-screen pop, while refresh and close are hidden in
     * every case.
     */
    public void hideTitleIcon(boolean isFullScreenPop) {
        if (backIcon != null && isFullScreenPop) backIcon.setVisibility(GONE);
        hideRefreshIcon();
        hideCloseIcon();
    }

    @Override
    public void ifOnRefresh() {

    }

    @Override
    public void ifCommon(String action, Object content) {
        // "ifcommonsettitle" shows the content as the title (cast to String), and
        // "ifcommonclosecall" restores the title last given to setTitle.
        if (action.equals("ifcommonsettitle")) {
            titleView.setText((String) content);
        }
        if (action.equals("ifcommonclosecall")) {
            titleView.setText(titleText);
        }
    }

    @Override
    public void ifOnPageFinished(WebView webView, String url) {
        // The progress bar fades out, and the animation's end listener then makes it INVISIBLE.
        if (this.webView.needShowProgressbar()) {
            progressBar.startAnimation(fadeAnimation);
        }
        if (browserType.equals(PBrowserType.PopBrowser)) {
            // The pop spinner is hidden once loading ends, and the pop back button appears only
            // when the web view's getStepVsReturn is true.
            findViewById(R.id.pop_browser_layout_pb).setVisibility(View.INVISIBLE);
            if (this.webView.getStepVsReturn()) {
                popGoBackView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void ifOnPageStarted(WebView webView, String url, Bitmap favicon) {
        // Each new page resets progress to 0 and shows the bar only when the web view asks for it.
        if (this.webView.needShowProgressbar()) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
        progressBar.setProgress(0);
        if (browserType.equals(PBrowserType.PopBrowser)) {
            // While a pop page loads, its back button is hidden and its spinner is shown;
            // ifOnPageFinished reverses this.
            popGoBackView.setVisibility(View.INVISIBLE);
            findViewById(R.id.pop_browser_layout_pb).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ifOnProgressChanged(WebView webView, int newProgress) {
        progressBar.setProgress(newProgress);
    }

    @Override
    public void ifOnReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Uses the same fade as a finished page, so the bar also disappears after a load error.
        if (this.webView.needShowProgressbar()) {
            progressBar.startAnimation(fadeAnimation);
        }
    }

    @Override
    public void ifOnReceivedTitle(WebView webView, String title) {
        // The main title always follows the page title; the pop title follows it only for
        // PopBrowser.
        titleView.setText(title);

        if (browserType.equals(PBrowserType.PopBrowser)) {
            popTitleView.setText(title);
        }
    }

    public void thirdLogin(String type, String action) {

    }

    public void loadUrl(Activity context, String url) {
        if (webView != null) {
            // The listener returns false, so the web view still handles every event; it only
            // changes whether parents may intercept.
            webView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            webView.getRefreshableView().
                                    requestDisallowInterceptTouchEvent(false);

                            disallowIntercept = false;
                            break;
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:

                            if (disallowIntercept) {
                                webView.getRefreshableView().requestDisallowInterceptTouchEvent(true);
                            }
                    }
                    return false;
                }
            });

            // This variant always hides both title bars and installs the touch listener, but does
            // not forward the theme callback.
            setType(PBrowserType.DEFAULTTYPE);
            // Cookies are synced before the load so the request can carry them.
            CookieSyncHelper.syncCookie();
            webView.loadUrl(context, url, this);
            // A new fade animation is built for each load, after the load call.
            fadeAnimation = initIFAnimate();
            activity = context;
        }
    }

    public void loadUrl(Activity context, String url, PBrowserType pBrowserType) {
        if (webView != null) {
            // This variant forwards the theme callback and applies the given type, but does not
            // install the touch listener.
            webView.setActionBarThemeCallback(actionBarThemeCallback);
            setType(pBrowserType);
            CookieSyncHelper.syncCookie();
            webView.loadUrl(context, url, this);
            fadeAnimation = initIFAnimate();
            activity = context;
        }

    }

    public AlphaAnimation initIFAnimate() {
        // Fades alpha from 1 to 0 over 200 ms; an alpha animation does not change visibility, so
        // the end listener sets INVISIBLE to keep the bar hidden afterwards.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                progressBar.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    public boolean isHideTitleIcon() {
        // Returns true when at least one of close, back or refresh is shown; isShown also requires
        // every ancestor to be visible.
        return closeIcon.isShown() || backIcon.isShown() || refreshIcon.isShown();
    }

    public void onBack() {
        // A set BackListener takes over completely; otherwise the activity is finished only when
        // ifGoback returns true and the activity is neither destroyed nor finishing.
        if (backListener != null) backListener.onBack();
        else {
            if (webView.ifGoback()) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing())
                    activity.finish();
            }

            // Afterwards the pop back button visibility follows getStepVsReturn.
            if (this.webView.getStepVsReturn()) {
                popGoBackView.setVisibility(View.VISIBLE);
            } else {
                popGoBackView.setVisibility(View.GONE);
            }
        }
    }

    private void setType(PBrowserType type) {
        browserType = type;
        if (mainTitleLayout != null && popTitleLayout != null) {
            if (browserType.equals(PBrowserType.DEFAULTTYPE)) {
                mainTitleLayout.setVisibility(GONE);
                popTitleLayout.setVisibility(GONE);
            } else if (browserType.equals(PBrowserType.MainBrowser)) {
                mainTitleLayout.setVisibility(VISIBLE);
                popTitleLayout.setVisibility(GONE);
            } else if (browserType.equals(PBrowserType.PopBrowser)) {
                mainTitleLayout.setVisibility(GONE);
                popTitleLayout.setVisibility(VISIBLE);
            }
        }
    }

    public void setShowProgressWhenRefresh(boolean show) {
        webView.setShowProgressWhenRefresh(show);
    }

    public void setShowReloadProgress(boolean show) {
        webView.setShowReloadProgress(show);
    }

    public void setTitle(String title, String color) {
        titleText = title;
        titleView.setText(title);
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // for unknown ones.
        titleView.setTextColor(Color.parseColor(color));
    }

    public void setReferer(String referer) {
        webView.setReferer(referer);
    }

    public void setUserPath(String userPath) {
        webView.setUserPath(userPath);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setActionBarThemeCallback(IFWebView.ActionBarThemeCallback actionBarThemeCallback) {
        this.actionBarThemeCallback = actionBarThemeCallback;
    }

    public void setActionBarTheme(String color) {
        // A null or empty color leaves the theme unchanged; otherwise one color fills the main
        // title bar and both dividers.
        if (TextUtils.isEmpty(color)) return;
        mainTitleLayout.setBackgroundColor(Color.parseColor(color));
        divider.setBackgroundColor(Color.parseColor(color));
        divider2.setBackgroundColor(Color.parseColor(color));
    }

    public void setRightText(String name, String color) {
        // The right button becomes visible at once; its click target is set separately by
        // setRightActionCallback.
        rightPageText.setVisibility(VISIBLE);
        rightPageText.setText(name);
        rightPageText.setTextColor(Color.parseColor(color));
    }

    public void setRightActionCallback(String callback) {
        rightActionName = callback;
    }

    /**
     * Shows the right text button and hides refresh and close.
     */
    public void showRightPageIcon() {
        if (rightPageText != null) rightPageText.setVisibility(VISIBLE);
        hideRefreshIcon();
        hideCloseIcon();
    }

    /**
     * When set, onBack delegates entirely to this listener.
     */
    public interface BackListener {
        void onBack();
    }
}
