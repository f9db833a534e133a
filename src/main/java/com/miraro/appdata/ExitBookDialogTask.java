/*
 * Posts a book id and chapter number to the exit-book dialog endpoint as soon as it is
 * constructed, and routes the outcome to the callback listener. The response JSON is first saved
 * in preferences under a today-coin key, then mapped to a TodayCoinModel.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.TodayCoinModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ExitBookDialogTask extends CommonRequest {

    public ExitBookDialogTask(String bookId, String chapterNum, Activity context, RequestCallback callback) {
        super(context, callback);
        String url = AppConfig.getApiHost() + "/api/read/exitingBookDialog";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterNum", chapterNum);
        onStartTaskPost(url, params, "");
    }

    /**
     * A code other than 100 is reported as a failure only when a listener exists. With no
     * listener, any code falls through and the method returns false. With a listener, every code
     * ends in fail or success and the method returns true.
     */
    @Override
    public boolean onHandleCode(int responseCode, String message, Object data) {
        if (responseCode != 100) {
            if (this.listener != null) {
                this.listener.fail(message);
                return true;
            }
        }
        if (this.listener != null) {
            this.listener.success(data);
            return true;
        }
        return false;
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        if (!TextUtils.isEmpty(json.toString())) {
            // The raw JSON text is stored before mapping, so preferences keep this response even
            // if the mapping below throws.
            PreferenceUtils.setPreferences("KEY_TODAY_COIN_DATA", json.toString());

            return AppGsonUtils.GsonToBean(json.toString(), TodayCoinModel.class);
        }
        return null;
    }

    /**
     * Notifies the listener if one is set, then returns true in every case.
     */
    @Override
    public boolean onRequestFailed(String errorMessage) {
        if (this.listener != null) {
            this.listener.fail(errorMessage);
        }
        return true;
    }

    @Override
    public void onRequestCancel() {}

    @Override
    public void onRequestSuccess(Object result) {
        if (this.listener != null) {
            this.listener.success(result);
        }
    }
}
