/*
 * Holds one PayPacker, built with null at class load, for getInstance.
 */
package com.miraro.appdata;

public final class InstanceHolder {
    private static PayPacker instance = new PayPacker(null);

    public static PayPacker getInstance() {
        return instance;
    }
}
