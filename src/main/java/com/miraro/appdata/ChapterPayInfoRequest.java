/*
 * Posts a book id and chapter number to the chapter pay info endpoint as soon as it is
 * constructed, parses the reply into a BookInfo, and routes the outcome to the optional callback.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChapterPayInfoRequest extends CommonRequest {
    public ChapterPayInfoRequest(String bookId, int chapterNum, Activity activity, RequestCallback callback) {
        super(activity, callback);
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterNum", String.valueOf(chapterNum));
        String url = AppConfig.getApiHost() + "/api/read/getChapterPayInfo";
        // No separate start call exists; building the object sends the request.
        onStartTaskPost(url, params, null);
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String msg) {
        // The listener is optional: with none set the failure is dropped, and true is returned
        // either way.
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.fail(msg);
            return true;
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestSuccess(Object data) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(data);
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int code, String msg, Object data) {
        // Codes 100 and 149 both count as success and pass the parsed data on; any other code
        // reports msg as a failure. True is returned for every code.
        if (code == 100 || code == 149) {
            onRequestSuccess(data);
            return true;
        }
        onRequestFailed(msg);
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return new BookInfo(jsonObject);
    }
}
