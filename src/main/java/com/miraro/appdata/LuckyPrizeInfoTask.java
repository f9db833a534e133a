/*
 * Requests a lucky prize from the mission API on construction and parses the reply into a
 * LuckyPrizeInfo. The static lastPrizeId links requests: each parsed reply stores its id, and the
 * next request that carries an ad sends it back as the id parameter. A positive expireTime in the
 * reply is also saved to preferences.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.LuckyPrizeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LuckyPrizeInfoTask extends CommonRequest {
    /**
     * Shared by all instances; it starts at 0, so the first request with an ad sends id 0.
     */
    static long lastPrizeId;


    public LuckyPrizeInfoTask(int viewType, CachedNativeAd cachedAd, String adName, RequestCallback callback) {
        super(null, callback);
        String url = AppConfig.getApiHost() + "/api/mission/luckyPrize";
        Map<String, String> params = new HashMap<>();
        params.put("viewType", String.valueOf(viewType));
        // Ad position, advertiser, ad code and the previous prize id are sent only when an ad is
        // given, while view type and prize level are always sent.
        if(cachedAd != null) {
            params.put("adPos", String.valueOf(cachedAd.adPosItem.adPosLocal));
            params.put("advertiserId", String.valueOf(cachedAd.adPosItem.advertiserId));
            params.put("adCodeId", String.valueOf(cachedAd.adPosItem.adCodeId));
            params.put("id",String.valueOf(lastPrizeId));
        }
        params.put("luckPrizeLevel", String.valueOf(ConfigManager.getInstance().getLuckyPrizeLevel()));
        if(!TextUtils.isEmpty(adName)) {
            params.put("pkgName", adName);
        }
        onStartTaskPost(url, params, null);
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
        // Code 100 yields success with the parsed data; every other code fails with the server
        // message.
        if(code == 100) {
            if(listener != null) {
                listener.success(data);
            }
        } else {
            if(listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        LuckyPrizeInfo luckyPrizeInfo = AppGsonUtils.GsonToBean(data.optJSONObject("luckyPrizeInfo").toString(), LuckyPrizeInfo.class);
        if(luckyPrizeInfo != null && luckyPrizeInfo.expireTime > 0) {
            PreferenceUtils.setPreferences("rewardVideoFreeAdKey", luckyPrizeInfo.expireTime);
        }
        lastPrizeId = luckyPrizeInfo.id;
        return luckyPrizeInfo;
    }
}
