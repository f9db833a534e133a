package com.miraro.appdata;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Text documents do not blend: each keyframe shows its start document until the next one.
 */
public class TextKeyframeAnimation extends ChainedSource<DocumentData> {
    public TextKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public DocumentData getValue(Keyframe<DocumentData> keyframe, float keyframeProgress) {
        // Progress is ignored, so the text switches at keyframe boundaries instead of blending.
        return keyframe.startValue;
    }
}
