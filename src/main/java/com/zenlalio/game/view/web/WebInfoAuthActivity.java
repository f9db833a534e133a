package com.zenlalio.game.view.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenlalio.account.common.info.InfoFactory;
import com.zenlalio.account.common.info.ResultInfo;
import com.zenlalio.account.view.agreement.AccountWebViewActivity;
import com.zenlalio.game.view.verify.bean.VerifyApi;

/**
 * 信息授权页（H5）：页面授权后跳转到带 infoAuthCode 的地址，结果以结果码 6497 交回
 */
public class WebInfoAuthActivity extends AccountWebViewActivity {
    public static final int RESULT_CODE_INFO_AUTH = 6497;
    private static final String KEY_LOGIN_TOKEN = "key_login_token";
    private static final String KEY_SCOPE = "key_scope";
    private static final String KEY_APP_ID = "key_app_id";

    public static void actionStartForResult(Activity activity, String loginToken, String scope,
                                            String appId, int requestCode) {
        Intent intent = new Intent(activity, WebInfoAuthActivity.class);
        intent.putExtra(KEY_LOGIN_TOKEN, loginToken);
        intent.putExtra(KEY_SCOPE, scope);
        intent.putExtra(KEY_APP_ID, appId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This is set before super.onCreate, so a page that closes at any point without a code returns
     * a cancel result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Leaving the page without authorizing counts as a cancel.
        setAuthResult(InfoFactory.getInstance().createUserCancelResultInfo(), null);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageUrl() {
        Intent intent = getIntent();
        return Uri.parse(VerifyApi.API_H5_INFO_AUTH).buildUpon()
                .appendQueryParameter("loginToken", intent.getStringExtra(KEY_LOGIN_TOKEN))
                .appendQueryParameter("scope", intent.getStringExtra(KEY_SCOPE))
                .appendQueryParameter("appId", intent.getStringExtra(KEY_APP_ID))
                .build().toString();
    }

    @Override
    protected boolean onLoadUrl(String url) {
        // Every URL the page loads is checked. Only one carrying a non-empty infoAuthCode ends the
        // flow, and false leaves other URLs to the base class.
        String infoAuthCode = Uri.parse(url).getQueryParameter("infoAuthCode");
        if (TextUtils.isEmpty(infoAuthCode)) {
            return false;
        }
        setAuthResult(InfoFactory.getInstance().createOkResultInfo(), infoAuthCode);
        finish();
        return true;
    }

    /**
     * These are the same extras as BaseGameActivity.createResultData, plus infoAuthCode, which is
     * null on cancel.
     */
    private void setAuthResult(ResultInfo resultInfo, String infoAuthCode) {
        Intent data = new Intent();
        data.putExtra("returnCode", resultInfo.getReturnCode());
        data.putExtra("returnMsg", resultInfo.getReturnMsg());
        data.putExtra("errCode", resultInfo.getErrCode());
        data.putExtra("infoAuthCode", infoAuthCode);
        setResult(RESULT_CODE_INFO_AUTH, data);
    }
}
