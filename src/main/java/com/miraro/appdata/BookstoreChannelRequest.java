/*
 * Posts an empty-parameter request to the bookstore channel list endpoint as soon as it is
 * constructed. The JSON reply is parsed into a BookstoreChannelModel through AppGsonUtils, and
 * success or failure goes to the optional RequestCallback.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.BookstoreChannelModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class BookstoreChannelRequest extends CommonRequest {
    public BookstoreChannelRequest(Activity activity, RequestCallback requestCallback) {
        super(activity, requestCallback);
        // The post is issued from the constructor, so creating the object is what starts the
        // request.
        onStartTaskPost(AppConfig.getApiHost() + "/api/bookstore/channelList", new HashMap(), "");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Only code 100 counts as success; any other code sends msg to fail, and true is returned
        // either way.
        if (code == 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.success(data);
            }
        } else {
            RequestCallback requestCallback2 = this.listener;
            if (requestCallback2 != null) {
                requestCallback2.fail(msg);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return AppGsonUtils.GsonToBean(jsonObject.toString(), BookstoreChannelModel.class);
    }

    /**
     * Returns true whether or not a listener is set.
     */
    @Override
    public boolean onRequestFailed(String msg) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.fail(msg);
            return true;
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(data);
        }
    }

    /**
     * A cancelled request produces no callback.
     */
    @Override
    public void onRequestCancel() {
    }
}
