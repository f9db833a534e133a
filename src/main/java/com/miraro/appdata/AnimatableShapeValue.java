/*
 * Holds ShapeData keyframes and builds a ShapePathAnimation from them that yields an android Path
 * per frame.
 */
package com.miraro.appdata;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class AnimatableShapeValue extends BaseAnimatableValue<ShapeData, Path> {
    public AnimatableShapeValue(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public ChainBase<ShapeData, Path> createAnimation() {
        // A new animation is created on each call, all over the same keyframe list.
        return new ShapePathAnimation(keyframes);
    }
}
