package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.OwnCollectVideoTask;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.VideoChangeEvent;
import com.miraro.appdata.VideoCollectRequest;
import com.miraro.appdata.VideoFeedRequest;
import com.miraro.appdata.VideoLikeRequest;
import com.miraro.appdata.VideoPlayEvent;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoConstants;
import com.welvodor.breader.bookstore.model.VideoListData;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.model.VideoSingleData;
import com.welvodor.breader.bookstore.video.VideoDetailPlayer;
import com.welvodor.breader.bookstore.view.adapter.VideoDetailAdapter;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jzvd.Jzvd;

/**
 * 短视频播放页：竖向逐个翻页播放。From a feed it plays the list it was given (paging on from the
 * feed's page), otherwise the single video (or series video) it was opened with. On leaving it
 * hands the list, position and page back to the feed through VideoPlayEvent.
 */
public class VideoFeedPlayActivity extends BKBaseFragmentActivity implements VideoDetailAdapter.VideoActionCallback {
    // Filled by VideoFeedPlayActivity$$ARouter$$Autowired from the extras.
    int mCurrentPosition;
    String videoId;
    String failarmyId;
    boolean failarmyCollectStatus;
    String failarmySourceVideoId;
    int mPageType;
    int mVideoType;
    int mPageNum;
    String sourceFrom;
    String mSource;

    private final List<VideoModel> videoModels = new ArrayList<>();
    private VideoDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View backButton;
    private boolean isLoading;
    private boolean noMoreData;
    private boolean collectStatusChange;
    private int playingPosition = -1;

    public static void startVideoPlayPage(Activity activity, List<VideoModel> videoModels, int position, int pageType,
                                          int videoType, int pageNum, String source) {
        Intent intent = new Intent(activity, VideoFeedPlayActivity.class);
        intent.putParcelableArrayListExtra(VideoConstants.VIDEOFEED_LIST_KEY, new ArrayList<>(videoModels));
        intent.putExtra(VideoConstants.PLAY_POSITION_KEY, position);
        intent.putExtra(VideoConstants.PAGE_TYPE_KEY, pageType);
        intent.putExtra(VideoConstants.VIDEO_TYPE_KEY, videoType);
        intent.putExtra(VideoConstants.FEED_PAGE_NUM_KEY, pageNum);
        intent.putExtra(VideoConstants.SOURCE_KEY, source);
        activity.startActivity(intent);
    }

    public static void startFailarmyVideoPlayPage(Activity activity, String videoId, boolean collectStatus, String failarmyId,
                                                  int pageType, int videoType, int pageNum, String source) {
        Intent intent = new Intent(activity, VideoFeedPlayActivity.class);
        intent.putExtra(VideoConstants.FAILARMY_SOURCE_VIDEO_ID_KEY, videoId);
        intent.putExtra(VideoConstants.FAILARMY_COLLECT_STATUS_KEY, collectStatus);
        intent.putExtra(VideoConstants.FAILARMY_ID_KEY, failarmyId);
        intent.putExtra(VideoConstants.PAGE_TYPE_KEY, pageType);
        intent.putExtra(VideoConstants.VIDEO_TYPE_KEY, videoType);
        intent.putExtra(VideoConstants.FEED_PAGE_NUM_KEY, pageNum);
        intent.putExtra(VideoConstants.SOURCE_KEY, source);
        activity.startActivity(intent);
    }

    public static void startSingleVideoPlayPage(Context context, String videoId, int type, String source) {
        Intent intent = new Intent(context, VideoFeedPlayActivity.class);
        intent.putExtra(VideoConstants.VIDEO_ID_KEY, videoId);
        intent.putExtra(VideoConstants.VIDEO_TYPE_KEY, type);
        intent.putExtra(VideoConstants.PAGE_TYPE_KEY, VideoConstants.PAGE_SINGLE);
        intent.putExtra(VideoConstants.SOURCE_KEY, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_feed_play_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return true;
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.actionbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_video_list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new VideoDetailAdapter(this, mPageType, mSource, videoModels, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        playAt(layoutManager.getPosition(snapView));
                    }
                }
            }
        });

        List<VideoModel> list = getIntent().getParcelableArrayListExtra(VideoConstants.VIDEOFEED_LIST_KEY);
        if (list != null && !list.isEmpty()) {
            videoModels.addAll(list);
            adapter.notifyDataSetChanged();
            mCurrentPosition = Math.max(0, Math.min(mCurrentPosition, list.size() - 1));
            layoutManager.scrollToPosition(mCurrentPosition);
            playAtWhenLaidOut(mCurrentPosition);
        } else {
            // Single or series video: the video is fetched by its id first.
            mCurrentPosition = 0;
            String id = failarmyId != null ? failarmySourceVideoId : videoId;
            new VideoInfoTask(this, id, mVideoType, failarmyId, new RequestCallback() {
                @Override
                public void success(Object data) {
                    VideoSingleData single = (VideoSingleData) data;
                    if (single != null && single.videoInfo != null && single.videoInfo.videoInfo != null) {
                        if (failarmyId != null) {
                            single.videoInfo.videoInfo.collectStatus = failarmyCollectStatus;
                        }
                        videoModels.add(single.videoInfo.videoInfo);
                        adapter.notifyDataSetChanged();
                        playAtWhenLaidOut(0);
                    }
                }

                @Override
                public void fail(String errmsg) {
                    if (errmsg != null && errmsg.length() > 0) {
                        AppCommonUtils.showToast(errmsg, false);
                    }
                }
            });
        }
    }

    private void playAtWhenLaidOut(final int position) {
        findViewById(R.id.rv_video_list).post(new Runnable() {
            @Override
            public void run() {
                playAt(position);
            }
        });
    }

    /**
     * Starts the video of the page now in view (once per page) and pages on near the end.
     */
    private void playAt(int position) {
        if (position == playingPosition || position < 0 || position >= videoModels.size()) {
            return;
        }
        View item = layoutManager.findViewByPosition(position);
        if (item == null) {
            return;
        }
        playingPosition = position;
        mCurrentPosition = position;
        Jzvd.releaseAllVideos();
        ((VideoDetailPlayer) item.findViewById(R.id.video_player)).startVideo();
        if (position >= videoModels.size() - 2) {
            loadMore();
        }
    }

    /**
     * The feed (pageType 0/4) pages on through the recommend list, the collection through the
     * user's collection; a single or series video does not page.
     */
    private void loadMore() {
        boolean feed = mPageType == VideoConstants.PAGE_FEED || mPageType == VideoConstants.PAGE_BOOKSTORE_CHANNEL;
        if (isLoading || noMoreData || (!feed && mPageType != VideoConstants.PAGE_COLLECTION)) {
            return;
        }
        isLoading = true;
        RequestCallback callback = new RequestCallback() {
            @Override
            public void success(Object data) {
                isLoading = false;
                VideoListData listData = (VideoListData) data;
                if (listData == null || listData.videoModelList == null || listData.videoModelList.isEmpty()) {
                    noMoreData = true;
                    return;
                }
                mPageNum++;
                int start = videoModels.size();
                videoModels.addAll(listData.videoModelList);
                adapter.notifyItemRangeInserted(start, listData.videoModelList.size());
            }

            @Override
            public void fail(String errmsg) {
                isLoading = false;
            }
        };
        if (feed) {
            new VideoFeedRequest(this, mVideoType, mPageNum + 1, 10, callback);
        } else {
            new OwnCollectVideoTask(this, mVideoType, mPageNum + 1, 10, callback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void finish() {
        VideoPlayEvent event = new VideoPlayEvent();
        event.pageType = mPageType;
        event.videoType = mVideoType;
        event.videoModelList = videoModels;
        event.currentPlayPosition = mCurrentPosition;
        event.pageNum = mPageNum;
        event.collectStatusChange = collectStatusChange;
        EventBus.getDefault().post(event);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    private void postChange(VideoModel model, int actionType) {
        VideoChangeEvent event = new VideoChangeEvent();
        event.videoType = model.type;
        event.actionType = actionType;
        event.failarmyId = model.extendInfo != null ? model.extendInfo.failarmyId : null;
        event.changeVideoModel = model;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onVideoCollectionClickCallback(final VideoModel model, final ImageView view, final TextView text) {
        String seriesId = model.extendInfo != null ? model.extendInfo.failarmyId : "";
        new VideoCollectRequest(this, model.reportInfo, model.type, model.id, seriesId, !model.collectStatus, new RequestCallback() {
            @Override
            public void success(Object data) {
                model.collectStatus = !model.collectStatus;
                collectStatusChange = true;
                view.setImageResource(model.collectStatus ? R.mipmap.video_detail_collection_select_icon : R.mipmap.video_detail_collection_icon);
                text.setText(model.collectStatus ? R.string.video_detail_has_collection : R.string.video_detail_collection);
                postChange(model, 1);
            }

            @Override
            public void fail(String errmsg) {
            }
        });
    }

    @Override
    public void onVideoLikeClickCallback(final VideoModel model, final ImageView view, final TextView text) {
        new VideoLikeRequest(this, model.reportInfo, model.id, !model.likeStatus, new RequestCallback() {
            @Override
            public void success(Object data) {
                model.likeStatus = !model.likeStatus;
                model.likeNum = Math.max(0, model.likeNum + (model.likeStatus ? 1 : -1));
                view.setImageResource(model.likeStatus ? R.mipmap.video_detail_like_select_icon : R.mipmap.video_detail_like_icon);
                if (model.likeNum > 0) {
                    text.setText(String.valueOf(model.likeNum));
                } else {
                    text.setText(R.string.video_detail_like);
                }
                postChange(model, 0);
            }

            @Override
            public void fail(String errmsg) {
            }
        });
    }

    @Override
    public void onVideoCommentClickCallback(String videoId, TextView text, VideoModel model) {
        new CommentDialog(this, videoId, text, model).show();
    }

    @Override
    public void onVideoFailarmyClickCallback(VideoModel model) {
        // On the series page itself the entry (an up arrow) leads back.
        if (mPageType == VideoConstants.PAGE_FAILARMY) {
            finish();
            return;
        }
        startFailarmyVideoPlayPage(this, model.id, model.collectStatus, model.extendInfo.failarmyId,
                VideoConstants.PAGE_FAILARMY, model.type, 1, mSource);
    }

    @Override
    public void onVideoAddShelfClickCallback(String bookId, final TextView addShelfView) {
        NavigationUtils.callAddBookshelfService(this, Collections.singletonList(bookId), new BookshelfCallback() {
            @Override
            public void onSuccess() {
                addShelfView.setText(R.string.video_detail_has_add_shelf);
                addShelfView.setEnabled(false);
            }

            @Override
            public void onFailed(String msg) {
                AppCommonUtils.showToast(msg, false);
            }
        });
    }

    @Override
    public void onVideoBookInfoClickCallback(String bookId, int source) {
        NavigationUtils.startBookDetailActivity(bookId, mSource, "");
    }

    @Override
    public void clearOrRestoreTopView(boolean isClear) {
        backButton.setVisibility(isClear ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onBackSeeMoreVideo(int type) {
        finish();
    }

    /**
     * One video by its id (or a series' video with its failarmyId): data.videoInfo as VideoSingleData.
     */
    static class VideoInfoTask extends CommonRequest {
        VideoInfoTask(Activity activity, String videoId, int type, String failarmyId, RequestCallback callback) {
            super(activity, callback);
            Map<String, String> params = new HashMap<>();
            params.put("videoId", videoId);
            params.put("type", String.valueOf(type));
            if (failarmyId != null) {
                params.put("failarmyId", failarmyId);
            }
            onStartTaskGet(AppConfig.getCartoonHost() + "/api/video/videoInfo", params, "");
        }

        @Override
        public Object onParserData(JSONObject jsonObject) throws Exception {
            return AppGsonUtils.GsonToBean(jsonObject.toString(), VideoSingleData.class);
        }

        @Override
        public boolean onHandleCode(int code, String message, Object data) {
            if (code == 100) {
                onRequestSuccess(data);
            } else {
                onRequestFailed(message);
            }
            return true;
        }

        @Override
        public void onRequestCancel() {
            if (listener != null) {
                listener.fail("");
            }
        }

        @Override
        public boolean onRequestFailed(String message) {
            if (listener != null) {
                listener.fail(message);
            }
            return true;
        }

        @Override
        public void onRequestSuccess(Object data) {
            if (listener != null) {
                listener.success(data);
            }
        }
    }
}
