/*
 * Writes the logging records for new-user guided reading. Each call to geneNewUserBookInfoLog
 * queues a task on a private single-thread executor. That task builds one line of twenty bracketed
 * fields and hands it to LoggerWriter, so the string building and the write happen off the
 * caller's thread, in submission order. The path set through setUserPath and a JSON summary of the
 * book fill two of the fields.
 */
package com.welvodor.breader.commonlib.newUserTask;

import android.text.TextUtils;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppGsonUtils;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.LogBookInfoWrapper;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 新手引导日志帮助类
 * 用于生成新手引导阅读的规范日志
 */

public class NewUserLogInfoHelper {
    /**
     * Created once in the constructor and never shut down within this class.
     */
    private final ThreadPoolExecutor mThreadPoolExecutor; // 初始化线程池
    public static final String READ_TYPE = "1"; // 阅读埋点
    public static final String CLICK_TYPE = "2"; // 点击埋点

    private String mUserPath;// 新手引导阅读界面来源

    public NewUserLogInfoHelper() {
        mThreadPoolExecutor = initLimitThreadExecutor(1000);
    }

    private String genePrefix() {
        return new String("[");
    }

    private String geneSuffix() {
        return new String("] ");
    }

    /**
     * Adds a line break after the final field, so each record ends a line.
     */
    private String geneEndSuffix() { return new String("] \n"); }

    /**
     * 新手引导埋点，生成BookInfo
     * @param book 书对象
     * @return BookInfo
     */
    private String getBookInfo(BookInfo book) {
        // Returns null for no book, which would print as "[null] ". geneNewUserBookInfoLog rejects
        // a null book before this can happen.
        if (book == null) {
            return null;
        }
        LogBookInfoWrapper bookInfo = new LogBookInfoWrapper();
        bookInfo.bookId = book.bookId;
        bookInfo.exposureTime = book.exposureTime;
        bookInfo.scanTime = book.scanTime;
        //LocalScheme不为空
        if (!TextUtils.isEmpty(book.localScheme)) {
            bookInfo.scheme = book.localScheme;
        }
        return AppGsonUtils.GsonString(bookInfo);
    }

    /**
     * 新手引导埋点，初始化一个线程池
     * @param capacity 线程池阻塞队列容量
     * @return ThreadPoolExecutor
     */
    private ThreadPoolExecutor initLimitThreadExecutor(Integer capacity) {
        // Uses one thread, so core and maximum are both 1 and the 60-second keep-alive does not
        // apply to it. The queue is bounded by capacity, and DiscardPolicy silently drops any new
        // task once the queue is full. With a capacity of 1000, at most one running task plus 1000
        // waiting ones exist, and later records are lost without an error.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(capacity),
                new ThreadPoolExecutor.DiscardPolicy());
        return threadPoolExecutor;
    }


    //生成书的日志信息
    public void geneNewUserBookInfoLog(BookInfo bookInfo, String actionType) {
        // Ignores a null book before queuing anything, so no record is written for it.
        if (bookInfo == null) {
            return;
        }
        try {
            if (mThreadPoolExecutor == null) {
                return;
            }
            // Exceptions from queuing are swallowed, and a full queue drops the record without an
            // exception, so the caller gets no signal that a record was lost.
            mThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Each field is written as "[value] ". For example, actionType "1" becomes
                    // "[1] ", and the empty jsonData field becomes "[] ".
                    StringBuffer logContent = new StringBuffer();
                    logContent.append(genePrefix() + "__USER_ID__" + geneSuffix()) // 新手引导阅读，user_id
                            .append(genePrefix() + "__IP__" + geneSuffix()) // 新手引导阅读，ip
                            .append(genePrefix() + "20" + geneSuffix()) // 新手引导阅读 app_type
                            .append(genePrefix() + CommonRequest.getXClient() + geneSuffix())  // 新手引导阅读，client
                            .append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix()) // 新手引导阅读，时间戳
                            .append(genePrefix() + 4 + geneSuffix()) // app的状态
                            .append(genePrefix() + actionType + geneSuffix()) // 新手引导阅读，actionType
                            .append(genePrefix() + "0" + geneSuffix()) // 新手引导阅读，ad_position
                            .append(genePrefix() + "0" + geneSuffix()) // 新手引导阅读，banner
                            .append(genePrefix() + geneSuffix()) // 新手引导阅读，jsonData
                            .append(genePrefix() + "0" + geneSuffix()) // 新手引导阅读，platform
                            .append(genePrefix() + mUserPath + geneSuffix()) // 新手引导阅读，path
                            .append(genePrefix() + "0" + geneSuffix()) // 新手引导阅读，action
                            .append(genePrefix() + "0" + geneSuffix()) // 新手引导阅读，actionType
                            .append(genePrefix() + "0" + geneSuffix()) // 新手引导阅读，duration
                            .append(genePrefix() + "0" + geneSuffix()) // 新手引导阅读，durationType
                            .append(genePrefix() + "0" + geneSuffix()) // 新手引导阅读，fast
                            .append(genePrefix() + getBookInfo(bookInfo) + geneSuffix()) // 新手引导阅读，bookInfo
                            .append(genePrefix() + "0" + geneSuffix()) // 新手引导阅读，bookcode
                            .append(genePrefix() + geneEndSuffix()); // 新手引导阅读，placeId
                    LoggerWriter.getInstance().contentWrite(logContent.toString());
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Affects every record whose task has not run yet.
     */
    public void setUserPath(String userPath) {
        mUserPath = userPath;
    }
}
