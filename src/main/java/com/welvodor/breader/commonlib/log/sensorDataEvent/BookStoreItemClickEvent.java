package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.miraro.appdata.TrackField;
import com.miraro.appdata.TrackName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * One class backs many book store event names. Each factory sets only the fields its event needs,
 * so unset strings stay null and unset ints stay 0.
 */
public class BookStoreItemClickEvent extends BKBaseEvent {
    @TrackName("lw_recommend_title")
    @TrackField
    private String recommendTitle;

    @TrackName("lw_user_path")
    @TrackField
    private String userPath;

    @TrackName("lw_report_info")
    @TrackField
    private String reportInfo;

    /**
     * This is an int, so events that never set it still carry 0 rather than null.
     */
    @TrackName("lw_group_type")
    @TrackField
    private int groupType;

    @TrackName("lw_book_name")
    @TrackField
    private String bookName;

    @TrackName("lw_channel_name")
    @TrackField
    private String channelName; // 排行榜频道名称

    @TrackName("lw_rank_name")
    @TrackField
    private String rankName; // 排行榜榜单名称

    /**
     * Sent under the today-read key, but only trackTodayReadClickEvent sets it. Every other event
     * carries 0.
     */
    @TrackName("lw_today_read_position")
    @TrackField
    private int position;

    protected BookStoreItemClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * The three high score events set no field of this class and no pageName.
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

    public static void trackNewRankAllClickEvent(String channelName) {
        // The rank click events leave pageName unset. The item click and exposure events set it to
        // "书城".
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
     * Uses the same event name as trackItemExposureEvent. The only difference is that this one
     * also sets rankName.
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
     * position is passed through as given, with no range check.
     */
    public static void trackTodayReadClickEvent(int position) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("book_store_today_read_click");
        event.position = position;
        event.track();
    }
}
