package com.miraro.appdata;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface EmptyMarker2 {
}
