/*
 * Describes a book list: a title, three filter lists (tags, categories, sort orders), books as
 * BookInfoMore entries and titled sub-groups. Each filter entry pairs display text with an id or
 * int code.
 */
package com.welvodor.breader.bookstore.model;

import java.util.ArrayList;
import java.util.List;

public class BookListAssistModel {

    /**
     * 列表标题
     */
    public String title;

    /**
     * 标签列表
     */
    public List<TagItem> tagList = new ArrayList<>();

    /**
     * 分类列表
     */
    public List<BookTypeItem> bookTypeList=new ArrayList();

    /**
     * 排序列表
     */
    public List<BookSortItem> bookSortList=new ArrayList();

    public List<BookInfoMore> bookInfoList = new ArrayList<>();

    public List<BookInfoSub> bookInfoSubList = new ArrayList<>();

    /**
     * This is a separate type from BookListModel.TagItem despite identical fields, so one cannot
     * be assigned to the other.
     */
    public static class TagItem {
        public String tagId;
        public String tagName;
    }

    public static class BookSortItem {
        public String bookSortName;
        public int bookSort;
    }

    public static class BookTypeItem {
        public String bookTypeName;
        public int bookType;
    }

    /**
     * One titled group of books, with the source book id, change page count, change flag and
     * subtype that describe its batch.
     */
    public static class BookInfoSub {
        public List<BookInfoMore> bookInfoList = new ArrayList<>();

        public String accordingToBookId;

        public int changePageNum;

        public boolean isChange;

        public String subListTitle;

        public int subType;
    }
}
