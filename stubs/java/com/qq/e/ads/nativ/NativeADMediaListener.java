// Stand-in for the Tencent GDT ad SDK interface NativeADMediaListener (not served by any registry): video events of a bound
// media view.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {
    void onVideoError(AdError adError);
}
