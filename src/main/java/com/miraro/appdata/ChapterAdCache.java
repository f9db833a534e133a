/*
 * Keeps a singleton pool of preloaded ads in FIFO queues keyed by ad position, so reading,
 * lucky-prize, red-packet, task-center and book-exit screens can take an ad at once instead of
 * waiting on a network fetch. Getters poll the head of a position's queue and trigger a refill
 * when it runs dry. Refills go through preloadAdPos and fillQueue, which pick an ad source from
 * remote config and start a fetch whose callback offers the result into the same queue object
 * later, falling back along the source's node chain on failure. Several getters hand the whole job
 * to BookViewAdManager or LuckyPrizeAdSupplier when useNewAdCacheStrategy returns true.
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
import com.welvodor.breader.commonlib.advertisement.model.AdResponeStatusModel;
import com.welvodor.breader.commonlib.advertisement.model.AdStatusInfo;
import com.welvodor.breader.commonlib.advertisement.model.BookAdResBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventSwitcher;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.AppConfigInfo;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Lazily created singleton that owns every queue; all queue access goes through the SparseArray
 * fields below, and fetch callbacks write into queue references captured when the fetch started.
 */
public class ChapterAdCache {
    /**
     * Cap used only by refillQueue, which stops adding once a queue holds exactly this many
     * entries.
     */
    private static final int CACHED_AD_MAX_COUNT = 5;

    private static ChapterAdCache instance;
    /**
     * Positions whose queues are built in the constructor and topped up on every preload call;
     * getChapterHeadAd reads position 294 from this set directly.
     */
    private int[] defaultAdPositions = {24, 25, 26, 231, 294};
    /**
     * Book id sent with apiType 6 requests in fetchAdByApiType; stays -1 until setCurrentReadBook
     * is called.
     */
    private int currentReadBook = -1;// 当前阅读的书籍

    /**
     * Static main-thread handler, used only to clear preloadLocked five seconds after a delayed
     * preload.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private int adIntervalCache = -1;
    /**
     * While true, preload returns at once, including calls with needDelay false; it is set only by
     * a preload(true) call.
     */
    private boolean preloadLocked;
    /**
     * Set while a book-view ad config request is in flight, so repeated preloadBookViewAd calls
     * start only one request; both callbacks clear it.
     */
    private boolean bookViewPreloading;
    /**
     * Static list exposed by getAlreadyRedPacketNativeAd; the old-strategy getRedPacketNativeAd
     * clears it, and only replaceInvalidAds fills it again.
     */
    private static List<CachedNativeAd> alreadyRedPacketAds = new ArrayList<>();

    /**
     * 私有化构造函数，用单例模式来实现该类
     */
    private ChapterAdCache() {
        // Queues must exist before preloadAdPos can fill them, because a missing primary queue is
        // only created there and not filled on that call.
        for (int pos : defaultAdPositions) {
            createQueue(pos);
        }
        // 处理幸运奖所需要的广告缓存池
        initLuckyPrizeQueues();
        // 阅读页广告缓存池
        initBookViewQueues();
        // Read-reward positions get primary queues here; preloadReadReward fills them later.
        initReadRewardQueues();
        // 红包高级广告使用次级缓存池
        initRedPacketAdvancedQueues();
        // Guide queues are built only while the stored flag is still false, its default when
        // nothing has been stored yet.
        if (!PreferenceUtils.getPreferences("KEY_LUCKY_PRIZE_GUIDE_AD", false)) {
            initLuckyPrizeGuideQueues();
        }
    }

    /**
     * Creates a primary queue for each lucky-prize guide position from static config; a null or
     * empty list creates nothing.
     */
    private void initLuckyPrizeGuideQueues() {
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getLuckyPrizeGuideAdList();
        if (cfg != null && cfg.size() != 0) {
            for (int i = 0; i < cfg.size(); i++) {
                AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
                int adPos = item.getAdPos();
                createQueue(adPos);
            }
        }
    }

    /**
     * Advanced red-packet positions get queues in the secondary map, which only
     * pollInvalidRedPacketAd and the secondary branch of preloadAdPos use.
     */
    private void initRedPacketAdvancedQueues() {
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getRedPacketAdvancedList();
        if (cfg != null && cfg.size() != 0) {
            for (int i = 0; i < cfg.size(); i++) {
                AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
                int adPos = item.getAdPos();
                createSecondaryQueue(adPos);
            }
        }
    }

    /**
     * Creates a primary queue for each read-reward position; a null or empty config list is
     * skipped.
     */
    private void initReadRewardQueues() {
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getReadRewardList();
        if (cfg != null && cfg.size() != 0) {
            for (int i = 0; i < cfg.size(); i++) {
                AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
                int adPos = item.getAdPos();
                createQueue(adPos);
            }
        }
    }

    /**
     * Lucky-prize positions come as a comma-separated string, for example "121,122" creating two
     * queues.
     */
    private void initLuckyPrizeQueues() {
        String adPosStr = AdStaticConfigManager.getInstance().getLuckyPrizeAdPosInfo();
        String[] arr = adPosStr.split(",");
        for (String item : arr) {
            // Every entry must parse as an integer; parseInt throws otherwise, and since this runs
            // inside the constructor the singleton would not be built.
            createQueue(Integer.parseInt(item));
        }
    }

    /**
     * Primary pools: ad position to FIFO queue of cached ads, filled by asynchronous fetch
     * callbacks and drained by the poll methods.
     */
    private SparseArray<Queue<CachedAd>> adQueues = new SparseArray<>();
    /**
     * Secondary pools for advanced red-packet positions, kept apart so those ads are not taken by
     * the primary getters; each is filled to at most one ad.
     */
    private SparseArray<Queue<CachedAd>> secondaryAdQueues = new SparseArray<>();

    private Queue<CachedAd> getSecondaryQueue(int adPos) {
        return secondaryAdQueues.get(adPos);
    }

    /**
     * 方法说明：获取广告缓存单例
     * @return 广告缓存单例
     */
    public static ChapterAdCache getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ChapterAdCache.class) {
                if (instance == null) {
                    instance = new ChapterAdCache();
                }
            }
        }
        return instance;
    }

    private Queue<CachedAd> getQueue(int adPos) {
        return adQueues.get(adPos);
    }

    private boolean hasBookViewAdData() {
        return AdConfigManager.existBookViewAdData();
    }

    /**
     * Takes one ad from the secondary queue of an advanced red-packet position, restarting the
     * queue when it is missing or empty.
     */
    private CachedNativeAd pollInvalidRedPacketAd(int adPos) {
        try {
            Queue<CachedAd> queue = getSecondaryQueue(adPos);
            if (queue == null) {
                // A missing queue is created and immediately filled with one fetch; the caller
                // gets null this time and an ad on a later call once the fetch has landed.
                createSecondaryQueue(adPos);
                preloadAdPos(adPos, true);
                return null;
            }
            CachedAd ad = null;
            if (!queue.isEmpty()) {
                ad = queue.poll();
                // Only expired ads that are not native are dropped here; an expired native ad is
                // still handed out.
                if (ad != null && ad.isExpired() && !(ad instanceof CachedNativeAd)) {
                    ad = null;
                }
            }

            // 当队列为空时，进行补充预加载
            if (queue.isEmpty()) {
                // Runs after the poll, so taking the last ad starts a refill at once.
                preloadAdPos(adPos, true);
            }

            // A non-native, unexpired ad would fail this cast; the exception lands in the catch,
            // is reported, and null is returned.
            return (CachedNativeAd) ad;
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "PRELOAD_AD_TYPE_ERROR");
        }
        return null;
    }

    /**
     * Warms the shared caches; with needDelay true it also locks out further calls for five
     * seconds and loads the bottoming and read-reward positions that a plain call skips.
     */
    public void preload(boolean needDelay) {
        if (preloadLocked) {
            return;
        }
        // The lock is taken before any preloading, so a re-entrant call from the preload path
        // returns straight away.
        if (needDelay) {
            preloadLocked = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    preloadLocked = false;
                }
            }, 5000);
        }
        // Each default position is filled up to its AdPosUtil cache count, or by one ad in
        // algorithm mode 1.
        for (int p : defaultAdPositions) {
            preloadAdPos(p, false);
        }
        if (useNewAdCacheStrategy()) {
            BookViewAdManager.getInstance().preloadBookExitAd();
            BookViewAdManager.getInstance().preloadChapterHeadAd();
        }
        // Book-view ads are preloaded on both strategies; preloadBookViewAd itself picks the
        // manager or the local queues.
        preloadBookViewAd();
        // Bottoming ads load only for the unlimited group, and both loads happen only on the
        // delayed, locking path.
        if (needDelay) {
            if (ConfigManager.getInstance().isUnlimitedGroup()) {
                preloadBottomingAd();
            }
            preloadReadReward();
        }
    }

    /**
     * Fills the primary queue of each bottoming position from static config; a null or empty list
     * does nothing.
     */
    public void preloadBottomingAd() {
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getBottomingAdList();
        if (cfg != null && cfg.size() != 0) {
            for (int i = 0; i < cfg.size(); i++) {
                AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
                preloadAdPos(item.getAdPos(), false);
            }
        }
    }

    /**
     * Fills the read-reward queues built in the constructor; positions without a queue only get
     * one created on this call.
     */
    public void preloadReadReward() {
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getReadRewardList();
        if (cfg != null && cfg.size() != 0) {
            for (int i = 0; i < cfg.size(); i++) {
                AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
                preloadAdPos(item.getAdPos(), false);
            }
        }
    }

    /**
     * Fills the guide queues; when the constructor skipped them, this call only creates them and a
     * second call fills them.
     */
    public void preloadLuckyGuideAd() {
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getLuckyPrizeGuideAdList();
        if (cfg != null && cfg.size() != 0) {
            for (int i = 0; i < cfg.size(); i++) {
                AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
                preloadAdPos(item.getAdPos(), false);
            }
        }
    }

    /**
     * Preloads reading-page ads, first fetching the book-view ad config when it is not yet
     * present.
     */
    public void preloadBookViewAd() {
        boolean exist = hasBookViewAdData();
        AdCacheEventReporter.preloadBookViewAdEvent(exist);
        if (exist) {
            preloadBookViewInternal();
        } else {
            // A config request is already running; its onSuccess will do the preload, so a second
            // request is not started.
            if (bookViewPreloading) {
                return;
            }
            bookViewPreloading = true;
            // Config is requested asynchronously; preloading happens in onSuccess only if the data
            // now exists, and onFailed just reports and releases the flag.
            AdConfigManager.requestAdListConfigInternal("BOOK_VIEW_AD", AdConfigManager.getBookViewAdInfo(), new AdConfigManager.RequestAdConfigListener() {
                @Override
                public void onSuccess(AdConfigModel adConfigModel) {
                    bookViewPreloading = false;
                    if (hasBookViewAdData()) {
                        preloadBookViewInternal();
                    }
                }

                @Override
                public void onFailed() {
                    bookViewPreloading = false;
                    AdCacheEventReporter.commonExceptionEvent("preloadBookViewAd", "requestBookViewAd onFailed");
                }
            });
        }
    }

    /**
     * With the new strategy BookViewAdManager preloads; otherwise each book-view position from
     * static config is filled in the local queues. The flag is set even when the old path returns
     * early on empty config.
     */
    public void preloadBookViewInternal() {
        if (useNewAdCacheStrategy()) {
            BookViewAdManager.getInstance().preloadBookViewAd();
        } else {
            List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getBookViewAdList();
            if (cfg == null || cfg.size() == 0) return;

            for (int i = 0; i < cfg.size(); i++) {
                AppStaticConfigInfo.AdStaticConfig staticCfg = cfg.get(i);
                preloadAdPos(staticCfg.getAdPos(), false);
            }
        }
        // Marks for the event reporter that a book-view preload has run.
        AdCacheEventReporter.setHavePreloadBookViewAd(true);
    }

    /**
     * Warms every lucky-prize source: the single-ad queue, the red-packet queues or supplier, and
     * the supplier's new-style and reward-video ads.
     */
    public void preloadUnLimitedAd() {
        preloadSingleLuckyPrizeAd();
        preloadRedPacket();
        LuckyPrizeAdSupplier.getInstance().preloadNewLuckyPrizeAd();
        LuckyPrizeAdSupplier.getInstance().preloadLuckyPrizeRewardVideoAd();
    }

    public void setCurrentReadBook(int bookID) {
        this.currentReadBook = bookID;
    }

    /**
     * Chooses between the BookViewAdManager/LuckyPrizeAdSupplier path and the local queues; every
     * call also logs an event, so each getter that branches on it reports once per call.
     */
    public boolean useNewAdCacheStrategy() {
        boolean use = SpecialLuckyPrizeConfig.getInstance().useAdCachePolicy();
        AdCacheEventReporter.cacheAdStagEvent(use);
        return use;
    }

    private void initBookViewQueues() {
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getBookViewAdList();
        if (cfg == null || cfg.size() == 0) return;
        for (int i = 0; i < cfg.size(); i++) {
            AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
            int adPos = item.getAdPos();
            createQueue(adPos);
        }
    }

    /**
     * 获取广告位的缓存广告，阅读页广告位走阅读页缓存策略
     * @param adPos 广告位
     * @return 广告
     */
    @Nullable
    public CachedAd getAd(int adPos) {
        // Positions outside the reading page are served straight from their own queue, without the
        // book-view cache-hit events below.
        if (!AdPosUtil.isBookViewAdPos(adPos)) {
            return pollCachedNativeAd(adPos);
        }
        CachedAd ad = null;
        if (useNewAdCacheStrategy()) {
            ad = BookViewAdManager.getInstance().getBookReadCacheAd();
        } else {
            // Old strategy: the position to use comes from a rotating config, read before
            // updateBookViewAdConfig moves it on, so each call can take from a different book-view
            // queue.
            int count = AppStaticConfigManager.getInstance().getBookViewCurrentShowAd();
            // 取当前应展示的广告位后更新阅读页广告配置
            AppStaticConfigManager.getInstance().updateBookViewAdConfig();
            ad = pollCachedNativeAd(count);
            // An empty queue falls back to a locally kept large bottom ad, so a book-view call can
            // still return something.
            if (ad == null) {
                ad = LocalAdCache.getInstance().getNewBottomAdByType("LARGE_AD");
            }
        }
        // Hit and miss are logged against the caller's adPos, not the rotated position actually
        // polled.
        if (ad != null && ad instanceof CachedNativeAd) {
            BKEventUtils.setupAdCategory(((CachedNativeAd) ad), "book_view");
            AdDataRequestEvent.newBookViewAdCacheHitEvent(adPos).trackSuccess((CachedNativeAd) ad);
        } else {
            AdDataRequestEvent.newBookViewAdCacheHitEvent(adPos).trackFailed(-1, "no cache");
        }
        return ad;
    }

    /**
     * 已获取的红包广告
     * @return 广告
     */
    public List<CachedNativeAd> getAlreadyRedPacketNativeAd() {
        return alreadyRedPacketAds;
    }

    /**
     * 获取书籍退出广告
     * @param adPos 广告位
     * @return 广告
     */
    public CachedNativeAd getBookExitAd(int adPos) {
        // New strategy delegates to BookViewAdManager; the old one polls the caller's position and
        // may start a refill there.
        if (useNewAdCacheStrategy()) {
            return BookViewAdManager.getInstance().getBookExitAd();
        } else {
            return pollCachedNativeAd(adPos);
        }
    }

    /**
     * 获取章节头部广告
     * @return 广告
     */
    public CachedNativeAd getChapterHeadAd() {
        // Old strategy reads the fixed chapter-head position 294, one of the default positions
        // preloaded by preload.
        if (useNewAdCacheStrategy()) {
            return BookViewAdManager.getInstance().getChapterHeadAd();
        } else {
            return pollCachedNativeAd(294);
        }
    }

    /**
     * 获取幸运奖引导广告
     * @return 广告
     */
    public List<CachedNativeAd> getLuckyPrizeGuideAd() {
        // The local list shadows the static field of the same name, so the static list is not
        // touched here; returns null for missing config, otherwise a list that may be empty.
        List<CachedNativeAd> alreadyRedPacketAds = new ArrayList<>();
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getLuckyPrizeGuideAdList();
        if (cfg == null || cfg.size() == 0) return null;
        for (int i = 0; i < cfg.size(); i++) {
            AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
            CachedNativeAd ad = pollCachedNativeAd(item.getAdPos());
            if (ad != null) {
                alreadyRedPacketAds.add(ad);
            }
        }
        return alreadyRedPacketAds;
    }

    /**
     * 获取高级广告位的广告
     * @return 广告
     */
    public List<CachedNativeAd> getRedPacketInvalidNativeAd() {
        // Again a local list shadowing the static field; each advanced position contributes at
        // most one ad, taken from its secondary queue.
        List<CachedNativeAd> alreadyRedPacketAds = new ArrayList<>();
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getRedPacketAdvancedList();
        if (cfg == null || cfg.size() == 0) return null;
        for (int i = 0; i < cfg.size(); i++) {
            AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
            int adPos = item.getAdPos();
            CachedNativeAd ad = pollInvalidRedPacketAd(adPos);
            if (ad != null) {
                BKEventUtils.setupAdCategory(ad, "invalid_ad_list");
                AdDataRequestEvent.newInvalidAdListAdEvent(adPos).setAdvanceExplore(true).trackSuccess(ad);
                alreadyRedPacketAds.add(ad);
            } else {
                AdDataRequestEvent.newInvalidAdListAdEvent(adPos).setAdvanceExplore(true).trackFailed("data null");
            }
        }
        // Tops every advanced position's secondary queue back up to one ad after they have been
        // drained above.
        preloadInvalidRedPacketAd();
        return alreadyRedPacketAds;
    }

    /**
     * 获取红包广告列表
     * @return 广告
     */
    public List<CachedNativeAd> getRedPacketNativeAd() {
        // New strategy returns the supplier's list and leaves the static list untouched.
        if (useNewAdCacheStrategy()) {
            return LuckyPrizeAdSupplier.getInstance().getLuckyPrizeAdList();
        } else {
            // The static list is emptied before the config check, so a null return still leaves it
            // empty until a later replaceInvalidAds refills it.
            alreadyRedPacketAds.clear();
            // This local list, not the static field, is returned and later passed to
            // reportZkAdStatus, which may change its entries in place.
            List<CachedNativeAd> alreadyRedPacketAds = new ArrayList<>();
            List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getCurrentRedPacketList();
            if (cfg == null || cfg.size() == 0) return null;
            for (int i = 0; i < cfg.size(); i++) {
                AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
                int adPos = item.getAdPos();
                CachedNativeAd ad = pollCachedNativeAd(adPos);
                if (ad != null) {
                    alreadyRedPacketAds.add(ad);
                    if (LuckyPrizeManager.useNewLuckyPrize()) {
                        BKEventUtils.setupAdCategory(ad, "ad_list_pop");
                    } else {
                        BKEventUtils.setupAdCategory(ad, "ad_list");
                    }
                    AdDataRequestEvent.newAdListAdEvent(adPos).trackSuccess(ad);
                } else {
                    AdDataRequestEvent.newAdListAdEvent(adPos).trackFailed(-1, "老缓存策略广告为空");
                }
            }
            // Refills the lucky-prize queues right after draining them.
            preloadRedPacket();
            // Starts an asynchronous status check; replacements it makes show up in the list
            // already returned, because it is the same object.
            reportZkAdStatus(alreadyRedPacketAds);
            return alreadyRedPacketAds;
        }
    }

    /**
     * 获取单个幸运奖广告
     * @return 广告
     */
    public CachedNativeAd getSingleLuckyPrizeAd() {
        // Position chosen by config for the single lucky-prize ad; its own queue is tried first.
        int count = AppStaticConfigManager.getInstance().getCurrentSingleLuckyPrizeAd();

        CachedNativeAd ad = pollCachedNativeAd(count);
        // Fallback takes an ad from the shared typed queue 121, 122 or 123 for that position, or
        // null if the position is not a lucky-prize one.
        return ad != null ? ad : pollLuckyPrizeAd(count);
    }

    /**
     * 检查缓存池中是否有可用的广告缓存
     * @param adPos 广告位，用于打点
     * @param interval 当前间隔，与广告间隔比较
     * @return true： 有 false：无
     */
    public boolean isCacheReady(int adPos, int interval) {
        // Answers whether a reading-page ad may be shown now, given interval pages since the last
        // one.
        if (useNewAdCacheStrategy()) {
            return BookViewAdManager.getInstance().readyToDisplayBookReadAd(interval);
        } else {
            // A plain preload; returns at once while a delayed preload's five-second lock is
            // active.
            preload(false);
            // Same rotating position that getAd uses, so the check and the later poll look at the
            // same queue while the config is unchanged.
            int count = AppStaticConfigManager.getInstance().getBookViewCurrentShowAd();
            Queue<CachedAd> queue = getQueue(count);
            if (queue != null) {
                // An empty queue advances the rotation so the next check tries another book-view
                // position.
                if (queue.isEmpty()) {
                    AppStaticConfigManager.getInstance().updateBookViewAdConfig();
                }
            } else {
                try {
                    // The local queue reference stays null, so this call returns false even though
                    // the queue now exists.
                    createQueue(count);
                    AppStaticConfigManager.getInstance().updateBookViewAdConfig();
                } catch (Exception e) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_AD_CACHE_QUEUE_EXCEPTION", "exception", e.getMessage());
                }
            }
            // The miss is logged only when tracking is on and the interval alone would have
            // allowed an ad.
            if (BKEventSwitcher.enableEvent() && BookViewAdManager.getInstance().intervalReadyToDisplayBookReadAd(interval) && (queue == null || queue.isEmpty())) {
                AdDataRequestEvent.newBookViewAdCacheHitEvent(adPos).trackFailed(-2, "old cache strategy queue empty");
            }
            // Ready needs a cached ad and enough pages passed; for example with a threshold of 4,
            // interval 3 returns false and 4 returns true.
            return queue != null && !queue.isEmpty() && interval >= getAdInterval(queue.peek());
        }
    }

    /**
     * 幸运奖广告是否有可用缓存
     * @return 是否有可用缓存
     */
    public boolean luckyPrizeCachedAdAvailable() {
        // Old strategy: true as soon as any configured lucky-prize queue holds an entry, expired
        // ones included.
        if (useNewAdCacheStrategy()) {
            return LuckyPrizeAdSupplier.getInstance().luckyPrizeCachedAdAvailable();
        } else {
            String adPosStr = AdStaticConfigManager.getInstance().getLuckyPrizeAdPosInfo();
            String[] arr = adPosStr.split(",");
            for (String item : arr) {
                Queue<CachedAd> queue = getQueue(Integer.parseInt(item));
                if (queue != null && !queue.isEmpty()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 预加载广告位的广告
     * @param adPos 广告位
     * @param isInvalidRedPacketAdPosList 是否为高级广告位，使用次级缓存池
     */
    private void preloadAdPos(int adPos, boolean isInvalidRedPacketAdPosList) {
       // Fills one position's queue; the boolean picks the secondary pool with a one-ad target,
       // otherwise the primary pool with the per-position cache count.
       try {
           if (isInvalidRedPacketAdPosList) {
               AdConfigModel.AdPosInfo adPosInfo = AdConfigManager.getAdPosInfo(adPos);
               if (adPosInfo == null) return;
               // Positions whose config reports no data are skipped, so nothing is fetched for
               // them.
               if (adPosInfo.hasData == 0) return;
               Queue<CachedAd> q = getSecondaryQueue(adPos);
               // Secondary queues are never created here; only the constructor and
               // pollInvalidRedPacketAd create them.
               if (q == null) return;
               fillQueue(q, adPosInfo, adPos, 1, isInvalidRedPacketAdPosList);
           } else {
               int cacheCount = AdPosUtil.getMaxCacheCount(adPos);
               AdConfigModel.AdPosInfo adPosInfo = AdConfigManager.getAdPosInfo(adPos);
               if (adPosInfo == null) return;
               if (adPosInfo.hasData == 0) return;
               Queue<CachedAd> q = getQueue(adPos);
               // A missing primary queue is created but left empty; only the next call for this
               // position starts fetches.
               if (q == null) {
                   createQueue(adPos);
                   return;
               }
               fillQueue(q, adPosInfo, adPos, cacheCount, isInvalidRedPacketAdPosList);
           }
       } catch (Exception e) {
           EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_AD_CACHE_QUEUE_EXCEPTION", "exception", e.getMessage());
       }

    }

    /**
     * SparseArray.put replaces any queue already at that position, so ads cached there are
     * dropped.
     */
    private void createQueue(int adPos) {
        Queue<CachedAd> queue = new LinkedList<>();
        adQueues.put(adPos, queue);
    }

    /**
     * Same replacing put as createQueue, on the secondary map.
     */
    private void createSecondaryQueue(int adPos) {
        Queue<CachedAd> queue = new LinkedList<>();
        secondaryAdQueues.put(adPos, queue);
    }

    /**
     * 填充缓存池
     * @param queue 缓存池
     * @param posInfo 广告位信息
     * @param adPos 广告位编号
     * @param maxCachedCount 最大缓存数
     * @param isInvalidRedPacketAdPosList 是否是高级广告位
     */
    private void fillQueue(Queue<CachedAd> queue, AdConfigModel.AdPosInfo posInfo, final int adPos, int maxCachedCount, boolean isInvalidRedPacketAdPosList) {
        // Mode 1 fetches one ad while at most one is queued, so up to two can build up; mode 0
        // fetches toward maxCachedCount with the bound recomputed each pass. For example with max
        // 5, two queued and no callback landing during the loop, i runs 0, 1, 2 and three fetches
        // start.
        if (((posInfo.getAdAlgMode() == 1) && (queue.size() <= 1))) {
            AdConfigModel.AdPosItem itemLocal = AdConfigManager.getAvailableAdPosItemAndSupplement(adPos);
            if (itemLocal != null) {
                // 设置算法模式
                itemLocal.adAlgMode = posInfo.getAdAlgMode();
            }
            fetchAdIntoQueue(adPos, itemLocal, queue, isInvalidRedPacketAdPosList);
        } else if (((posInfo.getAdAlgMode() == 0) && (queue.size() < maxCachedCount))) {
            // 每轮都按当前队列长度重新计算剩余数量
            for (int i = 0; i < maxCachedCount - queue.size(); i++) {
                AdConfigModel.AdPosItem itemLocal = AdConfigManager.getAvailableAdPosItemAndSupplement(adPos);
                fetchAdIntoQueue(adPos, itemLocal, queue, isInvalidRedPacketAdPosList);
            }
        }
    }

    /**
     * Creates empty queues for task-center positions; existing queues at those positions are
     * replaced and their ads lost.
     */
    public void createTaskCenterLuckyPrize() {
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getTaskCenterRedPacketPosList();
        if (cfg == null || cfg.size() == 0) return;
        for (int i = 0; i < cfg.size(); i++) {
            AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
            int adPos = item.getAdPos();
            createQueue(adPos);
        }
    }

    /**
     * Starts one fetch for a config item; a null item does nothing. The result arrives in the
     * queue now or later, depending on the source.
     */
    private void fetchAdIntoQueue(int adPos, @Nullable AdConfigModel.AdPosItem itemLocal, Queue<CachedAd> queue, boolean isInvalidRedPacketAdPosList) {
        if (itemLocal != null) {
            itemLocal.isAdvancedAd = isInvalidRedPacketAdPosList;
            int adApiType = itemLocal.adApiType;
            // apiType 1 goes by adType: 2 self-rendered, 5 template, video, then 7 draw feed;
            // other adType values start no fetch.
            if (adApiType == 1) {
                int adType = itemLocal.adType;
                if (adType == 2) {// 请求自渲染广告
                    fetchNativeAd3(itemLocal, queue, adPos);
                } else if (adType == 5) {// 请求模板渲染广告
                    fetchExpressAd(itemLocal, queue, adPos);
                } else if (itemLocal.isVideoAd()) {
                    new VideoAdFetcher(itemLocal, queue).attachVideo();
                } else if (itemLocal.adType == 7) {// Draw 信息流广告
                    loadDrawFeedAd(itemLocal, queue, adPos);
                }
            } else if (adApiType == 2) {// 接口广告
                // Interface ads are built synchronously from the config item and queued at once.
                fetchCustomAd(itemLocal, queue);
            } else if (adApiType == 5 || adApiType == 6 || adApiType == 1 || adApiType == 11) {
                fetchAdByApiType(itemLocal, queue, adPos);
            }
        }
    }

    /**
     * Failure fallback: with no next node, one ad from the lucky-prize typed queues is queued
     * instead; otherwise the next node in the chain is fetched.
     */
    private void fetchNodeAd(int adPos, @Nullable AdConfigModel.AdPosItem itemLocal, Queue<CachedAd> queue) {
        if (itemLocal != null && itemLocal.nextNodeLocal == null && queue != null) {
            CachedNativeAd ad = pollLuckyPrizeAd(adPos);
            if (ad != null) {
                queue.offer(ad);
            }
            return;
        } else if (itemLocal != null && itemLocal.nextNodeLocal != null && queue != null) {
            // Flags are copied onto the next node only while event tracking is on; otherwise it
            // keeps its own values.
            if (BKEventSwitcher.enableEvent()) {
                AdConfigModel.AdPosItem nextNodeLocal = itemLocal.nextNodeLocal;
                nextNodeLocal.isAdvancedAd = itemLocal.isAdvancedAd;
                nextNodeLocal.adCategory = itemLocal.adCategory;
                nextNodeLocal.adAlgMode = itemLocal.adAlgMode;
            }
            // Recursion walks the chain one node per failure, so a chain of three sources tries at
            // most three fetches for this slot.
            fetchAdIntoQueue(adPos, itemLocal.getNextNodeLocal(), queue, itemLocal.isAdvancedAd);
        }
    }
    /**
     * Wraps the config item as an API ad and queues it only if the keyword filter finds no match.
     */
    private void fetchCustomAd(AdConfigModel.AdPosItem itemLocal, Queue<CachedAd> queue) {
        if (itemLocal != null && queue != null) {
            ApiNativeAd ad = new ApiNativeAd(itemLocal);
            if (!AdKeywordFilter.checkAdContainsKeyWord(ad)) {
                queue.offer(ad);
            }
        }
    }

    /**
     * Fetches a draw feed ad; success tags it with its config item and queues it, failure falls
     * back through fetchNodeAd.
     */
    private void loadDrawFeedAd(AdConfigModel.AdPosItem itemLocal, final Queue<CachedAd> queue, final int adPos) {
        AdManager.getInstance().fetchDrawFeedAd(null, itemLocal,
                new NativeAdListener() {
                    @Override
                    public void onFetchSucc(CachedNativeAd ad) {
                        ad.adPosItem = itemLocal;
                        queue.offer(ad);
                        AdManager.adStatistics("AD_BOOK_VIEW_CACHE_SUCC", itemLocal);
                    }

                    @Override
                    public void onFetchFail(int code, String errorMsg) {
                        // The fallback runs before the failure is logged, so the next source is
                        // requested even if logging throws.
                        fetchNodeAd(adPos, itemLocal, queue);
                        String msg = TextUtils.isEmpty(errorMsg) ? "未知错误" : errorMsg;
                        AdManager.adStatistics("AD_BOOK_VIEW_CACHE_FAILED", itemLocal, code, msg);
                        if (itemLocal.adPosLocal == 5) {
                            AdManager.log("拉取失败 " + itemLocal.adCodeId);
                        }
                    }
                });
    }

    /**
     * Fetches a template ad at a size set on the item before the request; success queues it
     * without a keyword check.
     */
    private void fetchExpressAd(AdConfigModel.AdPosItem itemLocal, final Queue<CachedAd> queue, final int adPos) {
        if (AdPosUtil.isPosLuckyPrizeLargeAd(adPos)) {// 幸运奖大图模板广告，高为宽的 9/16
            // Example: a 1080 px screen at density 3 loses 60 px of margin, giving width 1020 and
            // height (int)(1020 × 0.5625) = 573.
            int admobAdWidth = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(20f);
            itemLocal.localAdWidth = admobAdWidth;
            itemLocal.localAdHeight = (int) (admobAdWidth * 0.5625f);
        } else {
            // Every other position uses a fixed 300 × 535 template size.
            itemLocal.localAdWidth = 300;
            itemLocal.localAdHeight = 535;
        }
        AdManager.getInstance().fetchExpressNativeAd(AppContextHolder.globalContext, itemLocal,
                new FetchCallback() {
                    @Override
                    public void onFetchSuccess(CachedNativeAd ad) {
                        ad.adPosItem = itemLocal;
                        queue.offer(ad);
                        AdManager.adStatistics("AD_BOOK_VIEW_CACHE_SUCC", itemLocal);
                    }

                    @Override
                    public void onFetchFail(int error, Object errorMsg) {
                        fetchNodeAd(adPos, itemLocal, queue);
                        AdManager.adStatistics("AD_BOOK_VIEW_CACHE_FAILED", itemLocal);
                    }
                });
    }

    /**
     * apiType 6 needs a server response for the current book; 5, 1 and 11 build an ad from config
     * synchronously.
     */
    private void fetchAdByApiType(AdConfigModel.AdPosItem itemLocal, Queue<CachedAd> queue, int adPos) {
        if (itemLocal != null && queue != null) {
            // Only a non-null, valid response is queued; a failed request adds nothing and does
            // not fall back along the node chain.
            if (itemLocal.adApiType == 6) {
                new BookAdResRequest(itemLocal, currentReadBook, new RequestCallback() {
                    @Override
                    public void success(Object data) {
                        BookAdResBean resBean = (BookAdResBean) data;
                        if (resBean != null && !resBean.isInvalid()) {
                            itemLocal.loacalAdResBean = resBean;
                            NativeAdInfo adInfo = new NativeAdInfo(itemLocal);
                            queue.offer(adInfo);
                        }
                    }

                    @Override
                    public void fail(String msg) {
                    }
                });
            } else {
                // Synchronous path, filtered by keyword like fetchCustomAd.
                NativeAdInfo adInfo = new NativeAdInfo(itemLocal);
                if (!AdKeywordFilter.checkAdContainsKeyWord(adInfo)) {
                    queue.offer(adInfo);
                }
            }
        }
    }

    /**
     * Fetches a self-rendered native ad; success queues it if the keyword filter passes, failure
     * falls back through fetchNodeAd.
     */
    private void fetchNativeAd3(AdConfigModel.AdPosItem itemLocal, final Queue<CachedAd> queue, final int adPos) {
        AdManager.getInstance().fetchNativeAd(AppContextHolder.globalContext, itemLocal,
                new AdFetchListener() {
                    @Override
                    public void onFetchSucc(CachedNativeAd ad) {
                        ad.adPosItem = itemLocal;
                        if (!AdKeywordFilter.checkAdContainsKeyWord(ad)) {
                            queue.offer(ad);
                        }
                        AdManager.adStatistics("AD_BOOK_VIEW_CACHE_SUCC", itemLocal);
                    }

                    @Override
                    public void onFetchFail(int code, String errorMsg, AdConfigModel.AdPosItem adPosItem) {
                        fetchNodeAd(adPos, itemLocal, queue);
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = "未知错误";
                        }
                        AdManager.adStatistics("AD_BOOK_VIEW_CACHE_FAILED", itemLocal, code, errorMsg);
                    }
                });
    }

    /**
     * Holds the item and target queue for one video fetch so its callbacks can share the ad
     * between creation and caching.
     */
    private static class VideoAdFetcher {
        private AdConfigModel.AdPosItem adPosItem;
        private Queue<CachedAd> queue;
        private CachedVideoAd videoAd;

        VideoAdFetcher(AdConfigModel.AdPosItem adPosItem, Queue<CachedAd> queue) {
            this.adPosItem = adPosItem;
            this.queue = queue;
        }

        /**
         * The video is queued only once onCached fires, after onCreate has stored it; failure
         * drops the references so nothing is queued.
         */
        void attachVideo() {
            AdManager.getInstance().attachVideoAd(null, adPosItem, false, false, new AdVideoCallbackAdapter() {
                @Override
                public void onCreate(CachedVideoAd videoAd) {
                    // Stored here because onCached carries no ad of its own.
                    VideoAdFetcher.this.videoAd = videoAd;
                }

                @Override
                public void onCached() {
                    if (VideoAdFetcher.this.videoAd != null && VideoAdFetcher.this.queue != null) {
                        VideoAdFetcher.this.queue.offer(VideoAdFetcher.this.videoAd);
                    }
                }

                @Override
                public void onFailed(@NonNull int code, @NonNull String msg, @Nullable AdConfigModel.AdPosItem adPosItem) {
                    // Clearing the queue reference makes any later onCached a no-op.
                    VideoAdFetcher.this.adPosItem = null;
                    VideoAdFetcher.this.queue = null;
                }
            });
        }
    }

    @Nullable
    public CachedNativeAd getStrongOperationCachedAdByPosition(int adPos, @NonNull StrongOperationAdManager.StrongOperationAdValidator adValidator) {
        // Same as the three-argument form with isBottom false.
        return getStrongOperationCachedAdByPosition(adPos, false, adValidator);
    }

    /**
     * 按广告位取出通过校验器校验的强运营广告
     * @param adPos  广告位
     * @param isBottom 是否底部
     * @param adValidator 广告校验器
     * @return 返回校验之后的广告
     */
    @Nullable
    public CachedNativeAd getStrongOperationCachedAdByPosition(int adPos, boolean isBottom, @NonNull StrongOperationAdManager.StrongOperationAdValidator adValidator) {
        // A validator that passes no ad leaves the queue unchanged apart from the refill; the
        // chosen ad is removed by LuckyPrizeAdSupplier.
        CachedNativeAd ad = null;
        if (adValidator == null) {
            return null;
        }
        try {
            Queue<CachedAd> queue = getQueue(adPos);
            // A missing queue is created and filled at once; this call returns null.
            if (queue == null) {
                createQueue(adPos);
                preloadAdPos(adPos, false);
                return null;
            }
            // isBottom picks which supplier removal method searches the queue for an ad the
            // validator accepts.
            if (!queue.isEmpty()) {
                if (isBottom) {
                    ad = LuckyPrizeAdSupplier.getInstance().removeBottomValidStrongOperationAdFromQueue(queue, adValidator);
                } else {
                    ad = LuckyPrizeAdSupplier.getInstance().removeValidStrongOperationAdFromQueue(queue, adValidator);
                }
            } else {
                EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CACHE_AD_QUEUE_IS_NULL", "adPos", String.valueOf(adPos));
            }
            // Refill only once the queue is empty, so partially drained queues wait until they run
            // out.
            if (queue.isEmpty()) {
                preloadAdPos(adPos, false);
            }
            return ad;
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
            // Returns any ad already removed before the exception instead of losing it.
            return ad;
        }
    }

    /**
     * 获取任务中心广告
     * @return 广告
     */
    public List<CachedNativeAd> getTaskCenterRedPacketNativeAd() {
        // Local list shadowing the static field; null for missing config, otherwise the ads found,
        // one per position at most.
        List<CachedNativeAd> alreadyRedPacketAds = new ArrayList<>();
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getTaskCenterRedPacketList();
        if (cfg == null || cfg.size() == 0) return null;
        for (int i = 0; i < cfg.size(); i++) {
            AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
            int adPos = item.getAdPos();
            CachedNativeAd ad = pollCachedNativeAd(adPos);
            if (ad != null) {
                if (LuckyPrizeManager.useNewLuckyPrize()) {
                    BKEventUtils.setupAdCategory(ad, "ad_list_pop");
                } else {
                    BKEventUtils.setupAdCategory(ad, "ad_list");
                }
                alreadyRedPacketAds.add(ad);
                AdDataRequestEvent.newAdListAdEvent(adPos).trackSuccess(ad);
            } else {
                AdDataRequestEvent.newAdListAdEvent(adPos).trackFailed(-1, "taskCenterEmpty");
            }
        }
        reportZkAdStatus(alreadyRedPacketAds);
        // Status reporting starts before the refill, and its replacements change the list after it
        // has been returned.
        preloadTaskCenterRedPacket();
        return alreadyRedPacketAds;
    }

    /**
     * 预加载任务中心广告
     */
    public void preloadTaskCenterRedPacket() {
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getTaskCenterRedPacketPosList();
        if (cfg == null || cfg.size() == 0) return;
        for (int i = 0; i < cfg.size(); i++) {
            AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
            preloadAdPos(item.getAdPos(), false);
        }
    }

    /**
     * Forces getAdInterval to recompute from the current font size on its next call, for example
     * after the font setting changes.
     */
    public void invalidAdInterval() {
        adIntervalCache = -1;
        if (useNewAdCacheStrategy()) {
            BookViewAdManager.getInstance().resetAdInterval();
        }
    }

    /**
     * 预加载高级广告位的广告
     */
    public void preloadInvalidRedPacketAd() {
        // Tops each advanced position's secondary queue up to one ad.
        List<AppStaticConfigInfo.AdStaticConfig> cfg = AppStaticConfigManager.getInstance().getRedPacketAdvancedList();
        if (cfg == null || cfg.size() == 0) return;
        for (int i = 0; i < cfg.size(); i++) {
            AppStaticConfigInfo.AdStaticConfig item = cfg.get(i);
            preloadAdPos(item.getAdPos(), true);
        }
    }

    /**
     * 预加载幸运奖广告
     */
    public void preloadRedPacket() {
        // Old strategy fills each lucky-prize queue from the comma string; every entry must parse
        // as an integer.
        if (useNewAdCacheStrategy()) {
            LuckyPrizeAdSupplier.getInstance().preloadLuckyPrizeAd(true);
        } else {
            String adPosStr = AdStaticConfigManager.getInstance().getLuckyPrizeAdPosInfo();
            String[] arr = adPosStr.split(",");
            for (String item : arr) {
                preloadAdPos(Integer.parseInt(item), false);
            }
        }
        // Marks that a lucky-prize preload has run, on both strategies.
        AdCacheEventReporter.setHavePreloadLuckyPrizeAd(true);
    }

    /**
     * 预加载单个幸运奖广告
     */
    public void preloadSingleLuckyPrizeAd() {
        // Creating the queue first means preloadAdPos fills it on this same call instead of only
        // creating it.
        int count = AppStaticConfigManager.getInstance().getCurrentSingleLuckyPrizeAd();
        if (getQueue(count) == null) {
            createQueue(count);
        }
        preloadAdPos(count, false);
    }

    /**
     * Takes the head of a position's primary queue if it is a native ad and refills the queue once
     * it becomes empty.
     */
    private CachedNativeAd pollCachedNativeAd(int adPos) {
        try {
            CachedNativeAd ad = null;
            Queue<CachedAd> queue = getQueue(adPos);
            // Missing queue: preloadAdPos runs after createQueue, so it finds the queue and starts
            // fetches; this call still returns null.
            if (queue == null) {
                createQueue(adPos);
                preloadAdPos(adPos, false);
            } else {
                if (!queue.isEmpty()) {
                    CachedAd adForPos = queue.poll();
                    // Expired ads are only reported; if native they are still returned below.
                    if (adForPos.isExpired()) {
                        if (adForPos.adPosItem != null) {
                            AdConfigModel.AdPosItem adPosItem = adForPos.adPosItem;
                            Map<String, String> errorParams = new HashMap<>();
                            errorParams.put("adPos", String.valueOf(adPosItem.adPosLocal));
                            errorParams.put("adCodeId", String.valueOf(adPosItem.adCodeId));
                            long cacheAdRealExpiredTime = adForPos.getCacheAdRealExpiredTime();
                            errorParams.put("expiredTime", String.valueOf(cacheAdRealExpiredTime));
                            errorParams.put("unionAdInfo", String.format("%s_%s_%s", adPosItem.adPosLocal, adPosItem.adCodeId, cacheAdRealExpiredTime));
                            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_AD_IS_EXPIRED");
                        }
                    }
                    // Ads of other types have already been removed from the queue by the poll and
                    // are dropped here after a report.
                    if (adForPos instanceof CachedNativeAd) {
                        ad = (CachedNativeAd) adForPos;
                    } else {
                        if (adForPos.adPosItem != null) {
                            AdConfigModel.AdPosItem adPosItem = adForPos.adPosItem;
                            Map<String, String> errorParams = new HashMap<>();
                            errorParams.put("adPos", String.valueOf(adPosItem.adPosLocal));
                            errorParams.put("adCodeId", String.valueOf(adPosItem.adCodeId));
                            errorParams.put("unionAdInfo", String.format("%s_%s", adPosItem.adPosLocal, adPosItem.adCodeId));
                            EventReporter.onEvent(AppContextHolder.globalContext, "CACHE_AD_CAST_EXCEPTION", errorParams);
                        }
                    }
                }
                // Also runs when the queue was empty before this call, so every miss triggers a
                // refill attempt.
                if (queue.isEmpty()) {
                    preloadAdPos(adPos, false);
                    EventReporter.onEvent(AppContextHolder.globalContext, "CACHED_AD_IS_NULL", "adPos", String.valueOf(adPos));
                }
            }
            return ad;
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
            return null;
        }
    }

    /**
     * Serves a lucky-prize ad from one of three shared typed queues chosen by AdPosUtil,
     * independent of the caller's own queue.
     */
    private CachedNativeAd pollLuckyPrizeAd(int adPos) {
        if (!AdPosUtil.isLuckyPrizeAdPos(adPos)) {
            return null;
        }
        CachedNativeAd ad = null;
        int type = AdPosUtil.getLuckyPrizeType(adPos);
        // Each branch polls first and then adds one entry, so the queue keeps stock for the next
        // call; for example type 2 polls and refills queue 122. Other types return null.
        switch (type) {
            case 1:
                ad = pollAdFromQueue(121);
                refillQueue(121);
                break;
            case 2:
                ad = pollAdFromQueue(122);
                refillQueue(122);
                break;
            case 3:
                ad = pollAdFromQueue(123);
                refillQueue(123);
                break;
            default:
        }
        return ad;
    }

    /**
     * Returns the head only if it is a native ad; a missing queue is created and an empty one gets
     * one synchronous entry, both returning null.
     */
    private CachedNativeAd pollAdFromQueue(int adPos) {
        Queue<CachedAd> queue = getQueue(adPos);
        if (queue == null) {
            createQueue(adPos);
            return null;
        }
        if (queue.isEmpty()) {
            refillQueue(adPos);
            return null;
        }
        CachedAd ad = queue.poll();
        if (ad == null) {
            return null;
        }
        // A non-native head has already been removed, so it is dropped.
        if (!(ad instanceof CachedNativeAd)) {
            return null;
        }
        return (CachedNativeAd) ad;
    }

    /**
     * Adds at most one synchronously built ad per call, from the next available config item.
     */
    private void refillQueue(int adPos) {
        AdConfigModel.AdPosItem itemLocal = AdConfigManager.getAvailableAdPosItemAndSupplement(adPos);
        if (itemLocal == null) return;
        Queue<CachedAd> queue = getQueue(adPos);
        if (queue == null) {
            createQueue(adPos);
            return;
        }

        final NativeAdInfo nativeAdInfo = new NativeAdInfo(itemLocal);
        // The ad is built before the size check, so a full queue just discards it.
        if (queue.size() == CACHED_AD_MAX_COUNT) return;

        queue.offer(nativeAdInfo);
    }

    /**
     * Page gap between reading-page ads, worked out once and cached until invalidAdInterval resets
     * it.
     */
    private int getAdInterval(CachedAd ad) {
        if (adIntervalCache < 0) {
            // Stored font scale, defaulting to 26 when nothing has been saved.
            int fontSize = PreferenceUtils.getPreferences("KEY_FONT_SIZE_SCALE", 26);
            AppConfigInfo cfg = ConfigManager.getInstance().getAppConfigInfo();
            if (cfg != null && !cfg.font2AdIntervalList.isEmpty()) {
                for (AppConfigInfo.Font2AdInterval item : cfg.font2AdIntervalList) {
                    // Ranges are inclusive and the first match wins; for example font 26 with
                    // ranges 20–25 → 3 and 26–30 → 4 gives 4.
                    if (item.fontBegin <= fontSize && fontSize <= item.fontEnd) {
                        adIntervalCache = item.adInterval;
                        break;
                    }
                }
            }
        }
        // No matching range falls back to the interval on the first ad checked, and that value
        // stays cached for later ads too.
        if (adIntervalCache < 0) {
            adIntervalCache = ad.adPosItem.adInterval;
        }
        return adIntervalCache;
    }

    /**
     * Asks the server whether ZK native ads in a returned list are still valid; ads without a
     * config item and lists with no ZK ads send no request.
     */
    private void reportZkAdStatus(final List<CachedNativeAd> list) {
        int size = list.size();
        if (size == 0) {
            return;
        }
        List<AdStatusInfo> statusInfoList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            CachedNativeAd cachedNativeAd = list.get(i);
            // Only ZK ads are reported; other entries stay in the list as they are.
            if (cachedNativeAd.isZKNativeAd()) {
                AdConfigModel.AdPosItem adPosItem = cachedNativeAd.adPosItem;
                if (adPosItem != null) {
                    AdStatusInfo statusInfo = new AdStatusInfo();
                    int posId = adPosItem.adPosLocal;
                    String unitId = adPosItem.adCodeId;
                    int advertiserNumber = adPosItem.advertiserId;
                    statusInfo.setAdCodeId(unitId);
                    statusInfo.setAdPos(posId);
                    statusInfo.setAdvertiserId(advertiserNumber);
                    statusInfoList.add(statusInfo);
                }
            }
        }
        int listSize = statusInfoList.size();
        if (listSize == 0) {
            return;
        }
        // Serialised with Gson; the response model carries back a status for each reported
        // position.
        String jsonString = AppGsonUtils.GsonString(statusInfoList);
        new AdStatusRequest(jsonString, new RequestCallback() {
            @Override
            public void success(Object data) {
                AdResponeStatusModel statusModel = (AdResponeStatusModel) data;
                if (statusModel == null) {
                    return;
                }
                List<AdStatusInfo> statusInfoList = statusModel.getAdPosInfoList();
                if (statusInfoList == null || statusInfoList.size() == 0) {
                    return;
                }
                // Runs on success only; a failed request leaves the list and the static list
                // unchanged.
                replaceInvalidAds(statusInfoList, list);
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Replaces ads whose status is not 1 with a fresh lucky-prize ad for that position, then
     * publishes the list through the static list.
     */
    private void replaceInvalidAds(List<AdStatusInfo> statusInfoList, List<CachedNativeAd> list) {
        int size = statusInfoList.size();
        for (int i = 0; i < size; i++) {
            AdStatusInfo statusInfo = statusInfoList.get(i);
            // Only status 1 counts as valid; any other value triggers replacement.
            if (statusInfo.getStatus() != 1) {
                int adPos = statusInfo.getAdPos();
                CachedNativeAd ad = pollLuckyPrizeAd(adPos);
                for (int j = 0; j < list.size(); j++) {
                    CachedNativeAd reportAd = list.get(j);
                    // Every entry at the invalid position gets the same replacement object; if the
                    // pool gives null the originals are kept.
                    if (reportAd.adPosItem.adPosLocal == adPos && ad != null) {
                        list.set(j, ad);
                    }
                }
            }
        }
        // The static list becomes a copy of the patched list, so getAlreadyRedPacketNativeAd sees
        // the replacements.
        alreadyRedPacketAds.clear();
        alreadyRedPacketAds.addAll(list);
    }
}
