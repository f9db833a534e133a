// Stand-in for the IPayNow payment plugin's NativeUtils (not served by any registry): the keys live in the plugin's native
// library, which is not shipped, so loading it fails first.
package com.ipaynow.plugin.utils;

public final class NativeUtils {
    private NativeUtils() {
    }

    public static native String getContent(String key);
}
