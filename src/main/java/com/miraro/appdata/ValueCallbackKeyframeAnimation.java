package com.miraro.appdata;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Collections;

/**
 * An animation without keyframes whose value comes from a value callback alone (used when a
 * callback is set for a property the layer does not animate, such as a colour filter).
 */
public class ValueCallbackKeyframeAnimation<K, A> extends ChainBase<K, A> {
    @Nullable
    private final A valueCallbackValue;

    public ValueCallbackKeyframeAnimation(LottieValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public ValueCallbackKeyframeAnimation(LottieValueCallback<A> valueCallback, @Nullable A valueCallbackValue) {
        // There are no keyframes, so every value comes from the callback.
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallback);
        this.valueCallbackValue = valueCallbackValue;
    }

    /** Listeners hear only while there is a callback to ask. */
    @Override
    public void notifyListeners() {
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public A getValue() {
        // A callback must be set before this is called. The same value stands for start and end,
        // and all three progress arguments are this animation's progress.
        return this.valueCallback.getValueInternal(0f, 0f, valueCallbackValue, valueCallbackValue,
                getProgress(), getProgress(), getProgress());
    }

    @Override
    public A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        // The keyframe and its progress are ignored, since there are none.
        return getValue();
    }
}
