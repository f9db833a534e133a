/*
 * Defines a public interface with no methods, so implementing it requires no code.
 */
package com.miraro.appdata;

public interface JsonDeserializationContext {
}
