/*
 * Carries an error code and message as a mutable pair, passed to listener onError callbacks.
 */
package com.zenlalio.account.api;

/**
 * 错误信息
 */
public class CPErrInfo {
    private String errorCode;
    private String errorMessage;

    public CPErrInfo(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getCode() {
        return errorCode;
    }

    public String getMsg() {
        return errorMessage;
    }

    public void setCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // The code is printed unquoted and the message quoted, so a null code shows as
        // errorCode=null.
        return "ErrInfo{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
