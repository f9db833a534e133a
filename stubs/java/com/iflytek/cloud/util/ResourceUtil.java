// Stand-in for the iFlytek speech SDK class ResourceUtil (not served by any registry): names an offline voice resource for
// the "tts_res_path" parameter.
package com.iflytek.cloud.util;

import android.content.Context;

public final class ResourceUtil {
    public enum RESOURCE_TYPE {
        assets,
        res,
        path
    }

    private ResourceUtil() {
    }

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String value) {
        return type.name() + "|" + value;
    }
}
