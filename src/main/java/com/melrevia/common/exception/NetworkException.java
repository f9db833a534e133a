package com.melrevia.common.exception;

/**
 * A request that failed on the network side. BaseRequest.failedTask picks its message by the
 * error code: 1 no network, 2 cancelled (nothing shown), 3 time-out, 4 network error, 5 unknown
 * network error, 6 unknown host.
 */
public class NetworkException extends CustomException {

    /**
     * Changing it breaks deserialising instances written with the old value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Always replaced by the constructor argument; 0 matches no listed code.
     */
    private int errorCode = 0;

    public NetworkException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
