/*
 * Declares no methods, so implementing it adds a type tag and no behaviour.
 */
package com.miraro.appdata;

public interface AdMarker {
}
