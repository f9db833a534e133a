package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the chapter at a position (0..1) of the whole book; the answer is the chapter's
 * BookInfo. Code 104 means the book no longer exists.
 */
public class BookJumpRequest extends ModelRequest {
    public BookJumpRequest(String bookId, float bookPercent, Activity activity, Callback listener) {
        // No model class is given, because onParserData builds the result.
        super(activity, null, listener);
        // Set before the post below so that it applies to this request.
        isCancelDialog = false;
        String url = AppConfig.getApiHost() + "/api/read/bookJump";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        // The fraction is sent as its float string, e.g. 0.5 as "0.5".
        params.put("percent", String.valueOf(bookPercent));
        onStartTaskPost(url, params, null);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Only a Callback listener can take noBook; any other code or listener goes to the base
        // handling.
        if (code == 104 && listener instanceof Callback) {
            ((Callback) listener).noBook(code, message);
            return true;
        }
        return super.onHandleCode(code, message, data);
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        // An answer with no data gives null rather than an empty BookInfo.
        return data == null ? null : new BookInfo(data);
    }

    public interface Callback extends RequestCallback {
        void noBook(int code, String msg);
    }
}
