/*
 * Sends a bookshelf delete for the given bookIds and ignores the outcome. It passes a null
 * activity and a null callback to the base class. Every response hook does nothing: parsing yields
 * null, and the code and failure handlers just return true.
 */
package com.miraro.appdata;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

public class BookshelfDeleteTask extends CommonRequest {
    /**
     * bookIds is sent unchanged as a single parameter.
     */
    public BookshelfDeleteTask(String bookIds) {
        super(null, null);
        String url = AppConfig.getApiHost() + "/api/bookshelf/delete";

        Map<String, String> params = new HashMap<String, String>();
        params.put("bookIds", bookIds);

        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMsg, Object data) {
        return true;
    }

    @Override
    public Object onParserData(JSONObject bodyObject) throws Exception {
        return null;
    }

    @Override
    public boolean onRequestFailed(String string) {
        return true;
    }

    @Override
    public void onRequestSuccess(Object body) {

    }

    @Override
    public void onRequestCancel() {

    }
}
