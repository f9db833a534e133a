/*
 * Extends JzvdStd as a muted list player whose control bars stay hidden. A tap on the poster or
 * the player goes to a VideoClickListener instead of toggling playback. Progress callbacks keep
 * the furthest position, the duration is read on each entry to the clean playing state, and
 * returning to the normal state sends the play log and a tracking event. Callers set the id,
 * types, page and report info before playback.
 */
package com.welvodor.breader.bookstore.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.miraro.appdata.VideoLogManager;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.log.sensorDataEvent.VideoFeedPlayEvent;
import com.welvodor.breader.commonlib.utils.StringUtils;

import java.util.Map;

public class VideoFeedPlayer extends JzvdStd {
    private VideoClickListener videoClickCallback;
    private View bottomLayout;

    //页面类型
    private int pageType;
    private Map<String, Object> reportInfo;
    public VideoFeedPlayer(Context context) {
        super(context);
    }

    public VideoFeedPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Comes from the common library's resources, which must define layout_bottom for init.
        return R.layout.video_feed_player_layout;
    }

    private String videoId;
    private int videoType;

    @Override
    public void init(Context context) {
        super.init(context);
        bottomLayout = findViewById(R.id.layout_bottom);
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //去除父类点击事件干扰
        posterImageView.setOnClickListener(null);
        // Poster taps go through onClickUiToggle, which here only calls the click callback.
        posterImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUiToggle();
            }
        });
    }

    @Override
    public void dissmissControlView() {
        if (state != Jzvd.STATE_NORMAL
                && state != Jzvd.STATE_ERROR
                && state != Jzvd.STATE_AUTO_COMPLETE) {
            post(new Runnable() {
                @Override
                public void run() {
                    bottomContainer.setVisibility(View.INVISIBLE);
                    topContainer.setVisibility(View.INVISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                    if (screen != 2) {
                        bottomProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        // Unlike the detail player, the duration is read again on every entry to this state.
        bottomProgressBar.setVisibility(View.VISIBLE);
        durationMs = getDuration();
    }

    @Override
    public void changeUiToNormal() {
        // Hides bars and progress, then sends the log; resetting maxProgressMs inside means
        // repeated normal states log only once.
        super.changeUiToNormal();
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.INVISIBLE);
        reportPlayLog();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
        // bottomLayout always stays hidden, and the bottomPro argument is ignored.
        bottomLayout.setVisibility(GONE);
        mRetryLayout.setVisibility(retryLayout);
    }

    private long maxProgressMs;
    private long durationMs;
    @Override
    public void onPrepared() {
        super.onPrepared();
        if (mediaInterface != null) {
            // Sets both channels to zero once media is prepared, so playback is silent.
            mediaInterface.setVolume(0F, 0F);
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Keeps the maximum, so seeking back never lowers the logged progress.
        maxProgressMs = maxProgressMs > position ? maxProgressMs : position;
    }

    @Override
    public void onClickUiToggle() {
        //不走父类的点击播放/暂停逻辑，交给回调处理
            if (videoClickCallback != null) {
                videoClickCallback.onVideoClick();
            }
    }

    public void setVideoId(String videoId){
        this.videoId = videoId;
    }
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
    public void setOnVideoClickCallback(VideoClickListener callback) {
        this.videoClickCallback = callback;
    }

    @Override
    public void showWifiDialog() {
        try {
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
            //非wifi不再弹窗提示
            if (state == Jzvd.STATE_PAUSE) {
                startButton.performClick();
            } else {
                startVideo();
            }
        } catch (Exception ex) {

        }
    }

    //直接上报到接口
    private void reportPlayLog() {
        // Same log as the detail player, but with play status 0, seek flag 0 and the fixed source
        // videoFunny; complete compares whole seconds, so 30400 against 30900 ms gives 30 = 30 and
        // counts as complete.
        try {
            if (maxProgressMs > 0) {
                String durationSeconds = StringUtils.keepPintOne(maxProgressMs / (float) 1000);
                String playStatus = "0";
                VideoLogManager.getInstance().genePlayLog("11",
                        "4",
                        videoId,
                        durationSeconds,
                        "" + durationMs / 1000,
                        playStatus,
                        "0",
                        videoType,
                        pageType,
                        "videoFunny",
                        reportInfo);
                boolean isSeek = false;
                boolean complete = maxProgressMs / 1000 == durationMs / 1000;
                //视频播放日志事件
                VideoFeedPlayEvent.trackVideoPlayEvent(videoId, maxProgressMs / 1000, durationMs / 1000, videoType, pageType, isSeek, complete, "视频列表");
                maxProgressMs = 0;
            }
        }catch (Exception ex){

        }
    }
    public interface VideoClickListener {
        void onVideoClick();
    }

    /**
     * 设置页面类型
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setReportInfo(Map<String, Object> reportInfo) {
        this.reportInfo = reportInfo;
    }
    public Map<String, Object> getReportInfo() {
        return this.reportInfo;
    }
}
