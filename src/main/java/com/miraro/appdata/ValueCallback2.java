package com.miraro.appdata;

import androidx.annotation.Nullable;

/**
 * Overrides an animated property's value: a fixed value, or one computed by the evaluator from
 * where the animation is.
 */
public class ValueCallback2<T> {
    private final ValueFrame<T> frameInfo = new ValueFrame<>();
    @Nullable
    private final ValueEvaluator<T> evaluator;
    @Nullable
    protected T value;

    public ValueCallback2(@Nullable T staticValue) {
        this.value = staticValue;
        this.evaluator = null;
    }

    public ValueCallback2(ValueEvaluator<T> evaluator) {
        this.evaluator = evaluator;
    }

    /** The value for this frame; null keeps the animation's own. */
    @Nullable
    public T getValue(ValueFrame<T> frameInfo) {
        return evaluator != null ? evaluator.getValue(frameInfo) : value;
    }

    public final void setValue(@Nullable T value) {
        this.value = value;
    }

    @Nullable
    public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue,
                                    float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        return getValue(frameInfo.set(startFrame, endFrame, startValue, endValue,
                linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }
}
