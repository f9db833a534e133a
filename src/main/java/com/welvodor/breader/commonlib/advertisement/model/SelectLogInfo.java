package com.welvodor.breader.commonlib.advertisement.model;

/**
 * Public fields for one book selection log entry; the ints default to 0 and bookId to null.
 */
public class SelectLogInfo {
    public String bookId;      // 书籍id
    public int addBookCover;   // 加入书架且关闭页面
    public int addBookShelf;  // 加入书架不关闭页面
    public int clickClose;
    public int pageType ;
}
