/*
 * Posts an empty parameter map to the signInInfo endpoint from the constructor, passing a loading
 * message to onStartTaskPost. The response body is parsed into a BKSignInfo holding sign-in
 * counts, an explanation text and a list of WeekInfo entries. Code 152 opens the login screen and
 * reports the message as a failure, and code 100 reports success with the given data. Request
 * failures and successes are also forwarded to the listener.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;

import com.welvodor.breader.usercenter.model.BKSignInfo;
import com.welvodor.breader.usercenter.model.WeekInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

public class SignInInfoRequest extends CommonRequest {

    private Context context;

    public SignInInfoRequest(Activity activity, RequestCallback callback) {
        super(activity, callback);
        this.context = activity;
        String url = AppConfig.getApiHost() + "/api/user/signInInfo";
        HashMap<String, String> params = new HashMap<>();

        onStartTaskPost(url, params, "数据加载中..");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // 152 sends the user to the login screen
        if (code == 152) {
            NavigationUtils.startLoginActivity();
            if (listener != null) {
                listener.fail(msg);
            }
        }
        // 152 and 100 are checked independently and true is returned for every code; any other
        // code reaches no listener call.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject rootJsonObject) throws JSONException {
        // Any exception inside, including the NullPointerException when weekInfo is missing and
        // optJSONArray returns null, makes the method return null instead of throwing.
        try {
            BKSignInfo bkSignInfo = new BKSignInfo();
            // optInt yields 0 for a missing or non-numeric field, and optString yields an empty
            // string.
            bkSignInfo.setSignInNum(rootJsonObject.optInt("signInNum"));
            bkSignInfo.setUnSignNum(rootJsonObject.optInt("unSignNum"));
            bkSignInfo.setSignGetScrolls(rootJsonObject.optInt("signGetScrolls"));
            bkSignInfo.setSignBalance(rootJsonObject.optInt("signBalance"));
            bkSignInfo.setSignExplain(rootJsonObject.optString("signExplain"));
            JSONArray weekJsonArray = rootJsonObject.optJSONArray("weekInfo");
            ArrayList<WeekInfo> weekInfos = new ArrayList<>();
            // Entries keep the array's order; an element that is not an object makes getJSONObject
            // throw, which the catch turns into a null result.
            for (int i = 0; i < weekJsonArray.length(); i++) {
                WeekInfo weekInfo = new WeekInfo();
                JSONObject jsonObject = weekJsonArray.getJSONObject(i);
                weekInfo.setWeekId(jsonObject.optString("weekId"));
                weekInfo.setSubtitle(jsonObject.optString("subtitle"));
                weekInfo.setTitle(jsonObject.optString("title"));
                weekInfo.setStatus(jsonObject.optInt("status"));
                weekInfos.add(weekInfo);
            }
            bkSignInfo.setWeekInfos(weekInfos);

            return bkSignInfo;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean onRequestFailed(String info) {
        if (listener != null) {
            listener.fail(info);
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
    public void onRequestCancel() {

    }
}
