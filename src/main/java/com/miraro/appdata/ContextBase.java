/*
 * Adds nothing of its own; it only forwards the Context to ContextBaseView.
 */
package com.miraro.appdata;

import android.content.Context;

public class ContextBase extends ContextBaseView {
    public ContextBase(Context context) {
        super(context);
    }
}
