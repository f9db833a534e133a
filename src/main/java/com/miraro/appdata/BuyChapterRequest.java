package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Buys one chapter (the buy view's chapterId; autoBuy = buy the next ones on opening). Code 141 means the balance is too low and goes to the
 * callback's onBalanceNotEnough.
 */
public class BuyChapterRequest extends ModelRequest {
    public BuyChapterRequest(String bookId, String chapterId, boolean autoBuy, Activity activity, Callback listener) {
        super(activity, null, listener);
        isCancelDialog = false;
        String url = AppConfig.getApiHost() + "/api/read/buyChapter";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        // autoBuy is sent as "1" or "0".
        params.put("autoBuy", autoBuy ? "1" : "0");
        onStartTaskPost(url, params, "付费中...");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Code 141 goes to onBalanceNotEnough only when the listener is a Callback; returning true
        // ends the handling there. Other codes and listeners get the base handling.
        if (code == 141 && listener instanceof Callback) {
            ((Callback) listener).onBalanceNotEnough(message);
            return true;
        }
        return super.onHandleCode(code, message, data);
    }

    public interface Callback extends BuyBatchChapterTask.BalanceNotEnoughListener {
    }
}
