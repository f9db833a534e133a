/*
 * Session fields read from and written to a small JSON object with keys ui, mc, mid and ts. parse
 * always returns an object, and bad or empty text leaves the defaults in place.
 */
package com.miraro.appdata;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionInfo
{
    String uiData;
    String mcData;
    String deviceId;
    long timestamp;

    static SessionInfo parse(String text)
    {
        SessionInfo info = new SessionInfo();
        // Empty text gives the defaults: null ui and mc data, device id "0" and timestamp 0.
        if (DataUtils.isNotEmpty(text))
        {
            try
            {
                JSONObject json = new JSONObject(text);
                // Each key is read only when it is present and not null, so missing keys keep
                // their defaults. A JSONException part-way stops the reading but keeps the fields
                // already set.
                if (!json.isNull("ui")) {
                    info.uiData = json.getString("ui");
                }
                if (!json.isNull("mc")) {
                    info.mcData = json.getString("mc");
                }
                if (!json.isNull("mid")) {
                    info.deviceId = json.getString("mid");
                }
                if (!json.isNull("ts")) {
                    info.timestamp = json.getLong("ts");
                }
            }
            catch (JSONException localJSONException) {}
        }
        return info;
    }

    private JSONObject toJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            DataUtils.putString(json, "ui", uiData);
            DataUtils.putString(json, "mc", mcData);
            DataUtils.putString(json, "mid", deviceId);
            // ts is always written, even when it is 0.
            json.put("ts", timestamp);
        }
        catch (JSONException localJSONException) {}
        return json;
    }

    public SessionInfo()
    {
        this.uiData = null;
        this.mcData = null;
        this.deviceId = "0";
        this.timestamp = 0L;
    }

    public final String getDeviceId()
    {
        return this.deviceId;
    }

    @Override
    public final String toString()
    {
        return toJson().toString();
    }
}
