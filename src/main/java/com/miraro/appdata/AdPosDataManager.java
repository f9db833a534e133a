/*
 * Forwards ad position reads, writes and removals to LocalAdDataManager. After a read or a removal
 * it asks AdDataManager to top up that position through supplyAdDataIfNeed. All callers share one
 * lazily created instance, and saveAdData writes each entry of a config to disk.
 */
package com.miraro.appdata;

import androidx.annotation.NonNull;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.external.ConfigManager;

import java.util.List;

public class AdPosDataManager extends BaseAdManager {
    private static AdPosDataManager instance;

    /**
     * Created on the first call; the second null check inside the class lock keeps two racing
     * threads from each building one.
     */
    public static AdPosDataManager getInstance() {
        if (instance == null) {
            synchronized (AdPosDataManager.class) {
                if (instance == null) {
                    instance = new AdPosDataManager();
                }
            }
        }
        return instance;
    }

    public AdConfigModel.AdPosInfo getAdPosInfo(@NonNull int i) {
        return LocalAdDataManager.getInstance().getAdPosInfo(i);
    }

    /**
     * The item is read before the supply request, so the caller gets what was stored at that
     * moment.
     */
    public AdConfigModel.AdPosItem getAdPosItemData(@NonNull int i) {
        AdConfigModel.AdPosItem adPosItemByPosition = LocalAdDataManager.getInstance().getAdPosItemByPosition(i);
        AdDataManager.getInstance().supplyAdDataIfNeed(i);
        return adPosItemByPosition;
    }

    public void loadAdDataMap() {
        LocalAdDataManager.getInstance().loadLocalAdDataMap();
    }

    /**
     * Reloads the local map only when it is empty, then always preloads book view ads; red packets
     * are preloaded only for the unlimited group.
     */
    public void onLowMemoryLoadAd() {
        if (LocalAdDataManager.getInstance().adMapEmpty()) {
            loadAdDataMap();
        }
        ChapterAdCache.getInstance().preloadBookViewAd();
        if (ConfigManager.getInstance().isUnlimitedGroup()) {
            ChapterAdCache.getInstance().preloadRedPacket();
        }
    }

    public void removeAdPositionData(int i) {
        LocalAdDataManager.getInstance().removeAdPositionData(i);
    }

    /**
     * The removal runs first, so supplyAdDataIfNeed sees the position without its old data.
     */
    public void removeAndSupplyAdData(int i) {
        removeAdPositionData(i);
        AdDataManager.getInstance().supplyAdDataIfNeed(i);
    }

    /**
     * A null config, or a null or empty list, only reports an exception event. Inside the list, a
     * null entry is reported and skipped while the rest are still written.
     */
    public void saveAdData(@NonNull AdConfigModel adConfig) {
        if (adConfig == null) {
            AdCacheEventReporter.commonExceptionEvent("saveAdData", "adConfigModel == null");
            return;
        }
        List<AdConfigModel.AdPosInfo> list = adConfig.adInfoList;
        if (list == null || list.isEmpty()) {
            AdCacheEventReporter.commonExceptionEvent("saveAdData", "adInfoList == null || adInfoList.isEmpty()");
            return;
        }
        for (AdConfigModel.AdPosInfo next : list) {
            if (next == null) {
                AdCacheEventReporter.commonExceptionEvent("saveAdData", "adPosInfo == null");
            } else {
                LocalAdDataManager.getInstance().writeAdDataToDisk(next);
            }
        }
    }

    private AdPosDataManager() {
    }
}
