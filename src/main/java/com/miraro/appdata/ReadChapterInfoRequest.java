/*
 * Posts a book and chapter pair to the mission read-chapter endpoint on construction. For code 100
 * it parses the response into a TaskBookViewModel with the Gson helper. onHandleCode forwards code
 * 100 to success and any other code's message to fail. Every path checks for a null listener
 * first. No Activity is given to the base class.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.TaskBookViewModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReadChapterInfoRequest extends CommonRequest {
    /**
     * bookId and chapterNum are sent under those keys as given.
     */
    public ReadChapterInfoRequest(String bookId, String chapterNum, RequestCallback requestCallback) {
        super(null, requestCallback);
        String url = AppConfig.getApiHost() + "/api/mission/getReadChapterInfo";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterNum", chapterNum);
        // A null message is passed, unlike the empty string used for GET requests in this package.
        onStartTaskPost(url, params, null);
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestSuccess(Object data) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(data);
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String msg) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback == null) {
            return true;
        }
        requestCallback.fail(msg);
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int code, String msg, Object data) {
        // Code 100 is the only success value; every other code is treated as failure.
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

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // The body is parsed only when the inherited responseCode equals 100. Otherwise null is
        // returned without reading the JSON.
        if (this.responseCode == 100) {
            return AppGsonUtils.GsonToBean(jsonObject.toString(), TaskBookViewModel.class);
        }
        return null;
    }
}
