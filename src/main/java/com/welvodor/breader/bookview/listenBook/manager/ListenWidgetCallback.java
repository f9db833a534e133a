/*
 * Single-method listener told whether listening is now playing or paused.
 */
package com.welvodor.breader.bookview.listenBook.manager;

public interface ListenWidgetCallback {
    void listenStatusChange(boolean playing);
}
