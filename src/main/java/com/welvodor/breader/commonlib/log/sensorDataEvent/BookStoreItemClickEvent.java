/*
 * Static helpers track book store clicks and also item exposures, despite the class name. Each
 * helper creates a fresh instance under a fixed event name, fills only the fields that event uses
 * and calls track(). The recommend, path, rank and position details go out under their lw_ keys.
 * Fields a helper does not set stay null, or 0 for the int fields. Only trackItemClickEvent,
 * trackItemExposureEvent and trackRankItemExposureEvent set the page name "书城".
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookStoreItemClickEvent extends BKBaseEvent {
    @SerializedName("lw_recommend_title")
    @Expose
    private String recommendTitle;

    @SerializedName("lw_user_path")
    @Expose
    private String userPath;

    @SerializedName("lw_report_info")
    @Expose
    private String reportInfo;

    /**
     * This is a primitive int, so an event that never assigns it still holds 0 rather than an
     * empty value.
     */
    @SerializedName("lw_group_type")
    @Expose
    private int groupType;

    @SerializedName("lw_book_name")
    @Expose
    private String bookName;

    @SerializedName("lw_channel_name")
    @Expose
    private String channelName; // 排行榜频道名称

    @SerializedName("lw_rank_name")
    @Expose
    private String rankName; // 排行榜榜单名称

    /**
     * Only trackTodayReadClickEvent assigns this field. Every other event built here keeps 0 in
     * it.
     */
    @SerializedName("lw_today_read_position")
    @Expose
    private int position;

    protected BookStoreItemClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * The three high-score helpers send only their event name. No book, page or position field is
     * filled.
     */
    public static void trackHighScoreAllClickEvent() {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("HighScoreAllClick");
        event.track();
    }

    public static void trackHighScoreBookClickEvent() {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("HighScoreBookClick");
        event.track();
    }

    public static void trackHighScoreRefreshClickEvent() {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("HighScoreRefreshClick");
        event.track();
    }

    /**
     * Fills the book id, name, path and report info plus the store page name. groupType stays 0
     * and recommendTitle stays null.
     */
    public static void trackItemClickEvent(String bookId, String name, String userPath, String reportInfo) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreItemClick");
        event.bookId = bookId;
        event.bookName = name;
        event.userPath = userPath;
        event.reportInfo = reportInfo;
        event.pageName = "书城";
        event.track();
    }

    public static void trackItemExposureEvent(String bookId, String bookName, int groupType, String recommendTitle, String userPath, String reportInfo) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreItemExposure");
        event.bookId = bookId;
        event.bookName = bookName;
        event.groupType = groupType;
        event.recommendTitle = recommendTitle;
        event.userPath = userPath;
        event.reportInfo = reportInfo;
        event.pageName = "书城";
        event.track();
    }

    /**
     * The channel name is the only field set, recording which channel's full list was opened.
     */
    public static void trackNewRankAllClickEvent(String channelName) {
        BookStoreItemClickEvent bookStoreItemClickEvent = new BookStoreItemClickEvent("book_store_new_rank_all_click");
        bookStoreItemClickEvent.channelName = channelName;
        bookStoreItemClickEvent.track();
    }

    /**
     * 新排行榜中的书籍被点击了
     */
    public static void trackNewRankBookClickEvent(String channelName, String rankName, String bookName, String bookId) {
        BookStoreItemClickEvent bookStoreItemClickEvent = new BookStoreItemClickEvent("book_store_new_rank_book_click");
        bookStoreItemClickEvent.bookId = bookId;
        bookStoreItemClickEvent.rankName = rankName;
        bookStoreItemClickEvent.channelName = channelName;
        bookStoreItemClickEvent.bookName = bookName;
        bookStoreItemClickEvent.track();
    }

    /**
     * This mirrors the new-rank helper under the old-rank event name, again with only the channel
     * name filled.
     */
    public static void trackOldRankAllClickEvent(String channelName) {
        BookStoreItemClickEvent bookStoreItemClickEvent = new BookStoreItemClickEvent("book_store_old_rank_all_click");
        bookStoreItemClickEvent.channelName = channelName;
        bookStoreItemClickEvent.track();
    }

    /**
     * 老排行榜中的书籍被点击了
     */
    public static void trackOldRankBookClickEvent(String channelName, String bookId) {
        BookStoreItemClickEvent bookStoreItemClickEvent = new BookStoreItemClickEvent("book_store_old_rank_book_click");
        bookStoreItemClickEvent.bookId = bookId;
        bookStoreItemClickEvent.channelName = channelName;
        bookStoreItemClickEvent.track();
    }

    /**
     * Uses the same event name, BookStoreItemExposure, as trackItemExposureEvent and sets the same
     * fields plus rankName. The two kinds of exposure differ only in whether lw_rank_name is
     * filled.
     */
    public static void trackRankItemExposureEvent(String rankName, String bookId, String bookName, int groupType, String recommendTitle, String userPath, String reportInfo) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreItemExposure");
        event.rankName = rankName;
        event.bookId = bookId;
        event.bookName = bookName;
        event.groupType = groupType;
        event.recommendTitle = recommendTitle;
        event.userPath = userPath;
        event.reportInfo = reportInfo;
        event.pageName = "书城";
        event.track();
    }

    /**
     * position is stored exactly as given, with no range check.
     */
    public static void trackTodayReadClickEvent(int position) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("book_store_today_read_click");
        event.position = position;
        event.track();
    }
}
