/*
 * Sends a BannerClick event carrying the banner's position, channel and link.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BannerClickEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_banner_position")
    private int bannerPosition;

    @Expose
    @SerializedName("lw_banner_channel")
    private String bannerChannel;

    @Expose
    @SerializedName("lw_banner_link_url")
    private java.lang.String bannerLinkUrl;

    protected BannerClickEvent(String eventName) {
        super(eventName);
    }


    public static void trackBannerClickEvent(int bannerPosition,String bannerChannel,String bannerLinkUrl) {
        BannerClickEvent event = new BannerClickEvent("BannerClick");
        event.bannerPosition = bannerPosition;
        event.bannerChannel = bannerChannel;
        event.bannerLinkUrl = bannerLinkUrl;
        // The page name is a fixed string literal rather than a parameter, so every banner click
        // is reported under the same page.
        event.pageName = "\u4e66\u57ce";
        event.track();
    }
}
