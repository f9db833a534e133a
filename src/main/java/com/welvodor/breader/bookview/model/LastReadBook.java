/*
 * Reading position in a book: its id, an offset and the latest chapter read.
 */
package com.welvodor.breader.bookview.model;

public class LastReadBook {
    public String bookId;
    public int mOffset;

    // 当前最新阅读章节
    public int lastReadNum;
}
