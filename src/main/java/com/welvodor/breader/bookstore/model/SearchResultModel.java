/*
 * Holds a search response: the total hit count, a ratio string, the matched books and two optional
 * recommendation blocks.
 */
package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultModel {
    public int totalNum;
    public String ratio;
    public List<BookInfo> bookInfoList = new ArrayList<>();
    /**
     * May be null when the response has no such block; only bookInfoList has a default value.
     */
    public SubOrLabelRecommentBook subOrLabelRecommentBook;
    public KeywordRecommentBookList keywordRecommentBookList;

    /**
     * 荐多级分类及标签及图片推荐
     */
    public class SubOrLabelRecommentBook {
        public AssociativeSearch associativeSearch;
        public List<BookInfo> bookInfoVOList;
    }

    public class AssociativeSearch {
        public String searchImg;
        public String searchScheme;
        public String searchIcon;
        public String accordingByKeyword;
        public String bookId;
        public String bookName;
    }

    public class KeywordRecommentBookList {
        public String recommentBookBySearchWord;
        public List<BookInfo> bookInfoVOList;
    }
}
