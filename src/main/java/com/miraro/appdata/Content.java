package com.miraro.appdata;

import android.graphics.Path;

/**
 * A drawing content that supplies a path (a shape layer's outline, after its trims).
 */
public interface Content extends ContentNode {
    Path getPath();
}
