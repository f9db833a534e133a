/*
 * Plain data holder that FormatLogHelper serializes to JSON for a record's extension field;
 * scanTime is also written as its own field.
 */
package com.welvodor.breader.commonlib.log;

public class CommonLogBean {
    public String scheme;
    public long scanTime; // 扫过时间
    public long exposureTime; // 曝光时间
    public  long clickTime;// 点击时间
    public String bookId;
    public String reportInfo;
    public String currentClickTime; // 当前点击时间
    public String currentExposureTime; // 当前曝光时间
    public int position;
}
