package com.miraro.appdata;

/**
 * Paces the strong operation (forced exposure) feed ads of a reading session by the chapter head
 * ad config: the delay before one shows, the interval between two and how many may show.
 */
public class ForceAdManager {
    private static volatile ForceAdManager sInstance;
    private int exposureCount;
    private long lastExposureTime;
    private int exposureDelay;
    private int exposureInterval;
    private int exposureLimit;

    private ForceAdManager() {
    }

    public static ForceAdManager getsInstance() {
        if (sInstance == null) {
            synchronized (ForceAdManager.class) {
                if (sInstance == null) {
                    sInstance = new ForceAdManager();
                }
            }
        }
        return sInstance;
    }

    /** A new reading session: nothing shown yet, the config read afresh. */
    public void resetForceAdStatus() {
        exposureCount = 0;
        lastExposureTime = 0;
        refreshFullScreenAdConfig();
    }

    /** Reads the pacing again, e.g. after an interstitial reward changed it. */
    public void refreshFullScreenAdConfig() {
        AdStaticConfigManager config = AdStaticConfigManager.getInstance();
        exposureDelay = config.getForceAdExposureDelay();
        exposureInterval = config.getForceAdExposureInternal();
        exposureLimit = config.getForceAdExposureLimitCount();
        AdManager.log("force ad: delay " + exposureDelay + ", interval " + exposureInterval
                + ", limit " + exposureLimit + ", shown " + exposureCount + " (last " + lastExposureTime + ")");
    }
}
