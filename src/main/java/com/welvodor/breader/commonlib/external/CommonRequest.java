/*
 * Builds the shared HTTP behaviour for the app's requests. Every request gets a Cookie header from
 * the session and visitor id, an X-Client header of semicolon-separated name=value device fields,
 * and, when set, a client-ip header. The static keyInfo is shared by all requests: initKey fills
 * it from preferences, onPublicKeyInvalid replaces it from the server, and the X-Client builders
 * read its pkv. onParserTask checks a cdn_ver response header before normal parsing, and
 * finishTask intercepts response code 152 with a dialog.
 */
package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BaseRequest;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.PublicKeyTask;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.SmIdManager;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.RsaPublicKeyInfo;
import com.welvodor.breader.commonlib.utils.AESEncry;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  请求的公共父类
 */
public abstract class CommonRequest extends BaseRequest {
    /**
     * Preference keys for the stored RSA key version and its AES-encrypted content; initKey reads
     * them and onPublicKeyInvalid writes them, so both must use the same names.
     */
    public static final String KEY_RSA_VERSION = "KEY_RSA_VERSION";
    public static final String KEY_RSA_ENCRYPED_CONTENT = "KEY_RSA_ENCRYPED_CONTENT";
    /**
     * When non-empty, getHeaders adds it as the client-ip header on every request; null or empty
     * leaves the header out.
     */
    public static String sClientIp = null;

    /**
     * Shared across all requests and null until initKey or a successful key refresh; while null,
     * getXClient and getLogXClient report pkv=0.
     */
    protected static RsaPublicKeyInfo keyInfo;

    public CommonRequest(Activity activity, RequestCallback listener) {
        super(activity, listener);
    }

    /**
     * 获取cookie
     * @return cookie
     */
    protected static String getCookie() {
        // Example: session "abc" and visitor id "v1" give "sessionid=abc;vId=v1", while an empty
        // or null session gives just "vId=v1".
        String cookie;
        String session = UserManager.getSession();
        String visitorId = UserManager.getVisitorId();
        if (TextUtils.isEmpty(session)) {
            cookie = "vId=" + visitorId;
        } else {
            cookie = "sessionid=" + session + ";vId=" + visitorId;
        }

        return cookie;
    }

    /**
     * 获取X-Client字段
     * @return X-Client
     */
    public static String getXClient() {
        // The empty defaults stay in the header if URL-encoding fails. Encoding also turns any ';'
        // or '=' in the version or model into percent escapes, so they cannot break the field
        // list.
        String systemVersion = "";
        String deviceType = "";
        try {
            systemVersion = URLEncoder.encode(AppCommonUtils.getSystemVersion(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            deviceType = URLEncoder.encode(AppCommonUtils.getPhoneModel(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int screenWidth = AppCommonUtils.getScreenWidth();
        int screenHeight = AppCommonUtils.getScreenHeight();
        // Width and height are joined with '*', so 1080 and 1920 give "1080*1920".
        String screenSize = screenWidth + "*" + screenHeight;
        String oaid = AppConfig.getOAID();
        String version = AppConfig.getVersion();
        String visitorId = UserManager.getVisitorId();
        int pkv = 0;
        if (keyInfo != null) {
            pkv = keyInfo.pkv;
        }
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        String duk = "";
        String muk = "";
        // ddid stays null unless the permission-dialog preference is true, and string
        // concatenation then writes it as "ddid=null".
        String ddid = null;
        muk = getMuk();
        duk = getDuk();
        boolean isShown = PreferenceUtils.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false);
        if (isShown) {
            ddid = getQueryId();
        }
        String firmWare = AppCommonUtils.getDeviceBrand();
        // Field order is fixed and each pair ends with ';', e.g.
        // "sv=...;pm=...;ss=1080*1920;version=...;vId=v1;...;pkv=0;ddid=null;androidosv=29;os=0;muk=;firm=...;duk=;".
        String clientInfo = "sv=" + systemVersion + ";pm=" + deviceType + ";ss=" + screenSize + ";version=" + version + ";vId=" + visitorId + ";signVersion=" + AppConfig.getSignVersion() + ";webVersion=" + AppConfig.getWebVersion() + ";" + "oaid=" + oaid + ";pkv=" + String.valueOf(pkv) + ";ddid=" + ddid + ";androidosv=" + sdkVersion + ";os=" + "0;muk=" + muk + ";firm=" + firmWare + ";duk=" + duk + ";";
        return clientInfo;
    }

    public static String getQueryId() {
        return SmIdManager.getSMId();
    }

    /**
     * Built the same way as getXClient but without the vId and firm fields.
     */
    public static String getLogXClient() {
        String systemVersion = "";
        String deviceType = "";
        try {
            systemVersion = URLEncoder.encode(AppCommonUtils.getSystemVersion(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            deviceType = URLEncoder.encode(AppCommonUtils.getPhoneModel(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int screenWidth = AppCommonUtils.getScreenWidth();
        int screenHeight = AppCommonUtils.getScreenHeight();
        String screenSize = screenWidth + "*" + screenHeight;
        String oaid = AppConfig.getOAID() ;
        String version = AppConfig.getVersion();
        int pkv = 0;
        if (keyInfo != null) {
            pkv = keyInfo.pkv;
        }
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        String muk = "";
        String duk = "";
        String ddid = null;
        muk = getMuk();
        duk = getDuk();
        boolean isShown = PreferenceUtils.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false);
        if (isShown) {
            ddid = getQueryId();
        }
        String clientInfo = "sv=" + systemVersion + ";pm=" + deviceType + ";ss=" + screenSize + ";version=" + version + ";signVersion=" + AppConfig.getSignVersion() + ";webVersion=" + AppConfig.getWebVersion() + ";" + "oaid=" + oaid + ";pkv=" + String.valueOf(pkv) + ";ddid=" + ddid + ";androidosv=" + sdkVersion + ";os=" + "0;muk=" + muk + ";duk=" + duk + ";";
        return clientInfo;
    }

    /**
     * Returns an empty string when no IMEI is available, or when AESEncry throws or gives an empty
     * result. Otherwise the AES output under the sign key is URL-encoded so its characters cannot
     * split the X-Client pairs.
     */
    protected static String getMuk() {
        String muk = "";
        String imei = AppCommonUtils.getIMEI();
        if (TextUtils.isEmpty(imei)) return muk;

        String key = AppConfig.getSignKey();
        try {
            String jiamihou = AESEncry.encryptAES(imei, key);
            if (! TextUtils.isEmpty(jiamihou)){
                muk = URLEncoder.encode(jiamihou, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return muk;
    }

    /**
     * Works like getMuk but on the Android ID, with the same empty-string results on missing input
     * or failure.
     */
    protected static String getDuk() {
        String duk = "";
        String androidID = AppCommonUtils.getAndroidID();
        if (TextUtils.isEmpty(androidID)) {
            return duk;
        }

        String key = AppConfig.getSignKey();
        try {
            String jiamihou = AESEncry.encryptAES(androidID, key);
            if (! TextUtils.isEmpty(jiamihou)){
                duk = URLEncoder.encode(jiamihou, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duk;
    }


    /**
     * 获取X-Client字段
     * @return X-Client
     */
    public static String getPermissionXClient() {
        // A reduced X-Client with only system version, phone model, app version, sign version, SDK
        // level and os=0. It has no screen size, identifiers, pkv or ddid.
        String systemVersion = "";
        String deviceType = "";
        try {
            systemVersion = URLEncoder.encode(AppCommonUtils.getSystemVersion(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            deviceType = URLEncoder.encode(AppCommonUtils.getPhoneModel(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String version = AppConfig.getVersion();
        int sdkVersion = Build.VERSION.SDK_INT;
        String clientInfo = "sv=" + systemVersion + ";pm=" + deviceType + ";version=" + version + ";signVersion=" + AppConfig.getSignVersion() + ";androidosv=" + sdkVersion + ";os=" + "0;";
        return clientInfo;
    }

    /**
     * 初始化公钥
     */
    public static void initKey() {
        // The AES key is set first, so BaseRequest has it even when no public key was stored.
        BaseRequest.setAESKey(AppConfig.getSignKey());
        keyInfo = new RsaPublicKeyInfo();
        // Defaults are an empty key and version 1 when nothing was stored; the version is kept in
        // keyInfo even if no key gets decrypted.
        keyInfo.publicKey = PreferenceUtils.getPreferences(KEY_RSA_ENCRYPED_CONTENT, "");
        keyInfo.pkv = PreferenceUtils.getPreferences(KEY_RSA_VERSION, 1);
        try {
            // The stored content is decrypted with the sign key before it is installed as the RSA
            // public key. An empty value installs nothing, and a decryption failure is only
            // printed.
            if (!TextUtils.isEmpty(keyInfo.publicKey)) {
                BaseRequest.setRsaPublicKeyString(new String(AESEncry.decryptAES(keyInfo.publicKey, AppConfig.getSignKey())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void finishTask(Object result) throws Exception {
        // Code 152 shows a session-expired dialog instead of calling super.finishTask; both
        // buttons only dismiss it.
        if (responseCode == 152) {
            final CustomTextViewDialog dialog = new CustomTextViewDialog(getActivity());
            dialog.setMessage(R.string.session_expire);
            dialog.setCertainButton(R.string.confirm, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            dialog.setCancelButton(R.string.cancel, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            dialog.show();
        } else{
            super.finishTask(result);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the cookie and X-Client reflect the session and key
        // version when the request is made.
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("COOKIE", CommonRequest.getCookie());
        headerMap.put("X-Client", CommonRequest.getXClient());

        if (!TextUtils.isEmpty(sClientIp)) {
            headerMap.put("client-ip", sClientIp);
        }

        return headerMap;
    }

    @Override
    public Object onParserTask(String content) throws Exception {
        Map<String, List<String>> headerFields = getResponseHeaders();
        // With no response headers, parsing goes straight on; every path ends in
        // super.onParserTask(content).
        if(headerFields == null || headerFields.size() == 0){
            return super.onParserTask(content);
        }

        List<String> values = headerFields.get("cdn_ver");
        if (values != null && values.size() > 0) {
            String cdnVer = values.get(0);
            if(TextUtils.isEmpty(cdnVer)){
                return super.onParserTask(content);
            }

            int currentCdnVer = PreferenceUtils.getPreferences("KEY_APP_STATIC_CONFIG_VERSION", 0);
            // Only the first cdn_ver value is used, and a non-numeric one throws
            // NumberFormatException out of this method. Example: a stored version of 3 and a
            // header of "5" trigger updateAppStaticConfig(5), while a header of "3" or lower does
            // nothing.
            int newCdnVer = Integer.parseInt(cdnVer);
            if (currentCdnVer < newCdnVer) {
                //有更新时间，则更新配置文件
                AppStaticConfigManager.getInstance().updateAppStaticConfig(newCdnVer);
            }
        }
        return super.onParserTask(content);
    }

    @Override
    protected void onPublicKeyInvalid() {
        // The PublicKeyTask fetches a new key; on success its result replaces the keyInfo shared
        // by all requests.
        PublicKeyTask keyTask = new PublicKeyTask(getActivity(), new RequestCallback() {
            @Override
            public void success(Object object) {
                keyInfo = (RsaPublicKeyInfo) object;
                try {
                    // The key is saved under the same keys initKey reads before decryption is
                    // tried, so it is stored even if decryption then fails.
                    PreferenceUtils.setPreferences(CommonRequest.KEY_RSA_ENCRYPED_CONTENT, keyInfo.publicKey);
                    PreferenceUtils.setPreferences(CommonRequest.KEY_RSA_VERSION, keyInfo.pkv);
                    BaseRequest.setRsaPublicKeyString(new String(AESEncry.decryptAES(keyInfo.publicKey, AppConfig.getSignKey())));
                    // The original request is retried only after the new key is installed; an
                    // exception in these steps skips the retry and is only printed.
                    retryRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String msg) {
                // On failure the message is shown and passed on to this request's listener when
                // one is set.
                AppCommonUtils.showToast(msg, false);
                if (listener != null) {
                    listener.fail(msg);
                }
            }
        });
    }
}
