/*
 * Exception raised when buffered page data can't be obtained. It carries an error code and
 * message, plus the chapter index and offset set through setChapterInfo and read back with getCN
 * and getCO.
 */
package com.welvodor.breader.bookview.view.bookView.parser.exception;

import com.melrevia.common.exception.CustomException;

/** 获取缓存数据的异常 */
public class BufferException extends CustomException {

    /** 默认的序列化版本UID */
    private static final long serialVersionUID = 1L;

    /**
     * Error codes. OTHER_ERROR equals the field default, so constructors without a code report 0.
     */
    public static final int OTHER_ERROR = 0;
    public static final int BACK_ERROR = 1;
    public static final int FORWARD＿ERROR = 2;

    // 错误码
    private int errorCode = 0;
    // 错误信息
    private String errorMessage = "";

    // 章节Index
    private int chapterNum = 0;
    // 章节偏移
    private int chapterOffset = 0;

    public BufferException() {}

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getCN() {
        return chapterNum;
    }

    public int getCO() {
        return chapterOffset;
    }

    public BufferException(String message) {
        super(message);
    }

    public BufferException(String message, Throwable cause) {
        super(message, cause);
    }

    public void setChapterInfo(int num, int offset) {
        chapterNum = num;
        chapterOffset = offset;
    }

    /**
     * @param errorCode 错误码
     */
    public BufferException(String message, int errorCode) {
        // Only this constructor fills errorMessage; the others leave it empty and pass the message
        // only to the superclass.
        super(message);
        this.errorCode = errorCode;
        this.errorMessage = message;
    }
}
