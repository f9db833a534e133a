package com.miraro.appdata.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which event fields each log type carries. fieldRules[field][logtype] is 1 when the field is
 * required (an empty value fails validation), 0 when it is cleared before upload, and 2 when it is
 * sent if set. A field's JSON key is its 1-based position in fieldNames, two digits.
 */
public final class LogTypeConfig {
    private static final int REQUIRED = 1;
    private static final int OPTIONAL = 2;

    /**
     * The order fixes the JSON keys. event, at index 2, is sent as "03", and user_id, the 41st
     * name, as "41". Inserting a name moves every later key.
     */
    public static final List<String> fieldNames = Collections.unmodifiableList(Arrays.asList(
            "conc_wifi", "bdmeta", "event", "status", "seq_app", "event_time", "location", "rom", "ip",
            "timezone", "carrier", "datasource_appkey", "datasource_package_name",
            "datasource_app_version_code", "datasource_app_version_name", "datasource_app_channel",
            "datasource_app_android_id", "net_type", "simcard_status", "available_rom", "near_wifi",
            "board", "android_version", "os_version", "os_type", "ram", "cpb_version", "cell",
            "sdk_version", "event_type", "root", "ext", "dk", "mac_md5", "phone_number", "imei2_md5",
            "imei1_md5", "meid_md5", "imsi_md5", "udid_md5", "user_id"));

    public static final List<String> logTypes = Collections.unmodifiableList(Arrays.asList(
            "app_event_coolpad_log"));

    /** Fields that must be set for every log type; the rest are optional. */
    private static final List<String> requiredFields = Arrays.asList(
            "event", "event_time", "datasource_appkey", "datasource_package_name");

    public static final Map<String, Integer> fieldIndexes = new HashMap<>();
    public static final Map<String, Integer> logTypeIndexes = new HashMap<>();
    /**
     * One row per field and one column per log type, so 41 by 1 here.
     */
    public static final int[][] fieldRules = new int[fieldNames.size()][logTypes.size()];

    /** String fields sent encrypted, for "all" log types or for the log types named in the value. */
    public static final Map<String, String> encryptFields = new HashMap<>();
    /** Map fields sent encrypted, same values as encryptFields. */
    public static final Map<String, String> encryptFieldMap = new HashMap<>();

    /**
     * These are the same objects as above, not copies, so they see what the static block fills in.
     */
    public static final Map<String, Integer> fieldIndexMap = fieldIndexes;
    public static final Map<String, Integer> logTypeIndexMap = logTypeIndexes;
    public static final int[][] logTypeMatrix = fieldRules;

    static {
        for (int i = 0; i < fieldNames.size(); i++) {
            fieldIndexes.put(fieldNames.get(i), i);
        }
        for (int j = 0; j < logTypes.size(); j++) {
            logTypeIndexes.put(logTypes.get(j), j);
        }
        for (int i = 0; i < fieldNames.size(); i++) {
            // Only 1 and 2 are set here, and every column of a row gets the same rule.
            int rule = requiredFields.contains(fieldNames.get(i)) ? REQUIRED : OPTIONAL;
            Arrays.fill(fieldRules[i], rule);
        }
        encryptFields.put("phone_number", "all");
        encryptFields.put("location", "all");
    }

    private LogTypeConfig() {
    }
}
