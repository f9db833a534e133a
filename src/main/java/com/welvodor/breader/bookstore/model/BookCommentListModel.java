/*
 * Pairs one book's info with a list of its comments; the list starts empty rather than null, so
 * callers can append to it directly.
 */
package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class BookCommentListModel {
    public BookInfo bookInfo;
    public List<BookCommentModel> commentList = new ArrayList<>();


}
