/*
 * Represents one analytics event and serializes it into a JSON object. The constructors capture
 * the creating context's class and package, the current time as the start time, and a random seq
 * taken from the MD5 hex of a UUID; fluent setters fill the rest. setId derives an id from the
 * type and start time via Crc16Util, prefixed with AppIdUtil's app id, and also stores it among
 * the extra values. For the id to appear under "ext", setId must therefore run before
 * toJsonObject. toJsonObject leaves out empty strings and zero numbers through BaseEvent.putField.
 */
package com.zenlalio.appdata.object;

import android.content.Context;
import android.text.TextUtils;

import com.zenlalio.appdata.common.AppDataLog;
import com.zenlalio.appdata.common.AppIdUtil;
import com.zenlalio.appdata.common.CommonUtil;
import com.zenlalio.appdata.common.Crc16Util;
import com.zenlalio.appdata.common.Md5Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppEvent extends BaseEvent {

    public static final String APPKEY = "appKey";

    /**
     * Extra string key/value pairs, created lazily on first use and emitted as the nested "ext"
     * object.
     */
    private HashMap values;
    private long eventId;
    private String eventName;
    /**
     * Stays "" for events built without a type, and that empty value is what setId hashes in front
     * of the start time.
     */
    private String type = "";
    private long startTime;
    private long endTime;
    private String description;
    private String packageName;
    private String contextClassName;
    private long appId;
    private String source1;
    private String source2;
    private String source3;
    private String appKey;
    private String id = null;
    private Context context;
    private String seq;

    public AppEvent(Context context, long eventId, String eventName, String type) {
        // Chains through the three-argument and one-argument constructors, so context, startTime
        // and seq are set before type is assigned.
        this(context, eventId, eventName);

        this.type = type;
    }

    public AppEvent(Context context, long eventId, String eventName) {
        this(context);
        this.eventId = eventId;
        this.eventName = eventName;
    }

    public AppEvent(Context context, String type) {
        contextClassName = context.getClass().getName();
        packageName = context.getPackageName();

        this.context = context;

        this.type = type;
        startTime = System.currentTimeMillis();

        // A 32-character lowercase hex string, unique per instance. md5Hex builds its own digest,
        // so this avoids the lock on Md5Util's shared one.
        seq = Md5Util.md5Hex(UUID.randomUUID().toString(), false);
    }

    public AppEvent(Context context) {
        contextClassName = context.getClass().getName();
        packageName = context.getPackageName();

        this.context = context;

        startTime = System.currentTimeMillis();

        seq = Md5Util.md5Hex(UUID.randomUUID().toString(), false);
    }

    private void ensureValues() {
        if (values == null) {
            values = new HashMap();
        }
    }

    public String addValue(String key, String value) {
        ensureValues();

        // An empty or null value removes the key instead of storing it. In either case the
        // previous value for that key, or null, is returned.
        return (String) ((TextUtils.isEmpty(value)) ? values.remove(key) : values.put(key, value));
    }

    /**
     * Copies all entries without the empty-value filter that addValue applies; a null or empty set
     * leaves values untouched.
     */
    public AppEvent addValueSet(HashMap set) {
        if (set != null && !set.isEmpty()) {
            ensureValues();
            values.putAll(set);
        }

        return this;
    }

    @Override
    public long getEventStartTime() {
        return startTime;
    }

    @Override
    public String getEventType() {
        return type;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean isValid() {
        // Only the start time is checked. Since the constructors always set it, the event becomes
        // invalid only after setStartTime with zero or a negative value.
        if (startTime <= 0L) {
            AppDataLog.logError("AppEvent", "Event start time must be set.");
            return false;
        }

        return true;
    }

    public AppEvent set1stSource(String packageName) {
        source1 = packageName;
        return this;
    }

    public AppEvent set2ndSource(String className) {
        source2 = className;
        return this;
    }

    public AppEvent set3rdSource(String source) {
        source3 = source;
        return this;
    }

    public AppEvent setAppId(long appId) {
        this.appId = appId;
        return this;
    }

    public AppEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public AppEvent setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public AppEvent setEventId(long eventId) {
        this.eventId = eventId;
        return this;
    }

    public AppEvent setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    @Override
    public void setId() {
        // For example, type "2" with startTime 1000 hashes the string "21000". Changing the type
        // or start time after setId leaves the old id in place.
        String tmp = type + startTime;
        tmp = Crc16Util.crc16(tmp);
        id = AppIdUtil.getAppId(context) + tmp;
        // Storing the id under "identification" is what places it inside the "ext" object of the
        // JSON.
        addValue("identification", id);
    }

    public AppEvent setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public AppEvent setType(String type) {
        this.type = type;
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

        putField(json, "event", eventName, false);
        // Numeric fields pass needToConvertNumber, so a zero eventId, endTime or appId is omitted
        // from the JSON entirely.
        putField(json, "eventId", eventId, true);
        putField(json, "type", CommonUtil.padToTwoDigits(type), false);
        putField(json, "seq", seq, false);
        putField(json, "st", startTime, true);
        putField(json, "et", endTime, true);
        putField(json, "pkgName", packageName, false);
        putField(json, "desc", description, false);
        putField(json, "appId", appId, true);
        putField(json, "src1", source1, false);
        putField(json, "src2", source2, false);
        putField(json, "src3", source3, false);
        putField(json, "appKey", appKey, false);

        if (values != null && !values.isEmpty()) {
            JSONObject ext = new JSONObject();
            Iterator iterator = values.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();

                // Extra values are written without number conversion, and putField still skips
                // entries whose value is empty.
                putField(ext, (String) entry.getKey(), entry.getValue(), false);
            }

            putField(json, "ext", ext, false);
        }
        AppDataLog.debug("AppEvent", "AppEvent toJson : " + json.toString());
        return json;
    }

}
