/*
 * Posts the stored isFirst flag to the JrttBackBook endpoint and passes the result to the
 * RequestCallback. The parsed result is either a plain book id string or a SceneRestoreBookList,
 * so listeners must handle both types.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.SceneRestoreBookList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SceneRestoreRequest extends CommonRequest {
    public static final String KEY_BACK_BOOK_REQUEST_FIRST = "KEY_BACK_BOOK_REQUEST_FIRST";

    public SceneRestoreRequest(Activity context, RequestCallback listener) {
        super(context, listener);
        // Defaults to 1 when nothing is stored; this class only reads the preference and never
        // writes it.
        String isFirst = PreferenceUtils.getPreferences(KEY_BACK_BOOK_REQUEST_FIRST, "1");

        String url = AppConfig.getApiHost() + "/api/other/JrttBackBook";
        Map<String, String> params = new HashMap<>();
        params.put("isFirst", isFirst);
        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Codes other than 100 produce no listener call at all, yet true is still returned.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // A non-empty bookId field wins, and the id is returned as a String instead of parsing the
        // list.
        if(!TextUtils.isEmpty(jsonObject.optString("bookId"))){
            return jsonObject.optString("bookId");
        }
        return AppGsonUtils.GsonToBean(jsonObject.toString(), SceneRestoreBookList.class);
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
