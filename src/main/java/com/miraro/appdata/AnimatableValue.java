/*
 * Describes a keyframed value that exposes its keyframes, a static flag, and a factory for its
 * animation.
 */
package com.miraro.appdata;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public interface AnimatableValue<K, A> {
    ChainBase<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
