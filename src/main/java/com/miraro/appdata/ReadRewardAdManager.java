package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

import java.util.List;

/**
 * 阅读福利广告: the read reward positions' ad cache under the new cache strategy (the old one keeps
 * them in ChapterAdCache).
 */
public class ReadRewardAdManager extends AdCacheBase {

    /**
     * Volatile makes the double-checked lock below see a fully built instance.
     */
    private static volatile ReadRewardAdManager sInstance;

    private ReadRewardAdManager() {
    }

    public static ReadRewardAdManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadRewardAdManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadRewardAdManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected String getAdPageName() {
        return "read_reward";
    }

    /**
     * Fills the cache of every configured read reward position.
     */
    public void preloadReadRewardAd() {
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getReadRewardList();
        // Without a config list, nothing is preloaded.
        if (cfg == null) {
            return;
        }
        for (AppStaticConfigInfo.AdStaticConfig item : cfg) {
            // Null entries are skipped, and positions are preloaded in list order.
            if (item != null) {
                preloadAdByAdPosition(item.getAdPos());
            }
        }
    }
}
