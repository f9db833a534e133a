package com.miraro.appdata;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Colour keyframes (ARGB ints), blended in gamma space by the animation.
 */
public class AnimatableColorValue extends BaseAnimatableValue<Integer, Integer> {

    public AnimatableColorValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public ChainBase<Integer, Integer> createAnimation() {
        return new ColorKeyframeAnimation(keyframes);
    }
}
