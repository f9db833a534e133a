/*
 * Formats push-related log records as delimited strings of 19 slots and passes each one to
 * LoggerWriter. Every public gene*Log method only submits a task to a single-thread executor, so
 * callers return at once and records are written in the order they were submitted. All the tasks
 * fill the same slot layout using the base class's prefix, suffix, field-count and header helpers.
 * They differ only in slots 6 to 8 and in slot 18, which holds an info value. That value comes
 * from one of three getLogInfo overloads: push parameters read from a URI and serialized by Gson,
 * a map turned into JSON, or a raw string.
 */
package com.welvodor.breader.commonlib.log.pushlog;

import android.net.Uri;
import android.text.TextUtils;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppGsonUtils;
import com.welvodor.breader.commonlib.log.BasesLogInfoHelper;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.PushLogInfo;
import com.welvodor.breader.commonlib.utils.CustomThreadFactory;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Push log records, written on a single background thread.
 */
public class PushLogInfoHelper extends BasesLogInfoHelper {

    /**
     * One worker thread runs every task, which keeps records in submission order. Up to 1000
     * pending tasks wait in the bounded queue. Because of DiscardPolicy, a task submitted while
     * the queue is full is dropped without any exception, and its record is lost.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(1000),
            new CustomThreadFactory("bk-push-log-info-helper"),
            new ThreadPoolExecutor.DiscardPolicy());


    /**
     * The instance is created lazily by getInstance. The executor belongs to this instance, so
     * every caller shares the same worker thread and queue.
     */
    private static PushLogInfoHelper sLogInfoHelper;

    /**
     * The constructor is not public, so callers are expected to get the shared instance through
     * getInstance instead of creating helpers that each have their own executor.
     */
    protected PushLogInfoHelper() {
    }

    public static PushLogInfoHelper getInstance() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each creating a helper.
        if (sLogInfoHelper == null) {
            synchronized (LogInfoHelper.class) {
                if (sLogInfoHelper == null) {
                    sLogInfoHelper = new PushLogInfoHelper();
                    return sLogInfoHelper;
                }
            }
        }
        return sLogInfoHelper;
    }

    private String getLogInfo(String id, String type) {
        PushLogInfo pushLogInfo = new PushLogInfo();
        Uri uri = Uri.parse(id);
        if ("8".equals(type)) {
            String umPushSource = uri.getQueryParameter("source");
            String umPushId = uri.getQueryParameter("userPushTaskId");
            pushLogInfo.setUmPushId(umPushId);
            pushLogInfo.setUmPushSource(umPushSource);
        }
        pushLogInfo.setId(id);
        return AppGsonUtils.GsonString(pushLogInfo);
    }

    /**
     * The type decides whether anything is logged. "5" maps to event 17 and "6" maps to event 18.
     * Any other type, including null or empty, makes the task return without writing anything. The
     * event id goes in slot 6, time in slot 7, the event name in slot 8, and the URI-derived push
     * JSON in slot 18.
     */
    public void geneBookShelfFirstLog(final Uri id, final String type, final String goTo, final String time) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String eventId = getEventId(type);

                // This check runs on the worker thread, so the caller cannot tell whether a record
                // was written.
                if (TextUtils.isEmpty(eventId)) {
                    return;
                }

                StringBuffer stringBuffer = new StringBuffer();
                // Each genePrefix() + value + geneSuffix() pair forms one slot. Slots 1 and 2 hold
                // the literal tokens __USER_ID__ and __IP__, slot 3 the field count, slot 4 the
                // headers and slot 5 the current time. Slot 10 is empty, slots 9, 11 to 17 and 19
                // hold "0", and slot 18 holds the info value. A final genePrefix() +
                // geneEndSuffix() closes the record. The other gene*Log methods use the same
                // positions.
                stringBuffer.append(genePrefix() + "__USER_ID__" + geneSuffix())
                        .append(genePrefix() + "__IP__" + geneSuffix())
                        .append(genePrefix() + getLogFieldCount() + geneSuffix())
                        .append(genePrefix() + getLogHeaders() + geneSuffix())
                        .append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix())
                        .append(genePrefix() + eventId + geneSuffix())
                        .append(genePrefix() + time + geneSuffix())
                        .append(genePrefix() + getEventName(eventId) + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + getLogInfo(id, goTo, eventId) + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + geneEndSuffix());

                LoggerWriter.getInstance().contentWrite(stringBuffer.toString());
            }
        });
    }

    /**
     * Nothing is written when extend5 is null or empty. objType goes into slot 6 as given and time
     * into slot 7. Slot 8 is "0" rather than an event name, and extend5 fills slot 18.
     */
    public void geneExcitationLog(final String objType, final String extend5, final String time) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(extend5)) {
                    return;
                }

                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(genePrefix() + "__USER_ID__" + geneSuffix())
                        .append(genePrefix() + "__IP__" + geneSuffix())
                        .append(genePrefix() + getLogFieldCount() + geneSuffix())
                        .append(genePrefix() + getLogHeaders() + geneSuffix())
                        .append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix())
                        .append(genePrefix() + objType + geneSuffix())
                        .append(genePrefix() + time + geneSuffix())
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
                        .append(genePrefix() + extend5 + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + geneEndSuffix());

                LoggerWriter.getInstance().contentWrite(stringBuffer.toString());
            }
        });
    }

    /**
     * This method always writes, with no input check. objType fills slot 6 and is also used to
     * look up the event name for slot 8, while extend5 fills slot 7. Slot 18 holds content parsed
     * as a URI by getLogInfo(String, String), which adds push parameters only when objType is "8".
     */
    public void geneLog(final String objType, final String content, final String extend5) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(genePrefix() + "__USER_ID__" + geneSuffix())
                        .append(genePrefix() + "__IP__" + geneSuffix())
                        .append(genePrefix() + getLogFieldCount() + geneSuffix())
                        .append(genePrefix() + getLogHeaders() + geneSuffix())
                        .append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix())
                        .append(genePrefix() + objType + geneSuffix())
                        .append(genePrefix() + extend5 + geneSuffix())
                        .append(genePrefix() + getEventName(objType) + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + getLogInfo(content, objType) + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + geneEndSuffix());

                LoggerWriter.getInstance().contentWrite(stringBuffer.toString());
            }
        });
    }

    /**
     * The layout matches geneStrLog, except that slot 18 holds the map serialized as JSON. If
     * serialization fails, slot 18 is empty but the record is still written.
     */
    public void geneMapLog(final String objType, final Map<String, Object> map, String extend5) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(genePrefix() + "__USER_ID__" + geneSuffix())
                        .append(genePrefix() + "__IP__" + geneSuffix())
                        .append(genePrefix() + getLogFieldCount() + geneSuffix())
                        .append(genePrefix() + getLogHeaders() + geneSuffix())
                        .append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix())
                        .append(genePrefix() + objType + geneSuffix())
                        .append(genePrefix() + extend5 + geneSuffix())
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
                        .append(genePrefix() + getLogInfo(map) + geneSuffix())
                        .append(genePrefix() + "0" + geneSuffix())
                        .append(genePrefix() + geneEndSuffix());

                LoggerWriter.getInstance().contentWrite(stringBuffer.toString());
            }
        });
    }

    /**
     * content is placed into slot 18 exactly as given, with no conversion. objType fills slot 6,
     * extend5 fills slot 7, and slot 8 is "0".
     */
    public void geneStrLog(final String objType, final String content, final String extend5) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(genePrefix() + "__USER_ID__" + geneSuffix())
                        .append(genePrefix() + "__IP__" + geneSuffix())
                        .append(genePrefix() + getLogFieldCount() + geneSuffix())
                        .append(genePrefix() + getLogHeaders() + geneSuffix())
                        .append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix())
                        .append(genePrefix() + objType + geneSuffix())
                        .append(genePrefix() + extend5 + geneSuffix())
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

                LoggerWriter.getInstance().contentWrite(stringBuffer.toString());
            }
        });
    }

    /**
     * Despite its name, the parameter is the push type. "5" returns "17" and "6" returns "18".
     * Null, empty or any other value returns "", which geneBookShelfFirstLog treats as a signal
     * not to log.
     */
    public String getEventId(String time) {
        String eventId = "";
        if (!TextUtils.isEmpty(time)) {
            if (time.equals("5")) {
                eventId = "17";
            } else if (time.equals("6")) {
                eventId = "18";
            }
        }
        return eventId;
    }

    /**
     * Builds the push info JSON for the given URI; query parameters are read
     * only for event ids 17 and 18.
     */
    private String getLogInfo(Uri id, String goTo, String eventId) {
        // geneBookShelfFirstLog returns before reaching this method unless getEventId produced
        // "17" or "18", so from that caller the branch below always runs. If a query parameter is
        // absent, getQueryParameter returns null and the matching field stays null.
        PushLogInfo pushLogInfo = new PushLogInfo();
        if ("17".equals(eventId) || "18".equals(eventId)) {
            String umPushSource = id.getQueryParameter("source");
            String umPushId = id.getQueryParameter("userPushTaskId");
            String umPushPushTime = id.getQueryParameter("pushTime");
            String umPushTaskId = id.getQueryParameter("pushId");
            String umPushTaskId2 = id.getQueryParameter("taskId");
            // The taskId parameter becomes umPushTaskId and pushTime becomes umPushPushTime. The
            // caller's goTo is stored as umPushGoto, and the event id itself is stored as
            // umPushType.
            pushLogInfo.setUmPushTaskId(umPushTaskId2);
            pushLogInfo.setUmPushId(umPushTaskId);
            pushLogInfo.setUmPushPushTime(umPushPushTime);
            pushLogInfo.setUmPushGoto(goTo);
            pushLogInfo.setUmPushId(umPushId);
            pushLogInfo.setUmPushSource(umPushSource);
            pushLogInfo.setUmPushType(eventId);
        }
        String nUri = "breader://".substring(0, 9) + id.toString();
        pushLogInfo.setId(nUri);
        return AppGsonUtils.GsonString(pushLogInfo);
    }

    /**
     * The map is converted with org.json's JSONObject. Any exception during conversion is caught
     * and returns an empty string, so a bad map never stops the task from writing its record.
     */
    private String getLogInfo(Map<String, Object> map) {
        try {
            JSONObject jsonObject = new JSONObject(map);
            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
