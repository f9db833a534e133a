/*
 * One row of a category ranking list: an int type matching one of the four codes below, with slots
 * for a CategoryRank, a list of Operations or a BookInfo.
 */
package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.List;

/**
 * <p>分类排行榜model</p>
 */

public class ClassifyRankModel {
    public static final int LIST_ITEM_TYPE_BOOK = 3;
    public static final int LIST_ITEM_TYPE_BANNER1 = 1;
    public static final int LIST_ITEM_TYPE_BANNER2 = 2;
    public static final int LIST_ITEM_TYPE_THEME = 4;
    public int type;
    public ClassifyNewModel.CategoryRank categoryRank;
    public List<ClassifyNewModel.Operation> mOperations;
    public BookInfo mBookInfo;

    public ClassifyRankModel(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0, which matches none of the four constants until it is set.
     */
    public ClassifyRankModel() {
    }

}
