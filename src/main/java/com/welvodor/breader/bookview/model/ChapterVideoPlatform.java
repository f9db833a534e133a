/*
 * A link target for a video: display title, URL and icon.
 */
package com.welvodor.breader.bookview.model;

public class ChapterVideoPlatform {
    public String title;
    public String linkUrl;
    public String icon;
}
