/*
 * Callback taking a long, whose accept may throw checked exceptions.
 */
package com.miraro.appdata;

public interface ThrowingLongConsumer {

    void accept(long value) throws Exception;

}
