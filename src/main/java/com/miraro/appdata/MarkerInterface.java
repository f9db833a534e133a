/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.miraro.appdata;

public interface MarkerInterface {}
