/*
 * Hot search content: a page number, a list of suggested books and a list of search words, each
 * word with popularity, a scheme string and an icon. Both lists start empty.
 */
package com.welvodor.breader.commonlib.model;

import java.util.ArrayList;
import java.util.List;

public class HotSearchWordModel {

    public int pageNum;
    public List<HotSearchBook> hotSearchBookVOList=new ArrayList<>();
    public List<HotSearchWord> hotSearchWordList=new ArrayList<>();

    public static class HotSearchBook {
        public String bookId;
        public String bookCoverUrl;
        public String bookName;
        public String categoryName;
    }

    public static class HotSearchWord {
        /**
         * word : 23
         * hot : 324
         * scheme : 123
         */

        public String word;
        public int hot;
        public String scheme;
        public String icon;
    }
}
