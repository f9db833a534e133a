package com.miraro.appdata;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface ContentDrawable extends ContentNode {
    public abstract void draw(Canvas canvas, Matrix matrix, int i);

    public abstract void getBounds(RectF rectF, Matrix matrix, boolean z);
}
