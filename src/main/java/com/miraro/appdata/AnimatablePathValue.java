/*
 * Animatable point value held as keyframes, which chooses a plain point animation or a
 * path-following animation by looking at its first keyframe.
 */
package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;
import java.util.Collections;
import java.util.List;

/**
 * An animatable point value backed by a list of keyframes.
 */
public class AnimatablePathValue implements AnimatableValue<PointF, PointF> {
  private final List<Keyframe<PointF>> keyframes;

  public AnimatablePathValue() {
    // The default holds one keyframe at the origin, built from a single value.
    this.keyframes = Collections.singletonList(new Keyframe<>(new PointF(0, 0)));
  }

  public AnimatablePathValue(List<Keyframe<PointF>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override public List<Keyframe<PointF>> getKeyframes() {
    return keyframes;
  }

  @Override
  public boolean isStatic() {
    // Static only when there is exactly one keyframe and that keyframe is static itself.
    return keyframes.size() == 1 && keyframes.get(0).isStatic();
  }

  @Override
  public ChainBase<PointF, PointF> createAnimation() {
    // Only the first keyframe decides the animation type, and an empty list throws here.
    if (keyframes.get(0).isStatic()) {
      return new PointFKeyframeAnimation(keyframes);
    } else {
      return new PathKeyframeAnimation(keyframes);
    }
  }
}
