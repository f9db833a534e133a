/*
 * Times how long list-shown native ads stay on screen and logs the longer exposures. injectAdList
 * loads the ad list and starts a one-thread executor. Callers then report per-position visibility
 * through adExposureAction; a change from visible to hidden measures the on-screen time and logs
 * it on the executor when it reaches one second. onAdPause logs each ad that is more than half
 * visible, then calls adLoggerRelease, which clears the visibility map and stops the executor
 * until the next injectAdList.
 */
package com.miraro.appdata;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.LogInfoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdExposureManager {
    private static AdExposureManager instance = null;
    //广告列表
    private List<CachedNativeAd> ads;
    //广告列表曝光情况
    private Map<Integer, Boolean> exposedAds;
    //线程池
    private ThreadPoolExecutor executor;

    private AdExposureManager() {
        ads = new ArrayList<>();
        exposedAds = new HashMap<>();
    }

    public static AdExposureManager getInstance() {
        if (instance == null) {
            synchronized (AdExposureManager.class) {
                if (instance == null) {
                    instance = new AdExposureManager();
                }
            }
        }
        return instance;
    }

    /**
     * Positions must match indices in ads. The first report for an index only stores its state and
     * stamps exposureStartTime, even when the ad is hidden. Later reports act only on a change:
     * visible to hidden sets scanTime to the elapsed milliseconds and queues reportLongExposure,
     * and hidden to visible restarts the clock only when isZKNativeAd is true. Exceptions, such as
     * an index past the end of ads, are printed and ignored.
     */
    public void adExposureAction(boolean visible, int index) {
        try {
            if (ads.size() == 0) {
                return;
            }
            if (!exposedAds.containsKey(index)) {
                // The state is stored before the ad is read, so even a null entry sends later
                // reports for this index to the else branch.
                exposedAds.put(index, visible);
                CachedNativeAd item = ads.get(index);
                if (item == null) {
                    return;
                }
                NativeAdInfo exposureItem = (NativeAdInfo) item;
                item.exposureStartTime = System.currentTimeMillis();
                ads.set(index, exposureItem);
            } else {
                if (exposedAds.size() == 0 || ads.size() == 0) {
                    return;
                }
                //可见状态未变化时直接返回
                //如果以前可见，现在不可见走扫描
                if (exposedAds.get(index) == visible || exposedAds.get(index) == visible) {
                    return;
                }
                if (ads.size() == 0) {
                    return;
                }
                CachedNativeAd item = ads.get(index);
                if (item == null) {
                    return;
                }
                if (exposedAds.get(index) && !visible) {
                    // Example: exposureStartTime 10000 and now 12500 give scanTime 2500, which
                    // reportLongExposure logs; hiding at 10800 gives 800, which it drops.
                    item.scanTime = System.currentTimeMillis() - item.exposureStartTime;
                    ads.set(index, item);
                    reportLongExposure(item);
                } else if (!exposedAds.get(index) && visible) {
                    if (item.isZKNativeAd()) {
                        NativeAdInfo exposureItem = (NativeAdInfo) item;
                        exposureItem.exposureStartTime = System.currentTimeMillis();
                        ads.set(index, exposureItem);
                    }
                }
                exposedAds.put(index, visible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After this, reportLongExposure and onAdPause do nothing until injectAdList creates a new
     * executor; the ad list itself is kept.
     */
    public void adLoggerRelease() {
        try {
            if (exposedAds != null) {
                exposedAds.clear();
            }
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents of the existing ads list rather than the list object. The visibility
     * map is not reset, so states recorded for old positions still apply. Exceptions are
     * swallowed.
     */
    public void injectAdList(List<CachedNativeAd> ads) {
        try {
            if (executor == null) {
                executor = createExecutor(1000);
            }

            this.ads.clear();
            this.ads.addAll(ads);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the executor. For each position from the first to the last visible one, it logs the
     * ad when its visible rect covers more than half its measured size along the list orientation.
     * A position at or past the size of ads returns at once and skips the adLoggerRelease call.
     * Failures go to EventReporter as AD_LIST_PAUSE_LOG_EXCEPTION.
     */
    public void onAdPause(final LinearLayoutManager layoutManager) {
        try {
            if (executor == null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (layoutManager == null) {
                            return;
                        }
                        if (AdExposureManager.this.ads == null || AdExposureManager.this.ads.size() == 0) {
                            return;
                        }
                        int firstItem = layoutManager.findFirstVisibleItemPosition();
                        int lastItem = layoutManager.findLastVisibleItemPosition();
                        for (int i = firstItem; i <= lastItem; i++) {
                            View child = layoutManager.findViewByPosition(i);
                            int orientation = layoutManager.getOrientation();
                            if (child != null && child.getVisibility() == View.VISIBLE && child.getGlobalVisibleRect(new Rect())) {
                                Rect rect = new Rect();
                                child.getGlobalVisibleRect(rect);
                                // Example: a vertical child measured 400 px tall with 250 px on
                                // screen counts, since 250 > 200; with 200 px on screen it does
                                // not.
                                boolean temp1 = orientation == LinearLayoutManager.VERTICAL && rect.height() > child.getMeasuredHeight() / 2;
                                boolean temp2 = orientation == LinearLayoutManager.HORIZONTAL && rect.width() > child.getMeasuredWidth() / 2;
                                boolean visible = temp1 || temp2;
                                if (AdExposureManager.this.ads.size() == 0) {
                                    return;
                                }

                                if (i >= AdExposureManager.this.ads.size()) {
                                    return;
                                }

                                CachedNativeAd cachedNativeAd = AdExposureManager.this.ads.get(i);
                                if (cachedNativeAd != null && visible) {
                                    LogInfoHelper.getInstance().geneLuckyPrizeAdLog(cachedNativeAd, "1");
                                }
                            }
                        }
                        adLoggerRelease();
                    } catch (Exception e) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_PAUSE_LOG_EXCEPTION", "exception", e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_PAUSE_LOG_EXCEPTION", "exception", e.getMessage());
        }
    }

    /**
     * One worker and a queue of poolSize tasks (injectAdList passes 1000); with DiscardPolicy, a
     * task submitted to a full queue is dropped without an exception.
     */
    private ThreadPoolExecutor createExecutor(Integer poolSize) {
        return new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(poolSize),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    private void reportLongExposure(final CachedNativeAd nativeAd){
        // Reading the field once means a concurrent adLoggerRelease, which nulls it, cannot cause
        // a null dereference between the check and execute.
        ThreadPoolExecutor executor = this.executor;
        if (executor == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                long exposureTime = nativeAd.scanTime;
                // Only exposures of at least 1000 ms are logged, with the same "1" flag that
                // onAdPause uses.
                if (exposureTime >= 1000) {
                    nativeAd.scanTime = exposureTime;
                    LogInfoHelper.getInstance().geneLuckyPrizeAdLog(nativeAd, "1");
                }
            }
        });
    }
}
