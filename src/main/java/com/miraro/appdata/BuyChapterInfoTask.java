/*
 * Requests the batch-purchase details for one chapter of a book. The constructor builds a POST to
 * the API host's getBuyChapterInfo path with the book id and chapter number, then starts it at
 * once with a waiting message. A result code of 100 turns the JSON into a BatchListInfo, and any
 * other code parses to null. Success hands that object to the callback, and failure hands over the
 * error text.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookview.model.BatchListInfo;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取章节的批量购买信息
 */
public class BuyChapterInfoTask extends CommonRequest {

    public BuyChapterInfoTask(Activity context, String bookId, int chapterNum, RequestCallback listener) {
        super(context, listener);
        String url = AppConfig.getApiHost() + "/api/read/getBuyChapterInfo";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        // The chapter number is sent as its decimal string, so 12 becomes "12".
        params.put("chapterNum", "" + chapterNum);
        onStartTaskPost(url, params, "请稍候...");
    }

    @Override
    public Object onParserData(JSONObject jsonData) throws JSONException {
        if (responseCode == 100) {
            return new BatchListInfo(jsonData);
        }
        return null;
    }

    @Override
    public boolean onRequestFailed(String errorMessage) {
        listener.fail(errorMessage);
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        listener.success(data);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Returning false means no result code is handled here, so every code is left to
        // CommonRequest.
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
