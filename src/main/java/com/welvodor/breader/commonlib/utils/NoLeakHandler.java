/*
 * Handler holding its owner only through a weak reference, so the handler alone cannot keep the
 * owner alive.
 */
package com.welvodor.breader.commonlib.utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class NoLeakHandler<T> extends Handler {
    /**
     * 弱引用Handler
     */
    protected WeakReference<T> mOuterClass;

    public NoLeakHandler(T t) {
        this.mOuterClass = new WeakReference<>(t);
    }
}
