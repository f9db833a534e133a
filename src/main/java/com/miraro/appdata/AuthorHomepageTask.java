/*
 * Posts an author id to the author homepage endpoint when constructed, parses the whole response
 * payload into an AuthorBookListModel through Gson, and forwards success or failure to the
 * caller's RequestCallback.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.AuthorBookListModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取作者主页信息
 */

public class AuthorHomepageTask extends CommonRequest {
    public AuthorHomepageTask(Activity mActivity, int authorId, RequestCallback listener) {
        super(mActivity, listener);

        String url = AppConfig.getApiHost() + "/book_store_api/authorHomepage/getInfo";
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("authorId", String.valueOf(authorId));

        // Sending starts in the constructor with an empty progress text, so building the task is
        // what issues the request.
        onStartTaskPost(url, postData, "");
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        // Unlike ActivityListTask, no null check is made before the payload is converted, and the
        // entire object is mapped rather than one field of it.
        return AppGsonUtils.GsonToBean(data.toString(), AuthorBookListModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object item) {
        // Only status code 100 is a success; every other code hands the server message to fail,
        // and true is returned in both cases.
        if (code == 100) {
            if (listener != null) {
                listener.success(item);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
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
