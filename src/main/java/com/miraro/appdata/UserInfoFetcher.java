/*
 * POSTs an empty parameter map to the chapter task list endpoint as soon as it is built, and
 * converts the response data into a ChapterTaskListModel. Code 100 goes to onRequestSuccess and
 * any other code goes to onRequestFailed. Both forward to the listener when one is present.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.model.readMotivation.ChapterTaskListModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoFetcher extends com.welvodor.breader.commonlib.external.CommonRequest {

    public UserInfoFetcher(Activity activity, RequestCallback requestCallback) {
        super(activity, requestCallback);

        String baseUrl = com.welvodor.breader.commonlib.external.AppConfig.getApiHost() + "/task_api/task/getChapterTaskList";
        Map<String, String> reqMap = new HashMap<>();
        onStartTaskPost(baseUrl, reqMap, "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            // Outcomes pass through the overridable hooks rather than the listener directly, so
            // overriding a hook changes this path too.
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
        }
        // Returns true for every code.
        return true;
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        // The whole data object is serialized back to a string and handed to the JSON converter.
        String source = dataObj.toString();
        return AppGsonUtils.GsonToBean(source, ChapterTaskListModel.class);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String err) {
        if (listener != null) {
            listener.fail(err);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }
}
