/*
 * Fetches a single ad for one position from the adInfo endpoint, naming the advertiser, app and ad
 * code. It reuses the parent's device JSON and response handling. The parent's protected
 * constructor starts no request, so this constructor builds and starts its own post.
 */
package com.welvodor.breader.commonlib.advertisement.config;

import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.BytesEncoder;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class AdStubInfoRequest extends AdConfigRequest {

    public AdStubInfoRequest(String appId, String adCodeId, int adPos, int advertiserId, RequestCallback requestCallback) {
        super(requestCallback);

        String url = AppConfig.getApiHost() + "/api/ad/adInfo";
        Map<String, String> postDataMap = new HashMap<>();
        postDataMap.put("adPos", String.valueOf(adPos));
        // adReq is always sent here, with no check against the static config.
        byte[] tempData = BytesEncoder.encode(geneAdApiJson().getBytes());
        String adReq = new String(tempData);
        postDataMap.put("adReq", adReq);
        postDataMap.put("advertiserId", String.valueOf(advertiserId));
        postDataMap.put("appId", appId);
        postDataMap.put("adCodeId", adCodeId);

        onStartTaskPost(url, postDataMap, null);
    }
}
