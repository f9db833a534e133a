/*
 * A NetworkListener that also receives a response as a ParcelableInputStream plus a context
 * object.
 */
package com.miraro.appdata;

public interface InputStreamCallback extends NetworkListener {
    public void onInputStreamGet(anetwork.channel.aidl.ParcelableInputStream networkResponse, Object referContext);
}
