package com.miraro.appdata;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.room.AppDatabase;
import com.welvodor.breader.commonlib.room.LocalDatabaseManager;
import com.welvodor.breader.commonlib.room.StrongOperationAppEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

/**
 * 强运营广告: app ads the operators push in the lucky prize list. An app counts while it is named
 * in the strong operation config, is not installed and was not finished within the configured
 * number of days (t_strong_operation_local_app). Strong ads are offered once the user finished the
 * day's configured number of lucky prize tasks.
 */
public class StrongOperationAdManager {

    private static final String KEY_FINISH_DAY = "KEY_STRONG_OPERATION_LUCKY_PRIZE_DAY";
    private static final String KEY_FINISH_COUNT = "KEY_STRONG_OPERATION_LUCKY_PRIZE_COUNT";
    private static final String KEY_STRONG_FINISH_COUNT = "KEY_STRONG_OPERATION_AD_FINISH_COUNT";
    private static final String KEY_AD_STYLE = "KEY_STRONG_OPERATION_AD_STYLE";

    private static volatile StrongOperationAdManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Package named by the last getOperationConfig that matched: the app the user just installed. */
    private String lastOperationPackage;

    /** Decides whether a cached ad may be used as a strong operation ad. */
    public interface StrongOperationAdValidator {
        boolean isValidStrongOperationAd(CachedNativeAd ad);
    }

    /** Gets the strong operation ad found, or null. */
    public interface OnAdFinishListener {
        void onFinish(@Nullable CachedNativeAd nativeAd);
    }

    public static StrongOperationAdManager getInstance() {
        if (instance == null) {
            synchronized (StrongOperationAdManager.class) {
                if (instance == null) {
                    instance = new StrongOperationAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * The config that names this package, or null.
     */
    @Nullable
    public AppStaticConfigInfo.StrongOperationAppsConfig getOperationConfig(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        List<AppStaticConfigInfo.StrongOperationAppsConfig> configs = AdStaticConfigManager.getInstance().getStrongOperationConfigs();
        if (configs == null) {
            return null;
        }
        for (AppStaticConfigInfo.StrongOperationAppsConfig config : configs) {
            if (config == null || config.getApps() == null) {
                continue;
            }
            for (AppStaticConfigInfo.StrongOperationApp app : config.getApps()) {
                if (app != null && packageName.equals(app.getPackageName())) {
                    lastOperationPackage = packageName;
                    return config;
                }
            }
        }
        return null;
    }

    /** Starts a new day's lucky prize count when the stored day is not today. */
    public void checkTodayLuckyPrizeFinishStatus() {
        String today = today();
        if (!today.equals(PreferenceUtils.getPreferences(KEY_FINISH_DAY, ""))) {
            PreferenceUtils.setPreferences(KEY_FINISH_DAY, today);
            PreferenceUtils.setPreferences(KEY_FINISH_COUNT, 0);
        }
    }

    /** One more lucky prize task finished today. */
    public void updateLuckyPrizeFinish() {
        checkTodayLuckyPrizeFinishStatus();
        PreferenceUtils.setPreferences(KEY_FINISH_COUNT, PreferenceUtils.getPreferences(KEY_FINISH_COUNT, 0) + 1);
    }

    /** True once today's finished lucky prize tasks reach the configured count. */
    public boolean finishTodayLuckyPrize() {
        checkTodayLuckyPrizeFinishStatus();
        return PreferenceUtils.getPreferences(KEY_FINISH_COUNT, 0) >= AdStaticConfigManager.getInstance().getStrongOperationTotalFinishCount();
    }

    /** True while some configured strong operation app is not installed. */
    public boolean strongLuckyPrizeAdAvailable() {
        List<AppStaticConfigInfo.StrongOperationAppsConfig> configs = AdStaticConfigManager.getInstance().getStrongOperationConfigs();
        if (configs == null) {
            return false;
        }
        for (AppStaticConfigInfo.StrongOperationAppsConfig config : configs) {
            if (config == null || config.getApps() == null) {
                continue;
            }
            for (AppStaticConfigInfo.StrongOperationApp app : config.getApps()) {
                if (app != null && !AppHelper.isAppInstall(AppContextHolder.globalContext, app.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A strong lucky prize result (app installed and tried) counts a finish and records the app,
     * so it is not offered again within the configured days.
     */
    public void updateStrongOperationAdFinishCount(int resultType) {
        // The strong results are 14 to 18 (levels S, A, B, C, D; AdListActivity's constants).
        if (resultType < 14 || resultType > 18) {
            return;
        }
        PreferenceUtils.setPreferences(KEY_STRONG_FINISH_COUNT, PreferenceUtils.getPreferences(KEY_STRONG_FINISH_COUNT, 0) + 1);
        final String packageName = lastOperationPackage;
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        final long now = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                StrongOperationAppEntity entity = new StrongOperationAppEntity();
                entity.packageName = packageName;
                entity.installTime = now;
                entity.lastFinishTime = now;
                AppDatabase db = LocalDatabaseManager.getInstance().getAppDatabase();
                db.strongOperationAppDao().deleteBeforeTime(now - AdStaticConfigManager.getInstance().getStrongOperationAppTaskExpiredDuration());
                db.strongOperationAppDao().insert(entity);
            }
        }, "strong-operation-finish").start();
    }

    /**
     * The list style of strong operation ads (1, 2 or 3): drawn once per install, then kept.
     */
    public int getStrongOperationAdStyle() {
        int style = PreferenceUtils.getPreferences(KEY_AD_STYLE, 0);
        if (style < 1 || style > 3) {
            style = new Random().nextInt(3) + 1;
            PreferenceUtils.setPreferences(KEY_AD_STYLE, style);
        }
        return style;
    }

    /**
     * Takes from the cache of the position (the task center's when isTaskSign) the first app ad that names a strong operation app the
     * user neither installed nor finished lately, fills in its reward from the config and hands
     * it to the listener on the main thread (null when there is none).
     */
    public void getAdListStrongOperationAd(final boolean isTaskSign, final int adPos, final boolean isRevertOrder, @NonNull final OnAdFinishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Set<String> finished = new HashSet<>();
                try {
                    long since = System.currentTimeMillis() - AdStaticConfigManager.getInstance().getStrongOperationAppTaskExpiredDuration();
                    List<StrongOperationAppEntity> recent = LocalDatabaseManager.getInstance().getAppDatabase().strongOperationAppDao().queryAfterTime(since);
                    for (StrongOperationAppEntity entity : recent) {
                        finished.add(entity.packageName);
                    }
                } catch (Exception e) {
                    AdCacheEventReporter.commonExceptionEvent("getAdListStrongOperationAd", e.getMessage());
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(takeStrongOperationAd(isTaskSign, adPos, isRevertOrder, finished));
                    }
                });
            }
        }, "strong-operation-ad").start();
    }

    @Nullable
    private CachedNativeAd takeStrongOperationAd(boolean isTaskSign, int adPos, boolean isRevertOrder, final Set<String> finished) {
        final List<AppStaticConfigInfo.StrongOperationAppsConfig> configs = AdStaticConfigManager.getInstance().getStrongOperationConfigs();
        if (configs == null || configs.isEmpty()) {
            return null;
        }
        final AppStaticConfigInfo.StrongOperationAppsConfig[] matchedConfig = new AppStaticConfigInfo.StrongOperationAppsConfig[1];
        final AppStaticConfigInfo.StrongOperationApp[] matchedApp = new AppStaticConfigInfo.StrongOperationApp[1];
        StrongOperationAdValidator validator = new StrongOperationAdValidator() {
            @Override
            public boolean isValidStrongOperationAd(CachedNativeAd ad) {
                if (ad == null || !ad.isAppAd()) {
                    return false;
                }
                for (AppStaticConfigInfo.StrongOperationAppsConfig config : configs) {
                    if (config == null || config.getApps() == null) {
                        continue;
                    }
                    for (AppStaticConfigInfo.StrongOperationApp app : config.getApps()) {
                        if (app == null || finished.contains(app.getPackageName())
                                || AppHelper.isAppInstall(AppContextHolder.globalContext, app.getPackageName())) {
                            continue;
                        }
                        if (ad.matchAppName(app.getAppName())) {
                            matchedConfig[0] = config;
                            matchedApp[0] = app;
                            return true;
                        }
                    }
                }
                return false;
            }
        };
        // Like the list's own ads: the task center's come from the chapter cache, the others from
        // the lucky prize supplier under the new cache strategy.
        CachedNativeAd ad = !isTaskSign && ChapterAdCache.getInstance().useNewAdCacheStrategy()
                ? LuckyPrizeAdSupplier.getInstance().getStrongOperationCachedAdByPosition(adPos, isRevertOrder, validator)
                : ChapterAdCache.getInstance().getStrongOperationCachedAdByPosition(adPos, isRevertOrder, validator);
        if (ad == null) {
            return null;
        }
        AppStaticConfigInfo.StrongOperationAppsConfig config = matchedConfig[0];
        ad.mStrongOperationLevel = config.getLevel();
        ad.mStrongOperationCoin = config.getRewardCoin();
        ad.mStrongOperationNoAdMinutes = config.getRewardNoAdMinutes();
        ad.mStrongOperationRewardType = config.getRewardViewType();
        ad.mStrongOperationRewardDelay = config.getRewardDelay();
        ad.mStrongOperationAppName = matchedApp[0].getAppName();
        ad.mStrongOperationPackage = matchedApp[0].getPackageName();
        return ad;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }
}
