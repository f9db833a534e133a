/*
 * Posts a floating-ad gift claim to the API host for one ad slot and returns the reward text to a
 * RequestCallback. The constructor sends the supported advertisers, the slot's advertiser and code
 * ids, and the view type, calls requestAdvancedEncrypt before the post, and passes a progress
 * message along. onParserData stores any gift end time in preferences and builds a
 * RewardResultModel. onHandleCode routes to the same success and failure methods that deliver to
 * the listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.RewardResultModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FloatAdGiftTask extends CommonRequest {
    public FloatAdGiftTask(Activity activity, AdConfigModel.AdPosItem adPosItem, int viewType, RequestCallback listener) {
        super(activity, listener);
        String url = AppConfig.getApiHost() + "/api/ad/floatAdGift";
        Map<String, String> params = new HashMap<>();
        params.put("supportAdvertiser", String.valueOf(AdConfigManager.getSupportAdvertisers()));
        // adPos is fixed at 11 for this request, whatever adPosItem holds.
        params.put("adPos", String.valueOf(11));
        params.put("advertiserId", String.valueOf(adPosItem.advertiserId));
        params.put("adCodeId", String.valueOf(adPosItem.adCodeId));
        params.put("viewType", String.valueOf(viewType));
        requestAdvancedEncrypt();
        onStartTaskPost(url, params, "正在获取奖励...");

    }

    @Override
    public boolean onHandleCode(int code, String msg, Object tag) {
        if (code == 100) {
            onRequestSuccess(tag);
        } else {
            onRequestFailed(msg);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject result) throws Exception {
        long endTime = result.optLong("giftMinutesEndTime");
        // optLong yields 0 when the key is missing, so a reply without an end time leaves the
        // stored rewardVideoFreeAdKey value as it was.
        if (endTime > 0) {
            PreferenceUtils.setPreferences("rewardVideoFreeAdKey", endTime);
        }
        RewardResultModel model = new RewardResultModel();
        model.title = result.optString("title");
        model.subtitle = result.optString("subtitle");
        return model;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (null != listener) {
            listener.fail(errorMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object tag) {
        if (null != listener) {
            listener.success(tag);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
