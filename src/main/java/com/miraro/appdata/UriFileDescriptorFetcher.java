/*
 * Glide fetcher that opens a content Uri read-only, taking the ParcelFileDescriptor from the
 * ContentResolver's asset file descriptor, and closes it when Glide releases the data.
 */
package com.miraro.appdata;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public class UriFileDescriptorFetcher extends LocalUriFetcher<ParcelFileDescriptor> {
    public UriFileDescriptorFetcher(Context context, Uri uri) {
        super(context, uri);
    }

    @Override
    protected ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // openAssetFileDescriptor throws FileNotFoundException when the Uri cannot be opened,
        // which propagates to Glide.
        return contentResolver.openAssetFileDescriptor(uri, "r").getParcelFileDescriptor();
    }

    @Override
    protected void close(ParcelFileDescriptor data) throws IOException {
        data.close();
    }
}
