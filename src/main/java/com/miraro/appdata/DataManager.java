package com.miraro.appdata;

/**
 * The payment plugin's native part: loads its library ("plugin_phone") once and tells whether it
 * is there.
 */
public class DataManager {
    private static boolean soLibraryReady;

    /**
     * Once loaded, later calls return at once; after a failure the next call tries to load again.
     */
    public static synchronized void loadSoLibrary() {
        if (soLibraryReady) {
            return;
        }
        try {
            System.loadLibrary("plugin_phone");
            soLibraryReady = true;
        } catch (Throwable e) {
            soLibraryReady = false;
        }
    }

    public static boolean isSoLibraryReady() {
        return soLibraryReady;
    }
}
