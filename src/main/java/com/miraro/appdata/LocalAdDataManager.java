/*
 * Keeps an in-memory cache of ad position configuration keyed by integer position. The cache is
 * filled from a JSON file in app-private storage or, failing that, from a bundled asset, and
 * written back to that file on a single background thread. Both load paths put their entries into
 * the shared adPosInfoMap field and return that same map instead of building a new one. Readers
 * get clones through getAdPosInfo, and updates go through writeAdDataToDisk, which queues a
 * merge-and-write task before replacing the cache entry. When a file parse of non-empty text
 * leaves positions 238 or 239 absent, they are filled from an embedded default JSON.
 */
package com.miraro.appdata;

import android.content.Context;
import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.utils.CustomThreadFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 广告数据缓存管理器
 */
public class LocalAdDataManager extends BaseAdManager {
    /**
     * Created lazily by getInstance; the constructor is private, so no other code can build an
     * instance.
     */
    private static LocalAdDataManager instance = null;
    /**
     * Shared cache keyed by ad position. The load paths add into this map rather than replacing
     * it, so entries from an earlier load remain unless the same key is loaded again. Both the
     * caller threads and the write pool thread modify it, which is why it is a ConcurrentHashMap.
     */
    private ConcurrentHashMap<Integer, AdConfigModel.AdPosInfo> adPosInfoMap = new ConcurrentHashMap<>();
    /**
     * Runs file writes on exactly one thread, so tasks run one at a time in submission order. Up
     * to 1000 tasks can wait; with DiscardPolicy, any task submitted beyond that is silently
     * dropped. Core and max are both 1 and core timeout is not enabled here, so the 60 second
     * keep-alive never ends the thread.
     */
    public static ThreadPoolExecutor WRITE_THREAD_POOL_EXECUTOR =
            new ThreadPoolExecutor(1, 1,
                    60L, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(1000),
                    new CustomThreadFactory("write-ad-data-log"),
                    new ThreadPoolExecutor.DiscardPolicy());
    /**
     * Private so that instances come only from getInstance.
     */
    private LocalAdDataManager() {
    }

    /**
     * 广告数据是否为空
     */
    public boolean adMapEmpty() {
        // adPosInfoMap is set at construction and not reassigned in this class, so in practice
        // this reports whether any load or write has put entries yet.
        if (adPosInfoMap == null || adPosInfoMap.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 获取广告位信息
     */
    public AdConfigModel.AdPosInfo getAdPosInfo(int adPos) {
        // Reports an event and returns null before the lookup when nothing has been loaded, so
        // callers cannot tell an empty cache from a missing position by the return value alone.
        if (adPosInfoMap == null || adPosInfoMap.isEmpty()) {
            AdCacheEventReporter.getAdExceptionEvent(adPos, "getAdPosInfo", "firstLoadAdDataMap == null || firstLoadAdDataMap.isEmpty()");
            return null;
        }
        AdConfigModel.AdPosInfo adPosInfoFromLocal = adPosInfoMap.get(adPos);
        if (adPosInfoFromLocal == null) {
            AdCacheEventReporter.getAdExceptionEvent(adPos, "getAdPosInfo", "adPosInfo == null");
            return null;
        }
        try {
            // Hands out the result of clone() rather than the cached object. removeAdPositionData
            // relies on writeAdDataToDisk to put its changed copy back into the cache.
            AdConfigModel.AdPosInfo cloneAdInfo = adPosInfoFromLocal.clone();
            if (cloneAdInfo != null) {
                cloneAdInfo.hasAdData();
            }
            return cloneAdInfo;
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("getAdPosInfo cloneAdInfo", e.getMessage());

            AdCacheEventReporter.getAdExceptionEvent(adPos, "getAdPosInfo", "adPosInfoFromLocal == null");
            return null;
        }
    }

    /**
     * 根据广告位获取单个广告数据
     */
    public AdConfigModel.AdPosItem getAdPosItemByPosition(int adPos) {
        // Only the first item of the position is returned, through getFirstAdPosItem. For a
        // missing position, getAdPosInfo has already reported one event and a second is reported
        // here.
        AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(adPos);
        if (adPosInfo == null) {
            AdCacheEventReporter.commonExceptionEvent("getAdPosItemByPosition", "adPosInfo == null");
            return null;
        }
        return adPosInfo.getFirstAdPosItem();
    }

    /**
     * 加载本地广告数据
     * 优先读取本地文件，其次读取内置数据
     */
    public Map<Integer, AdConfigModel.AdPosInfo> loadLocalAdDataMap() {
        // 读取本地文件数据
        Map<Integer, AdConfigModel.AdPosInfo> adDataMap = loadAdDataFromFile();
        // A file that parses to a non-empty map wins. Parsing adds positions 238 and 239 from the
        // defaults, so a file holding just {} still yields two entries and the asset is never
        // read. A missing or empty file yields null and falls through to the asset.
        if (adDataMap != null && !adDataMap.isEmpty()) {
            return adDataMap;
        }
        // 读取内置数据
        Map<Integer, AdConfigModel.AdPosInfo> assetAdDataMap = loadAssetAdDataMap();
        // The asset result is returned even when it is null or empty, after reporting, so callers
        // of this method must handle null.
        if (assetAdDataMap == null || assetAdDataMap.isEmpty()) {
            AdCacheEventReporter.commonExceptionEvent("loadLocalAdDataMap", "本地广告数据异常");
        }
        return assetAdDataMap;
    }

    /**
     * 清空广告位的广告数据
     */
    public void removeAdPositionData(int adPos) {
        AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(adPos);
        // Works on the clone from getAdPosInfo. A position with hasData == 0, or with an already
        // empty list, returns without a disk write.
        if (adPosInfo == null || adPosInfo.hasData == 0) {
            return;
        }
        if (adPosInfo.adList == null || adPosInfo.adList.isEmpty()) {
            return;
        }
        // Clearing the copy alone leaves the cache untouched. writeAdDataToDisk both queues the
        // file update and replaces the cached entry with this cleared copy.
        adPosInfo.adList.clear();
        writeAdDataToDisk(adPosInfo);
    }

    /**
     * 更新广告位信息
     */
    public void writeAdDataToDisk(final AdConfigModel.AdPosInfo adPosInfo) {
        // Null is reported and ignored, so neither the file nor the cache changes.
        if (adPosInfo == null) {
            AdCacheEventReporter.commonExceptionEvent("writeAdDataToDisk", "adPosInfo == null");
            return;
        }
        // 异步写入本地文件
        writeAdDataAsync(adPosInfo);

        // The cache is updated on the calling thread right after the task is queued, without
        // waiting for the file write. The background task may run before or after this put, and
        // the entry is keyed by adPosInfo.adPos.
        adPosInfoMap.put(adPosInfo.adPos, adPosInfo);
    }

    /**
     * 单例对象
     */
    public static LocalAdDataManager getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check inside the lock stops two racing threads from both
        // constructing it.
        if (instance == null) {
            synchronized (LocalAdDataManager.class) {
                if (instance == null) {
                    instance = new LocalAdDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each task rereads the file, overlays this one position and rewrites the whole map, so every
     * write carries all known positions rather than only the changed one.
     */
    private void writeAdDataAsync(final AdConfigModel.AdPosInfo adPosInfo) {
        WRITE_THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Any failure is reported rather than thrown, so one bad write ends only its own
                // task and later queued writes still run.
                try {
                    // 获取所有广告数据
                    Map<Integer, AdConfigModel.AdPosInfo> adPosInfoMap = loadAdDataFromFile();
                    // When the file is missing or empty the merge starts from a copy of the
                    // in-memory cache, so the other known positions are written as well.
                    if (adPosInfoMap == null) {
                        adPosInfoMap = new HashMap<>(LocalAdDataManager.this.adPosInfoMap);
                    }
                    // When the file parsed, loadAdDataFromFile returned the shared cache map
                    // itself, so this put also updates the cache from the pool thread.
                    adPosInfoMap.put(adPosInfo.adPos, adPosInfo);
                    // The whole map is serialized as one JSON object whose keys are the positions
                    // as strings, which is the shape parseAdDataJson reads back key by key.
                    String jsonString = AppGsonUtils.GsonString(adPosInfoMap);

                    writeJsonToFile(jsonString);
                } catch (Throwable e) {
                    e.printStackTrace();
                    AdCacheEventReporter.commonExceptionEvent("writeAdDataInternal", e.getMessage());
                }
            }
        });
    }

    //将数据写入文件
    private void writeJsonToFile(String jsonString) {
        // Empty text returns before either file is opened, so the existing data file is left as it
        // was.
        if (TextUtils.isEmpty(jsonString)) {
            AdCacheEventReporter.commonExceptionEvent("writeAdData", "TextUtils.isEmpty(jsonString)");
            return;
        }
        FileOutputStream fout = null;
        OutputStreamWriter outStream = null;
        BufferedWriter writer = null;
        try {
            //将数据写入临时文件
            fout = AppContextHolder.globalContext.openFileOutput("ad_temp_data_info", Context.MODE_PRIVATE);
            outStream = new OutputStreamWriter(fout);
            writer = new BufferedWriter(outStream);

            writer.write(jsonString);
            // The flush pushes the buffered text into the temporary file before the rename makes
            // it the data file.
            writer.flush();

            //将临时文件的数据放入缓存文件
            File fromFile = AppContextHolder.globalContext.getFileStreamPath("ad_temp_data_info");
            File toFile = AppContextHolder.globalContext.getFileStreamPath("ad_data_info");
            // If the rename fails, the previous data file stays as it was and the new text remains
            // only in the temporary file.
            if (!fromFile.renameTo(toFile)) {
                AdCacheEventReporter.commonExceptionEvent("writeAdData", "renameTo failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("writeAdData", e.getMessage());
        } finally {
            // The writer was already flushed, so this close order loses no data. Each close has
            // its own try, so a failure closing one stream still lets the others close, and those
            // errors are only printed.
            try {
                if (fout != null) {
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将广告对象转换成Map对象
     */
    private Map<Integer, AdConfigModel.AdPosInfo> convertModelToMap(AdConfigModel adConfigModel) {
        // Turns the bundled AdConfigModel list into position entries. It returns null for a null
        // model or an empty list, which loadLocalAdDataMap then reports.
        if (adConfigModel == null) {
            AdCacheEventReporter.commonExceptionEvent("getAdDataMap", "adConfigModel == null");
            return null;
        }
        List<AdConfigModel.AdPosInfo> adInfoList = adConfigModel.adInfoList;
        if (adInfoList == null || adInfoList.isEmpty()) {
            AdCacheEventReporter.commonExceptionEvent("getAdDataMap", "adInfoList == null || adInfoList.isEmpty()");
            return null;
        }
        for (AdConfigModel.AdPosInfo adPosInfo : adInfoList) {
            if (adPosInfo == null) {
                AdCacheEventReporter.commonExceptionEvent("getAdDataMap 字符串", "adPosInfo == null");
                continue;
            }
            // Entries go into the shared cache field, not a new map. A later item with the same
            // adPos replaces an earlier one, and null items are skipped.
            adPosInfoMap.put(adPosInfo.adPos, adPosInfo);
        }

        // Returns the cache field itself, so loadAssetAdDataMap and loadLocalAdDataMap hand out
        // the live cache.
        return adPosInfoMap;
    }

    //将string转换成integer
    private Integer parseAdPosition(String adPosition) {
        // "238" becomes 238, while a key such as "abc" throws, is reported, and gives null, which
        // makes parseAdDataJson skip that entry.
        try {
            int adPos = Integer.parseInt(adPosition);
            return adPos;
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("parseAdPosition", "解析广告位异常");
        }
        return null;
    }

    /**
     * 解析广告数据json字符串
     */
    private Map<Integer, AdConfigModel.AdPosInfo> parseAdDataJson(String adDataJson) {
        // Empty text returns null before the default fill runs. This is what lets
        // loadLocalAdDataMap fall back to the asset when the file is missing.
        if (TextUtils.isEmpty(adDataJson)) {
            return null;
        }
        try {
            // Expects one top-level object whose keys are position strings and whose values are
            // AdPosInfo objects, the shape writeAdDataAsync produces.
            JSONObject rootJson = new JSONObject(adDataJson);
            Iterator<String> keysIterator = rootJson.keys();
            if (keysIterator == null) {
                AdCacheEventReporter.commonExceptionEvent("getAdDataMap文件", "keys == null");
                return null;
            }
            while (keysIterator.hasNext()) {
                String nextKey = keysIterator.next();
                if (TextUtils.isEmpty(nextKey)) {
                    AdCacheEventReporter.commonExceptionEvent("getAdDataMap文件", "TextUtils.isEmpty(nextKey)");
                    continue;
                }
                Object value = rootJson.get(nextKey);
                if (value == null) {
                    AdCacheEventReporter.commonExceptionEvent("getAdDataMap文件", "value == null");
                    continue;
                }

                // Each value is turned back into JSON text by toString and parsed with Gson on its
                // own. An entry is stored only when both the key and the value parse; for example,
                // {"12":{...},"x":{...}} stores only position 12.
                AdConfigModel.AdPosInfo adPosInfo = AppGsonUtils.GsonToBean(value.toString(), AdConfigModel.AdPosInfo.class);
                Integer adPos = parseAdPosition(nextKey);
                if (adPos != null && adPosInfo != null) {
                    adPosInfoMap.put(adPos, adPosInfo);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("getAdDataMap", e.getMessage());
        }
        // Runs after every non-empty input, including after a parse failure.
        addNewBookShelfAdIfNeeded();
        return adPosInfoMap;
    }

    private void addNewBookShelfAdIfNeeded() {
        //书架新增广告位
        try {
            // Only positions that are missing are filled; entries that came from the file are
            // kept. getDefaultAdPosInfo parses the embedded JSON on each call, so filling both
            // positions means two parses.
            AdConfigModel.AdPosInfo middleBookShelfAdPosInfo = adPosInfoMap.get(238);
            if (middleBookShelfAdPosInfo == null) {
                middleBookShelfAdPosInfo = getDefaultAdPosInfo(238);
                if (middleBookShelfAdPosInfo != null) {
                    adPosInfoMap.put(238, middleBookShelfAdPosInfo);
                } else {
                    AdCacheEventReporter.commonExceptionEvent("addNewBookShelfAdMapIfNeed", "middleBookShelfAdPosInfo == null");
                }
            }
            AdConfigModel.AdPosInfo bottomBookShelfAdPosInfo = adPosInfoMap.get(239);
            if (bottomBookShelfAdPosInfo == null) {
                bottomBookShelfAdPosInfo = getDefaultAdPosInfo(239);
                if (bottomBookShelfAdPosInfo != null) {
                    adPosInfoMap.put(239, bottomBookShelfAdPosInfo);
                } else {
                    // This branch handles position 239, though the reported text is the same as
                    // for 238.
                    AdCacheEventReporter.commonExceptionEvent("addNewBookShelfAdMapIfNeed", "middleBookShelfAdPosInfo == null");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("addNewBookShelfAdMapIfNeed", e.getMessage());
        }
    }

    //加载assert文件中的广告数据
    private Map<Integer, AdConfigModel.AdPosInfo> loadAssetAdDataMap() {
        // The reported time covers both reading and converting the asset. The timing event is only
        // sent when the asset text is non-empty.
        long startTime = System.currentTimeMillis();
        // 本地Assets数据
        String assetsAdStringData = readLocalAssetString();
        if (TextUtils.isEmpty(assetsAdStringData)) {
            return null;
        }
        // GsonToBean may give null here; convertModelToMap reports that case and returns null.
        AdConfigModel adConfigModel = AppGsonUtils.GsonToBean(assetsAdStringData, AdConfigModel.class);
        Map<Integer, AdConfigModel.AdPosInfo> adPosInfoMap = convertModelToMap(adConfigModel);
        AdCacheEventReporter.loadLocalAdDataEvent("localString", System.currentTimeMillis() - startTime);
        return adPosInfoMap;
    }

    //加载文件中的广告数据
    private Map<Integer, AdConfigModel.AdPosInfo> loadAdDataFromFile() {
        long startTime = System.currentTimeMillis();
        String adStringData = readAdDataFile();
        // The reported time covers only reading the file. Parsing, including the default fill,
        // happens afterwards in parseAdDataJson.
        AdCacheEventReporter.loadLocalAdDataEvent("localFile", System.currentTimeMillis() - startTime);
        return parseAdDataJson(adStringData);
    }

    //读取文件中的广告数据
    private String readAdDataFile() {
        FileInputStream fin = null;
        InputStreamReader inputStreamReader = null;
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            // A missing file throws here; the exception is reported, the builder stays empty, and
            // "" is returned, which parseAdDataJson turns into null.
            fin = AppContextHolder.globalContext.openFileInput("ad_data_info");
            inputStreamReader = new InputStreamReader(fin);
            reader = new BufferedReader(inputStreamReader);
            String data = null;
            // Lines are joined without separators, so line breaks are dropped. JSON tolerates this
            // between tokens, but the text is no longer byte-for-byte what was written.
            while ((data = reader.readLine()) != null) {
                builder.append(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("loadAdFileData", e.getMessage());
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    //读取assert文件中的数据
    private String readLocalAssetString() {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            // The asset is decoded explicitly as UTF-8, unlike the data file, which uses
            // InputStreamReader's default charset.
            inputReader = new InputStreamReader(
                    AppContextHolder.globalContext.getAssets().open("platform_5_local_ad_data.json"), "utf-8");
            bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                Result.append(line);
            }
            // Returning inside try still runs the finally block, so both readers are closed on
            // success as well as on failure.
            return Result.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("loadLocalAdDataString", ex.getMessage());
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, so a missing or unreadable asset gives null and
        // loadAssetAdDataMap stops there.
        return null;
    }

    //获取书架新增广告位的默认广告数据
    private AdConfigModel.AdPosInfo getDefaultAdPosInfo(int adPos) {
        try {
            // Embedded default configuration holding one entry for position 238 and one for
            // position 239, each with its own adList.
            String defaultAdJson = "{\"adInfoList\":[{\"adAlgInfo\":{\"adAlgIntervalTime\":600,\"adAlgMode\":1,\"adOffsetInterval\":3,\"fullScreenAdInterval\":0},\"adList\":[{\"adApiType\":1,\"adCodeId\":\"AD_CODE_ID_1\",\"adCount\":1,\"adInterval\":2,\"adOffset\":0.3,\"adOffsetByClient\":0,\"adPos\":238,\"adTemplate\":\"\",\"adType\":2,\"advertiserId\":4096,\"appId\":\"APP_ID_1\",\"bookListOperationLocationId\":5,\"isFullScreenAd\":0,\"isStub\":0,\"logoUrl\":\"\",\"opAdInfo\":{\"action\":1,\"bookPos\":13,\"buttonDescription\":\"\",\"buttonImageUrl\":\"\",\"copyDescription\":\"\",\"copyText\":\"\",\"countDown\":1,\"description\":\"\",\"downloadUrl\":\"\",\"dpUrl\":\"\",\"link\":\"\",\"packageName\":\"\",\"pic\":\"\",\"rewardImageUrl\":\"\",\"scheme\":\"\",\"title\":\"\"},\"picCount\":1,\"proportion\":\"\",\"reportInfo\":{\"adId\":\"AD_CODE_ID_1\",\"adApiType\":1,\"adPos\":238,\"advertiserId\":4096},\"rewardProbability\":100,\"showType\":1,\"totalTimesLimit\":0,\"userTimesLimit\":0,\"verifyId\":\"\"},{\"adApiType\":1,\"adCodeId\":\"AD_CODE_ID_2\",\"adCount\":1,\"adInterval\":2,\"adOffset\":0.3,\"adOffsetByClient\":0,\"adPos\":238,\"adTemplate\":\"\",\"adType\":2,\"advertiserId\":8,\"appId\":\"APP_ID_2\",\"bookListOperationLocationId\":5,\"isFullScreenAd\":0,\"isStub\":0,\"logoUrl\":\"\",\"opAdInfo\":{\"action\":1,\"bookPos\":13,\"buttonDescription\":\"\",\"buttonImageUrl\":\"\",\"copyDescription\":\"\",\"copyText\":\"\",\"countDown\":1,\"description\":\"\",\"downloadUrl\":\"\",\"dpUrl\":\"\",\"link\":\"\",\"packageName\":\"\",\"pic\":\"\",\"rewardImageUrl\":\"\",\"scheme\":\"\",\"title\":\"\"},\"picCount\":1,\"proportion\":\"\",\"reportInfo\":{\"adId\":\"AD_CODE_ID_2\",\"adApiType\":1,\"adPos\":238,\"advertiserId\":8},\"rewardProbability\":100,\"showType\":1,\"totalTimesLimit\":0,\"userTimesLimit\":0,\"verifyId\":\"\"}],\"adPos\":238,\"hasData\":1},{\"adList\":[{\"adApiType\":1,\"adCodeId\":\"AD_CODE_ID_3\",\"adCount\":1,\"adInterval\":2,\"adOffset\":0.3,\"adOffsetByClient\":0,\"adPos\":239,\"adTemplate\":\"\",\"adType\":2,\"advertiserId\":4096,\"appId\":\"APP_ID_1\",\"bookListOperationLocationId\":5,\"isFullScreenAd\":0,\"isStub\":0,\"logoUrl\":\"\",\"opAdInfo\":{\"action\":1,\"bookPos\":13,\"buttonDescription\":\"\",\"buttonImageUrl\":\"\",\"copyDescription\":\"\",\"copyText\":\"\",\"countDown\":1,\"description\":\"\",\"downloadUrl\":\"\",\"dpUrl\":\"\",\"link\":\"\",\"packageName\":\"\",\"pic\":\"\",\"rewardImageUrl\":\"\",\"scheme\":\"\",\"title\":\"\"},\"picCount\":1,\"proportion\":\"\",\"reportInfo\":{\"adId\":\"AD_CODE_ID_3\",\"adApiType\":1,\"adPos\":239,\"advertiserId\":4096},\"rewardProbability\":100,\"showType\":1,\"totalTimesLimit\":0,\"userTimesLimit\":0,\"verifyId\":\"\"},{\"adApiType\":1,\"adCodeId\":\"AD_CODE_ID_3\",\"adCount\":1,\"adInterval\":2,\"adOffset\":0.3,\"adOffsetByClient\":0,\"adPos\":239,\"adTemplate\":\"\",\"adType\":2,\"advertiserId\":4096,\"appId\":\"APP_ID_1\",\"bookListOperationLocationId\":5,\"isFullScreenAd\":0,\"isStub\":0,\"logoUrl\":\"\",\"opAdInfo\":{\"action\":1,\"bookPos\":13,\"buttonDescription\":\"\",\"buttonImageUrl\":\"\",\"copyDescription\":\"\",\"copyText\":\"\",\"countDown\":1,\"description\":\"\",\"downloadUrl\":\"\",\"dpUrl\":\"\",\"link\":\"\",\"packageName\":\"\",\"pic\":\"\",\"rewardImageUrl\":\"\",\"scheme\":\"\",\"title\":\"\"},\"picCount\":1,\"proportion\":\"\",\"reportInfo\":{\"adId\":\"AD_CODE_ID_3\",\"adApiType\":1,\"adPos\":239,\"advertiserId\":4096},\"rewardProbability\":100,\"showType\":1,\"totalTimesLimit\":0,\"userTimesLimit\":0,\"verifyId\":\"\"},{\"adApiType\":1,\"adCodeId\":\"AD_CODE_ID_3\",\"adCount\":1,\"adInterval\":2,\"adOffset\":0.3,\"adOffsetByClient\":0,\"adPos\":239,\"adTemplate\":\"\",\"adType\":2,\"advertiserId\":4096,\"appId\":\"APP_ID_1\",\"bookListOperationLocationId\":5,\"isFullScreenAd\":0,\"isStub\":0,\"logoUrl\":\"\",\"opAdInfo\":{\"action\":1,\"bookPos\":13,\"buttonDescription\":\"\",\"buttonImageUrl\":\"\",\"copyDescription\":\"\",\"copyText\":\"\",\"countDown\":1,\"description\":\"\",\"downloadUrl\":\"\",\"dpUrl\":\"\",\"link\":\"\",\"packageName\":\"\",\"pic\":\"\",\"rewardImageUrl\":\"\",\"scheme\":\"\",\"title\":\"\"},\"picCount\":1,\"proportion\":\"\",\"reportInfo\":{\"adId\":\"AD_CODE_ID_3\",\"adApiType\":1,\"adPos\":239,\"advertiserId\":4096},\"rewardProbability\":100,\"showType\":1,\"totalTimesLimit\":0,\"userTimesLimit\":0,\"verifyId\":\"\"},{\"adApiType\":1,\"adCodeId\":\"AD_CODE_ID_3\",\"adCount\":1,\"adInterval\":2,\"adOffset\":0.3,\"adOffsetByClient\":0,\"adPos\":239,\"adTemplate\":\"\",\"adType\":2,\"advertiserId\":4096,\"appId\":\"APP_ID_1\",\"bookListOperationLocationId\":5,\"isFullScreenAd\":0,\"isStub\":0,\"logoUrl\":\"\",\"opAdInfo\":{\"action\":1,\"bookPos\":13,\"buttonDescription\":\"\",\"buttonImageUrl\":\"\",\"copyDescription\":\"\",\"copyText\":\"\",\"countDown\":1,\"description\":\"\",\"downloadUrl\":\"\",\"dpUrl\":\"\",\"link\":\"\",\"packageName\":\"\",\"pic\":\"\",\"rewardImageUrl\":\"\",\"scheme\":\"\",\"title\":\"\"},\"picCount\":1,\"proportion\":\"\",\"reportInfo\":{\"adId\":\"AD_CODE_ID_3\",\"adApiType\":1,\"adPos\":239,\"advertiserId\":4096},\"rewardProbability\":100,\"showType\":1,\"totalTimesLimit\":0,\"userTimesLimit\":0,\"verifyId\":\"\"},{\"adApiType\":1,\"adCodeId\":\"AD_CODE_ID_4\",\"adCount\":1,\"adInterval\":2,\"adOffset\":0.3,\"adOffsetByClient\":0,\"adPos\":239,\"adTemplate\":\"\",\"adType\":2,\"advertiserId\":8,\"appId\":\"APP_ID_2\",\"bookListOperationLocationId\":5,\"isFullScreenAd\":0,\"isStub\":0,\"logoUrl\":\"\",\"opAdInfo\":{\"action\":1},\"picCount\":1,\"proportion\":\"\",\"reportInfo\":{\"adId\":\"AD_CODE_ID_4\",\"adApiType\":1,\"adPos\":239,\"advertiserId\":8},\"rewardProbability\":100,\"showType\":1}],\"adPos\":239,\"hasData\":1}]}";
            // Parsed anew on every call. A parse failure gives null, or a Throwable that the catch
            // reports.
            AdConfigModel adConfigModel = AppGsonUtils.GsonToBean(defaultAdJson, AdConfigModel.class);
            if (adConfigModel == null) {
                return null;
            }
            List<AdConfigModel.AdPosInfo> adInfoList = adConfigModel.adInfoList;
            if (adInfoList == null || adInfoList.isEmpty()) {
                return null;
            }
            for (AdConfigModel.AdPosInfo adPosInfo : adInfoList) {
                if (adPosInfo == null) {
                    continue;
                }
                // The first entry whose adPos matches is returned. Any position other than 238 or
                // 239 finds no match and gets null.
                if (adPosInfo.adPos != adPos) {
                    continue;
                }
                return adPosInfo;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("getNewBookShelfAdPosInfo", e.getMessage());
        }
        return null;
    }
}
