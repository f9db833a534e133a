/*
 * Checked exception base type whose four constructors each pass their message and cause straight
 * to Exception; SdcardException builds on it.
 */
package com.melrevia.common.exception;

public class CustomException extends Exception {


    private static final long serialVersionUID = 1L;

    public CustomException() {
        super();
    }

    public CustomException(String detailMessage) {
        super(detailMessage);
    }

    public CustomException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CustomException(Throwable throwable) {
        super(throwable);
    }


}
