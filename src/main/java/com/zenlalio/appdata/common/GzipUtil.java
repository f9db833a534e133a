/*
 * Gzip-compresses a string after encoding it with the named charset and returns the compressed
 * bytes. It returns null if encoding or compression throws, including for an unsupported charset
 * name.
 */
package com.zenlalio.appdata.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {

    public static byte[] compress(String text, String charsetName) {
        byte compressed[] = null;
        ByteArrayOutputStream bytearrayoutputstream = null;
        GZIPOutputStream gzipoutputstream = null;
        try {
            bytearrayoutputstream = new ByteArrayOutputStream();
            gzipoutputstream = new GZIPOutputStream(bytearrayoutputstream);
            gzipoutputstream.write(text.getBytes(charsetName));
            // finish writes the gzip trailer into the byte stream; without it, toByteArray would
            // return truncated data.
            gzipoutputstream.finish();
            compressed = bytearrayoutputstream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CommonUtil.closeQuietly(gzipoutputstream, bytearrayoutputstream);
        }

        return compressed;
    }
}
