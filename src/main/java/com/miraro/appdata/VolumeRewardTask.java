/*
 * Fetches the volume-key page-turn reward info from the task API and maps the JSON reply to
 * VolumeFlipModel for a RequestCallback. Results reach the listener through onHandleCode,
 * onRequestSuccess or onRequestFailed.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.VolumeFlipModel;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 音量键翻页奖励
 */
public class VolumeRewardTask extends CommonRequest {
    public VolumeRewardTask(RequestCallback listener) {
        super(null, listener);
        String url = AppConfig.getApiHost() + "/task_api/volumeBtn/getRewardInfo";
        HashMap<String, String> params = new HashMap<>();
        // The params map stays empty, and an empty message string is passed.
        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object tag) {
        // Unlike the other handlers, this one returns true only when a listener was notified; with
        // no listener it returns false for either code.
        if (code == 100) {
            if (listener != null) {
                listener.success(tag);
                return true;
            }
        } else if (listener != null) {
            listener.fail(msg);
            return true;
        }
        return false;
    }

    @Override
    public void onRequestSuccess(Object tag) {
        if (null != listener) {
            this.listener.success(tag);
        }
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public Object onParserData(JSONObject result) throws Exception {
        String results = result.toString();
        // An empty string yields a null tag instead of a Gson call.
        if (TextUtils.isEmpty(results)) {
            return null;
        }
        return AppGsonUtils.GsonToBean(results, VolumeFlipModel.class);
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (null != listener) {
            this.listener.fail(errorMsg);
        }
        return true;
    }
}
