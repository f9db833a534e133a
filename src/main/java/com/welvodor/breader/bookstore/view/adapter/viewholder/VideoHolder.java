package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.BookDetialVideoPlayer;

/**
 * 书籍详情页的视频条目
 */
public class VideoHolder extends RecyclerView.ViewHolder {

    public BookDetialVideoPlayer bookVideo;

    public VideoHolder(View itemView) {
        super(itemView);
        // The item layout must hold a video_player view of this player type. If it has none,
        // bookVideo stays null.
        bookVideo = itemView.findViewById(R.id.video_player);
    }
}
