/*
 * Narrows the chain base to same-type links, handing keyframes straight to it.
 */
package com.miraro.appdata;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

abstract class ChainedSource<T> extends ChainBase<T, T> {

    ChainedSource(List<? extends Keyframe<T>> chainLinks) {
        super(chainLinks);
    }
}
