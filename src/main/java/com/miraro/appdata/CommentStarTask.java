/*
 * Starts a POST to the message host's comment star endpoint as soon as it is constructed. It sends
 * the given parentId and a fixed type. The response code decides the outcome: 100 passes the data
 * to the listener's success, and any other code passes the server message to fail. Transport
 * failures also reach fail, and every path checks for a null listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

/**
 * 点赞
 **/
public class CommentStarTask extends CommonRequest {

    public CommentStarTask(Activity activity,String parentId,RequestCallback listener) {
        super(activity,listener);
        String url = AppConfig.getMessageHost()+"/community/comment/star";
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId",parentId);
        // Type is always sent as the string 1, so callers cannot choose it.
        params.put("type","1");
        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if(code == 100){
            if(listener != null) {
                listener.success(data);
            }
        }else {
            if(listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jo) throws Exception {
        return null;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if(listener!=null)
            listener.fail(msg);
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if(listener != null) {
            listener.success(object);
        }
    }

    /**
     * Cancellation notifies no one, so the listener gets neither callback.
     */
    @Override
    public void onRequestCancel() {

    }
}
