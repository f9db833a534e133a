/*
 * Captures a throwable as a crash event and serializes it to JSON with the fixed type "04". The
 * constructor records the current time, the throwable's localized message, and its printed stack
 * trace Base64-encoded. Setters can override each part, and both setStackInfo variants also
 * Base64-encode. setId mirrors AppEvent, hashing "04" plus the crash time and storing the result
 * among the extra values so it appears under "ext".
 */
package com.zenlalio.appdata.object;

import android.content.Context;
import android.text.TextUtils;

import com.zenlalio.appdata.common.AppDataLog;
import com.zenlalio.appdata.common.AppIdUtil;
import com.zenlalio.appdata.common.Base64Util;
import com.zenlalio.appdata.common.CommonUtil;
import com.zenlalio.appdata.common.Crc16Util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class CrashEvent extends BaseEvent {

    public static final String APPKEY = "appKey";

    private HashMap values;
    private String packageName;
    private String description;
    private String stackInfo;
    private long crashTime;
    private String appKey;
    private String id;
    private Context context;

    public CrashEvent(Context context, Throwable throwable) {
        this.context = context;
        crashTime = System.currentTimeMillis();
        description = throwable.getLocalizedMessage();
        // The printed trace includes any chained causes and is stored Base64-encoded, which keeps
        // its line breaks inside a single JSON string.
        stackInfo = encodeStackTrace(throwable);
    }

    private static String encodeStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        String stackTrace = writer.toString();
        CommonUtil.closeQuietly(printWriter, writer);
        return Base64Util.encode(stackTrace);
    }

    public String addValue(String key, String value) {
        if (values == null) {
            values = new HashMap();
        }

        return (String) ((TextUtils.isEmpty(value)) ? values.remove(key) : values.put(key, value));
    }

    public String getDesc() {
        return description;
    }

    @Override
    public long getEventStartTime() {
        // Reports 0 rather than crashTime; the crash time reaches the JSON only as "expt".
        return 0;
    }

    @Override
    public String getEventType() {
        // A fixed string, unrelated to the numeric codes in EventType.
        return "EventType.Crash";
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isValid() {
        // The constructor sets crashTime, so this fails only after setCrashTime with zero or a
        // negative value.
        if (crashTime <= 0l) {
            AppDataLog.logError("CrashEvent", "Exception time must be set.");
            return false;
        }

        // Passes while any one of the three is non-empty. The constructor normally fills stackInfo
        // from the printed trace, so this fails mainly after setStackInfo with empty text and with
        // no description or package set.
        if (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(description)
                && TextUtils.isEmpty(stackInfo)) {
            AppDataLog
                    .logError(
                            "CrashEvent",
                            "Exception information should at least contain one of package name, description or stack information.");
            return false;
        }

        return true;
    }

    public CrashEvent setCrashTime(long crashTime) {
        this.crashTime = crashTime;
        return this;
    }

    public CrashEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public CrashEvent setDescription(Throwable throwable) {
        // Uses getMessage, whereas the constructor uses getLocalizedMessage.
        description = throwable.getMessage();
        return this;
    }

    @Override
    public void setId() {

        // For example, crashTime 1000 hashes the string "041000"; the id then changes if
        // setCrashTime is called afterwards.
        String tmp = "04" + crashTime;
        tmp = Crc16Util.crc16(tmp);
        id = AppIdUtil.getAppId(context) + tmp;
        addValue("identification", id);

    }

    public CrashEvent setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public CrashEvent setStackInfo(String stackInfo) {
        // Null or empty text leaves stackInfo null, because Base64Util.encode returns null for
        // such input.
        this.stackInfo = Base64Util.encode(stackInfo);
        return this;
    }

    public CrashEvent setStackInfo(Throwable throwable) {
        stackInfo = encodeStackTrace(throwable);
        return this;
    }

    public void setmAppKey(String mAppKey) {
        appKey = mAppKey;
    }

    @Override
    public JSONObject toJsonObject() {
        if (!isValid()) {
            return null;
        }

        JSONObject json = new JSONObject();
        BaseEvent.putField(json, "type", "04", false);
        // A zero time would be omitted by putField, but isValid has already rejected that case.
        BaseEvent.putField(json, "expt", crashTime, true);
        BaseEvent.putField(json, "pkgName", packageName, false);
        BaseEvent.putField(json, "desc", description, false);
        BaseEvent.putField(json, "eStack", stackInfo, false);
        BaseEvent.putField(json, "appKey", appKey, false);

        if (values != null && !values.isEmpty()) {
            JSONObject ext = new JSONObject();
            Iterator iterator = values.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                BaseEvent.putField(ext, (String) entry.getKey(), entry.getValue(), false);
            }

            BaseEvent.putField(json, "ext", ext, false);
        }

        return json;
    }
}
