/*
 * Checked exception carrying an integer code for SD card failures, with no message or cause. The
 * constants name codes 1 to 3, but any code the caller passes is stored unchanged.
 */
package com.melrevia.common.exception;

public class SdcardException extends CustomException {


    private static final long serialVersionUID = 1L;
    /**
     * SDCard不存在
     */
    public static final int SDCARD_ERROR = 1;
    /**
     * 其他错误
     */
    public static final int OTHE＿ERROR = 2;
    /**
     * SDCARD剩余空间不足
     */
    public static final int SDCARD_FULL = 3;

    private int errorCode = 0;

    public SdcardException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }


}
