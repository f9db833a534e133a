package com.miraro.appdata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device description the payment plugin sends with each payment.
 */
public class SdkDeviceInfo {
    /**
     * Keys are written field by field. Setting the same field twice keeps the later value.
     */
    private final JSONObject fields = new JSONObject();

    private void put(String key, Object value) {
        try {
            // Null is stored as empty text, because org.json's put with null removes the key. This
            // way every field that was set stays in the output.
            fields.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            // Rethrown unchecked so the setters need no throws clause; the key in the message
            // names the failing field.
            throw new IllegalArgumentException(key, e);
        }
    }

    public void setOsType(String osType) {
        put("osType", osType);
    }

    public void setImei(String imei) {
        put("imei", imei);
    }

    public void setDeviceId(String deviceId) {
        put("deviceId", deviceId);
    }

    public void setDeviceModel(String deviceModel) {
        put("deviceModel", deviceModel);
    }

    public void setOsVersion(String osVersion) {
        put("osVersion", osVersion);
    }

    public void setScreenResolution(String screenResolution) {
        put("screenResolution", screenResolution);
    }

    public void setNetworkType(String networkType) {
        put("networkType", networkType);
    }

    public void setCarrierName(String carrierName) {
        put("carrierName", carrierName);
    }

    public void setScreenDensity(String screenDensity) {
        put("screenDensity", screenDensity);
    }

    public void setRooted(boolean rooted) {
        // Stored as a JSON boolean, unlike the other fields, which are all text.
        put("rooted", rooted);
    }

    public void setAppName(String appName) {
        put("appName", appName);
    }

    public void setAppVersion(String appVersion) {
        put("appVersion", appVersion);
    }

    public void setPackageName(String packageName) {
        put("packageName", packageName);
    }

    public void setMacAddress(String macAddress) {
        put("macAddress", macAddress);
    }

    public void setIpAddress(String ipAddress) {
        put("ipAddress", ipAddress);
    }

    /** A copy of the fields set so far. */
    public JSONObject toJson() {
        try {
            // Round-tripping through text gives an independent copy. Later setters leave a
            // returned object alone, and changes to it never reach the fields.
            return new JSONObject(fields.toString());
        } catch (JSONException e) {
            // The text being parsed was just produced by a JSONObject.
            throw new IllegalStateException(e);
        }
    }
}
