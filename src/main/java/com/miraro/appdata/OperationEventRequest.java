/*
 * Fetches the operation event dialog list by posting an empty parameter map as soon as it is
 * built, with no Activity given to the base request. The response JSON becomes an
 * OperationEventModel; code 100 reaches the callback's success, while other codes and failures
 * reach fail.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.OperationEventModel;

import java.util.HashMap;

import org.json.JSONObject;

public class OperationEventRequest extends CommonRequest {

    public OperationEventRequest(RequestCallback requestCallback) {
        super(null, requestCallback);
        onStartTaskPost(AppConfig.getApiHost() + "/api/operation/eventDialogList", new HashMap(), "");
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int code, String msg, Object data) {
        // Delegates to the success and failure hooks and returns true either way.
        if (code == 100) {
            onRequestSuccess(data);
            return true;
        }
        onRequestFailed(msg);
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return AppGsonUtils.GsonToBean(jsonObject.toString(), OperationEventModel.class);
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String msg) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.fail(msg);
            return true;
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestSuccess(Object data) {
        // The result is dropped when no listener is set.
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(data);
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }
}
