/*
 * Fetches incentive video info for an ad position by posting the position and the supported
 * advertisers to the API host. The second constructor also posts a view type. No activity and no
 * dialog text are passed. The reply is parsed into RwardVideoInfo for the callback's listener.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.RwardVideoInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoTask extends CommonRequest {

    /**
     * The post starts inside the constructor, so each request needs a new instance.
     */
    public RewardVideoTask(int adPos, RequestCallback callback) {
        super(null, callback);
        String postUrl = AppConfig.getApiHost() + "/api/operation/getIncentiveVideoInfo";
        Map<String, String> map = new HashMap<>();
        map.put("supportAdvertiser", String.valueOf(AdConfigManager.getSupportAdvertisers()));
        map.put("adPos", String.valueOf(adPos));
        onStartTaskPost(postUrl, map, "");
    }

    public RewardVideoTask(int adPos, int viewType, RequestCallback callback) {
        super(null, callback);
        String postUrl = AppConfig.getApiHost() + "/api/operation/getIncentiveVideoInfo";
        Map<String, String> map = new HashMap<>();
        map.put("supportAdvertiser", String.valueOf(AdConfigManager.getSupportAdvertisers()));
        map.put("adPos", String.valueOf(adPos));
        map.put("viewType", String.valueOf(viewType));
        onStartTaskPost(postUrl, map, "");
    }


    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Routes through this class's own onRequestSuccess and onRequestFailed, so code 100
        // reaches listener.success and any other code reaches listener.fail. Overriding those two
        // methods changes both paths.
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(msg);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // A null object yields null data rather than a parse attempt.
        if (jsonObject != null) {
            RwardVideoInfo info = AppGsonUtils.GsonToBean(jsonObject.toString(), RwardVideoInfo.class);
            return info;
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
}
