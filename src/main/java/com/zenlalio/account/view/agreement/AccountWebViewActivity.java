package com.zenlalio.account.view.agreement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenlalio.account.net.BaseApi;
import com.zenlalio.account.utils.ResIdGetter;

/**
 * 协议、隐私等网页的展示页面
 */
public class AccountWebViewActivity extends Activity {
    private static final String KEY_CLICK_TYPE = "key_click_type";
    protected WebView mWebView;
    protected ProgressBar mProgressBar;

    /**
     * No new-task flag is added, so the context is expected to be an Activity.
     */
    public static void actionStart(Context context, int clickType) {
        Intent intent = new Intent(context, AccountWebViewActivity.class);
        intent.putExtra(KEY_CLICK_TYPE, clickType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and views are looked up by these names through ResIdGetter, so renaming those
        // resources breaks this page.
        setContentView(ResIdGetter.getInstance().getLayoutId("cp_activity_account_web_view"));
        mWebView = findViewById(ResIdGetter.getInstance().getId("webview"));
        mProgressBar = findViewById(ResIdGetter.getInstance().getId("progress_bar"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Subclasses decide through onLoadUrl. Returning false keeps navigation inside
                // this WebView.
                return onLoadUrl(url);
            }
        });
        mWebView.loadUrl(getPageUrl());
    }

    /**
     * @return 要打开的网页地址
     */
    protected String getPageUrl() {
        // A missing or unknown type falls back to the user agreement.
        switch (getIntent().getIntExtra(KEY_CLICK_TYPE, AgreementPolicyHelper.TYPE_USER_AGREEMENT)) {
            case AgreementPolicyHelper.TYPE_PRIVACY_POLICY:
                return BaseApi.URL_PRIVACY_COOLPAD;
            case AgreementPolicyHelper.TYPE_GAME_NOTICE_POLICY:
                return BaseApi.URL_GAME_NOTICE_COOLPAD;
            case AgreementPolicyHelper.TYPE_MEMBER_PRIVACY_POLICY:
                return BaseApi.URL_MEMBER_PRIVACY_COOLPAD;
            default:
                return BaseApi.URL_AGREEMENT_COOLPAD;
        }
    }

    /**
     * @return true 表示已处理此次跳转，网页不再加载它
     */
    protected boolean onLoadUrl(String url) {
        // By default every link loads in place.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through page history and leaves the page only when no history is left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Destroyed before super.onDestroy to release the WebView with the page.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
