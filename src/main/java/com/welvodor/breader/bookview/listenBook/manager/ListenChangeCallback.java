/*
 * Listener with the same two events: new chapter reached, and play state.
 */
package com.welvodor.breader.bookview.listenBook.manager;

public interface ListenChangeCallback {
    void listenToNewChapter(int chapterNum, String chapterName);

    void listenStatusChange(boolean playing);
}
