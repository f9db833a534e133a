/*
 * Shows the video play history as a paged list with pull-down refresh and pull-up loading. Both
 * gestures go through loadData(), which requests a page and merges it into historyList, the same
 * list the adapter draws from. It then calls doDataUIShow() to end the gesture animation and
 * toggle the empty tip. A loading flag lets one request run at a time, and pageIndex tracks the
 * next page for loading more. Tapping a row opens one of two player pages depending on the entry's
 * kind.
 */
package com.welvodor.breader.bookstore.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.EventReporter;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.OnRefreshListener;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.VideoHistoryTask;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoHistoryModel;
import com.welvodor.breader.bookstore.video.VideoTabManager;
import com.welvodor.breader.bookstore.view.adapter.VideoPlayHistoryAdapter;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayHistoryFragment extends LazyFragment implements VideoPlayHistoryAdapter.HistoryItemClickListener {
    private BKLoadingView loadingView;
    private View emptyTipView;//空白tip
    private View goSeeVideoView;//去逛逛按钮
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VideoPlayHistoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ClassicsFooter footer;
    private int pageType;//页面类型
    private String source;//源位置,用于穿透
    /**
     * Shared by reference with the adapter and changed in place before notifyDataSetChanged(), so
     * it must not be replaced with a new list.
     */
    private List<VideoHistoryModel> historyList = new ArrayList<>();
    /**
     * Next page to ask for when loading more. It starts at 1 and goes up by one after each success
     * with non-null data.
     */
    private int pageIndex = 1;
    private int pageSize = 12;
    private boolean loading = false;

    /**
     * Pull-up appends the next page, while the pull-down listener below reloads from page 1.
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
     * Called after every request, success or failure. With an empty list, load-more is switched
     * off so the footer cannot fire on an empty page. The refresh flag chooses whether the header
     * or the footer animation is ended.
     */
    public void doDataUIShow(boolean refresh) {
        loadingView.setVisibility(View.GONE);
        if (historyList.size() == 0) {
            emptyTipView.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore_2(false);
        } else {
            emptyTipView.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore_2(true);
        }
        if (refresh) {
            refreshLayout.finishRefresh_2();
        } else {
            refreshLayout.finishLoadMore_2();
        }
    }

    protected void initView() {
        findViews();
        setupRefreshLayout();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Arguments are read before initView() because the adapter is built with pageType and the
        // background depends on source. Without arguments, pageType stays 0 and source stays null.
        setContentView(R.layout.fragment_video_play_history_layout);
        Bundle bundle = getArguments();
        if (bundle != null){
            pageType = bundle.getInt("pageType",0);
            source = bundle.getString("source","");
        }
        initView();
        // The first load takes the load-more path: pageIndex is still 1, so page 1 is requested
        // and the footer animation is the one ended.
        loadData(false);
        EventReporter.onEvent(AppContextHolder.globalContext,"PAGE_VIDEO_PLAY_HISTORY");

    }

    @Override
    public void onItemClick(int position) {
        VideoHistoryModel history = historyList.get(position);
        // A subType 1 entry with a parent id that is neither empty nor "0" opens the parent-linked
        // page. Any other entry opens the single-video page. For example, subType 1 with
        // parentVideoId "0" opens the single page.
        if (history.subType == 1 && !TextUtils.isEmpty(history.parentVideoId) && !"0".equals(history.parentVideoId)) {
            VideoFeedPlayActivity.startFailarmyVideoPlayPage(getActivity(), history.videoId, false, history.parentVideoId,
                    3, history.type,
                    1, "video_source_play_history");
        }else {
            VideoFeedPlayActivity.startSingleVideoPlayPage(getContext(), history.videoId + "", history.type, "video_source_play_history");
        }
        //埋点
        EventReporter.onEvent(AppContextHolder.globalContext,"VIDEO_PLAY_HISTORY_CLICK","subType",String.valueOf(history.subType));
    }

    private void findViews() {
        loadingView = (BKLoadingView) findViewById(R.id.bk_loading_view);
        emptyTipView = findViewById(R.id.ll_history_empty_tip);
        goSeeVideoView = findViewById(R.id.tv_go_see_video);
        //去逛逛
        goSeeVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Switches the home screen to the video tab at index 0 and closes this screen.
                VideoTabManager.getInstance().homeTabSelectVideo(0);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh_play_history);
        recyclerView = (RecyclerView) findViewById(R.id.rv_video_play_history);
        adapter = new VideoPlayHistoryAdapter(getContext(),pageType, historyList,VideoPlayHistoryFragment.this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        if ("video_source_collection".equals(source)){
            refreshLayout.setBackgroundColor(Color.WHITE);
        }
    }

    private void setupRefreshLayout() {
        refreshLayout.setRefreshHeader_2(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter_2(new ClassicsFooter(getActivity()));
        refreshLayout.setEnableRefresh_2(true);
        refreshLayout.setEnableLoadMore_2(true);
        refreshLayout.setOnLoadMoreListener_2(loadMoreListener);
        refreshLayout.setOnRefreshListener_2(refreshListener);
        footer = new ClassicsFooter(getActivity());
        // REFRESH_FOOTER_NOTHING is a static field, so this text is set on the class and not only
        // on this footer instance.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.video_nodata_footer_tip);
        footer.setFinishDuration(0);
        footer.setTextSizeTitle(13);
        refreshLayout.setRefreshFooter_2(footer);
    }

    private void loadData(final boolean refresh) {
        // While a request runs, a new refresh only ends its header animation and a load-more is
        // dropped, so overlapping requests are not started.
        if (loading){
            if (refresh){
                refreshLayout.finishRefresh_2();
            }
            return;
        }
        loading = true;
        // Refresh always asks for page 1, and load-more asks for pageIndex.
        new VideoHistoryTask(getActivity(), refresh ? 1 : pageIndex, pageSize, new RequestCallback() {
            @Override
            public void fail(String msg) {
                doDataUIShow(refresh);
                loading = false;
            }

            @Override
            public void success(Object data) {
                if (data != null){
                    List<VideoHistoryModel> tmpList = (List<VideoHistoryModel>)data;
                    //如果没有数据
                    if (tmpList.isEmpty()){
                        //刷新没有数据后往上滑一下
                        refreshLayout.finishLoadMoreWithNoMoreData_2();
                        // An empty page marks the end of the data, and the footer is set to follow
                        // the content once loading has finished.
                        refreshLayout.setEnableFooterFollowWhenLoadFinished_2(true);
                    }
                    if (refresh){
                        // A refresh drops the old rows and resets to page 1. The increment below
                        // then makes it 2, so the next pull-up asks for page 2.
                        pageIndex = 1;
                        historyList.clear();
                    }
                    historyList.addAll(tmpList);
                    adapter.notifyDataSetChanged();
                    pageIndex++;
                }
                // Runs even when data is null, so the animation always ends and the flag is
                // cleared.
                doDataUIShow(refresh);
                loading = false;
            }
        });
    }
}
