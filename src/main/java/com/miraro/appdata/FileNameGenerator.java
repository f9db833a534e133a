package com.miraro.appdata;

/**
 * Names the cache file of a video url.
 */
public interface FileNameGenerator {
    /**
     * Should give the same name for the same url every time, or the cache is not found again.
     */
    String generate(String url);
}
