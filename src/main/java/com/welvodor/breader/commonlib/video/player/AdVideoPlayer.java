package com.welvodor.breader.commonlib.video.player;

import android.media.MediaPlayer;
import android.view.Surface;

/**
 * The media player of an ad video (VideoView): a MediaPlayer that is prepared asynchronously and
 * starts by itself once prepared when start was asked for before. Calls after release do nothing.
 */
public class AdVideoPlayer implements MediaPlayer.OnPreparedListener {

    public interface OnVideoSizeListener {
        void onVideoSize(int width, int height);
    }

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    /**
     * Holds the last start or pause request, so a start asked for before preparation is carried
     * out in onPrepared.
     */
    private boolean playWhenReady;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private OnVideoSizeListener videoSizeListener;

    public AdVideoPlayer(String url, boolean looping, OnVideoSizeListener listener) {
        this.videoSizeListener = listener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (videoSizeListener != null) {
                    videoSizeListener.onVideoSize(width, height);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A broken ad video just stays on its first frame (or blank).
                playWhenReady = false;
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                return true;
            }
        });
        // A failing data source is only printed. The player then never prepares, and start and
        // pause just set the flag.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // A volume set before preparation is applied here.
        mp.setVolume(leftVolume, rightVolume);
        if (playWhenReady) {
            mp.start();
        }
    }

    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void start() {
        playWhenReady = true;
        // start and pause are not valid before preparation. Until then only the flag records the
        // request.
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        // Also false before preparation and after release.
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /**
     * Kept and applied again once prepared, so a mute asked for early holds.
     */
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.setVolume(left, right);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so later calls skip the released player; playing again needs a new instance.
            mediaPlayer = null;
        }
        prepared = false;
        playWhenReady = false;
        // Dropped so no size callback reaches the owner after release.
        videoSizeListener = null;
    }
}
