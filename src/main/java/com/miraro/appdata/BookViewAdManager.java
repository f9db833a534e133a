/*
 * Keeps cached native ads for the reading screen's ad positions on top of the queue and preload
 * machinery inherited from AdCacheBase, taking the list of positions from AppStaticConfigManager.
 * Preload calls fill the queues position by position. getBookReadCacheAd serves one ad through a
 * fallback chain: the current position, then any configured queue, then a bottom ad.
 * checkBookReadAdExpired prunes expired ads and refills the queues it empties, and chapter-head
 * and exit ads use their own fixed positions. Hits and misses are reported through
 * AdCacheEventReporter.
 */
package com.miraro.appdata;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;

/** 阅读页面广告管理 */
public class BookViewAdManager extends AdCacheBase {
    /**
     * Throttle flag for preloadBookViewAd: it is set when a preload starts and cleared by a
     * delayed task 3 seconds later, and calls in between return without preloading.
     */
    private boolean preloadPending = false;
    private static BookViewAdManager sInstance;

    @Override
    protected String getAdPageName() {
        return "book_view";
    }

    private BookViewAdManager() {
    }

    /**
     * Lazily creates the single instance with double-checked locking; once the instance exists,
     * the outer check skips synchronization.
     */
    public static BookViewAdManager getInstance() {
        if (sInstance == null) {
            synchronized (BookViewAdManager.class) {
                if (sInstance == null) {
                    sInstance = new BookViewAdManager();
                }
            }
        }
        return sInstance;
    }

    /** 预加载阅读页广告 */
    public void preloadBookViewAd() {
        if (preloadPending){
            return;
        }
        preloadPending = true;
        // The flag is cleared by a task on the inherited mHandler, so the 3000 ms window counts
        // from this call, not from when the preloads complete.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                preloadPending =  false;
            }
        }, 3 * 1000);

        List<AppStaticConfigInfo.AdStaticConfig> bookViewAdList = AppStaticConfigManager.getInstance().getBookViewAdList();
        int readAdSize = bookViewAdList.size();
        // Preloads each configured position in list order, skipping null entries; an empty list
        // preloads nothing.
        for (int i = 0; i < readAdSize; i++) {
            AppStaticConfigInfo.AdStaticConfig adConfig = bookViewAdList.get(i);
            if (adConfig == null) {
                continue;
            }
            int pos = adConfig.getAdPos();
            preloadAdByAdPosition(pos);
        }
    }

    /** 预加载章节头广告 */
    public void preloadChapterHeadAd() {
        // Position 294 must stay equal to the one in getChapterHeadAd so the preloaded ad is the
        // one served.
        preloadAdByAdPosition(294);
    }

    /** 预加载阅读页广告，并判断是否到达展示间隔 */
    public boolean readyToDisplayBookReadAd(int showReadAdCountCurrentChapter) {
        // The preload runs first, subject to the 3 s throttle, even when the interval check then
        // returns false.
        preloadBookViewAd();
        return this.intervalReadyToDisplayBookReadAd(showReadAdCountCurrentChapter);
    }


    /**
     * True once the count reaches the interval of 2: a count of 1 gives false, while 2 or 3 gives
     * true.
     */
    public boolean intervalReadyToDisplayBookReadAd(int showReadAdCountCurrentChapter) {
        return showReadAdCountCurrentChapter >= getReadAdInterval();
    }
    /** 获取阅读页广告的间隔次数，到达间隔后插入广告 */
    private int getReadAdInterval() {
        return 2;
    }

    public void resetAdInterval() {
    }

    /** 获取阅读页广告 */
    public CachedAd getBookReadCacheAd() {
        // The position is read before updateBookViewAdConfig runs, so this call uses the value as
        // it stood before that update.
        int currentShowAd = AppStaticConfigManager.getInstance().getBookViewCurrentShowAd();
        AppStaticConfigManager.getInstance().updateBookViewAdConfig();
        // Fallback order: the ad at the current position if it is fresh or may be shown expired;
        // otherwise the head of any configured queue; otherwise, for an expired ad that may not be
        // shown, the LARGE_AD bottom ad.
        CachedAd cacheAd = this.getCachedAdByPosition(currentShowAd);
        // If nothing is cached here and the pool is empty, control falls to the final branch,
        // which returns null without trying the bottom ad.
        if (cacheAd == null) {
            AdCacheEventReporter.commonAdQueueIsNullEvent(currentShowAd);
            CachedNativeAd poolAd = getBookReadAdByAllAdQueue();
            if (poolAd != null) {
                AdCacheEventReporter.getBookViewAdResultEvent(true);
                return poolAd;
            }
        }
        if (cacheAd != null && !cacheAd.isExpired()) {
            AdCacheEventReporter.getBookViewAdResultEvent(true);
            return cacheAd;
        } else if (cacheAd != null && cacheAd.isExpired()) {
            if (cacheAd.isCanUseExpired()) {
                AdCacheEventReporter.getBookViewAdResultEvent(true);
                AdCacheEventReporter.useBookViewExpiredAdEvent(cacheAd.adPosItem);
                return cacheAd;
            } else {
                // The pool is tried before the bottom ad, and the reported result is false only
                // when neither yields an ad.
                CachedNativeAd poolAd = getBookReadAdByAllAdQueue();
                if (poolAd != null) {
                    AdCacheEventReporter.getBookViewAdResultEvent(true);
                    return poolAd;
                }
                cacheAd = getBottomNativeAd();
                AdCacheEventReporter.getBookViewAdResultEvent((cacheAd != null));
                return cacheAd;
            }
        } else {
            AdCacheEventReporter.getBookViewAdResultEvent(false);
            return null;
        }
    }

    public CachedNativeAd getBottomNativeAd() {
        return LocalAdCache.getInstance().getNewBottomAdByType("LARGE_AD");
    }

    /**
     * 尝试从所有阅读页广告位的缓存队列中获取可用的广告
     */
    public CachedNativeAd getBookReadAdByAllAdQueue() {
        // Visits positions in config order and looks only at the head of each non-empty queue.
        // poll removes that head, so a non-native ad or an expired ad that may not be shown
        // expired is dropped from its queue and the search moves on; the first fresh or
        // usable-expired native ad is returned.
        List<AppStaticConfigInfo.AdStaticConfig> bookViewAdList = AppStaticConfigManager.getInstance().getBookViewAdList();
        int readAdSize = bookViewAdList.size();
        CachedNativeAd ad = null;
        for (int i = 0; i < readAdSize; i++) {
            AppStaticConfigInfo.AdStaticConfig adConfig = bookViewAdList.get(i);
            if (adConfig == null) {
                continue;
            }
            int pos = adConfig.getAdPos();
            Queue<CachedAd> adQueue = getQueue(pos);
            if (!adQueue.isEmpty()) {
                CachedAd cachedAd = adQueue.poll();
                if (cachedAd instanceof CachedNativeAd) {
                    CachedNativeAd nativeAd = (CachedNativeAd) cachedAd;
                    if (nativeAd.isExpired()) {
                        if (nativeAd.isCanUseExpired()) {
                            ad = nativeAd;
                            break;
                        }
                        continue;
                    } else {
                        ad = nativeAd;
                        break;
                    }
                }
            }
        }
        if (ad == null) {
            AdCacheEventReporter.bookViewAdQueueEmptyEvent();
        }
        return ad;
    }

    /** 获取章节头广告 */
    public CachedNativeAd getChapterHeadAd() {
        return getCachedAdByPosition(294);
    }

    /**
     * Removes expired ads from each configured queue through the iterator and reports each one
     * with its real expiry time. A queue that was already empty is skipped, so only queues emptied
     * by this pruning trigger the preload below.
     */
    public void checkBookReadAdExpired(String logCallSource) {
        AdCacheEventReporter.checkAdSource("bookView", logCallSource);
        List<AppStaticConfigInfo.AdStaticConfig> bookViewAdList = AppStaticConfigManager.getInstance().getBookViewAdList();
        int size = bookViewAdList.size();
        for (int i = 0; i < size; i++) {
            AppStaticConfigInfo.AdStaticConfig adStaticConfig = bookViewAdList.get(i);
            if (adStaticConfig == null) {
                continue;
            }
            int adPosition = adStaticConfig.getAdPos();
            Queue<CachedAd> adQueue = getQueue(adPosition);
            if (adQueue.isEmpty()) {
                continue;
            }
            Iterator<CachedAd> iterator = adQueue.iterator();
            while (iterator.hasNext()) {
                CachedAd ad = iterator.next();
                if (ad == null) {
                    continue;
                }
                if (ad.isExpired()) {
                    AdCacheEventReporter.cacheAdExpiredEvent(ad.adPosItem, ad.getCacheAdRealExpiredTime());
                    iterator.remove();
                }
            }
            // 如果所有的广告都过期了，就马上预加载一次广告
            if (adQueue.isEmpty()) {
                preloadAdByAdPosition(adPosition);
                EventReporter.onEvent(AppContextHolder.globalContext, "AD_QUEUE_EMPTY_REMOVE_EXPIRED_AD", "adPosition", String.valueOf(adPosition));
            }
        }
    }

    /** 获取阅读页退出广告 */
    public CachedNativeAd getBookExitAd() {
        // Position 231 is shared with preloadBookExitAd.
        return getCachedAdByPosition(231);
    }

    /** 预加载阅读页退出广告 */
    public void preloadBookExitAd() {
        preloadAdByAdPosition(231);
    }
}
