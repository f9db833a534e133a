/*
 * Holds the app's static ad configuration as one lazily created shared instance, and answers
 * read-only queries about it: ad position lists, on/off switches, counts, durations and display
 * texts. Every query goes through getAppStaticConfig, which returns the cached config field or
 * tries to fill it from a JSON file whose name is kept in preferences. If that fails, it starts an
 * asynchronous load whose callback sets the field later. When the config or a nested section is
 * absent, each query returns its own built-in default, and several also send a tracking event
 * naming the level that was missing. setAdvertisementStaticConfig compares a server version with
 * the stored one and downloads and parses a newer file on an executor. Only after a successful
 * parse does it record the version and file name in preferences, so the next cold start reads that
 * file from disk. The config field is written by the caller's thread, by the async load callback
 * and by the download callback.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.ConfigVersionInfoVO;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告静态配置信息
 */
public class AdStaticConfigManager extends AdConfigBase{

    /**
     * Private so the only instance is the one created in getInstance.
     */
    private AdStaticConfigManager() {

    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile AdStaticConfigManager INSTANCE;
    /**
     * Parsed configuration shared by all queries; null until a disk read, the async load callback
     * or a successful download sets it. Once it is non-null, getAppStaticConfig returns it without
     * touching disk. A failed parse assigns null here again.
     */
    private AppStaticConfigInfo config;

    /**
     * Builds a lookup from ad position to its include entry, rebuilt on every call from the field
     * rather than cached. If two entries share a position, the later one replaces the earlier one.
     * Returns an empty map when the config or the list is missing or empty.
     */
    private Map<Integer, AppStaticConfigInfo.AdStaticConfig> getIncludeAdPosMap() {
        if (config == null) {
            return Collections.emptyMap();
        }
        List<AppStaticConfigInfo.AdStaticConfig> list = config.getIncludeAdReqAdPosList();
        if (list == null || list.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<Integer, AppStaticConfigInfo.AdStaticConfig> map = new HashMap<>(list.size());
        // Inside this loop, config names the list element and not the field of the same name.
        for (AppStaticConfigInfo.AdStaticConfig config : list) {
            map.put(config.getAdPos(), config);
        }
        return map;
    }

    /**
     * 获取App的静态配置内容
     */
    private AppStaticConfigInfo getAppStaticConfig() {
        // Tries the cache first, then the preference-named file under APP_STATIC_CONFIG_PATH, and
        // falls back to loadConfigAsync at each step that finds nothing usable. On those fallback
        // paths config was null at the top, so unless the task has already called back, the caller
        // gets null and uses its own default. A later call sees whatever the callback stored.
        try {
            if (config != null) {
                return config;
            }
            // This key is written by setAdvertisementStaticConfig only after a downloaded file
            // parsed successfully, so an empty value means no download has succeeded yet.
            String configFileName = PreferenceUtils.getPreferences("ADVERTISEMENT_APP_STATIC_CONFIG_FILENAME", null);
            if (TextUtils.isEmpty(configFileName)) {
                loadConfigAsync();
                return config;
            } else {
                // Checks that the named file still exists before reading it, because the
                // preference can outlive the file.
                final boolean isExist = AppFileUtils.isFileExit(AdConfigConstants.APP_STATIC_CONFIG_PATH, configFileName);
                if (!isExist) {
                    loadConfigAsync();
                    return config;
                }
                // The directory constant is joined directly to the file name, so
                // APP_STATIC_CONFIG_PATH must end with a separator for the path to resolve.
                final String data = readJsonFile(AdConfigConstants.APP_STATIC_CONFIG_PATH + configFileName);
                if (TextUtils.isEmpty(data)) {
                    loadConfigAsync();
                    return config;
                } else {
                    // The parse result is stored straight into the field, so a failed parse leaves
                    // config null before the async fallback starts.
                    config = AppGsonUtils.GsonToBean(data, AppStaticConfigInfo.class);
                    if (config == null) {
                        loadConfigAsync();
                        return config;
                    }
                }
            }
            return config;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                loadLocalAdvertisementConfig();
            } catch (Exception ex) {
                ex.printStackTrace();
                loadConfigAsync();
            }
            return config;
        }

    }

    /**
     * Each call starts a new ConfigFileLoadTask for the same asset name, so several quick calls
     * can start several tasks, and the last callback to run decides the field. The callback
     * assigns whatever object the task passes in.
     */
    private void loadConfigAsync() {
        new ConfigFileLoadTask(new ConfigReadCallback() {
            @Override
            public void onReadSuccess(AppStaticConfigInfo config) {
                AdStaticConfigManager.this.config = config;
            }
        }).execute("advertisement_static_config.json");
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static AdStaticConfigManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AdStaticConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdStaticConfigManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取自定义广告下载弹框开关
     */
    public boolean customAdDownloadDialogOpen() {
        // True only when the switch value is exactly 1. A missing config or common section gives
        // false.
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return false;
        }

        final AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return false;
        }
        return adCommonConfig.getCustomAdDownloadDialogSwitch() == 1;
    }

    /**
     * 获取广告的关闭开关信息
     */
    public boolean getAdCloseSwitch() {
        // Defaults to true when the config or common section is missing, the opposite of the
        // download dialog switch. A present section with any value other than 1 gives false.
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return true;
        }

        final AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return true;
        }
        return adCommonConfig.getAdCloseSwitch() == 1;
    }

    @Nullable
    public List<AppStaticConfigInfo.AdExpiredConfig> getAdExpiredConfig() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }
        return configInfo.getAdExpiredDurationList();
    }

    /**
     * 获取广告的点击ur列表信息
     */
    public HashMap<String, String> getAliAdClickReportUrlMap() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }

        final AppStaticConfigInfo.AliAdConfig aliAdConfig = configInfo.getAliAdConfig();
        if (aliAdConfig == null) {
            return null;
        }
        return aliAdConfig.getAliAdClickReportUrl();
    }

    /**
     * 获取广告的关闭广告次数
     *
     * @return 默认关闭次数为2次
     */
    public int getAliAdCloseCount() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 2;
        }

        final AppStaticConfigInfo.AliAdConfig aliAdConfig = configInfo.getAliAdConfig();
        if (aliAdConfig == null) {
            return 2;
        }
        return aliAdConfig.getAliAdCloseCount();
    }

    /**
     * 获取广告的展示上报ur列表信息
     */
    public HashMap<String, String> getAliAdExposureReportUrlMap() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }

        final AppStaticConfigInfo.AliAdConfig aliAdConfig = configInfo.getAliAdConfig();
        if (aliAdConfig == null) {
            return null;
        }
        return aliAdConfig.getAliAdExposureReportUrl();
    }

    /**
     * 获取黑名单关键字列表
     */
    public List<String> getBlackAdKeyWordList() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }

        final AppStaticConfigInfo.ShieldAdConfig shieldAdConfig = configInfo.getShieldAdConfig();
        if (shieldAdConfig == null) {
            return null;
        }
        return shieldAdConfig.getBlackList();
    }

    /**
     * Returns the interval list under the book-read section, or null when the config or that
     * section is missing.
     */
    public List<AppStaticConfigInfo.AdInternalConfig> getBookReadAdInternalConfig() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }

        AppStaticConfigInfo.BookReadAdInternalConfig internalConfig = configInfo.getBookReadAdInternalConfig();
        if (internalConfig == null) {
            return null;
        }

        return internalConfig.getFont2AdIntervalList();

    }

    /**
     * 获取BookView广告缓存个数
     *
     * @return 默认缓存1个
     */
    public int getBookViewAdCacheCount() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 1;
        }

        final AppStaticConfigInfo.AdCacheCountConfig adConfig = configInfo.getAdCacheCountConfig();
        if (adConfig == null) {
            return 1;
        }

        if (adConfig.getBookView() <= 0) {
            return 1;
        }
        return adConfig.getBookView();
    }

    /**
     * 获取BookView adPos信息
     *
     * @return 默认缓存广告位
     */
    public String getBookViewAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "50,5,275,296,297,51,52";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "50,5,275,296,297,51,52";
        }

        String newBookViewAdListInfo = adListDataConfig.getNewBookViewAdListInfo();
        if (TextUtils.isEmpty(newBookViewAdListInfo)) {
            return "50,5,275,296,297,51,52";
        }
        return newBookViewAdListInfo;
    }

    /**
     * 获取BottomAd首次获取失败后下次获取的间隔
     *
     * @return 默认为1
     */
    public int getBottomAdFailFetchNextDelay() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 1;
        }

        final AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 1;
        }
        int delay = adCommonConfig.getBottomAdFetchFailDelay();
        if (delay == 0) {
            return 1;
        }
        return delay;
    }

    /**
     * 获取底部的信息流广告位
     */
    public String getBottomAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            AdCacheEventReporter.commonExceptionEvent("getBottomingAd", "configInfo == null");
            return "233,234,235";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            AdCacheEventReporter.commonExceptionEvent("getBottomingAd", "adListDataConfig == null");
            return "233,234,235";
        }

        String bottomAdListInfo = adListDataConfig.getBottomAdListInfo();
        if (TextUtils.isEmpty(bottomAdListInfo)) {
            AdCacheEventReporter.commonExceptionEvent("getBottomingAd", "TextUtils.isEmpty(bottomAdListInfo)");
            return "233,234,235";
        }

        return bottomAdListInfo;
    }

    /**
     * Reads the order list straight from the root config with no nested section. The result is
     * null when the config or the list is absent.
     */
    public List<String> getBottomAdShowOrder() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }

        List<String> list = configInfo.getBottomAdShowOrder();
        return list;
    }

    /**
     * 返回the chapter head ad config
     */
    public AppStaticConfigInfo.ChapterHeadAdConfig getChapterHeadAdConfig(){
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }

        AppStaticConfigInfo.ChapterHeadAdConfig  chapterHeadAdConfig = configInfo.getChapterHeadAdConfig();
        if (chapterHeadAdConfig == null) {
            return null;
        }
        return chapterHeadAdConfig;
    }

    /**
     * 返回chapter head ad pos info
     *
     * @return the 章头广告的pos info
     */
    public String getChapterHeadAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "294";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "294";
        }

        String chapterHeadAdListInfo = adListDataConfig.getChapterHeadAdListInfo();
        if (TextUtils.isEmpty(chapterHeadAdListInfo)) {
            return "294";
        }
        return chapterHeadAdListInfo;
    }

    /**
     * Picks one position from the listen-book list by a rotating index kept in preferences and
     * advanced by updateListenBookAdIndex. When the stored index has run past the list, it is
     * reset to 0 and saved, and the first entry is used. Example: with three entries and a stored
     * index of 3, the index becomes 0 and entry 0's position is returned. An in-range null entry
     * yields 228, while a missing config or empty list yields 227.
     */
    public int getCurrentListenBookAdPos() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 227;
        }
        final List<AppStaticConfigInfo.AdStaticConfig> list = configInfo.getListenBookAdPosList();
        if (list == null || list.isEmpty()) {
            return 227;
        }
        // The index survives restarts because it lives in preferences, so the rotation continues
        // across sessions.
        int index = PreferenceUtils.getPreferences("KEY_LISTEN_BOOK_AD_INDEX", 0);
        if (index >= list.size()) {
            // 数据异常
            index = 0;
            PreferenceUtils.setPreferences("KEY_LISTEN_BOOK_AD_INDEX", 0);
            return list.get(index).getAdPos();
        } else {
            AppStaticConfigInfo.AdStaticConfig config = list.get(index);
            if (config == null) {
                return 228;
            } else {
                return config.getAdPos();
            }
        }
    }

    /**
     * Same rotation scheme as the listen-book getter, but with its own preference key and 182 as
     * the fallback for a missing list and for a null entry. Example: two entries and a stored
     * index of 5 reset the key to 0 and return entry 0.
     */
    public int getCurrentMenuAdPos() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 182;
        }

        final List<AppStaticConfigInfo.AdStaticConfig> list = configInfo.getMenuAdPosList();
        if (list == null || list.isEmpty()) {
            return 182;
        }
        int index = PreferenceUtils.getPreferences("KEY_MENU_AD_INDEX", 0);
        if (index >= list.size()) {
            // 数据异常
            index = 0;
            PreferenceUtils.setPreferences("KEY_MENU_AD_INDEX", 0);
            return list.get(index).getAdPos();
        } else {
            AppStaticConfigInfo.AdStaticConfig config = list.get(index);
            if (config == null) {
                return 182;
            } else {
                return config.getAdPos();
            }
        }
    }

    /**
     * 获取下载广告按钮文字
     *
     * @return the download ad btn desc
     */
    public String getDownloadAdBtnDesc() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "\u70b9\u51fb\u9886\u91d1\u5e01";
        }

        AppStaticConfigInfo.BookViewBottomDownloadAdConfig config = configInfo.getBookViewBottomDownloadAdConfig();
        if (config == null) {
            return "\u70b9\u51fb\u9886\u91d1\u5e01";
        }
        return config.getBtnDesc();
    }

    /**
     * 获取下载广告可以领奖时间
     *
     * @return the download ad can reward duration
     */
    public int getDownloadAdCanRewardDuration() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 5;
        }

        AppStaticConfigInfo.BookViewBottomDownloadAdConfig config = configInfo.getBookViewBottomDownloadAdConfig();
        if (config == null) {
            return 5;
        }
        return config.getCanRewardDuration();
    }

    /**
     * 获取下载广告有效下载时长
     *
     * @return the download ad effective download duration
     */
    public int getDownloadAdEffectiveDownloadDuration() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 300;
        }
        AppStaticConfigInfo.BookViewBottomDownloadAdConfig config = configInfo.getBookViewBottomDownloadAdConfig();
        if (config == null) {
            return 300;
        }
        return config.getEffectiveDownloadDuration();
    }

    /**
     * 获取下载广告本地数据展示天数
     *
     * @return the download ad local data show days
     */
    public int getDownloadAdLocalDataShowDays() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 4;
        }
        AppStaticConfigInfo.BookViewBottomDownloadAdConfig config = configInfo.getBookViewBottomDownloadAdConfig();
        if (config == null) {
            return 4;
        }
        return config.getLocalAppShowDays();
    }

    /**
     * 获取下载广告记录app的个数
     *
     * @return the download ad record app count
     */
    public int getDownloadAdRecordAppCount() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 3;
        }

        AppStaticConfigInfo.BookViewBottomDownloadAdConfig config = configInfo.getBookViewBottomDownloadAdConfig();
        if (config == null) {
            return 3;
        }
        return config.getRecordAppCount();
    }

    /**
     * 获取到下载广告通用reward描述
     *
     * @return the download ad reward desc
     */
    public String getDownloadAdRewardDesc() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "\u6253\u5f00\u5e94\u7528\u8bd5\u73a930\u79d2 \u8fd4\u56de\u5373\u53ef\u9886\u91d1\u5e01";
        }

        AppStaticConfigInfo.BookViewBottomDownloadAdConfig config = configInfo.getBookViewBottomDownloadAdConfig();
        if (config == null) {
            return "\u6253\u5f00\u5e94\u7528\u8bd5\u73a930\u79d2 \u8fd4\u56de\u5373\u53ef\u9886\u91d1\u5e01";
        }
        return config.getRewardDesc();
    }

    /**
     * 返回假曝光广告对应的广告位信息
     *
     * @return the string
     */
    public String getFakeAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getFakeExposureAd", "configInfo == null");
            return "146,148,149,149,148,147,148,149,149,148,150,149,148,149,149,147,148,149,149,148,149,165,166,167,151,152,154,155,156,157,158,159,153,160,161,162,163,164,149";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getFakeExposureAd", "adListDataConfig == null");
            return "146,148,149,149,148,147,148,149,149,148,150,149,148,149,149,147,148,149,149,148,149,165,166,167,151,152,154,155,156,157,158,159,153,160,161,162,163,164,149";
        }

        String fakeLuckyPrizeAdListInfo = adListDataConfig.getFakeLuckyPrizeAdListInfo();
        if (TextUtils.isEmpty(fakeLuckyPrizeAdListInfo)) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getFakeExposureAd", "TextUtils.isEmpty(fakeLuckyPrizeAdListInfo)");
            return "146,148,149,149,148,147,148,149,149,148,150,149,148,149,149,147,148,149,149,148,149,165,166,167,151,152,154,155,156,157,158,159,153,160,161,162,163,164,149";
        }

        return fakeLuckyPrizeAdListInfo;
    }

    /**
     * 返回FirstAdPosListInfo
     */
    public String getFirstAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getPreloadOneAd", "configInfo == null");
            return "2,3,4,6,7,8,42,43,44,46,9,126";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getPreloadOneAd", "adListDataConfig == null");
            return "2,3,4,6,7,8,42,43,44,46,9,126";
        }

        String firstAdListInfo = adListDataConfig.getFirstAdListInfo();
        if (TextUtils.isEmpty(firstAdListInfo)) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getPreloadOneAd", "TextUtils.isEmpty(firstAdListInfo)");
            return "2,3,4,6,7,8,42,43,44,46,9,126";
        }

        return firstAdListInfo;
    }

    /**
     * Returns the first-screen lucky prize list, falling back silently without any event when a
     * level or the string is missing.
     */
    public String getFirstScreenAdConfig() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "66,64,36,38,68,39,31";
        }

        if (configInfo == null) {
            return "66,64,36,38,68,39,31";
        }
        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "66,64,36,38,68,39,31";
        }
        String firstScreenLuckyPrizeAdListInfo = adListDataConfig.getFirstScreenLuckyPrizeAdListInfo();
        if (TextUtils.isEmpty(firstScreenLuckyPrizeAdListInfo)) {
            return "66,64,36,38,68,39,31";
        } else {

            return firstScreenLuckyPrizeAdListInfo;
        }
    }

    /**
     * 获取强制点击广告配置
     */
    public AppStaticConfigInfo.ForceAdClickConfig getForceAdClickConfig() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }

        final AppStaticConfigInfo.ForceAdClickConfig forceAdClickConfig = configInfo.getForceAdClickConfig();
        if (forceAdClickConfig == null) {
            return null;
        }
        return forceAdClickConfig;

    }

    /**
     * 返回强制广告曝光延迟
     */
    public int getForceAdExposureDelay() {
        final AppStaticConfigInfo.ChapterHeadAdConfig chapterHeadAdConfig = getChapterHeadAdConfig();
        if (chapterHeadAdConfig == null) {
            return 0;
        }
        return chapterHeadAdConfig.getForceAdExposureDelay();
    }


    /**
     * 返回强制广告曝光间隔
     */
    public int getForceAdExposureInternal(){
        final AppStaticConfigInfo.ChapterHeadAdConfig chapterHeadAdConfig = getChapterHeadAdConfig();
        if (chapterHeadAdConfig == null) {
            return 0;
        }
        return chapterHeadAdConfig.getForceAdExposureInternal();
    }

    /**
     * 返回强制广告曝光限制次数
     */
    public int getForceAdExposureLimitCount(){
        final AppStaticConfigInfo.ChapterHeadAdConfig chapterHeadAdConfig = getChapterHeadAdConfig();
        if (chapterHeadAdConfig == null) {
            return 0;
        }
        return chapterHeadAdConfig.getForceAdExposureLimitCount();
    }

    /**
     * 获取APP广告后台开屏广告显示间隔
     *
     * @return the foreground splash ad delay
     */
    public long getForegroundSplashAdDelay() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 300000L;
        }

        final AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 300000L;
        }
        int delay = adCommonConfig.getForegroundSplashAdDelay();
        if (delay == 0) {
            return 300000L;
        }
        return delay * 1000;
    }

    /**
     * 获取四级广告位的配置
     */
    public String getFourAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getPreloadFourAd", "configInfo == null");
            return "127,142,143,144,171,172";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getPreloadFourAd", "adListDataConfig == null");
            return "127,142,143,144,171,172";
        }

        String fourAdListInfo = adListDataConfig.getFourAdListInfo();
        if (TextUtils.isEmpty(fourAdListInfo)) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getPreloadFourAd", "TextUtils.isEmpty(fourAdListInfo)");
            return "127,142,143,144,171,172";
        }
        return fourAdListInfo;
    }

    /**
     * 获取GDT安装或打开弹框次数
     */
    public int getGdtInstallOrOpenDialogCount() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 0;
        }

        final AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 0;
        }
        return adCommonConfig.getInstallOrOpenDialogCount();
    }

    /**
     * 获取有声阅读广告位列表
     */
    public String getListenBookAdListInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getListenBookAdListInfo", "configInfo == null");
            return "227,228";
        }

        final List<AppStaticConfigInfo.AdStaticConfig> list = configInfo.getListenBookAdPosList();
        if (list == null || list.isEmpty()) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getListenBookAdListInfo", "listenBookAdPosList == null || listenBookAdPosList.isEmpty()");
            return "227,228";
        }

        StringBuffer buffer = new StringBuffer();
        // Null entries are skipped, and a comma follows every entry except the one at the last
        // index. Example: entries with positions 227, 228 and 229 give "227,228,229".
        for (int i = 0, size = list.size(); i < size; i++) {
            AppStaticConfigInfo.AdStaticConfig config = list.get(i);
            if (config == null) {
                continue;
            }
            int pos = config.getAdPos();
            if (i == list.size() - 1) {
                buffer.append(pos);
            } else {
                buffer.append(pos + ",");
            }
        }

        String adListInfo = buffer.toString();
        // If every entry was null, nothing was appended, so the empty result is reported and
        // replaced by the default.
        if (TextUtils.isEmpty(adListInfo)) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getListenBookAdListInfo", "TextUtils.isEmpty(adListInfo)");
            return "227,228";
        }
        return adListInfo;
    }

    /**
     * 获取幸运宝箱广告位信息
     *
     * @return the string
     */
    public String getLuckyBoxAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "45";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "45";
        }

        String luckyBoxAdListInfo = adListDataConfig.getLuckyBoxAdListInfo();
        if (TextUtils.isEmpty(luckyBoxAdListInfo)) {
            return "45";
        }

        return luckyBoxAdListInfo;
    }

    /**
     * 返回幸运抽奖广告缓存个数
     *
     * @return the lucky prize ad cache count
     */
    public int getLuckyPrizeAdCacheCount() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 1;
        }

        final AppStaticConfigInfo.AdCacheCountConfig adConfig = configInfo.getAdCacheCountConfig();
        if (adConfig == null) {
            return 1;
        }

        if (adConfig.getLuckyPrize() <= 0) {
            return 1;
        }
        return adConfig.getLuckyPrize();
    }

    /**
     * 返回幸运抽奖广告位信息
     */
    public String getLuckyPrizeAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "66,64,36,38,68,39,31,263,264,269,265,266,267,270,271,27,63,268,33,65,272,273";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "66,64,36,38,68,39,31,263,264,269,265,266,267,270,271,27,63,268,33,65,272,273";
        }

        String newCacheLuckyPrizeAdListInfo = adListDataConfig.getNewCacheLuckyPrizeAdListInfo();
        if (TextUtils.isEmpty(newCacheLuckyPrizeAdListInfo)) {
            return "66,64,36,38,68,39,31,263,264,269,265,266,267,270,271,27,63,268,33,65,272,273";
        }
        return newCacheLuckyPrizeAdListInfo;
    }


    /**
     * 获取菜单广告页广告位列表
     */
    public String getMenuAdListInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getMenuAdListInfo", "configInfo == null");
            return "183,183,183";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getMenuAdListInfo", "adListDataConfig == null");
            return "183,183,183";
        }

        String menuAdListInfo = adListDataConfig.getMenuAdListInfo();
        if (TextUtils.isEmpty(menuAdListInfo)) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getMenuAdListInfo", "TextUtils.isEmpty(menuAdListInfo)");
            return "183,183,183";
        }

        return menuAdListInfo;
    }

    /**
     * 获取书架广告位信息
     */
    public String getNewBookShelfPosListInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getNewBookShelfPosListInfo", "configInfo == null");
            return "238,239";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getNewBookShelfPosListInfo", "adListDataConfig == null");
            return "238,239";
        }

        String newBookShelfAdListInfo = adListDataConfig.getNewBookShelfAdListInfo();
        if (TextUtils.isEmpty(newBookShelfAdListInfo)) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getNewBookShelfPosListInfo", "TextUtils.isEmpty(newBookShelfAdListInfo)");
            return "238,239";
        }

        return newBookShelfAdListInfo;

    }

    /**
     * 获取最新的强屏广告配置
     */
    public AppStaticConfigInfo.NewForceScreenAdConfig getNewForceScreenAdConfig() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }

        AppStaticConfigInfo.NewForceScreenAdConfig listAdConfig = configInfo.getNewForceScreenAdConfig();
        if (listAdConfig == null) {
            return null;
        }
        return listAdConfig;
    }

    /**
     * 获取new lucky prize adPosInfo
     *
     * @return the string
     */
    public String getNewLuckyPrizePosListInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "255,256,257";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "255,256,257";
        }

        String newLuckyPrizeAdListInfo = adListDataConfig.getNewLuckyPrizeAdListInfo();
        if (TextUtils.isEmpty(newLuckyPrizeAdListInfo)) {
            return "255,256,257";
        }
        return newLuckyPrizeAdListInfo;
    }

    /**
     * 返回readReward对应的广告位信息
     *
     * @return the read reward ad pos info
     */
    public String getReadRewardAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "42";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "42";
        }

        String readRewardAdListInfo = adListDataConfig.getReadRewardAdListInfo();
        if (TextUtils.isEmpty(readRewardAdListInfo)) {
            return "42";
        }

        return readRewardAdListInfo;
    }

    /**
     * 获取奖励广告浮层广告位列表
     */
    public String getRewardDialogAdListInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getRewardDialogAdListInfo", "configInfo == null");
            return "231,236";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getRewardDialogAdListInfo", "adListDataConfig == null");
            return "231,236";
        }

        String rewardDialogAdListInfo = adListDataConfig.getRewardDialogAdListInfo();
        if (TextUtils.isEmpty(rewardDialogAdListInfo)) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getRewardDialogAdListInfo", "TextUtils.isEmpty(rewardDialogAdListInfo)");
            return "231,236";
        }

        return rewardDialogAdListInfo;
    }

    /**
     * 返回激励视频广告位信息
     *
     * @return the reward video pos list
     */
    public List<AppStaticConfigInfo.AdStaticConfig> getRewardVideoPosList() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }
        final List<AppStaticConfigInfo.AdStaticConfig> configList = configInfo.getRewardVideoPosList();
        if (configList == null || configList.size() == 0) {
            return null;
        }
        return configList;
    }


    /**
     * 返回激励视频广告位信息
     *
     * @return the string
     */
    public String getRewardVideoPosListInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getRewardVideoPosListInfo", "configInfo == null");
            return "125,127,143,144,145,168,169,170,172,177,178,180,229,230,232,237,295";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getRewardVideoPosListInfo", "adListDataConfig == null");
            return "125,127,143,144,145,168,169,170,172,177,178,180,229,230,232,237,295";
        }

        String rewardVideoAdListInfo = adListDataConfig.getRewardVideoAdListInfo();
        if (TextUtils.isEmpty(rewardVideoAdListInfo)) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getRewardVideoPosListInfo", "TextUtils.isEmpty(rewardVideoAdListInfo)");
            return "125,127,143,144,145,168,169,170,172,177,178,180,229,230,232,237,295";
        }

        return rewardVideoAdListInfo;
    }

    /**
     * 返回SecondAdPosListInfo
     *
     * @return 第二级广告位信息
     */
    public String getSecondAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getPreloadTwoAd", "configInfo == null");
            return "10,11,12,13,16,69,70,71,19";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getPreloadTwoAd", "adListDataConfig == null");
            return "10,11,12,13,16,69,70,71,19";
        }

        String secondAdListInfo = adListDataConfig.getSecondAdListInfo();
        if (TextUtils.isEmpty(secondAdListInfo)) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getPreloadTwoAd", "TextUtils.isEmpty(secondAdListInfo)");
            return "10,11,12,13,16,69,70,71,19";
        }

        return secondAdListInfo;
    }

    /**
     * Second-screen lucky prize list with a silent fallback; its default is the middle part of the
     * lucky prize cache default.
     */
    public String getSecondScreenAdConfig() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "263,264,269,265,266,267,270,271";
        }

        if (configInfo == null) {
            return "263,264,269,265,266,267,270,271";
        }
        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "263,264,269,265,266,267,270,271";
        }
        String secondScreenLuckyPrizeAdListInfo = adListDataConfig.getSecondScreenLuckyPrizeAdListInfo();
        if (TextUtils.isEmpty(secondScreenLuckyPrizeAdListInfo)) {
            return "263,264,269,265,266,267,270,271";
        } else {
            return secondScreenLuckyPrizeAdListInfo;
        }
    }

    /**
     * Gets single lucky prize ad pos info.
     *
     * @return the single lucky prize ad pos info
     */
    public String getSingleLuckyPrizeAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            AdCacheEventReporter.commonExceptionEvent("getBottomingAd", "configInfo == null");
            return "174,174,174";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            AdCacheEventReporter.commonExceptionEvent("getBottomingAd", "adListDataConfig == null");
            return "174,174,174";
        }

        String singleLuckyPrizeAdListInfo = adListDataConfig.getSingleLuckyPrizeAdListInfo();
        if (TextUtils.isEmpty(singleLuckyPrizeAdListInfo)) {
            AdCacheEventReporter.commonExceptionEvent("getBottomingAd", "TextUtils.isEmpty(bottomAdListInfo)");
            return "174,174,174";
        }

        return singleLuckyPrizeAdListInfo;
    }

    /**
     * 获取强推广告可以领奖时间
     *
     * @return the strong ad can reward duration
     */
    public int getStrongAdCanRewardDuration() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 5;
        }

        AppStaticConfigInfo.BottomStrongOperationAdConfig config = configInfo.getBottomStrongOperationAdConfig();
        if (config == null) {
            return 5;
        }
        return config.getCanRewardDuration();
    }

    /**
     * 获取强推广告奖励描述
     *
     * @return the strong operation ad reward desc
     */
    public String getStrongOperationAdRewardDesc() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "\u4e0b\u8f7d\u5e76\u8bd5\u73a920\u79d2\u5373\u53ef\u9886\u5956\u52b1";
        }

        AppStaticConfigInfo.BottomStrongOperationAdConfig config = configInfo.getBottomStrongOperationAdConfig();
        if (config == null) {
            return "\u4e0b\u8f7d\u5e76\u8bd5\u73a920\u79d2\u5373\u53ef\u9886\u5956\u52b1";
        }
        return config.getRewardDesc();

    }

    /**
     * 获取强推广告标题
     *
     * @return the strong operation ad reward title
     */
    public String getStrongOperationAdRewardTitle() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "\u4e0b\u8f7d\u8bd5\u73a9\u9886\u5956\u52b1  +%s\u91d1\u5e01";
        }

        AppStaticConfigInfo.BottomStrongOperationAdConfig config = configInfo.getBottomStrongOperationAdConfig();
        if (config == null) {
            return "\u4e0b\u8f7d\u8bd5\u73a9\u9886\u5956\u52b1  +%s\u91d1\u5e01";
        }
        return config.getRewardTitle();
    }


    /**
     * Get strongOperation App Expired Duration
     *
     * @return long duration
     */
    public long getStrongOperationAppTaskExpiredDuration() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 2592000000L;
        }

        AppStaticConfigInfo.StrongOperationConfig adConfig = configInfo.getStrongOperationConfig();
        if (adConfig == null) {
            return 2592000000L;
        }

        long daySpace = adConfig.getStrongOperationAppExpiredDays();
        if (daySpace > 0) {
            return daySpace * 24 * 60 * 60 * 1000;
        }
        return 2592000000L;

    }

    /**
     * 返回强运营广告配置列表
     */
    public List<AppStaticConfigInfo.StrongOperationAppsConfig> getStrongOperationConfigs() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }
        return configInfo.getStrongOperationAppsConfigs();
    }

    /**
     * 获取强运营完成次数限制
     */
    public int getStrongOperationTotalFinishCount() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.StrongOperationConfig strongOperationConfig = configInfo.getStrongOperationConfig();
        if (strongOperationConfig == null) {
            return 0;
        }
        return strongOperationConfig.getTotalFinishCount();
    }

    /**
     * 获取需要屏蔽广告的广告位列表
     *
     * @return 返回需要屏蔽广告的广告位列表
     */
    public List<Integer> getSupportShieldAdPosList() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }

        AppStaticConfigInfo.ShieldAdConfig shieldAdConfig = configInfo.getShieldAdConfig();
        if (shieldAdConfig == null) {
            return null;
        }
        return shieldAdConfig.getShieldAdPositionList();
    }

    /**
     * 返回taskCenter对应的广告位信息
     *
     * @return the task center lucky prize ad pos info
     */
    public String getTaskCenterLuckyPrizeAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "119,104,105,109,115,107,104,105,106,115,107,111,108,119,105,114,115,106,115,111,119,104";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "119,104,105,109,115,107,104,105,106,115,107,111,108,119,105,114,115,106,115,111,119,104";
        }

        String taskCenterAdListInfo = adListDataConfig.getTaskCenterAdListInfo();
        if (TextUtils.isEmpty(taskCenterAdListInfo)) {
            return "119,104,105,109,115,107,104,105,106,115,107,111,108,119,105,114,115,106,115,111,119,104";
        }

        return taskCenterAdListInfo;
    }

    /**
     * 返回ThirdAdPosListInfo
     *
     * @return 第三级广告位信息
     */
    public String getThirdAdPosInfo() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getPreloadThreeAd", "configInfo == null");
            return "20,21,22,23,24,25,101,26";
        }

        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getPreloadThreeAd", "adListDataConfig == null");
            return "20,21,22,23,24,25,101,26";
        }

        String thirdAdListInfo = adListDataConfig.getThirdAdListInfo();
        if (TextUtils.isEmpty(thirdAdListInfo)) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getPreloadThreeAd", "TextUtils.isEmpty(thirdAdListInfo)");
            return "20,21,22,23,24,25,101,26";
        }

        return thirdAdListInfo;
    }


    /**
     * Third-screen lucky prize list with a silent fallback; its default is the tail of the lucky
     * prize cache default.
     */
    public String getThirdScreenAdConfig() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return "27,63,268,33,65,272,273";
        }

        if (configInfo == null) {
            return "27,63,268,33,65,272,273";
        }
        final AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "27,63,268,33,65,272,273";
        }
        String thirdScreenLuckyPrizeAdListInfo = adListDataConfig.getThirdScreenLuckyPrizeAdListInfo();
        if (TextUtils.isEmpty(thirdScreenLuckyPrizeAdListInfo)) {
            return "27,63,268,33,65,272,273";
        } else {

            return thirdScreenLuckyPrizeAdListInfo;
        }
    }

    /**
     * 获取白名单关键字列表
     */
    public List<String> getWhiteAdKeyWordList() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return null;
        }

        final AppStaticConfigInfo.ShieldAdConfig shieldAdConfig = configInfo.getShieldAdConfig();
        if (shieldAdConfig == null) {
            return null;
        }
        return shieldAdConfig.getWhiteList();
    }

    /**
     * Returns false only when a non-empty include list exists and every comma-separated token
     * parses as an integer and is absent from it. Any missing input, or any token that fails to
     * parse, gives true. Example: with includes {5, 50}, "7,50" gives true at 50, "7,8" gives
     * false, and "7, 8" gives true because " 8" fails to parse.
     */
    public boolean isIncludeAdReq(String adPosStr) {
        AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            // 默认需要进行检测
            return true;
        }
        List<AppStaticConfigInfo.AdStaticConfig> includeAdPostList = configInfo.getIncludeAdReqAdPosList();
        if (includeAdPostList == null || includeAdPostList.size() == 0) {
            // 默认需要进行检测
            return true;
        }

        if (TextUtils.isEmpty(adPosStr)) {
            return true;
        }
        // A string made only of commas, such as ",", splits into an empty array because trailing
        // empty strings are dropped, and that case returns true.
        String[] adPosArray = adPosStr.split(",");
        if (adPosArray.length == 0) {
            return true;
        }
        for (String adPos : adPosArray) {
            if (adPos == null) {
                continue;
            }
            boolean containsKey;
            try {
                Integer adPosInt = Integer.parseInt(adPos);
                // The map is rebuilt for each token from the field, not from configInfo, so a long
                // position string rebuilds it once per token.
                containsKey = getIncludeAdPosMap().containsKey(adPosInt);
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
            if (containsKey) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the Ali exposure switch is exactly 1; false when the config or Ali section is
     * missing.
     */
    public boolean isReportAliAdExposure() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return false;
        }

        final AppStaticConfigInfo.AliAdConfig aliAdConfig = configInfo.getAliAdConfig();
        if (aliAdConfig == null) {
            return false;
        }
        return aliAdConfig.getReportExposureSwitch() == 1;
    }

    /**
     * 加载本地数据
     */
    public void loadLocalAdvertisementConfig() {
        final String configFileName = PreferenceUtils.getPreferences("ADVERTISEMENT_APP_STATIC_CONFIG_FILENAME", null);
        if (TextUtils.isEmpty(configFileName)) {
            loadConfigAsync();
            // At this point the file name is null or empty, and that is the value the report
            // carries.
            reportParseError(configFileName);
        } else {
            final boolean isExist = AppFileUtils.isFileExit(AdConfigConstants.APP_STATIC_CONFIG_PATH, configFileName);
            if (!isExist) {
                loadConfigAsync();
                reportParseError(configFileName);
            } else {
                final String data = readJsonFile(AdConfigConstants.APP_STATIC_CONFIG_PATH + configFileName);
                if (TextUtils.isEmpty(data)) {
                    loadConfigAsync();
                    reportParseError(configFileName);
                } else {
                    // Overwrites any config already held, so calling this while a good config is
                    // cached discards it if the file on disk is stale or broken.
                    config = AppGsonUtils.GsonToBean(data, AppStaticConfigInfo.class);
                    if (config == null) {
                        loadConfigAsync();
                        reportParseError(configFileName);
                    }
                }
            }
        }
    }

    /**
     * 获取幸运抽奖下载是否需要弹框
     */
    public boolean luckyPrizeDownloadDialogDisplay() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return false;
        }

        final AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return false;
        }
        return adCommonConfig.getAppAdDownloadDialogDisplay() == 1;
    }


    /**
     * 获取广告的统计展示上报翻了次数
     *
     * @return 默认翻1面上报
     */
    public int reportAliAdExposureFlipCount() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return 1;
        }

        final AppStaticConfigInfo.AliAdConfig aliAdConfig = configInfo.getAliAdConfig();
        if (aliAdConfig == null) {
            return 1;
        }
        return aliAdConfig.getReportExposureFlipCount();
    }

    /**
     * 获取传感器信息是否请求广告
     */
    public boolean sensorAdRequestOpen() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return true;
        }

        final AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return true;
        }
        return adCommonConfig.getSensorAdRequestSwitch() == 1;
    }

    /**
     * 存储最新版本号及配置文件地址
     */
    public void setAdvertisementStaticConfig(ConfigVersionInfoVO configVersionInfo) {
        // The stored version is written only after a downloaded file parses successfully, so it
        // always describes a file that parsed.
        final int lastConfigVersion = PreferenceUtils.getPreferences("ADVERTISEMENT_APP_STATIC_CONFIG_VERSION", 0);
        // Both conditions are required. Example: stored version 12, incoming 12, but config still
        // null in a fresh process, so the file is downloaded again instead of returning.
        if (lastConfigVersion == configVersionInfo.version && config != null) {
            // 配置文件已经解析成功
            return;
        } else {
            // A version of 0 is treated as the server having no config; that path loads local data
            // and sends an error event carrying the platform number.
            if (configVersionInfo.version != 0) {
                final String url = configVersionInfo.url;
                if (TextUtils.isEmpty(url)) {
                    loadLocalAdvertisementConfig();
                    return;
                } else {
                    // The local file name comes from the URL, so different versions are stored
                    // under whatever names their URLs give.
                    final String fileName = getFileName(url);
                    if (TextUtils.isEmpty(fileName)) {
                        loadLocalAdvertisementConfig();
                        return;
                    } else {
                        // The download runs on the executor from getExecutor, so this method
                        // returns before the file arrives, and the callbacks below write the field
                        // from that background work.
                        getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                new AppStaticFileDownloader()
                                        .onStartDownloadAppStaticFile(url, AdConfigConstants.APP_STATIC_CONFIG_PATH + fileName, new DownloadCallback() {
                                            @Override
                                            public void downloadFail() {
                                                // On a failed download the previously stored file,
                                                // if any, is loaded instead, so the app keeps its
                                                // last good config.
                                                loadLocalAdvertisementConfig();
                                            }

                                            @Override
                                            public void downloadSuccess() {
                                                try {
                                                    final boolean isExist = AppFileUtils.isFileExit(AdConfigConstants.APP_STATIC_CONFIG_PATH, fileName);

                                                    if (!isExist) {
                                                        loadLocalAdvertisementConfig();
                                                        // 有可能解析失败，此时需要加载本地数据
                                                        reportParseError(fileName);
                                                    } else {
                                                        final String data = readJsonFile(AdConfigConstants.APP_STATIC_CONFIG_PATH + fileName);
                                                        if (TextUtils.isEmpty(data)) {
                                                            loadLocalAdvertisementConfig();
                                                            // 有可能解析失败，此时需要加载本地数据
                                                            reportParseError(fileName);
                                                        } else {
                                                            // The parse result is assigned before it is checked,
                                                            // so a failed parse clears the field and the local
                                                            // reload below has to fill it again.
                                                            config = AppGsonUtils.GsonToBean(data, AppStaticConfigInfo.class);
                                                            if (config == null) {
                                                                loadLocalAdvertisementConfig();
                                                                // 有可能解析失败，此时需要加载本地数据
                                                                reportParseError(fileName);
                                                            } else {
                                                                // 记录最新的version
                                                                PreferenceUtils.setPreferences("ADVERTISEMENT_APP_STATIC_CONFIG_VERSION", configVersionInfo.version);

                                                                // The file name is recorded together with the
                                                                // version only after a successful parse, so
                                                                // getAppStaticConfig and the local loader open this
                                                                // file on later starts.
                                                                PreferenceUtils.setPreferences("ADVERTISEMENT_APP_STATIC_CONFIG_FILENAME", fileName);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    // Any exception while checking, reading or parsing
                                                    // the downloaded file is reported with its message
                                                    // and swallowed, leaving the field as it was at that
                                                    // point.
                                                    e.printStackTrace();
                                                    EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR",
                                                            "errorMsg", e.getMessage());
                                                }

                                            }
                                        });
                            }
                        });
                    }
                }
            } else {
                // Loads whatever local file the preferences name, then reports an error event with
                // the platform number.
                loadLocalAdvertisementConfig();
                EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR",
                        "platformId", AppConfig.getPlatformNo());
            }
        }
        // Reports the version stored before this call, not the incoming one, because the download
        // path records the new version later, on the executor.
        EventReporter.onEvent(AppContextHolder.globalContext, "ADVERT_MODULE_CONFIG_VERSION",
                "version", String.valueOf(lastConfigVersion));
    }


    /**
     * Defaults to true when the config or common section is missing; otherwise only the value 1
     * enables it.
     */
    public boolean signAdDialogOpen() {
        final AppStaticConfigInfo configInfo = getAppStaticConfig();
        if (configInfo == null) {
            return true;
        }

        final AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return true;
        }
        return adCommonConfig.getSignAdSwitch() == 1;
    }


    /**
     * Advances the listen-book rotation by one with no upper bound. getCurrentListenBookAdPos
     * wraps it back to 0 once it reaches the list size. Example with two entries: 0 gives entry 0,
     * then 1 gives entry 1, then 2 resets to 0 and gives entry 0.
     */
    public void updateListenBookAdIndex() {
        int index = PreferenceUtils.getPreferences("KEY_LISTEN_BOOK_AD_INDEX", 0);
        index += 1;
        PreferenceUtils.setPreferences("KEY_LISTEN_BOOK_AD_INDEX", index);
    }
}
