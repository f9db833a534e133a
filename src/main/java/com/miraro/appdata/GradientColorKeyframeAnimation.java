/*
 * Interpolates gradient colors between keyframes into one reused GradientColor, sized from the
 * first keyframe's start value, or zero stops if that value is null.
 */
package com.miraro.appdata;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class GradientColorKeyframeAnimation extends ChainedSource<GradientColor> {
  private final GradientColor interpolatedColor;
  
  public GradientColorKeyframeAnimation(List<Keyframe<GradientColor>> keyframes)
  {
    super(keyframes);
    int size = 0;
    GradientColor startValue = keyframes.get(0).startValue;
    if (startValue != null) {
      size = startValue.getSize();
    }
    this.interpolatedColor = new GradientColor(new float[size], new int[size]);
  }
  
  @Override
  GradientColor getValue(Keyframe<GradientColor> keyframe, float progress)
  {
    // The same instance is overwritten and returned on every call, so a caller keeping a value
    // must copy it.
    this.interpolatedColor.lerp(keyframe.startValue, keyframe.endValue, progress);
    return this.interpolatedColor;
  }
}
