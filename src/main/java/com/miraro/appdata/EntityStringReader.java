/*
 * Reads an HTTP entity's body as text in the given encoding, line by line. An optional callback
 * gets progress reports and can stop the read, and the collected text is trimmed before it is
 * returned.
 */
package com.miraro.appdata;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;

public class EntityStringReader {
    public String handleEntity(HttpEntity entity, ProgressCallback callback, String encoding) throws IOException {
        if (entity == null) {
            return null;
        }
        long current = 0;
        long count = entity.getContentLength();
        // A false answer to this opening call returns null before any content is read.
        if (callback != null && !callback.updateProgress(count, 0, true)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        try {
            is = entity.getContent();
            BufferedReader bf = new BufferedReader(new InputStreamReader(is, encoding));
            while (true) {
                String line = bf.readLine();
                if (line != null) {
                    sb.append(line);
                    sb.append('\n');
                    // Progress counts each line's bytes in the encoding without its terminator, so
                    // "ab" in UTF-8 adds 2.
                    current = ((long) line.getBytes(encoding).length) + current;
                    // If the callback returns false, reading stops and the text gathered so far is
                    // still returned after the final call.
                    if (callback == null || callback.updateProgress(count, current, false)) {
                        continue;
                    }
                }
                if (callback != null) {
                    callback.updateProgress(count, current, true);
                }
                break;
            }
        } finally {
            AppFileUtils.closeQuietly(is);
        }
        return sb.toString().trim();
    }
}
