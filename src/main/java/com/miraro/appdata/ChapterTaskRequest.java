/*
 * Sends a POST with a book id and chapter number to the readChapter mission endpoint and reports
 * the outcome through the RequestCallback given to the constructor. The inherited CommonRequest
 * drives the request, and the overrides below turn server codes, parsed data and transport
 * failures into success or fail calls on that listener.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.TaskBookViewModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChapterTaskRequest extends CommonRequest {

    public ChapterTaskRequest(String bookId, String chapterNum, RequestCallback listener) {
        // The superclass gets a null context, so this request needs no Activity.
        super(null, listener);
        String url = AppConfig.getApiHost() + "/api/mission/readChapter";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterNum", chapterNum);
        onStartTaskPost(url, params, "正在获取金币...");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Only a response whose code is 100 becomes a TaskBookViewModel; any other code yields
        // null data.
        if (responseCode == 100) {
            return AppGsonUtils.GsonToBean(jsonObject.toString(), TaskBookViewModel.class);
        }
        return null;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
