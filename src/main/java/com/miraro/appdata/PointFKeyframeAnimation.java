/*
 * Interpolates a PointF between a keyframe's start and end values, letting a value callback
 * replace the result.
 */
package com.miraro.appdata;

import android.graphics.PointF;
import com.airbnb.lottie.value.LottieValueCallback;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class PointFKeyframeAnimation extends ChainedSource<PointF> {
    /**
     * Reused for every interpolated result, so callers get the same instance each time and must
     * copy it to keep a value past the next call.
     */
    private final PointF reusablePoint = new PointF();

    public PointFKeyframeAnimation(List<Keyframe<PointF>> list) {
        super(list);
    }

    @Override // com.miraro.appdata.KeyframeAnimation
    public PointF getValue(Keyframe<PointF> keyframe, float f) {
        Object t;
        Object t2 = keyframe.startValue;
        if (t2 == null || (t = keyframe.endValue) == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF pointF = (PointF) t2;
        PointF pointF2 = (PointF) t;
        LottieValueCallback<PointF> valueCallback2 = this.valueCallback;
        if (valueCallback2 != null) {
            PointF valueInternal = valueCallback2.getValueInternal(keyframe.startFrame, keyframe.endFrame, pointF, pointF2, f, getLinearCurrentKeyframeProgress(), getProgress());
            // A null from the callback falls through to plain interpolation.
            if (valueInternal != null) {
                return valueInternal;
            }
        }
        // Linear per axis: start (0,0), end (10,20) and f 0.25 give (2.5, 5).
        this.reusablePoint.set(pointF.x + ((pointF2.x - pointF.x) * f), pointF.y + (f * (pointF2.y - pointF.y)));
        return this.reusablePoint;
    }
}
