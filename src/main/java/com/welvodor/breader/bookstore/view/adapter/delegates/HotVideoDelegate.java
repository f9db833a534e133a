/*
 * Shows the first video of a bookstore list item in an embedded player, together with the row's
 * title, subtitle and three action areas. As a RecyclerView delegate, isForViewType claims rows
 * whose item type is 26, and onCreateViewHolder inflates the row and caches its views.
 * onBindViewHolder then fills the views, logs an exposure, sets up the player with a cache-proxied
 * URL, and wires the click handlers and player-state callbacks. The pageType string is built from
 * the channel title and shared by every handler. It gates all EventReporter calls, so when it is
 * empty none of those events are sent.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.VideoLogManager;
import com.miraro.appdata.VideoProxyManager;
import com.danikula.videocache.HttpProxyCacheServer;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.model.VideoConstants;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.video.BookStoreVideoPlayer;
import com.welvodor.breader.bookstore.view.VideoFeedPlayActivity;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.bus.ChangeVideoTabEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.video.jzvd.VideoJzvdPlayer;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 热门视频样式，现在只用到了单个视频
 */
public class HotVideoDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * Held weakly so the adapter does not keep the Activity reachable; binding returns early once
     * the reference has been cleared.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    /**
     * Event label shared by all handlers; an empty value suppresses every EventReporter call in
     * this class.
     */
    private String pageType;
    /**
     * Serves both the "view all" area and the end-of-play layer. Only a click whose view id is
     * rl_bookstore_hot_comment posts a ChangeVideoTabEvent of the video channel type over EventBus
     * and, with a non-empty pageType, reports it. Every click, matched or not, is then handed to
     * SensorsData click tracking.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.rl_bookstore_hot_comment) {
                ChangeVideoTabEvent changeVideoTabEvent = new ChangeVideoTabEvent();
                changeVideoTabEvent.setType(VideoConstants.CHANNEL_TYPE_VIDEO);
                EventBus.getDefault().post(changeVideoTabEvent);
                if (!TextUtils.isEmpty(pageType)) {
                    EventReporter.onEvent(AppContextHolder.globalContext,
                            "BOOK_STORE_CHECK_ALL_VIDEO_CLICK", "pageType", pageType);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Takes the inflater once, so every row is inflated with this Activity's LayoutInflater.
     */
    public HotVideoDelegate(Activity activity, String pageType, ChannelEntity channelEntity,
        BookstoreSubFragmentListAdapter.OnItemActionListener reportListener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        // Example: a channel titled "Hot" gives "Hot" and a null channel gives "". The + ""
        // converts the title to a String, so a null title becomes the text "null", which is
        // non-empty and still lets events fire.
        this.pageType = channelEntity != null ? channelEntity.getTitle() + "" : "";
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout's params are resolved against it.
        return new HotVideoViewHolder(inflater.inflate(R.layout.list_hot_video_layout, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims only items whose type field equals 26; other types are left to other delegates.
        return items.get(position).type == 26;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, final int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        // If the Activity has been collected, nothing is bound and the row keeps whatever an
        // earlier bind put in it.
        Activity activity = activityRef.get();

        if (activity == null) {
            return;
        }
        final ListItemModel item = items.get(position);
        final HotVideoViewHolder viewHolder = (HotVideoViewHolder) holder;

        // A null item or an empty video list is skipped the same way; only the first element of
        // videoVoList is ever shown.
        if (item == null || item.videoVoList.size() <= 0) {
            return;
        }

        final VideoModel entity = item.videoVoList.get(0);
        if (entity == null) {
            return;
        }

        // Both texts are reset to "" when empty, so a recycled holder does not keep the previous
        // row's title or subtitle.
        if (!TextUtils.isEmpty(item.title)) {
            viewHolder.title.setText(item.title);
        } else {
            viewHolder.title.setText("");
        }

        if (!TextUtils.isEmpty(item.subtitle)) {
            viewHolder.subTitle.setText(item.subtitle);
        } else {
            viewHolder.subTitle.setText("");
        }

        /** 曝光日志记录 */
        VideoLogManager.getInstance().geneVideoShowLog("11","" + 1, String.valueOf(entity.type), "" + 4,entity.id,entity.reportInfo);
        // The exposure log above and this event run on every bind, so a row scrolled away and back
        // into view is counted again.
        if (!TextUtils.isEmpty(pageType)) {
            EventReporter.onEvent(AppContextHolder.globalContext,
                    "BOOK_STORE_VIDEO_EXPOSURE", "pageType", pageType);
        }

        viewHolder.tv_video_title.setText(entity.topic);
        // Identity, report info and type are handed to the player. Page type 4 and the source
        // string match the values used in the exposure log and in the single-video page call
        // below.
        viewHolder.video_player.setVideoId(entity.id);
        viewHolder.video_player.setReportInfo(entity.reportInfo);
        viewHolder.video_player.setVideoType(entity.type);
        viewHolder.video_player.setPageType(4);//设置页面类型
        viewHolder.video_player.setSource("video_source_channel_bookstore");//设置源头
        // The channel id is passed to the player only when extendInfo exists and carries a
        // non-empty failarmyId.
        if( entity.extendInfo!=null&& !TextUtils.isEmpty(entity.extendInfo.failarmyId)){
            viewHolder.video_player.setFailarmyId(entity.extendInfo.failarmyId);//设置分软渠道Id
        }
        if (TextUtils.isEmpty(entity.videoUrl)) {
            entity.videoUrl = "aaaaa";
        }

        // When a proxy is available, playback goes through HttpProxyCacheServer, which returns a
        // local proxy URL that caches the stream. With no proxy, the direct URL is used.
        String proxyUrl = entity.videoUrl;
        HttpProxyCacheServer proxy = VideoProxyManager.getVideoProxy();
        if (proxy != null) {
            proxyUrl = proxy.getProxyUrl(entity.videoUrl);
        }
        viewHolder.video_player.setUp(proxyUrl, "", 0, VideoJzvdPlayer.class);

        // The poster image comes from the cover's horizontal image and is loaded with the player's
        // own context.
        Glide.with(viewHolder.video_player.getContext())
                .load(entity.cover.horizontalCoverUrl)
                .into(viewHolder.video_player.posterImageView);

        // Listeners are reassigned on every bind because holders are recycled. The anonymous
        // handlers below capture this bind's entity, so they act on the video currently shown
        // rather than a previous row's.
        viewHolder.ral_video_all.setOnClickListener(clickListener);
        viewHolder.lay_video_end.setOnClickListener(clickListener);//跳到视频tab页面
        //阅读页面
        viewHolder.ral_video_read.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the reader for the book linked to the video. The bookId is concatenated
                // with "" to pass it as a String, alongside the fixed 0 and "videoPlayBook"
                // arguments.
                NavigationUtils.startBookViewActivity(entity.book.bookId+"", 0, "videoPlayBook","videoPlayBook");
                if (!TextUtils.isEmpty(pageType)) {
                    EventReporter.onEvent(AppContextHolder.globalContext,
                            "BOOK_STORE_VIDEO_READ_BOOK_CLICK", "pageType", pageType);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewHolder.lay_video_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The end-of-play layer is hidden before restarting so the player surface is
                // visible again.
                viewHolder.lay_video_end.setVisibility(View.GONE);
                viewHolder.video_player.startVideo();

                if (!TextUtils.isEmpty(pageType)) {
                    EventReporter.onEvent(AppContextHolder.globalContext,
                            "BOOK_STORE_VIDEO_REPLAY_CLICK", "pageType", pageType);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Keeps the overlay in step with the player. The topic label shows in the normal and
        // paused states and hides while playing or after completion. The end layer appears on
        // completion and is hidden again when the player returns to the normal state.
        viewHolder.video_player.setShowBookInfoCallback(new BookStoreVideoPlayer.BookStoreVideoCallback() {
            @Override
            public void onStateNormal() {
                viewHolder.tv_video_title.setVisibility(View.VISIBLE);
                viewHolder.lay_video_end.setVisibility(View.GONE);
            }

            @Override
            public void onStatePause() {
                viewHolder.tv_video_title.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStatePlaying() {
                viewHolder.tv_video_title.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(pageType)) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_VIDEO_PLAY",
                            "pageType", pageType);
                }
            }

            @Override
            public void showPlayCompleteBookInfoView() {
                viewHolder.lay_video_end.setVisibility(View.VISIBLE);
                viewHolder.tv_video_title.setVisibility(View.GONE);
            }

            @Override
            public void onVideoClick() {
                //点击视频进入单个视频播放页
                if (!TextUtils.isEmpty(pageType)) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_VIDEO_CLICK",
                            "pageType", pageType);
                }
                // Opens the single-video play page with the video id as a String, using the
                // Activity captured at bind time and the same source string given to the player.
                VideoFeedPlayActivity.startSingleVideoPlayPage(activity, "" + entity.id, entity.type, "video_source_channel_bookstore");
            }
        });
    }

    /**
     * Looks up each child view once per inflated row, so binds only set content.
     */
    static class HotVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public BookStoreVideoPlayer video_player;
        public TextView tv_video_title;//视频标题
        public RelativeLayout ral_video_all;//查看更多按钮
        public LinearLayout lay_video_end;//视频结束播放层
        public LinearLayout lay_video_replay;//视频重播按钮
        public RelativeLayout ral_video_read;//去阅读按钮

        public HotVideoViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            video_player = itemView.findViewById(R.id.bookstore_video_player);
            tv_video_title = itemView.findViewById(R.id.tv_bookstore_video_title);
            ral_video_all = itemView.findViewById(R.id.rl_bookstore_hot_comment);
            lay_video_end = itemView.findViewById(R.id.lay_bookstore_video_end);
            lay_video_replay = itemView.findViewById(R.id.lay_bookstore_video_replay);
            ral_video_read = itemView.findViewById(R.id.ral_bookstore_video_read);
        }
    }
}
