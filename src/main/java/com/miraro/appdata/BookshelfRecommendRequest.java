/*
 * Posts to the bookshelf recommendBook endpoint on construction and parses the response JSON into
 * a BookshelfPushRecommendModel. Results and errors go to the optional RequestCallback.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookshelf.model.BookshelfPushRecommendModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推荐图书
 */
public class BookshelfRecommendRequest extends CommonRequest {

    public BookshelfRecommendRequest(Activity context, RequestCallback listener) {
        super(context, listener);
        String url = AppConfig.getApiHost() + "/api/bookshelf/recommendBook";
        Map<String, String> paramsMap = new HashMap<>();
        // The endpoint is sent no parameters, so an empty map is posted.
        this.onStartTaskPost(url, paramsMap, "");
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseDesc, Object data) {
        // Code 100 hands data to success, and any other code hands the server message to fail.
        // True is returned either way, even with no listener.
        if (responseCode == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(responseDesc);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        // The whole JSONObject is turned back into a string and mapped by Gson onto the model
        // class.
        return AppGsonUtils.GsonToBean(object.toString(), BookshelfPushRecommendModel.class);
    }

    @Override
    public boolean onRequestFailed(String result) {
        if (listener != null) {
            listener.fail(result);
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
