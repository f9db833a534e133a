/*
 * Computes a value of type T from the frame information passed in.
 */
package com.miraro.appdata;

import com.airbnb.lottie.value.LottieFrameInfo;

public interface ValueEvaluator<T> {
   T getValue(LottieFrameInfo<T> frame);
}
