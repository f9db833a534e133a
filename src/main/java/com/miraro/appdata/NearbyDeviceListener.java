package com.miraro.appdata;

/**
 * Each event, arrival, found, interrupt or lost, carries the affected device.
 */
public interface NearbyDeviceListener {
    void onArrival(NearbyDevice device);

    void onFound(NearbyDevice device);

    void onInterrupt(NearbyDevice device);
    
    void onLost(NearbyDevice device);
}
