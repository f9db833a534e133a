/*
 * Keeps a process-wide mutable flag and the external storage root path, which is resolved once
 * when the class loads.
 */
package com.miraro.appdata;

import android.os.Environment;

public class AppGlobals {

    public static boolean enabled = true;
    public static final String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();

}
