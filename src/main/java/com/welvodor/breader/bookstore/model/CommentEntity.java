/*
 * Int codes 1 to 5 for kinds of comment list items. CommentFirstData's top-level entries report 1
 * and its replies report 2.
 */
package com.welvodor.breader.bookstore.model;

/**
 * @Description:评论类型
 */
public class CommentEntity {
    /**
     * 一级评论列表
     */
    public static final int TYPE_COMMENT_PARENT = 1;
    /**
     * 二级评论列表
     */
    public static final int TYPE_COMMENT_CHILD = 2;
    /**
     * 展开二级评论更多
     */
    public static final int TYPE_COMMENT_MORE = 3;

    public static final int TYPE_COMMENT_EMPTY = 4;
    public static final int TYPE_COMMENT_OTHER = 5;
}
