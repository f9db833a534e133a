package com.miraro.appdata;

/**
 * Adds no members of its own to BaseInfoSource.
 */
public interface DeviceInfoSource extends BaseInfoSource {

}
