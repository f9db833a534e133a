/*
 * Requests a book's detail data by POSTing its id, source, refresh id, user path and optional
 * report info to the API host, then parses the JSON reply into a BookDetailModel with null
 * comments dropped. The constructor starts the request at once, so creating the task is what sends
 * it. Result codes, failures and cancels are each passed to the listener when one is set, and code
 * 100 is the only code treated as success.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.bookstore.model.BookDetailModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.BookCommentModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * @describe:获取详情页
 */

public class BookCoverTask extends CommonRequest {
    public BookCoverTask(Activity activity, String bookId, String source, String userPath, String refresh_id, boolean isRefresh, String reportInfo, RequestCallback callback) {
        super(activity, callback);

        // An empty or null source is sent as "unknown" rather than left blank.
        if (TextUtils.isEmpty(source)) {
            source = "unknown";
        }

        String url = AppConfig.getApiHost() + "/api/bookcover/bookcoverInfo";

        Map<String, String> parameter = new HashMap<>();
        parameter.put("bookId", bookId);
        parameter.put("source", source);
        // A null or empty refresh id is sent as an empty string, so this key is always present;
        // reportInfo, by contrast, is left out entirely when empty.
        parameter.put("refresh_id", TextUtils.isEmpty(refresh_id)?"":refresh_id);
        parameter.put("userPath", userPath);
        if (!TextUtils.isEmpty(reportInfo)){
            parameter.put("reportInfo", reportInfo);
        }
        String loadingTips = "";
        // The loading text is passed only for a refresh; otherwise the tip stays empty.
        if (isRefresh) {
            loadingTips = "加载中...";
        }
        onStartTaskPost(url, parameter, loadingTips);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        BookDetailModel detailModel;
        detailModel = AppGsonUtils.GsonToBean(data.toString(), BookDetailModel.class);
        if (detailModel != null) {
            // Null entries are removed in place through the iterator, so anyone walking
            // commentList afterwards never meets a null comment.
            Iterator<BookCommentModel> iterator = detailModel.commentList.iterator();
            while (iterator.hasNext()) {
                BookCommentModel model = iterator.next();
                if (model == null) {
                    iterator.remove();
                }
            }
        }
        return detailModel;
    }

    @Override
    public void onRequestCancel() {
        if (listener != null) {
            // A cancel reaches the listener as a failure with an empty message.
            listener.fail("");
        }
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

}
