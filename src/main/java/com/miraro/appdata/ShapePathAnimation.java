package com.miraro.appdata;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Turns keyframed shape data into an android Path by blending a keyframe's start and end shapes at
 * the given progress.
 */
public class ShapePathAnimation extends ChainBase<ShapeData, Path> {
    /**
     * Both objects are reused on every getValue call, so each call overwrites the Path returned by
     * the previous one.
     */
    private final ShapeData shapeValue = new ShapeData();
    private final Path path = new Path();

    public ShapePathAnimation(List<Keyframe<ShapeData>> list) {
        super(list);
    }

    @Override
    public Path getValue(Keyframe<ShapeData> chainLink, float progress) {
        ShapeData startValue = chainLink.startValue;
        ShapeData endValue = chainLink.endValue;
        this.shapeValue.interpolateBetween(startValue, endValue, progress);
        MiscUtils.getPathFromData(this.shapeValue, this.path);
        return this.path;
    }
}
