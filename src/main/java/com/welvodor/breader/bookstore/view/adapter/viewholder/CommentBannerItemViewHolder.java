/*
 * Caches the views of one comment entry: the avatar, nickname, content and time, a VIP icon, and
 * like and comment icons with their counts and containers. Each view is looked up by id once in
 * the constructor, so binding code can fill them without searching the tree again.
 */
package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;

public class CommentBannerItemViewHolder extends RecyclerView.ViewHolder {

    public TextView nickname;
    public ImageView avatar;
    public TextView likeCount;
    public TextView commentCount;
    public TextView commentContent;
    public ImageView comment;
    public ImageView like;
    public View likeContainer;
    public View commentContainer;
    public View commentItem;
    public ImageView mVip;
    public TextView mTime;

    /**
     * Any field whose id is missing from the inflated layout stays null, because findViewById
     * returns null instead of throwing.
     */
    public CommentBannerItemViewHolder(View itemView) {
        super(itemView);
        nickname = itemView.findViewById(R.id.comment_item_nickname);
        avatar = itemView.findViewById(R.id.comment_item_avatar);
        likeCount = itemView.findViewById(R.id.comment_like_count);
        commentCount = itemView.findViewById(R.id.comment_comment_count);
        commentContent = itemView.findViewById(R.id.comment_content);
        comment = itemView.findViewById(R.id.comment_comment_action);
        like = itemView.findViewById(R.id.comment_like_status);
        likeContainer = itemView.findViewById(R.id.comment_like_container);
        commentContainer = itemView.findViewById(R.id.comment_comment_container);
        // commentItem is a separate view inside the row with its own id, not itemView itself.
        commentItem = itemView.findViewById(R.id.book_detail_comment_item);
        mVip = itemView.findViewById(R.id.comment_vip_left);
        mTime = itemView.findViewById(R.id.time);
    }
}
