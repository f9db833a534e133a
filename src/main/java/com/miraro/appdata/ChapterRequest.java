/*
 * Fetches one chapter of a book by POST and, on code 100, turns the response into a BookInfo. For
 * normal-type requests it also downloads the chapter file to a local path and stores a ChapterInfo
 * record before the result reaches the listener. Three static factories build the URL and
 * parameters for ad, cache and normal chapter loads. They also fix the private fields type,
 * payRequired and adRequest, which onParserData and onHandleCode read later. onHandleCode then
 * maps the inherited responseCode to success, onNeedPay, noMore, noBook or fail.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 章节信息请求
 */
public class ChapterRequest extends CommonRequest {
    /**
     * Only TYPE_NORMAL makes onParserData download the chapter file and save its ChapterInfo. The
     * other two values still yield a BookInfo but skip both steps.
     */
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_UPDATE_BOOKINFO = 1;
    public final static int TYPE_VIP_UPDATE_BOOKINFO = 2;

    // 章节监听
    public interface ChapterErrorListener extends RequestCallback {
        /**
         * Called on code 121 when the listener implements this interface; otherwise a toast may be
         * shown instead.
         */
        void noMore(String responseDesc);

        /**
         * Called on code 104 with that code and its message. If the listener lacks this interface,
         * nothing is reported for 104.
         */
        void noBook(int responseCode, String responseDesc);
    }

    public interface PayRequiredListener extends RequestCallback {
        /**
         * Called on code 149 only when the request was built with payRequired, which only
         * newCacheChapterRequest sets.
         */
        void onNeedPay();
    }

    /**
     * newChapterInfoRequest also sends this value as the type parameter; the other factories store
     * TYPE_NORMAL.
     */
    private int type;//章节类型
    private boolean payRequired = false;//需要支付
    private boolean adRequest = false;//广告请求

    private ChapterRequest(String url, Map<String, String> paramMap, boolean
            blocked,
                           Activity context, RequestCallback listener, int type, boolean payRequired, boolean
                                   adRequest) {
        super(context, listener);

        // isCancelDialog is cleared and the three fields are assigned before onStartTaskPost, so
        // they hold their values when the response handlers read them.
        isCancelDialog = false;
        this.type = type;
        this.payRequired = payRequired;
        this.adRequest = adRequest;

        onStartTaskPost(url, paramMap, null);
    }

    public static ChapterRequest newAdChapterRequest(String bookId, String chapterNum, boolean
            suspended,
                                                     Activity context, RequestCallback listener) { // 广告章节

        String url = AppConfig.getApiHost() + "/api/read/adChapter";
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("bookId", bookId);
        paramsMap.put("chapterId", chapterNum);
        // The chapter number goes out under the key chapterId, and isNoTip is always "1".
        paramsMap.put("isNoTip", "1");

        // adRequest is true, so onParserData marks the parsed BookInfo as an ad. TYPE_NORMAL means
        // the chapter file is downloaded too.
        return new ChapterRequest(url, paramsMap, true, context, listener, TYPE_NORMAL, false, true);
    }


    public static ChapterRequest newCacheChapterRequest(String bookId, int chapterNum, Activity
            context, String fileType, String userPath, int isVerticalSystem, String reportInfo, RequestCallback
                                                                listener) {// 预加载章节

        String url = AppConfig.getApiHost() + "/api/read/cacheChapterInfo";
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("bookId", bookId);
        paramsMap.put("chapterNum", chapterNum + "");
        // fileType is always sent as "1". The fileType argument goes out as source instead, and
        // only when it is non-empty.
        paramsMap.put("fileType", "1");
        paramsMap.put("userPath", userPath);
        // is_ad_version is "1" or "0" depending on AdConfigManager.isGlobalAdAvailable at the
        // moment the request is built.
        String isGlobalAvailable = AdConfigManager.isGlobalAdAvailable() ? "1" : "0";
        paramsMap.put("is_ad_version", isGlobalAvailable);
        if (!TextUtils.isEmpty(fileType)) {
            paramsMap.put("source", fileType);
        }
        // readChapterNum is left out for zero or negative values: 3 sends "3", while 0 sends
        // nothing.
        if (isVerticalSystem > 0) {
            paramsMap.put("readChapterNum", isVerticalSystem + "");
        }
        if (!TextUtils.isEmpty(reportInfo)) {
            paramsMap.put("reportInfo", reportInfo);
        }
        // payRequired is true here, so code 149 is routed to onNeedPay when the listener supports
        // it.
        return new ChapterRequest(url, paramsMap, false, context, listener, TYPE_NORMAL, true, false);
    }


    // 章节内容请求
    public static ChapterRequest newChapterInfoRequest(String bookId, int chapterNum, boolean suspended, Activity
            context, int type, String fileType, String userPath
            , String refresh_id, int isVerticalSystem, String reportInfo, RequestCallback listener) {
        String url = AppConfig.getApiHost() + "/api/read/chapterInfo";
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("bookId", bookId);
        paramsMap.put("chapterNum", chapterNum + "");
        paramsMap.put("fileType", "1");
        paramsMap.put("userPath", userPath);
        String isGlobalAvailable = AdConfigManager.isGlobalAdAvailable() ? "1" : "0";
        paramsMap.put("is_ad_version", isGlobalAvailable);
        // A null or empty refresh_id is sent as an empty string, so the key is always present.
        String refreshId = TextUtils.isEmpty(refresh_id) ? "" : refresh_id;
        paramsMap.put("refresh_id", refreshId);

        if (!TextUtils.isEmpty(fileType)) {
            paramsMap.put("source", fileType);
        }
        if (isVerticalSystem > 0) {
            paramsMap.put("readChapterNum", isVerticalSystem + "");
        }
        paramsMap.put("type", String.valueOf(type));
        if (!TextUtils.isEmpty(reportInfo)) {
            paramsMap.put("reportInfo", reportInfo);
        }
        return new ChapterRequest(url, paramsMap, suspended, context, listener, type, false, false);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseDesc, Object data) {
        // Branches on the inherited responseCode field, the same one onParserData tested, not on
        // the responseCode parameter.
        if (this.responseCode == 100) { // 成功

            listener.success(data);

            return true;
        } else if (this.responseCode == 149) { // 章节需要支付

            // Without payRequired, or with a listener that is not a PayRequiredListener, a 149
            // result goes to success with the BookInfo parsed for 149.
            if (payRequired && listener instanceof PayRequiredListener) {

                ((PayRequiredListener) listener).onNeedPay();

                return true;
            } else {
                listener.success(data);
                return true;
            }

        } else if (this.responseCode == 121) { // 没有更多章节

            ChapterErrorListener errListener = null;

            if (listener instanceof ChapterErrorListener) { // 避免发生强制转换错误
                errListener = (ChapterErrorListener) listener;
            }

            if (null != errListener) {

                errListener.noMore(responseDesc);

            } else {
                // With no ChapterErrorListener, the message is shown as a toast only when
                // isShowDialog is set.
                if (isShowDialog) {
                    AppCommonUtils.showToast(responseDesc, false);
                }
            }
            return true;

        } else if (this.responseCode == 104) { // 无此书

            ChapterErrorListener errListener = null;

            if (listener instanceof ChapterErrorListener) { // 避免发生强制转换错误
                errListener = (ChapterErrorListener) listener;
            }

            if (null != errListener) {

                // Code 104 does not return early, so it reaches the final return, as unknown codes
                // do.
                errListener.noBook(this.responseCode, responseDesc);

            }

        } else {

            // Any code other than 100, 149, 121 and 104 reports fail with the server's message.
            listener.fail(responseDesc);
        }
        // Code 104 and unknown codes return the inverse of isShowDialog, so they return true when
        // no dialog is shown. The codes handled above always return true.
        return !isShowDialog;
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        BookInfo mBookInfo = null;

        // Only codes 100 and 149 produce a BookInfo; 121, 104 and every other code return null.
        if (this.responseCode == 100) {

            mBookInfo = new BookInfo(object);

            if (adRequest) {
                mBookInfo.setAd(true);
            }

            if (type == TYPE_NORMAL) {

                String chapterUrl = mBookInfo.getChapterUrl();
                String futureChapterUrl = mBookInfo.getChapterFutrueUrl();

                // The local path is keyed by book id and chapter number and ends with the
                // extension of the chapter URL.
                String chapterPath = BookActions.getChapterPath(mBookInfo.getBookId(), mBookInfo.getChapterNum(), getFileExtension(chapterUrl));

                // Starts the retry count at 0, allowing up to four attempts as traced in
                // downloadChapterFile.
                boolean succ = downloadChapterFile(0, chapterUrl, futureChapterUrl, chapterPath);

                // The chapter's file is removed and null returned, so no ChapterInfo is stored for a
                // failed download.
                if (!succ) { // 下载失败
                    AppFileUtils.deleteFile(chapterPath);

                    return null;

                } else {
                    // The record is saved only after downloadChapterFile reports success.
                    saveChapterInfo(mBookInfo);
                }

            }
            return mBookInfo;

        } else if (this.responseCode == 149) { // 章节需要支付

            // A 149 response is parsed into a BookInfo, but nothing is downloaded or saved.
            mBookInfo = new BookInfo(object);
            return mBookInfo;
        } else if (this.responseCode == 121) {
            return null;
        } else if (this.responseCode == 104) {
            return null;
        } else {

            return null;
        }
    }

    @Override
    public boolean onRequestFailed(String result) {
        listener.fail(result);
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        listener.success(data);
    }

    /**
     * Makes up to four attempts, and only thrown exceptions trigger a retry. Count 0 tries url,
     * and each exception recurses with count+1 and futureChapterUrl as both URLs. Attempts 2 to 4
     * therefore use the future URL, and count 4 returns false. A false result from the download
     * itself is passed straight back.
     */
    private boolean downloadChapterFile(final int nTryCount, final String url, final String futureChapterUrl, final String path) {
        // 达到最大尝试次数，下载失败
        if (nTryCount >= 4) {
            return false;
        }
        int tryCount = nTryCount + 1;
        try {
            if (tryCount > 1) {
                // Retries, with tryCount 2 to 4, are logged with the attempt number and target
                // path.
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_FILE_DOWNLOADS", "downloads",
                        " the file downloads: " + tryCount + ":" + path);
            }
            return onStartDownloadChapterFile(url, path, new DownloadCallback() {
                @Override
                public void fail(String message) {
                    // Reports the failure message and whether the URL tried equals the future URL,
                    // which holds on every retry.
                    StatEventUtil.onDownloadFailed(payRequired, true, message);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("errorMsg", message);
                    params.put("isFutureUrl", url.equals(futureChapterUrl) ? "true" : "false");
                    params.put("futureUrl", futureChapterUrl);
                    params.put("url", url);
                    params.put("path", path);
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_FILE_DOWNLOAD_FAIL", params);
                }

                @Override
                public void onFileContentLengthError(String message) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CHAPTER_FILE_CONTENTLENGTH_EXCEPTION",
                            "message", message);
                }

                @Override
                public void success(Object o) {}
            });
        } catch (Exception e) {
            // 啥，还下不来？换个url再试
            return downloadChapterFile(tryCount, futureChapterUrl, futureChapterUrl, path);
        }
    }

    private String getFileExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The extension keeps its dot: "x/y/c.txt" yields ".txt".
        int i = url.lastIndexOf(".", url.length());
        return url.substring(i);
    }

    /**
     * Copies the BookInfo fields, including its ad, commend-ad, red packet and lucky-prize flags,
     * into a ChapterInfo. The record is then passed to BookFileManager.save with true as the
     * second argument.
     */
    private void saveChapterInfo(BookInfo info) {
        if (info == null) {
            return;
        }
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.setBookID(info.getBookId());
        chapterInfo.setChapterNum(info.getChapterNum());
        chapterInfo.setChapterName(info.getChapterName());
        chapterInfo.setChapterOffset(info.getElementOffset());
        chapterInfo.setChapterUrl(info.getChapterUrl());
        chapterInfo.setTimestamp(info.getTimestamp());
        chapterInfo.setIsAd(info.isAd());
        chapterInfo.setChapterCommendAd(info.isChapterCommendAd);
        chapterInfo.setRedPacketStatus(info.redPacketStatus);
        chapterInfo.setIsLuckyPrizeLock(info.isLuckyPrizeLock);
        new BookFileManager().save(chapterInfo, true);
    }
}
