/*
 * Packages a context and a map as a Callable, so building the map can be deferred or run on an
 * executor; call passes both to ContextMapFactory.buildMap and returns its result.
 */
package com.miraro.appdata;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ContextMapCallable implements Callable {
    public final ContextMapFactory owner;
    public final Context context;
    public final HashMap map;

    public ContextMapCallable(ContextMapFactory owner, Context context, HashMap map) {
        this.owner = owner;
        this.context = context;
        this.map = map;
    }

    @Override
    public final Object call() {
        return ContextMapFactory.buildMap(this.context, this.map);
    }
}
