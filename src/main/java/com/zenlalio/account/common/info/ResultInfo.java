/*
 * Mutable outcome of an operation: a numeric return code, a message, and an error code string that
 * only the setter fills. InfoFactory builds these with codes 0, -1, -2, -3, -4 and 3, and sets an
 * error code only on the -1 ones.
 */
package com.zenlalio.account.common.info;

/**
 * <p> 操作返回的结果
 */
public class ResultInfo {

    /**
     * 返回码（0：成功；-1：错误）
     */
    private int returnCode;

    /**
     * 错误码
     */
    private String errCode;

    /**
     * 返回信息
     */
    private String returnMsg;

    /**
     * errCode stays null until setErrCode is called, so reading it on a success or cancel result
     * gives null.
     */
    public ResultInfo(int returnCode, String returnMsg) {
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    @Override
    public String toString() {
        return "ResultInfo{" +
                "returnCode=" + returnCode +
                ", errCode='" + errCode + '\'' +
                ", returnMsg='" + returnMsg + '\'' +
                '}';
    }
}
