/*
 * Exception for page layout failures. getErrorMessage always returns an empty string, because no
 * member ever assigns errorMessage.
 */
package com.welvodor.breader.bookview.view.bookView.parser.exception;

import com.melrevia.common.exception.CustomException;

/** 排版时抛出的异常 */
public class ComposeException extends CustomException {

    /** 默认的序列化版本UID */
    private static final long serialVersionUID = 1L;

    // 错误信息
    private String errorMessage = "";

    public ComposeException() {}

    public String getErrorMessage() {
        return errorMessage;
    }

    public ComposeException(String message) {
        super(message);
    }
}
