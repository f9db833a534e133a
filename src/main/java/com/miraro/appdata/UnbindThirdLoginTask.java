/*
 * Sends a request to unbind the third-party login of the given type. It starts from the
 * constructor with advanced encryption and passes the "请稍候..." text to onStartTaskPost. Response
 * code 183 goes to needBindPhone with the server message, 100 goes to success, and any other code
 * goes to fail. Failed requests also go to fail. onParserData returns null, so no parsed model is
 * produced.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnbindThirdLoginTask extends CommonRequest {

    public UnbindThirdLoginTask(Activity context,
                                int type,
                                BindPhoneListener listener) {
        super(context, listener);
        // 开启高级加密
        requestAdvancedEncrypt();

        String url = AppConfig.getApiHost() + "/api/user/unbindThirdLogin";
        Map<String, String> paramsMap = new HashMap<>();
        // The type is sent as its decimal string, for example 2 becomes "2".
        paramsMap.put("type", String.valueOf(type));
        onStartTaskPost(url, paramsMap, "请稍候...");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 183) {
            // listener has the broader RequestCallback type, so the cast is guarded even though
            // the constructor only accepts a BindPhoneListener.
            if (listener != null && listener instanceof  BindPhoneListener){
                ((BindPhoneListener) listener).needBindPhone(msg);
            }
        } else if (100 == code) {
            if (listener != null)
                listener.success(data);
        } else {
            if (listener != null)
                listener.fail(msg);
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        if (listener != null)
            listener.fail(error);
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }
    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        return null;
    }


    /**
     * Adds needBindPhone, which is called with the server message when the response code is 183.
     */
    public interface BindPhoneListener extends RequestCallback{
        void needBindPhone(String payload);
    }
}
