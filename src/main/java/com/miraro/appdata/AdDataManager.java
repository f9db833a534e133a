package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigRequest;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the locally stored ad data (LocalAdDataManager through AdPosDataManager) filled: loads it at
 * start, fetches the bottom positions and refills a position whose data has run out or expired.
 */
public class AdDataManager {
    private static volatile AdDataManager instance;
    // Positions whose refill request is in flight, so a position is requested once at a time.
    private final Set<Integer> requestingPositions = new HashSet<>();

    private AdDataManager() {
    }

    public static AdDataManager getInstance() {
        if (instance == null) {
            synchronized (AdDataManager.class) {
                if (instance == null) {
                    instance = new AdDataManager();
                }
            }
        }
        return instance;
    }

    public void initAdData() {
        AdPosDataManager.getInstance().loadAdDataMap();
    }

    public void requestBottomAdData() {
        requestAdData(AdStaticConfigManager.getInstance().getBottomAdPosInfo(), -1);
    }

    public void supplyAdDataIfNeed(int adPos) {
        AdConfigModel.AdPosInfo adPosInfo = AdPosDataManager.getInstance().getAdPosInfo(adPos);
        if (adPosInfo != null && adPosInfo.effectiveSize() > 0 && !adPosInfo.needSupplement()) {
            return;
        }
        synchronized (requestingPositions) {
            if (!requestingPositions.add(adPos)) {
                return;
            }
        }
        requestAdData(String.valueOf(adPos), adPos);
    }

    private void requestAdData(String positions, final int adPos) {
        if (TextUtils.isEmpty(positions)) {
            finishRequest(adPos);
            return;
        }
        new AdConfigRequest(AdConfigManager.getSupportAdvertisers(), positions, new RequestCallback() {
            @Override
            public void success(Object result) {
                finishRequest(adPos);
                if (result instanceof AdConfigModel) {
                    AdPosDataManager.getInstance().saveAdData((AdConfigModel) result);
                }
            }

            @Override
            public void fail(String msg) {
                finishRequest(adPos);
                AdCacheEventReporter.commonExceptionEvent("requestAdData", msg);
            }
        });
    }

    private void finishRequest(int adPos) {
        synchronized (requestingPositions) {
            requestingPositions.remove(adPos);
        }
    }
}
