/*
 * Posts the reader's gender type to the novice-guide book endpoint on construction and maps the
 * response JSON to RecommendBookResult. onHandleCode sends code 100 to onRequestSuccess and any
 * other code to onRequestFailed, which pass data or message to the callback when one is set.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.RecommendBookResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NoviceBookRequest extends CommonRequest {

    public NoviceBookRequest(Activity activity, int genderType, RequestCallback requestCallback) {
        super(activity, requestCallback);
        // genderType is sent in decimal string form. The Activity goes to the base request.
        String url = AppConfig.getApiHost() + "/book_store_api/noviceGuide/getBookInfoV2";
        Map<String, String> params = new HashMap<String, String>();
        params.put("genderType", String.valueOf(genderType));
        onStartTaskPost(url, params, "");
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int code, String msg, Object data) {
        // Routing through the overridable hooks, not the listener directly, means a subclass
        // override of them also sees handled codes; true is returned in both branches.
        if (code == 100) {
            onRequestSuccess(data);
            return true;
        }
        onRequestFailed(msg);
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return AppGsonUtils.GsonToBean(jsonObject.toString(), RecommendBookResult.class);
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String msg) {
        // True is returned with or without a listener.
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
    public void onRequestCancel() {
    }
}
