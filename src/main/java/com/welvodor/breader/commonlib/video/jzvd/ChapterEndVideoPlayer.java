/*
 * Adapts JzvdStd for a chapter-end video: it hides the top bar, adds a mute toggle, starts
 * playback without a Wi-Fi prompt and applies its own rules for control visibility. Video taps and
 * completion are forwarded to a PlayerCallback set through setOnVideoPlayCallback; with no
 * callback set, they are skipped.
 */
package com.welvodor.breader.commonlib.video.jzvd;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.welvodor.breader.commonlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 章节尾部视频播放器
 */
public class ChapterEndVideoPlayer extends JzvdStd {

    private ImageView volumeButton;
    /**
     * Starts true, but the icon and stream mute only follow it once the volume button is pressed
     * or setVideoSilent is called.
     */
    private boolean silent = true;
    private PlayerCallback playCallback;

    public ChapterEndVideoPlayer(Context context) {
        super(context);
    }

    public ChapterEndVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PlayerCallback{
        void onVideoClick();
        void onPlayComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.chapter_video_player_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        volumeButton = findViewById(R.id.book_detial_volume);
        // The bottom bar starts invisible, still taking layout space, and the top bar gone.
        bottomContainer.setVisibility(INVISIBLE);
        topContainer.setVisibility(GONE);
        volumeButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Each press flips silent and applies it to both the icon and the music-stream
                // mute.
                silent = !silent;
                setVideoSilent(silent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Poster taps no longer reach any click handler.
        posterImageView.setOnClickListener(null);
    }

    public void setVideoSilent(boolean silent) {
        volumeButton.setImageResource(silent?R.mipmap.book_detial_video_silent:R.mipmap.book_detial_video_voice);
        // If mAudioManager is null, only the icon changes and the stream mute stays as it was.
        if (mAudioManager != null)
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, silent);
    }

    @Override
    public void showWifiDialog() {
        // No prompt is shown: the shared flag is set and playback starts at once, through the
        // start button's click when state is 6 and through startVideo otherwise; any exception is
        // dropped.
        try {
            WIFI_TIP_DIALOG_SHOWED = true;
            if (state == 6) {
                startButton.performClick();
            } else {
                startVideo();
            }
        }catch (Exception e) {
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        // The bottom bar stays visible even in the cleared playing UI.
        bottomContainer.setVisibility(VISIBLE);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        // Completion is reported after the base class has updated the UI.
        if (playCallback!=null){
            playCallback.onPlayComplete();
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBut, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        // topCon, bottomCon and bottomPro are ignored: the top bar and bottom progress are always
        // gone, and the bottom bar shows only when state is above 4 and not 8.
        topContainer.setVisibility(GONE);
        if (state > 4 && state != 8){
            bottomContainer.setVisibility(VISIBLE);
        }else {
            bottomContainer.setVisibility(GONE);
        }
        startButton.setVisibility(startBut);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(GONE);
        mRetryLayout.setVisibility(retryLayout);
    }

    @Override
    public void dissmissControlView() {
    }

    public void setOnVideoPlayCallback(PlayerCallback cb) {
        this.playCallback = cb;
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        // Runs after the base toggle has changed the controls.
        if (playCallback!=null){
            playCallback.onVideoClick();
        }
    }
}
