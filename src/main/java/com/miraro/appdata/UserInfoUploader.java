/*
 * Sends the user's profile fields, plus an avatar file when a path is given, as a multipart POST
 * to the modify-user-info endpoint as soon as the object is constructed. Success and failure are
 * forwarded to the callback. No response body is parsed.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.UserInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoUploader extends CommonRequest {
    public UserInfoUploader(Activity activity, String avatar_path, UserInfo userInfo, RequestCallback listener) {
        super(activity, listener);
        String url = AppConfig.getApiHost() + "/api/user/modifyUserInfo";
        HashMap values = new HashMap();
        try {
            // Encoding to UTF-8 bytes and decoding them back yields the same text. A null nickname
            // throws NullPointerException here, which this catch does not handle. The same applies
            // to area below.
            values.put("nickname", "" + new String(userInfo.getNickname().getBytes("UTF-8"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available
        }
        // Prefixing with an empty string turns sex and birthday into text, and a null birthday is
        // sent as the word null.
        values.put("sex", "" + userInfo.getSex());
        values.put("birthday", "" + userInfo.getBirthday());
        try {
            values.put("area", "" + new String(userInfo.getArea().getBytes("UTF-8"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available
        }
        Map<String,File> fileParams = new HashMap<>();
        // The file is added only for a non-empty path, under an empty field name.
        if (!TextUtils.isEmpty(avatar_path)) {
            fileParams.put("", new File(avatar_path == null ? "" : avatar_path));
        }
        onStartTaskPostFile(url,values, fileParams, "正在保存...");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        // Returns false after notifying the listener, unlike AliPayInfoTask's onRequestFailed,
        // which returns true.
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public Object onParserData(JSONObject json) throws JSONException {
        // Returns null for any response JSON.
        return null;
    }

}
