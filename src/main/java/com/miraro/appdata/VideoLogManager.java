/*
 * Builds video tracking log records and hands them to LoggerWriter on one background thread. Each
 * gene* method turns its arguments into a VideoLogInfo, which a build* helper serializes to JSON
 * on the caller's thread. baseGene then queues a task that wraps that JSON, together with user,
 * client, time, log type and page fields, in the genePrefix/geneSuffix delimiters inherited from
 * BasesLogInfoHelper and writes the record. The shared instance comes from getInstance, and all
 * records pass through one single-thread executor, so they are written in the order they were
 * queued unless a full queue drops them.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.log.BasesLogInfoHelper;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.VideoLogInfo;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 视频模块埋点
 */
public class VideoLogManager extends BasesLogInfoHelper {

    /**
     * Lazily created shared instance, read only through getInstance.
     */
    private static VideoLogManager instance;
    /**
     * 视频详情页来源页 Feed
     */
    public static final String VIDEOFEEDPAGE= "0";
    /**
     * 视频详情页来源页 小视频详情页
     */
    public static final String VIDEODETAILPAGE= "1";
    /**
     * One worker thread with a bounded queue of 1000 pending tasks; when the queue is full,
     * DiscardPolicy drops the new record without an exception, so a logging call never blocks or
     * throws because of load.
     */
    private final ThreadPoolExecutor executor = initLimitThreadExecutor(1000);

    /**
     * Double-checked creation: the outer null test avoids locking once the instance exists, and
     * the inner one stops two threads that both saw null from each building a manager. The lock is
     * the LogInfoHelper class object.
     */
    public static VideoLogManager getInstance() {
        if (instance == null) {
            synchronized (LogInfoHelper.class) {
                if (instance == null) {
                    instance = new VideoLogManager();
                }
            }
        }
        return instance;
    }

    private ThreadPoolExecutor initLimitThreadExecutor(Integer threadNumber) {
        // Core and maximum size are both 1, so tasks run one at a time in queue order; the
        // 60-second keep-alive only affects threads above the core size, and here there are none.
        return new ThreadPoolExecutor(
                1,
                1,
                60,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(threadNumber),
                new ThreadPoolExecutor.DiscardPolicy()//添加到任务队列失败后执行的策略(抛弃当前任务)
        );
    }

    /**
     * 基础方法
     *
     * @param logType logType
     * @param pageID  页面ID
     * @param content 视频信息
     */
    public void baseGene(final String logType, final String pageID, final String content) {
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer stringBuffer = new StringBuffer();
                // The field order is fixed and each value sits between genePrefix() and
                // geneSuffix(): 19 such fields are written, with "0" or empty where this module
                // has no value, and the record ends with genePrefix() plus geneEndSuffix(). The
                // time field is read when the task runs, not when baseGene was called, so a record
                // that waited in the queue carries the time it was written.
                stringBuffer.append(genePrefix() + "__USER_ID__" + geneSuffix())
                        .append(genePrefix() + "__IP__" + geneSuffix())
                        .append(genePrefix() + "20" + geneSuffix())
                        .append(genePrefix() + CommonRequest.getXClient() + geneSuffix())
                        .append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix())
                        .append(genePrefix() + logType + geneSuffix())
                        .append(genePrefix() + pageID + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + content + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + geneEndSuffix());
                // The whole record goes to contentWrite as one string, so each queued task
                // produces one write call.
                LoggerWriter.getInstance().contentWrite(stringBuffer.toString());
            }
        });

    }

    public void genePlayLog(String logType,String pageID, String videoID, String remain, String playCount, String type, String duration, int progress, int total, String source, Map<String, Object> reportInfo){
            // The JSON content is built here on the calling thread before queueing; only the
            // wrapping and the write happen on the executor.
            baseGene(logType,pageID,buildPlayLog(videoID,remain,playCount,type,duration,progress,total,source,reportInfo));
    }

    public void geneVideoShowLog(String logType,String pageID, String type, String srcPage, String sourceVideoId, Map<String, Object> reportInfo){
        baseGene(logType,pageID,buildShowLog(type,srcPage, sourceVideoId,reportInfo));
    }

    public void geneVideoClickLog(String logType,String pageID, String clickType, String srcPage, String sourceVideoId, Map<String, Object> reportInfo){
        baseGene(logType,pageID,buildClickLog(clickType,srcPage, sourceVideoId,reportInfo));
    }

    public void geneVideoTabDurationLog(String logType,String pageID, String remain, String videoSourcePage){
        baseGene(logType,pageID,buildTabDurationLog(remain, videoSourcePage));
    }

    public void geneVideoActionLog(String logType,String pageID, String sourceVideoId, String isCancel, Map<String, Object> reportInfo){
        baseGene(logType,pageID,buildActionLog(sourceVideoId, isCancel, reportInfo));
    }

    public void geneVideoBookActionLog(String logType,String pageID, String bookId, String isCancel, String source, Map<String, Object> reportInfo){
        baseGene(logType,pageID,buildBookActionLog(bookId, isCancel, source, reportInfo));
    }

    public void genePageShowLog(String logType, String pageId, String clickType, String srcPage, String sourceVideoId){
        baseGene(logType,pageId,buildPageShowLog(clickType,srcPage,sourceVideoId));

    }




    /**
     * Every field except source and reportInfo is always set, and progress and total become
     * decimal strings; an empty srcPage leaves source unset, and reportInfo is nested as its own
     * JSON string only when it has entries.
     */
    private String buildPlayLog(String videoID,String remain,String playCount,String type,String duration,int progress,int total,String srcPage,Map<String, Object> reportInfo){
        VideoLogInfo videoLogInfo = new VideoLogInfo();
        videoLogInfo.setVideoId(videoID);
        videoLogInfo.setPlayTime(remain);
        videoLogInfo.setTotalTime(playCount);
        videoLogInfo.setPlayType(type);
        videoLogInfo.setProgressBar(duration);
        videoLogInfo.setType(String.valueOf(progress));
        videoLogInfo.setPageType(String.valueOf(total));
        if (!TextUtils.isEmpty(srcPage)){
            videoLogInfo.setSource(srcPage);
        }
        if (reportInfo!= null && reportInfo.size()>0){
            videoLogInfo.setReportInfo(AppGsonUtils.GsonString(reportInfo));
        }
        return AppGsonUtils.GsonString(videoLogInfo);
    }

    private String buildClickLog(String clickType,String srcPage,String sourceVideoId, Map<String, Object> reportInfo){
        VideoLogInfo videoLogInfo = new VideoLogInfo();
        videoLogInfo.setType(clickType);
        videoLogInfo.setPageType(srcPage);
        videoLogInfo.setVideoId(sourceVideoId);
        if (reportInfo!= null && reportInfo.size()>0){
            videoLogInfo.setReportInfo(AppGsonUtils.GsonString(reportInfo));
        }
        return AppGsonUtils.GsonString(videoLogInfo);
    }


    /**
     * This record carries only remain and videoSourcePage, with no reportInfo.
     */
    private String buildTabDurationLog(String remain,String videoSourcePage){
        VideoLogInfo videoLogInfo = new VideoLogInfo();
        videoLogInfo.setRemain(remain);
        videoLogInfo.setVideoSourcePage(videoSourcePage);
        return AppGsonUtils.GsonString(videoLogInfo);
    }

    private String buildActionLog(String sourceVideoId, String isCancel, Map<String, Object> reportInfo){
        VideoLogInfo videoLogInfo = new VideoLogInfo();
        videoLogInfo.setVideoId(sourceVideoId);
        // A null or empty isCancel leaves that field unset rather than storing an empty string.
        if (!TextUtils.isEmpty(isCancel)){
            videoLogInfo.setIsCancel(isCancel);
        }
        if (reportInfo!= null && reportInfo.size()>0){
            videoLogInfo.setReportInfo(AppGsonUtils.GsonString(reportInfo));
        }
        return AppGsonUtils.GsonString(videoLogInfo);
    }

    private String buildBookActionLog(String sourceVideoId, String bookId, String source,Map<String, Object> reportInfo){
        VideoLogInfo videoLogInfo = new VideoLogInfo();
        videoLogInfo.setVideoId(sourceVideoId);
        // A null or empty value leaves that field unset; videoId is always set.
        if (!TextUtils.isEmpty(bookId)){
            videoLogInfo.setBookId(bookId);
        }
        if (!TextUtils.isEmpty(source)){
            videoLogInfo.setSource(source);
        }
        if (reportInfo!= null && reportInfo.size()>0){
            videoLogInfo.setReportInfo(AppGsonUtils.GsonString(reportInfo));
        }
        return AppGsonUtils.GsonString(videoLogInfo);
    }

    /**
     * Unlike buildShowLog, the third argument goes to videoSourcePage rather than videoId, and no
     * reportInfo is added.
     */
    private String buildPageShowLog(String clickType,String srcPage,String sourceVideoId){
        VideoLogInfo videoLogInfo = new VideoLogInfo();
        videoLogInfo.setType(clickType);
        videoLogInfo.setPageType(srcPage);
        videoLogInfo.setVideoSourcePage(sourceVideoId);
        return AppGsonUtils.GsonString(videoLogInfo);
    }


    /**
     * Sets type, pageType and videoId, and adds reportInfo as nested JSON only when the map has
     * entries.
     */
    private String buildShowLog(String clickType,String srcPage,String sourceVideoId,Map<String, Object> reportInfo){
        VideoLogInfo videoLogInfo = new VideoLogInfo();
        videoLogInfo.setType(clickType);
        videoLogInfo.setPageType(srcPage);
        videoLogInfo.setVideoId(sourceVideoId);
        if (reportInfo!= null && reportInfo.size()>0){
            videoLogInfo.setReportInfo(AppGsonUtils.GsonString(reportInfo));
        }
        return AppGsonUtils.GsonString(videoLogInfo);
    }



}
