package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server which channel this install belongs to; the answer is the channel id as an
 * Integer, 0 when the server keeps the current channel.
 */
public class ChannelFetcher extends ModelRequest {
    public ChannelFetcher(Activity activity, RequestCallback listener) {
        super(activity, null, listener);
        String url = AppConfig.getApiHost() + "/api/other/channel";
        Map<String, String> params = new HashMap<>();
        params.put("channel", AppConfig.getChannel());
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject data) {
        // No data object gives 0, which keeps the current channel; a missing channelId also gives
        // 0 through optInt.
        return data == null ? 0 : data.optInt("channelId");
    }
}
