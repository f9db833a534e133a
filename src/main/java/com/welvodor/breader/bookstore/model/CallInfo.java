/*
 * Packs a method name, a callback id and an argument array into JSON text.
 */
package com.welvodor.breader.bookstore.model;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallInfo {
    public String method;
    public int callbackId;
    public String data;

    /**
     * A null array becomes empty, giving data "[]". Otherwise the arguments are serialized once
     * here; for example, {1, "a"} gives [1,"a"].
     */
    public CallInfo(String method, int callbackId, Object[] data) {
        if (data == null) {
            data = new Object[]{};
        }
        this.data = new JSONArray(Arrays.asList(data)).toString();
        this.callbackId = callbackId;
        this.method = method;
    }

    @Override
    public String toString() {
        // Because data is already a string, the output embeds it quoted rather than as a nested
        // array: "data":"[1,\"a\"]".
        JSONObject jo = new JSONObject();
        try {
            jo.put("method", method);
            jo.put("callbackId", callbackId);
            jo.put("data", data);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }
}
