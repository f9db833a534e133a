/*
 * Posts a lucky-prize completion to the API host as soon as it is constructed, and reports the
 * outcome to a CompleteListener. The constructor collects view type, multiple, prize level and,
 * when an ad is given, that ad's position, advertiser, code, no-ad minutes and coin, then starts
 * the POST. The overridden callbacks map server codes and request failures to the listener's
 * methods. onParserData turns the response JSON into an AdListCompleteModel.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.advertisement.model.AdListCompleteModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.external.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LuckyPrizeCompleteRequest extends CommonRequest {
    /**
     * Shared by all instances and read only when an ad is supplied. It must be set before
     * construction, because the constructor sends the request immediately.
     */
    public static int id;

    public interface CompleteListener extends RequestCallback {
        public void onCompleteError();
    }

    public LuckyPrizeCompleteRequest(int viewType, int multiple, CachedNativeAd cachedNativeAd, String pkgName, CompleteListener listener) {
        super(null, listener);
        requestAdvancedEncrypt();
        String url = AppConfig.getApiHost() + "/api/redPacketPrize/completeLuckyPrize";
        Map<String, String> params = new HashMap<String, String>();
        params.put("viewType", String.valueOf(viewType));
        // Without an ad, none of the ad fields and no id are sent; viewType, multiple and prize
        // level are always sent.
        if (cachedNativeAd != null) {
            params.put("adPos", String.valueOf(cachedNativeAd.adPosItem.adPosLocal));
            params.put("advertiserId", String.valueOf(cachedNativeAd.adPosItem.advertiserId));
            params.put("adCodeId", String.valueOf(cachedNativeAd.adPosItem.adCodeId));
            params.put("id", String.valueOf(id));
            params.put("noAdMinutes", String.valueOf(cachedNativeAd.mNoAdMinute));
            params.put("coin", String.valueOf(cachedNativeAd.mCoin));
        }
        params.put("multiple", String.valueOf(multiple));
        params.put("luckPrizeLevel", String.valueOf(ConfigManager.getInstance().getLuckyPrizeLevel()));
        if (!TextUtils.isEmpty(pkgName)) {
            params.put("pkgName", pkgName);
        }

        onStartTaskPost(url, params, null);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Code 193 goes to onCompleteError, 100 hands data to success, and any other code goes to
        // fail with the server message. The method always returns true. The cast relies on the
        // listener being the CompleteListener passed to the constructor.
        if (code == 193) {
            if (listener != null) {
                ((CompleteListener) listener).onCompleteError();
            }
        } else if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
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

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        String jsonString = json.toString();
        // An empty serialization returns null instead of attempting a parse.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        return (Object) AppGsonUtils.GsonToBean(jsonString, AdListCompleteModel.class);
    }

    /**
     * Cancellation notifies no one, so the listener then receives neither success nor fail.
     */
    @Override
    public void onRequestCancel() {

    }

}
