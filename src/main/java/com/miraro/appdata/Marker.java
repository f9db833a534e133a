/*
 * Declares an empty interface with no methods or constants.
 */
package com.miraro.appdata;

public interface Marker {
}
