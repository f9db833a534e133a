/*
 * Declares a single no-argument offer action for package-internal implementers.
 */
package com.miraro.appdata;

interface Offerable {
  void offer();
}
