/*
 * Mutable record of one directory entry: chapter number, name, ID, two flags and a position, each
 * with a plain getter and setter. Every field has a non-null default, so a fresh instance reads as
 * chapter 0 at position 0, with empty name and ID and both flags false.
 */
package com.welvodor.breader.commonlib.model.read;

public class BookDirectoryInfo {
    private int chapterNum = 0;
    private String chapterName = "";
    private String chapterID = "";
    private boolean isVipChapter = false;
    private boolean isPay = false;
    private int position = 0;

    public String getChapterID() {
        return chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    /**
     * The boolean accessors keep the get prefix, so they are getIsPay and getIsVipChapter rather
     * than isPay or isVipChapter.
     */
    public boolean getIsPay() {
        return isPay;
    }

    public boolean getIsVipChapter() {
        return isVipChapter;
    }

    public int getPosition() {
        return position;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setIsPay(boolean isPay) {
        this.isPay = isPay;
    }

    public void setIsVipChapter(boolean isVipChapter) {
        this.isVipChapter = isVipChapter;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
