/*
 * Sends a POST to the message host's /community/comment/unStar path to undo a like on the comment
 * identified by parentId. The request starts as soon as the object is built, and the outcome goes
 * to the RequestCallback held in listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 取消点赞操作接口
 */
public class CommentUnstarTask extends CommonRequest {
    public CommentUnstarTask(Activity parentActivity, String parentId, RequestCallback callBack) {
        super(parentActivity, callBack);
        String url = AppConfig.getMessageHost() + "/community/comment/unStar";
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        params.put("type", "1");
        onStartTaskPost(url, params, "");

    }
    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        // Code 100 counts as success; any other code passes the message s to fail.
        if (i == 100){
            if (listener != null){
                listener.success(o);
            }
        } else {
            if (listener != null){
                listener.fail(s);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String errorInfo) {
        if (listener != null){
            listener.fail(errorInfo);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object o) {
        if (listener != null){
            listener.success(o);
        }
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return null;
    }

    /**
     * Cancellation reaches no callback, so the caller gets neither success nor fail.
     */
    @Override
    public void onRequestCancel() {

    }
}
