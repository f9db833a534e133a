/*
 * Builds a POST to the autoRegister endpoint with sex, ddi_id and source in its constructor, then
 * stores the visitorId from the parsed response through UserManager and reports the outcome to the
 * listener. Each request sends a COOKIE header and an X-Client header, a string of
 * semicolon-terminated key=value fields describing the device and app. The static mForceReset flag
 * is shared by all instances: the next header build that reads it sends an empty duk and clears
 * it.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.os.Build;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.external.UserManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoRegisterRequest extends CommonRequest {

    /**
     * Static, so setting it affects whichever instance next calls buildClientInfo, not a
     * particular request.
     */
    public static boolean mForceReset = false;


    public AutoRegisterRequest(Activity mActivity, int sex, String ddiId, String source, RequestCallback callback) {
        super(mActivity, callback);

        String url = AppConfig.getApiHost() + "/api/user/autoRegister";

        HashMap<String, String> params = new HashMap<>();
        params.put("sex", String.valueOf(sex));
        params.put("ddi_id", ddiId);
        params.put("source", source);

        requestAdvancedEncrypt();
        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public Object onParserData(JSONObject data) throws JSONException {
        // optString gives an empty string when visitorId is absent, and that value is still
        // stored; the null return is harmless because onRequestSuccess passes null to the listener
        // regardless.
        UserManager.setVisitorId(data.optString("visitorId"));
        return null;
    }

    @Override
    public boolean onRequestFailed(String info) {
        if (listener != null) {
            listener.fail(info);
        }
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(null);
        }
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("COOKIE", CommonRequest.getCookie());
        headers.put("X-Client", buildClientInfo());
        return headers;
    }

    /**
     * System version and phone model are URL-encoded as UTF-8 and stay empty if that throws; the
     * other fields are appended as returned.
     */
    private String buildClientInfo() {
        String systemVersion = "";
        try {
            systemVersion = URLEncoder.encode(AppCommonUtils.getSystemVersion(), "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String phoneModel = "";
        try {
            phoneModel = URLEncoder.encode(AppCommonUtils.getPhoneModel(), "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // a forced reset sends an empty duk once
        String duk = !mForceReset ? CommonRequest.getDuk() : "";
        mForceReset = false;
        // Example: a 1080 by 2340 screen gives ss=1080*2340.
        String screenSize = AppCommonUtils.getScreenWidth() + "*" + AppCommonUtils.getScreenHeight();
        String version = AppConfig.getVersion();
        String visitorId = UserManager.getVisitorId();
        String oaid = AppConfig.getOAID();

        // pkv is sent as 0 when keyInfo is null.
        int pkv = 0;
        if (keyInfo != null) {
            pkv = keyInfo.pkv;
        }

        int androidOSV = Build.VERSION.SDK_INT;

        StringBuilder build = new StringBuilder();
        // The field order is fixed and os is always 0; String.valueOf turns a null oaid into the
        // text null.
        build.append("sv=").append(systemVersion).
                append(";pm=").append(phoneModel).
                append(";ss=").append(screenSize).
                append(";version=").append(version).
                append(";vId=").append(visitorId).append(";signVersion=").append(AppConfig.getSignVersion())
                .append(";webVersion=").append(AppConfig.getWebVersion()).
                append(";oaid=").append(String.valueOf(oaid))
                .append(";pkv=").append(String.valueOf(pkv))
                .append(";ddid=").append(CommonRequest.getQueryId())
                .append(";androidosv=").append(androidOSV)
                .append(";os=0")
                .append(";muk=").append(CommonRequest.getMuk())
                .append(";duk=").append(duk).append(";");

        return build.toString();
    }
}
