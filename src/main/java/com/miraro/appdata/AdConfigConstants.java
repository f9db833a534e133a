/*
 * Fetches a list of versioned static configuration entries on a repeating schedule and hands each
 * entry to the manager for its module. When the request fails or returns nothing usable, it falls
 * back to each module's locally loaded config instead. refreshConfig posts a self-reposting
 * runnable on a main-looper Handler. The delay before the next run is the server-supplied refresh
 * time once one has arrived, or otherwise a back-off that grows with consecutive failures. The
 * handler, the interval and the failure counter are all static, so every caller shares one
 * schedule.
 */
package com.miraro.appdata;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.model.AppStaticVersionModel;
import com.welvodor.breader.commonlib.model.ConfigVersionInfoVO;

import java.util.List;

public class AdConfigConstants {

    public static final String APP_STATIC_CONFIG_PATH = Environment.getDataDirectory() + "/data/" + AppCommonUtils.getPackageName() + "/files/";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile AdConfigConstants instance;

    private AdConfigConstants() {

    }

    /**
     * Fallback path: reloads the locally kept config of the lucky-prize, common, message and
     * advert modules, used whenever fresh server data is unavailable.
     */
    private void loadLocalConfigs() {
        SpecialLuckyPrizeConfig.getInstance().loadLocalLuckyPrizeConfig();
        BookViewConfig.getInstance().loadLocalCommonConfig();
        //消息通知
        MessageConfigManager.getInstance().loadLocalMessageConfig();
        //配置广告
        AdStaticConfigManager.getInstance().loadLocalAdvertisementConfig();
    }

    public static AdConfigConstants getInstance() {
        if (instance == null) {
            synchronized (AdConfigConstants.class) {
                if (instance == null) {
                    instance = new AdConfigConstants();
                }
            }
        }
        return instance;
    }

    /**
     * Static and bound to the main looper, so every refresh runnable runs on the main thread and
     * all instances share one queue.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Zero means no server refresh time has been received yet. Once set it is never reset, so
     * back-off stops applying after the first positive value.
     */
    private static int refreshIntervalMillis = 0;
    /**
     * Consecutive failures, capped at maxFailCount and cleared on any success; drives the back-off
     * delay.
     */
    private static int failCount = 0;
    private static int maxFailCount = 3;

    public void refreshConfig() {
        // Clears every pending post on the shared handler so repeated calls restart the loop
        // instead of running several loops side by side.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The next run is scheduled right after this task is created, so its delay uses
                // failCount and refreshIntervalMillis as they stand at this moment.
                new ConfigVersionListTask(new RequestCallback() {
                    @Override
                    public void success(Object data) {
                        failCount = 0;
                        AppStaticVersionModel versionModel = (AppStaticVersionModel) data;
                        int time = versionModel.getRefreshTime();
                        if (time > 0) {
                            // Server time is in minutes, e.g. 30 becomes 30 * 60 * 1000 =
                            // 1,800,000 ms; zero or negative keeps the previous interval.
                            refreshIntervalMillis = time * 60 * 1000;
                        }
                        applyStaticConfig(versionModel);
                    }

                    @Override
                    public void fail(final String errorMsg) {
                        if (failCount < maxFailCount) {
                            failCount++;
                        }
                        loadLocalConfigs();
                        EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_CONFIG_REQUEST_FAIL",
                                "errorMsg", errorMsg);
                    }
                });
                if (refreshIntervalMillis > 0) {
                    // this is the anonymous Runnable itself, so it reposts its own run method.
                    handler.postDelayed(this::run, refreshIntervalMillis);
                } else {
                    // Delay is (failCount + 1)^2 times five minutes: 0 failures gives 5 min, 1
                    // gives 20, 2 gives 45, and the cap of 3 gives at most 80 min.
                    handler.postDelayed(this::run, (failCount + 1) * (5 * 60 * 1000) * (failCount + 1));
                }
                EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_CONFIG_REQUEST");
            }
        });
    }

    private void applyStaticConfig(AppStaticVersionModel staticVersionModel) {
        if (staticVersionModel == null) {
            loadLocalConfigs();
            return;
        }
        List<ConfigVersionInfoVO> list = staticVersionModel.getConfigVersionInfoList();
        if (list == null || list.size() == 0) {
            loadLocalConfigs();
            return;
        }
        // Only entries whose platformId equals this app's platform number are applied. If the
        // local number is empty, every entry is skipped and reported.
        String platformId = AppConfig.getPlatformNo();
        for (ConfigVersionInfoVO infoVO : list) {
            if (infoVO == null) {
                continue;
            }
            int destPlatformId = infoVO.platformId;
            if (TextUtils.isEmpty(platformId) || Integer.parseInt(platformId) != destPlatformId) {
                EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_CONFIG_PLATFORM_WRONGFUL");
                continue;
            }
            String module = infoVO.module;
            // Module names other than the four handled here are ignored without any event.
            if (!TextUtils.isEmpty(module)) {
                if (module.equals("message")) {
                    MessageConfigManager.getInstance().setMessageStaticConfig(infoVO);
                } else if (module.equals("common")) {
                    BookViewConfig.getInstance().setCommonStaticConfig(infoVO);
                } else if (module.equals("luckyPrize")) {
                    SpecialLuckyPrizeConfig.getInstance().setLuckyPrizeStaticConfig(infoVO);
                } else if (module.equals("advert")) {
                    AdStaticConfigManager.getInstance().setAdvertisementStaticConfig(infoVO);
                }
            }
        }
    }

}
