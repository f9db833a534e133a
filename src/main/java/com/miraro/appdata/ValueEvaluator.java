package com.miraro.appdata;

/**
 * Produces the value of type T for the given frame.
 */
public interface ValueEvaluator<T> {
   T getValue(ValueFrame<T> frame);
}
