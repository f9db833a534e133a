package com.miraro.appdata;

import android.content.Context;

/**
 * Holds the context its subclasses work in.
 */
public class ContextBaseView {
    /**
     * Fixed at construction; subclasses can't replace it.
     */
    protected final Context context;

    public ContextBaseView(Context context) {
        this.context = context;
    }
}
