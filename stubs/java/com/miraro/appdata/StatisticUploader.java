// Stand-in for the old Alipay SDK's statistics uploader (an obfuscated class no served alipaysdk
// has): no Alipay statistics service is reachable from this build, so every upload fails as a
// network error would, and the caller keeps the record to send again.
package com.miraro.appdata;

import android.content.Context;

import java.io.IOException;

final class StatisticUploader {

    /** The service's answer to the record; here it always throws, as with no network. */
    Object upload(Context context, String record) throws IOException {
        throw new IOException("no statistics service");
    }
}
