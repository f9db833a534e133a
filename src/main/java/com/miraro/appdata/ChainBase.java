package com.miraro.appdata;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the keyframe animations: maps a progress (0..1 of the composition) to the keyframe that
 * covers it and asks the subclass for the value between its start and end. Lottie's own base has a
 * package-private constructor and value hook, so the animations here extend this one.
 *
 * @param <K> keyframe value type
 * @param <A> animated value type
 */
public abstract class ChainBase<K, A> {

    public interface UpdateListener {
        void onValueChanged();
    }

    final List<UpdateListener> listeners = new ArrayList<>(1);
    private final List<? extends Keyframe<K>> keyframes;
    protected float progress = 0f;
    @Nullable
    protected LottieValueCallback<A> valueCallback;

    @Nullable
    private Keyframe<K> currentKeyframe;
    @Nullable
    private Keyframe<K> cachedKeyframe;
    /**
     * With cachedKeyframe starting null, the first getValue call always computes.
     */
    private float cachedInterpolatedProgress = -1f;
    @Nullable
    private A cachedValue;

    ChainBase(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(UpdateListener listener) {
        listeners.add(listener);
    }

    /**
     * Progress outside the keyframes' range is held at its ends. Listeners hear of a change only
     * when the value can differ: a new keyframe, or a progress inside a keyframe that animates.
     */
    public void setProgress(float progress) {
        // Without keyframes the progress stays as it was and listeners hear nothing.
        if (keyframes.isEmpty()) {
            return;
        }
        if (progress < getStartDelayProgress()) {
            progress = getStartDelayProgress();
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }
        // A progress that clamps to the current one changes nothing and notifies nobody.
        if (progress == this.progress) {
            return;
        }
        // The keyframe is looked up before and after the change, so a move into another keyframe
        // is noticed even when both keyframes are static.
        Keyframe<K> before = getCurrentKeyframe();
        this.progress = progress;
        Keyframe<K> after = getCurrentKeyframe();
        if (before != after || !after.isStatic()) {
            notifyListeners();
        }
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * The keyframe whose range holds the current progress; before the first one, the first.
     */
    protected Keyframe<K> getCurrentKeyframe() {
        Keyframe<K> current = currentKeyframe;
        // The last keyframe found is tried first, which skips the search while progress stays
        // inside it.
        if (current != null && current.containsProgress(progress)) {
            return current;
        }
        // Needs at least one keyframe. The search starts from the last keyframe and walks back
        // only when progress lies before it; if no keyframe contains progress, the loop ends on
        // the first keyframe.
        current = keyframes.get(keyframes.size() - 1);
        if (progress < current.getStartProgress()) {
            for (int i = keyframes.size() - 1; i >= 0; i--) {
                current = keyframes.get(i);
                if (current.containsProgress(progress)) {
                    break;
                }
            }
        }
        currentKeyframe = current;
        return current;
    }

    /**
     * How far the progress is into the current keyframe, 0..1, before its interpolator.
     */
    float getLinearCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        // For a keyframe spanning 0.2..0.6 at progress 0.3, this gives 0.1 / 0.4 = 0.25.
        float progressIntoFrame = progress - keyframe.getStartProgress();
        float keyframeProgress = keyframe.getEndProgress() - keyframe.getStartProgress();
        return progressIntoFrame / keyframeProgress;
    }

    protected float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        // Static keyframes and keyframes without an interpolator stay at their start value.
        if (keyframe.isStatic() || keyframe.interpolator == null) {
            return 0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    private float getStartDelayProgress() {
        return keyframes.isEmpty() ? 0f : keyframes.get(0).getStartProgress();
    }

    float getEndProgress() {
        return keyframes.isEmpty() ? 1f : keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    /**
     * Without a value callback, the same keyframe at the same interpolated progress gives back the
     * value computed last time.
     */
    public A getValue() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        float interpolated = getInterpolatedCurrentKeyframeProgress();
        // A value callback may answer differently for the same inputs, so it bypasses the cache.
        if (valueCallback == null && keyframe == cachedKeyframe && interpolated == cachedInterpolatedProgress) {
            return cachedValue;
        }
        A value = getValue(keyframe, interpolated);
        cachedKeyframe = keyframe;
        cachedInterpolatedProgress = interpolated;
        cachedValue = value;
        return value;
    }

    public float getProgress() {
        return progress;
    }

    public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
        // Listeners are told at once because the value may change without the progress moving.
        notifyListeners();
    }

    abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
