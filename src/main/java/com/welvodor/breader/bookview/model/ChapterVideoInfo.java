/*
 * One video: playback and cover URLs, integer width and height ratio parts, a title, a single
 * link, and a list of platform links.
 */
package com.welvodor.breader.bookview.model;

import java.util.List;

public class ChapterVideoInfo {
    public String videoUrl;
    public String videoCoverUrl;
    public int videoWidthRatio;
    public int videoHeightRatio;

    public List<ChapterVideoPlatform> linkList; // 跳转平台列表
    public String linkUrl;
    public String linkTitle;
    public String title;
}
