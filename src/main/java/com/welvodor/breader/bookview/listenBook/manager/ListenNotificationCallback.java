/*
 * Listener for play-state changes, plus release and closing of listening.
 */
package com.welvodor.breader.bookview.listenBook.manager;

public interface ListenNotificationCallback {

    // 听书播放状态变化
    void listenStatusChange(boolean playing);

    void releaseListen();

    // 停止听书
    void closeListen();


}
