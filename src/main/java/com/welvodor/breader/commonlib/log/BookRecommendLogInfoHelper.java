/*
 * Writes one recommended-book log record per call straight to LoggerWriter on the calling thread.
 * A single shared instance holds the user path set by setBookRecommendUserPath, and every later
 * record carries that path in its twelfth field. The book itself goes into the eighteenth field as
 * JSON built from its id only.
 */
package com.welvodor.breader.commonlib.log;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppGsonUtils;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.read.BookRecommend;

/**
 * 书本打点helper
 */
public class BookRecommendLogInfoHelper {
    /**
     * Values for the seventh field of a record; BookRecommendLogHelper passes READ_TYPE for
     * exposures.
     */
    public static final String READ_TYPE = "1";
    public static final String CLICK_TYPE = "2";

    /**
     * 单例
     */
    private static BookRecommendLogInfoHelper sLogInfoHelper;

    public static BookRecommendLogInfoHelper getInstance() {
        if (sLogInfoHelper == null) {
            synchronized (BookRecommendLogInfoHelper.class) {
                if (sLogInfoHelper == null) {
                    sLogInfoHelper = new BookRecommendLogInfoHelper();
                }
            }
        }
        return sLogInfoHelper;
    }

    /**
     * Stays null until a path is set; string concatenation then writes the text "null" into the
     * field.
     */
    private String mUserPath;

    private String genePrefix() {
        return new String("[");
    }

    private String geneSuffix() {
        return "] ";
    }

    private String geneEndSuffix() {
        return "] \n";
    }

    public void geneBookRecommendLog(BookRecommend.RecomdBookInfo recomdBookInfo, String data) {
        if (recomdBookInfo == null) {
            return;
        }
        // Builds twenty bracketed fields in a fixed order. These are placeholder user and IP, the
        // count 20, the client header, the time, the constant 3, the data code, fillers, the user
        // path, the book JSON, and an empty closing field that ends in a newline.
        StringBuffer sb = new StringBuffer()
                .append(genePrefix() + "__USER_ID__" + geneSuffix())
                .append(genePrefix() + "__IP__" + geneSuffix())
                .append(genePrefix() + 20 /*20 列字段 */ + geneSuffix())
                .append(genePrefix() + CommonRequest.getXClient() + geneSuffix())
                .append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix())
                .append(genePrefix() + 3 + geneSuffix())
                .append(genePrefix() + data + geneSuffix())
                .append(genePrefix() + 0 + geneSuffix())
                .append(genePrefix() + 0 + geneSuffix())
                .append(genePrefix() + geneSuffix())
                .append(genePrefix() + 0 + geneSuffix())
                .append(genePrefix() + mUserPath + geneSuffix()) // 用户路径
                .append(genePrefix() + 0 + geneSuffix())
                .append(genePrefix() + 0 + geneSuffix())
                .append(genePrefix() + 0 + geneSuffix())
                .append(genePrefix() + 0 + geneSuffix())
                .append(genePrefix() + 0 + geneSuffix())
                .append(genePrefix() + getBookRecommendInfo(recomdBookInfo) + geneSuffix()) // 扩展字段，书本信息json
                .append(genePrefix() + 0 + geneSuffix())
                .append(genePrefix() + geneEndSuffix());

        LoggerWriter.getInstance().contentWrite(sb.toString());
    }

    public void setBookRecommendUserPath(String userPath) {
        mUserPath = userPath;
    }

    /**
     * Copies only bookId into a new object, so the JSON carries that one field.
     * geneBookRecommendLog checks for null before calling, so it always passes an object here.
     */
    private String getBookRecommendInfo(BookRecommend.RecomdBookInfo recomdBookInfo) {
        if (recomdBookInfo == null) {
            return null;
        }
        LogBookRecommend logBookRecommend = new LogBookRecommend();
        logBookRecommend.bookId = recomdBookInfo.bookId;
        return AppGsonUtils.GsonString(logBookRecommend);
    }

    public class LogBookRecommend {
        public String bookId;
    }

}
