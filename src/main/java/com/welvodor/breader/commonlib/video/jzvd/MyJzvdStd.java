/*
 * Extends JzvdStd with a mute icon, a completion panel holding continue-reading and replay
 * buttons, and a tap hook on the video surface. isSlence records the current mute state and
 * decides which setter the icon and the start button call. Reading, replay and surface taps go to
 * a PlayerActionCallback set through setPlayCallBack. Most remaining overrides only delegate to
 * JzvdStd.
 */
package com.welvodor.breader.commonlib.video.jzvd;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

import com.welvodor.breader.commonlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MyJzvdStd extends JzvdStd {

    private ImageView volumeIcon;
    /**
     * True after setVolumeVoice unmutes the music stream, false after setVideoSilent mutes it.
     */
    public boolean isSlence;
    /**
     * Only the AttributeSet constructor assigns this; with the one-argument constructor it stays
     * null, and the setters change only the icon and the flag.
     */
    private AudioManager audioManager;
    /**
     * Shown in place of the start button and replay text when updateStartImage sees state 7.
     */
    private LinearLayout completeLayout;

    private PlayerActionCallback playCallback;
    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public interface PlayerActionCallback{
        void onClickVideo();
        void onGoRead();
        void onRePlay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        volumeIcon = findViewById(R.id.book_detial_volume);
        volumeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // True means sound is on, so this press mutes; false unmutes.
                if (isSlence){
                    setVideoSilent();
                }else {
                    setVolumeVoice();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        completeLayout = findViewById(R.id.complete_layout);
        // This view handles both buttons, so their taps arrive in onClick.
        bindReadAndReplayClicks();
    }

    /**
     * 设置静音
     */
    public void setVideoSilent() {
        if (audioManager!=null){
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
        isSlence = false;
        volumeIcon.setImageResource(R.mipmap.video_silent);
    }

    public void setVolumeVoice() {
        if (audioManager != null){
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        isSlence = true;
        volumeIcon.setImageResource(R.mipmap.video_voice);
    }

    /**
     * The changeUiTo* overrides from here through changeUiToError only call super and add no
     * behavior.
     */
    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // In every other state the panel is hidden again, so it disappears as soon as the state
        // moves on.
        if (this.state == 7){
            this.startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(INVISIBLE);
            completeLayout.setVisibility(VISIBLE);
        }else {
            completeLayout.setVisibility(INVISIBLE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The base handling runs first for every view; the branches below add to it.
        super.onClick(v);
        int id = v.getId();
        // Fullscreen clicks get nothing beyond the base handling.
        if(id == cn.jzvd.R.id.fullscreen) {
        }else if (id == R.id.start){
            // These branches re-apply the current state rather than flip it: true calls
            // setVolumeVoice and false calls setVideoSilent, each leaving isSlence as it was and
            // the stream mute matching it.
            if (isSlence){
                setVolumeVoice();
            }else {
                setVideoSilent();
            }
        }else if (id == R.id.tv_read){//点击“继续阅读”
            // With no callback set, the tap is ignored.
            if (playCallback!=null){
                playCallback.onGoRead();
            }
        }else if (id == R.id.tv_replay){//点击“重新播放”
            if (playCallback!=null){
                playCallback.onRePlay();
            }
        }
        // Every click is passed to the analytics helper after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
    }

    /**
     * Read by onClick for the read and replay buttons and by onTouch for surface taps.
     */
    public void setPlayCallBack(PlayerActionCallback cb) {
        this.playCallback = cb;
    }

    private void bindReadAndReplayClicks() {
        View goToRead = findViewById(R.id.tv_read);
        goToRead.setOnClickListener(this);

        View replay = findViewById(R.id.tv_replay);
        replay.setOnClickListener(this);
    }

    /**
     * The state, info, error, screen-mode and seek-bar overrides below also delegate unchanged to
     * JzvdStd.
     */
    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A finger-up on the surface container reports a video tap and returns false without
        // calling super.onTouch, so the base class does not see that up event. The callback must
        // be set before such a tap, since it is called without a null check.
        if (v.getId() == cn.jzvd.R.id.surface_container &&
                event.getAction() == MotionEvent.ACTION_UP ){
            //视频单击事件处理
            playCallback.onClickVideo();
            return false;
        }
        return super.onTouch(v,event);
    }
}
