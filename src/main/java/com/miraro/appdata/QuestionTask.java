/*
 * Posts a question-list request tagged with the app version and wraps the response's questions
 * array in a CommonQuestionModel for the listener. As in the hot-search task, the request starts
 * from the constructor.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.usercenter.model.CommonQuestionModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionTask extends CommonRequest {

    public QuestionTask(Activity fc, RequestCallback listener) {
        super(fc, listener);
        String url = AppConfig.getApiHost() + "/api/user/question";
        Map<String, String> params = new HashMap<String, String>();
        params.put("v", AppConfig.getVersion());
        onStartTaskPost(url, params, "加载中，请稍候...");
    }


    @Override
    public Object onParserData(JSONObject json) throws JSONException {
        // Null is returned both for a null response and for one without a questions array.
        if (json == null) {
            return null;
        }
        JSONArray commonQuestionArray = json.optJSONArray("questions");
        if (commonQuestionArray != null) {
            CommonQuestionModel question = new CommonQuestionModel(commonQuestionArray);
            return question;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object result) {
        // Returns false for every code and, unlike the hot-search task, never reaches the listener
        // here.
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String message) {
        // A transport failure passes its message straight to the listener's fail.
        if (listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }
}
