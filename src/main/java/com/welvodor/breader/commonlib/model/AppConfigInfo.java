/*
 * Plain holder for app configuration: contact details, page URLs, feature switches, and ad and
 * prize settings, with nested static classes for grouped values. Fields are public and mostly read
 * directly, while the getters at the end expose only a subset. Nothing here parses or validates
 * values, so switches and sentinels keep whatever the code that fills them assigns.
 */
package com.welvodor.breader.commonlib.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppConfigInfo {
    public String servicePhone;//客服电话
    public String qqNumber;//qq 群号
    public String wechatServiceName;//微信服务号
    private JSONObject jsonObject;
    public boolean isHideRank;
    public String rechargeUrl;
    public String rechargeCenter;

    public String taskUrl;//任务中心页面地址
    public String luckyPrizeIntroUrl;//抽大奖规则头
    public int taskSwitch;//任务中心入口开关
    public String bbsUrl;//微社区页面地址
    public String bbsCloseUrl;//注销微社区页面地址
    public String inviteIcon;
    //打开抽大奖页面时的引导提示(按钮倒计时)
    public int luckPrizeClickCountdown = -1;



    public boolean isPaynow;
    public int playedVideoRewardCoin;
    public int withdrawSwitch;
    public int luckPrizeBackOutTimesLimit;
    public String luckPrizeSubtitle, luckPrizeSubtitleOverBackTimes, luckPrizeOverBackTimesSubtitle1, luckPrizeOverBackTimesSubtitle2;


    public int checkCompleted;

    public int volumeSwitch;
    public int dlAdCheckCompleted;
    public String endInfoUrl;
    public DlAdInfo dlAdInfo;
    public int showVipAtCloseVideo;

    public VideoDialogInfo videoDialogInfo;

    public int listenSwitch;

    /**
     * Interface used only to hold int constants; its fields are implicitly public static final.
     */
    public interface USER_GROUP_TYPE {
        int LIMIT_GROUP = 1;//限制组
        int UNLIMIT_GROUP = 0;//非限制组
    }

    public AdUserGroupInfo adUserGroupInfo;

    public RedPacketInfo redPacketPrizeInfo;

    public OpAdInfo opAdInfo;

    public int nextVideoBtnShowTime;
    public int nextVideoBtnHideTime;
    public boolean isOpenHotfix;
    public int isMenuBtnEnable;

    public int videoRewardEnable;
    public ChapterPrizeInfo chapterPrizeInfo;
    /**
     * Defaults to -1 rather than 0, so an unset switch differs from one set to 0.
     */
    public int exitingBookDialogEnable = -1;
    /**
     * Starts as an empty list, so iterating it needs no null check unless the list is replaced.
     */
    public List<Font2AdInterval> font2AdIntervalList = new ArrayList<>();

    public static class OpAdInfo {
        /**
         * Bounds of a range; nothing here checks that begin is not above end.
         */
        public int opAdRandBegin;
        public int opAdRandEnd;
    }

    public static class AdUserGroupInfo {
        public int adUserGroup;
    }

    public static class DlAdTagInfo {
        public String tagName;
        public String tagIcon;
    }

    public static class DlAdInfo {
        public int delayTime;
        public int overBackTimesDelayTime;
        public int downloadStartTime;
        public String description;
        public String descriptionOverBackTimes;
        /**
         * Starts empty for the same reason as font2AdIntervalList.
         */
        public List<DlAdTagInfo> tagInfoList = new ArrayList<>();
    }

    public static class VideoDialogInfo {
        public int intervalCount;
        public String videoTitle;
        public String videoSubtitle;
        public int chapterNumCounter;
    }

    public static class RedPacketInfo {
        public int coinRangeId;
    }

    public static class ChapterPrizeInfo {
        public int chapterReadTime; //单位为秒
        /**
         * Kept as text, so whoever reads it has to split and parse the two bounds.
         */
        public String coinQuantity; //格式：最小-最大
    }

    /**
     * One entry of font2AdIntervalList; nothing checks that entries' ranges are ordered or do not
     * overlap.
     */
    public static class Font2AdInterval {
        public int fontBegin;
        public int fontEnd;
        public int adInterval;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getQQNumber() {
        return qqNumber;
    }

    public String getWechatServiceName() {
        return wechatServiceName;
    }

    public boolean isHideRank() {
        return isHideRank;
    }

    public String getRechargeCenter() {
        return rechargeCenter;
    }

    public String getInviteIcon() {
        return inviteIcon;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public String getBbsUrl() {
        return bbsUrl;
    }

    public String getBbsCloseUrl() {
        return bbsCloseUrl;
    }

    public int getTaskSwitch() {
        return taskSwitch;
    }

    public boolean isPaynow() {
        return isPaynow;
    }

    public int getWithdrawSwitch() {
        return withdrawSwitch;
    }


    public int getLuckPrizeClickCountdown() {
        return luckPrizeClickCountdown;
    }

    public int getCheckCompleted() {
        return checkCompleted;
    }

    public ChapterPrizeInfo getChapterPrizeInfo() {
        return chapterPrizeInfo;
    }

    public boolean isOpenHotfix() {
        return isOpenHotfix;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }
}
