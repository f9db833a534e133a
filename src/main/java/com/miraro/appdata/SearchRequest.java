/*
 * Posts a paged bookstore search with the keyword, page number and user path, and routes the reply
 * to a SearchListener. onParserData turns the response JSON into a SearchResultModel through
 * AppGsonUtils. onHandleCode sends code 100 to success with the data it is given. Code 101, an
 * illegal keyword, goes to illegalKeyword plus a toast of the server message, and any other code
 * goes to fail.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.SearchResultModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *  搜索请求
 */
public class SearchRequest extends CommonRequest {

    private static final int REQUEST_SUCCESS = 100;

    public SearchRequest(Activity activity, String keyword,
                         int pageNum, String loadingInfo, String userPath, SearchListener listener) {
        super(activity, listener);
        String apiUrl = AppConfig.getApiHost() + "/api/bookstore/search";
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        // The page number is sent as a decimal string.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("userPath", userPath);
        onStartTaskPost(apiUrl, params, loadingInfo);
    }

    @Override
    public Object onParserData(JSONObject jsonData) throws Exception {
        return AppGsonUtils.GsonToBean(jsonData.toString(), SearchResultModel.class);
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (listener != null) {
            listener.fail(errorMsg);
        }
        return true;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object jsonData) {
        switch (code) {
            case REQUEST_SUCCESS:
                if (listener != null) {
                    listener.success(jsonData);
                }
                break;
            case 101:
                // 关键词不合法
                if (listener instanceof SearchListener) {
                    ((SearchListener) listener).illegalKeyword();
                    // The toast shows only when the listener is a SearchListener. A null listener
                    // fails the instanceof check, so code 101 then does nothing.
                    AppCommonUtils.showToast(msg, false);
                }
                break;
            default:
                if (listener != null) {
                    listener.fail(msg);
                }
                break;
        }
        // Returns true for every code, whichever branch ran.
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (listener != null) {
            listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {

    }

    /**
     * Adds a callback for the illegal-keyword code 101 alongside the success and fail callbacks
     * from RequestCallback.
     */
    public interface SearchListener extends RequestCallback {
        public void illegalKeyword();
    }

}
