/*
 * Mutable log record for one book entry: type, id, two long times, assist, position and scheme.
 */
package com.welvodor.breader.commonlib.model;

public class LogBookInfoWrapper {
    public String type;
    public String bookId;
    public long scanTime;
    public long exposureTime;
    public int assist; // banner为1, feed流和专区为100
    public int position;
    public String scheme; // banner的 scheme
}
