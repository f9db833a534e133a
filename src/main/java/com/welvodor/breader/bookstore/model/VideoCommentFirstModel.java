/*
 * Represents a top-level comment row in a multi-type list, with its author, time, text, like count
 * and state, and its replies.
 */
package com.welvodor.breader.bookstore.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * video评论列表 一级评论
 *
 */
public class VideoCommentFirstModel implements MultiItemEntity {
    public String user_name;
    public String time;
    public String contents;
    public int dz_num;
    public boolean dz_status;
    public List<VideoCommentSecondModel> secondList;
    public int position;
    public int positionCount;
    public long totalCount;

    /**
     * Returns 1, the view type for top-level comments; replies use 2 and the load-more row uses 3.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
