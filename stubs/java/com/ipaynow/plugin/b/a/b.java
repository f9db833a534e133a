// Stand-in for the IPayNow payment plugin's obfuscated OS-type holder b (not served by any registry; the plugin
// ships with these names).
package com.ipaynow.plugin.b.a;

public final class b {
    public static final String ANDROID = "Android";

    private b() {
    }
}
