/*
 * Sends a sign-in POST with a week id and draw number as soon as it is constructed and routes the
 * outcome to the caller's listener. Response data is parsed into a list of DrawInfo entries.
 * onHandleCode acts on server result codes: 100 and 202 record today's date under "lastSignKey"
 * and report success, 105 shows the message, posts a sticky ChargeThemeEvent and opens the charge
 * screen, 159 and 160 report failure, 152 is swallowed, and any other code returns false.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.bus.ChargeThemeEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.usercenter.model.DrawInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInRequest extends CommonRequest {

    public SignInRequest(Activity context, String weekId, String drawNum, RequestCallback requestCallback) {
        super(context, requestCallback);
        String url = AppConfig.getApiHost() + "/api/user/signIn";
        Map<String, String> params = new HashMap<>();
        params.put("weekId", weekId);
        params.put("drawNum", drawNum);
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject data) throws JSONException {
        try {
            List<DrawInfo> draws = new ArrayList<>();
            // A missing "drawInfo" array throws and is caught below, so parsing yields null
            // instead of failing.
            JSONArray arrays = data.getJSONArray("drawInfo");
            DrawInfo info = null;
            for (int i = 0; i < arrays.length(); i++) {
                info = new DrawInfo();
                JSONObject tmp = arrays.getJSONObject(i);
                // Concatenating with "" only turns the value into a String; optString gives "" for
                // an absent key.
                info.setTitle("" + tmp.optString("title"));
                // The picture URL is what gets stored as the draw id.
                info.setDrawId("" + tmp.optString("picUrl"));
                draws.add(info);
            }
            return draws;
        } catch (Exception ex) {

        }
        return null;
    }

    @Override
    public void onRequestCancel() {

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
        if (listener != null)
            listener.success(data);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 152) {
            // Consumed without any callback.
            return true;
        }

        if (code == 105) {
            AppCommonUtils.showToast(msg, false);
            ChargeThemeEvent event = new ChargeThemeEvent();
            event.setChange(false);
            EventBus.getDefault().postSticky(event);
            NavigationUtils.startChargeActivity();
            return true;
        }

        if (code == 100) {  //签到成功
            PreferenceUtils.setPreferences("lastSignKey", AppCommonUtils.getCurrentDate());
            if (listener != null)
                listener.success(data);
            return true;
        }

        if (code == 202) {
            PreferenceUtils.setPreferences("lastSignKey", AppCommonUtils.getCurrentDate());
            // The listener receives the integer 202 rather than the response data, unlike code
            // 100.
            if (listener != null)
                listener.success(202);
            return true;
        }

        //签到失败
        if (code == 159 || code == 160) {
            if (listener != null)
                listener.fail(msg);
            return true;
        }

        // Any other code is left unhandled here.
        return false;
    }
}
