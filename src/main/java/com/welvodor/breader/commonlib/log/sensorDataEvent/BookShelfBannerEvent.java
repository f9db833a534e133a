/*
 * Sends bookshelf banner events for clicks, expand clicks and visibility, all under the same fixed
 * page-name literal. Each static method builds a fresh event with its own name and fills only the
 * fields that event uses.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookShelfBannerEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_banner_topic")
    private int bannerTopic;

    @Expose
    @SerializedName("lw_banner_group_name")
    private String bannerGroupName;

    @Expose
    @SerializedName("lw_banner_link_url")
    private java.lang.String bannerLinkUrl;

    @Expose
    @SerializedName("lw_banner_expand_click")
    private boolean bannerExpandClick;

    protected BookShelfBannerEvent(String eventName) {
        super(eventName);
    }


    /**
     * The click event is the only one that carries bannerTopic and the link URL.
     */
    public static void trackBookShelfBannerClickEvent(int bannerTopic,String bannerGroupName,String bookId,String bannerLinkUrl) {
        BookShelfBannerEvent event = new BookShelfBannerEvent("BookShelfBannerClick");
        event.bannerTopic = bannerTopic;
        event.bannerGroupName = bannerGroupName;
        event.bookId = bookId;
        event.bannerLinkUrl = bannerLinkUrl;
        event.pageName = "\u4e66\u67b6";
        event.track();
    }

    /**
     * bannerExpandClick is a primitive, so the other two events leave it false.
     */
    public static void trackBookShelfBannerExpandClickEvent(String bannerGroupName,boolean bannerExpandClick) {
        BookShelfBannerEvent event = new BookShelfBannerEvent("BookShelfBannerExpandClick");
        event.bannerGroupName = bannerGroupName;
        event.bannerExpandClick = bannerExpandClick;
        event.pageName = "\u4e66\u67b6";
        event.track();
    }

    /**
     * The visibility event reports only the group name and the book id.
     */
    public static void trackBookShelfBannerVisibleEvent(String bannerGroupName,String bookId) {
        BookShelfBannerEvent event = new BookShelfBannerEvent("BookShelfBannerVisible");
        event.bannerGroupName = bannerGroupName;
        event.bookId = bookId;
        event.pageName = "\u4e66\u67b6";
        event.track();
    }
}
