/*
 * Posts a book-list change request to the bookstore API and reports the result to the caller's
 * callback. onParserData maps the body to a BookChangeAssistModel through Gson. onHandleCode sends
 * code 100 to the listener's success and every other code to fail with the response message.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.BookChangeAssistModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AssistBookListChangeTask extends CommonRequest {
    /**
     * The constructor starts the post itself, so building the object sends the request.
     * assistPageSize is always sent as 3.
     */
    public AssistBookListChangeTask(Activity activity, int subType, String accordingToBookId, int pageNum, String channelId, RequestCallback callback) {
        super(activity, callback);
        String url = AppConfig.getApiHost() + "/api/bookstore/bookListChange";

        Map<String, String> params = new HashMap<String, String>();
        params.put("subType", String.valueOf(subType));
        params.put("accordingToBookId", accordingToBookId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("channelId", channelId);
        params.put("assistPageSize", "3");

        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMsg, Object data) {
        // Only code 100 counts as success; every listener call is skipped when no callback was
        // given.
        if (responseCode == 100) {
            if (null != listener) {
                listener.success(data);
            }
        } else {
            if (null != listener) {
                listener.fail(responseMsg);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject bodyObject) throws Exception {
        return AppGsonUtils.GsonToBean(bodyObject.toString(), BookChangeAssistModel.class);
    }

    @Override
    public boolean onRequestFailed(String string) {
        if (null != listener) {
            listener.fail(string);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object body) {
        if (null != listener) {
            listener.success(body);
        }
    }

    /**
     * A cancel notifies no one, so the callback gets neither success nor fail.
     */
    @Override
    public void onRequestCancel() {

    }
}
