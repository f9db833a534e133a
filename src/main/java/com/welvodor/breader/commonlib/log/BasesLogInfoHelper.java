/*
 * Formats analytics log records as bracketed fields and maps numeric scene codes to readable
 * names. Subclasses such as FormatLogHelper wrap each value with genePrefix and geneSuffix, and
 * end the record with geneEndSuffix. They fill fixed header fields from getLogFieldCount and
 * getLogHeaders, and use getEventName to turn a scene code into a lower-cased label. Codes are
 * compared as strings by value, so constants in different groups can share a value.
 */
package com.welvodor.breader.commonlib.log;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.CommonRequest;

/**
 * 格式化日志基础类
 */
public abstract class BasesLogInfoHelper {
    /**
     * Each value is written as "[value] ". The end suffix takes the place of the plain one on the
     * last field, so a record ends with a newline and fills exactly one line.
     */
    protected final static String LOG_PREFIX = new String("[");
    protected static final String LOG_SUFFIX = "] ";
    protected static final String LOG_END_SUFFIX = "] \n";
    // 曝光事件
    public static final String EXPOSURE_TYPE = "1";
    // 点击事件
    public static final String CLICK_TYPE = "2";
    // 下载事件
    public static final String DOWNLOAD_TYPE = "3";
    // 播放事件
    public static final String PLAY_TYPE = "4";
    //点赞事件
    public static final String STAR_TYPE = "5";
    //分享事件
    public static final String SHARE_TYPE = "6";
    //收藏事件
    public static final String COLLECTION_TYPE = "7";
    //评论事件
    public static final String COMMENT_TYPE = "6";

    //幸运奖
    public static final String LUCKY_PRIZE_TYPE = "1";
    //书城
    public static final String BOOK_STORE_TYPE = "2";
    //列表
    public static final String BOOK_VIEW_LIST_TYPE = "3";
    //新手签到
    public static final String NEW_USER_TASK_TYPE = "4";
    //书架
    public static final String BOOK_SHELF_TYPE = "5";
    //阅读器
    public static final String BOOK_VIEW_AD_TYPE = "7";
    //添加进书架的书
    public static final String ADD_BOOKSHELF_TYPE = "8";
    //自定义推送的书
    public static final String CUSTOM_PUSH_TYPE = "9";
    //友盟推送
    public static final String UMENG_PUSH_TYPE = "8";
    //开书探索
    public static final String OPEN_BOOK_TYPE = "9";
    //第三方闪屏
    public static final String SPLASH_TYPE = "10";
    // 视频奖励
    public static final String CUSTOM_VIDEO_TYPE = "11";

    /**
     * Scene codes share one string space with the event codes above, and some scene constants
     * share a value. "8" is both ADD_BOOKSHELF_TYPE and UMENG_PUSH_TYPE, and "9" is both
     * CUSTOM_PUSH_TYPE and OPEN_BOOK_TYPE. getEventName names each shared value by only one of
     * them.
     */
    public static final String BOOK_PK_TYPE = "12";
    // 章节末尾导流书
    public static final String CHAPTER_END_BOOK_TYPE = "13";
    // 章节末尾运营活动
    public static final String CHAPTER_END_ACTIVITY_TYPE = "14";
    // 阅读器菜单导流书
    public static final String BOOK_VIEW_READ_MENU_TYPE = "15";
    // 桌面挂件-整本阅读
    public static final String WIDGET_READ_TYPE = "16";
    // 新用户vip挽回弹窗
    public static final String NEW_USER_VIP_RECALL = "17";
    // 新用户阅读激励弹窗
    public static final String NEW_USER_READ_EXCITATION = "18";
    // 有声视频
    public static final String REWARD_VIDEO_TYPE = "19";
    // 选择性别
    public static final String SELECT_SEX_TYPE = "20";
    // 杀进程
    public static final String KILL_PROCESS_TYPE = "21";
    // 个人中心广告
    public static final String USER_CENTER_AD_TYPE = "22";
    public static final String BOOK_SHELF_BANNER_TYPE = "23";
    public static final String BOOK_SHELF_BOOK_TYPE = "24";
    /**
     * Codes "25" to "27" have no case in getEventName, so their records carry the name "null".
     */
    public static final String MENU_AD_TYPE = "25";
    // 福利任务
    public static final String WELFARE_TASK = "26";

    public static final String OPERATION_DIALOG = "27";
    // 彩蛋幸运奖
    public static final String LUCKY_PRIZE_API_AD_TYPE = "33";
    /**
     * Of the codes below, only "33" and "34" have a case in getEventName; "30", "32" and "35" to
     * "37" fall to the default.
     */
    public static final String PERMISSION_DIALOG_TYPE = "32";
    public static final String ALI_AD_TYPE = "34";
    public static final String BOOK_VIEW_BOTTOM_AD_TYPE = "35";
    public static final String LISTEN_AD_TYPE = "36";
    public static final String CHAPTER_HEAD_AD_TYPE = "37";
    public static final String API_AD_REPORT_ERROR_TYPE = "30";

    // 第一次授权操作，允许
    public static final String FIRST_PERMISSION_ACCESS = "1";
    // 第一次授权操作，拒绝
    public static final String FIRST_PERMISSION_CANCEL = "2";
    // 第二次授权操作，允许
    public static final String SECOND_PERMISSION_ACCESS = "3";
    // 第二次授权操作，拒绝
    public static final String SECOND_PERMISSION_CANCEL = "4";

    /**
     * Twenty matches the number of bracketed fields FormatLogHelper writes per record, the last
     * one empty before the newline. Adding or removing a field there means changing this count
     * too.
     */
    public int getLogFieldCount() {
        return 20;// 日志字段数
    }

    public String genePrefix() {
        return LOG_PREFIX;
    }

    public String geneSuffix() {
        return LOG_SUFFIX;
    }

    public String geneEndSuffix() {
        return LOG_END_SUFFIX;
    }

    /**
     * Fills the fourth field of each record, taken from CommonRequest.getLogXClient.
     */
    public String getLogHeaders(){
        return CommonRequest.getLogXClient();
    }

    /**
     * Returns the constant's own name lower-cased for a known scene code: "15" gives
     * "book_view_read_menu_type", while "7" gives "book_view_type". Null, empty and unlisted codes
     * all return the text "null", not a null reference, so this field is never empty.
     */
    public String getEventName(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return "null";
        }
        // The switch matches by string equality, so " 7" or "07" do not match "7" and fall to the
        // default.
        switch (eventName) {
            case LUCKY_PRIZE_TYPE:
                return eventNameToLowCase("LUCKY_PRIZE_TYPE");
            case BOOK_STORE_TYPE:
                return eventNameToLowCase("BOOK_STORE_TYPE");
            case BOOK_VIEW_LIST_TYPE:
                return eventNameToLowCase("BOOK_VIEW_LIST_TYPE");
            case NEW_USER_TASK_TYPE:
                return eventNameToLowCase("NEW_USER_TASK_TYPE");
            case BOOK_SHELF_TYPE:
                return eventNameToLowCase("BOOK_SHELF_TYPE");
            case CUSTOM_PUSH_TYPE:
                return eventNameToLowCase("CUSTOM_PUSH_TYPE");
            case UMENG_PUSH_TYPE:
                return eventNameToLowCase("UMENG_PUSH_TYPE");
            case SPLASH_TYPE:
                return eventNameToLowCase("SPLASH_TYPE");
            case CUSTOM_VIDEO_TYPE:
                return eventNameToLowCase("CUSTOM_VIDEO_TYPE");
            case SHARE_TYPE:
                return eventNameToLowCase("SHARE_TYPE");
            case BOOK_VIEW_AD_TYPE:
                return eventNameToLowCase("BOOK_VIEW_TYPE");
            case BOOK_PK_TYPE:
                return eventNameToLowCase("BOOK_PK_TYPE");
            case CHAPTER_END_BOOK_TYPE:
                return eventNameToLowCase("CHAPTER_END_BOOK_TYPE");
            case BOOK_VIEW_READ_MENU_TYPE:
                return eventNameToLowCase("BOOK_VIEW_READ_MENU_TYPE");
            case CHAPTER_END_ACTIVITY_TYPE:
                return eventNameToLowCase("CHAPTER_END_ACTIVITY_TYPE");
            case WIDGET_READ_TYPE:
                return eventNameToLowCase("WIDGET_READ_TYPE");
            case NEW_USER_VIP_RECALL:
                return eventNameToLowCase("NEW_USER_VIP_RECALL");
            case NEW_USER_READ_EXCITATION:
                return eventNameToLowCase("NEW_USER_READ_EXCITATION");
            case REWARD_VIDEO_TYPE:
                return eventNameToLowCase("REWARD_VIDEO_TYPE");
            case SELECT_SEX_TYPE:
                return eventNameToLowCase("SELECT_SEX_TYPE");
            case KILL_PROCESS_TYPE:
                return eventNameToLowCase("KILL_PROCESS_TYPE");
            case USER_CENTER_AD_TYPE:
                return eventNameToLowCase("USER_CENTER_AD_TYPE");
            case BOOK_SHELF_BANNER_TYPE:
                return eventNameToLowCase("BOOK_SHELF_BANNER_TYPE");
            case BOOK_SHELF_BOOK_TYPE:
                return eventNameToLowCase("BOOK_SHELF_BOOK_TYPE");
            case LUCKY_PRIZE_API_AD_TYPE:
                return eventNameToLowCase("LUCKY_PRIZE_API_AD_TYPE");
            case ALI_AD_TYPE:
                return eventNameToLowCase("ALI_AD_TYPE");
            default:
                return "null";
        }
    }

    /**
     * Null or empty input yields an empty string; getEventName passes only non-empty literals.
     */
    private String eventNameToLowCase(String eventName){
        if (TextUtils.isEmpty(eventName)) {
            return "";
        }
        return eventName.toLowerCase();
    }


}
