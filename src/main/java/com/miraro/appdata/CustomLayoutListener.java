package com.miraro.appdata;

import android.view.View;

/**
 * Callback that receives an item view to lay out.
 */
public interface CustomLayoutListener {
    void customLayout(View item);
}
