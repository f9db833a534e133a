/*
 * Requests special lucky prize info for a book chapter by POSTing bookId and chapterNum as soon as
 * the request is built. No activity is given to the base request. The response body is reduced to
 * its integer status field, and the outcome goes to the callback.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SpecialLuckyPrizeRequest extends com.welvodor.breader.commonlib.external.CommonRequest {

    public SpecialLuckyPrizeRequest(String bookId, String chapter,
                                    RequestCallback requestCallback) {
        super(null, requestCallback);

        String baseUrl = com.welvodor.breader.commonlib.external.AppConfig.getApiHost() + "/api/redPacketPrize/getSpecialLuckyPrizeInfo";
        Map<String,String> reqMap = new HashMap<>();
        reqMap.put("bookId", bookId);
        reqMap.put("chapterNum", chapter);

        onStartTaskPost(baseUrl, reqMap, "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Code 100 forwards the data to success; other codes send the server message to fail.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        // Returns true for every code.
        return true;
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        // optInt yields 0 when status is missing or is not a number, so 0 can also mean an absent
        // field.
        if (TextUtils.isEmpty(dataObj.toString())){
            return null;
        }
        return dataObj.optInt("status");
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String err) {
        if (listener != null) {
            listener.fail(err);
        }
        // Reports the failure as handled whether or not a listener exists.
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

}
