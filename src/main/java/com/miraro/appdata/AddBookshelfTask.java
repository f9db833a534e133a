/*
 * Sends a POST adding the given book ids to the bookshelf as soon as the task is constructed, with
 * a null activity, a null callback and an empty loading message.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddBookshelfTask extends CommonRequest {

    public AddBookshelfTask(String bookIds) {
        super(null, null);

        String url = AppConfig.getApiHost() + "/api/bookshelf/addBookshelf";

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bookIds", bookIds);
        onStartTaskPost(url, paramMap, "");
    }
    /**
     * Every handler returns true or does nothing, and parsing yields null, so the request's
     * outcome never reaches any caller.
     */
    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return true;
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        return null;
    }

    @Override
    public boolean onRequestFailed(String message) {
        return true;
    }

	@Override
	public void onRequestSuccess(Object data) {

	}

    @Override
    public void onRequestCancel() {

    }
}
