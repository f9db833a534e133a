/*
 * Reports a finished task to the server by a POST started from the constructor and relays the
 * outcome to the callback. Each constructor sends taskId plus one set of extra fields (a book id,
 * a level, current and past read chapter counts, or none), with no activity and no progress text.
 * A response with code 100 is parsed into TaskFinishInfo and reported as success; any other code
 * is reported as failure.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskFinishRequest extends CommonRequest {

    public TaskFinishRequest(int taskId, String bookId, RequestCallback listener) {
        super(null, listener);
        String url = AppConfig.getApiHost() + "/task_api/task/finish";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("taskId", String.valueOf(taskId));
        paramsMap.put("bookId", bookId);
        onStartTaskPost(url, paramsMap, null);
    }

    public TaskFinishRequest(String level, int taskId, RequestCallback listener) {
        super(null, listener);
        String url = AppConfig.getApiHost() + "/task_api/task/finish";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("taskId", String.valueOf(taskId));
        paramsMap.put("level", level);
        onStartTaskPost(url, paramsMap, null);
    }

    public TaskFinishRequest(int taskId, int readChapter, int historyReadChapter, RequestCallback listener) {
        super(null, listener);
        String url = AppConfig.getApiHost() + "/task_api/task/finish";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("taskId", String.valueOf(taskId));
        // Both chapter counts are sent as decimal strings, like taskId, because the parameter map
        // holds only strings.
        paramsMap.put("readChapter", String.valueOf(readChapter));
        paramsMap.put("historyReadChapter", String.valueOf(historyReadChapter));
        onStartTaskPost(url, paramsMap, null);
    }

    public TaskFinishRequest(int taskId, RequestCallback listener) {
        super(null, listener);
        String url = AppConfig.getApiHost() + "/task_api/task/finish";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("taskId", String.valueOf(taskId));
        onStartTaskPost(url, paramsMap, null);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Only 100 counts as success; any other code, such as 0 or 200, goes to fail with the
        // server message, and true is returned either way.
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

    @Override
    public Object onParserData(JSONObject dataJson) throws Exception {
        // Parsing is skipped unless responseCode is 100, so failed responses yield null data.
        if (responseCode == 100) {
            if (TextUtils.isEmpty(dataJson.toString())) {
                return null;
            }
            // The JSON object is turned back into text and mapped onto TaskFinishInfo with the
            // Gson helper.
            return AppGsonUtils.GsonToBean(dataJson.toString(), TaskFinishInfo.class);
        }
        return null;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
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
