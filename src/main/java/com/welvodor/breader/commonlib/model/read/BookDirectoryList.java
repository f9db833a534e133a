/*
 * Mutable holder for a book's directory: ID, name, a total, start and end indexes, an int isAd and
 * a list of BookDirectoryInfo entries. getList returns the stored List object itself, so changes
 * made through it show up in this holder.
 */
package com.welvodor.breader.commonlib.model.read;

import java.util.List;

public class BookDirectoryList {

    /**
     * startIndex and endIndex are Strings while total is an int, so comparing them with total
     * needs a parse first.
     */
    private String startIndex;
    private String bookId;
    private int total;
    private String endIndex;
    private String bookName;
    private int isAd;
    /**
     * No field here has an initializer, unlike in BookDirectoryInfo, so list starts null and
     * callers should check getList before iterating.
     */
    private List<BookDirectoryInfo> list;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getEndIndex() {
        return endIndex;
    }

    public int getIsAd() {
        return isAd;
    }

    public List<BookDirectoryInfo> getList() {
        return list;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public int getTotal() {
        return total;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setEndIndex(String endIndex) {
        this.endIndex = endIndex;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setList(List<BookDirectoryInfo> list) {
        this.list = list;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
