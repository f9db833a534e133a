/*
 * Sends page element click events from many screens. Each static tracker builds a new event and
 * fills the element name and page name. It also sets whichever of book id, book name, selected
 * value, search key or experiment flag it takes, then tracks the event at once. Every tracker uses
 * the default key PageElementClick except trackAddBookShelfClickEvent, which passes
 * AddBookShelfClick through the second constructor.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class PageElementClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_page_element_name")
    protected String pageElementName;

    @Expose
    @SerializedName("lw_select_value")
    private String selectValue;

    @Expose
    @SerializedName("lw_book_name")
    private String bookName;

    @Expose
    @SerializedName("lw_search_key_value")
    private String searchKey; // 搜索关键字

    @Expose
    @SerializedName("lw_element_link_url")
    private String elementLinkUrl; // 元素链接地址

    /**
     * Delegates so the default key is set in one place; the String constructor lets a caller pass
     * another key.
     */
    protected PageElementClickEvent() {
        this("PageElementClick");
    }

    protected PageElementClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * 页面元素点击事件
     */
    public static void trackPageElementClickEvent(String event, String pageName) {
        PageElementClickEvent mEvent = new PageElementClickEvent();
        mEvent.pageElementName = event;
        mEvent.pageName = pageName;
        mEvent.track();
    }

    /**
     * 页面元素点击事件，附带书籍ID
     */
    public static void trackPageElementClickEvent(String bookId, String event, String pageName) {
        // This overload takes bookId first, unlike the two-argument one; since all three
        // parameters are Strings, swapped arguments still compile and are sent as given.
        PageElementClickEvent mEvent = new PageElementClickEvent();
        mEvent.bookId = bookId;
        mEvent.pageElementName = event;
        mEvent.pageName = pageName;
        mEvent.track();
    }

    /**
     * 加入书架点击
     */
    public static void trackAddBookShelfClickEvent(String bookId, String bookName, String pageName, int isFree) {
        // isFree is stored as text in the inherited experiment field, e.g. 1 becomes "1"; this
        // event sets no element name.
        PageElementClickEvent clickEvent = new PageElementClickEvent("AddBookShelfClick");
        clickEvent.bookId = bookId;
        clickEvent.bookName = bookName;
        clickEvent.pageName = pageName;
        clickEvent.experiment = isFree + "";
        clickEvent.track();
    }

    /**
     * 实验性功能
     */
    public static void trackPageElementExperimentClickEvent(String bookId, String event, String pageName, int isFree) {
        // Also records isFree as text in the inherited experiment field, alongside the book id and
        // element name.
        PageElementClickEvent mEvent = new PageElementClickEvent();
        mEvent.bookId = bookId;
        mEvent.pageElementName = event;
        mEvent.pageName = pageName;
        mEvent.experiment = isFree + "";
        mEvent.track();
    }

    /**
     * 实验性功能,不传书的
     */
    public static void trackPageElementExperimentRefreshClickEvent(String event, String pageName, int isFree) {
        // Same as the experiment tracker above but without a book id.
        PageElementClickEvent mEvent = new PageElementClickEvent();
        mEvent.pageElementName = event;
        mEvent.pageName = pageName;
        mEvent.experiment = isFree + "";
        mEvent.track();
    }

    /**
     * 页面元素点击事件，附带选中值
     */
    public static void trackPageElementValueClickEvent(String event, String pageName, String value) {
        PageElementClickEvent mEvent = new PageElementClickEvent();
        mEvent.pageElementName = event;
        mEvent.pageName = pageName;
        mEvent.selectValue = value;
        mEvent.track();
    }

    /**
     * 搜索推荐书籍点击
     */
    public static void trackPageSearchRecommendBookClickEvent(String event, String pageName, String bookId, String key) {
        // The search key goes to lw_search_key_value together with the recommended book's id, so a
        // click can be matched to the query that produced it.
        PageElementClickEvent mEvent = new PageElementClickEvent();
        mEvent.pageElementName = event;
        mEvent.pageName = pageName;
        mEvent.bookId = bookId; // 书籍ID
        mEvent.searchKey = key; // 搜索关键字
        mEvent.track();
    }

    /**
     * 阅读记录点击
     */
    public static void trackReadHistoryClickEvent(String event, String pageName) {
        // Builds the same event shape as the two-argument trackPageElementClickEvent, with only
        // element name and page name set.
        PageElementClickEvent mEvent = new PageElementClickEvent();
        mEvent.pageElementName = event;
        mEvent.pageName = pageName;
        mEvent.track();
    }
}
