/*
 * Posts a book id to the reward-info endpoint from the constructor, showing a loading message
 * meanwhile. It parses the reply into a RewardInfo holding the account, a recharge URL, users with
 * their reward amounts and the reward payment options. Non-100 codes and request failures go to
 * the listener's fail. Success reaches the listener from onRequestSuccess, because onHandleCode
 * handles only non-100 codes.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.RewardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardInfoTask extends CommonRequest {

    public RewardInfoTask(Activity context, String bookId, RequestCallback callback) {
        super(context, callback);
        String url = AppConfig.getApiHost() + "/api/read/rewardInfo";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        onStartTaskPost(url, params, "获取数据,请稍候...");
    }

    @Override
    public boolean onHandleCode(int responseCode, String message, Object data) {
        // Returns true only when a non-100 code was reported to a listener. Code 100, or a missing
        // listener, returns false.
        if (responseCode != 100) {
            if (this.listener != null) {
                this.listener.fail(message);
                return true;

            }
        }
        return false;
    }

    @Override
    public Object onParserData(JSONObject json) throws JSONException {

        try {
            RewardInfo fyRewardInfo = new RewardInfo();
            // Reads the inherited response code as it stands when parsing runs. Any code other
            // than 100 yields an empty RewardInfo rather than null.
            if (responseCode == 100) {
                // getJSONObject and getJSONArray throw when a key is missing, and the catch below
                // turns that into a null result. optString gives an empty string for a missing
                // inner field instead.
                JSONObject userInfoJSON = json.getJSONObject("userInfo");
                fyRewardInfo.setAccount(userInfoJSON.optString("account"));
                fyRewardInfo.setRechargeUrl(userInfoJSON.optString("rechargeUrl"));

                List<RewardInfo.FYUserInfo> userInfos = new ArrayList<>();
                JSONArray userinfoArr = json.getJSONArray("userInfoList");
                // Each user entry keeps its name, avatar and reward amount as strings, in the
                // server's order.
                for (int i = 0; i < userinfoArr.length(); i++) {
                    JSONObject userJson = userinfoArr.getJSONObject(i);
                    RewardInfo.FYUserInfo userInfo = new RewardInfo.FYUserInfo();
                    userInfo.setUsername(userJson.optString("username"));
                    userInfo.setAvatarUrl(userJson.optString("avatarUrl"));
                    userInfo.setRewardMoney(userJson.optString("rewardMoney"));
                    userInfos.add(userInfo);
                }
                fyRewardInfo.setUserInfos(userInfos);

                List<RewardInfo.FYRewardPay> fyRewardPays = new ArrayList<>();
                JSONArray rewardinfoArr = json.getJSONArray("rewardInfoList");
                // Each payment option keeps its amount and id as strings, in the server's order.
                for (int i = 0; i < rewardinfoArr.length(); i++) {
                    JSONObject rewardJson = rewardinfoArr.getJSONObject(i);
                    RewardInfo.FYRewardPay fyRewardPay = new RewardInfo.FYRewardPay();
                    fyRewardPay.setRewardMoney(rewardJson.optString("rewardMoney"));
                    fyRewardPay.setRewardId(rewardJson.optString("rewardId"));
                    fyRewardPays.add(fyRewardPay);
                }
                fyRewardInfo.setRewardPays(fyRewardPays);
            }
            return fyRewardInfo;
        } catch(Exception e){
            e.printStackTrace();
        }
        // Reached only after an exception during parsing.
        return null;
    }

    @Override
    public boolean onRequestFailed(String errorMessage) {
        if (this.listener != null) {
            this.listener.fail(errorMessage);
        }
        // Notifies fail if a listener is set, then returns true in every case.
        return true;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestSuccess(Object result) {
        // Passes the parsed result on to the listener, if one is set.
        if (this.listener != null) {
            this.listener.success(result);
        }
    }
}
