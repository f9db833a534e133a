// Stand-in for the GroMore mediation ad SDK class AdError (not served by any registry): carries the no-fill answer of every load.
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_NO_AD = 20005;

    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
        this.thirdSdkErrorCode = code;
        this.thirdSdkErrorMessage = message;
    }

    public static AdError noFill() {
        return new AdError(ERROR_CODE_NO_AD, "no ad filled");
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }

    @Override
    public String toString() {
        return code + ":" + message;
    }
}
