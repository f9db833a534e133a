/*
 * Flat record of a recommended book: identity and display texts, a numeric grade with a text
 * count, flags for serial, free, limited-free, bought and added states, and content level and
 * category ids.
 */
package com.welvodor.breader.bookview.model;

public class RecommendBookInfo {
    public String bookId;
    public String classify;
    public String bookName;
    public String bookCoverUrl;
    public String intro;
    public String author;
    public double grade;
    public String gradeNum;
    public String hot;
    public boolean isSerial;
    public boolean isFree;
    public String status;
    public boolean isLimitFree;
    public String recommendedPhrases;
    public boolean isBuyBook;
    public boolean isAddBook;
    public String popularity;
    public int contentLevel;
    public int categoryId;

}
