/*
 * Holds a book id and two continue-reading log values as plain strings.
 */
package com.welvodor.breader.commonlib.model;

public class LastReadLogInfo {
    public String bookId;       //书籍id
    public String continueRead; //继续阅读
    public String continueReadClose;        //关闭继续阅读
}
