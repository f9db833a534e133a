package com.welvodor.breader.commonlib.video.jzvd;

import android.media.MediaPlayer;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The media engine the app's Jzvd players are set up with (setUp(url, title, screen,
 * VideoJzvdPlayer.class)): the system MediaPlayer engine, with the volume asked for kept and
 * applied again whenever a source is prepared, so muted players stay muted from the first frame.
 */
public class VideoJzvdPlayer extends JZMediaSystem {

    /**
     * Full volume until setVolume is called. The value is kept so it can be applied again to each
     * newly prepared source.
     */
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public VideoJzvdPlayer(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        // Before the engine has a MediaPlayer the volume is only stored; onPrepared applies it.
        if (mediaPlayer != null) {
            super.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Set before passing the call on, so the volume is in place when playback starts.
        mediaPlayer.setVolume(leftVolume, rightVolume);
        super.onPrepared(mediaPlayer);
    }
}
