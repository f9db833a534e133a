package com.miraro.appdata;

import android.os.IInterface;

import com.journeyui.register.service.SecretData;

/**
 * The system's secret-data service (descriptor com.journeyui.register.service.AiosssInterface):
 * hands out the device's data encryption keys.
 */
public interface SecretDataService extends IInterface {
    /**
     * As an IInterface, an implementation may be a binder proxy to another process.
     */
    SecretData getSecretData();
}
