package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * A position whose x and y are animated separately.
 */
public class AnimatableSplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    private final AnimatableFloatValue animatableXDimension;
    private final AnimatableFloatValue animatableYDimension;

    public AnimatableSplitDimensionPathValue(AnimatableFloatValue animatableXDimension, AnimatableFloatValue animatableYDimension) {
        this.animatableXDimension = animatableXDimension;
        this.animatableYDimension = animatableYDimension;
    }

    /**
     * There are no point keyframes: x and y each have their own.
     */
    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        // Throws rather than returning null. Use createAnimation, which animates each axis.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        // Static only when both axes are.
        return animatableXDimension.isStatic() && animatableYDimension.isStatic();
    }

    @Override
    public ChainBase<PointF, PointF> createAnimation() {
        // Each axis animates from its own keyframes, so x and y may have different timing.
        return new SplitPointFAnimation(animatableXDimension.createAnimation(), animatableYDimension.createAnimation());
    }
}
