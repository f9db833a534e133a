package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.RecommendBookResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NoviceBookRequest extends CommonRequest {

    public NoviceBookRequest(Activity activity, int i, RequestCallback requestCallback) {
        super(activity, requestCallback);
        // i is sent as genderType in decimal string form. The Activity goes to the base request.
        String str = AppConfig.getApiHost() + "/book_store_api/noviceGuide/getBookInfoV2";
        Map<String, String> map = new HashMap<String, String>();
        map.put("genderType", String.valueOf(i));
        onStartTaskPost(str, map, "");
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int code, String msg, Object obj) {
        // Routes through onRequestSuccess and onRequestFailed, which hold the listener null
        // checks. True is returned for every code.
        if (code == 100) {
            onRequestSuccess(obj);
            return true;
        }
        onRequestFailed(msg);
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jSONObject) throws Exception {
        // Maps the whole response object to RecommendBookResult.
        return AppGsonUtils.GsonToBean(jSONObject.toString(), RecommendBookResult.class);
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String str) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.fail(str);
            return true;
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestSuccess(Object obj) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(obj);
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }
}
