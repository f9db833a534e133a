package com.miraro.appdata;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * A layer's or group's transform as parsed. A null part is at its default (anchor and position
 * (0,0), scale (1,1), rotation and skew 0).
 */
public class AnimatableTransform implements ContentModel {
    @Nullable private final AnimatablePathValue anchorPoint;
    @Nullable private final AnimatableValue<PointF, PointF> position;
    @Nullable private final AnimatableScaleValue scale;
    @Nullable private final AnimatableFloatValue rotation;
    @Nullable private final AnimatableIntegerValue opacity;
    @Nullable private final AnimatableFloatValue skew;
    @Nullable private final AnimatableFloatValue skewAngle;
    /** Used only by repeaters. */
    @Nullable private final AnimatableFloatValue startOpacity;
    @Nullable private final AnimatableFloatValue endOpacity;

    public AnimatableTransform(@Nullable AnimatablePathValue anchorPoint,
                               @Nullable AnimatableValue<PointF, PointF> position, @Nullable AnimatableScaleValue scale,
                               @Nullable AnimatableFloatValue rotation, @Nullable AnimatableIntegerValue opacity,
                               @Nullable AnimatableFloatValue startOpacity, @Nullable AnimatableFloatValue endOpacity,
                               @Nullable AnimatableFloatValue skew, @Nullable AnimatableFloatValue skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }

    /**
     * A transform draws nothing itself: the group it belongs to applies it.
     */
    @Nullable
    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return null;
    }
}
