package com.miraro.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.time.Duration;
import java.util.Queue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The ad cache hands out its ads oldest first and moves those older than the advertiser's cache
 * time (30 minutes when nothing is configured) to the expired queue, also oldest first.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheOrderExpiryTest {
    /**
     * The queue for this position must start empty, or the size checks and the null results below
     * fail.
     */
    private static final int POS = 9001;

    private static NativeAdInfo ownAd(String title) {
        AdConfigModel.AdPosItem item = new AdConfigModel.AdPosItem();
        item.adApiType = 5;
        item.adPosLocal = POS;
        item.opAdInfo = new AdConfigModel.OpAdInfo();
        item.opAdInfo.title = title;
        item.opAdInfo.scheme = "https://127.0.0.1/" + title;
        return new NativeAdInfo(item);
    }

    @Test
    public void adsComeOutOldestFirstAndExpireAfterTheCacheTime() {
        // This is a process-wide singleton, so other tests using POS would share its queues.
        ReadRewardAdManager cache = ReadRewardAdManager.getInstance();
        Queue<CachedAd> queue = cache.getQueue(POS);

        queue.offer(ownAd("a"));
        // Timeline: "a" is queued at 0, "b" and "c" at 10 minutes, and the clock ends at 35.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        queue.offer(ownAd("b"));
        queue.offer(ownAd("c"));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(25));

        // "a" is 35 minutes old, "b" and "c" 25.
        assertTrue(queue.peek().isExpired());
        // Only the head is past 30 minutes, so the queue keeps "b" and "c".
        cache.moveExpiredAdToExpiredAdQueue(queue, POS);
        assertEquals(2, queue.size());

        // Each take removes the ad. The queue returns null once empty.
        CachedNativeAd first = cache.getCachedAdByPosition(POS);
        assertEquals("b", first.mTitle);
        assertFalse(first.isExpired());
        assertEquals("c", cache.getCachedAdByPosition(POS).mTitle);
        assertNull(cache.getCachedAdByPosition(POS));

        CachedNativeAd expired = cache.getExpiredNativeAd(POS);
        assertEquals("a", expired.mTitle);
        // "a" is 35 minutes old against a 30-minute cache time, which is 5 minutes or 300 seconds
        // past expiry.
        assertEquals(300, expired.cachedExpiredSeconds());
        assertNull(cache.getExpiredNativeAd(POS));
    }
}
