/*
 * Listener that lets the reading view follow listening: new page, listening closed, and playback
 * progress.
 */
package com.welvodor.breader.bookview.listenBook.manager;

import com.miraro.appdata.Screen;

public interface ListenAndReadCallback {

    // 通知 听书和阅读 切换到新的一 页，
    void listenToNewPage(Screen newPage);

    void closeListen();

    // 听书播放进度
    void listenProgressUpdate(int progress, int total);

}
