// Stand-in for the IPayNow payment plugin's obfuscated string helper b (not served by any registry; the plugin ships
// with these names).
package com.ipaynow.plugin.utils;

public final class b {
    private b() {
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
