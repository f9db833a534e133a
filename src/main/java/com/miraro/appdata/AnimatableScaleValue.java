/*
 * Holds a ScalePair either as one start value or as keyframes, and createAnimation wraps those
 * keyframes in a new ScaleKeyframeAnimation; the package-private constructor starts from (1, 1).
 */
package com.miraro.appdata;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class AnimatableScaleValue extends BaseAnimatableValue<ScalePair, ScalePair> {
  AnimatableScaleValue() {
    this(new ScalePair(1f, 1f));
  }

  public AnimatableScaleValue(ScalePair startValue) {
    super(startValue);
  }

  public AnimatableScaleValue(List<Keyframe<ScalePair>> keyframes) {
    super(keyframes);
  }

  @Override public ChainBase<ScalePair, ScalePair> createAnimation() {
    return new ScaleKeyframeAnimation(keyframes);
  }
}
