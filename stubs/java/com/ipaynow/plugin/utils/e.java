// Stand-in for the IPayNow payment plugin's obfuscated parser e (not served by any registry; the plugin ships with
// these names): reads a "key=value&key=value" order string.
package com.ipaynow.plugin.utils;

import com.ipaynow.plugin.manager.route.dto.RequestParams;

import java.net.URLDecoder;

public final class e {
    private e() {
    }

    /** Null when the text holds no key=value pair. */
    public static RequestParams n(String text) {
        if (text == null || !text.contains("=")) {
            return null;
        }
        RequestParams params = new RequestParams();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value;
            try {
                value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            } catch (Exception ex) {
                value = pair.substring(eq + 1);
            }
            switch (key) {
                case "appId":
                    params.appId = value;
                    break;
                case "payChannelType":
                    params.payChannelType = value;
                    break;
                case "mhtOrderAmt":
                    params.mhtOrderAmt = value;
                    break;
                case "version":
                    params.version = value;
                    break;
                default:
                    break;
            }
        }
        return params;
    }
}
