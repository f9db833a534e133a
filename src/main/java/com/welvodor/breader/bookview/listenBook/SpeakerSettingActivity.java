/*
 * Hosts a web page for managing text-to-speech speakers and bridges it to native code in both
 * directions. The page calls jsCall on the JSHandler object registered as "jsHandler", passing a
 * tag and up to three string parameters; each tag is routed to a helper that reads or writes
 * speaker preferences, starts or controls a download, or opens a payment dialog, and most helpers
 * return a JSON string to the page. Results that arrive later, such as download progress, download
 * completion and payment outcome, are pushed back by building a "javascript:" URL in invokeJS and
 * loading it into the same WebView. The shared SpeakerDownloader singleton holds this activity as
 * its listener from onCreate until onDestroy.
 */
package com.welvodor.breader.bookview.listenBook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.MessageConfigManager;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.ThemeManager;
import com.miraro.appdata.TtsAuthResultRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.listenBook.manager.TtsPreferences;
import com.welvodor.breader.bookview.listenBook.utils.SpeakerDownloader;
import com.welvodor.breader.bookview.listenBook.utils.TtsListenUtils;
import com.welvodor.breader.bookview.listenBook.view.ListenBookPayDialog;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.helper.BKPayHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeakerSettingActivity extends Activity
        implements SpeakerDownloader.DownloadListener {
    /**
     * Read by getSpeakerData: when no current speaker is stored and this value is not empty, it is
     * registered as a speaker before the current speaker is read again.
     */
    public static final String DEFAULT_CLOUD_SPEAKER_INFO = "";

    /**
     * Process-wide downloader shared with other screens; this activity only borrows it as its
     * listener.
     */
    private SpeakerDownloader mDownloader;
    private WebView mWebView = null;

    /**
     * Default page address, replaced in initWebview by a configured address when one is set, and
     * also used there as the only host the WebView may navigate to.
     */
    private String SPEAKER_URL = "https://ttsh5.openspeech.cn/tts-h5/speaker/8";

    /**
     * Tags the page passes as the first argument of jsCall; each one selects one branch of the
     * switch in JSHandler.
     */
    private final String METHOD_TAG_GET_USER = "tag_get_user";
    private final String METHOD_TAG_GET_DATA = "tag_get_data";
    private final String METHOD_TAG_PUT_DATA = "tag_put_data";
    private final String METHOD_TAG_DOWNLOAD = "tag_download";
    private final String METHOD_TAG_REMOVE = "tag_remove";
    private final String METHOD_TAG_PAY = "tag_pay";
    private final String METHOD_TAG_BACK = "tag_back";
    private final String METHOD_TAG_RELOAD = "tag_reload";
    private final String METHOD_TAG_FREE_TRIAL = "tag_free_trial";
    //tag_pause_download // 暂停下载
    //tag_resume_download // 恢复下载
    private final String METHOD_TAG_PAUSE_DOWNLOAD = "tag_pause_download";
    private final String METHOD_TAG_RESUEM_DOWNLOAD = "tag_resume_download";

    /**
     * A single Toast reused for every tip, so a new tip replaces the text shown instead of queuing
     * another toast.
     */
    private Toast mToast;
    private static final String TAG = SpeakerSettingActivity.class.getSimpleName();

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bk_activity_speak_setting);

        // The layout keeps a blank view at the top, and with fitsSystemWindows(false) below, the
        // page draws under the status bar, so that view is sized to fill the space.
        setStatusBarHight(findViewById(R.id.v_statusBar));

        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        mDownloader = SpeakerDownloader.getInstance();
        // Set before the page loads, so progress and completion callbacks from downloads the page
        // starts are routed to this activity.
        mDownloader.setListener(this);
        mWebView = (WebView) findViewById(R.id.webview_speaker);
        initWebview();
        EventReporter.onEvent(AppContextHolder.globalContext,
                "LISTEN_BOOK_MORE_SPEAKER_PAGE");
        PageExposureEvent.trackCommonPageExploreEvent("发音人管理页面");
        ImmersionBar.with(this)
                .statusBarDarkFont(!ThemeManager.getInstance().isNight())
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        // The downloader outlives this activity, so the listener is cleared here to stop callbacks
        // from reaching a destroyed activity and its WebView.
        mDownloader.setListener(null);
        super.onDestroy();
    }

    protected void setStatusBarHight(View statusBarBlankground) {
        // A missing status bar view is skipped silently rather than throwing.
        if (statusBarBlankground == null) {
            return;
        }
        ViewGroup.LayoutParams params = statusBarBlankground.getLayoutParams();
        params.height = DeviceScreenUtils.getStatusBarHeight(this.getApplicationContext());
        statusBarBlankground.setLayoutParams(params);
    }

    /**
     * Registered with addJavascriptInterface, so jsCall runs on a WebView background thread, not
     * the UI thread; that is why close and reload post their work with runOnUiThread. The method
     * is synchronized, so calls from the page are handled one at a time. Unknown tags and tags
     * whose helper returns nothing give null to the page.
     */
    class JSHandler {
        @JavascriptInterface
        @SuppressLint("NewApi")
        public synchronized String jsCall(String tag, String param1, String param2, String param3) {
            String result = null;
            switch (tag) {
                case METHOD_TAG_GET_USER:
                    result = getUserInfo();
                    break;
                case METHOD_TAG_GET_DATA:
                    result = getSpeakerData(param1);
                    break;
                case METHOD_TAG_RESUEM_DOWNLOAD:
                    result = resumeDownload(param1);
                    break;
                case METHOD_TAG_PAUSE_DOWNLOAD:
                    result = pauseDownload(param1);
                    break;
                case METHOD_TAG_DOWNLOAD:
                    result = downloadSpeaker(param1);
                    break;
                case METHOD_TAG_REMOVE:
                    result = removeSpeaker(param1);
                    break;
                case METHOD_TAG_BACK:
                    //关闭当前页面
                    close();
                    break;
                case METHOD_TAG_RELOAD:
                    reload();
                    break;
                case METHOD_TAG_PAY:
                    result = pay(param1, param2);
                    break;
                case METHOD_TAG_FREE_TRIAL:
                    freetrial(param1);
                    break;
                case METHOD_TAG_PUT_DATA:
                    result = putSpeakerData(param1);
                    break;
                default:
                    break;
            }
            return result;
        }
    }

    /**
     * Both pause and resume reply with the same shape as a download start: code 0 when the
     * downloader accepted the request, 1 otherwise, plus the speaker echoed back.
     */
    private String pauseDownload(String param) {
        boolean result = mDownloader.pause(param);
        return getRetString(param, result);
    }

    private String resumeDownload(String param) {
        boolean result = mDownloader.resume(param);
        return getRetString(param, result);
    }

    private void freetrial(String speakerInfo) {

    }

    private void reload() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        });
    }

    /**
     * Builds the reply {"code":0|1,"speaker":{...}}. The code is put before the speaker is parsed,
     * so when speakerStr is not valid JSON the exception is swallowed and the reply keeps only the
     * code; for example an empty string from removeSpeaker gives {"code":1}.
     */
    String getRetString(String speakerStr, boolean result) {
        JSONObject object = new JSONObject();
        try {
            if (result) {
                object.put("code", 0);
            } else {
                object.put("code", 1);
            }
            object.put("speaker", new JSONObject(speakerStr));
        } catch (JSONException e) {

        }
        return object.toString();
    }

    /**
     * Parses the speaker and order JSON, builds a payment dialog and returns null at once; the
     * result reaches the page later through onPayCompleted. Missing fields or invalid JSON throw
     * into the outer catch, so nothing is built and the page gets null without a callback.
     */
    private String pay(final String speakerStr, final String orderStr) {

        try {
            JSONObject speakerInfo = new JSONObject(speakerStr);
            final String nickName = speakerInfo.getString("nickname");
            final String speakerPrice = speakerInfo.getString("price");
            JSONObject orderInfo = new JSONObject(orderStr);
            final String speakerResId = orderInfo.getString("resId");
            final String speakerPackId = orderInfo.getString("packId");
            final String orderPrice = orderInfo.getString("price");

            String deviceInfo = getDevice();
            // The order price is an integer count of hundredths and integer division turns it into
            // whole yuan; for example "12900" becomes "129".
            final String price = String.valueOf(StringUtils.strToInt(orderPrice) / 100);
            //price单位是元
            ListenBookPayDialog orderDialog = new ListenBookPayDialog(this,
                    nickName, price, new ListenBookPayDialog.CallBack() {
                @Override
                public void onWechatPay() {
                    BKPayHelper.listenBookWechatPayReuqest(SpeakerSettingActivity.this,
                            speakerResId, speakerPackId,
                            price, nickName, deviceInfo, new BKPayHelper.BKPayResultCallback(SpeakerSettingActivity.this) {
                                @Override
                                public void payFailed() {
                                    // On failure the page gets code 1 with the speaker and order
                                    // objects parsed again from the original strings.
                                    JSONObject resultInfo = new JSONObject();
                                    try {
                                        resultInfo.put("code", 1);
                                        //speaker和order：原样返回speakerStr和orderStr
                                        resultInfo.put("speaker", new JSONObject(speakerStr));
                                        resultInfo.put("order", new JSONObject(orderStr));
                                        invokeJS("iflytek.jsHandler.onPayCompleted", resultInfo.toString());
                                    } catch (JSONException e)    {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void launchFailed() {

                                }

                                @Override
                                public void paySuccess(String packId) {
                                    // After a successful payment the purchase is confirmed with an
                                    // authorization request for the pack id before the page is
                                    // told; any failure on this path reloads the page instead of
                                    // reporting an error.
                                    TtsAuthResultRequest request = new TtsAuthResultRequest(
                                            SpeakerSettingActivity.this, speakerPackId, new RequestCallback() {
                                        @Override
                                        public void fail(String msg) {
                                            reload();
                                        }

                                        @Override
                                        public void success(Object result) {
                                            try {
                                                String jsonString = (String) result;
                                                JSONObject response = new JSONObject(jsonString);
                                                // get throws when "data" is absent and the cast
                                                // throws when it is not an object; both land in the
                                                // catch below and reload the page.
                                                JSONObject data = (JSONObject) response.get("data");
                                                if (data != null) {
                                                    JSONObject resultInfo = new JSONObject();
                                                    resultInfo.put("code", 0);
                                                    //speaker和order：原样返回speakerStr和orderStr
                                                    resultInfo.put("speaker", new JSONObject(speakerStr));
                                                    resultInfo.put("order", new JSONObject(orderStr));
                                                    // The success reply carries code 0, the original
                                                    // speaker and order, and the "data" object from the
                                                    // authorization response.
                                                    resultInfo.put("data", data);
                                                    invokeJS("iflytek.jsHandler.onPayCompleted", resultInfo.toString());
                                                } else {
                                                    reload();
                                                }

                                            } catch (Exception e)    {
                                                reload();
                                            }
                                        }
                                    });
                                }
                            });
                }
            });
        } catch (Exception e) {
        }
        return null;
    }

    private void close() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
    /**
     * 根据是否是本地文件采取不同的逻辑
     *
     * @param speakerStr json字符串，包含了发音人的相关信息
     */
    private String downloadSpeaker(String speakerStr) {
        // Returns null for an empty input or invalid JSON, and a getRetString reply otherwise.
        String result = null;
        if (TextUtils.isEmpty(speakerStr)) {
            return result;
        }

        try {
            JSONObject speakerInfo = new JSONObject(speakerStr);
            String engineType = speakerInfo.optString("engineType");
            // A "local" engine needs files on the device, so the downloader is started and later
            // progress arrives through onProgress, onSuccess and onError. Any other engine type is
            // registered at once with TtsListenUtils.addSpeaker and always reported as a success.
            if ("local".equals(engineType)) {
                boolean startResult = mDownloader.download(speakerStr);
                result = getRetString(speakerStr, startResult);
            } else {
                TtsListenUtils.addSpeaker(speakerStr);
                result = getRetString(speakerStr, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 从本地存储中读取发音人信息
     *
     * @return 读取的发音人json字符串
     */
    private String getSpeakerData(String param1) {
        String result = null;
        try {
            // The page sends {"param":"speaker"} for the stored speaker list or
            // {"param":"currentSpeaker"} for the selected speaker, matched ignoring case; any
            // other value returns null.
            JSONObject speakerInfo = new JSONObject(param1);
            String param = speakerInfo.getString("param");
            if ("speaker".equalsIgnoreCase(param)) {
                // Null when no list has been saved yet, unlike the current speaker, which defaults
                // to an empty string.
                String speakerList = TtsPreferences.getPreferences("all_speaker", null);
                result = speakerList;
            } else if ("currentSpeaker".equalsIgnoreCase(param)) {
                String speakerList = TtsPreferences.getPreferences("current_speaker", "");
                if (TextUtils.isEmpty(speakerList) && !TextUtils.isEmpty(DEFAULT_CLOUD_SPEAKER_INFO)) {
                    TtsListenUtils.addSpeaker(DEFAULT_CLOUD_SPEAKER_INFO);
                }
                // Read again rather than reusing speakerList so that anything addSpeaker just
                // stored is returned.
                result = TtsPreferences.getPreferences("current_speaker", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String putSpeakerData(String speakerList) {
        String result = null;
        // An empty list is ignored, so the saved list is never overwritten with nothing; the page
        // always gets null back.
        if (!TextUtils.isEmpty(speakerList)) {
            TtsPreferences.setPreferences("all_speaker", speakerList);
        }
        return result;
    }

    private String removeSpeaker(String speakerStr) {
        boolean result = false;
        if (TextUtils.isEmpty(speakerStr)) {
            return getRetString(speakerStr, result);
        }
        // The reply is code 0 only when TtsListenUtils reports the speaker was removed.
        if (TtsListenUtils.removeSpeaker(speakerStr)) {
            result = true;
        }
        return getRetString(speakerStr, result);
    }

    /**
     * Builds {"appid":...,"user":{"uid":...},"device":{...}}; the uid key is left out when no user
     * id is stored, so the page sees an empty user object.
     */
    public String getUserInfo() {
        try {
            JSONObject userInfo = new JSONObject();
            JSONObject info = new JSONObject();
            JSONObject deviceInfo = new JSONObject(getDevice());
            String uid = PreferenceUtils.getPreferences("KEY_USER_ID", "");
            if (!TextUtils.isEmpty(uid)) {
                info.put("uid", uid);
            }

            userInfo.put("appid", AppConfig.getIflytekAppId());
            userInfo.put("user", info);
            userInfo.put("device", deviceInfo);

            return userInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getDevice() {
        JSONObject info = new JSONObject();
        // Throwable is caught so that a failing lookup still returns the fields put before it
        // instead of failing the whole call.
        try {
            info.put("os", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("imei", AppCommonUtils.getIMEI());
            info.put("imsi", AppCommonUtils.getIMEI());
            info.put("mac", AppCommonUtils.getMas());
        } catch (Throwable tr) {
        }
        return info.toString();
    }

    private void initWebview() {
        // A configured address takes priority over the default, and the chosen value is kept in
        // SPEAKER_URL so the navigation check below uses the same host.
        String ttsSpeakerSetUrl = MessageConfigManager.getInstance().getTtsSpeakerSetUrl();
        if (!TextUtils.isEmpty(ttsSpeakerSetUrl)) {
            SPEAKER_URL = ttsSpeakerSetUrl;
        }

        WebSettings webSet = mWebView.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setDefaultTextEncodingName("utf-8");
        webSet.setAppCacheEnabled(true);
        webSet.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSet.setAppCachePath(this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());

        webSet.setDatabaseEnabled(true);
        webSet.setDomStorageEnabled(true);
        webSet.setAllowFileAccess(true);

        // The WebView is hidden on a load error and stays hidden until something makes it visible
        // again.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mWebView.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                return host == null || !host.equalsIgnoreCase(Uri.parse(SPEAKER_URL).getHost());
            }

            //证书无效时不继续加载
            @Override
            public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // The name given here is the object the page uses to reach jsCall.
        mWebView.addJavascriptInterface(new JSHandler(), "jsHandler");
        String speakerUrl = SPEAKER_URL;
        String tag = getIntent().getStringExtra("tag");
        if (!TextUtils.isEmpty(tag)) {
            // The optional "tag" extra is passed to the page as a URL fragment, for example tag
            // "cloud" loads the page address followed by "#type=cloud".
            speakerUrl = speakerUrl + "#type=" + tag;
        }
        mWebView.loadUrl(speakerUrl);
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, speakerUrl);
    }

    /**
     * Calls a page function by loading a "javascript:" URL and always returns null. Nothing is
     * sent when the WebView is absent.
     */
    public String invokeJS(String tag, String param) {
        String result = null;
        try {
            if (mWebView == null) {
                return result;
            }
            String script = "javascript:" + tag + "()";
            if (TextUtils.isEmpty(param)) {
                script = "javascript:" + tag + "()";
            } else {
                // 转义后放入单引号字符串，JS 端收到原样的参数
                String escaped = param.replace("\\", "\\\\").replace("'", "\\'");
                String callArgs = "('" + escaped + "')";
                script = "javascript:" + tag + callArgs;
            }
            mWebView.loadUrl(script);
            // The same script URL is also reported through the analytics helper, as the page load
            // in initWebview is.
            SensorsDataAutoTrackHelper.loadUrl2(mWebView, script);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onProgress(final int progress, final String param) {
        // Downloader callbacks are posted to the UI thread before calling invokeJS, since the
        // WebView is driven from there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject progressInfo = new JSONObject();
                    // For example progress 40 sends {"progress":40,"speaker":{...}} to
                    // onDownloadProgress; invalid speaker JSON drops the update.
                    progressInfo.put("progress", progress);
                    progressInfo.put("speaker", new JSONObject(param));
                    invokeJS("iflytek.jsHandler.onDownloadProgress", progressInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onSuccess(final String param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject resultInfo = new JSONObject();
                    resultInfo.put("code", 0);
                    resultInfo.put("speaker", new JSONObject(param));
                    // Completion uses the same function as failure and is told apart by code 0
                    // instead of 1.
                    invokeJS("iflytek.jsHandler.onDownloadCompleted", resultInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onError(final String param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject resultInfo = new JSONObject();
                    resultInfo.put("code", 1);
                    // Unlike the success and progress replies, the speaker is sent as the raw
                    // string, not as a parsed object, so this reply still goes out even when the
                    // parameter is not valid JSON.
                    resultInfo.put("speaker", param);
                    invokeJS("iflytek.jsHandler.onDownloadCompleted", resultInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showTips(final String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToast.setText(tips);
                mToast.show();
            }
        });
    }
}
