package com.welvodor.breader.bookstore.view.storecontrol;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets up an IFWebView's page settings once its JS bridges are added: JavaScript (which the bridges
 * need and destroy turns off again), DOM storage and database for the H5 pages, http content
 * inside https pages.
 */
public class WebViewInjector {
    /**
     * One shared instance with no fields.
     */
    private static final WebViewInjector instance = new WebViewInjector();

    public static WebViewInjector getInstance() {
        return instance;
    }

    /**
     * This only changes settings. Bridges must be added separately.
     */
    public void inject(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Lets https pages load http content in compatibility mode.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
