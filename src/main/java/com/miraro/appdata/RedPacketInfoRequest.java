/*
 * Posts an empty-parameter request to the red-packet info endpoint as soon as it is constructed
 * and sends the outcome to the RequestCallback. onParserData converts the JSON into a
 * RedPacketInfoModel and also copies the "id" field into the static id. onHandleCode passes the
 * data on for code 100 and the message to fail for any other code.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RedPacketInfoRequest extends CommonRequest {

    /**
     * This is static, so it is shared by all instances and overwritten by each parse. optInt
     * leaves it at 0 when "id" is missing.
     */
    public static int id = 0;

    public RedPacketInfoRequest(RequestCallback listener) {
        super(null, listener);
        Map<String, String> paramsMap = new HashMap<>();
        String url = AppConfig.getApiHost() + "/api/redPacketPrize/getRedPacketInfo";
        onStartTaskPost(url, paramsMap, "");
    }

    @Override
    public boolean onHandleCode(int code, String msg,Object data) {
        if(100 == code){
            if(listener != null)
                listener.success(data);
        }else{
            if(listener != null)
                listener.fail(msg);
        }
        // Returning true for every code, as the other handlers here do as well.
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {

        if (TextUtils.isEmpty(json.toString())) {
            return null;
        }
        // id is set before the Gson conversion, so it is updated even if GsonToBean fails.
        id = json.optInt("id");
        RedPacketInfoModel apiResult = AppGsonUtils.GsonToBean(json.toString(), RedPacketInfoModel.class);
        return apiResult;
    }

    @Override
    public boolean onRequestFailed(String error) {
        if(listener != null)
            listener.fail(error);
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if(listener != null){
            listener.success(result);
        }
    }

}
