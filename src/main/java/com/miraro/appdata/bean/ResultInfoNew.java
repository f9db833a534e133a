/*
 * Response envelope fields: request id, error code, message, success flag, time.
 */
package com.miraro.appdata.bean;

public class ResultInfoNew {
    public String requestId;
    public String errCode;
    public String errMessage;
    public boolean success;
    public long time;
}
