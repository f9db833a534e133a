/*
 * Builds and tracks page exposure events, with one static method per screen or context. Each
 * method creates a new instance, sets the page name and the extra fields that screen reports, and
 * calls the inherited track(). Most methods use the event name PageExposure; the ad-list, single
 * lucky prize and classify-sidebar methods use their own names. The ad-list and single lucky prize
 * methods also call configAdListContext() before tracking and BKSensorDataApi.flushQueue() after
 * it. Fields a method does not set keep Java defaults: null for object fields and false for
 * bookIsSerial.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;

public class PageExposureEvent extends BKBaseEvent {

    /**
     * This is a primitive boolean, so every event serializes it, as false unless the book-end
     * method sets it; the boxed and String fields stay null instead.
     */
    @Expose
    @SerializedName("lw_book_is_serial")
    protected boolean bookIsSerial;

    /// 广告列表的自定义属性
    @Expose
    @SerializedName("lw_display_close_button")
    protected Integer displayCloseButton;
    //// -- end

    /**
     * 搜索推荐来源
     */
    @Expose
    @SerializedName("lw_search_key_value")
    private String searchKey;

    /**
     * Boxed Integer that stays null unless authorPageExploreEvent sets it, auto-boxing its int
     * argument.
     */
    @Expose
    @SerializedName("lw_display_author_id")
    protected Integer authorId;

    /**
     * 分类列表或者选择器标签名称
     */
    @Expose
    @SerializedName("lw_classify_label_name")
    protected String classifyOrLabel;

    /**
     * 分类类型
     */
    @Expose
    @SerializedName("lw_classify_tab")
    protected String classifyTab;

    /**
     * 分类侧边栏
     */
    @Expose
    @SerializedName("lw_classify_sidebar")
    protected String classifySidebar;

    protected PageExposureEvent(String eventName)
    {
        super(eventName);
    }

    /**
     * 上传页面曝光事件
     * */
    public static void trackCommonPageExploreEvent(String name,String openSource)
    {
        // Same as the one-argument overload below, plus the open source value stored in the
        // inherited field.
        PageExposureEvent event = new PageExposureEvent("PageExposure");
        event.setPageName(name);
        event.openSource = openSource;
        event.track();
    }

    public static void trackCommonPageExploreEvent(String name)
    {
        PageExposureEvent event = new PageExposureEvent("PageExposure");
        event.setPageName(name);
        event.track();
    }

    /**
     * 书籍查看器
     */
    public static void trackBookViewPageExploreEvent(String bookId,String openSource)
    {
        PageExposureEvent event = new PageExposureEvent("PageExposure");
        event.setPageName("阅读页面");
        event.bookId = bookId;
        event.openSource = openSource;
        event.track();
    }

    /**
     * 书籍介绍
     */
    public static void trackBookDetailPageExploreEvent(String book_id,String open_source,int experiment)
    {
        // Uses the same event name as the other page screens; only the page name literal and the
        // filled fields tell them apart.
        PageExposureEvent event = new PageExposureEvent("PageExposure");
        event.setPageName("书籍详情");
        event.bookId = book_id;
        event.openSource = open_source;
        // experiment is stored as a string, and the int is converted by concatenation: 3 becomes
        // "3".
        event.experiment = experiment + "";
        event.track();
    }

    /**
     * 书籍尾页曝光
     */
    public static void trackBookEndPageExploreEvent(String book_id,boolean bookIsSerial)
    {
        PageExposureEvent event = new PageExposureEvent("PageExposure");
        event.setPageName("书籍尾页");
        // Both the book id and the serial flag are sent; the flag is always present because the
        // field is primitive.
        event.bookIsSerial = bookIsSerial;
        event.bookId = book_id;
        event.track();
    }

    /**
     * 搜索推荐用户行为埋点
     */
    public static void trackSearchRecommendPageExploreEvent(String pageName, String searchKey)
    {
        PageExposureEvent event = new PageExposureEvent("PageExposure");
        event.setPageName(pageName);
        // searchKey is private, but this static method in the same class can still assign it.
        event.searchKey = searchKey;
        event.track();
    }

    /**
     * 搜索分类用户行为曝光埋点
     */
    public static void trackSearchClassifyPageExploreEvent(String pageName, String classifyOrLabel)
    {
        PageExposureEvent event = new PageExposureEvent("PageExposure");
        event.setPageName(pageName);
        event.classifyOrLabel = classifyOrLabel;
        event.track();
    }

    /**
     * 作者界面的曝光
     */
    public static void authorPageExploreEvent(int authorId)
    {
        PageExposureEvent event = new PageExposureEvent("PageExposure");
        event.setPageName("作者界面");
        event.authorId = authorId;
        event.track();
    }

    public static void trackAdListPageExploreEvent()
    {
        // Uses its own event name instead of PageExposure. configAdListContext() runs before
        // track() so that whatever it sets is in place when the event is tracked.
        PageExposureEvent event = new PageExposureEvent("AdListPageExposure");
        event.setPageName("ad_list");
        event.configAdListContext();
        event.track();

        // 触发上报队列
        BKSensorDataApi.flushQueue();
    }

    public static void trackSingleLuckyPrizePageExploreEvent(boolean showCloseButton) {
        PageExposureEvent event = new PageExposureEvent("SingleLuckyPrizePageExposure");
        // Maps the flag to 1 or 0, so true gives 1. Because the field is an Integer, other methods
        // leave it null.
        event.displayCloseButton = showCloseButton ? 1 : 0;
        event.setPageName("single_lucky_prize");
        event.configAdListContext();

        event.track();

        // 触发上报队列
        BKSensorDataApi.flushQueue();
    }

    /**
     * 章末推书的曝光
     */
    public static void trackChapterEndPageExploreEvent(String book_id)
    {
        // Only the book id is set; open source, experiment and the other extras stay unset.
        PageExposureEvent event = new PageExposureEvent("PageExposure");
        event.setPageName("章末推书");
        event.bookId = book_id;
        event.track();
    }

    public static void trackClassifySidebarExploreEvent(String classifyTab,
                                                             String classifySidebar) {
        // Sets no page name, only the tab and sidebar values, and uses the event name
        // ClassifySidebarPageExposure.
        PageExposureEvent event = new PageExposureEvent("ClassifySidebarPageExposure");
        event.classifyTab = classifyTab;
        event.classifySidebar =  classifySidebar;

        event.track();
    }

}
