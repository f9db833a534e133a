/*
 * Delivers received data together with the marker identifying its request.
 */
package com.miraro.appdata;

public interface DataReceiveListener extends NetworkListener {
    void onDataReceived(ConfigMarker marker, Object data);
}
