/*
 * Reports transfer progress as current and total sizes with a finished flag.
 */
package com.miraro.appdata;

public interface ProgressCallback {
    boolean updateProgress(long currentSize, long totalSize, boolean finished);
}
