/*
 * Binds a RecyclerView of short videos, each card holding an inline player, the uploader's name
 * and avatar, a topic, a duration, an optional top comment, and comment, like and collection
 * buttons. onBindViewHolder copies one VideoModel into the FunnyViewHolder's views, sets the
 * player up with a looping URL that goes through the cache proxy when one exists, and routes every
 * tap to the FunnyItemActionCallback. The adapter changes no model state itself: liking,
 * commenting and collecting are left to the callback, which is handed the card's own views so it
 * can update them in place. The video list is kept by reference, and pageType is passed to every
 * player.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;

import com.bumptech.glide.Glide;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.VideoProxyManager;
import com.danikula.videocache.HttpProxyCacheServer;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoHotComment;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.video.VideoFeedPlayer;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.welvodor.breader.commonlib.video.jzvd.VideoJzvdPlayer;

import java.util.List;

public class VideoFunnyAdapter extends RecyclerView.Adapter<VideoFunnyAdapter.FunnyViewHolder> {
    private Context context;
    private int pageType;
    private List<VideoModel> videos;
    private FunnyItemActionCallback itemActionCallback;

    /**
     * Host hooks for each tappable part of a card; ids and models come from the bound video, and
     * the view arguments are the card's own icon and text views, so the host can show a new like
     * or collection state at once.
     */
    public interface FunnyItemActionCallback {
        void onItemClick(int position);
        void onHotCommentClickCallback(String videoId);
        void onHotCommentLikeClickCallback(String videoId, VideoHotComment hotComment,
                                ImageView likeStatusView, TextView likeNumView);
        void onVideoCommentClickCallback(String videoId);
        void onVideoLikeClickCallback(VideoModel video, ImageView likeStatusView, TextView likeNumView);
        void onVideoCollectionClickCallback(VideoModel video, ImageView collectionStatusView,
                                         TextView collectionStatusTextView);
    }

    public VideoFunnyAdapter(Context context, int pageType, List<VideoModel> videos, FunnyItemActionCallback itemActionCallback) {
        this.context = context;
        this.pageType = pageType;
        this.videos = videos;
        this.itemActionCallback = itemActionCallback;
    }

    @Override
    public FunnyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item layout's size params apply
        // and RecyclerView attaches the view itself.
        return new FunnyViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_video_feed, parent, false));
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(FunnyViewHolder holder, final int position) {
        final VideoModel video = videos.get(position);

        holder.userNameView.setText(video.nickName);
        Glide.with(context).load(video.avatar).placeholder(R.mipmap.default_avater).error(R.mipmap.default_avater)
                .bitmapTransform(new GlideCircleTransform(context)).dontAnimate().into(holder.avatarView);

        holder.titleView.setText(video.topic);
        // position is captured at bind time, so onItemClick reports the index this card was bound
        // at.
        holder.player.setOnVideoClickCallback(new VideoFeedPlayer.VideoClickListener() {
            @Override
            public void onVideoClick() {
                if (null != itemActionCallback) {
                    itemActionCallback.onItemClick(position);
                }
            }
        });
        // Identity and reporting data are set on the player on every bind, since a recycled player
        // may still hold the previous video's values.
        holder.player.setVideoId(video.id);
        holder.player.setVideoType(video.type);
        holder.player.setReportInfo(video.reportInfo);
        holder.player.setPageType(pageType);
        // When the cache proxy is available, the player is given the proxy's local URL so playback
        // can be served from the cache; with no proxy the raw video URL is played directly.
        HttpProxyCacheServer proxy = VideoProxyManager.getVideoProxy();
        String videoUrl = video.videoUrl;
        if (null != proxy) {
            // 通过代理设置播放url
            videoUrl = proxy.getProxyUrl(video.videoUrl);
        }
        holder.player.setUp(videoUrl, "", 0, VideoJzvdPlayer.class);
        // Looping is turned on only when setUp has left a data source on the player; otherwise the
        // step is skipped.
        if (null != holder.player.jzDataSource) {
            holder.player.jzDataSource.looping = true;
        }

        Glide.with(holder.player.getContext())
                .load(video.smallCoverImg)
                .into(holder.player.posterImageView);
        // The duration is multiplied by 1000 before formatting, so it is treated as seconds: 75
        // becomes 75000 ms and is shown as one minute fifteen. Zero or less clears the text so a
        // recycled card shows no old duration.
        if (video.duration > 0) {
            holder.durationView.setText(JZUtils.stringForTime(video.duration * 1000));
        } else {
            holder.durationView.setText("");
        }
        // The hot-comment block is shown or hidden on every bind because cards are recycled; its
        // listeners are attached only when a comment exists, and a hidden block takes no taps.
        if (null != video.hotComment) {
            holder.hotCommentLayout.setVisibility(View.VISIBLE);
            holder.hotCommentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemActionCallback) {
                        itemActionCallback.onHotCommentClickCallback(video.id);
                    }
                }
            });
            holder.hotCommentContentView.setText(video.hotComment.content);
            holder.hotCommentLikeNumView.setText(String.valueOf(video.hotComment.starsNum));
            // The like icon follows starStatus, and the count shown is starsNum as a plain number,
            // without the shortening used for video counts.
            holder.hotCommentLikeIcon.setImageResource(video.hotComment.starStatus ?
                    R.mipmap.hot_comment_like_select_icon :
                    R.mipmap.hot_comment_like_icon);
            holder.hotCommentLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemActionCallback) {
                        // holder is captured so the callback can update this card's hot-comment
                        // icon and count directly.
                        itemActionCallback.onHotCommentLikeClickCallback(video.id, video.hotComment,
                                holder.hotCommentLikeIcon, holder.hotCommentLikeNumView);
                    }
                }
            });
        } else {
            holder.hotCommentLayout.setVisibility(View.GONE);
        }

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemActionCallback) {
                    itemActionCallback.onVideoCommentClickCallback(video.id);
                }
            }
        });

        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemActionCallback) {
                    itemActionCallback.onVideoLikeClickCallback(video, holder.likeIcon, holder.likeNumView);
                }
            }
        });

        // Collecting needs a logged-in user: without login the tap opens the login screen and the
        // callback is not called, while comment and like taps reach the callback without this
        // check.
        holder.collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.isLogin()) {
                    if (null != itemActionCallback) {
                        itemActionCallback.onVideoCollectionClickCallback(video,
                                holder.collectionIcon, holder.collectionTextView);
                    }
                } else {
                    NavigationUtils.startLoginActivity();
                }
            }
        });

        // Counts above zero are shortened by StringUtils.countProcessToWStr; zero or less shows
        // the plain label string instead of a number, and likes follow the same rule.
        if (video.commentNum > 0) {
            holder.commentNumView.setText(StringUtils.countProcessToWStr(video.commentNum));
        } else {
            holder.commentNumView.setText(R.string.video_detail_comment);
        }
        if (video.likeNum > 0) {
            holder.likeNumView.setText(StringUtils.countProcessToWStr(video.likeNum));
        } else {
            holder.likeNumView.setText(R.string.video_detail_like);
        }
        // Like and collection states are reapplied on each bind so a recycled card drops the
        // previous video's state; the collection text, its color and its icon all switch together
        // on collectStatus.
        holder.likeIcon.setImageResource(video.likeStatus ? R.mipmap.video_like_select_icon : R.mipmap.video_like_normal_icon);

        holder.collectionTextView.setText(video.collectStatus ? R.string.video_detail_has_collection : R.string.video_detail_collection);
        holder.collectionTextView.setTextColor(Color.parseColor(video.collectStatus ? "#FF7727" : "#999999"));
        holder.collectionIcon.setImageResource(video.collectStatus ? R.mipmap.video_detail_collection_select_icon :
                R.mipmap.video_feed_collection_icon);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks up each card's child views once, when the holder is created; the fields are
     * package-visible so the adapter's listeners can pass them to the callback.
     */
    class FunnyViewHolder extends RecyclerView.ViewHolder {
        VideoFeedPlayer player;
        TextView titleView;
        ImageView avatarView;
        TextView durationView;
        TextView userNameView;
        View hotCommentLayout;
        View hotCommentLikeLayout;
        TextView hotCommentLikeNumView;
        TextView hotCommentContentView;

        View commentLayout;
        TextView commentNumView;

        ImageView hotCommentLikeIcon;

        View likeLayout;
        ImageView likeIcon;
        TextView likeNumView;

        View collectionLayout;
        ImageView collectionIcon;
        TextView collectionTextView;

        public FunnyViewHolder(View view) {
            super(view);
            player = (VideoFeedPlayer) view.findViewById(R.id.video_player);
            titleView = (TextView) view.findViewById(R.id.tv_video_title);
            avatarView = (ImageView) view.findViewById(R.id.iv_user_avatar);
            durationView = (TextView) view.findViewById(R.id.tv_video_duration);
            userNameView = (TextView) view.findViewById(R.id.tv_user_name);
            hotCommentLayout = view.findViewById(R.id.rl_hot_comment);
            hotCommentLikeLayout = view.findViewById(R.id.ll_hot_comment_like);
            hotCommentLikeNumView = (TextView) view.findViewById(R.id.tv_hot_comment_like_num);
            hotCommentContentView = (TextView) view.findViewById(R.id.tv_hot_comment_content);
            commentLayout = view.findViewById(R.id.ll_video_comment);
            commentNumView = (TextView) view.findViewById(R.id.tv_video_comment_num);
            hotCommentLikeIcon = (ImageView) view.findViewById(R.id.iv_hot_comment_like_icon);
            likeLayout = view.findViewById(R.id.ll_video_like);
            likeIcon = (ImageView) view.findViewById(R.id.iv_video_like_status);
            likeNumView = (TextView) view.findViewById(R.id.tv_video_like_num);
            collectionLayout = view.findViewById(R.id.ll_video_collection);
            collectionIcon = (ImageView) view.findViewById(R.id.iv_video_collection_status);
            collectionTextView = (TextView) view.findViewById(R.id.tv_video_collection_status);
        }
    }
}
