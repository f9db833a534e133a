/*
 * Plain public-field holder for a title, description, two int status values, an error message,
 * book details and a task id.
 */
package com.welvodor.breader.commonlib.model;

public class CodeSignalModel {
    public String title;
    public String desc;
    public int exist;
    public int received;
    public String errMsg;
    public String bookName;
    public String bookCoverUrl;
    public String bookId;
    public int taskId;
}
