/*
 * Callbacks for a network response: the status code with headers, each received body chunk with
 * its index and content length, and the finish event.
 */
package com.miraro.appdata;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

public interface ResponseCallback {
    public abstract void onDataReceiveSize(int chunkIndex, int contentLength, ByteArray data);

    public abstract void onFinish(DefaultFinishEvent defaultFinishEvent);

    public abstract void onResponseCode(int code, Map<String, List<String>> headers);
}
