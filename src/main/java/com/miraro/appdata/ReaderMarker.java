/*
 * Declares an interface with no members at all.
 */
package com.miraro.appdata;

public interface ReaderMarker {
}
