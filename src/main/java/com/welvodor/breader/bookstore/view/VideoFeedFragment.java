/*
 * Shows a two-column staggered grid of videos, either a general feed (pageType 0) or a collection
 * list (pageType 1), loaded 12 per page with load-more and, for collections only, pull-to-refresh.
 * loadData routes to VideoFeedRequest or OwnCollectVideoTask; their callbacks fill the shared
 * videoModels list the adapter renders, advance pageNum and clear the loading flag. EventBus
 * handlers, live between onAttach and onDetach, resync that list from the play page, from
 * like/collect changes and after an account switch. Page and per-item exposure go to
 * VideoLogManager, EventReporter and VideoExposureTracker.
 */
package com.welvodor.breader.bookstore.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.OnRefreshListener;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.OwnCollectVideoTask;
import com.miraro.appdata.VideoChangeEvent;
import com.miraro.appdata.VideoExposureTracker;
import com.miraro.appdata.VideoFeedRequest;
import com.miraro.appdata.VideoLogManager;
import com.miraro.appdata.VideoPlayEvent;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoExtendInfo;
import com.welvodor.breader.bookstore.model.VideoListData;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.video.VideoTabManager;
import com.welvodor.breader.bookstore.view.adapter.VideoFeedAdapter;
import com.welvodor.breader.commonlib.bus.SwitchAccountEvent;
import com.welvodor.breader.commonlib.log.OnItemExposeListener;
import com.welvodor.breader.commonlib.log.RecyclerViewExposeAdapter;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFeedFragment extends LazyFragment {
    // 下拉刷新
    private SmartRefreshLayout refreshLayout;
    // 底部上拉控件
    private ClassicsFooter footer;
    //数据渲染
    private RecyclerView videoRecyclerView;
    // 瀑布流形式数据填充
    private VideoFeedAdapter adapter;
    // 瀑布流形式的线性管理器
    private StaggeredGridLayoutManager layoutManager;
    // 加载状态动画
    private BKLoadingView loadingView;
    // 底部提示视图
    private View emptyTipView;
    // 底部--去看视频按钮
    private View goSeeVideoView;
    // 数据源模型
    private List<VideoModel> videoModels = new ArrayList<VideoModel>();
    // 请求页码
    private int pageNum = 1;
    // 分页数
    private int pageSize = 12;
    // 视频频道类型
    private int videoType;
    // 页面类型---1收藏
    private int pageType;

    /**
     * Set only when getArguments() is non-null; it gates the exposure report on becoming visible
     * and the collection reload after a change event.
     */
    private boolean argumentsPresent;
    // 区分是哪个渠道过来的
    private String source;
    // 为true时跳过下一次页面曝光上报
    private boolean skipNextExposure;
    // 视频曝光统计
    private VideoExposureTracker videoTracker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Pairs with the unregister in onDetach; the @Subscribe handlers below run on the main
        // thread only while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_video_feed_layout);

        // Without arguments videoType and pageType stay 0, so a feed page loads, and source stays
        // null.
        Bundle bundle = getArguments();
        if(bundle != null){
            videoType = bundle.getInt("videoType", 0);
            pageType = bundle.getInt("pageType", 0);
            source = bundle.getString("source", "");
            argumentsPresent = true;
        }
        // Must exist before loadData, because both load callbacks call injectVideoDataList on it.
        videoTracker = new VideoExposureTracker();
        initView();
        loadData(false);
        // skipNextExposure is still false here, so this first display is reported; setting it
        // afterwards makes the next setUserVisibleHint(true) skip one report, and becoming
        // invisible clears it again.
        reportPageExposure();
        skipNextExposure = true;
    }

    /**
     * initViews must come first, since setupRefreshAndExposure uses the refreshLayout and
     * videoRecyclerView it finds.
     */
    protected void initView() {
        // 加载控件
        initViews();
        // 上拉加载更多、下拉刷新及视频曝光监听
        setupRefreshAndExposure();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 页面停止时通知视频曝光统计
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // The tracker is null if the fragment stops before onCreateViewLazy has run.
        if (videoTracker != null) {
            videoTracker.onVideoPagePause(layoutManager, pageType);
        }
    }

    /**
     * 更新视频--从播放页面回传
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayBackEvent(VideoPlayEvent videoPlayEvent) {
        try {
            if (videoPlayEvent == null) {
                return;
            }
            // Only events for the same page kind and channel apply, and the list must reach
            // currentPlayPosition: position 5 needs at least 6 models.
            if ((videoPlayEvent.pageType != pageType) || (videoPlayEvent.videoType != videoType)) {
                return;
            }
            if (videoPlayEvent.videoModelList == null || videoPlayEvent.videoModelList.size() <= videoPlayEvent.currentPlayPosition) {
                return;
            }
            int size = 0;
            if (pageType == 1) {
                //只有收藏状态变化时不刷新页面
                if (videoPlayEvent.collectStatusChange) {
                    return;
                }
            }
            size = videoModels.size();
            // clear plus addAll keeps the same list instance the adapter was built with; pageNum
            // is taken from the event so later load-more continues from the play page's paging.
            videoModels.clear();
            videoModels.addAll(videoPlayEvent.videoModelList);
            pageNum = videoPlayEvent.pageNum;
            size = videoModels.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // Scrolls only when the position is inside the refreshed adapter.
                if (adapter.getItemCount() > videoPlayEvent.currentPlayPosition) {
                    videoRecyclerView.smoothScrollToPosition(videoPlayEvent.currentPlayPosition);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 切换账号后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchAccountUpdateVideoFeedEvent(SwitchAccountEvent event) {
        // Reloads page 1 only when something is already shown; an empty list is left to the normal
        // first load.
        if (videoModels != null && videoModels.size() > 0) {
            loadData(true);
        }
    }

    //视频点赞、收藏状态变化时同步列表数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChangeEvent(VideoChangeEvent event) {
        if(event != null && event.videoType == videoType && event.changeVideoModel != null){
            //更新点赞、收藏数据
            for(VideoModel model : videoModels){
                if(model.id.equals(event.changeVideoModel.id)){
                    model.likeStatus = event.changeVideoModel.likeStatus;
                    model.likeNum = event.changeVideoModel.likeNum;
                    model.collectStatus = event.changeVideoModel.collectStatus;
                }
                VideoExtendInfo extend = model.extendInfo;
                // tid stays empty when extendInfo is null, and an empty event failarmyId never
                // matches because of the isEmpty check below.
                String tid = "";
                if(extend != null){
                    tid = extend.failarmyId;
                }
                if(!TextUtils.isEmpty(event.failarmyId) && event.failarmyId.equals(tid)){
                    model.collectStatus = event.changeVideoModel.collectStatus;
                }
            }
        }
        // actionType 1 on a collection page of the same channel reloads from page 1 instead of
        // patching the list.
        if(argumentsPresent && event != null && event.actionType == 1){
            if(event.videoType == videoType && pageType == 1){//如果是收藏页面
                loadData(true);
            }
        }
    }

    //页面可见时上报曝光并恢复视频曝光统计
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //做埋点上报
            if (argumentsPresent){
                reportPageExposure();
            }
            //恢复视频曝光统计
            if (videoTracker != null) {
                videoTracker.onVideoPageResume(layoutManager);
            }
        } else {
            // Clearing the flag while hidden makes sure the next showing is reported.
            skipNextExposure = false;
        }
    }

    private void setupRefreshAndExposure() {
        // 设置头部刷新样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // 设置底部上拉加载样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // 设置是否可以下拉刷新
        if (pageType == 1) {//收藏页面支持下拉刷新
            // Only collection pages allow pull-to-refresh; both page kinds keep load-more.
            refreshLayout.setEnableRefresh(true);
        } else {//非收藏页面不支持下拉刷新
            refreshLayout.setEnableRefresh(false);
        }
        // 设置是否可以上拉加载
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        refreshLayout.setOnRefreshListener(refreshListener);
        // This footer replaces the one set above and is the only one given the custom title size
        // and zero finish duration.
        footer = new ClassicsFooter(getActivity());
        // 底部已无更多数据提示
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.video_nodata_footer_tip);
        footer.setFinishDuration(0);
        footer.setTextSizeTitle(13.0f);
        refreshLayout.setRefreshFooter(footer);

        // An exception while attaching the expose listener is caught and ignored, so the list
        // still works without item exposure callbacks.
        try {
            RecyclerViewExposeAdapter exposeAdapter = new RecyclerViewExposeAdapter();
            exposeAdapter.setFeedVideoRecyclerItemExposeListener(videoRecyclerView, new OnItemExposeListener() {
                @Override
                public void onItemViewVisible(boolean isVisible, int position) {
                    // Each visibility change of an item is forwarded with its adapter position and
                    // this page's pageType.
                    videoTracker.videoExposureAction(isVisible, position, pageType);
                }
            });
        } catch (Exception e) {
        }
    }

    // 上拉加载更多监听
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Load-more asks for the current pageNum.
            loadData(false);
        }
    };

    // 下拉刷新监听
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Refresh asks for page 1; pageNum is reset only when that page arrives.
            loadData(true);
        }
    };

    // 处理列表逻辑
    public void doDataUIShow(boolean isRefresh, boolean isCollection) {
        // Runs after every load, success or failure. On collection pages an empty list shows
        // emptyTipView and turns load-more off, while a non-empty list turns it back on; feed
        // pages only end the refresh or load-more animation.
        if (isCollection) {
            if (videoModels.size() == 0) {
                adapter.notifyDataSetChanged();
                // 显示底部提示视图
                emptyTipView.setVisibility(View.VISIBLE);
                // 禁止底部加载控件的操作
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

    private void loadData(boolean isRefresh) {
        // pageType values other than 0 and 1 load nothing.
        if (pageType == 0) {//非收藏页面
            loadFeedData(isRefresh);
        } else if (pageType == 1) {//收藏页面
            loadCollectionData(isRefresh);
        }
    }

    // 初始化控件
    private void initViews() {
        loadingView = (BKLoadingView) findViewById(R.id.bk_loading_view);
        emptyTipView = findViewById(R.id.ll_collection_empty_tip);
        goSeeVideoView = findViewById(R.id.tv_go_see_video);
        goSeeVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Selects home tab 0 and closes the hosting activity, if still attached.
                VideoTabManager.getInstance().homeTabSelectVideo(0);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        videoRecyclerView = (RecyclerView) findViewById(R.id.rv_video_list);
        // 初始化数据适配器
        adapter = new VideoFeedAdapter(getContext(), videoModels, pageType);
        //瀑布流(2列、ORIENTATION_VERTICAL(垂直方向展示))
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        videoRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        videoRecyclerView.setItemAnimator(null);
        videoRecyclerView.setFocusableInTouchMode(false);
        videoRecyclerView.setAdapter(adapter);
        //收藏页面特殊处理背景色
        if ("video_source_collection".equals(source)) {
            refreshLayout.setBackgroundColor(0xFFFFFFFF);
        }
        // 列表点击进入播放页
        adapter.setOnItemClickListener(new VideoFeedAdapter.VideoFeedItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a position beyond the current list.
                if (videoModels.size() > position) {
                    // Channel-1 items with a non-empty failarmyId open a dedicated play page with
                    // this item's id, collect status, failarmyId, type and the fixed values 3 and
                    // 1; all other items open the shared play page with the whole list, position
                    // and current pageNum.
                    if (videoType == 1 && videoModels.get(position).extendInfo != null && !TextUtils.isEmpty(videoModels.get(position).extendInfo.failarmyId)) {
                        if (videoModels.get(position).extendInfo.hasUpdate && pageType == 1) {
                            // The update mark is cleared only on collection pages, and every row
                            // is re-bound.
                            videoModels.get(position).extendInfo.hasUpdate = false;//清除更新角标
                            adapter.notifyItemRangeChanged(0, videoModels.size());
                        }
                        VideoFeedPlayActivity.startFailarmyVideoPlayPage(getActivity(),
                                videoModels.get(position).id, videoModels.get(position).collectStatus,
                                videoModels.get(position).extendInfo.failarmyId,
                                3, videoModels.get(position).type,
                                1, source);
                        return;
                    }
                    VideoFeedPlayActivity.startVideoPlayPage(getActivity(), videoModels, position, pageType, videoType, pageNum, source);
                }
            }
        });
    }

    /**
     * 上报页面曝光事件
     */
    private void reportPageExposure() {
        // A set flag consumes itself: it is cleared and just this one report is skipped.
        if (skipNextExposure) {
            skipNextExposure = false;
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("videoType", String.valueOf(videoType));
        hashMap.put("videoSourcePage", source);
        // The two branches differ only in the pageType argument to genePageShowLog and the event
        // name; other pageType values report nothing.
        if (pageType == 0) {
            VideoLogManager.getInstance().genePageShowLog("11", "1", String.valueOf(videoType), String.valueOf(0), source);
            EventReporter.onEvent(com.melrevia.common.AppContextHolder.globalContext, "VIDEO_FEED_PAGE_EXPOSURE", hashMap);
        } else if (pageType == 1) {//收藏页面
            VideoLogManager.getInstance().genePageShowLog("11", "1", String.valueOf(videoType), String.valueOf(1), source);
            EventReporter.onEvent(com.melrevia.common.AppContextHolder.globalContext, "VIDEO_COLLECTION_PAGE_EXPOSURE", hashMap);
        }
    }

    // 是否正在加载
    private boolean loading = false;

    //加载收藏视频数据
    private void loadCollectionData(final boolean isRefresh) {
        // One flag serves both load paths, so a call during a request is dropped; a refresh also
        // ends its spinner so the pull-down closes.
        if (loading) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            }
            return;
        }
        loading = true;
        // A refresh asks for page 1 and resets pageNum only when that page arrives. pageNum only
        // grows on a non-null success, so after a failure the same page is requested again.
        new OwnCollectVideoTask(getActivity(), videoType, isRefresh ? 1 : pageNum, pageSize, new RequestCallback() {
            @Override
            public void success(Object data) {
                loadingView.setVisibility(View.GONE);
                if (data != null) {
                    emptyTipView.setVisibility(View.GONE);
                    VideoListData videoList = (VideoListData) data;
                    List<VideoModel> videoData = videoList.videoModelList;
                    // videoModelList must be non-null; an empty page marks no more data but still
                    // falls through, so pageNum still advances.
                    if (videoData.isEmpty()) {
                        // 结束加载更多并显示无更多数据
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
                    }
                    //下拉刷新，先clear，然后再addAll->notifyData，上拉(先记录当前位置，然后增量添加数据notifyItemRangeInserted)
                    if (isRefresh) {
                        // After a refresh pageNum is set to 1 and then incremented below, so the
                        // next load-more asks for page 2.
                        pageNum = 1;
                        videoModels.clear();
                    }
                    // The old size is where new rows start: with 12 held and 12 arriving, rows 12
                    // to 23 are reported inserted.
                    int size = videoModels.size();
                    videoModels.addAll(videoData);
                    if (isRefresh) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(size, videoData.size());
                    }
                    pageNum++;
                    //更新曝光统计数据
                    videoTracker.injectVideoDataList(videoModels);
                }
                doDataUIShow(isRefresh, true);
                // Cleared last, so no new load can start before the UI is updated.
                loading = false;
            }

            @Override
            public void fail(String errorMsg) {
                loadingView.setVisibility(View.GONE);
                doDataUIShow(isRefresh, true);
                loading = false;
            }
        });
    }

    // 加载(非收藏)视频数据
    private void loadFeedData(final boolean isRefresh) {
        // Unlike the collection path, a dropped feed call does not finish any refresh or load-more
        // animation.
        if (loading) {
            return;
        }
        loading = true;
        new VideoFeedRequest(getActivity(), videoType, isRefresh ? 1 : pageNum, pageSize, new RequestCallback() {
            @Override
            public void success(Object data) {
                // Like the collection, the feed hides the loading view on any success or failure.
                loadingView.setVisibility(View.GONE);
                if (data != null) {
                    VideoListData videoList = (VideoListData) data;
                    List<VideoModel> videoData = videoList.videoModelList;
                    // Same no-more-data handling as the collection path; pageNum still advances on
                    // an empty page.
                    if (videoData.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
                    }
                    if (isRefresh) {
                        pageNum = 1;
                        videoModels.clear();
                    }
                    int size = videoModels.size();
                    videoModels.addAll(videoData);
                    videoTracker.injectVideoDataList(videoModels);
                    if (isRefresh) {
                        // A refresh re-binds rows 0 up to the new size rather than calling
                        // notifyDataSetChanged as the collection path does.
                        adapter.notifyItemRangeChanged(0, videoModels.size());
                    } else {
                        adapter.notifyItemRangeInserted(size, videoData.size());
                    }
                    pageNum++;
                }
                doDataUIShow(isRefresh, false);
                loading = false;
            }

            @Override
            public void fail(String errorMsg) {
                loadingView.setVisibility(View.GONE);
                // Failure leaves pageNum and the list unchanged, so the next load requests the
                // same page again.
                doDataUIShow(isRefresh, false);
                loading = false;
            }
        });
    }
}
