/*
 * Update status of one book read from JSON: its id, total chapter count and serial flag.
 */
package com.welvodor.breader.commonlib.model;

import org.json.JSONObject;

public class BookUpdateInfo {
    private String bookId;
    private int chapterTotalNum;
    private boolean serial;
    public static final int TYPE_COMIC = 1;
    public static final int TYPE_BOOK = 2;
    /**
     * type is never read from JSON, so every instance reports TYPE_BOOK.
     */
    private int type = TYPE_BOOK;

    public BookUpdateInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.bookId = jsonObject.optString("bookId");
            // -1 marks a missing or non-numeric count; a null JSON object instead leaves 0, a null
            // bookId and serial false.
            this.chapterTotalNum = jsonObject.optInt("chapterTotalNum", -1);
            this.serial = jsonObject.optBoolean("serial", false);
        }
    }

    public int getType() {
        return type;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapterTotalNum() {
        return chapterTotalNum;
    }

    public boolean isSerial() {
        return serial;
    }

    public void setSerial(boolean serial) {
        this.serial = serial;
    }

}
