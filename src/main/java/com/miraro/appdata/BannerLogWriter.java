/*
 * Formats bookshelf banner book records as single log lines and writes them through LoggerWriter
 * on a background thread. Callers set the user path once and then submit BookInfo records with a
 * network type. Each submission queues one task on a single-thread executor, which builds the line
 * and hands it to the shared writer.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.LogBookInfoWrapper;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BannerLogWriter {

    /**
     * Public type constants; nothing in this class reads them.
     */
    public final static String READ_TYPE = "1";
    public final static String CLICK_TYPE = "2";

    private final ThreadPoolExecutor executor;

    private String userPath;

    public BannerLogWriter() {
        // The queue holds at most 1000 pending entries; DiscardPolicy drops any further
        // submissions silently instead of throwing.
        executor = createExecutor(1000);
    }

    /**
     * One core and one maximum thread mean entries are written in submission order; the 60-second
     * keep-alive does not retire the core thread, because core timeout is never enabled.
     */
    private ThreadPoolExecutor createExecutor(Integer maxTaskCount) {
        return new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(maxTaskCount),
                new ThreadPoolExecutor.DiscardPolicy()
        );
    }

    /**
     * The path is read when a queued task runs, not when it is submitted, so a later change here
     * also affects entries already waiting in the queue.
     */
    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }

    public void geneBookShelfBannerBookInfoLog(final BookInfo bookInfo, String networkType) {
        if (bookInfo == null) {
            return;
        }
        try {
            if (executor == null) {
                return;
            }
            // Building the line and writing it happen off the caller's thread; networkType and
            // bookInfo are captured at submission.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    StringBuffer buffer = new StringBuffer();
                    // Each field is wrapped as "[value] " in a fixed order of twenty fields,
                    // including constant values and empty fields. The last field ends with a
                    // newline so each record is one line. A null userPath or networkType is
                    // written as the text "null".
                    buffer.append(openBracket() + "__USER_ID__" + closeBracket())
                            .append(openBracket() + "__IP__" + closeBracket())
                            .append(openBracket() + "20" + closeBracket())
                            .append(openBracket() + CommonRequest.getXClient() + closeBracket())
                            .append(openBracket() + AppCommonUtils.getCurrentDateTime() + closeBracket())
                            .append(openBracket() + "5" + closeBracket())
                            .append(openBracket() + networkType + closeBracket())
                            .append(openBracket() + "0" + closeBracket())
                            .append(openBracket() + "0" + closeBracket())
                            .append(openBracket() + closeBracket())
                            .append(openBracket() + "0" + closeBracket())
                            .append(openBracket() + userPath + closeBracket())
                            .append(openBracket() + "0" + closeBracket())
                            .append(openBracket() + "0" + closeBracket())
                            .append(openBracket() + "0" + closeBracket())
                            .append(openBracket() + "0" + closeBracket())
                            .append(openBracket() + "0" + closeBracket())
                            .append(openBracket() + toLogJson(bookInfo) + closeBracket())
                            .append(openBracket() + "0" + closeBracket())
                            .append(openBracket() + closeBracketNewline());

                    // Only the submitted task writes, so lines never interleave within this
                    // writer.
                    LoggerWriter.getInstance().contentWrite(buffer.toString());
                }
            });
        } catch (Exception e) {
        }
    }

    private String openBracket() {
        return "[";
    }

    private String closeBracket() {
        return "] ";
    }

    private String closeBracketNewline() {
        return "] \n";
    }

    /**
     * Copies only the book id, exposure and scan times and local scheme into a wrapper, so other
     * BookInfo fields stay out of the log JSON.
     */
    private String toLogJson(BookInfo bookInfo) {
        if (bookInfo == null) {
            return null;
        }
        LogBookInfoWrapper logBookInfoWrapper = new LogBookInfoWrapper();
        logBookInfoWrapper.bookId = bookInfo.bookId;
        logBookInfoWrapper.exposureTime = bookInfo.exposureTime;
        logBookInfoWrapper.scanTime = bookInfo.scanTime;
        if (!TextUtils.isEmpty(logBookInfoWrapper.scheme = bookInfo.localScheme)) {
            logBookInfoWrapper.scheme = bookInfo.localScheme;
        }
        return AppGsonUtils.GsonString(logBookInfoWrapper);
    }
}
