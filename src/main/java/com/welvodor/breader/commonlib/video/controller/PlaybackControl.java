/*
 * Playback commands and position queries a controller sends to its player.
 */
package com.welvodor.breader.commonlib.video.controller;

//抽象的播放指令接口
public interface PlaybackControl {
    void start();

    void replay(boolean resetPosition);

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();
}
