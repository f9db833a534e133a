/*
 * Produces the scale for a point inside one keyframe of a ChainedSource animation, either from a
 * registered value callback or by blending the keyframe's start and end scale on each axis.
 */
package com.miraro.appdata;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class ScaleKeyframeAnimation extends ChainedSource<ScalePair> {
  private final ScalePair tempScale = new ScalePair();

  public ScaleKeyframeAnimation(List<Keyframe<ScalePair>> keyframes) {
    super(keyframes);
  }

  @Override
  public ScalePair getValue(Keyframe<ScalePair> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    //noinspection ConstantConditions
    ScalePair startScale = keyframe.startValue;
    //noinspection ConstantConditions
    ScalePair endScale = keyframe.endValue;

    // A callback that returns null falls back to the built-in blend below.
    if (valueCallback != null) {
      ScalePair value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame,
          startScale, endScale, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }
    tempScale.set(
        MiscUtils.lerp(startScale.getScaleX(), endScale.getScaleX(), keyframeProgress),
        MiscUtils.lerp(startScale.getScaleY(), endScale.getScaleY(), keyframeProgress)
    );
    // The same tempScale object is returned on every call and overwritten by the next one, so
    // callers must copy it to keep a value.
    return tempScale;
  }
}
