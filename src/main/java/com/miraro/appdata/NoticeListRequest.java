/*
 * Asks the message host for the notice list with a GET request that starts as soon as the object
 * is built. The base request is expected to parse the JSON into a MessageBean, then report the
 * code, and the result goes to the listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.usercenter.model.MessageBean;

import java.util.HashMap;

import org.json.JSONObject;

public class NoticeListRequest extends CommonRequest {

    public NoticeListRequest(
            Activity context,
            RequestCallback requestCallback) {
        super(context, requestCallback);
        HashMap<String, String> map = new HashMap<>();
        // The GET carries no parameters, and its last argument is an empty string.
        onStartTaskGet(AppConfig.getMessageHost() + "/api/message/noticeList", map, "");
    }

    @Override
    public boolean onHandleCode(int code,
            String message, Object data) {
        // Only code 100 counts as success. Any other code passes the server message to the failure
        // path.
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        // 解析为通知列表数据
        return AppGsonUtils.GsonToBean(json.toString(), MessageBean.class);
    }

    @Override
    public void onRequestCancel() {
        // A cancel reaches the listener as a failure with an empty message, so callers need only
        // the success and fail branches.
        if (listener != null) {
            listener.fail("");
        }
    }

    @Override
    public boolean onRequestFailed(String error) {
        if (listener != null) {
            listener.fail(error);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (listener != null) {
            listener.success(object);
        }
    }
}
