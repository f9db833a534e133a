package com.miraro.appdata;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ShapeKeyframeAnimationFactory extends BaseAnimatableValue<ShapeData, Path> {
    public ShapeKeyframeAnimationFactory(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    /**
     * Each call builds a new ShapePathAnimation over the same keyframes, turning ShapeData into
     * Path values.
     */
    @Override
    public ChainBase<ShapeData, Path> createAnimation() {
        return new ShapePathAnimation(keyframes);
    }
}
