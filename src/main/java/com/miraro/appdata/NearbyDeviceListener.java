/*
 * Callback interface with four events, each handed a Postcard.
 */
package com.miraro.appdata;

import com.alibaba.android.arouter.facade.Postcard;

public interface NearbyDeviceListener {
    void onArrival(Postcard device);

    void onFound(Postcard device);

    void onInterrupt(Postcard device);
    
    void onLost(Postcard device);
}
