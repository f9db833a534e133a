package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.TaskBookViewModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts a book and chapter to the mission API and parses the reply into TaskBookViewModel.
 */
public class ReadChapterInfoRequest extends CommonRequest {
    /**
     * str is sent as bookId and str2 as chapterNum.
     */
    public ReadChapterInfoRequest(String str, String str2, RequestCallback requestCallback) {
        super(null, requestCallback);
        String str3 = AppConfig.getApiHost() + "/api/mission/getReadChapterInfo";
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("bookId", str);
        hashMap.put("chapterNum", str2);
        onStartTaskPost(str3, hashMap, null);
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestSuccess(Object obj) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(obj);
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String str) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback == null) {
            return true;
        }
        requestCallback.fail(str);
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int i, String str, Object obj) {
        // Only code 100 reaches success. Any other code goes to fail with the server message, and
        // the method always returns true.
        if (i == 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.success(obj);
            }
        } else {
            RequestCallback requestCallback2 = this.listener;
            if (requestCallback2 != null) {
                requestCallback2.fail(str);
            }
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jSONObject) throws Exception {
        // Only responses with code 100 are parsed; any other code yields null.
        if (this.responseCode == 100) {
            return AppGsonUtils.GsonToBean(jSONObject.toString(), TaskBookViewModel.class);
        }
        return null;
    }
}
