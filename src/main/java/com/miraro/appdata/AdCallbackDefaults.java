/*
 * Provides a static hook for a video ad listener that does nothing with it.
 */
package com.miraro.appdata;

public final class AdCallbackDefaults {

    /**
     * 默认实现，不做任何处理。
     */
    public static void setIsAppAd(VideoAdListener listener) {
    }

}
