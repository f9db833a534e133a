/*
 * Fetches the configuration of one experiment by id from the experiment host, with no context and
 * an empty progress message. The response's experimentPolicy object is turned into a
 * FunctionExperimentEntity, which reaches the callback on code 100.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.room.FunctionExperimentEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExperimentConfigTask extends CommonRequest {


    public ExperimentConfigTask(String experimentId, RequestCallback callback) {
        super(null, callback);
        String url = AppConfig.getExpHost() + "/exp_api/experiment/getExperimentConfig";
        Map<String, String> params = new HashMap<>();
        params.put("experimentId", experimentId);
        onStartTaskPost(url, params, "");
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String error) {
        if(listener != null) {
            listener.fail(error);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if(listener != null) {
            listener.success(result);
        }
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Only code 100 is handled; any other code calls neither success nor fail on the listener.
        if(code == 100) {
            if(listener != null) {
                listener.success(data);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject data) throws JSONException {
        if(data != null){
            // A missing experimentPolicy object and a conversion exception both end in a null
            // result rather than an error.
            try {
                JSONObject jsonObject = data.optJSONObject("experimentPolicy");
                if(jsonObject != null) {
                    return AppGsonUtils.GsonToBean(jsonObject.toString(), FunctionExperimentEntity.class);
                }
            }catch (Exception exception){

            }
        }
        return null;
    }
}
