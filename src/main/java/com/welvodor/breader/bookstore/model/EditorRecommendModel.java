/*
 * Holds editor picks. Each pairs the recommendation text with the book, the editor's info and a
 * long recommendation time, and the outer list starts empty.
 */
package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.EditorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>编辑推荐model</p>
 */

public class EditorRecommendModel {

    public List<EditorRecommend> editorRecommendList = new ArrayList<>();

    public static class EditorRecommend {
        /**
         * 编辑推荐理由
         */
        public String editorRecommend;
        /**
         * 书籍信息
         */
        public BookInfo bookInfo;
        /**
         * 编辑信息
         */
        public EditorInfo editorInfo;
        /**
         * 推荐时间
         */
        public long recommendTime;
    }
}
