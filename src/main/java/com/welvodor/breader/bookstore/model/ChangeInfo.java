/*
 * Bean for a source book id, a subtype and a change page number, the same trio found in
 * BookListAssistModel.BookInfoSub and ListItemModel. Its accessors store and return values without
 * checks.
 */
package com.welvodor.breader.bookstore.model;

public class ChangeInfo {
    private String accordingToBook;
    private int subType;
    private int changePageNum;

    public String getAccordingToBook() {
        return this.accordingToBook;
    }

    public int getChangePageNum() {
        return this.changePageNum;
    }

    public int getSubType() {
        return this.subType;
    }

    public void setAccordingToBook(String accordingToBook) {
        this.accordingToBook = accordingToBook;
    }

    public void setChangePageNum(int changePageNum) {
        this.changePageNum = changePageNum;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * Produces, for example, ChangeInfo{accordingToBook='12', subType=2, changePageNum=3}. A null
     * book id prints as null inside the quotes.
     */
    public String toString() {
        return "ChangeInfo{accordingToBook='" + this.accordingToBook + "', subType=" + this.subType + ", changePageNum=" + this.changePageNum + '}';
    }
}
