/*
 * Bound service that hands out sequence values. Each bind returns a new FetchBinder, and each
 * getIncrementValue call returns DeviceSeqHelper.nextIndex using the process-wide
 * AppContextHolder.context rather than the service's own context.
 */
package com.miraro.appdata.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.miraro.appdata.AppContextHolder;
import com.miraro.appdata.DeviceSeqHelper;
import com.miraro.appdata.IncrementAidlInterface;

/**
 * 暴露aidl接口，供其他应用获得自增值
 */
public class IncrementkFetchService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is created on every bind, but the binder holds no state of its own.
        return new FetchBinder();
    }

    public static class FetchBinder extends IncrementAidlInterface.IncrementAidlStub {

        /**
         * Calls nextIndex, not the nextDeviceIndex that UData uses for its headers.
         */
        @Override
        public long getIncrementValue() {
            return DeviceSeqHelper.nextIndex(AppContextHolder.context);
        }
    }
}
