/*
 * Single-method callback that receives a RefreshLayout and returns a boolean.
 */
package com.miraro.appdata;

import androidx.annotation.NonNull;

public interface TwoLevelListener {
    boolean onTwoLevel(@NonNull RefreshLayout twoLevelRefreshLayout);
}
