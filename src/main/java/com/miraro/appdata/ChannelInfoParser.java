package com.miraro.appdata;

import org.json.JSONObject;

import java.io.StringReader;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Properties;

/**
 * Reads the channel block written into the APK (signing block or archive comment): UTF-8 text
 * holding either a JSON object or key=value lines. Its entries end up in properties.
 */
public class ChannelInfoParser {
    public final Properties properties = new Properties();

    public void parse(byte[] data) throws ProtocolException {
        // An empty block is an error, not an empty set of properties.
        if (data == null || data.length == 0) {
            throw new ProtocolException("empty channel block");
        }
        String text = new String(data, StandardCharsets.UTF_8).trim();
        try {
            // A leading brace selects JSON; anything else is read as key=value lines. JSON values
            // that are not strings are stored as their text.
            if (text.startsWith("{")) {
                JSONObject json = new JSONObject(text);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    properties.setProperty(key, json.optString(key));
                }
            } else {
                properties.load(new StringReader(text));
            }
        } catch (Exception e) {
            // Any failure comes out as ProtocolException; entries loaded before it may stay in
            // properties.
            throw new ProtocolException("bad channel block: " + e.getMessage());
        }
    }
}
