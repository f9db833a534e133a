/*
 * Supplies lucky-prize and ad-position settings from one lazily created instance that holds a
 * single parsed AppStaticConfigInfo. On first use the config is read from a JSON file whose name
 * is kept in preferences. If that file is missing, empty or unparsable, a bundled default file is
 * requested through ConfigFileLoadTask instead. setLuckyPrizeStaticConfig compares a remote
 * version with the stored one and downloads a newer file on an executor; only after that file
 * parses does it record the version and file name, so later local loads pick it up. Most getters
 * walk from the config down to one section and return a fixed default when any level is absent,
 * and three switches keep their first answer in fields.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.LocalStaticConfig;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.ConfigVersionInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls readJsonFile, getFileName, getExecutor and reportParseError without qualification, so they
 * come from AdConfigBase. The private constructor makes getInstance the way to obtain an object.
 */
public class SpecialLuckyPrizeConfig extends AdConfigBase {

    /**
     * Returned by getUserKillProcessCount when there is no config or no binding section.
     */
    public static final int DEFAULT_USER_KILL_PROCESS_COUNT = 0;

    /**
     * Default for getCheckAdQueueExpired, used both when the config is absent and when the
     * configured value is zero or negative.
     */
    public static final int CHECK_AD_QUEUE_EXPIRED = 30;

    /**
     * Parsed config shared by every getter. It is null until a local file parses or the
     * default-file callback delivers a result. It is later replaced by loadLocalLuckyPrizeConfig,
     * by that callback and by a successful download.
     */
    private AppStaticConfigInfo staticConfig;

    /**
     * Cached answer of useAdCachePolicy. It starts true, so it matches the value returned when the
     * config was missing on the first call.
     */
    private boolean adCachePolicyValue = true;
    /**
     * Set on the first useAdCachePolicy call before the config is consulted. Later calls return
     * adCachePolicyValue without re-reading, even if the config loads afterwards.
     */
    private boolean adCachePolicyChecked;

    /**
     * Cached answer of useLuckyPrizeNewCachePolicy, starting true for the same reason as
     * adCachePolicyValue.
     */
    private boolean newCachePolicyValue = true;
    /**
     * Once true, useLuckyPrizeNewCachePolicy stops reading the config.
     */
    private boolean newCachePolicyChecked;

    /**
     * Raw back-up strategy value. It starts at FETCH_AD_POLICY_OPEN, so a first call without
     * config, and every call after it, report open.
     */
    private int backUpAdStrategyState = 1;
    /**
     * Switch value meaning open; any other number reads as closed.
     */
    public static final int FETCH_AD_POLICY_OPEN = 1;
    /**
     * Once true, backUpAdStrategyOpen answers from backUpAdStrategyState alone.
     */
    private boolean backUpAdStrategyChecked;

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile SpecialLuckyPrizeConfig instance;

    private SpecialLuckyPrizeConfig() {

    }

    /**
     * Returns the cached config and touches the disk only while staticConfig is null. In four
     * cases it requests the bundled default: the stored name is empty, the file is absent, its
     * text is empty, or it does not parse. It then returns staticConfig as it stands after that
     * request, which may still be null. Unlike loadLocalLuckyPrizeConfig, it reports only
     * exceptions, not the other failure paths.
     */
    private AppStaticConfigInfo loadStaticConfig() {
        try {
            if (staticConfig == null) {
                String filename = PreferenceUtils.getPreferences("LUCKY_PRIZE_APP_STATIC_CONFIG_FILENAME", null);
                if (TextUtils.isEmpty(filename)) {
                    loadDefaultStaticConfigAsync();
                } else {
                    // Looked up in the config directory under the name stored after the last
                    // successful download.
                    boolean isFileExist = AppFileUtils.isFileExit(AdConfigConstants.APP_STATIC_CONFIG_PATH, filename);
                    if (isFileExist) {
                        String jsonString = readJsonFile(AdConfigConstants.APP_STATIC_CONFIG_PATH + filename);
                        if (TextUtils.isEmpty(jsonString)) {
                            loadDefaultStaticConfigAsync();
                        } else {
                            // A null parse result is handled the same way as a missing file.
                            staticConfig = AppGsonUtils.GsonToBean(jsonString, AppStaticConfigInfo.class);
                            if (staticConfig == null) {
                                loadDefaultStaticConfigAsync();
                            }
                        }
                    } else {
                        loadDefaultStaticConfigAsync();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from reading or parsing also requests the default. It posts
            // APP_STATIC_CONFIG_PARSE_FILE_ERROR carrying the exception message.
            e.printStackTrace();
            loadDefaultStaticConfigAsync();
            EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR", "errorMsg", e.getMessage());
        }
        return staticConfig;
    }

    /**
     * Runs ConfigFileLoadTask on a fixed bundled file name. This method changes staticConfig only
     * from onReadSuccess, replacing it with whatever config that callback receives.
     */
    private void loadDefaultStaticConfigAsync() {
        ConfigFileLoadTask readTask = new ConfigFileLoadTask(new ConfigReadCallback() {
            @Override
            public void onReadSuccess(AppStaticConfigInfo configInfo) {
                staticConfig = configInfo;
            }
        });
        readTask.execute(new String[]{"lucky_prize_static_config.json"});
    }

    /**
     * 懒汉单例
     */
    public static SpecialLuckyPrizeConfig getInstance() {
        if (instance == null) {
            synchronized (SpecialLuckyPrizeConfig.class) {
                if (instance == null) {
                    instance = new SpecialLuckyPrizeConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 信息流开关
     */
    public boolean luckyPrizeBookShelfOpen() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return true;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return true;
        }

        int bookShelfSwitch = luckyPrizeConfig.getBookShelfLuckyPrizeSwitch();

        return bookShelfSwitch == 1;
    }

    //自动填充广告开关
    public boolean fillAdOpen() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return true;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return true;
        }

        int fillAdSwitch = luckyPrizeConfig.getFillLuckyPrizeAdSwitch();

        return fillAdSwitch == 1;
    }

    /**
     * Builds one new AdStaticConfig per array entry, in array order, setting only adPos on each.
     * For example, {7, 8} gives two entries with adPos 7 and 8. An empty array gives an empty
     * list, and a null array fails on its length.
     */
    public List<AppStaticConfigInfo.AdStaticConfig> geneDefaultAdPosList(int []adPosArray){
        List<AppStaticConfigInfo.AdStaticConfig> defaultNewBottomAdPosList = new ArrayList<>();
        for(int i = 0, size = adPosArray.length; i < size; i++){
            AppStaticConfigInfo.AdStaticConfig adStaticConfig = new AppStaticConfigInfo.AdStaticConfig();
            adStaticConfig.setAdPos(adPosArray[i]);
            defaultNewBottomAdPosList.add(adStaticConfig);
        }
        return defaultNewBottomAdPosList;
    }

    /**
     * Rotates through three screens of red-packet ad positions. A preference-stored index picks
     * the first, second or third list, and the next index is stored afterwards. Example: stored 2
     * returns the third list and writes 0, so the next call returns the first list.
     */
    public List<AppStaticConfigInfo.AdStaticConfig> getCurrentRedPacketList() {
        // A missing preference reads as 0, the first screen.
        int currentScreenIndex = PreferenceUtils.getPreferences("KEY_CURRENT_RED_PACKET_SCREEN_INDEX", 0);
        List<AppStaticConfigInfo.AdStaticConfig> allRedPacketList = new ArrayList<>();

        switch (currentScreenIndex) {
            //新的首屏红包
            case 0:
                // The per-screen getters return null when the config or position-order section is
                // missing, hence the null checks before addAll.
                List<AppStaticConfigInfo.AdStaticConfig> newRedPacketFirstList = getNewRedPacketFirstList();
                if (newRedPacketFirstList != null) {
                    allRedPacketList.addAll(newRedPacketFirstList);
                }
                break;
            //新的第二屏红包
            case 1:
                List<AppStaticConfigInfo.AdStaticConfig> newRedPacketSecondList = getNewRedPacketSecondList();
                if (newRedPacketSecondList != null) {
                    allRedPacketList.addAll(newRedPacketSecondList);
                }
                break;
            //新的第三屏红包
            case 2:
                List<AppStaticConfigInfo.AdStaticConfig> newRedPacketThirdList = getNewRedPacketThirdList();
                if (newRedPacketThirdList != null) {
                    allRedPacketList.addAll(newRedPacketThirdList);
                }
                break;
            //默认值
            default:
                break;
        }

        // Missing config, a missing list and an empty list all end here. The method reports an
        // exception event and returns the built-in first-screen positions without advancing the
        // index.
        if (allRedPacketList.size() == 0) {
            //出错了
            AdCacheEventReporter.getAdListExceptionEvent("getCurrentRedPacketList", "currentScreenRedPacketList.size() == 0");
            return geneDefaultAdPosList(LocalStaticConfig.FIRST_SCREEN_NEW_LUCKY_PRIZE_AD_LIST);

        }
        //循环就可以，三屏幕
        int nextIndex = currentScreenIndex + 1;
        // Wraps 2 back to 0 so the three screens repeat in order.
        if(nextIndex > 2){
            nextIndex = 0;
        }
        // Written only after a non-empty list was found.
        PreferenceUtils.setPreferences("KEY_CURRENT_RED_PACKET_SCREEN_INDEX", nextIndex);
        return allRedPacketList;
    }

    /**
     * 底部都是这个广告位信息
     */
    public List<AppStaticConfigInfo.AdStaticConfig> getNewBottomingAdList(){
        AppStaticConfigInfo info = loadStaticConfig();
        if(info == null){
            return geneDefaultAdPosList(LocalStaticConfig.BOTTOM_AD_LIST);
        }
        AppStaticConfigInfo.ConfigAdInfo configAdInfo  = info.getAdInfo();
        if(configAdInfo == null){
            return geneDefaultAdPosList(LocalStaticConfig.BOTTOM_AD_LIST);
        }
        List<AppStaticConfigInfo.AdStaticConfig> newBottomAdPosList  = configAdInfo.getBottomingAdPosList();
        if(newBottomAdPosList == null || newBottomAdPosList.size() == 0){
            return geneDefaultAdPosList(LocalStaticConfig.BOTTOM_AD_LIST);
        }
        return newBottomAdPosList;
    }
    /**
     * 底部都是这个广告位
     */
    public String getBottomingAd(){

        AppStaticConfigInfo info = loadStaticConfig();
        if(info == null){
            return "233,234,235";
        }
        List<AppStaticConfigInfo.AdStaticConfig> newBottomAdPosList  = info.getNewBottomAdPosList();
        if(newBottomAdPosList == null || newBottomAdPosList.size() == 0){
            return "233,234,235";
        }
        int size = newBottomAdPosList.size();
        StringBuffer sb = new StringBuffer();
        int adPos;
        for(int i = 0; i < size; i++){
            adPos = newBottomAdPosList.get(i).getAdPos();
            // The last entry gets no comma, so the string has no trailing separator.
            if(i == newBottomAdPosList.size() - 1){
                sb.append(adPos);
            }else{
                sb.append(adPos + ",");
            }
        }
        String bottomingAdStr = sb.toString();
        if(TextUtils.isEmpty(bottomingAdStr)){
            return "233,234,235";
        }

        return bottomingAdStr;
    }

    /**
     * Zero when there is no config or section; otherwise the configured value unchanged.
     */
    public long getOldUserNewLuckyPrizeStartTime() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return 0;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 0;
        }
        return luckyPrizeConfig.getOldUserNewLuckyPrizeStartTime();
    }

    /**
     * 幸运奖励页面引导是否显示关闭
     *
     * @return true 显示  false 不显示
     */
    public boolean luckyPrizePageGuideShowClose() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return false;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return false;
        }
        return luckyPrizeConfig.getLuckyPrizePageGuideShowClose() == 1;
    }

    /**
     * 获取限制次数
     */
    public int getLuckyPrizeCancelDialogExchangeCount() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return 10;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 10;
        }
        return luckyPrizeConfig.getLuckyPrizeCancelDialogExchangeCount();
    }

    /**
     * Falls back to one built-in text at three levels: no config, no tip section, or an empty
     * configured tip.
     */
    public String getLuckyPrizeSameRewardTaskTip() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return "\u70b9\u51fb\u76f8\u540c\u5185\u5bb9\u3010\u65e0\u6cd5\u91cd\u590d\u9886\u53d6\u5956\u52b1\u3011";
        }
        AppStaticConfigInfo.LuckyPrizeTipConfig luckyPrizeTipConfig = info.getLuckyPrizeTipConfig();
        if (luckyPrizeTipConfig == null) {
            return "\u70b9\u51fb\u76f8\u540c\u5185\u5bb9\u3010\u65e0\u6cd5\u91cd\u590d\u9886\u53d6\u5956\u52b1\u3011";
        }
        String sameRewardTaskTip = luckyPrizeTipConfig.getLuckyPrizeSameRewardTaskTip();
        return TextUtils.isEmpty(sameRewardTaskTip) ? "\u70b9\u51fb\u76f8\u540c\u5185\u5bb9\u3010\u65e0\u6cd5\u91cd\u590d\u9886\u53d6\u5956\u52b1\u3011" : sameRewardTaskTip;
    }

    /**
     * Same three-level fallback as the other tip getters, with its own built-in text.
     */
    public String getLuckyPrizeStartTaskTip() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return "\u70b9\u51fb\u3010\u5e76\u8ba4\u771f\u6d4f\u89c8\u3011\u5373\u53ef\u83b7\u5f97\u5956\u52b1\u54e6\uff5e";
        }
        AppStaticConfigInfo.LuckyPrizeTipConfig luckyPrizeTipConfig = info.getLuckyPrizeTipConfig();
        if (luckyPrizeTipConfig == null) {
            return "\u70b9\u51fb\u3010\u5e76\u8ba4\u771f\u6d4f\u89c8\u3011\u5373\u53ef\u83b7\u5f97\u5956\u52b1\u54e6\uff5e";
        }
        String startTaskTip = luckyPrizeTipConfig.getLuckyPrizeStartTaskTip();
        return TextUtils.isEmpty(startTaskTip) ? "\u70b9\u51fb\u3010\u5e76\u8ba4\u771f\u6d4f\u89c8\u3011\u5373\u53ef\u83b7\u5f97\u5956\u52b1\u54e6\uff5e" : startTaskTip;
    }

    /**
     * Same three-level fallback again; only the built-in text differs.
     */
    public String getLuckyPrizeFailTaskTip() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return "\u70b9\u51fb\u5e76\u3010\u8ba4\u771f\u6d4f\u89c8\u4e00\u4f1a\u513f\u3011\u624d\u80fd\u83b7\u5f97\u5956\u52b1";
        }
        AppStaticConfigInfo.LuckyPrizeTipConfig luckyPrizeTipConfig = info.getLuckyPrizeTipConfig();
        if (luckyPrizeTipConfig == null) {
            return "\u70b9\u51fb\u5e76\u3010\u8ba4\u771f\u6d4f\u89c8\u4e00\u4f1a\u513f\u3011\u624d\u80fd\u83b7\u5f97\u5956\u52b1";
        }
        String failTaskTip = luckyPrizeTipConfig.getLuckyPrizeFailTaskTip();
        return TextUtils.isEmpty(failTaskTip) ? "\u70b9\u51fb\u5e76\u3010\u8ba4\u771f\u6d4f\u89c8\u4e00\u4f1a\u513f\u3011\u624d\u80fd\u83b7\u5f97\u5956\u52b1" : failTaskTip;
    }

    /**
     * Returns null when the config or section is missing, so callers must handle a null countdown.
     */
    public AppStaticConfigInfo.LuckyPrizePageCountDown getLuckyPrizePageCountDown() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return null;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return null;
        }
        return luckyPrizeConfig.getLuckyPrizePageCountDown();
    }

    /**
     * 忽略检查任务的延迟时长
     */
    public long getLuckyPrizeIgnoreCheckDelay() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return 500L;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 500L;
        }
        return luckyPrizeConfig.getLuckyPrizeIgnoreCheckTaskDelay();
    }

    /**
     * 忽略onPause动作的延迟时长(毫秒)
     */
    public int getLuckyPrizeIgnoreOnPauseActionDelay() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return 3000;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 3000;
        }
        return luckyPrizeConfig.getLuckyPrizeIgnoreOnPauseActionDelay() * 1000;
    }

    /**
     * 关闭页面后的延迟时长(毫秒)，配置值为秒
     */
    public int getLuckyPrizeOnPauseActionDelay() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return 1000;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 1000;
        }
        return luckyPrizeConfig.getLuckyPrizeOnPauseActionDelay() * 1000;
    }

    /**
     * 获取任务页面
     *
     * @return true 立即加载广告   false 不用立即加载广告  默认返回true
     */
    public boolean getLuckyPrizeLoadRightNow() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return true;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return true;
        }
        return luckyPrizeConfig.getLuckyPrizeLoadAdRightNow() == 1;
    }

    /**
     * 获取幸运奖励时广告列表为空的重试次数
     */
    public int getLuckyPrizeNullListRetryCount() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return 5;

        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 5;
        }

        return luckyPrizeConfig.getLuckyPrizeNullListRetryCount();
    }

    /**
     * Reads the count from the binding section rather than the lucky-prize section.
     * DEFAULT_USER_KILL_PROCESS_COUNT covers a missing config or section.
     */
    public int getUserKillProcessCount() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return DEFAULT_USER_KILL_PROCESS_COUNT;
        }

        AppStaticConfigInfo.BindingConfig bindingConfig = info.getBindingConfig();
        if (bindingConfig == null) {
            return DEFAULT_USER_KILL_PROCESS_COUNT;
        }

        return bindingConfig.getCountTerminateAdList();
    }

    /**
     * 连续失败多少次后自动填充广告，0 为不填充
     */
    public int getSeriesFailCount() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return 3;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 3;
        }
        return luckyPrizeConfig.getSeriesFailCount();
    }

    /**
     * 幸运奖励连续失败次数
     */
    public int getLuckyPrizeSeriesFailCount() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return 2;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 2;
        }
        return luckyPrizeConfig.getLuckyPrizeSeriesFailCount();
    }

    /**
     * 单路幸运奖励总次数
     */
    public int getTotalFinishCount() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return 3;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 3;
        }
        return luckyPrizeConfig.getLuckyPrizeTotalFinishCount();
    }

    /***
     * 获取幸运奖励用户杀进程策略
     *
     * @return 默认返回false
     */
    public boolean userKillProcessStrategy() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return false;
        }

        AppStaticConfigInfo.BindingConfig bindingConfig = info.getBindingConfig();
        if (bindingConfig == null) {
            return false;
        }
        return bindingConfig.getKillProcessStrategy() == 1;
    }

    /**
     * 获取幸运奖励Banner广告位列表
     */
    public List<AppStaticConfigInfo.AdStaticConfig> getLuckyPrizeBannerAdList() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return geneDefaultAdPosList(LocalStaticConfig.LUCKY_PRIZE_BANNER_AD_LIST);
        }
        List<AppStaticConfigInfo.AdStaticConfig> bannerList = info.getLuckyPrizeBannerAdList();
        if(bannerList == null || bannerList.isEmpty()){
            return geneDefaultAdPosList(LocalStaticConfig.LUCKY_PRIZE_BANNER_AD_LIST);
        }
        return bannerList;
    }

    /**
     * 获取幸运奖励Banner广告位，逗号分隔
     */
    public String getLuckyPrizeBannerAdInfo() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return "225,226";
        }
        List<AppStaticConfigInfo.AdStaticConfig> bannerList = info.getLuckyPrizeBannerAdList();
        if (bannerList == null || bannerList.isEmpty()) {
            return "225,226";
        }
        int size = bannerList.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            AppStaticConfigInfo.AdStaticConfig adStaticConfig = bannerList.get(i);
            // Null entries are skipped instead of failing on getAdPos.
            if (adStaticConfig == null) {
                continue;
            }

            int adPos = adStaticConfig.getAdPos();

            if (i == bannerList.size() - 1) {
                sb.append(adPos);
            } else {
                sb.append(adPos);
                sb.append(",");
            }
        }
        String bannerAdStr = sb.toString();
        // When every entry was null nothing was appended, so the default string is returned.
        if (TextUtils.isEmpty(bannerAdStr)) {
            return "225,226";
        }

        return bannerAdStr;
    }

    /**
     * 获取单路幸运奖励总引导红包的次数
     */
    public int getSingleLuckyPrizeGuideCount() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return 1;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 1;
        }
        return luckyPrizeConfig.getNewSingleLuckyPrizeGuideCount();
    }

    /**
     * 获取补币开关(是否用新版插屏广告缓存策略)
     */
    public boolean useLuckyPrizeNewCachePolicy() {
        if (newCachePolicyChecked) {
            return newCachePolicyValue;
        }
        newCachePolicyChecked = true;
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return true;
        }
        AppStaticConfigInfo.NewLuckyPrizeAdConfig adConfig = info.getNewLuckyPrizeAdConfig();
        if (adConfig == null) {
            return true;
        }
        newCachePolicyValue = adConfig.getLuckyPrizeNewCachePolicy() == 1;
        return newCachePolicyValue;
    }

    /**
     * Same once-only caching as useLuckyPrizeNewCachePolicy, reading the ad cache flag from the
     * same new-lucky-prize ad section.
     */
    public boolean useAdCachePolicy() {
        if (adCachePolicyChecked) {
            return adCachePolicyValue;
        }
        adCachePolicyChecked = true;
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return true;
        }
        AppStaticConfigInfo.NewLuckyPrizeAdConfig adConfig = info.getNewLuckyPrizeAdConfig();
        if (adConfig == null) {
            return true;
        }
        adCachePolicyValue = adConfig.getAdCachePolicy() == 1;
        return adCachePolicyValue;
    }

    /**
     * Not cached; each call reads the current config.
     */
    public int getCheckAdQueueExpired() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return CHECK_AD_QUEUE_EXPIRED;
        }
        AppStaticConfigInfo.NewLuckyPrizeAdConfig adConfig = info.getNewLuckyPrizeAdConfig();
        if (adConfig == null) {
            return CHECK_AD_QUEUE_EXPIRED;

        }
        int expired = adConfig.getCheckAdQueueExpired();
        // Zero or negative configured values are replaced by CHECK_AD_QUEUE_EXPIRED, so -5 gives
        // 30.
        if (expired <= 0) {
            return CHECK_AD_QUEUE_EXPIRED;
        } else {
            return expired;
        }
    }

    /**
     * 获取双路幸运奖励总引导红包的次数
     */
    public int getDoubleLuckyPrizeGuideCount() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return 1;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 1;
        }
        return luckyPrizeConfig.getNewDoubleLuckyPrizeGuideCount();
    }

    /**
     * Re-reads the locally recorded config file even when staticConfig is already set, and
     * replaces it on success. Each failure path requests the bundled default and passes the file
     * name to reportParseError. Exceptions from reading or parsing are not caught here.
     */
    public void loadLocalLuckyPrizeConfig() {
        String filename = PreferenceUtils.getPreferences("LUCKY_PRIZE_APP_STATIC_CONFIG_FILENAME", null);
        if (TextUtils.isEmpty(filename)) {
            loadDefaultStaticConfigAsync();
            reportParseError(filename);
        } else {
            boolean isFileExist = AppFileUtils.isFileExit(AdConfigConstants.APP_STATIC_CONFIG_PATH, filename);
            if (isFileExist) {
                String jsonString = readJsonFile(AdConfigConstants.APP_STATIC_CONFIG_PATH + filename);
                if (TextUtils.isEmpty(jsonString)) {
                    loadDefaultStaticConfigAsync();
                    reportParseError(filename);
                } else {
                    // A null parse result leaves staticConfig null until the default-file callback
                    // fills it.
                    staticConfig = AppGsonUtils.GsonToBean(jsonString, AppStaticConfigInfo.class);
                    if (staticConfig == null) {
                        loadDefaultStaticConfigAsync();
                        reportParseError(filename);
                    }
                }
            } else {
                loadDefaultStaticConfigAsync();
                reportParseError(filename);
            }
        }
    }

    /**
     * Refreshes the config from a remote version record. Nothing happens when the stored version
     * equals the remote one and a config is already loaded. Version 0 loads the local file.
     * Otherwise the file at url is downloaded into the config directory and parsed, and only then
     * are its version and name stored. Every failure falls back to loadLocalLuckyPrizeConfig.
     */
    public void setLuckyPrizeStaticConfig(final ConfigVersionInfoVO VersionInfo) {
        int version = PreferenceUtils.getPreferences("LUCKY_PRIZE_APP_STATIC_CONFIG_VERSION", 0);
        int staticVersion = VersionInfo.version;
        // Both conditions must hold, so a matching version with no loaded config still goes on to
        // load.
        if (version == staticVersion && staticConfig != null) {
            return;
        }
        // A remote version of 0 is handled as having no remote file.
        if (staticVersion != 0) {

            final String url = VersionInfo.url;
            if (TextUtils.isEmpty(url)) {
                loadLocalLuckyPrizeConfig();
                reportParseError("static url is null");
                return;
            }

            // The name taken from the url is both the download target and the name later stored in
            // preferences.
            final String fileName = getFileName(url);
            if (TextUtils.isEmpty(fileName)) {
                loadLocalLuckyPrizeConfig();
                reportParseError("filename is null");
                return;
            }

            // Download and parse are handed to getExecutor(), and this method does not wait for
            // them. The version event below is therefore posted before they finish.
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    AppStaticFileDownloader downloader = new AppStaticFileDownloader();
                    downloader.onStartDownloadAppStaticFile(url, AdConfigConstants.APP_STATIC_CONFIG_PATH + fileName, new DownloadCallback() {
                        @Override
                        public void downloadSuccess() {
                            try {
                                boolean isFileExist = AppFileUtils.isFileExit(AdConfigConstants.APP_STATIC_CONFIG_PATH, fileName);
                                if (isFileExist) {
                                    String jsonString = readJsonFile(AdConfigConstants.APP_STATIC_CONFIG_PATH + fileName);
                                    if (TextUtils.isEmpty(jsonString)) {
                                        loadLocalLuckyPrizeConfig();
                                        reportParseError(fileName);
                                        return;
                                    }
                                    // staticConfig is assigned directly, so a null parse result
                                    // clears it until loadLocalLuckyPrizeConfig runs just below.
                                    staticConfig = AppGsonUtils.GsonToBean(jsonString, AppStaticConfigInfo.class);
                                    if (staticConfig != null) {
                                        // Version and name are stored only after a successful
                                        // parse. A broken download therefore keeps the old record,
                                        // and a later call with the same remote version tries
                                        // again.
                                        PreferenceUtils.setPreferences("LUCKY_PRIZE_APP_STATIC_CONFIG_VERSION", VersionInfo.version);
                                        PreferenceUtils.setPreferences("LUCKY_PRIZE_APP_STATIC_CONFIG_FILENAME", fileName);
                                    } else {
                                        loadLocalLuckyPrizeConfig();
                                        reportParseError(fileName);
                                    }
                                } else {
                                    // A missing file after a reported success falls back without
                                    // calling reportParseError here.
                                    loadLocalLuckyPrizeConfig();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadLocalLuckyPrizeConfig();
                                EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR", "errorMsg", e.getMessage());
                            }
                        }

                        @Override
                        public void downloadFail() {
                            // On download failure the recorded local file, or the bundled default,
                            // is loaded instead.
                            loadLocalLuckyPrizeConfig();
                        }
                    });
                }
            });
        } else {
            loadLocalLuckyPrizeConfig();
            // Unlike the other error events, this one carries the platform number rather than an
            // error message.
            EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR", "platformId", AppConfig.getPlatformNo());
        }

        // Posted for every call that gets past the first check, the url check and the file-name
        // check; the three early returns above skip it.
        EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_MODULE_CONFIG_VERSION", "version", String.valueOf(staticVersion));
    }

    /**
     * 获取补币开关(是否用新方式) open = 1,close = 0
     */
    public boolean showNewSpecialLuckyPrize() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return false;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return false;
        }
        return luckyPrizeConfig.getShowNewSpecialLuckyPrize() == 1;
    }

    /**
     * 获取幸运奖励开启时间
     */
    public long getNewLuckyPrizeStartTime() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return 0;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 0;
        }
        return luckyPrizeConfig.getNewLuckyPrizeStartTime();
    }

    /**
     * 获取首屏红包的广告位
     */
    public List<AppStaticConfigInfo.AdStaticConfig> getNewRedPacketFirstList() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return null;
        }
        AppStaticConfigInfo.NewLuckyPrizePosOrderConfig adStaticConfig = info.getNewLuckyPrizePosOrderConfig();
        if (adStaticConfig == null) {
            return null;
        }
        return adStaticConfig.getAdLuckyPrizePosFirstList();
    }

    /**
     * 获取第二屏红包的广告位
     */
    public List<AppStaticConfigInfo.AdStaticConfig> getNewRedPacketSecondList() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return null;
        }
        AppStaticConfigInfo.NewLuckyPrizePosOrderConfig adStaticConfig = info.getNewLuckyPrizePosOrderConfig();
        if (adStaticConfig == null) {
            return null;
        }
        return adStaticConfig.getAdLuckyPrizePosSecondList();
    }

    /**
     * 获取第三屏红包的广告位
     */
    public List<AppStaticConfigInfo.AdStaticConfig> getNewRedPacketThirdList() {
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return null;
        }
        AppStaticConfigInfo.NewLuckyPrizePosOrderConfig adStaticConfig = info.getNewLuckyPrizePosOrderConfig();
        if (adStaticConfig == null) {
            return null;
        }
        return adStaticConfig.getAdLuckyPrizePosThirdList();
    }

    /**
     * 获取备用广告策略状态
     *
     * @return true/false
     */
    public boolean backUpAdStrategyOpen() {
        if (backUpAdStrategyChecked) {
            return backUpAdStrategyState == FETCH_AD_POLICY_OPEN;
        }
        backUpAdStrategyChecked = true;
        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return true;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return true;
        }
        backUpAdStrategyState = luckyPrizeConfig.getBackAdStrategyOpen();
        return backUpAdStrategyState == FETCH_AD_POLICY_OPEN;
    }

    /**
     * Only a configured 1 gives true; a missing config or section gives false. Not cached.
     */
    public boolean deletePlayedLuckyPrizeVideo() {

        AppStaticConfigInfo info = loadStaticConfig();
        if (info == null) {
            return false;
        }

        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = info.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return false;
        }
        return luckyPrizeConfig.getDeletePlayedRewardVideo() == 1;
    }
}
