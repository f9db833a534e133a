/*
 * Wraps a list of gradient color keyframes and turns them into a gradient color keyframe animation
 * when asked to animate.
 */
package com.miraro.appdata;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public
class AnimatableGradientColorValue extends BaseAnimatableValue<GradientColor, GradientColor>
{
    public AnimatableGradientColorValue(List<Keyframe<GradientColor>> keyFrames)
    {
        super(keyFrames);
    }
    @Override
    public ChainBase<GradientColor, GradientColor> createAnimation()
    {
        // Each call builds a new animation over the same keyframes.
        return new GradientColorKeyframeAnimation(keyframes);
    }
}
