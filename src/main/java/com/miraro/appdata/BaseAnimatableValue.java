package com.miraro.appdata;

import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An animatable property held as its keyframes; a single value is one static keyframe.
 *
 * @param <V> keyframe value type
 * @param <O> animated value type
 */
abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {
    final List<Keyframe<V>> keyframes;

    BaseAnimatableValue(V value) {
        // singletonList can't be changed, so keyframes made from a single value can't be added to.
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    BaseAnimatableValue(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    /**
     * No keyframes, or one that does not move, never changes with progress.
     */
    @Override
    public boolean isStatic() {
        // An empty list also counts as static.
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        // "" when there are no keyframes.
        return sb.toString();
    }
}
