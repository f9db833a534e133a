/*
 * Common base for SDK events: subclasses supply identity, validity and a JSON form. toString and
 * toJsonString both delegate to toJsonObject, so printing an invalid event yields null. putField
 * is the shared helper subclasses use to add a field while skipping empty data.
 */
package com.zenlalio.appdata.object;

import android.text.TextUtils;

import com.zenlalio.appdata.common.AppDataLog;

import org.json.JSONObject;

public abstract class BaseEvent {

    protected static JSONObject putField(JSONObject json, String name, Object target,
                                         boolean needToConvertNumber) {
        try {
            // A null or empty name, a null target, and a target whose string form is empty are all
            // skipped, so "" never appears as a value.
            if (TextUtils.isEmpty(name) || target == null || TextUtils.isEmpty(target.toString())) {
                return json;
            }

            if (!needToConvertNumber) {
                return json.put(name, target);
            }

            // Whole-number wrappers are reparsed as long and omitted when zero, e.g. Long 0 adds
            // nothing while Integer 5 adds 5.
            if (target instanceof Short || target instanceof Integer || target instanceof Long) {
                long value = Long.parseLong(target.toString());

                if (value != 0l) {
                    return json.put(name, value);
                }
            } else if (target instanceof Float || target instanceof Double) {
                double value = Double.parseDouble(target.toString());

                // A NaN or infinite Double passes this check but makes json.put throw; the catch
                // below logs it and the field is left out.
                if (value != 0.0) {
                    return json.put(name, value);
                }
            } else {
                // Non-numeric targets, such as a String, are stored unchanged even when number
                // conversion is requested.
                return json.put(name, target);
            }
        } catch (Exception e) {
            AppDataLog.exception("BaseEvent", "An error occured while adding [" + name + ":" + target + "] to json object.", e);
        }

        return json;
    }

    public abstract long getEventStartTime();

    public abstract String getEventType();

    public abstract String getId();

    public abstract boolean isValid();

    public abstract void setId();

    public String toJsonString() {
        final JSONObject json = toJsonObject();

        if (json == null) {
            return null;
        } else {
            return json.toString();
        }
    }

    public abstract JSONObject toJsonObject();

    @Override
    public String toString() {
        return toJsonString();
    }

}
