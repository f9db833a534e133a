/*
 * Lists hot-search books, each as four public strings. The list starts as an empty ArrayList,
 * never null on construction.
 */
package com.welvodor.breader.commonlib.model;

import java.util.ArrayList;
import java.util.List;

public class SearchHotModel {

    public static class HotSearchBook {
        public String bookId;
        public String bookName;
        public String bookCoverUrl;
        public String author;
    }

    /* 热搜书籍列表 */
    public List<HotSearchBook> hotSearchBookList = new ArrayList<>();

}
