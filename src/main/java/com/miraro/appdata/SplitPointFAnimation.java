/*
 * Combines two float animations into one animated point: setting progress drives both axes,
 * rebuilds a single reused PointF and notifies listeners.
 */
package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;
import java.util.Collections;

public class SplitPointFAnimation extends ChainBase<PointF, PointF> {
    private final ChainBase<Float, Float> xAnimation;
    private final ChainBase<Float, Float> yAnimation;

    private final PointF point = new PointF();

    public SplitPointFAnimation(ChainBase<Float, Float> xAnimation, ChainBase<Float, Float> yAnimation) {
        // No keyframes are passed, since values come only from the x and y animations; the
        // setProgress call seeds the point from the current progress.
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        setProgress(getProgress());
    }

    @Override PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        // Returns the same PointF on every call, overwritten by the next setProgress, so callers
        // that keep it should copy it.
        return point;
    }

    @Override public void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
        point.set(xAnimation.getValue(), yAnimation.getValue());
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public PointF getValue() {
        return getValue((Keyframe<PointF>) null, 0);
    }
}
