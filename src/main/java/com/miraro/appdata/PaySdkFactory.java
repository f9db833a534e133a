package com.miraro.appdata;

/**
 * Holds the one XzPayManager of the process.
 */
final class PaySdkFactory {
    /**
     * Created when the class loads. create() returns this same object on every call.
     */
    private static final XzPayManager INSTANCE = new XzPayManager();

    private PaySdkFactory() {
    }

    static XzPayManager create() {
        return INSTANCE;
    }
}
