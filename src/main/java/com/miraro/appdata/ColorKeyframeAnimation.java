/*
 * Produces the color for a point in an animation by blending a keyframe's start and end integer
 * colors. An optional value callback can override that blend.
 */
package com.miraro.appdata;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class ColorKeyframeAnimation extends ChainedSource<Integer> {
  public ColorKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    int startValue = keyframe.startValue;
    int endValue = keyframe.endValue;
    // A non-null callback result is returned as is; a null result falls through to the default
    // gamma blend below.
    if (valueCallback != null) {
      Integer value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame,
          startValue, endValue, keyframeProgress, getLinearCurrentKeyframeProgress(),
          getProgress());
      if (value != null) {
        return value;
      }
    }
    // Progress outside 0..1 is clamped, so 1.3 becomes 1 and -0.2 becomes 0, and the blend never
    // goes past either color.
    keyframeProgress = MiscUtils.clamp(keyframeProgress, 0f, 1f);
    return GammaEvaluator.evaluate(keyframeProgress, startValue, endValue);
  }


  @Override Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
    return getIntValue(keyframe, keyframeProgress);
  }

  /**
   * Reads the current keyframe and its interpolated progress, so the result reflects where the
   * animation is now.
   */
  public int getIntValue() {
    return getIntValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
  }
}
