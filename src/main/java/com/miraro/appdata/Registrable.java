/*
 * Contract for objects that can be registered and later unregistered.
 */
package com.miraro.appdata;

public interface Registrable {

    void register();

    void unRegister();
}
