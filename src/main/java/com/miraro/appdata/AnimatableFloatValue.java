package com.miraro.appdata;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class AnimatableFloatValue extends BaseAnimatableValue<Float, Float> {

    /**
     * No keyframes: a fixed value of 0.
     */
    AnimatableFloatValue() {
        super(0f);
    }

    public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public ChainBase<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
