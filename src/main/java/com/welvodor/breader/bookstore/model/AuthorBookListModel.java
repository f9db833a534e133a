/*
 * Holds an author's book list in public fields that are filled directly, and bookInfoVO starts as
 * an empty list. AuthorBookInfo is a non-static inner class, so each instance needs an enclosing
 * AuthorBookListModel.
 */
package com.welvodor.breader.bookstore.model;

import java.util.ArrayList;
import java.util.List;

public class AuthorBookListModel {

    public int bookNum;
    public String author;
    public String introduction;
    public List<AuthorBookInfo> bookInfoVO = new ArrayList<>();

    public class AuthorBookInfo {

        public int bookId;
        public String bookName;
        public String bookCoverUrl;
        public String intro;
        public String firstLabel;
        public boolean isSerial;
        public String score;
        public String hot;
        public String classify;
    }


}
