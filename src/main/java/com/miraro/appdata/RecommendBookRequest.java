package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Books recommended when the reader leaves a book; the answer is a list of BookInfo. Posted to AppConfig.getApiHost() + "/api/read/recommendBook" when constructed; code 100 goes to
 * success with the parsed data, any other code and network errors to fail with the message.
 */
public class RecommendBookRequest extends CommonRequest {

    public RecommendBookRequest(Activity activity, int newUser, String bookId, RequestCallback listener) {
        super(activity, listener);
        String url = AppConfig.getApiHost() + "/api/read/recommendBook";
        Map<String, String> params = new HashMap<>();
        params.put("newUser", String.valueOf(newUser));
        params.put("bookId", bookId);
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
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        JSONArray array = jsonObject.optJSONArray("bookList");
        ArrayList<BookInfo> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(AppGsonUtils.GsonToBean(array.getJSONObject(i).toString(), BookInfo.class));
            }
        }
        return list;
    }

    @Override
    public boolean onRequestFailed(String message) {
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
