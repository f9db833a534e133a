package com.miraro.appdata;

/**
 * Answer of a request: success with the parsed data, or fail with the message to show.
 */
public interface RequestCallback {
    /**
     * data is whatever the request's onParserData returned, for example a list or a JSONObject.
     */
    void success(Object data);

    void fail(String msg);
}
