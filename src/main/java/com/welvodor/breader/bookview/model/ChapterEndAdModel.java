/*
 * Holds the ads shown at a chapter end. Each entry carries an API type, a data index, a free-form
 * report map, a book summary and an operations banner with scheme, picture and title.
 */
package com.welvodor.breader.bookview.model;

import java.util.List;
import java.util.Map;

public class ChapterEndAdModel {

    public List<AdList> adList;

    public class AdList {

        public int adApiType;
        public int dataIndex;
        /**
         * Values are untyped Objects, so each entry must be cast by whoever reads it.
         */
        public Map<String,Object> reportInfo;
        public BookInfoVO bookInfoVO;
        public OpAdInfo opAdInfo;

        public class BookInfoVO {
            public String bookId;
            public String bookName;
            public String bookCoverUrl;
            public String author;
            public String classify;
            public String hot;
            public String intro;
            public String popularity;
            public double grade;
        }

        public class OpAdInfo{
            public String scheme;
            public String pic;
            public String title;

        }
    }

}
