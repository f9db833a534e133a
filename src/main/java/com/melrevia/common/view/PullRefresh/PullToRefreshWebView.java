package com.melrevia.common.view.PullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A pull-to-refresh WebView: pulling down works while the page is scrolled to its top.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs style only the outer layout; the WebView gets none.
        return new WebView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        WebView webView = getRefreshableView();
        // Content height scaled to view pixels: 1000 at scale 2 is 2000, so an 800 px view is at
        // the bottom from scrollY 1200.
        float contentHeight = webView.getContentHeight() * webView.getScale();
        return webView.getScrollY() >= contentHeight - webView.getHeight();
    }
}
