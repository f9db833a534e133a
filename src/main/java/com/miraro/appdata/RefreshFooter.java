package com.miraro.appdata;

import android.view.View;

/**
 * The footer a refresh layout shows below its content while loading more.
 */
public interface RefreshFooter {
    /**
     * The view the layout places below its content.
     */
    View getView();
}
