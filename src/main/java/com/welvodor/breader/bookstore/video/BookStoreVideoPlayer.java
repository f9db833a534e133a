/*
 * Plays bookstore videos on JzvdStd with the parent's top and bottom controls hidden, and passes
 * taps and state changes to a BookStoreVideoCallback. onProgress keeps the furthest position
 * reached, changeUiToPlayingClear records the total duration, and changeUiToNormal sends both to
 * VideoLogManager and VideoFeedPlayEvent, then clears the played time. The video id, source,
 * report map, video type and page type are set from outside and read only when that report is
 * built. onPrepared sets the player's own volume to zero, so playback starts silent.
 */
package com.welvodor.breader.bookstore.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.miraro.appdata.VideoLogManager;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.log.sensorDataEvent.VideoFeedPlayEvent;
import com.welvodor.breader.commonlib.utils.StringUtils;

import java.util.Map;

public class BookStoreVideoPlayer extends JzvdStd {

    private BookStoreVideoCallback bookInfoCallback;
    private View bottomLayout;

    /**
     * Milliseconds, the highest position seen since the last report, so seeking back never lowers
     * it.
     */
    private long playedDuration;
    private long totalDuration;

    private String videoId;
    private String source;
    private Map<String, Object> reportInfo;
    private int videoType;

    private int pageType;

    /**
     * 来源
     */
    private int playFrom;

    public BookStoreVideoPlayer(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public BookStoreVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_bookstore_player_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomLayout = findViewById(R.id.layout_bottom);
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        posterImageView.setOnClickListener(null);
        // Replaces any earlier poster listener, so a tap on the poster goes to onClickUiToggle,
        // which reports only to the callback.
        posterImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookStoreVideoPlayer.this.onClickUiToggle();
            }
        });


    }

    @Override
    public void showWifiDialog() {
        try {

            // Marks the Wi-Fi tip as already shown and starts playback without showing a dialog.
            // When state equals 6 it goes through the start button's click handler; otherwise it
            // calls startVideo directly. Exceptions are dropped.
            WIFI_TIP_DIALOG_SHOWED = true;

            if (state == 6) {
                startButton.performClick();
            } else {
                startVideo();
            }
        } catch (Exception e) { }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (bookInfoCallback != null) {
            bookInfoCallback.onStatePause();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (bookInfoCallback != null) {
            bookInfoCallback.onStatePlaying();
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (bookInfoCallback != null) {
            bookInfoCallback.onStateNormal();
        }
    }

    @Override
    public void onClickUiToggle() {
        if (bookInfoCallback != null) {
            bookInfoCallback.onVideoClick();
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.INVISIBLE);

        // Each return to the normal UI reports once, since reportPlayLog resets playedDuration to
        // 0 and then skips until progress arrives again.
        reportPlayLog();
    }

    private void reportPlayLog() {
        try {
            if (playedDuration > 0) {
                // For example, playedDuration 12345 becomes 12.345F before formatting, and a
                // totalDuration of 30500 is sent as "30" by integer division.
                String playDuaration = StringUtils.keepPintOne(playedDuration / 1000F);
                VideoLogManager.getInstance().genePlayLog("11", "4", videoId, playDuaration, (totalDuration / 1000) + "", "1", String.valueOf(playFrom), videoType, pageType, source, reportInfo);

                //增加神策埋点
                boolean autoStartPlay = playFrom == 1;
                // Compares whole seconds: 30200 and 30500 ms both give 30, so it counts as
                // finished, while 29800 gives 29, so it does not.
                boolean playFinished = playedDuration /1000 == totalDuration/1000;
                VideoFeedPlayEvent.trackVideoPlayEvent(videoId, playedDuration /1000, totalDuration/1000, videoType, pageType, autoStartPlay, playFinished, "书城视频");

                // Reset only after both reports, so an exception in either leaves the value in
                // place for the next call.
                playedDuration = 0L;
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        bottomProgressBar.setVisibility(View.VISIBLE);
        //这个时候拿到的视频时长应该是全部视频的时长
        totalDuration = getDuration();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        if (bookInfoCallback != null) {
            // The start button and replay text are hidden only when a callback exists; without one
            // the parent's completion UI stays as set.
            bookInfoCallback.showPlayCompleteBookInfoView();
            //重播和暂停按钮消失
            startButton.setVisibility(View.GONE);
            //切换到完成状态的时候 重播文字消失
            replayTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty body, so the parent's control dismissal does nothing for this player.
     */
    @Override
    public void dissmissControlView() {
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);

        // Same as Math.max: with positions 5000, 8000 and then 3000 after a seek back, it stays
        // 8000.
        playedDuration = playedDuration > position ? playedDuration : position;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
        // Whatever the arguments say, the custom bottom layout is always kept GONE.
        bottomLayout.setVisibility(View.GONE);
        mRetryLayout.setVisibility(retryLayout);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        //左右声道音量都设为0，静音播放
        if (mediaInterface != null) {
            // Mutes only this player's output, not the device stream, by setting both left and
            // right channels to 0.
            mediaInterface.setVolume(0.0f, 0.0f);
        }
    }

    public void setShowBookInfoCallback(BookStoreVideoCallback callback) {
        this.bookInfoCallback = callback;
    }

    public interface BookStoreVideoCallback {
        void showPlayCompleteBookInfoView();

        void onStatePause();
        void onStatePlaying();
        void onStateNormal();
        void onVideoClick();
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setReportInfo(Map<String, Object> mapExecuted) {
        reportInfo = mapExecuted;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public Map<String, Object> getReportInfo() {
        return reportInfo;
    }

    public void setFailarmyId(String f) {
    }
}
