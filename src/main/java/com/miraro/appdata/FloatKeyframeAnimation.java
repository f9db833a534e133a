/*
 * Produces float values for an animated property made of keyframes, on top of ChainedSource. For a
 * keyframe, a value callback, if one is set, may supply the value. Otherwise the start and end
 * values are blended through MiscUtils.lerp using the keyframe progress. getFloatValue returns the
 * result as a primitive, while getValue boxes it for the generic base class.
 */
package com.miraro.appdata;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class FloatKeyframeAnimation extends ChainedSource<Float> {
   public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
      super(keyframes);
   }

   float getKeyframeValue(Keyframe<Float> keyframe, float keyframeProgress) {
      // Both start and end values are required; if either is missing, an IllegalStateException is
      // thrown.
      if(keyframe.startValue != null && keyframe.endValue != null) {
         if(this.valueCallback != null) {
            Float value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, this.getLinearCurrentKeyframeProgress(), this.getProgress());
            // When the callback returns null, the built-in blend below is used instead.
            if(value != null) {
               return value;
            }
         }

         return MiscUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), keyframeProgress);
      } else {
         throw new IllegalStateException("Missing values for keyframe.");
      }
   }

   public float getFloatValue() {
      // Uses the current keyframe with its interpolated progress, not the linear progress passed
      // to the callback.
      return this.getKeyframeValue(this.getCurrentKeyframe(), this.getInterpolatedCurrentKeyframeProgress());
   }

   @Override
   Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
      return Float.valueOf(this.getKeyframeValue(keyframe, keyframeProgress));
   }
}
