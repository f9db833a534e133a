/*
 * Sends a completion request for a lucky red-packet prize to the API host and reports the parsed
 * outcome to a LuckyPrizeCallback. Each constructor builds the POST parameters and starts the
 * request at once through onStartTaskPost; the first also sends a reward multiple. onParserData
 * returns redPacketCount as the result and stores the response id in a static field, which a later
 * request echoes back when it carries an ad. onHandleCode then routes the server code to success,
 * onCompleteError or fail.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.external.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 获取幸运红包结果. */
public class LuckyPrizeTask extends CommonRequest {
    /**
     * Shared by all instances. It starts at 0, is overwritten by each parsed response, and is sent
     * by the next request that is built with a non-null ad.
     */
    public static int id;

    /**
     * 奖励翻倍
     */
    public LuckyPrizeTask(int viewType, int multiple, CachedNativeAd ad, String ipaiPlaceId, LuckyPrizeCallback listener) {
        // No extra argument is passed, and the listener is kept by the superclass in the listener
        // field used by the handlers below.
        super(null, listener);

        requestAdvancedEncrypt();

        String url = AppConfig.getApiHost() + "/api/redPacketPrize/completeLuckyPrize";
        Map<String, String> params = new HashMap<>();
        params.put("viewType", String.valueOf(viewType));
        // The ad position, advertiser, ad code and stored id are sent only when an ad is given.
        if (ad != null) {
            params.put("adPos", String.valueOf(ad.adPosItem.adPosLocal));
            params.put("advertiserId", String.valueOf(ad.adPosItem.advertiserId));
            params.put("adCodeId", String.valueOf(ad.adPosItem.adCodeId));
            params.put("id", String.valueOf(id));
        }
        params.put("multiple", String.valueOf(multiple));
        // The prize level is read from ConfigManager when the request is built, not when the
        // response arrives.
        params.put("luckPrizeLevel", String.valueOf(ConfigManager.getInstance().getLuckyPrizeLevel()));
        // pkgName is added only for a non-empty ipaiPlaceId.
        if(!TextUtils.isEmpty(ipaiPlaceId)) {
            params.put("pkgName", ipaiPlaceId);
        }

        // Constructing the object is enough to send the request; there is no separate start call.
        onStartTaskPost(url, params, null);
    }

    /**
     * Same request as the constructor above, but without the multiple parameter.
     */
    public LuckyPrizeTask(int viewType, CachedNativeAd ad, String ipaiPlaceId, LuckyPrizeCallback listener) {
        super(null, listener);

        requestAdvancedEncrypt();

        String url = AppConfig.getApiHost() + "/api/redPacketPrize/completeLuckyPrize";
        Map<String, String> params = new HashMap<>();
        params.put("viewType", String.valueOf(viewType));
        if (ad != null) {
            params.put("adPos", String.valueOf(ad.adPosItem.adPosLocal));
            params.put("advertiserId", String.valueOf(ad.adPosItem.advertiserId));
            params.put("adCodeId", String.valueOf(ad.adPosItem.adCodeId));
            params.put("id", String.valueOf(id));
        }

        params.put("luckPrizeLevel", String.valueOf(ConfigManager.getInstance().getLuckyPrizeLevel()));
        if(!TextUtils.isEmpty(ipaiPlaceId)) {
            params.put("pkgName", ipaiPlaceId);
        }

        onStartTaskPost(url, params, null);
    }

    @Override
    public Object onParserData(JSONObject jo) throws Exception {
        // When the JSON text is not empty, returns redPacketCount as an Integer; optInt gives 0 if
        // the field is missing, and the static id is likewise set to 0 in that case.
        if (TextUtils.isEmpty(jo.toString())) {
            return null;
        }
        int multiple = jo.optInt("redPacketCount");
        id = jo.optInt("id");
        return multiple;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Code 100 passes the parsed data to success, code 193 calls onCompleteError, and any
        // other code calls fail with the server message. True is returned in every case.
        if(code == 100) {
            if(listener != null) {
                listener.success(data);
            }
        } else if(code == 193) {
            if(listener != null) {
                ((LuckyPrizeCallback)listener).onCompleteError();
            }
        } else { // 失败
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    /**
     * Extends the generic request callback with the separate notification used for code 193.
     */
    public interface LuckyPrizeCallback extends RequestCallback {
        void onCompleteError();
    }
}
