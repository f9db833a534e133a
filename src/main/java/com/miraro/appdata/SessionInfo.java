package com.miraro.appdata;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionInfo
{
    String uiData;
    String mcData;
    String deviceId;
    long timestamp;

    /**
     * Null, empty or malformed input gives a default instance. A parse error partway keeps the
     * fields already read.
     */
    static SessionInfo parse(String str)
    {
        SessionInfo info = new SessionInfo();
        if (DataUtils.isNotEmpty(str))
        {
            try
            {
                JSONObject obj = new JSONObject(str);
                // An absent or JSON-null key leaves the default value: deviceId "0", timestamp 0.
                if (!obj.isNull("ui")) {
                    info.uiData = obj.getString("ui");
                }
                if (!obj.isNull("mc")) {
                    info.mcData = obj.getString("mc");
                }
                if (!obj.isNull("mid")) {
                    info.deviceId = obj.getString("mid");
                }
                if (!obj.isNull("ts")) {
                    info.timestamp = obj.getLong("ts");
                }
            }
            catch (JSONException localJSONException) {}
        }
        return info;
    }

    private JSONObject toJson()
    {
        JSONObject obj = new JSONObject();
        try
        {
            DataUtils.putString(obj, "ui", uiData);
            DataUtils.putString(obj, "mc", mcData);
            DataUtils.putString(obj, "mid", deviceId);
            obj.put("ts", timestamp);
        }
        catch (JSONException localJSONException) {}
        return obj;
    }

    public SessionInfo()
    {
        this.uiData = null;
        this.mcData = null;
        // deviceId defaults to the text "0", not null.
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
