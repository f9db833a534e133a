/*
 * Sends an encrypted POST with an empty body to the red packet info endpoint as soon as it is
 * constructed, and passes the outcome to the callback. Parsed data becomes a RedPacketInfoModel. A
 * result code of 100 counts as success; any other code is reported as a failure. The listener may
 * be null, so every callback checks it first.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RedPacketTakeTask extends CommonRequest {

    public RedPacketTakeTask(RequestCallback listener) {
        super(null, listener);
        // Called before onStartTaskPost so the setting is already in place when the post begins.
        requestAdvancedEncrypt();
        String url = AppConfig.getApiHost() + "/api/redPacketPrize/takingRedPacketInfo";
        Map<String, String> map = new HashMap<>();
        String postJson = "";
        onStartTaskPost(url, map, postJson);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object tagetData) {
        if (code == 100) {
            if (listener != null) {
                listener.success(tagetData);
            }
        } else {
            if (listener != null) {
                // A non-100 code such as 401 reaches fail as the string "401".
                listener.fail(code + "");
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        if (!TextUtils.isEmpty(data.toString())) {
            return AppGsonUtils.GsonToBean(data.toString(), RedPacketInfoModel.class);
        }
        return null;
    }

    @Override
    public boolean onRequestFailed(String error) {
        if (listener != null) {
            listener.fail(error);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object bean) {
        if (listener != null) {
            listener.success(bean);
        }
    }

    /**
     * Cancellation does nothing, and the listener is not told about it.
     */
    @Override
    public void onRequestCancel() {

    }
}
