/*
 * Wraps a list of integer keyframes, or the value 100 passed to the base class when no keyframes
 * are given, and builds an IntegerKeyframeAnimation from the stored keyframes on each
 * createAnimation call.
 */
package com.miraro.appdata;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class AnimatableIntegerValue extends BaseAnimatableValue<Integer, Integer> {

  public AnimatableIntegerValue() {
    super(100);
  }

  public AnimatableIntegerValue(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public ChainBase<Integer, Integer> createAnimation() {
    return new IntegerKeyframeAnimation(keyframes);
  }
}
