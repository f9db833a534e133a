/*
 * Callback carrying a data object, its position and a click, delete or exit type.
 */
package com.welvodor.breader.commonlib.external;

public interface BKBookCallBack {
    void callback(Object data, int position, FYCallbackType type);

    public enum FYCallbackType {
        click,
        del,
        exit,
    }
}
