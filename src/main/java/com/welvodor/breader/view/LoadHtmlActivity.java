/*
 * Shows a single web page in a WebView with JavaScript enabled, under a title bar. The URL and
 * title come from the "kupai_html" and "title" entries of the "local_bundle_key" bundle in the
 * launching intent. The back button in the bar closes the screen.
 */
package com.welvodor.breader.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bikann.coolpad.R;
import com.melrevia.common.view.base.BaseFragmentActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoadHtmlActivity extends BaseFragmentActivity {
    private String htmlUrl;
    private String title;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.load_html_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.web_view_html);
        // Without this bundle, htmlUrl and title stay null, so nothing is loaded and the layout's
        // default title remains.
        Bundle bundle = getIntent().getBundleExtra("local_bundle_key");
        if (bundle != null) {
            htmlUrl = bundle.getString("kupai_html");
            title = bundle.getString("title");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(htmlUrl)) {
            webView.loadUrl(htmlUrl);
            // Reports the loaded URL to the SensorsData helper after the load starts.
            SensorsDataAutoTrackHelper.loadUrl2(webView, htmlUrl);
        }
        TextView titleView = (TextView) findViewById(R.id.nva_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        findViewById(R.id.nva_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
