/*
 * Supplies the no-op default used by LuckyPrizeCallback.onFillLuckyPrizeAd.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

public final class LuckyPrizeCallbackDefaults {
    public static void onFillLuckyPrizeAd(NewLuckyPrizeController.LuckyPrizeCallback callback, int position) {}
}
