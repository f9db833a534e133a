/*
 * Keeps per-type queues of cached splash ads and a fallback ("bottoming") splash ad stored in
 * preferences. getCacheSplashAd picks the queue for the current cache id from
 * AppStaticConfigManager and takes its head ad if that ad has not expired. It then advances that
 * id and calls preloadSplashAd. cacheSplashBottomingAd gets the available config item for 124 and
 * downloads its picture. A successful download saves the item as JSON, which getCachedBottomingAd
 * reads back.
 */
package com.welvodor.breader.commonlib.advertisement.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.miraro.appdata.AdImageDownloadTask;
import com.miraro.appdata.AdDownloadCallback;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.view.indicator.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 开屏广告缓存,并根据广告信息下载 开屏广告 底案.
 */
public class SplashAdCache {

    private static SplashAdCache instance;
    /**
     * Keyed by the cache id from AppStaticConfigManager; a key's queue is created empty on the
     * first request for that id.
     */
    private SparseArray<Queue<CachedAd>> adQueues = new SparseArray<>();

    public SplashAdCache() {
        initCache();
    }

    public static SplashAdCache getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new SplashAdCache();
                }
            }
        }
        return instance;
    }

    private void initCache() {
    }

    private void downloadBottomingAd(AdConfigModel.AdPosItem adPosItem) {
        final AdConfigModel.OpAdInfo opAdInfo = adPosItem.opAdInfo;
        // Items with no op info or an empty picture URL are skipped, since there is nothing to
        // download.
        if (opAdInfo == null) {
            return;
        }
        final String picUrl = opAdInfo.pic;
        if (TextUtils.isEmpty(picUrl)) {
            return;
        }
        String path = ScreenUtils.getDownloadFilename(picUrl);
        AdDownloadCallback callback = new AdDownloadCallback() {
            @Override
            public void success(Object result) {
                // Stamps the download time before serializing, so the saved JSON records when the
                // picture became available.
                opAdInfo.effectiveTime = AppCommonUtils.getCurrentTimeMillis();
                PreferenceUtils.setPreferences("KEY_SPLASH_BOTTOMING_AD_INFO", AppGsonUtils.GsonString(adPosItem));
            }

            @Override
            public void fail(String errMsg) {
                // A failed download zeroes effectiveTime on the in-memory item and leaves any
                // previously saved item in preferences untouched.
                opAdInfo.effectiveTime = 0;
            }

            @Override
            public void uploadProgress(long numBytes, long totalBytes) {
                // 此处可以显示进度,暂不显示
            }
        };
        new AdImageDownloadTask(picUrl, path, callback).execute();
    }

    private Queue<CachedAd> getCacheQueue(int type) {
        // SparseArray returns null for a type that has no queue yet.
        return adQueues.get(type);
    }

    private void createCacheQueue(int type) {
        // Replaces any existing queue for this type with a new empty one.
        Queue<CachedAd> queue = new LinkedList<>();
        adQueues.put(type, queue);
    }

    public void preloadSplashAd() {
    }

    public void setContext(Activity context) {
        new WeakReference<>(context);
    }

    /**
     * 使用缓存广告,取后一次广告
     *
     * @return 开屏广告
     */
    public CachedSplashAd getCacheSplashAd() {
        int cacheId = AppStaticConfigManager.getInstance().getCurrentCacheSplashAd();
        Queue<CachedAd> queue = getCacheQueue(cacheId);
        // The first request for a cache id only creates its queue and returns null, so the caller
        // gets no ad that time and the id is not advanced.
        if (queue == null) {
            createCacheQueue(cacheId);
            return null;
        }
        // poll removes the head, so an expired ad is dropped rather than kept; an empty queue
        // yields null and the method returns null.
        CachedSplashAd ad = (CachedSplashAd) queue.poll();
        CachedSplashAd splashAd2 = null;
        if (ad != null && !ad.isExpired()) {
            splashAd2 = ad;
        }

        // Reached only when a queue already existed, so the cache id moves on after every real
        // lookup, even one that returned no ad.
        AppStaticConfigManager.getInstance().updateCacheSplashAd();
        preloadSplashAd();
        return splashAd2;
    }


    public void cacheSplashBottomingAd() {
        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(124);
        if (adPosItem == null) {
            return;
        }
        downloadBottomingAd(adPosItem);
    }

    public AdConfigModel.AdPosItem getCachedBottomingAd() {
        String jsonStr = PreferenceUtils.getPreferences("KEY_SPLASH_BOTTOMING_AD_INFO");
        // Returns the item saved by the last successful bottoming download, including its
        // effectiveTime stamp.
        AdConfigModel.AdPosItem adPosItem = AppGsonUtils.GsonToBean(jsonStr, AdConfigModel.AdPosItem.class);
        return adPosItem;
    }
}
