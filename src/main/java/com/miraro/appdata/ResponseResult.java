/*
 * Mutable holder for a response code, message, success flag and retry index, with plain getters
 * and setters.
 */
package com.miraro.appdata;

public class ResponseResult {

    /**
     * Defaults are code 0, success false and retry index 0, while the message stays null until
     * set; the boxed setters also accept null.
     */
    private Integer responseCode = 0;
    private String responseMsg;
    private Boolean success = false;
    private Integer retryIndex = 0;

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public Integer getRetryIndex() {
        return retryIndex;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setRetryIndex(Integer retryIndex) {
        this.retryIndex = retryIndex;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
