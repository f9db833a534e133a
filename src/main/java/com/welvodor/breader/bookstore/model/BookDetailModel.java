/*
 * Gathers a book's detail data: the book itself, its comments, a recommendation block and a
 * deep-link descriptor, plus two int settings whose codes are not defined here.
 */
package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class BookDetailModel {
    public BookInfo bookInfo;
    public List<BookCommentModel> commentList = new ArrayList<>();
    public Recommend recommend;
    public DeepLink deeplinkVO;
    public int styleType;
    public int listenSwitch;

    /**
     * Recommended books grouped with the id of the book they are based on, a flag for a further
     * page, and an int subtype.
     */
    public static class Recommend{
        public List<BookInfo> recommendList = new ArrayList<>();
        public String accordingToBookId;
        public boolean nextPage;
        public int subType;

    }

    public static class DeepLink{
        public String  tag1;
        public int type;

        public int categoryId;

        public int authorId;

        public String tag2;

        public String  countTitle;

        public String countType;
    }
}
