package com.miraro.appdata;

/**
 * Something a page starts and has to release when the page is destroyed.
 */
public interface LifecycleHelper {
    /**
     * Called when the page is destroyed; release here what was started.
     */
    void onDestroy();
}
