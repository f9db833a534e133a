package com.miraro.appdata;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 字符串工具
 */
public class AppStringUtils {
    public static boolean isEmpty(CharSequence cs) {
        return (cs == null || cs.length() == 0);
    }

    public static String getRight(String str) {
        if (str.contains("|") && !str.startsWith("|")) {
            return str.substring(str.indexOf("|") + 1);
        } else {
            return str;
        }
    }

    public static String getLeft(String str) {
        if (str.contains("|") && !str.endsWith("|")) {
            return str.substring(0, str.indexOf("|"));
        } else {
            return str;
        }
    }

    /**
     * 返回错误信息
     *
     * @param ex The stack trace elements.
     * @return The formatted stack trace.
     */
    public static String formatStackTrace(StackTraceElement[] ex) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement stackTrace : ex) {
            sb.append("    at ").append(stackTrace.toString()).append("\n");
        }
        return sb.toString();
    }


    /**
     * Given a URI, returns a map of parameters to values. For example, {@code http://host?a=b&c=d}
     * would return a map containing a=b and c=d. The map is in the order the parameters appear.
     *
     * @param uri The URI from which to extract the parameters.
     * @return A map of query parameters.
     */
    public static Map<String, String> splitQueryParameters(Uri uri) {
        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptyMap();
        }

        Map<String, String> params = new LinkedHashMap<String, String>();
        int start = 0;
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            if (!TextUtils.isEmpty(name)) {
                String value = (separator == end ? "" : query.substring(separator + 1, end));
                params.put(Uri.decode(name), Uri.decode(value));
            }

            // Move start past the end of this pair.
            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableMap(params);
    }
}
