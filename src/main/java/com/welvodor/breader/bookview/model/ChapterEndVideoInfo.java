/*
 * Pairs two video entries for a chapter end with a flag for whether the book has any video.
 */
package com.welvodor.breader.bookview.model;

public class ChapterEndVideoInfo {
    public ChapterVideoInfo bookPartVideoInfo;
    public ChapterVideoInfo bookNextVideoInfo;
    public boolean hasVideoInBook; // 书籍是否有视频
}
