/*
 * Posts a paged request for a book-friend ranking to the message host and reports the outcome to
 * an optional listener. The constructor builds the pageNum and pageSize parameters and calls
 * onStartTaskPost itself. onParserData turns a code-100 body into a BookFriendRankInfo.
 * onHandleCode, onRequestSuccess and onRequestFailed then forward either that data or an error
 * message to the listener.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.BookFriendRankInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookFriendRankTask extends CommonRequest {

    public BookFriendRankTask(int pageNum, int pageSize, Activity activity, RequestCallback requestCallback) {
        super(activity, requestCallback);
        String url = AppConfig.getMessageHost() + "/community/recommend/book-friend-rank";
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int responseCode, String message, Object data) {
        // Code 100 counts as success and any other code sends the message to fail; false is
        // returned only when no listener is set.
        if (responseCode != 100) {
            if (listener != null) {
                listener.fail(message);
                return true;
            }
        } else {
            if (listener != null) {
                listener.success(data);
                return true;
            }
        }
        return false;
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        // Only code 100 is parsed, so data for every other code is null.
        if (responseCode == 100) {
            if (TextUtils.isEmpty(object.toString())) {
                return null;
            } else {
                return AppGsonUtils.GsonToBean(object.toString(), BookFriendRankInfo.class);
            }
        }
        return null;
    }

    @Override
    public boolean onRequestFailed(String errMessage) {
        if (listener != null) {
            listener.fail(errMessage);
        }
        // The failure is reported as handled even when no listener is attached.
        return true;
    }

    @Override
    public void onRequestSuccess(Object o) {
        if (listener != null) {
            listener.success(o);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
