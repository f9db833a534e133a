/*
 * Serializable payment outcome passed to IPayResult, holding a numeric status and a message
 * string. The status starts as RESULT_PAY_ERROR's code, so a result whose status is never set
 * reads as an error.
 */
package com.zenlalio.android.paysdk.base.common;

import com.zenlalio.android.paysdk.config.CPPayResultUtils;

import java.io.Serializable;

public class CoolPayResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private int resultStatus = CPPayResultUtils.ResultCode.RESULT_PAY_ERROR
            .getReturnCode();
    private String result;

    public String getResult() {
        return result;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    @Override
    public String toString() {
        // The message is quoted even when it is null, which prints result='null'.
        return "{resultStatus=" + resultStatus + ", result='" + result
                + '\'' + '}';
    }
}
