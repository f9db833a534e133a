/*
 * Supplies fallback native ads for a list of configured bottoming ad positions. Each position is
 * resolved from AdPosDataManager first and, failing that, from a backup config. That config is
 * read once from a bundled asset, parsed into AdConfigModel, and kept in cachedBackupModel;
 * lookups are served from clone() results of its entries rather than the cached objects. The
 * public methods wrap the first AdPosItem of a matching position in a NativeAdInfo, while two
 * further methods build fixed ads that do not depend on any config. Failures are reported through
 * AdCacheEventReporter and lead to skipped entries or null results.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel.AdPosInfo;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel.AdPosItem;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel.OpAdInfo;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.AdStaticConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 兜底广告本地缓存帮助类, 兜底广告数据使用本地资源文件 "platform_5_local_back_up_ad_data.json"
 */
public class LocalAdCache extends AdCacheBase {

    //region Variables
    private static LocalAdCache instance = null;
    /**
     * Raw text of the backup asset. Once loaded it is kept, and it is reloaded only while it is
     * still empty.
     */
    private String localBackAdJson;
    /**
     * Set only after a parse yields a non-empty adInfoList, so a model that fails validation is
     * never cached.
     */
    private AdConfigModel cachedBackupModel;
    //endregion

    //region Constructor
    private LocalAdCache() {
    }
    //endregion

    //region Methods
    private AdPosInfo findAdPosInfo(int pos) {
        // Linear search over the default list, where the first entry with a matching adPos wins.
        // Each lookup calls getDefaultAdPosInfoList, which clones the whole backup list again.
        List<AdPosInfo> adPosInfoList = getDefaultAdPosInfoList();
        if (adPosInfoList == null) {
            AdCacheEventReporter.commonExceptionEvent("getNewBottomAdPosInfo", "adPosInfoList == null");
            return null;
        }
        for (AdPosInfo adPosInfo : adPosInfoList) {
            if (adPosInfo.adPos == pos) {
                return adPosInfo;
            }
        }
        AdCacheEventReporter.commonExceptionEvent("getNewBottomAdPosInfo", "adPosInfo == null");
        return null;
    }


    /**
     * Keeps the order of the configured bottoming ad list. Each position comes from AdPosDataManager
     * when it has one, otherwise from the bundled backup file; positions found in neither are
     * reported and dropped. Never returns null, but may be empty.
     */
    private List<AdPosInfo> getBottomAdPosInfoList() {
        List<AdPosInfo> bottomAdPosViewList = new ArrayList<>();
        List<AdStaticConfig> bottomAdStaticConfigList = SpecialLuckyPrizeConfig.getInstance().getNewBottomingAdList();
        for (AdStaticConfig adStaticConfig : bottomAdStaticConfigList) {
            if (adStaticConfig == null) {
                AdCacheEventReporter.commonExceptionEvent("getBottomAdPosInfoList", "adStaticConfig == null");
                continue;
            }
            int pos = adStaticConfig.getAdPos();
            // A position known to AdPosDataManager takes precedence; the backup file is consulted
            // only when it returns null.
            AdPosInfo bottomAdPosItem = AdPosDataManager.getInstance().getAdPosInfo(pos);
            if (bottomAdPosItem == null) {
                AdPosInfo newBottomAdPosItem = findAdPosInfo(pos);
                if (newBottomAdPosItem != null) {
                    bottomAdPosViewList.add(newBottomAdPosItem);
                } else {
                    AdCacheEventReporter.commonExceptionEvent("getBottomAdPosItemList", "newBottomAdPosItem == null");
                }
            } else {
                bottomAdPosViewList.add(bottomAdPosItem);
            }
        }
        return bottomAdPosViewList;
    }

    /**
     * Returns null when there is no cached model or its list is empty. Null entries, null clones
     * and clones that throw are skipped, so the result can be shorter than the source, or even
     * empty when the source is not.
     */
    private List<AdPosInfo> getClonedBackupList() {
        final String source = "BKLocalAdCache.getClonedBackupList";
        if (cachedBackupModel == null) {
            AdCacheEventReporter.commonExceptionEvent(source, "cachedLocalBackUpModel == null");
            return null;
        }
        List<AdPosInfo> bottomAdPosInfoList = cachedBackupModel.adInfoList;
        if (bottomAdPosInfoList == null || bottomAdPosInfoList.isEmpty()) {
            AdCacheEventReporter.commonExceptionEvent(source, "adInfoList == null");
            return null;
        }
        // The 7 is only an initial capacity; the list grows as needed.
        List<AdPosInfo> clonedList = new ArrayList<>(7);
        for (AdPosInfo info : bottomAdPosInfoList) {
            try {
                if (info == null) {
                    AdCacheEventReporter.commonExceptionEvent(source, "info == null");
                    continue;
                }
                AdPosInfo clonedInfo = info.clone();
                if (clonedInfo != null) {
                    clonedList.add(clonedInfo);
                } else {
                    AdCacheEventReporter.commonExceptionEvent(source, "clonedInfo == null");
                }
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent(source,
                        "ex: " + e.getMessage());
            }
        }
        return clonedList;
    }

    /**
     * Fast path: when a model is already cached, its clones are returned. Otherwise, on the first
     * call for example, the asset text is loaded if missing, parsed with AppGsonUtils, checked for
     * a non-empty adInfoList, cached, and then cloned. If cloning yields nothing, the freshly
     * parsed list is returned directly instead of copies.
     */
    private List<AdPosInfo> getDefaultAdPosInfoList() {
        List<AdPosInfo> clonedList;
        try {
            if (cachedBackupModel != null) {
                clonedList = getClonedBackupList();
                if (clonedList != null && !clonedList.isEmpty()) {
                    return clonedList;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("getDefaultAdPosInfoListTopCloned", "cachedLocalBackUpModel top: " + e.getMessage());
        }

        long start = System.currentTimeMillis();
        // A failed read leaves the text null, so the asset is read again on the next call. After a
        // successful read that fails to parse, the kept text is parsed again each time without
        // rereading the file.
        if (TextUtils.isEmpty(localBackAdJson)) {
            localBackAdJson = loadLocalBackAdData();
        }
        long time = System.currentTimeMillis() - start;
        if (TextUtils.isEmpty(localBackAdJson)) {
            AdCacheEventReporter.commonExceptionEvent("getDefaultAdPosInfoList", "TextUtils.isEmpty(loadLocalBackAdData)");
            return null;
        }
        AdConfigModel adConfigModel = AppGsonUtils.GsonToBean(localBackAdJson, AdConfigModel.class);
        if (adConfigModel == null) {
            AdCacheEventReporter.commonExceptionEvent("getDefaultAdPosInfoList", "adConfigModel == null");
            return null;
        }

        List<AdPosInfo> bottomAdPosInfoList = adConfigModel.adInfoList;
        if (bottomAdPosInfoList == null || bottomAdPosInfoList.isEmpty()) {
            AdCacheEventReporter.commonExceptionEvent("getDefaultAdPosInfoList", "adInfoList == null || adInfoList.isEmpty()");
            return null;
        }
        // Cached only after validation, so the fast path above is taken on later calls.
        cachedBackupModel = adConfigModel;

        try {
            clonedList = getClonedBackupList();
            if (clonedList != null && !clonedList.isEmpty()) {
                return clonedList;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("getDefaultAdPosInfoListBottomCloned", "cachedLocalBackUpModel bottom: " + e.getMessage());
        }

        // Only reached when no clone could be made, so callers get the parsed objects themselves.
        return bottomAdPosInfoList;
    }

    /**
     * Reads the asset as UTF-8 line by line. readLine drops line terminators, so the lines are
     * joined with no separators. Any Throwable leads to a null return after the readers are closed
     * in finally.
     */
    private String loadLocalBackAdData() {
        String filePath = "platform_5_local_back_up_ad_data.json";
        InputStreamReader inputStreamReader = null; // ad config file
        BufferedReader bufferedReader = null; //ad config file
        try {
            // AppContextHolder.globalContext must already be set; otherwise the call throws and
            // null is returned.
            inputStreamReader = new InputStreamReader(AppContextHolder.globalContext.getAssets().open(filePath), "utf-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String next;
            while ((next = bufferedReader.readLine()) != null) {
                builder.append(next);
            }
            return builder.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("loadLocalBackAdData", e.getMessage());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
    //endregion

    //region Public Methods
    public static LocalAdCache getInstance() {
        // Created lazily on the first call; later calls return the same object.
        if (instance == null) {
            synchronized (LocalAdCache.class) {
                if (instance == null) {
                    instance = new LocalAdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a fixed large-image ad with a hard-coded title, picture and scheme, independent of
     * any config. Each call returns new objects.
     */
    public CachedNativeAd geneDefaultLargeNativeAd() {
        AdPosItem adPosItem = new AdPosItem();
        adPosItem.adApiType = 5;

        OpAdInfo opAdInfo = new OpAdInfo();
        opAdInfo.title = "获得一个惊喜红包";
        opAdInfo.description = "获得一个惊喜红包";
        opAdInfo.pic = "http://cdn.books.example/group1/M01/12/7D/rBH_vmBdvXqAXIpVAADjSwNTSus917.png";
        opAdInfo.scheme = "https://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=382746";

        adPosItem.opAdInfo = opAdInfo;

        return new NativeAdInfo(adPosItem);
    }

    //三图广告
    public CachedNativeAd geneDefaultThreeNativeAd() {
        AdPosItem adPosItem = new AdPosItem();
        adPosItem.adApiType = 5;


        OpAdInfo opAdInfo = new OpAdInfo();
        opAdInfo.title = "获得一个惊喜红包";
        opAdInfo.description = "获得一个惊喜红包";

        opAdInfo.scheme = "https://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=382747";

        List<OpAdInfo.Image> imageList = new ArrayList<>();
        // Runs exactly three times, and each index gets its own fixed image URL.
        for (int i = 0; i < 3; i++) {
            OpAdInfo.Image img = new OpAdInfo.Image();
            if (i == 0) {
                img.imgUrl = "http://cdn.books.example/group1/M01/12/7D/rBH_vmBdvR2AZ-7PAAAyp2wwrZA957.png";
            } else if (i == 1) {
                img.imgUrl = "http://cdn.books.example/group1/M01/0C/2E/rBH_v2BdvSaAQkJ5AAAzBZNWaQY403.png";
            } else if (i == 2) {
                img.imgUrl = "http://cdn.books.example/group1/M01/12/7D/rBH_vmBdvS2APe6nAAA0NMsT0jY239.png";
            }
            imageList.add(img);
        }
        opAdInfo.imageList = imageList;

        adPosItem.opAdInfo = opAdInfo;

        return new NativeAdInfo(adPosItem);
    }

    /**
     * Returns null when no bottoming position resolves. Otherwise the list may still be empty,
     * because positions with NO_AD_DATA or with no first item are skipped. For example, if
     * positions 233 and 234 resolve but 233 has NO_AD_DATA, the list holds one ad.
     */
    public List<CachedNativeAd> getLocalBottomNativeAdList() {
        List<CachedNativeAd> ret = new ArrayList<>();
        List<AdPosInfo> adPosInfoList = getBottomAdPosInfoList();
        if (adPosInfoList.isEmpty()) {
            AdCacheEventReporter.commonExceptionEvent("getLocalBottomNativeAdList", "bottomAdPosInfoList.isEmpty()");
            return null;
        }
        for (AdPosInfo adPosInfo : adPosInfoList) {
            if (adPosInfo == null || adPosInfo.hasData == AdConfigModel.NO_AD_DATA) {
                AdCacheEventReporter.commonExceptionEvent("getLocalBottomNativeAdList", "adPosInfo == null || adPosInfo.hasData == AdConfigModel.NO_AD_DATA");
                continue;
            }
            AdPosItem adPosItem = adPosInfo.getFirstAdPosItem();
            if (adPosItem != null) {
                // Stamps the position onto the item, so the wrapped ad carries the position it
                // came from.
                adPosItem.adPosLocal = adPosInfo.adPos;
                ret.add(new NativeAdInfo(adPosItem));
            } else {
                AdCacheEventReporter.commonExceptionEvent("getLocalBottomNativeAdList", "adPosItem == null");
            }
        }
        return ret;
    }

    /**
     * Returns null when no configured position matches the type or when the matched position has
     * no first item.
     */
    public CachedNativeAd getNewBottomAdByType(@NonNull String adType) {
        AdPosItem adPosItem = getAdPosItemByAdType(adType);
        if (adPosItem == null) {
            AdCacheEventReporter.commonExceptionEvent("getNewBottomAdByType", "adPosItem == null");
            return null;
        }
        return new NativeAdInfo(adPosItem);
    }

    /**
     * An empty type is treated as "LARGE_AD". The first resolved position whose adPos equals the
     * mapped id is used; for example, "THREE_AD" maps to 235. If that position's first item is
     * null, null is returned without the report at the end.
     */
    private AdPosItem getAdPosItemByAdType(@NonNull String adType) {
        if (TextUtils.isEmpty(adType)) {
            adType = "LARGE_AD";
        }
        List<AdPosInfo> adPosInfoList = getBottomAdPosInfoList();
        for (AdPosInfo adPosInfo : adPosInfoList) {
            if (adPosInfo == null || adPosInfo.hasData == AdConfigModel.NO_AD_DATA) {
                AdCacheEventReporter.commonExceptionEvent("getAdPosItemByAdType", "adPosInfo == null || adPosInfo.hasData == AdConfigModel.NO_AD_DATA");
                continue;
            }
            // The mapping is recomputed on each iteration but gives the same id every time.
            if (adPosInfo.adPos == getAdPosTypeId(adType)) {
                AdPosItem adPosItem = adPosInfo.getFirstAdPosItem();
                if (adPosItem != null) {
                    adPosItem.adPosLocal = adPosInfo.adPos;
                }
                return adPosItem;
            }
        }
        AdCacheEventReporter.commonExceptionEvent("getAdPosItemByAdType", "adPosItem");
        return null;
    }

    // 广告类型对应的广告位, 默认为大图广告位
    private int getAdPosTypeId(@NonNull String adType) {
        if (TextUtils.isEmpty(adType)) {
            return 234;
        }
        // Any unlisted string falls through to 234, the same as "LARGE_AD".
        switch (adType) {
            case "LARGE_AD": {
                return 234;
            }
            case "SMALL_AD": {
                return 233;
            }
            case "THREE_AD": {
                return 235;
            }
        }
        return 234;
    }

    //endregion

}
