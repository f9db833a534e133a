/*
 * Posts behaviour-log data to the configured log URL and reports the outcome to the inherited
 * listener, if one is set. Response bodies are not parsed. Status code 100 goes to success and any
 * other code goes to failure. Each request carries a cookie header and an X-Client header chosen
 * by whether a visitor id is present.
 */
package com.welvodor.breader.commonlib.log;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.external.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LogRequest extends CommonRequest {

    /**
     * Shared placeholder returned by onParserData, so callers get a non-null object that carries
     * no parsed content.
     */
    private final static Object EMPTY_OBJECT = new Object();

    public LogRequest() {
        super(null, null);
    }

    // 执行行为日志上传
    public boolean executeLogReport(String data) {
        return onStartTaskPostLogBySync(AppConfig.getLogUrl(), data);
    }

    @Override
    public void onRequestSuccess(Object t) {
        if (listener != null) {
            listener.success(t);
        }
    }

    @Override
    public boolean onHandleCode(int stateCode, String message, Object data) {
        switch (stateCode) {
            case 100: // 成功
                if (listener != null) {
                    listener.success(data);
                    return true;
                }
                break;
            default:
                if (listener != null) {
                    listener.fail(message);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        return EMPTY_OBJECT;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }
        // Reports the failure as handled even when no listener is set.
        return true;
    }


    // 给接口添加请求头数据
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("COOKIE", CommonRequest.getCookie());
        // An empty or null visitor id selects the permission X-Client value; otherwise the regular
        // X-Client value is sent.
        if (TextUtils.isEmpty(UserManager.getVisitorId())) {
            headers.put("X-Client", CommonRequest.getPermissionXClient());
        }else{
            headers.put("X-Client", CommonRequest.getXClient());
        }
        return headers;
    }
}
