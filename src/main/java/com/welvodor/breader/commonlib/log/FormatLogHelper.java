/*
 * Queues analytics records, formats them on one background thread, and hands each finished line to
 * LoggerWriter. Callers fill a CommonLogBean and call geneLog with a scene code, a page position,
 * and 1 or 2 for exposure or click. The record layout and the name lookup come from
 * BasesLogInfoHelper.
 */
package com.welvodor.breader.commonlib.log;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppGsonUtils;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FormatLogHelper extends BasesLogInfoHelper {
    private final ThreadPoolExecutor mThreadPoolExecutor;

    private static FormatLogHelper sFormatLogHelper;

    public static FormatLogHelper getInstance() {
        if (sFormatLogHelper == null) {
            synchronized (FormatLogHelper.class) {
                if (sFormatLogHelper == null) {
                    sFormatLogHelper = new FormatLogHelper();
                    return sFormatLogHelper;
                }
            }
        }
        return sFormatLogHelper;
    }


    /**
     * The constructor is public, so an instance made outside getInstance gets its own worker
     * thread and queue.
     */
    public FormatLogHelper() {
        mThreadPoolExecutor = initLimitThreadExecutor(1000);
    }

    // 单线程，队列满时丢弃新任务
    private ThreadPoolExecutor initLimitThreadExecutor(Integer queueSize){
        // One worker thread runs records in submission order. Up to 1000 wait in the bounded
        // queue, and any submitted while it is full are dropped without an error.
        return new ThreadPoolExecutor(1, 1,
                60, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(queueSize), new ThreadPoolExecutor.DiscardPolicy());
    }
    /**
     * @param commonLogBean
     * @param eventName
     * @param pageAtLoc     页面-位置  例如(列表的滚动位置)
     * @param eventByType   事件方式 1：曝光 2：点击
     */
    public void geneLog(CommonLogBean commonLogBean, String eventName, String pageAtLoc, String eventByType) {

        if (commonLogBean == null) {
            return;
        }

        if (mThreadPoolExecutor == null) {
            return;
        }
        // Only the reference is captured. The bean is read when the task runs, so fields the
        // caller changes after geneLog returns can show up in the record.
        final CommonLogBean liveBean = commonLogBean;
        mThreadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Field six holds the raw scene code and field eight its name from getEventName,
                // for example "2" and "book_store_type". Field eighteen is the bean as JSON, and
                // field nineteen is its scanTime.
                StringBuffer sb = new StringBuffer()
                        .append(genePrefix() + "__USER_ID__" + geneSuffix())
                        .append(genePrefix() + "__IP__" + geneSuffix())
                        .append(genePrefix() + getLogFieldCount() /*20 列字段 */ + geneSuffix())
                        .append(genePrefix() + getLogHeaders() + geneSuffix())
                        .append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix())
                        .append(genePrefix() + eventName + geneSuffix())
                        .append(genePrefix() + eventByType + geneSuffix()) // 写1为曝光，写2为点击 事件
                        .append(genePrefix() + getEventName(eventName) + geneSuffix())
                        .append(genePrefix() + 0 + geneSuffix())
                        .append(genePrefix() + geneSuffix())
                        .append(genePrefix() + 0 + geneSuffix())
                        .append(genePrefix() + pageAtLoc + geneSuffix()) // 页面-位置
                        .append(genePrefix() + 0 + geneSuffix())
                        .append(genePrefix() + 0 + geneSuffix())
                        .append(genePrefix() + 0 + geneSuffix())
                        .append(genePrefix() + 0 + geneSuffix())
                        .append(genePrefix() + 0 + geneSuffix())
                        .append(genePrefix() + generateExtraData(liveBean) + geneSuffix()) // 扩展字段，日志bean的json
                        .append(genePrefix() + liveBean.scanTime + geneSuffix()) // 扫屏时长
                        .append(genePrefix() + geneEndSuffix());

                // 写数据
                LoggerWriter.getInstance().contentWrite(sb.toString());
            }
        });
    }

    /**
     * Null input gives an empty string; geneLog never passes null, since it returns early on a
     * null bean.
     */
    public String generateExtraData(CommonLogBean commonLogBean) {
        if (commonLogBean == null) {
            return "";
        }
        return AppGsonUtils.GsonString(commonLogBean);
    }


}
