/*
 * Builds book exposure log records and writes them through LoggerWriter on one background thread.
 * Each public method captures its arguments in a Runnable. The worker then assembles nineteen
 * fields, each wrapped by genePrefix and geneSuffix, and adds an end marker. The two methods
 * differ only in the book JSON field. userPath is read when a task runs, not when it is queued.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.bookstore.model.BookInfoMore;
import com.welvodor.breader.commonlib.log.BasesLogInfoHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.LogBookInfoWrapper;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ReadLogger extends BasesLogInfoHelper {

    public static final String CLICK_TYPE = "2";
    public static final String READ_TYPE = "1";

    /**
     * One worker with a queue of 1000. When the queue is full, DiscardPolicy drops new records
     * without any error, and records are written in the order they were queued.
     */
    private final ThreadPoolExecutor executor;

    private String userPath;


    public ReadLogger() {
        executor = initLimitThreadExecutor(1000);
    }

    /**
     * Core and maximum size are both 1, so tasks never run in parallel and the 60 second
     * keep-alive never shrinks the pool.
     */
    private ThreadPoolExecutor initLimitThreadExecutor(Integer queueSize) {
        return new ThreadPoolExecutor(1,
                1, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(queueSize), new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * Queues one record for bookInfo, with pathVal as its path field; a null bookInfo writes
     * nothing. Exceptions while queueing are swallowed, so a failure to queue does not reach the
     * caller.
     */
    public void geneBookInfoLog(final BookInfoMore bookInfo, final String pathVal) {
        if (bookInfo == null) {
            return;
        }
        try {
            if (executor == null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    StringBuffer sb = new StringBuffer();
                    // Both placeholder tokens are written as literal text and are not replaced
                    // here.
                    sb.append(genePrefix() + "__USER_ID__" + geneSuffix());
                    sb.append(genePrefix() + "__IP__" + geneSuffix());
                    sb.append(genePrefix() + getLogFieldCount() + geneSuffix());
                    sb.append(genePrefix() + getLogHeaders() + geneSuffix());
                    sb.append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix());
                    // Apart from path, userPath and the book JSON, every remaining field is a
                    // constant, and one field is left empty.
                    sb.append(genePrefix() + "12" + geneSuffix());
                    sb.append(genePrefix() + pathVal + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    // Read on the worker thread, so a setUserPath call made after queueing but
                    // before the task runs changes this record.
                    sb.append(genePrefix() + userPath + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    // JSON from wrapBookInfo, which keeps the book's own position.
                    sb.append(genePrefix() + wrapBookInfo(bookInfo) + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());

                    // The end marker closes the record before it is written as one string.
                    sb.append(genePrefix() + geneEndSuffix());
                    LoggerWriter.getInstance().contentWrite(sb.toString());
                }
            });
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Builds the same record as geneBookInfoLog, except the book JSON takes position from type,
     * its type field from strBookId and assist from level.
     */
    public void geneBookInfoPKLog(final BookInfoMore bookInfo, final int type, final String strBookId, final int level, final String pathVal) {
        if (bookInfo == null) {
            return;
        }
        try {
            if (executor == null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    StringBuffer sb = new StringBuffer();
                    sb.append(genePrefix() + "__USER_ID__" + geneSuffix());
                    sb.append(genePrefix() + "__IP__" + geneSuffix());
                    sb.append(genePrefix() + getLogFieldCount() + geneSuffix());
                    sb.append(genePrefix() + getLogHeaders() + geneSuffix());
                    sb.append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix());
                    sb.append(genePrefix() + "12" + geneSuffix());
                    sb.append(genePrefix() + pathVal + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + userPath + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());
                    sb.append(genePrefix() + wrapBookInfoWithPosition(bookInfo, type, strBookId, level) + geneSuffix());
                    sb.append(genePrefix() + "0" + geneSuffix());

                    sb.append(genePrefix() + geneEndSuffix());
                    LoggerWriter.getInstance().contentWrite(sb.toString());
                }
            });
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Affects every record whose task runs after this call.
     */
    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }

    /**
     * Serializes id, exposure time, scan time and position into LogBookInfoWrapper JSON. Scheme is
     * copied only when localScheme is non-empty; otherwise the wrapper keeps its own value.
     */
    private String wrapBookInfo(BookInfo bookInfo) {
        if (bookInfo == null) {
            return null;
        }
        LogBookInfoWrapper info = new LogBookInfoWrapper();
        info.bookId = bookInfo.bookId;
        info.exposureTime = bookInfo.exposureTime;
        info.scanTime = bookInfo.scanTime;
        info.position=bookInfo.position;

        if (!TextUtils.isEmpty(bookInfo.localScheme)) {
            info.scheme=bookInfo.localScheme;
        }
        return AppGsonUtils.GsonString(info);
    }

    /**
     * Works like wrapBookInfo but takes its values from the arguments. For example, pos 3, from
     * "b12" and last 2 give position 3, type "b12" and assist 2.
     */
    private String wrapBookInfoWithPosition(BookInfo bookInfo, int pos, String from, int last) {
        if (bookInfo == null) {
            return null;
        }
        LogBookInfoWrapper info = new LogBookInfoWrapper();
        info.bookId = bookInfo.bookId;
        info.exposureTime = bookInfo.exposureTime;
        info.scanTime = bookInfo.scanTime;
        info.position=pos;
        info.type=from;
        info.assist=last;

        if (!TextUtils.isEmpty(bookInfo.localScheme)) {
            info.scheme=bookInfo.localScheme;
        }
        return AppGsonUtils.GsonString(info);
    }

}
