/*
 * Mutable holder for three String values, changed only through its setters and read through its
 * getters, with no checks on what is stored.
 */
package com.welvodor.breader.commonlib.model.pushModel;

public class PushWidgetHelper {
    /**
     * No field has an initializer, so each getter returns null until its setter has run.
     */
    private String bookId;
    private String chapterNum;
    private String isReadSuccess;

    public String getBookId() {
        return bookId;
    }

    public String getChapterNum() {
        return chapterNum;
    }

    public String getIsReadSuccess() {
        return isReadSuccess;
    }


    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setIsReadSuccess(String isReadSuccess) {
        this.isReadSuccess = isReadSuccess;
    }
}
