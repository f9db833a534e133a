package com.zenlalio.game.view.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenlalio.account.view.agreement.AccountWebViewActivity;
import com.zenlalio.game.view.verify.bean.VerifyApi;

/**
 * 账号信息主页（H5）
 */
public class WebAccountInfoActivity extends AccountWebViewActivity {
    private static final String KEY_SERVICE_TOKEN = "key_service_token";

    public static void actionStart(Activity activity, String serviceToken) {
        Intent intent = new Intent(activity, WebAccountInfoActivity.class);
        intent.putExtra(KEY_SERVICE_TOKEN, serviceToken);
        activity.startActivity(intent);
    }

    @Override
    protected String getPageUrl() {
        // The builder percent-encodes the token and appends it after any query the base address
        // already has.
        return Uri.parse(VerifyApi.API_H5_ACCOUNT_INFO).buildUpon()
                .appendQueryParameter("serviceToken", getIntent().getStringExtra(KEY_SERVICE_TOKEN))
                .build().toString();
    }
}
