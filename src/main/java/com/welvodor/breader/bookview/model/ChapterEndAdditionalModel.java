/*
 * Extra chapter-end data: popularity and quality texts, a display style code, the user's
 * registration day count, and one recommended book summary with a long id.
 */
package com.welvodor.breader.bookview.model;

public class ChapterEndAdditionalModel {

    public String popularity;
    public String quality;
    public int showStyle;
    public int registerDay;
    public BookBean excitationSingleBookInfoVO;

    public class BookBean {
        public long bookId;
        public String bookName;
        public String bookCoverUrl;
        public String author;
        public String intro;
        public String classify;
    }
}
