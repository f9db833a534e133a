/*
 * Keeps one splash ad cached in preferences under KEY_SPLASH_AD_INFO so it can be read later
 * without waiting on the network. cacheSplashAdData asks AdConfigRequest for one ad at the
 * statically configured splash position. The callback either stores the returned position info as
 * JSON at once, or, for adApiType 2 and 5, first downloads the picture on a background thread and
 * stores the info only after the file is written. Request failures and some empty replies store a
 * fixed local fallback item instead. getSplashAdInfo reads the cache back, and
 * checkRemoveLocalSplashAdInfo refills an empty cache or clears one that holds a picture ad.
 */
package com.welvodor.breader.commonlib.advertisement.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 开屏广告配置管理器
 */
public class SplashAdConfigManager {
    private static SplashAdConfigManager sInstance;

    /**
     * Passed as the count to AdConfigRequest; the callback reads only the first entry of each
     * returned list, so a larger count would not cache more ads.
     */
    private static final int AD_REQUEST_SIZE = 1;//一次请求广告数量

    /**
     * Directory every downloaded picture is written to. getDownloadLocalPathAndName builds the
     * same prefix from its own string, so the two must change together.
     */
    public static final String AD_PIC_DOWNLOAD_PATH = AppCommonUtils.getRootPath() + "/breader/";

    private SplashAdConfigManager() {
    }

    /**
     * 获取文件名称
     */
    public static String getDownloadFilename(String downloadUrl) {
        // Takes everything after the last slash. Example: a/b/pic.png gives pic.png; a URL with no
        // slash gives the whole string, and one ending in a slash gives an empty name. Any query
        // string stays in the name.
        return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
    }

    /**
     * 获取下载的本地路径名称，包含文件名
     */
    public static String getDownloadLocalPathAndName(String downloadUrl) {
        // Points at the file SplashAdDownLoadTask writes only while the prefix below matches
        // AD_PIC_DOWNLOAD_PATH.
        String pathName = getDownloadFilename(downloadUrl);
        String pathString = AppCommonUtils.getRootPath() + "/breader/";
        return pathString + pathName;
    }

    public static SplashAdConfigManager getInstance() {
        // Lazily created; the second null check inside the lock stops two threads that both passed
        // the first check from creating two instances.
        if (sInstance == null) {
            synchronized (SplashAdConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdConfigManager();
                }
            }
        }
        return sInstance;
    }

    private void requestSplashAd(int position) {
        // Results are handled only inside this callback, so callers of cacheSplashAdData get no
        // outcome back; the cache is the only effect.
        new AdConfigRequest(AdConfigManager.getSupportAdvertisers(), position, AD_REQUEST_SIZE, false, new RequestCallback() {
            @Override
            public void success(Object result) {
                AdConfigModel configModel = (AdConfigModel) result;
                // A null model is treated like fail() and stores the fallback item.
                if (configModel == null) {
                    //兜底数据缓存
                    saveLocalAdPositionData();
                    return;
                }
                List<AdConfigModel.AdPosInfo> adInfoList = configModel.adInfoList;
                // An empty or missing position list leaves the existing cache untouched, unlike a
                // null model.
                if (adInfoList == null || adInfoList.isEmpty()) {
                    return;
                }
                AdConfigModel.AdPosInfo adPosInfo = adInfoList.get(0);
                if (adPosInfo == null) {
                    return;
                }
                // A reply for another position is dropped, so a different slot's ad never lands in
                // the splash cache.
                if (adPosInfo.adPos != position) {
                    //不是本次请求的广告数据
                    return;
                }
                List<AdConfigModel.AdPosItem> adPosItems = adPosInfo.adList;
                // A missing ad list stores the fallback, while an empty one below returns and
                // keeps whatever was cached before.
                if (adPosItems == null) {
                    saveLocalAdPositionData();
                    return;
                }
                if (adPosItems.isEmpty()) {
                    return;
                }
                AdConfigModel.AdPosItem adPosItem = adPosItems.get(0);
                if (adPosItem == null) {
                    return;
                }

                //这两类广告需要先下载图片再缓存
                if (adPosItem.adApiType == 2 || adPosItem.adApiType == 5) {
                    Map<String, Object> reportInfo = adPosItem.reportInfo;
                    String requestId = null;
                    if (reportInfo != null) {
                        requestId = (String) reportInfo.get("requestId");
                    }
                    DownloadSplashPicTask downloadSplashPicTask = new DownloadSplashPicTask(adPosInfo);
                    downloadSplashPicTask.downloadAdPic();
                } else {
                    // Any other type is stored at once, and the whole position info is serialized,
                    // not just the first item.
                    PreferenceUtils.setPreferences("KEY_SPLASH_AD_INFO", AppGsonUtils.GsonString(adPosInfo));
                }
            }

            // A request error writes the fallback item, so a failed refresh still leaves an entry
            // in the cache.
            @Override
            public void fail(String error) {
                //兜底数据缓存
                saveLocalAdPositionData();
            }
        }, false);
    }

    /**
     * 请求广告数据
     */
    private void requestSplashAdData() {
        // The position is read from static config on each call, so a change there takes effect on
        // the next refresh.
        int splashAdPosition = AppStaticConfigManager.getInstance().getSplashAdPosition();
        requestSplashAd(splashAdPosition);
    }

    /**
     * 本地模拟广告数据
     */
    private void saveLocalAdPositionData() {
        // Builds one item with advertiser 1, API type 1 and position 1, and overwrites any
        // previous cache with it. Type 1 is neither 2 nor 5, so checkRemoveLocalSplashAdInfo keeps
        // this entry.
        AdConfigModel.AdPosInfo adPosInfo = new AdConfigModel.AdPosInfo();
        AdConfigModel.AdPosItem adInfo = new AdConfigModel.AdPosItem();
        adInfo.advertiserId = 1;
        adInfo.adCodeId = "7473138";
        adInfo.adApiType = 1;
        adInfo.adPos = 1;
        adPosInfo.hasData = 1;
        adPosInfo.adList.add(adInfo);
        adPosInfo.adPos = 1;
        PreferenceUtils.setPreferences("KEY_SPLASH_AD_INFO", AppGsonUtils.GsonString(adPosInfo));
    }

    /**
     * 缓存广告数据/缓存广告内容，
     */
    public void cacheSplashAdData() {
        // Single public way to refresh the cache; requestSplashAd decides whether a reply
        // overwrites, keeps or falls back.
        requestSplashAdData();
    }

    /**
     * 本地没有缓存的广告时重新缓存，缓存的是需下载图片的广告时删除
     */
    public void checkRemoveLocalSplashAdInfo() {
        // With nothing stored, or no first item, a new request is started. A cached item of type 2
        // or 5 is deleted and not refetched here. Any other type is kept as is.
        AdConfigModel.AdPosInfo adInfoList = SplashAdConfigManager.getInstance().getSplashAdInfo();
        if (adInfoList == null) {
            SplashAdConfigManager.getInstance().cacheSplashAdData();
            return;
        }

        AdConfigModel.AdPosItem adPosItem = adInfoList.getFirstAdPosItem();

        if (adPosItem == null) {
            SplashAdConfigManager.getInstance().cacheSplashAdData();
            return;
        }
        //删除缓存
        if (adPosItem.adApiType == 2 || adPosItem.adApiType == 5) {
            // Only the preference entry goes; this call does not delete the downloaded picture
            // file.
            PreferenceUtils.removeByKey("KEY_SPLASH_AD_INFO");
        }
    }

    /**
     * 获取缓存的广告数据
     */
    @Nullable
    public AdConfigModel.AdPosInfo getSplashAdInfo() {
        // Returns null when nothing or an empty string is stored; otherwise it parses the JSON
        // this class wrote.
        String adInfoJson = PreferenceUtils.getPreferences("KEY_SPLASH_AD_INFO");
        if (!TextUtils.isEmpty(adInfoJson)) {
            return AppGsonUtils.GsonToBean(adInfoJson, AdConfigModel.AdPosInfo.class);
        }
        return null;
    }

    /**
     * 下载广告图片的任务
     */
    private static class SplashAdDownLoadTask {
        private final String mDownloadUrl;
        private final String mFileName;

        public SplashAdDownLoadTask(String downloadUrl, String fileName) {
            mDownloadUrl = downloadUrl;
            mFileName = fileName;
        }

        /**
         * 下载图片到本地，成功返回true
         */
        public boolean execute() {
            long downStartTime = System.currentTimeMillis();
            boolean result = false;
            URL url = null;
            BufferedInputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Any exception, from a malformed URL to a timeout or an HTTP error status raised
                // by getInputStream, is caught below and turns into false.
                url = new URL(mDownloadUrl);
                URLConnection connection = url.openConnection();
                // A non-HTTP URL makes this cast throw, which the catch also turns into false.
                HttpURLConnection connection1 = (HttpURLConnection) connection;
                connection1.setRequestMethod("GET");
                connection1.setRequestProperty("Charset", "UTF-8");
                // Three-second read and connect limits keep a slow server from holding the
                // download thread long.
                connection.setReadTimeout(3000);
                connection.setConnectTimeout(3000);
                connection.setRequestProperty("User-Agent", AppCommonUtils.getDeviceUserAgent());
                connection.setRequestProperty("Connection", "keep-alive");
                // Because gzip is requested explicitly, HttpURLConnection does not unzip the body
                // itself, so the encoding header is checked below.
                connection.setRequestProperty("Accept-Encoding", "gzip");
                connection1.connect();
                // Returns -1 when the server sends no length.
                int downloadLength = connection1.getContentLength();
                Map<String, String> param = new HashMap<>();
                param.put("downloadLength", String.valueOf(downloadLength));
                param.put("downloadUrl", mDownloadUrl);
                EventReporter.onEvent(AppContextHolder.globalContext, "API_ZK_AD_DOWNLOAD_PIC_LENGTH");

                InputStream in = connection1.getInputStream();
                if ("gzip".equalsIgnoreCase(connection1.getContentEncoding())) {
                    in = new GZIPInputStream(in);
                }
                inputStream = new BufferedInputStream(in);

                // A later URL with the same file name overwrites the earlier file.
                File file = new File(AD_PIC_DOWNLOAD_PATH, mFileName);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                outputStream = new FileOutputStream(file);
                byte[] buf = new byte[5 * 1024];
                int len = 0;
                // Copies in 5 KB chunks until read returns -1; result becomes true only after the
                // whole body is written.
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }

                result = true;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output close.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }


    /**
     * 下载图片任务
     */
    private static class DownloadSplashPicTask {
        /**
         * The same object the callback received; run() stamps a time on its first item before
         * serializing it.
         */
        private AdConfigModel.AdPosInfo adPosInfo;

        public DownloadSplashPicTask(AdConfigModel.AdPosInfo adPosInfo) {
            this.adPosInfo = adPosInfo;
        }

        public void downloadAdPic() {
            // Runs on a new thread because execute() blocks on network and file IO; the preference
            // write at the end also happens on this thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String downloadUrl = null;
                    // Only the first item is used, matching the request size of one; the callback
                    // has already checked the list is not empty.
                    AdConfigModel.AdPosItem adPosItem = adPosInfo.adList.get(0);
                    if (adPosItem == null) return;
                    AdConfigModel.OpAdInfo opAdInfo = null;
                    AdConfigModel.AdApiResult adApiResult = null;
                    // Type 5 takes the picture from opAdInfo.pic and type 2 from
                    // adApiResult.picUrl; a missing object or empty URL ends the task without
                    // touching the cache.
                    if (adPosItem.adApiType == 5) {
                        opAdInfo = adPosItem.opAdInfo;
                        if (opAdInfo == null) return;
                        downloadUrl = opAdInfo.pic;
                        if (TextUtils.isEmpty(downloadUrl)) {
                            return;
                        }
                    } else if (adPosItem.adApiType == 2) {
                        adApiResult = adPosItem.adApiResult;
                        if (adApiResult == null) return;
                        downloadUrl = adApiResult.picUrl;
                    }
                    if (TextUtils.isEmpty(downloadUrl)) return;
                    String fileName = getDownloadFilename(downloadUrl);
                    SplashAdDownLoadTask downLoadTask = new SplashAdDownLoadTask(downloadUrl, fileName);
                    boolean result = downLoadTask.execute();
                    if (result) {
                        //下载成功，记录时间后缓存广告数据
                        if (adPosItem.adApiType == 5) {
                            opAdInfo.effectiveTime = AppCommonUtils.getCurrentTimeMillis();
                        } else if (adPosItem.adApiType == 2) {
                            adApiResult.localApiAdDownloadTime = AppCommonUtils.getCurrentTimeMillis();
                        }
                        PreferenceUtils.setPreferences("KEY_SPLASH_AD_INFO", AppGsonUtils.GsonString(adPosInfo));
                    }
                }
            }).start();

        }


    }

}
