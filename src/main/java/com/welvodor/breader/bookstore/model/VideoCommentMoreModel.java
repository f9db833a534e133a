/*
 * Represents the load-more row in the comment list.
 */
package com.welvodor.breader.bookstore.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoCommentMoreModel implements MultiItemEntity {
    public int commentNum;
    public int position;
    public long totalCount;
    public long positionCount;

    /**
     * Returns 3, which keeps this row apart from the comment types 1 and 2 in the adapter.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
