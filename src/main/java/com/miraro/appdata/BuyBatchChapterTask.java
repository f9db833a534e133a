/*
 * Posts a book id, batch id and chapter number to the batch chapter purchase endpoint as soon as
 * it is constructed. The response payload is ignored, and success or failure is reported to the
 * listener. Status code 141 is routed to a dedicated balance callback when the listener supports
 * it.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyBatchChapterTask extends CommonRequest {

    public BuyBatchChapterTask(String bookId, String batchId, int chapterNum, Activity mActivity, BalanceNotEnoughListener listener) {
        super(mActivity, listener);

        // This is set before the request starts so it applies to this request; its effect is
        // defined by CommonRequest.
        this.isCancelDialog = false;

        String url = AppConfig.getApiHost() + "/api/read/buyBatchChapter";
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("bookId", bookId);
        postData.put("batchId", batchId);
        // The chapter number is sent as its decimal string, the same as String.valueOf would give.
        postData.put("chapterNum", "" + chapterNum);

        onStartTaskPost(url, postData, "付费中...");
    }

    @Override
    public Object onParserData(JSONObject data) throws JSONException {
        // Nothing is parsed, so success never carries data and onRequestSuccess reports null.
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object item) {
        // Code 141 is handled here only when the listener implements BalanceNotEnoughListener; the
        // constructor's parameter type ensures that for listeners passed through it.
        if (code == 141) {
            if (listener instanceof BalanceNotEnoughListener) {
                ((BalanceNotEnoughListener) listener).onBalanceNotEnough(msg);
                return true;
            }
        }
        // Every other code returns false and is left to the base request's handling.
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String msg) {
        // The listener is not null-checked here, unlike the other tasks.
        listener.fail(msg);
        return true;
    }

    @Override
    public void onRequestSuccess(Object beanModel) {
        listener.success(null);
    }

    /**
     * Adds a balance callback to RequestCallback, so one listener receives success, failure and
     * the low-balance message.
     */
    public interface BalanceNotEnoughListener extends RequestCallback {

        void onBalanceNotEnough(String msg);
    }
}
