/*
 * Holds one public static int counter that starts at zero.
 */
package com.miraro.appdata;

public final class IndexCounter {
    public static int counter = 0;
}
