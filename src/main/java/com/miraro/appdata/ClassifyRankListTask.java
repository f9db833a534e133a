/*
 * Requests the classify ranking list. The constructor posts userPath to the classifyRankList
 * endpoint under AppConfig.getApiHost() through onStartTaskPost, and onParserData turns the
 * returned JSON into a ClassifyNewModel. Outcomes go to the inherited listener, which is
 * null-checked each time.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ClassifyRankListTask extends CommonRequest {
    @Override
    public boolean onHandleCode(int code, String desc, Object data) {
        // Only code 100 passes data on as success; any other code reports desc as the failure
        // text. Both handlers return true.
        switch (code) {
            case 100:
                if (listener != null) {
                    listener.success(data);
                }
                break;
            default:
                if (listener != null) {
                    listener.fail(desc);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String errString) {
        if (listener != null) {
            listener.fail(errString);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object o) {
        if (listener != null) {
            listener.success(o);
        }
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        return AppGsonUtils.GsonToBean(data.toString(), ClassifyNewModel.class);
    }

    @Override
    public void onRequestCancel() {

    }

    @SuppressWarnings("unchecked")
    public ClassifyRankListTask(Activity mContext, String userPath, RequestCallback mListener) {
        super(mContext, mListener);

        String path = AppConfig.getApiHost() + "/api/bookstore/classifyRankList";
        Map<String, String> params = new HashMap<>();
        params.put("userPath", userPath);

        // The request starts from the constructor, after mListener has been handed to the
        // superclass.
        onStartTaskPost(path, params, "");

    }
}
