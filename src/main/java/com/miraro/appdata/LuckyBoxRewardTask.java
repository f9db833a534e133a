/*
 * Requests the reward info for an opened lucky box. The constructor posts the task id to the
 * luckyBox reward endpoint at once, and results go to the RewardCallback passed there.
 * onParserData maps the response JSON to a LuckyBoxAward through AppGsonUtils.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.LuckyBoxAward;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 开启宝箱后获取奖励
 */
public class LuckyBoxRewardTask extends CommonRequest {

    private RewardCallback listener;

    public interface RewardCallback extends RequestCallback {
        void onFail(int code , String msg);
    }

    /**
     * The request starts inside the constructor, so the callback must be ready for results as soon
     * as the object is built.
     */
    public LuckyBoxRewardTask(Activity context ,int taskId, RewardCallback request) {
        super(context,request);
        this.listener = request;

        requestAdvancedEncrypt();
        String urlStr = AppConfig.getApiHost() + "/api/luckyBox/getLuckyBoxRewardInfo";
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(taskId));
        onStartTaskPost(urlStr, params, "");
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null){
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null){
            listener.success(data);
        }
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Code 100 is passed to success with the data, and every other code goes to onFail with
        // the code and message; both paths return true.
        if (code == 100){
            if (listener != null){
                listener.success(data);
            }
        }else{
            if (listener != null){
                listener.onFail(code , msg);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return AppGsonUtils.GsonToBean(jsonObject.toString() , LuckyBoxAward.class);
    }
}
