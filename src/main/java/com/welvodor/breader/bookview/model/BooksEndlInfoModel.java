/*
 * Reply shape of the end-of-book request: list rows, modules, the book's ids and serial flag, and
 * the urge status and count that drive the activity's follow-up-urge section.
 */
package com.welvodor.breader.bookview.model;

import java.util.ArrayList;
import java.util.List;

public class BooksEndlInfoModel {
    public List<Module> modules = new ArrayList<>();
    public List<BookEndItemModel> ItemInfo = new ArrayList<>();
    public BookInfo bookInfo;
    public UrgeInfo urgeInfo;


    public class BookInfo{

        public int bookId;
        public int chapterId;
        public int isSerial; // 0表示书籍完结，此时不展示催更入口； 1表示书籍未完结，此时要展示催更入口
    }

    public class UrgeInfo{

        public int status; //0代表未催更， 1代表已催更
        public int count; //催更数量
    }
    public static class Module {
        public String type;
        public String badgeUrl;
    }
}
