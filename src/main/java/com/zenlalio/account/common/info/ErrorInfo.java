package com.zenlalio.account.common.info;

/**
 * 错误信息：错误码与错误描述
 */
public class ErrorInfo {
    private final String code;
    private final String message;

    /**
     * Immutable pair. Both values are stored as given, so either may be null.
     */
    public ErrorInfo(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code='" + code + "', message='" + message + "'}";
    }
}
