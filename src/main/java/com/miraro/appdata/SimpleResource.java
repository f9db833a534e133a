/*
 * Adapts any object to Glide's Resource interface; get and getSize are final, so recycle is the
 * only method a subclass can change.
 */
package com.miraro.appdata;

import com.bumptech.glide.load.engine.Resource;

/**
 * 基础资源包装类。
 * 持有非空数据，大小固定为 1，回收时不做任何处理。
 */
public class SimpleResource<T> implements Resource<T> {
    protected final T data;

    public SimpleResource(T t) {
        // A null argument fails here with NullPointerException rather than later, when get is
        // called.
        if (t == null) {
            throw new NullPointerException("Data must not be null");
        }
        this.data = t;
    }

    @Override
    public final T get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }
}
