/*
 * Glide transcoder that turns a decoded Bitmap resource into a byte-array resource by compressing
 * it into an in-memory stream, using JPEG at quality 100 unless another format and quality are
 * passed in.
 */
package com.miraro.appdata;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> resource) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compression must finish before the next line, because recycle releases the source
        // resource and the Bitmap must not be read after it.
        resource.get().compress(this.format, this.quality, byteArrayOutputStream);
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
        this.format = compressFormat;
        this.quality = quality;
    }

    @Override
    public String getId() {
        // The id is a fixed string, so two instances with different formats or qualities report
        // the same id.
        return "BitmapBytesTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
