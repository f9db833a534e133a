/*
 * Category data in three levels. Each Classify has a name, sub-categories, operation entries that
 * link pictures to book lists, and counts kept as strings. All lists start empty. Unlike the
 * similar types in ClassifyNewModel, nothing here is Parcelable.
 */
package com.welvodor.breader.bookstore.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>分类列表model</p>
 */

public class ClassifyListModel {

    public List<Classify> classifyList = new ArrayList<>();

    public static class Classify {

        /**
         * 分类名称
         */
        public String classifyName;
        /**
         * 分类对应的子分类
         */
        public List<SubClassify> subClassifyList = new ArrayList<>();
        /**
         * 全部分类跳转对应的运营模块
         */
        public List<OperationList> operationList = new ArrayList<>();
        /**
         * 全部分类，月票榜模块
         */
        public String totalNum;
        /**
         * This is a string like totalNum, so any arithmetic on it must parse it first.
         */
        public String newlyNum;
    }

    /**
     * One sub-category: a picture, a name, an id and a count string.
     */
    public static class SubClassify {

        /**
         * 子分类链接
         */
        public String picUrl;
        /**
         * 子分类名称
         */
        public String subClassifyName;
        /**
         * 子分类ID
         */
        public String subClassifyId;
        /**
         * 子分类对应的排行数
         */
        public String totalNum;

    }

    public static class OperationList {

        /**
         * 分类跳转对应的运营内容的链接
         */
        public String picUrl;
        /**
         * 对应的书单ID
         */
        public String bookListId;

    }
}
