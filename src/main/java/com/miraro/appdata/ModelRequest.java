package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.CommonRequest;

import org.json.JSONObject;

/**
 * A request whose answer data is one JSON object read into a model class with Gson. Code 100
 * hands the model to the listener's success; any other code hands the server's message to fail,
 * as does a failed request.
 */
abstract class ModelRequest extends CommonRequest {
    private final Class<?> modelClass;

    ModelRequest(Activity activity, Class<?> modelClass, RequestCallback listener) {
        super(activity, listener);
        this.modelClass = modelClass;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            return false;
        }
        if (listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        if (data == null || modelClass == null) {
            return null;
        }
        return AppGsonUtils.GsonToBean(data.toString(), modelClass);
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
        // Nothing was started that needs undoing; the listener hears of no cancelled request.
    }
}
