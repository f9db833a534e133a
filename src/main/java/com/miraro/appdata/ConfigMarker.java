/*
 * Declares no members, so implementing it adds nothing but the type itself.
 */
package com.miraro.appdata;

public interface ConfigMarker {
}
