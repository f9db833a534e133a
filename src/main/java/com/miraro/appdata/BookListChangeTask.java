/*
 * Posts a bookstore list-change request with a sub type, a reference book id and a page number,
 * then turns the reply's contentList array into a list of BookEndItemCellModel. The request is
 * sent from the constructor, so creating the task starts it. The parsed value or a failure message
 * reaches the caller through the inherited listener, and reply code 100 is the only one counted as
 * success.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookview.model.BookEndItemCellModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookListChangeTask extends CommonRequest {
    public BookListChangeTask(Activity activity, int subType, String accordingToBookId, int pageNum, RequestCallback requestCallback) {
        super(activity, requestCallback);

        String url = AppConfig.getApiHost() + "/api/bookstore/bookListChange";
        // Numbers are sent as decimal strings, e.g. page 2 goes out as "2"; accordingToBookId is
        // put in as given, null included.
        Map params = new HashMap();
        params.put("subType", String.valueOf(subType));
        params.put("accordingToBookId", accordingToBookId);
        params.put("pageNum", String.valueOf(pageNum));

        onStartTaskPost(url, params, "");
    }

    public boolean onHandleCode(int code, String msg, Object data) {
        // Any code other than 100 passes msg to fail; both branches return true and do nothing
        // when no listener is set.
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
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        JSONArray dataArray = json.optJSONArray("contentList");
        // A reply without a contentList array yields null rather than an empty list, so success
        // may be called with null.
        if (dataArray == null) {
            return null;
        }
        return AppGsonUtils.gsonToList(dataArray.toString(), BookEndItemCellModel.class);
    }

}
