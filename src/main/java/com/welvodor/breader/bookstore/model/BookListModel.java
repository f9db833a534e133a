/*
 * Describes a filterable book list: a title, five filter lists (tags, categories, sort orders,
 * serial statuses, word-count ranges), the books and an editors' picks list. Every list starts
 * empty, and each filter entry pairs the text shown with the id or int code it stands for.
 */
package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class BookListModel {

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

    /**
     * 连载状态
     */
    public List<SerialTypeList> serialTypeList= new ArrayList<>();

    /**
     * 字数
     */
    public List<NumberRangeLevelList> numberRangeLevelList=new ArrayList();

    /**
     * 书籍列表
     */
    public List<BookInfo> bookInfoList = new ArrayList<>();

    /**
     * 编辑推荐列表
     */
    public List<BookInfo> editorsRecommendList=new ArrayList<>();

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
     * Despite the List suffix, this is a single entry: a serial-status label and its int code.
     */
    public static class SerialTypeList {
        public String bookSerialStatusDesc;
        public int bookSerialStatus;
    }
    /**
     * Also a single entry: a word-count range label and its int level.
     */
    public static class NumberRangeLevelList {
        public String numberRangeDesc;
        public int numberRangeLevel;
    }

}
