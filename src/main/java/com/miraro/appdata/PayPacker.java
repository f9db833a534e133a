package com.miraro.appdata;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Packs the payment plugin's messages ("key=value" pairs joined by '&', values URL-encoded) and
 * unpacks the server's answers of the same form.
 */
public final class PayPacker {

    /** Made once, by InstanceHolder (which passes null). */
    PayPacker(InstanceHolder holder) {
    }

    public static PayPacker getInstance() {
        // Every call returns the one instance held by InstanceHolder.
        return InstanceHolder.getInstance();
    }

    /** The answer's pairs; values stay as sent (callers decode what they show). */
    public HashMap unpackIpaynowResp(String response) {
        return unpack(response);
    }

    public static HashMap<String, Object> unpackAlipayisvResp(String response) {
        return unpack(response);
    }

    private static HashMap<String, Object> unpack(String response) {
        HashMap<String, Object> result = new HashMap<>();
        // A null answer gives an empty map.
        if (response == null) {
            return result;
        }
        // The answer is trimmed and split at '&'. A pair without '=' or with an empty key is
        // skipped.
        for (String pair : response.trim().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                // The value keeps any later '=', so "a=b=c" gives a → "b=c". With a repeated key,
                // the last one wins.
                result.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return result;
    }

    /** The text the answer's signature covers: every non-empty pair but the signature, by key order. */
    public static String packToCheckSign(Map<String, Object> response) {
        StringBuilder text = new StringBuilder();
        // Keys are sorted, so map order doesn't matter. Example: {b=2, a=1, c="", signature=x}
        // gives "a=1&b=2".
        for (Map.Entry<String, Object> entry : new TreeMap<>(response).entrySet()) {
            if ("signature".equals(entry.getKey()) || entry.getValue() == null
                    || entry.getValue().toString().isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            // Values are appended with toString and are not URL-encoded.
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }

    /** The plugin's init request (WP001): the merchant's JSON request and the device description. */
    public static String packToWP001InitPlugin(String jsonRequest) {
        String deviceInfo = SdkState.getInstance().getDeviceInfo();
        // Both values are URL-encoded as UTF-8, and null becomes empty. The pair order is fixed.
        return "funcode=WP001&deviceInfo=" + encode(deviceInfo) + "&requestContent=" + encode(jsonRequest);
    }

    public static String packToSdkInfoJson(String appId, String payChannelType, SdkDeviceInfo deviceInfo) {
        try {
            JSONObject json = deviceInfo.toJson();
            // Nulls are stored as empty strings so both keys are always present.
            json.put("appId", appId == null ? "" : appId);
            json.put("payChannelType", payChannelType == null ? "" : payChannelType);
            return json.toString();
        } catch (JSONException e) {
            // Rethrown unchecked, so callers need no JSONException handling.
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch should never run.
            throw new AssertionError(e);
        }
    }
}
