/*
 * Names a file after the last path segment of a URL, e.g. path /a/b/video.mp4 gives video.mp4; a
 * URL without path segments is returned whole.
 */
package com.miraro.appdata;

import android.net.Uri;

import java.util.List;

public class UrlFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String url) {
        Uri uri = Uri.parse(url);
        List<String> segments = uri.getPathSegments();
        if (segments == null || segments.size() <= 0) {
            return url;
        }
        return segments.get(segments.size() - 1);
    }
}
