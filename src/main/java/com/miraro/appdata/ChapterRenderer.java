package com.miraro.appdata;

/**
 * Told by the page composer how opening a chapter ends, and asked where the chapter's file lies
 * and what it is called.
 */
public interface ChapterRenderer {
    void renderFinish();

    /**
     * Called instead of renderFinish when the chapter can't be opened.
     */
    void renderError(String errorMsg);

    String getChapterName(String bookId, int chapterNum);

    String getChapterPath(String bookId, int chapterNum);
}
