/*
 * Callback taking a status code and one extra int value.
 */
package com.miraro.appdata;

public interface StatusListener {
    void onStatusChanged(int status, int extra);
}
