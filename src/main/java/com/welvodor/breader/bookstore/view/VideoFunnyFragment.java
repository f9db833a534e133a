/*
 * Shows a paged, pull-to-refresh list of short videos with inline autoplay driven by scrolling.
 * The pageType argument chooses between a home video feed and the user's collected videos.
 * onCreateViewLazy reads the arguments, builds the views and issues the first load. loadData picks
 * the feed or collection request, and each success callback appends to videoList, which the
 * adapter and the exposure tracker both read. Like, collect and comment-like taps send requests
 * and update the row only after success, while EventBus events from other screens keep videoList,
 * paging and like/collect state in step.
 */
package com.welvodor.breader.bookstore.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.OnRefreshListener;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.VideoChangeEvent;
import com.miraro.appdata.VideoCollectRequest;
import com.miraro.appdata.VideoExposureTracker;
import com.miraro.appdata.VideoFeedRequest;
import com.miraro.appdata.VideoLikeRequest;
import com.miraro.appdata.VideoLogManager;
import com.miraro.appdata.VideoPlayEvent;
import com.miraro.appdata.CommentLikeRequest;
import com.miraro.appdata.OwnCollectVideoTask;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoHotComment;
import com.welvodor.breader.bookstore.model.VideoListData;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.video.VideoFeedPlayer;
import com.welvodor.breader.bookstore.video.VideoTabManager;
import com.welvodor.breader.bookstore.view.adapter.VideoFunnyAdapter;
import com.welvodor.breader.commonlib.bus.SwitchAccountEvent;
import com.welvodor.breader.commonlib.log.OnItemExposeListener;
import com.welvodor.breader.commonlib.log.RecyclerViewExposeAdapter;
import com.welvodor.breader.commonlib.video.jzvd.VideoScrollHelper;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 有趣视频列表
 */
public class VideoFunnyFragment extends LazyFragment implements VideoFunnyAdapter.FunnyItemActionCallback {
    private BKLoadingView loadingView;
    private View emptyTipView;
    private View goSeeVideoButton;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Shared backing list: the adapter, the exposure tracker and the play page opened from
     * onItemClick all receive this same instance, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private List<VideoModel> videoList = new ArrayList<>();
    /**
     * Only 0 and 1 make loadData request anything, and reportPageExposure also logs only for these
     * two values.
     */
    private int pageType; // 0:首页视频模块  1:视频收藏夹列表
    private String source;
    private int videoType;
    private VideoFunnyAdapter adapter;
    /**
     * Set while the first row of a fresh list still needs its video preloaded; cleared once the
     * first attached child triggers startPreloadedVideo, and set again by a feed refresh.
     */
    private boolean firstLoad = true;
    private VideoExposureTracker videoReporter;
    private LinearLayoutManager layoutManager;
    /**
     * Next page to request. It starts at 1 and is incremented after each successful non-null page,
     * so after the first load it is 2; a refresh requests page 1 and leaves it at 2 again. The
     * play page can overwrite it through VideoPlayEvent.
     */
    private int pageNum = 1;
    private int pageSize = 12;
    /**
     * Keeps each load path to one request in flight; every success and fail callback resets it.
     */
    private boolean loading = false;
    /**
     * 标记首次进入页面不上报上报视频列表页面曝光
     */
    private boolean firstShowPending;
    /**
     * 标记Fragment参数是否装载完毕
     */
    private boolean argumentsLoaded;

    /**
     * Holds the configured footer that setupRefreshLayout installs in place of the plain one it
     * sets first.
     */
    private ClassicsFooter footer;

    /**
     * Load-more appends the page at pageNum, while the refresh listener below restarts the list
     * from page 1.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadData(false);
        }
    };

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            loadData(true);
        }
    };

    /**
     * Ends whichever animation started this load, refresh or load-more. When showEmptyTip is set
     * (collection loads only) and the list ended up empty, it shows the empty hint and disables
     * load-more. The hint is hidden again only by a non-null collection response, which sets it
     * GONE before this runs.
     */
    public void doDataUIShow(boolean isRefresh, boolean showEmptyTip) {
        if (showEmptyTip) {
            if (videoList.size() == 0) {
                emptyTipView.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Order matters: bindViews creates refreshLayout and recyclerView, which setupRefreshLayout
     * then configures; checkWifi only shows a toast when Wi-Fi is not connected.
     */
    protected void initView() {
        bindViews();
        setupRefreshLayout();
        checkWifi();
    }

    /**
     * Registering here and unregistering in onDetach lets the subscriber methods run before the
     * lazy view exists, so the handlers check adapter or argumentsLoaded before touching it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    /**
     * Arguments are read before initView because bindViews passes pageType to the adapter and
     * checks source. videoReporter is created first because the exposure listener installed in
     * setupRefreshLayout calls it. reportPageExposure runs while firstShowPending is still false,
     * so the first creation is reported; setting the flag afterwards makes the next visible-hint
     * report skip once.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_video_funny_layout);
        Bundle bundle = getArguments();
        if (null != bundle) {
            videoType = bundle.getInt("videoType", 0);
            pageType = bundle.getInt("pageType", 0);
            source = bundle.getString("source", "");

            argumentsLoaded = true;
        }

        videoReporter = new VideoExposureTracker();
        initView();
        loadData(false);
        reportPageExposure();

        firstShowPending = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tells the exposure tracker the visible videos paused, using the current layout positions;
     * videoReporter is null if the lazy view was never created.
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (videoReporter != null) {
            videoReporter.onVideoPagePause(layoutManager, pageType);
        }
    }

    @Override
    public void onHotCommentClickCallback(String videoId) {
        Intent intent = new Intent(getContext(), VideoFeedCommentActivity.class);
        intent.putExtra("videoId", videoId);
        startActivity(intent);
    }

    /**
     * Sends the opposite of the comment's star state; only on success are the flag and count
     * toggled and the icon and number redrawn. For example starsNum 5 with starStatus false
     * becomes true and 6, and un-starring at 0 is clamped to 0 rather than -1. A failure leaves
     * everything unchanged.
     */
    @Override
    public void onHotCommentLikeClickCallback(String videoId, VideoHotComment hotComment, ImageView likeImageView, TextView likeNumber) {
        new CommentLikeRequest(getActivity(), videoId, hotComment.id, !hotComment.starStatus, new RequestCallback() {
            @Override
            public void success(Object object) {
                // The views belong to the tapped row; if either is null the model is not toggled
                // either.
                if (likeImageView == null || likeNumber == null) {
                    return;
                }

                if (hotComment != null) {
                    hotComment.starStatus = !hotComment.starStatus;
                    if (hotComment.starStatus) {
                        hotComment.starsNum++;
                    } else {
                        hotComment.starsNum--;
                        if (hotComment.starsNum < 0) {
                            hotComment.starsNum = 0;
                        }
                    }

                    likeImageView.setImageResource(hotComment.starStatus ? R.mipmap.hot_comment_like_select_icon : R.mipmap.hot_comment_like_icon);
                    likeNumber.setText(String.valueOf(hotComment.starsNum));
                }
            }

            @Override
            public void fail(String errorMessage) {

            }
        });

    }

    /**
     * Opens the play page with the whole shared list, the tapped position, the current pageNum,
     * and the same constant 4 the feed request sends, so that page can keep paging; it reports
     * back through VideoPlayEvent.
     */
    @Override
    public void onItemClick(int position) {
        VideoFeedPlayActivity.startVideoPlayPage(getActivity(), videoList, position, pageType, 4, pageNum, source);
    }

    /**
     * Lazy pause and resume of the fragment pause and resume the shared Jzvd player.
     */
    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        Jzvd.goOnPlayOnPause();
    }

    /**
     * Handles the return from the play page for the same pageType and videoType: the list is
     * replaced with that page's list, which may have grown by paging there, and scrolled to the
     * last played video. Events with a null list or a position at or past its size are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayBackEvent(VideoPlayEvent event) {
        if (event != null && event.pageType == pageType && event.videoType == videoType) {
            if (event.videoModelList == null || event.videoModelList.size() <= event.currentPlayPosition) {
                return;
            }

            videoList.clear();
            videoList.addAll(event.videoModelList);
            // In the collection list, videos un-collected on the play page are dropped; a list of
            // 4 with one un-collected item becomes 3.
            if (pageType == 1) { //取消收藏后，返回刷新
                Iterator iterator = videoList.iterator();
                while (iterator.hasNext()) {
                    VideoModel model = (VideoModel) iterator.next();
                    boolean itemStatus = model.collectStatus;
                    if (!itemStatus) {
                        iterator.remove();
                    }
                }
            }
            // Adopting the play page's page number keeps the next load-more from requesting pages
            // already loaded there.
            pageNum = event.pageNum;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(event.currentPlayPosition);
            }
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        Jzvd.goOnPlayOnResume();
    }

    /**
     * After an account switch, a non-empty list is reloaded from page 1; an empty list is left as
     * it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchAccountUpdateVideoFeedEvent(SwitchAccountEvent event) {
        if (videoList != null && videoList.size() > 0) {
            loadData(true);
        }
    }

    /**
     * Copies like and collect state from a video changed elsewhere onto each list entry with the
     * same id, then redraws, provided videoType matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChangeEvent(VideoChangeEvent event) {
        if (event != null && event.videoType == videoType && event.changeVideoModel != null) {
            for (VideoModel videoModel : videoList) {
                if (videoModel.id.equals(event.changeVideoModel.id)) {
                    videoModel.likeStatus = event.changeVideoModel.likeStatus;
                    videoModel.likeNum = event.changeVideoModel.likeNum;
                    videoModel.collectStatus = event.changeVideoModel.collectStatus;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        //我的收藏
        if (argumentsLoaded && event != null && event.actionType == 1 && event.videoType == videoType && pageType == 1) {
            // In the collection list with arguments loaded, an event with actionType 1 and
            // matching videoType also reloads from page 1, so collections changed elsewhere show
            // up.
            loadData(true); //刷新列表
        }
    }

    /**
     * Works like the like toggle: the request asks for the opposite of collectStatus, and the
     * flag, icon, label and text color change only on success. failarmyId is sent as an empty
     * string when the video has no extendInfo.
     */
    @Override
    public void onVideoCollectionClickCallback(VideoModel video, ImageView imageView, TextView textView) {
        String failarmyId = "";
        if (video.extendInfo != null) {
            failarmyId = video.extendInfo.failarmyId;
        }
        new VideoCollectRequest(getActivity(), video.reportInfo, video.type, video.id, failarmyId, !video.collectStatus, new RequestCallback() {
            @Override
            public void success(Object object) {
                if (imageView == null || textView == null) {
                    return;
                }

                if (video != null) {
                    video.collectStatus = !video.collectStatus;
                    imageView.setImageResource(video.collectStatus ? R.mipmap.video_detail_collection_select_icon : R.mipmap.video_feed_collection_icon);
                    textView.setText(video.collectStatus ? R.string.video_detail_has_collection : R.string.video_detail_collection);
                    textView.setTextColor(Color.parseColor(video.collectStatus ? "#FF7727" : "#999999"));
                }
            }

            @Override
            public void fail(String errorMessage) {

            }
        });
    }

    @Override
    public void onVideoCommentClickCallback(String videoId) {
        if (!TextUtils.isEmpty(videoId)) {
            EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_FEED_COMMENT_CLICK");
            Intent intent = new Intent(getContext(), VideoFeedCommentActivity.class);
            intent.putExtra("videoId", videoId);
            startActivity(intent);
        }
    }

    /**
     * The request asks for the opposite of likeStatus; on success the flag flips and likeNum moves
     * by one, clamped at 0, so un-liking at 0 stays 0. Null views stop the model from being
     * updated.
     */
    @Override
    public void onVideoLikeClickCallback(VideoModel video, ImageView imageView, TextView textView) {
        new VideoLikeRequest(getActivity(), video.reportInfo, video.id, !video.likeStatus, new RequestCallback() {
            @Override
            public void success(Object object) {
                if (imageView == null || textView == null) {
                    return;
                }
                if (video != null) {
                    video.likeStatus = !video.likeStatus;
                    if (video.likeStatus) {
                        video.likeNum++;
                    } else {
                        video.likeNum--;
                        if (video.likeNum < 0) {
                            video.likeNum = 0;
                        }
                    }
                    imageView.setImageResource(video.likeStatus ? R.mipmap.video_like_select_icon : R.mipmap.video_like_normal_icon);
                    textView.setText(String.valueOf(video.likeNum));
                }
            }

            @Override
            public void fail(String errorMessage) {

            }
        });

        // likeStatus is read as it stands when this line runs; while the request's callback has
        // not yet run, a liked video is logged as a cancel action.
        EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_FEED_LIKE_CLICK", "likeStatus", video.likeStatus ? "取消点赞" : "点赞");
    }

    /**
     * Becoming hidden pauses playback and clears firstShowPending, so a later show is reported.
     * Becoming visible resumes playback and the tracker, and reports page exposure only once
     * arguments are read. The first show after creation is skipped inside reportPageExposure.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            Jzvd.goOnPlayOnPause();
            firstShowPending = false;
        } else {
            Jzvd.goOnPlayOnResume();
            //当Fragment显示的时候，视频需要自动播放
            if (videoReporter != null) {
                videoReporter.onVideoPageResume(layoutManager);
            }
            if (argumentsLoaded) {
                reportPageExposure();
            }
        }
    }

    private void checkWifi() {
        if (!JZUtils.isWifiConnected(getContext())) {
            Toast.makeText(getContext(), R.string.video_play_no_wifi_tip, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wires the views, the adapter over the shared videoList, and the two RecyclerView listeners
     * that drive preloading and autoplay.
     */
    private void bindViews() {
        loadingView = (BKLoadingView)findViewById(R.id.bk_loading_view);
        emptyTipView = findViewById(R.id.ll_collection_empty_tip);
        goSeeVideoButton = findViewById(R.id.tv_go_see_video);
        goSeeVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Selects video tab index 0 and finishes the hosting activity, then records the
                // click for analytics.
                VideoTabManager.getInstance().homeTabSelectVideo(0);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        refreshLayout = (SmartRefreshLayout)findViewById(R.id.srl_refresh);
        recyclerView = (RecyclerView)findViewById(R.id.rv_video_list);
        adapter = new VideoFunnyAdapter(getContext(),pageType, videoList, this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only the collection source gets a white background behind the list.
        if("video_source_collection".equals(source)){
            refreshLayout.setBackgroundColor(Color.WHITE);
        }

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The child count is 1 only as the first row attaches, so preloading targets the
                // top video once per fresh list.
                if (recyclerView.getChildCount() == 1 && firstLoad) {
                    // 开始预加载视频
                    startPreloadedVideo(0);
                    // 清除标记
                    firstLoad = false;
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //防止播放窗口意外消失后仍在播放
                //jzvd的视频窗口是否被的销毁确保播放器是否在播放
                VideoFeedPlayer videoPlayer = view.findViewById(R.id.video_player);
                // Releases all players only when the detached row's player holds the URL now
                // playing and the current player's screen value is not 1; other detached rows are
                // ignored.
                if (videoPlayer != null
                        && Jzvd.CURRENT_JZVD != null
                        && videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    Jzvd jzvd = Jzvd.CURRENT_JZVD;
                    if (jzvd != null && jzvd.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // 监听播放列表滚动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 当页面停止滚动以后自动播放视频
                    VideoScrollHelper.onScrollPlayVideo(recyclerView, R.id.video_player, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {
                    // 当页面滚动时释放视频
                    VideoScrollHelper.onScrollReleaseAllVideos(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), 0.2f);
                }
            }
        });

    }

    /**
     * Header, refresh and load-more are enabled here; the first plain footer is replaced by the
     * configured one below.
     */
    private void setupRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        refreshLayout.setOnRefreshListener(refreshListener);

        footer = new ClassicsFooter(getActivity());
        // Assigned on the class, so this no-more-data text applies to every ClassicsFooter, not
        // just this fragment's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.video_nodata_footer_tip);
        footer.setFinishDuration(0);
        footer.setTextSizeTitle(13);
        refreshLayout.setRefreshFooter(footer);

        // Installs per-item exposure reporting, which calls videoReporter and so relies on it
        // already existing. Any exception while installing is swallowed, leaving the list working
        // without item exposure reports.
        try{
            RecyclerViewExposeAdapter exposeAdapter = new RecyclerViewExposeAdapter();
            exposeAdapter.setRecyclerItemExposeListener(recyclerView, new OnItemExposeListener() {
                @Override
                public void onItemViewVisible(boolean isVisible, int position) {
                    videoReporter.videoExposureAction(isVisible, position, pageType);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 视频列表页面曝光统计
     */
    private void reportPageExposure() {
        // Skips exactly one call after creation and clears the flag, so the visible-hint call that
        // follows the initial report does not log the same show twice.
        if (firstShowPending) {
            firstShowPending = false;
            return;
        }
        // Both page types send videoType and source; the page show log differs only in its fourth
        // argument, 0 for the feed and 1 for the collection.
        HashMap<String, String> map = new HashMap<>();
        map.put("videoType", String.valueOf(videoType));
        map.put("videoSourcePage", source);
        if (pageType == 0) {//首页视频曝光
            VideoLogManager.getInstance().genePageShowLog("11",
                    "1", String.valueOf(videoType), String.valueOf(0), source);
            //track事件：VIDEO_FEED_PAGE_EXPOSURE
            EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_FEED_PAGE_EXPOSURE", map);
        }else if(pageType == 1){//我的收藏里面的视频
            VideoLogManager.getInstance().genePageShowLog("11",
                    "1", String.valueOf(videoType), String.valueOf(1), source);
            //track事件：VIDEO_COLLECTION_PAGE_EXPOSURE
            EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_COLLECTION_PAGE_EXPOSURE", map);
        }
    }

    /**
     * 开始预加载第一个视频
     */
    private void startPreloadedVideo(int position) {
        // Position indexes currently attached child views, not adapter items; nothing happens if
        // that child or its player is missing. After starting, VideoScrollHelper's playing index
        // is reset to 0 to match the preloaded row.
        if (recyclerView != null
                && recyclerView.getChildAt(position) != null) {
            VideoFeedPlayer player = recyclerView.getChildAt(position).findViewById(R.id.video_player);
            if (player != null) {
                player.startVideoAfterPreloading();
                // 预加载后重置正在播放的下标
                VideoScrollHelper.positionInList = 0;
            }
        }
    }

    private void loadData(boolean isRefresh) {
        if (pageType == 0) {//首页视频
            loadFeedList(isRefresh);
        } else if (pageType == 1) {//我的收藏
            loadCollectionList(isRefresh);
        }
    }

    /**
     * While a load is running, a refresh only closes the header and is dropped, and a load-more is
     * dropped. A refresh re-arms firstLoad, so the top video is preloaded again once the new first
     * row attaches.
     */
    private void loadFeedList(boolean isRefresh) {
        if (loading) {
            if (isRefresh) refreshLayout.finishRefresh();
            return;
        }
        loading = true;

        if (isRefresh) {
            firstLoad = true;
        }

        // Requests page 1 on refresh and pageNum otherwise. An empty page marks the footer as
        // having no more data. On refresh the old items are cleared only after a response arrives,
        // so a failed refresh keeps the current list. A null response changes neither the list nor
        // pageNum.
        new VideoFeedRequest(getActivity(), 4, isRefresh ? 1 : pageNum, pageSize, new RequestCallback() {
            @Override
            public void success(Object object) {
                if (object != null) {
                    loadingView.setVisibility(View.GONE);
                    VideoListData data = (VideoListData)object;
                    List<VideoModel> videoModels = data.videoModelList;
                    if (videoModels.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
                    }

                    if (isRefresh) {
                        pageNum = 1;
                        videoList.clear();
                    }

                    videoList.addAll(videoModels);
                    adapter.notifyDataSetChanged();

                    pageNum++;
                    videoReporter.injectVideoDataList(videoList);
                }

                doDataUIShow(isRefresh, false);
                loading = false;
            }

            @Override
            public void fail(String errorMessage) {
                loadingView.setVisibility(View.GONE);
                doDataUIShow(isRefresh, false);
                loading = false;
            }
        });
    }

    /**
     * Follows the loadFeedList flow with some differences: firstLoad is not re-armed, and the
     * loading view is hidden even for a null response. Each non-null response also hides the empty
     * hint, which doDataUIShow then re-evaluates with showEmptyTip true.
     */
    private void loadCollectionList(boolean isRefresh) {
        if (loading) {
            if (isRefresh) refreshLayout.finishRefresh();
            return;
        }
        loading = true;

        new OwnCollectVideoTask(getActivity(), videoType, isRefresh ? 1 : pageNum, pageSize, new RequestCallback() {
            @Override
            public void success(Object object) {
                loadingView.setVisibility(View.GONE);
                if (object != null) {
                    emptyTipView.setVisibility(View.GONE);
                    VideoListData data = (VideoListData)object;
                    List<VideoModel> videoModels = data.videoModelList;
                    if (videoModels.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
                    }

                    if (isRefresh) {
                        pageNum = 1;
                        videoList.clear();
                    }

                    videoList.addAll(videoModels);
                    adapter.notifyDataSetChanged();

                    pageNum++;
                    videoReporter.injectVideoDataList(videoList);
                }
                doDataUIShow(isRefresh, true);
                loading = false;
            }

            @Override
            public void fail(String errorMessage) {
                loadingView.setVisibility(View.GONE);
                doDataUIShow(isRefresh, true);
                loading = false;
            }
        });
    }


}
