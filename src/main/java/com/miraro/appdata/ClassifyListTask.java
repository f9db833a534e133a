/*
 * Requests the bookstore category list for a user path by POST, starting at once in the
 * constructor and passing a wait message along with the activity. The data object is mapped to a
 * ClassifyListModel with Gson and passed to the callback.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.ClassifyListModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ClassifyListTask extends CommonRequest {

    public ClassifyListTask(Activity activity, String userPath, RequestCallback requestCallback) {
        super(activity, requestCallback);

        String url = AppConfig.getApiHost() + "/api/bookstore/classifyList";

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userPath", userPath);
        onStartTaskPost(url, paramMap, "请稍候...");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Only code 100 counts as success; any other code passes the server's message to fail. A
        // null listener makes both branches no-ops.
        if(code == 100){
            if(listener != null){
                listener.success(data);
            }
        } else{
            if(listener != null){
                listener.fail(message);
            }
        }

        return true;
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        // Gson parses the object's JSON text, so a field missing from the response keeps
        // ClassifyListModel's default value.
        String result = dataObj.toString();
        return AppGsonUtils.GsonToBean(result, ClassifyListModel.class);
    }

    @Override
    public boolean onRequestFailed(String message) {
        if(listener != null){
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if(listener != null){
            listener.success(data);
        }

    }

    @Override
    public void onRequestCancel() {

    }
}
