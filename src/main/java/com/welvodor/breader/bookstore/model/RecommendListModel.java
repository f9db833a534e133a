/*
 * Holds one page of recommended books and its page number; the list starts empty rather than null.
 */
package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于书籍或用户获取推荐书籍
 */
public class RecommendListModel {
    public List<BookInfo> recommendList = new ArrayList<>();
    public int pageNum;
}
