/*
 * Posts a book id to the share-info endpoint on construction and turns the response into a
 * ShareInfo for the supplied callback. onParserData copies the non-empty title, subtitle, image
 * URL and link URL from the "bookShare" object. onHandleCode always returns false, while
 * onRequestFailed and onRequestSuccess forward to the callback's fail and success.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.ShareInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareRequest extends CommonRequest {

    private Context context;


    public ShareRequest(Activity context, String bookId, RequestCallback listener) {
        super(context, listener);
        this.context = context;
        String url = AppConfig.getApiHost() + "/api/activity/getShareInfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", bookId);
        onStartTaskPost(url, params, "获取中...");
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject response) throws JSONException {
        try {
            ShareInfo shareInfo = new ShareInfo();
            // responseCode is the inherited field, not a parameter, so it must already be set when
            // parsing runs; any other code returns an empty ShareInfo rather than null.
            if (responseCode == 100) {
                // getJSONObject throws when "bookShare" is absent or not an object, and the catch
                // below then turns the result into null.
                JSONObject data = response.getJSONObject("bookShare");
                if (TextUtils.isEmpty(data.toString())) {
                    return null;
                }
                // optString yields an empty string for absent keys, so each setter runs only for
                // present, non-empty fields; for example {"title":"A","url":""} sets only the
                // title, while subtitle maps to description and imgurl to iconurl.
                if (!TextUtils.isEmpty(data.optString("title"))) {
                    shareInfo.setTitle(data.optString("title"));
                }
                if (!TextUtils.isEmpty(data.optString("subtitle"))) {
                    shareInfo.setDescription(data.optString("subtitle"));
                }
                if (!TextUtils.isEmpty(data.optString("imgurl"))) {
                    shareInfo.setIconurl(data.optString("imgurl"));
                }
                if (!TextUtils.isEmpty(data.optString("url"))) {
                    shareInfo.setLinkurl(data.optString("url"));
                }

                return shareInfo;
            }
            return shareInfo;
        } catch (Exception ex) {
            // Any exception is printed and ends in a null result, so the declared JSONException
            // never leaves this method.
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int responseCode, String message, Object data) {
        // Returns false for every code without touching the callback.
        return false;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null)
            listener.fail(msg);
        // Forwards the message to fail, then returns false, where CodeSignalRequest returns true.
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null)
            listener.success(data);
    }
}
