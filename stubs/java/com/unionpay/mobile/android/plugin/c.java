// Stand-in for UnionPay control's obfuscated plugin helper com.unionpay.mobile.android.plugin.c (not
// served by any registry): it holds the plugin's mode in a, which the pay context reads to pick its
// pay mode; no mode is set here, as no UnionPay plugin is present.
package com.unionpay.mobile.android.plugin;

public final class c {
    /** The plugin's mode. */
    public int a;
}
