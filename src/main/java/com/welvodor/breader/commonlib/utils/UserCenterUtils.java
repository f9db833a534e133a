/*
 * Holds shared String key constants for update info, last-update details and ad settings, plus one
 * boolean, so any code that stores or reads these values uses the same names.
 */
package com.welvodor.breader.commonlib.utils;

/**
 * setting中的工具类
 */
public final class UserCenterUtils {

    //存放上次更新视频链接
    public final static String lastDownloadVideoKey = "lastDownloadVideoKey";
    //存放上次更新信息
    public final static String lastDownloadUpdateKey = "lastDownloadUpdateKey";

    //版本升级 key
    public final static String lastUpdateInfoKey = "lastUpdateInfo";
    public final static String lastUpdateTimeKey = "lastUpdateTime";
    public final static String lastUpdateVersionKey = "lastUpdateVersion";
    public final static String lastUpdateUrlKey = "lastUpdateUrl";
    public final static String lastUpdateIsForceKey = "lastUpdateIsForce";
    /**
     * Boolean that its name pairs with lastUpdateIsForceKey.
     */
    public final static boolean lastUpdateIsForceDefault = false;


    //广告开始试用时间
    public final static String validStartData = "ad_validStartData";
    //广告结束试用时间
    public final static String validEndData = "ad_validEndData";
    //资源访问连接
    public final static String imgUrl = "ad_imgurl";
    public final static String videoUrl = "ad_videourl";

    //广告点击后跳转链接
    public final static String extLinkUrl = "ad_extlinkurl";
    public final static String linkUrl = "ad_linkUrl";

    //欢迎页显示时间（s）
    public final static String showTime = "ad_showTime";
}
