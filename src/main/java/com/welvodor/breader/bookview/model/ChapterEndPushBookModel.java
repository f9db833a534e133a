/*
 * Books pushed at a chapter end, each with a cover, a string id, a name, an intro, two tags and a
 * serial flag.
 */
package com.welvodor.breader.bookview.model;

import java.util.List;

public class ChapterEndPushBookModel {
    public List<BookInfoList> bookInfoList;
    public class BookInfoList {
        public String bookCoverUrl;
        public String bookId;
        public String bookName;
        public String intro;
        public String tag;
        public String tag1;
        public boolean isSerial;
    }
}
