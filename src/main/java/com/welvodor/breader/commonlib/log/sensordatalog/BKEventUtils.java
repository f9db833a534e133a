/*
 * Helpers for ad events: a null-safe ad position lookup, and setters that tag an ad with a
 * category only while event tracking is on.
 */
package com.welvodor.breader.commonlib.log.sensordatalog;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

public class BKEventUtils {

    /**
     * Sentinel returned for a null position item.
     */
    private static final int INVALID_AD_POS = -123456;

    public static int getAdPosition(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return INVALID_AD_POS;
        }

        int result = adPosItem.getAdPosition();
        return result;
    }

    public static void setupAdCategory(AdConfigModel.AdPosItem adPosItem, String adCategory) {
        if (!BKEventSwitcher.enableEvent()) {
            return;
        }

        if (adPosItem == null) {
            return;
        }

        // With tracking off or a null item, the category is left unchanged.
        adPosItem.adCategory = adCategory;
    }

    public static void setupAdCategory(CachedNativeAd nativeAd, String adCategory) {
        if (!BKEventSwitcher.enableEvent()) {
            return;
        }

        if (nativeAd == null) {
            return;
        }
        nativeAd.adCategory = adCategory;
    }
}
