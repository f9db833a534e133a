package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.model.RewardResultModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Claims the reward of a rewarded video (chapter end, lucky prize, buy view). viewType tells the
 * server how far the user went with the ad. The answer is the reward's title and subtitle; an
 * ad-free period it grants is kept under "rewardVideoFreeAdKey".
 */
public class ChapterEndVideoRewardTask extends ModelRequest {
    public static final int VIEW_TYPE_POPUP = 1;
    public static final int VIEW_TYPE_LANDING = 2;
    public static final int VIEW_TYPE_PLAY_CPLPLETE = 3;
    public static final int VIEW_TYPE_INSTALLED = 4;

    /**
     * Without an activity, no progress text is passed.
     */
    public ChapterEndVideoRewardTask(AdConfigModel.AdPosItem adPosItem, int viewType, RequestCallback listener) {
        this(null, adPosItem, viewType, listener);
    }

    public ChapterEndVideoRewardTask(Activity activity, AdConfigModel.AdPosItem adPosItem, int viewType, RequestCallback listener) {
        super(activity, null, listener);
        String url = AppConfig.getApiHost() + "/api/ad/videoReward";
        Map<String, String> params = new HashMap<>();
        params.put("supportAdvertiser", String.valueOf(AdConfigManager.getSupportAdvertisers()));
        // Without an ad position, only the advertisers and viewType are sent.
        if (adPosItem != null) {
            params.put("adPos", String.valueOf(adPosItem.adPosLocal));
            params.put("advertiserId", String.valueOf(adPosItem.advertiserId));
            params.put("adCodeId", String.valueOf(adPosItem.adCodeId));
        }
        params.put("viewType", String.valueOf(viewType));
        requestAdvancedEncrypt();
        onStartTaskPost(url, params, activity == null ? "" : "正在获取奖励...");
    }

    @Override
    public Object onParserData(JSONObject result) {
        // No data gives null rather than an empty reward.
        if (result == null) {
            return null;
        }
        // The end of the ad-free period. A 0 or missing value leaves any earlier stored end in
        // place.
        long endTime = result.optLong("giftMinutesEndTime");
        if (endTime > 0) {
            PreferenceUtils.setPreferences("rewardVideoFreeAdKey", endTime);
        }
        RewardResultModel model = new RewardResultModel();
        model.title = result.optString("title");
        model.subtitle = result.optString("subtitle");
        return model;
    }
}
