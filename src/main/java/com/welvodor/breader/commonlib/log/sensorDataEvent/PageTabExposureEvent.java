/*
 * Builds and tracks tab exposure events under the fixed event name PageTabExposure. Each static
 * method creates a new event and fills the tab name plus a page name or open source, and usually
 * the tab position, then calls the inherited track().
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class PageTabExposureEvent extends BKBaseEvent {
    /**
     * 页面标签名字
     */
    @Expose
    @SerializedName("lw_tab_name")
    private String tabName;

    /**
     * 标签位置
     */
    @Expose
    @SerializedName("lw_tab_position")
    private int tabPosition;


    /**
     * The event name is fixed here, so no method in this class can choose another name.
     */
    protected PageTabExposureEvent() {
        super("PageTabExposure");
    }

    /**
     * 上传分类页和选择器页标签曝光埋点
     * */
    public static void trackClassifyTabExposureEvent(int position,String tabName,String pageName)
    {
        PageTabExposureEvent event = new PageTabExposureEvent();
        event.tabPosition = position;
        event.tabName = tabName;
        event.pageName = pageName;
        event.track();
    }

    /**
     * 书城标签曝光埋点
     * */
    public static void trackBookStoreTabExposureEvent(int position,String tabName)
    {
        PageTabExposureEvent event = new PageTabExposureEvent();
        event.tabPosition = position;
        event.tabName = tabName;
        // Same as the classify method, but with the page name fixed to one literal.
        event.pageName = "书城";
        event.track();
    }

    /**
     * 听看阅读历史埋点
     * */
    public static void trackPageReadHistoryTabExposureEvent(int index)
    {
        // Index 0 and index 1 pick the two history tab names. Any other index leaves tabName as
        // the empty string, and the event is still tracked.
        String tabName = "";
        if (index == 0)
        {
            tabName = "阅读历史看书";
        }
        else if (index == 1)
        {
            tabName = "阅读历史听书";
        }
        // tabPosition is not set here, so it is serialized as the int default 0 whatever the index
        // is.
        PageTabExposureEvent event = new PageTabExposureEvent();
        event.tabName = tabName;
        event.pageName = "阅读历史";
        event.track();
    }
    /**
     * 视频标签曝光埋点
     * */
    public static void trackVideoTabExposureEvent(int position,String tabName,String openSource)
    {
        // No page name is set; this event carries the open source value instead.
        PageTabExposureEvent event = new PageTabExposureEvent();
        event.tabPosition = position;
        event.tabName = tabName;
        event.openSource = openSource;
        event.track();
    }
}
