/*
 * Represents a reply row shown under a top-level comment.
 */
package com.welvodor.breader.bookstore.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoCommentSecondModel implements MultiItemEntity {
    public String user_name;
    public String time;
    public String contents;
    public int position;
    public int positionCount;
    public int childPosition;

    /**
     * Returns 2, the view type for replies, distinct from top-level comments (1) and the load-more
     * row (3).
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
