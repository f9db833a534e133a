/*
 * Feeds text document keyframes to ChainedSource. For any progress it returns the keyframe's start
 * value, so the text changes in steps instead of blending.
 */
package com.miraro.appdata;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class HeldTextKeyframeAnimation extends ChainedSource<DocumentData> {
    public HeldTextKeyframeAnimation(List<Keyframe<DocumentData>> arrayList) {
        super(arrayList);
    }

    @Override
    DocumentData getValue(Keyframe<DocumentData> keyframe, float progress) {
        return keyframe.startValue;
    }
}
