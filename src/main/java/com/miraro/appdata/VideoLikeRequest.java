package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Likes a video, or takes the like back. Posted to AppConfig.getApiHost() + "/api/video/like" when constructed; code 100 goes to
 * success with the parsed data, any other code and network errors to fail with the message.
 */
public class VideoLikeRequest extends CommonRequest {

    /**
     * like true sends status "1"; false sends "0", which takes the like back.
     */
    public VideoLikeRequest(Activity activity, Map<String, Object> reportInfo, String videoId, boolean like, RequestCallback listener) {
        super(activity, listener);
        String url = AppConfig.getApiHost() + "/api/video/like";
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("status", like ? "1" : "0");
        // A null reportInfo is sent as an empty string, so the key is always present. Otherwise
        // the whole map goes as one JSON text.
        params.put("reportInfo", reportInfo == null ? "" : new JSONObject(reportInfo).toString());
        onStartTaskPost(url, params, null);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
        }
        // Both branches have already told the listener, so every code counts as handled here.
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // The response is not parsed further; success receives the JSONObject itself.
        return jsonObject;
    }

    @Override
    public boolean onRequestFailed(String message) {
        // A null listener is allowed. The request still runs and its result is dropped.
        if (listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }
}
