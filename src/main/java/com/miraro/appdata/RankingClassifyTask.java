/*
 * Posts the user path to the bookstore ranking endpoint with no progress message. The whole
 * response object is parsed into a RankingClassifyModel through Gson and reported to the listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.RankingClassifyModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 排行分类请求
 */
public class RankingClassifyTask extends CommonRequest {

    public RankingClassifyTask(Activity context, String userPath, RequestCallback listener) {
        super(context, listener);
        String url = AppConfig.getApiHost() + "/api/bookstore/ranking";

        Map<String, String> param = new HashMap<>();
        param.put("userPath", userPath);
        onStartTaskPost(url, param, "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Handles every code itself and returns true: 100 passes the data to success, and any
        // other code passes the message to fail. Each call is skipped when the listener is null.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonData) throws Exception {
        // The entire response object is mapped, not a nested field, so the model's fields must
        // match the top-level keys.
        return AppGsonUtils.GsonToBean(jsonData.toString(), RankingClassifyModel.class);
    }

    @Override
    public boolean onRequestFailed(String errorMessage) {
        // Network-level failures reach the same fail callback as non-100 codes.
        if (listener != null) {
            listener.fail(errorMessage);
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
