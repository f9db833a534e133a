/*
 * Interpolates integer values across the keyframes held by the ChainedSource base. For a keyframe
 * and its progress, it first asks an attached value callback. If no callback is set, or the
 * callback yields null, it linearly interpolates between the keyframe's start and end values.
 */
package com.miraro.appdata;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class IntegerKeyframeAnimation extends ChainedSource<Integer> {

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both ends must be set; a keyframe missing either one throws before the callback is
        // consulted.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (valueCallback != null) {
            // Besides the eased keyframe progress, the callback also receives the linear keyframe
            // progress and the overall progress.
            Integer value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }

        return MiscUtils.lerp(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
    }

    @Override
    Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }

    public int getIntValue() {
        // Uses the current keyframe together with its interpolated (eased) progress.
        return getIntValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }
}
