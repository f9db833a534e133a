/*
 * Posts a request for book ad resources to the API host's /ad_api/getRes endpoint, using an ad
 * position's config plus either a book position string or a single book id. The request is started
 * inside the constructor, so creating the object sends it. A null position config creates the
 * object without sending anything. The parsed BookAdResBean goes to listener.success on code 100,
 * while any other code or a transport failure goes to listener.fail.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.BookAdResBean;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookAdResRequest extends CommonRequest {

    private int bookId = -1;

    public BookAdResRequest(AdConfigModel.AdPosItem adPosItem, String bookPositions, RequestCallback callback) {
        super(null, callback);
        if (adPosItem == null) {
            return;
        }
        String reqUrl = AppConfig.getApiHost() + "/ad_api/getRes";
        Map<String, String> params = new HashMap<>();
        params.put("adPos", String.valueOf(adPosItem.adPosLocal));
        // Both constructors always request page 1.
        params.put("pageNum", String.valueOf(1));
        params.put("adCodeId", String.valueOf(adPosItem.adCodeId));
        params.put("advertiserId", String.valueOf(adPosItem.advertiserId));
        params.put("adApiType", String.valueOf(adPosItem.adApiType));

        params.put("bookPos", bookPositions);
        onStartTaskPost(reqUrl, params, "");
    }

    public BookAdResRequest(AdConfigModel.AdPosItem adPosItem, int bid, RequestCallback callback) {
        super(null, callback);
        if (adPosItem == null) {
            return;
        }
        this.bookId = bid;
        String reqUrl = AppConfig.getApiHost() + "/ad_api/getRes";
        Map<String, String> params = new HashMap<>();
        params.put("adPos", String.valueOf(adPosItem.adPosLocal));
        params.put("pageNum", String.valueOf(1));
        params.put("adCodeId", String.valueOf(adPosItem.adCodeId));
        params.put("advertiserId", String.valueOf(adPosItem.advertiserId));
        params.put("adApiType", String.valueOf(adPosItem.adApiType));
        // Only a positive id is sent. The field is then reset to -1, and onParserData later sets
        // it to the id from the response.
        if (bookId > 0) {
            params.put("bookId", String.valueOf(bookId));
            bookId = -1;
        }
        onStartTaskPost(reqUrl, params, "");
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        // Turns the data object back into JSON text and maps it to BookAdResBean with
        // AppGsonUtils, keeping the returned book id in bookId.
        if (TextUtils.isEmpty(dataObj.toString())) {
            return null;
        }
        BookAdResBean bookAdResBean = AppGsonUtils.GsonToBean(dataObj.toString(), BookAdResBean.class);
        if (bookAdResBean != null) {
            bookId = bookAdResBean.getBookId();
        }
        return bookAdResBean;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // 100 is the only code treated as success; the method returns true in both branches.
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
    public void onRequestCancel() {
    }

    @Override
    public boolean onRequestFailed(String exceptionString) {
        // The transport error text is passed to the listener as the failure message.
        if (listener != null) {
            listener.fail(exceptionString);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object resultObj) {
        if (listener != null) {
            listener.success(resultObj);
        }
    }
}
