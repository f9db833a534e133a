/*
 * Keeps a per-position cache of prefetched ads and refills it from ad configuration. Callers take
 * ads with getCachedAdByPosition or the strong-operation variants. Each of these removes at most
 * one entry and then calls preloadAdByAdPosition to top the queue up again. Preloading picks an
 * item from the configuration and dispatches on its API and ad type. Some items are built and
 * enqueued at once; others are requested from the ad manager and enqueued in a callback, and a
 * failed request walks on to the item's next node. Expired entries can be moved into a second
 * per-position queue and taken from there with getExpiredNativeAd.
 */
package com.miraro.appdata;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventSwitcher;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public abstract class AdCacheBase {

    /**
     * Holds the ready ads, keyed by ad position; each queue is created lazily through getQueue or
     * createAdQueue and consumed from the head.
     */
    private SparseArray<Queue<CachedAd>> adQueues = new SparseArray<>();

    /**
     * Holds ads moved out of adQueues once expired, keyed the same way and read only through
     * getExpiredAdQueue and getExpiredNativeAd.
     */
    private SparseArray<Queue<CachedAd>> expiredAdQueues = new SparseArray<>();

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns null by default; a subclass that returns a name gets it written into each fetched
     * item's adCategory, but only while the event switch is enabled.
     */
    protected String getAdPageName() {
        return null;
    }

    /**
     * 预加载 广告
     * @param adPosition
     */
    public void preloadAdByAdPosition(int adPosition) {
        AdConfigModel.AdPosInfo adPosInfo = AdConfigManager.getAdPosInfo(adPosition);
        if (adPosInfo == null) {
            AdCacheEventReporter.preloadAdNoAdDataEvent(adPosition, "adPosInfo == null");
            return;
        }
        // A position that exists but has hasData of 0 is reported separately from a missing one,
        // and neither case starts a fetch.
        if (adPosInfo.hasData == 0) {
            AdCacheEventReporter.preloadAdNoAdDataEvent(adPosition, "NO_AD_POSITION_INFO_DATA");
            return;
        }
        Queue<CachedAd> adQueue = getQueue(adPosition);
        if (adQueue == null) {
            createAdQueue(adPosition);
            AdCacheEventReporter.cacheAdQueueCreateException(adPosition, "preloadAdByAdPosition");
        }
        // Used only by algorithm mode 0; mode 1 ignores this limit.
        int cacheLimitAdCount = AdPosUtil.getMaxCacheCount(adPosition);
        // Mode 1 fetches one ad only when the queue holds at most one, and mode 0 fills toward the
        // limit; any other mode value fetches nothing.
        if (adPosInfo.getAdAlgMode() == 1 && adQueue.size() <= 1) {
            // A null result is passed on as is, and fetchAdToQueueByType reports it as a type
            // error.
            AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(adPosition);
            // Algorithm mode and page name are copied onto the item only when events are enabled,
            // so with events off these fields keep whatever the item already holds.
            if (adPosItem != null && BKEventSwitcher.enableEvent()) {
                adPosItem.adAlgMode = adPosInfo.getAdAlgMode();
                adPosItem.adCategory = getAdPageName();
            }
            fetchAdToQueueByType(adPosition,adPosItem, adQueue);

        } else if (adPosInfo.getAdAlgMode() == 0 && adQueue.size() < cacheLimitAdCount) {
            // 队列大小在循环中可能变化，每轮重新计算
            for (int i = 0; i < cacheLimitAdCount - adQueue.size(); i ++) {
                AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(adPosition);
                if (adPosItem != null && BKEventSwitcher.enableEvent()) {
                    adPosItem.adAlgMode = adPosInfo.getAdAlgMode();
                    adPosItem.adCategory = getAdPageName();
                }
                // Items of API type 2, 5 or 11 are added to adQueue before this returns, while SDK
                // fetches add theirs later in a callback.
                fetchAdToQueueByType(adPosition,adPosItem, adQueue);
            }
        }
    }

    /**
     * 获取缓存的广告
     * @param adPosition
     * @return
     */
    public CachedNativeAd getCachedAdByPosition(int adPosition) {
        // Stays null unless the head entry is a CachedNativeAd, so a caller must handle null even
        // when the queue was not empty.
        CachedNativeAd cachedNativeAd = null;
        try {
            // getQueue creates an empty queue on demand, so the first call for a position finds it
            // empty, reports the empty-queue event and relies on the preload below.
            Queue<CachedAd> adQueue = getQueue(adPosition);
            if (adQueue == null) {
                createAdQueue(adPosition);
                preloadAdByAdPosition(adPosition);
                AdCacheEventReporter.cacheAdQueueCreateException(adPosition, "getCachedAdByPosition");
                return null;
            }
            if (!adQueue.isEmpty()) {
                // The head is removed even when it is not a native ad; such an entry is reported
                // and dropped rather than put back.
                CachedAd cachedAd = adQueue.poll();
                if (cachedAd instanceof CachedNativeAd) {
                    cachedNativeAd = (CachedNativeAd) cachedAd;
                } else {
                    AdCacheEventReporter.adCastExceptionEvent(cachedAd.adPosItem, false);
                }
            } else {
                EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CACHE_AD_QUEUE_IS_NULL", "adPos", String.valueOf(adPosition));
            }

            // The refill runs after every take, whether or not an ad was found, so consuming an ad
            // always starts fetching its replacement.
            preloadAdByAdPosition(adPosition);
        } catch (Exception e) {
            // Any exception, including one thrown by the preload after an ad was polled, is only
            // reported; in that case the polled ad is still returned.
            EventReporter.onEvent(AppContextHolder.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
        }

        return cachedNativeAd;
    }

    /**
     * 获取缓存队列，没有的话重新创建一个
     * @param adPosition
     * @return
     */
    public Queue<CachedAd> getQueue(int adPosition) {
        // Never returns null: a missing queue is created and registered before it is returned.
        Queue<CachedAd> adQueue = adQueues.get(adPosition);
        if (adQueue == null) {
            adQueue = createAdQueue(adPosition);
        }
        return adQueue;
    }

    /**
     * 获取过期队列
     * @param adPosition
     * @return
     */
    public Queue<CachedAd> getExpiredAdQueue(int adPosition) {
        Queue<CachedAd> adQueue = expiredAdQueues.get(adPosition);

        if (adQueue == null) {
            // Creates and registers the expired queue on first request, so later calls for the
            // same position share it.
            adQueue = findAdPosInfo(adPosition);
        }

        return adQueue;
    }

    /**
     * 缓存广告转移到过期队列
     * @param queue
     * @param adPosition
     */
    public void moveExpiredAdToExpiredAdQueue(Queue<CachedAd> queue, int adPosition) {
        // A null queue is only reported; no queue is created here.
        if (queue == null) {
            AdCacheEventReporter.cacheAdQueueCreateException(adPosition, "moveExpiredAdToExpiredAdQueue");
        } else if (queue.isEmpty()) {
            // An empty queue has nothing to expire, so it goes straight to refilling.
            preloadAdByAdPosition(adPosition);
        } else {
            Iterator<CachedAd> it = queue.iterator();

            while (it.hasNext()) {
                CachedAd cachedAd = it.next();
                // Because the expired queue is resolved inside the loop, it is created on first
                // use even if no entry has expired.
                Queue<CachedAd> expiredAdPosition = getExpiredAdQueue(adPosition);

                if (cachedAd != null && cachedAd.isCacheAdExpired()) {
                    expiredAdPosition.offer(cachedAd);
                    AdCacheEventReporter.cacheAdExpiredEvent(cachedAd.adPosItem, cachedAd.getCacheAdRealExpiredTime());
                    // Removing through the iterator lets entries leave the queue during the walk
                    // without a ConcurrentModificationException.
                    it.remove();
                }
            }

            // The refill and the empty-queue event happen only when every entry turned out to be
            // expired.
            if (queue.isEmpty()) {
                preloadAdByAdPosition(adPosition);
                EventReporter.onEvent(AppContextHolder.globalContext, "AD_QUEUE_EMPTY_REMOVE_EXPIRED_AD", "adPosition", String.valueOf(adPosition));
            }
        }
    }

    /**
     * 获取过期队列中的广告
     * @param adPosition
     * @return
     */
    public CachedNativeAd getExpiredNativeAd(int adPosition) {
        CachedNativeAd cachedNativeAd = null;
        // Reads the map directly instead of calling getExpiredAdQueue, so a position with no
        // expired queue returns null without creating one.
        Queue<CachedAd> adQueue = expiredAdQueues.get(adPosition);
        if (adQueue != null && !adQueue.isEmpty()) {
            CachedAd cachedAd = adQueue.poll();
            if (cachedAd == null) {
                return null;
            }
            // A polled entry that is not a native ad is discarded, and null is returned.
            if (cachedAd instanceof CachedNativeAd) {
                cachedNativeAd = (CachedNativeAd) cachedAd;
            }
        }
        return cachedNativeAd;
    }

    /**
     * Works like createAdQueue but registers the queue in expiredAdQueues, replacing any existing
     * queue for the position.
     */
    private Queue<CachedAd> findAdPosInfo(int adPosition) {
        Queue<CachedAd> queue = new LinkedList<>();
        expiredAdQueues.put(adPosition, queue);
        return queue;
    }

    /**
     * Registers a fresh empty queue, replacing any existing one for the position together with its
     * ads.
     */
    private Queue<CachedAd> createAdQueue(int adPosition) {
        Queue<CachedAd> adQueue = new LinkedList<>();
        adQueues.put(adPosition, adQueue);
        return adQueue;
    }

    /**
     * Routes an item by adApiType and adType. API type 1 with ad type 2, 5 or 7 goes to an
     * asynchronous manager fetch. API types 2, 5 and 11 build an ad from the item and enqueue it
     * at once. A null item or any other combination, such as adApiType 1 with adType 3, is
     * reported as a type error.
     */
    private void fetchAdToQueueByType(int adPosition,AdConfigModel.AdPosItem adPosItem, Queue<CachedAd> adQueue) {
        if (adPosItem == null) {
            AdCacheEventReporter.adTypeErrorEvent(adPosItem);
        } else if (adPosItem.adApiType == 1 && adPosItem.adType == 2) {
            fetchNativeAdToQueue(adPosItem, adQueue, adPosition);
        } else if (adPosItem.adApiType == 1 && adPosItem.adType == 5) {
            fetchExpressNativeAdToQueue(adPosItem, adQueue, adPosition);
        } else if (adPosItem.adApiType == 1 && adPosItem.adType == 7) {
            fetchDrawFeedAdToQueue(adPosItem, adQueue, adPosition);
        } else if (adPosItem.adApiType == 2) {
            enqueueKeywordFilteredSplitAd(adPosItem, adQueue);
        } else if (adPosItem.adApiType == 5 ||
                adPosItem.adApiType == 11) {
            enqueueKeywordFilteredAd(adPosItem, adQueue);
        } else {
            AdCacheEventReporter.adTypeErrorEvent(adPosItem);
        }
    }

    private void fetchNativeAdToQueue(final AdConfigModel.AdPosItem adPosItem, final Queue<CachedAd> adQueue,
                                                  final int adPosition) {
        // On success the ad is linked to its config item and enqueued unless the keyword filter
        // matches it; on failure the next node in the item's chain is tried.
        AdManager.getInstance().fetchNativeAd(AppContextHolder.globalContext, adPosItem, new AdFetchListener() {
            @Override
            public void onFetchSucc(CachedNativeAd nativeAd) {
                nativeAd.adPosItem = adPosItem;
                if (!AdKeywordFilter.checkAdContainsKeyWord(nativeAd)) {
                    adQueue.offer(nativeAd);
                }
                // Success is counted even when the keyword filter kept the ad out of the queue.
                AdManager.adStatistics("AD_BOOK_VIEW_CACHE_SUCC", adPosItem);
            }

            @Override
            public void onFetchFail(int errorCode, String errorMsg, AdConfigModel.AdPosItem mAdPosItem) {
                // The fallback to the next node starts before the failure statistic is logged.
                loadNextNode(adPosition, adPosItem, adQueue);
                // An empty or null SDK message is replaced, so the statistic always carries text.
                errorMsg = TextUtils.isEmpty(errorMsg) ? "未知错误" : errorMsg;

                AdManager.adStatistics("AD_BOOK_VIEW_CACHE_FAILED", adPosItem, errorCode, errorMsg);
                // The extra log line is written only for items whose adPosLocal is 5.
                if (adPosItem.adPosLocal == 5) {
                    AdManager.log("拉取失败 " + adPosItem.adCodeId);
                }
            }
        });
    }

    private void fetchExpressNativeAdToQueue(final AdConfigModel.AdPosItem adPosItem, final Queue<CachedAd> adQueue,
                                             final int adPosition) {
        // Lucky-prize large positions get a 16:9 box as wide as the screen width less
        // dipToPixel(20.0F); for example, a width of 1000 gives a height of 1000*9/16f = 562.5,
        // truncated to 562. Other positions use a fixed 300 by 535.
        if (AdPosUtil.isPosLuckyPrizeLargeAd(adPosition)) {
            adPosItem.localAdWidth = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(20.0F);
            adPosItem.localAdHeight = (int) (adPosItem.localAdWidth*9/16f);
        } else {
            adPosItem.localAdWidth = 300;
            adPosItem.localAdHeight = 535;
        }

        AdManager.getInstance().fetchExpressNativeAd(AppContextHolder.globalContext, adPosItem, new FetchCallback() {
            @Override
            public void onFetchSuccess(CachedNativeAd nativeAd) {
                nativeAd.adPosItem = adPosItem;
                // Unlike the native path, express ads are enqueued without the keyword filter.
                adQueue.offer(nativeAd);
                AdManager.adStatistics("AD_BOOK_VIEW_CACHE_SUCC", adPosItem);
            }

            @Override
            public void onFetchFail(int errorCode, Object o) {
                loadNextNode(adPosition, adPosItem, adQueue);
                // The failure statistic here carries no error code or message.
                AdManager.adStatistics("AD_BOOK_VIEW_CACHE_FAILED", adPosItem);
            }

        });
    }

    private void fetchDrawFeedAdToQueue(final AdConfigModel.AdPosItem adPosItem, final Queue<CachedAd> adQueue,
                                        final int adPosition) {
        // Passes null where the other fetches pass the global context.
        AdManager.getInstance().fetchDrawFeedAd(null, adPosItem, new NativeAdListener() {
            @Override
            public void onFetchSucc(CachedNativeAd nativeAd) {
                nativeAd.adPosItem = adPosItem;
                adQueue.offer(nativeAd);
                AdManager.adStatistics("AD_BOOK_VIEW_CACHE_SUCC", adPosItem);
            }

            @Override
            public void onFetchFail(int errorCode, String errorMsg) {
                loadNextNode(adPosition, adPosItem, adQueue);
                errorMsg = TextUtils.isEmpty(errorMsg) ? "未知错误" : errorMsg;
                AdManager.adStatistics("AD_BOOK_VIEW_CACHE_FAILED", adPosItem, errorCode, errorMsg);
                if (adPosItem.adPosLocal == 5) {
                    AdManager.log("拉取失败 " + adPosItem.adCodeId);
                }
            }
        });
    }

    /**
     * Walks one step along the fallback chain. If the failed item has a next node, that node takes
     * the item's category and algorithm mode (when events are enabled) and is dispatched like a
     * fresh item. A failure of that node repeats this, so the chain ends at the first node without
     * a successor.
     */
    private void loadNextNode(int adPosition, @Nullable AdConfigModel.AdPosItem adPosItem, Queue<CachedAd> adQueue) {
        // A null queue is replaced by a newly registered one, so the fallback still has somewhere
        // to put its ad.
        if (adQueue == null) {
            adQueue = createAdQueue(adPosition);
            AdCacheEventReporter.cacheAdQueueCreateException(adPosition, "loadNextNode");
        }

        if (adPosItem != null && adPosItem.nextNodeLocal != null) {
            if (BKEventSwitcher.enableEvent()) {
                adPosItem.nextNodeLocal.adCategory = adPosItem.adCategory;
                adPosItem.nextNodeLocal.adAlgMode = adPosItem.adAlgMode;
            }
            fetchAdToQueueByType(adPosition,adPosItem.getNextNodeLocal(), adQueue);
        }
    }

    /**
     * Builds the ad from the configuration item on the spot, for API types 5 and 11, and enqueues
     * it unless the keyword filter matches.
     */
    private void enqueueKeywordFilteredAd(AdConfigModel.AdPosItem adPosItem, Queue<CachedAd> adQueue) {
        NativeAdInfo nativeAdInfo = new NativeAdInfo(adPosItem);
        if (!AdKeywordFilter.checkAdContainsKeyWord(nativeAdInfo)) {
            adQueue.offer(nativeAdInfo);
        }
    }

    /**
     * Works like enqueueKeywordFilteredAd but builds an ApiNativeAd, which is used for API type 2.
     */
    private void enqueueKeywordFilteredSplitAd(AdConfigModel.AdPosItem adPosItem, Queue<CachedAd> adQueue) {
        ApiNativeAd nativeAdInfo = new ApiNativeAd(adPosItem);
        if (!AdKeywordFilter.checkAdContainsKeyWord(nativeAdInfo)) {
            adQueue.offer(nativeAdInfo);
        }
    }

    @Nullable
    public CachedNativeAd getStrongOperationCachedAdByPosition(final int adPosition, @NonNull final StrongOperationAdManager.StrongOperationAdValidator strongOperationAdValidator) {
        // Selects front to back, the same as passing false for isRevertOrder.
        return getStrongOperationCachedAdByPosition(adPosition, false, strongOperationAdValidator);
    }

    @Nullable
    public CachedNativeAd getStrongOperationCachedAdByPosition(final int adPosition, boolean isRevertOrder, @NonNull final StrongOperationAdManager.StrongOperationAdValidator strongOperationAdValidator) {
        CachedNativeAd cachedNativeAd = null;
        // Without a validator nothing is taken and no refill is started.
        if (strongOperationAdValidator == null) {
            return cachedNativeAd;
        }
        try {
            Queue<CachedAd> adQueue = getQueue(adPosition);
            if (adQueue == null) {
                createAdQueue(adPosition);
                preloadAdByAdPosition(adPosition);
                AdCacheEventReporter.cacheAdQueueCreateException(adPosition, "getStrongOperationCachedAdByPosition");
                return cachedNativeAd;
            }
            // The chosen ad is the first one the validator accepts, not necessarily the head; any
            // ads ahead of it stay queued.
            if (!adQueue.isEmpty()) {
                if (isRevertOrder) {
                    cachedNativeAd = removeBottomValidStrongOperationAdFromQueue(adQueue, strongOperationAdValidator);
                } else {
                    cachedNativeAd = removeValidStrongOperationAdFromQueue(adQueue, strongOperationAdValidator);
                }
            } else {
                EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CACHE_AD_QUEUE_IS_NULL", "adPos", String.valueOf(adPosition));
            }

            // The refill follows every attempt, including ones that found no valid ad.
            preloadAdByAdPosition(adPosition);
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
        }
        return cachedNativeAd;
    }

    /**
     * Scans from the head and removes the first native ad the validator accepts. Null or
     * non-native entries are reported and left in place, and null is returned when nothing
     * matches.
     */
    public CachedNativeAd removeValidStrongOperationAdFromQueue(@NonNull Queue<CachedAd> queue, @NonNull StrongOperationAdManager.StrongOperationAdValidator strongOperationAdValidator) {
        if (queue == null || strongOperationAdValidator == null) {
            return null;
        }
        Iterator<CachedAd> iterator = queue.iterator();
        while (iterator.hasNext()) {
            CachedAd next = iterator.next();
            if (next != null && next instanceof CachedNativeAd) {
                CachedNativeAd nextCacheAd = (CachedNativeAd) next;
                if (strongOperationAdValidator.isValidStrongOperationAd(nextCacheAd)) {
                    iterator.remove();
                    return nextCacheAd;
                }
            } else {
                AdCacheEventReporter.commonExceptionEvent("castExceptionStrongOperation", "nextCacheAd");
            }
        }

        return null;
    }

    /**
     * 移除并返回队列中第一个有效的强运营广告，
     * 幸运转盘大卡位置跳过 advertiserId 为 8 的广告
     * @param queue
     * @param strongOperationAdValidator
     * @return
     */
    public CachedNativeAd removeBottomValidStrongOperationAdFromQueue(@NonNull Queue<CachedAd> queue, @NonNull StrongOperationAdManager.StrongOperationAdValidator strongOperationAdValidator) {
        // Scans from the head in the same order as removeValidStrongOperationAdFromQueue; the only
        // difference is the skip, and skipped ads stay in the queue for later callers.
        if (queue == null || strongOperationAdValidator == null) {
            return null;
        }
        Iterator<CachedAd> iterator = queue.iterator();
        while (iterator.hasNext()) {
            CachedAd next = iterator.next();
            if (next != null && next instanceof CachedNativeAd) {
                CachedNativeAd nextCacheAd = (CachedNativeAd) next;
                // The position is read from each ad's own item rather than passed in, so every
                // entry is checked against where it was configured.
                if(AdPosUtil.isPosLuckyPrizeLargeAd(nextCacheAd.adPosItem.adPos) && nextCacheAd.adPosItem.advertiserId == 8) {
                    // 跳过
                } else if (strongOperationAdValidator.isValidStrongOperationAd(nextCacheAd)) {
                    iterator.remove();
                    return nextCacheAd;
                }
            } else {
                AdCacheEventReporter.commonExceptionEvent("castExceptionStrongOperation", "nextCacheAd");
            }
        }
        return null;
    }


}
