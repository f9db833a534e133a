/*
 * Posts a bookstore editor-list request for a page number and user path, and parses the reply's
 * editorInfoList array into a list of EditorInfo. Building the task sends the POST at once.
 * Results and failures reach the caller through the inherited listener, with reply code 100 as the
 * only success code.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.read.EditorInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditorListTask extends CommonRequest {
    public EditorListTask(Activity activity, String userPath, int pageNum, RequestCallback requestCallback) {
        super(activity, requestCallback);

        String url = AppConfig.getApiHost() + "/api/bookstore/editorList";
        Map params = new HashMap();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("userPath", userPath);

        onStartTaskPost(url, params, "");
    }

    public boolean onHandleCode(int code, String msg, Object data) {
        // Code 100 hands data to success; any other code reports msg as a failure, and true is
        // returned either way.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    public Object onParserData(JSONObject json) throws Exception {
        JSONArray dataArray = json.optJSONArray("editorInfoList");
        // A reply with no editorInfoList array gives null, not an empty list, so listeners must
        // accept a null result.
        if (dataArray == null) {
            return null;
        }
        return AppGsonUtils.gsonToList(dataArray.toString(), EditorInfo.class);
    }

    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }
}
