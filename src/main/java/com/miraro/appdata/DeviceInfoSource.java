package com.miraro.appdata;

/**
 * Adds no members of its own to MarkerInterface.
 */
public interface DeviceInfoSource extends MarkerInterface {

}
