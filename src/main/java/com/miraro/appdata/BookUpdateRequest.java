/*
 * Posts the ids of the given books to the bookshelf update endpoint and turns a code-100 response
 * into a list of BookUpdateInfo. The constructor joins the ids and starts the post at once. The
 * CommonRequest overrides below map response codes, parse the array and forward success or failure
 * to the listener.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.exception.NetworkException;
import com.melrevia.common.exception.SdcardException;
import com.welvodor.breader.commonlib.model.BookUpdateInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

public class BookUpdateRequest extends CommonRequest {
    public BookUpdateRequest(Activity ctx,List<BookInfo> bookInfos, RequestCallback listener) {
        super(ctx, listener);
        String url = AppConfig.getApiHost() + "/api/bookshelf/bookUpdateInfo";

        Map<String, String> params = new HashMap<>();

        // With a null or empty list, no bookIds parameter is added, and the post still goes out
        // with an empty map.
        if(bookInfos!=null && bookInfos.size()>0){
            StringBuilder builder = new StringBuilder();
            for(BookInfo bookInfo:bookInfos){
                builder.append(bookInfo.getBookId());
                builder.append(",");
            }
            // Removes the trailing comma that the loop always leaves: ids 12 and 34 give "12,34,"
            // and then "12,34".
            if((builder.length() > 0) && (",".equals(String.valueOf(builder.charAt(builder.length() -1))))){
                builder.deleteCharAt(builder.length() -1);
            }
            if(!TextUtils.isEmpty(builder.toString())){
                params.put("bookIds",builder.toString());
            }
        }

        onStartTaskPost(url, params, "");

    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Code 100 returns false without calling the listener. Any other code reports the message
        // through onRequestFailed and returns true.
        if (code == 100) {
            return false;
        } else {
            onRequestFailed(message);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject result) throws JSONException, SdcardException, NetworkException {

        // Only a code-100 response is parsed; any other code yields null.
        if(responseCode == 100){
            List<BookUpdateInfo> mCommentReplyInfoList  =  new ArrayList<>();
            // getJSONArray throws JSONException when "bookInfo" is missing or is not an array, so
            // such a response fails parsing instead of giving an empty list.
            JSONArray commentJsonArray = result.getJSONArray("bookInfo");
            int count = 0;
            if(null != commentJsonArray) count = null != commentJsonArray?commentJsonArray.length():0;
            BookUpdateInfo mCommentReplyInfo = null;
            JSONObject mJSONObject = null;
            if(count > 0){
                // Each element is read with optJSONObject and wrapped in a BookUpdateInfo, keeping
                // array order.
                for(int i = 0;i < commentJsonArray.length();i++){
                    mJSONObject = commentJsonArray.optJSONObject(i);
                    mCommentReplyInfo = new BookUpdateInfo(mJSONObject);
                    mCommentReplyInfoList.add(mCommentReplyInfo);
                }
            }

            return mCommentReplyInfoList;
        }
        return null;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
