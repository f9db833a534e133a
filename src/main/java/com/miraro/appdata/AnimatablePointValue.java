/*
 * Point animatable whose keyframes always use a direct point interpolation and never follow a
 * path, unlike AnimatablePathValue.
 */
package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class AnimatablePointValue extends BaseAnimatableValue<PointF, PointF> {
    public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public ChainBase<PointF, PointF> createAnimation() {
        return new PointFKeyframeAnimation(this.keyframes);
    }
}
