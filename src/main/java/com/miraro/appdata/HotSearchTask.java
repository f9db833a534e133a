/*
 * Fetches one page of the hot search book list. It POSTs pageNum and pageSize as strings, parses
 * the JSON reply into SearchHotModel, and passes every outcome to the request callback as success
 * or fail.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.SearchHotModel;

import java.util.HashMap;

import org.json.JSONObject;

public class HotSearchTask extends CommonRequest {
    /**
     * The request starts from the constructor, so creating the task sends it.
     */
    public HotSearchTask(Activity context, int pageNum, int pageSize, RequestCallback listener) {
        super(context, listener);
        String url = AppConfig.getApiHost() + "/recomd_api/recomd/hotSearchBookList";
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Only server code 100 counts as success; any other code passes the server message to
        // fail.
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
    public Object onParserData(JSONObject data) throws Exception {
        String dataStr = data.toString();
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }
        // The whole data object is reserialised and mapped onto SearchHotModel, which becomes the
        // data passed to success.
        return AppGsonUtils.GsonToBean(dataStr, SearchHotModel.class);
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    /**
     * A cancelled request notifies neither success nor fail.
     */
    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }
}
