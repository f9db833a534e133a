/*
 * Listener for a chapter reached while listening and for play-state changes.
 */
package com.welvodor.breader.bookview.listenBook.manager;

public interface ListenBookPageCallback {

    void listenToNewChapter(int newChapterNum, String newChapterTitle);

    void listenStatusChange(boolean playing);
}
