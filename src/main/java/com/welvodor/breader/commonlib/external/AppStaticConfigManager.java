package com.welvodor.breader.commonlib.external;

import android.text.TextUtils;

import com.miraro.appdata.AdStaticConfigManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.MessageConfigManager;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.SpecialLuckyPrizeConfig;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * App静态配置的统一入口。配置按模块下发（message/common/luckyPrize/advert），这里读 message 模块的
 * 配置（MessageConfigManager），广告位串和红包屏由 AdStaticConfigManager、SpecialLuckyPrizeConfig 提供；
 * 配置还没有到达时每项返回自己的默认值。广告位的轮换序号存在偏好里，重启后继续。
 */
public class AppStaticConfigManager {

    private static final String KEY_BOOK_VIEW_AD_INDEX = "KEY_BOOK_VIEW_AD_INDEX";
    private static final String KEY_SINGLE_LUCKY_PRIZE_INDEX = "KEY_SINGLE_LUCKY_PRIZE_INDEX";
    private static final String KEY_SPLASH_AD_INDEX = "KEY_SPLASH_AD_INDEX";
    private static final String KEY_LUCKY_BOX_AD_INDEX = "KEY_LUCKY_BOX_AD_INDEX";
    private static final String KEY_MENU_AD_INDEX = "KEY_MENU_AD_INDEX";
    private static final String KEY_TASK_CENTER_SCREEN_INDEX = "KEY_TASK_CENTER_SCREEN_INDEX";
    private static final String KEY_RED_PACKET_SCREEN_INDEX = "KEY_CURRENT_RED_PACKET_SCREEN_INDEX";
    private static final String KEY_LOCAL_PUSH_DISPLAY = "KEY_LOCAL_PUSH_DISPLAY_COUNT";
    private static final int DEFAULT_GAP_HOURS = 24;
    private static final int DEFAULT_SPLASH_FETCH_DELAY = 3000;

    private static volatile AppStaticConfigManager instance;

    private AppStaticConfigManager() {
    }

    public static AppStaticConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppStaticConfigManager.class) {
                if (instance == null) {
                    instance = new AppStaticConfigManager();
                }
            }
        }
        return instance;
    }

    public AppStaticConfigInfo getAppStaticConfig() {
        return MessageConfigManager.getInstance().getMessageAppStaticConfigInfo();
    }

    /**
     * 服务端返回的配置版本比本地新时，重新拉取各模块的配置并记下版本
     */
    public void updateAppStaticConfig(int version) {
        PreferenceUtils.setPreferences("KEY_APP_STATIC_CONFIG_VERSION", version);
        com.miraro.appdata.AdConfigConstants.getInstance().refreshConfig();
    }

    // ---------------- 广告位 ----------------

    private AppStaticConfigInfo.ConfigAdInfo adInfo() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info == null ? null : info.getAdInfo();
    }

    /** "50,5,275" -> 三个广告位 */
    private static List<AppStaticConfigInfo.AdStaticConfig> parsePositions(String positions) {
        List<AppStaticConfigInfo.AdStaticConfig> list = new ArrayList<>();
        if (TextUtils.isEmpty(positions)) {
            return list;
        }
        for (String item : positions.split(",")) {
            try {
                AppStaticConfigInfo.AdStaticConfig config = new AppStaticConfigInfo.AdStaticConfig();
                config.setAdPos(Integer.parseInt(item.trim()));
                list.add(config);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private static List<AppStaticConfigInfo.AdStaticConfig> orElse(List<AppStaticConfigInfo.AdStaticConfig> list,
                                                                  String positions) {
        return list != null && !list.isEmpty() ? list : parsePositions(positions);
    }

    /** 当前序号的广告位；序号越界时从头开始，列表为空时为 0 */
    private static int currentPos(List<AppStaticConfigInfo.AdStaticConfig> list, String key) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        int index = PreferenceUtils.getPreferences(key, 0);
        if (index < 0 || index >= list.size()) {
            index = 0;
            PreferenceUtils.setPreferences(key, 0);
        }
        AppStaticConfigInfo.AdStaticConfig config = list.get(index);
        return config == null ? 0 : config.getAdPos();
    }

    private static void advance(int size, String key) {
        if (size <= 0) {
            return;
        }
        int index = PreferenceUtils.getPreferences(key, 0) + 1;
        PreferenceUtils.setPreferences(key, index >= size ? 0 : index);
    }

    public List<AppStaticConfigInfo.AdStaticConfig> getBookViewAdList() {
        AppStaticConfigInfo.ConfigAdInfo adInfo = adInfo();
        return orElse(adInfo == null ? null : adInfo.getAdBookPosList(), AdStaticConfigManager.getInstance().getBookViewAdPosInfo());
    }

    public int getBookViewCurrentShowAd() {
        return currentPos(getBookViewAdList(), KEY_BOOK_VIEW_AD_INDEX);
    }

    public void updateBookViewAdConfig() {
        advance(getBookViewAdList().size(), KEY_BOOK_VIEW_AD_INDEX);
    }

    private List<AppStaticConfigInfo.AdStaticConfig> singleLuckyPrizeList() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return orElse(info == null ? null : info.getSingleLuckyPrizePosList(), AdStaticConfigManager.getInstance().getSingleLuckyPrizeAdPosInfo());
    }

    public int getCurrentSingleLuckyPrizeAd() {
        return currentPos(singleLuckyPrizeList(), KEY_SINGLE_LUCKY_PRIZE_INDEX);
    }

    public void updateSingleLuckyPrizeIndex() {
        advance(singleLuckyPrizeList().size(), KEY_SINGLE_LUCKY_PRIZE_INDEX);
    }

    private List<AppStaticConfigInfo.AdStaticConfig> splashList() {
        AppStaticConfigInfo.ConfigAdInfo adInfo = adInfo();
        List<AppStaticConfigInfo.AdStaticConfig> list = adInfo == null ? null : adInfo.getAdSplashPosList();
        return list == null ? new ArrayList<AppStaticConfigInfo.AdStaticConfig>() : list;
    }

    public int getSplashAdPosition() {
        return currentPos(splashList(), KEY_SPLASH_AD_INDEX);
    }

    public int getCurrentCacheSplashAd() {
        return currentPos(splashList(), KEY_SPLASH_AD_INDEX);
    }

    public void updateCacheSplashAd() {
        advance(splashList().size(), KEY_SPLASH_AD_INDEX);
    }

    /** 取下一个宝箱广告位并前移序号 */
    public int getNextLuckyBoxAd() {
        AppStaticConfigInfo.ConfigAdInfo adInfo = adInfo();
        List<AppStaticConfigInfo.AdStaticConfig> list = orElse(adInfo == null ? null : adInfo.getAdLuckyBoxList(),
                AdStaticConfigManager.getInstance().getLuckyBoxAdPosInfo());
        int pos = currentPos(list, KEY_LUCKY_BOX_AD_INDEX);
        advance(list.size(), KEY_LUCKY_BOX_AD_INDEX);
        return pos;
    }

    /** 阅读页菜单广告位前移（AdStaticConfigManager.getCurrentMenuAdPos 读同一个序号） */
    public void updateMenuAdIndex() {
        AppStaticConfigInfo info = getAppStaticConfig();
        List<AppStaticConfigInfo.AdStaticConfig> list = orElse(info == null ? null : info.getMenuAdPosList(),
                AdStaticConfigManager.getInstance().getMenuAdListInfo());
        advance(list.size(), KEY_MENU_AD_INDEX);
    }

    public List<AppStaticConfigInfo.AdStaticConfig> getLuckyPrizeGuideAdList() {
        AppStaticConfigInfo info = getAppStaticConfig();
        List<AppStaticConfigInfo.AdStaticConfig> list = info == null ? null : info.getLuckyPrizeGuidePosList();
        return list == null ? new ArrayList<AppStaticConfigInfo.AdStaticConfig>() : list;
    }

    public List<AppStaticConfigInfo.AdStaticConfig> getRedPacketAdvancedList() {
        AppStaticConfigInfo.ConfigAdInfo adInfo = adInfo();
        List<AppStaticConfigInfo.AdStaticConfig> list = adInfo == null ? null : adInfo.getAdLuckyPrizeAdvancedPosList();
        return list == null ? new ArrayList<AppStaticConfigInfo.AdStaticConfig>() : list;
    }

    public List<AppStaticConfigInfo.AdStaticConfig> getReadRewardList() {
        AppStaticConfigInfo.ConfigAdInfo adInfo = adInfo();
        return orElse(adInfo == null ? null : adInfo.getAdReadRewardPosList(), AdStaticConfigManager.getInstance().getReadRewardAdPosInfo());
    }

    public List<AppStaticConfigInfo.AdStaticConfig> getBottomingAdList() {
        return SpecialLuckyPrizeConfig.getInstance().getNewBottomingAdList();
    }

    /** 红包页当前屏的广告位，取过后轮到下一屏 */
    public List<AppStaticConfigInfo.AdStaticConfig> getCurrentRedPacketList() {
        return SpecialLuckyPrizeConfig.getInstance().getCurrentRedPacketList();
    }

    /** 打开红包页时从第一屏开始 */
    public void resetCurrentScreenindex() {
        PreferenceUtils.setPreferences(KEY_RED_PACKET_SCREEN_INDEX, 0);
    }

    /** 阅读相关的广告位序号回到开头 */
    public void resetAppAdStaticConfig() {
        PreferenceUtils.setPreferences(KEY_BOOK_VIEW_AD_INDEX, 0);
        PreferenceUtils.setPreferences(KEY_SINGLE_LUCKY_PRIZE_INDEX, 0);
        PreferenceUtils.setPreferences(KEY_RED_PACKET_SCREEN_INDEX, 0);
    }

    /** 任务中心全部广告位（用于预加载） */
    public List<AppStaticConfigInfo.AdStaticConfig> getTaskCenterRedPacketPosList() {
        List<AppStaticConfigInfo.AdStaticConfig> all = new ArrayList<>();
        AppStaticConfigInfo.TaskCenterLuckyPrize prize = taskCenterPrize();
        if (prize != null) {
            addAll(all, prize.getTaskLuckyPrizePosFirstList());
            addAll(all, prize.getTaskLuckyPrizePosSecondList());
            addAll(all, prize.getTaskLuckyPrizePosThirdList());
        }
        return orElse(all, AdStaticConfigManager.getInstance().getTaskCenterLuckyPrizeAdPosInfo());
    }

    /** 任务中心当前屏的广告位，取过后轮到下一屏（三屏循环） */
    public List<AppStaticConfigInfo.AdStaticConfig> getTaskCenterRedPacketList() {
        AppStaticConfigInfo.TaskCenterLuckyPrize prize = taskCenterPrize();
        if (prize == null) {
            return getTaskCenterRedPacketPosList();
        }
        int index = PreferenceUtils.getPreferences(KEY_TASK_CENTER_SCREEN_INDEX, 0);
        List<AppStaticConfigInfo.AdStaticConfig> list = index == 1 ? prize.getTaskLuckyPrizePosSecondList()
                : index == 2 ? prize.getTaskLuckyPrizePosThirdList() : prize.getTaskLuckyPrizePosFirstList();
        advance(3, KEY_TASK_CENTER_SCREEN_INDEX);
        return list == null ? new ArrayList<AppStaticConfigInfo.AdStaticConfig>() : list;
    }

    private AppStaticConfigInfo.TaskCenterLuckyPrize taskCenterPrize() {
        AppStaticConfigInfo info = getAppStaticConfig();
        List<AppStaticConfigInfo.TaskCenterLuckyPrize> list = info == null ? null : info.getTaskCenterLuckyPrizePosList();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static void addAll(List<AppStaticConfigInfo.AdStaticConfig> to, List<AppStaticConfigInfo.AdStaticConfig> from) {
        if (from != null) {
            to.addAll(from);
        }
    }

    public String getPreloadOneAd() {
        return AdStaticConfigManager.getInstance().getFirstAdPosInfo();
    }

    public String getPreloadTwoAd() {
        return AdStaticConfigManager.getInstance().getSecondAdPosInfo();
    }

    public String getPreloadThreeAd() {
        return AdStaticConfigManager.getInstance().getThirdAdPosInfo();
    }

    public String getPreloadFourAd() {
        return AdStaticConfigManager.getInstance().getFourAdPosInfo();
    }

    public String getFakeExposureAd() {
        return AdStaticConfigManager.getInstance().getFakeAdPosInfo();
    }

    public String getSingleLuckyPrizeAd() {
        return AdStaticConfigManager.getInstance().getSingleLuckyPrizeAdPosInfo();
    }

    /** 特殊红包的提前曝光是否打开 */
    public boolean isAdvanceExposured() {
        AppStaticConfigInfo info = getAppStaticConfig();
        List<AppStaticConfigInfo.AdvanceExposure> list = info == null ? null : info.getAdvanceExposure();
        return list != null && !list.isEmpty() && list.get(0) != null
                && list.get(0).getSpecialRedPacketAdvanceExposure() == 1;
    }

    // ---------------- 文案与开关 ----------------

    private AppStaticConfigInfo.MessageResInfo messageRes() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info == null ? null : info.getMessageRes();
    }

    public String getAdListHeaderTitle() {
        AppStaticConfigInfo.MessageResInfo res = messageRes();
        return res == null ? "" : res.getAdListHeaderTitle();
    }

    public boolean isAdListShowGuide() {
        AppStaticConfigInfo.MessageResInfo res = messageRes();
        return res != null && res.getAdListShowGuide() == 1;
    }

    public boolean isAdListShowReward() {
        AppStaticConfigInfo.MessageResInfo res = messageRes();
        return res != null && res.getAdListShowReward() == 1;
    }

    public String getBookViewBottomDesc() {
        AppStaticConfigInfo.MessageResInfo res = messageRes();
        return res == null ? "" : res.getLuckyPrizeBookViewBottomTitle();
    }

    /** 任务中心提示图：配置里没有这一项，没有图时弹窗保留布局里的默认图 */
    public String getTaskCenterTipImgUrl() {
        return null;
    }

    private AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig bindPhoneConfig() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info == null ? null : info.getBindPhoneAndOpenCalendarConfig();
    }

    public int getBookReadFreeAdGapHours() {
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig c = bindPhoneConfig();
        return c == null ? DEFAULT_GAP_HOURS : c.getBookReadFreeAdGapHours();
    }

    public int getContinueReadGapHours() {
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig c = bindPhoneConfig();
        return c == null ? DEFAULT_GAP_HOURS : c.getContinueReadGapHours();
    }

    public int getMenuFeedbackGapHours() {
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig c = bindPhoneConfig();
        return c == null ? DEFAULT_GAP_HOURS : c.getMenuFeedbackGapHours();
    }

    public int getMenuAdGapHours() {
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig c = bindPhoneConfig();
        return c == null ? DEFAULT_GAP_HOURS : c.getMenuAdGapHours();
    }

    public int getMenuGetCashGapHours() {
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig c = bindPhoneConfig();
        return c == null ? DEFAULT_GAP_HOURS : c.getMenuGetCashGapHours();
    }

    public int getOpenCalendarState() {
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig c = bindPhoneConfig();
        return c == null ? 0 : c.getOpenCalendar();
    }

    public int getOpenBindPhoneForBookShelfState() {
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig c = bindPhoneConfig();
        return c == null ? 0 : c.getOpenBindPhoneForBookShelf();
    }

    public String getBindPhoneForBookShelfContent() {
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig c = bindPhoneConfig();
        return c == null ? "" : c.getBindPhoneForBookShelfContent();
    }

    private AppStaticConfigInfo.LuckyPrizeBookShare bookShare() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info == null ? null : info.getLuckyPrizeBookShare();
    }

    public int getLuckyPrizeBookSharePerMinute() {
        AppStaticConfigInfo.LuckyPrizeBookShare s = bookShare();
        return s == null ? 0 : s.getSharePersonMinute();
    }

    public int getLuckyPrizeBokShareMinute() {
        AppStaticConfigInfo.LuckyPrizeBookShare s = bookShare();
        return s == null ? 0 : s.getShareMinute();
    }

    public int getLuckyPrizeBookSharePerCount() {
        AppStaticConfigInfo.LuckyPrizeBookShare s = bookShare();
        return s == null ? 0 : s.getSharePersonCount();
    }

    public int getLuckyPrizeBokShareCount() {
        AppStaticConfigInfo.LuckyPrizeBookShare s = bookShare();
        return s == null ? 0 : s.getShareCount();
    }

    private AppStaticConfigInfo.CommunityConfig community() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info == null ? null : info.getCommunityConfig();
    }

    public String getBookCircleUrl() {
        AppStaticConfigInfo.CommunityConfig c = community();
        return c == null ? "" : c.getBookCircleUrl();
    }

    public String getBookCommentReplyUrl() {
        AppStaticConfigInfo.CommunityConfig c = community();
        return c == null ? "" : c.getBookCommentReplyUrl();
    }

    public String getBookReplyUrl() {
        AppStaticConfigInfo.CommunityConfig c = community();
        return c == null ? "" : c.getBookReplyToReplyUrl();
    }

    public boolean isBookStoreGenderSwitchEnable() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info != null && info.getBookStoreGenderSwitch() != null
                && info.getBookStoreGenderSwitch().getGenderSwitchEnable() == 1;
    }

    public boolean isShowLandScopeDialog() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info != null && info.getLandScopeDialog() != null
                && info.getLandScopeDialog().getLandScopeDialogSwitch() == 1;
    }

    public boolean isAdCloseButtonEnable() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info != null && info.getShelfCornerInfo() != null
                && info.getShelfCornerInfo().getAdCloseButtonEnable() == 1;
    }

    public boolean isPacketLuckyPrizeEnable() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info != null && info.getShelfCornerInfo() != null
                && info.getShelfCornerInfo().getRedPacketLuckyPrizeEnable() == 1;
    }

    public boolean showBookShelfAdText() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info != null && info.getBookShelfAdTextShow() != null
                && info.getBookShelfAdTextShow().getIsShowAdText() == 1;
    }

    public boolean isShowBookView() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info != null && info.getUnCommonExitSwitch() != null
                && info.getUnCommonExitSwitch().getIsShowBookView() == 1;
    }

    public boolean checkUserLoginDialogSwitch() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info != null && info.getNewUserLoginSwitch() != null
                && info.getNewUserLoginSwitch().getShowUserLoginDialogSwitch() == 1;
    }

    public boolean isPushDialogDisplay() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info != null && info.getCustomPushConfig() != null
                && info.getCustomPushConfig().getPushDialogSwitch() == 1;
    }

    /**
     * 今天的本地推送次数是否还有剩余；有剩余时记一次
     */
    public boolean isLeftDisplayCountToday() {
        AppStaticConfigInfo info = getAppStaticConfig();
        if (info == null || info.getCustomPushConfig() == null) {
            return false;
        }
        String key = KEY_LOCAL_PUSH_DISPLAY + AppCommonUtils.getCurrentDate();
        int shown = PreferenceUtils.getPreferences(key, 0);
        if (shown >= info.getCustomPushConfig().getPushDisplayCount()) {
            return false;
        }
        PreferenceUtils.setPreferences(key, shown + 1);
        return true;
    }

    public int getAppExitCoinCount() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info == null || info.getAppExitConfig() == null ? 0 : info.getAppExitConfig().getAppExitCoinCount();
    }

    public boolean getAppExitDialogSwitch() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info != null && info.getAppExitConfig() != null && info.getAppExitConfig().getShowAppExitDialog() == 1;
    }

    public int getSplashFetchDelayTime() {
        AppStaticConfigInfo info = getAppStaticConfig();
        if (info == null || info.getSplashConfig() == null || info.getSplashConfig().getSplashFetchDelayTime() <= 0) {
            return DEFAULT_SPLASH_FETCH_DELAY;
        }
        return info.getSplashConfig().getSplashFetchDelayTime();
    }

    public String getServiceTime() {
        AppStaticConfigInfo info = getAppStaticConfig();
        return info == null || info.getThreeServiceInfo() == null ? "" : info.getThreeServiceInfo().getWorkTime();
    }

    public List<String> getAdNoticeList() {
        AppStaticConfigInfo info = getAppStaticConfig();
        List<String> list = info == null ? null : info.getAdListNotice();
        return list == null ? new ArrayList<String>() : list;
    }
}
