/*
 * Collects shared keys and codes for the short-video screens. These cover page-type ints,
 * video-source strings, argument keys for passing data between pages, and video-type ints. Most
 * are final constants. A few static fields are mutable and act as process-wide state that any
 * class can read or change.
 */
package com.welvodor.breader.bookstore.model;

public class VideoConstants {

    // 短视频页面类型
    public static final int PAGE_FEED = 0; // 视频信息流
    /**
     * Page types run from 0 to 4; a new page type needs a value not already used here.
     */
    public static final int PAGE_COLLECTION = 1; // 收藏模块
    public static final int PAGE_SINGLE = 2; // 单个视频
    public static final int PAGE_FAILARMY = 3; // 失败后宫
    public static final int PAGE_BOOKSTORE_CHANNEL = 4; // 书城频道

    // 短视频来源
    public static final String VIDEO_SOURCE_CHANNEL_BOOKSTORE = "video_source_channel_bookstore"; // 频道-书城
    /**
     * Source values are plain strings, so a sender and a reader must use the same constant for a
     * match.
     */
    public static final String VIDEO_SOURCE_BOOKSTORE = "video_source_bookstore"; // 书籍了解更多-书城
    public static final String VIDEO_SOURCE_COLLECTION = "video_source_collection"; // 阅读器频道-收藏
    public static final String VIDEO_SOURCE_PLAY_HISTORY = "video_source_play_history"; // 阅读器频道-历史
    public static final String VIDEO_SOURCE_HOME_CLASSIFY = "video_source_home_classify"; // 首页-分类
    public static final String VIDEO_SOURCE_SECOND_CLASSIFY = "video_source_second_classify"; // 二级分类更多

    /**
     * Argument keys for passing failarmy data between pages; the sender and the receiver must use
     * the same key string.
     */
    public static final String FAILARMY_ID_KEY = "failarmyId"; // 失败后宫的id
    public static final String FAILARMY_SOURCE_VIDEO_ID_KEY = "failarmySourceVideoId"; // 失败后宫的源视频id
    public static final String FAILARMY_COLLECT_STATUS_KEY = "failarmyCollectStatus"; // 失败后宫的收藏状态
    public static final String FROM_SCHEME_LINK = "fromSchemeLink"; // 来源于第三方短视频链接

    // 单个活动页传入参数
    public static final String VIDEO_ID_KEY = "videoId"; // 当前观看video id (单独)
    /**
     * Key for the list of videos passed into the single-video page together with VIDEO_ID_KEY.
     */
    public static final String VIDEOFEED_LIST_KEY = "videoModelList"; //当前的list传入(单独)
    public static final String VIDEO_TYPE_KEY = "videoType"; // 上一个页面视频的类型
    public static final String SOURCE_FROM_KEY = "sourceFrom"; // 页面来源
    public static final String PAGE_TYPE_KEY = "pageType"; // 页面类型
    public static final String PLAY_POSITION_KEY = "playPosition"; // 播放位置
    public static final String FEED_PAGE_NUM_KEY = "pageNum"; // 页码

    /**
     * Not final and starts at 0, so it holds whatever value was last assigned anywhere in the
     * process.
     */
    public static int JUMP_BOOKSTORE_VIDEO_TAB;

    public static final String SOURCE_KEY = "source";

    /**
     * Mutable flag that starts false; because it is static, every page that reads it sees the same
     * value.
     */
    public static boolean WAIT_FOR_VIDEO_PAGE_BUILD;

    /**
     * Not final, unlike the other codes here, so assigning it anywhere would change the value
     * every reader sees.
     */
    public static int CHANNEL_TYPE_BOOK = 1;
    public static int CHANNEL_TYPE_VIDEO = 2;


    // 视频类型, 1:自制, 2:书籍视频(广告衔接), 3:影视综
    public static final int SELFMAKE_VIDEO_TYPE = 1;
    /**
     * Type codes 1 to 4 are separate ints, so a received type must be compared against these exact
     * values.
     */
    public static final int BOOK_VIDEO_TYPE = 2;
    public static final int FILMS_AND_TELEVISION_VIDEO_TYPE = 3;
    public static final int FUNNY_VIDEO_TYPE = 4;
}
