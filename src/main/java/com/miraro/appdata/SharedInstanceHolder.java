/*
 * Abstract type whose single public static field holds a shared instance.
 */
package com.miraro.appdata;

public abstract class SharedInstanceHolder {

    public static SharedInstanceHolder instance;

}
