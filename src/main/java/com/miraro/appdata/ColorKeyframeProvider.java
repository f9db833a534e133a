package com.miraro.appdata;

import com.airbnb.lottie.model.content.c;

import java.util.List;

public
class ColorKeyframeProvider extends BaseAnimatableValue<c, c>
{
    public ColorKeyframeProvider(List<ChainLink<c>> keyFrames)
    {
        super(keyFrames);
    }
    @Override
    public ChainBase<c, c> createAnimation()
    {
        // Builds a gradient color animation from the keyframe table held here.
        return new GradientColorKeyframeAnimation(keTable);
    }
}
