/*
 * Fills a video detail item with book information in response to player events: a floating
 * add-to-shelf prompt during playback, and an end card once playback completes. The adapter, book
 * info, view holder and video model are fixed at construction. The end card reads its cover and
 * text from videoModel.book. Its buttons get listener objects that each receive this callback, so
 * they can reach the same adapter and views. The size of the adapter's video list decides whether
 * a delayed drag-up tip or a see-more button follows.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.video.VideoDetailPlayer;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;

/**
 * 视频播放时展示书籍信息的回调
 */
class VideoDetailCallback implements VideoDetailPlayer.PlayerEventListener{
    final VideoDetailAdapter adapter;
    final BookInfo bookInfo;
    final VideoDetailAdapter.VideoViewHolder viewHolder;
    final VideoModel videoModel;

    /**
     * All four references are kept as given; the end-card code dereferences viewHolder,
     * videoModel.book and the adapter without null checks.
     */
    VideoDetailCallback(VideoDetailAdapter adapter, BookInfo bookInfo,
                        VideoDetailAdapter.VideoViewHolder viewHolder, VideoModel videoModel) {
        this.adapter = adapter;
        this.bookInfo = bookInfo;
        this.viewHolder = viewHolder;
        this.videoModel = videoModel;
    }

    @Override
    public void showBottomFloatBookInfoView() {
        // The shelf prompt is shown only when no BookInfo was passed in; with a non-null bookInfo
        // this event does nothing.
        if (bookInfo == null) {
            // The exposure event is reported before the adapter shows the layout and its tip.
            EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_BOOK_ADD_SHELF_EXPOSURE");
            adapter.showViewWithShelfTip(viewHolder.addShelfLayout, viewHolder.addShelfTip);
        }
    }

    @Override
    public void showPlayCompleteBookInfoView() {
        // The end card is made visible first, then filled: cover loaded with 5 dp rounded corners,
        // falling back to the default cover image on load or error.
        viewHolder.endBookInfoLayout.setVisibility(View.VISIBLE);
        EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_BOOK_END_ADD_SHELF_EXPOSURE");
        //加载书籍封面
        Glide.with(adapter.context).load(videoModel.book.cover)
                .placeholder(R.mipmap.video_feed_cover_defult_w)
                .error(R.mipmap.video_feed_cover_defult_w)
                .bitmapTransform(new RoundedCornersTransformation(adapter.context,
                        AppCommonUtils.dipToPixel(5), 0)).into(viewHolder.endBookCover);
        //设置书籍信息
        viewHolder.endBookTitle.setText(videoModel.book.bookName);
        viewHolder.authorText.setText(videoModel.book.author);
        viewHolder.typeText.setText(videoModel.book.category);
        viewHolder.hotText.setText(videoModel.book.popularity);
        //有多个视频的情况下，提示下拉查看
        if (adapter.videoList.size() > 1) {
            // With more than one video, a ShowDragTipRunnable is posted on the drag-up tip layout
            // to run 2000 ms later; with one or zero videos, the see-more button is shown and
            // wired at once instead.
            viewHolder.dragUpTipLayout.postDelayed(new ShowDragTipRunnable(this), 2000);
        } else {//只有一个视频则直接显示”看更多视频“按钮
            viewHolder.seeMoreVideoView.setVisibility(View.VISIBLE);
            viewHolder.seeMoreVideoView.setOnClickListener(new SeeMoreClickListener(this));
        }

        //立即阅读
        viewHolder.readNowButton.setOnClickListener(new EndBookInfoClickListener(this));

        //重播一下
        viewHolder.playAgainButton.setOnClickListener(new PlayAgainClickListener(this));
    }
}
