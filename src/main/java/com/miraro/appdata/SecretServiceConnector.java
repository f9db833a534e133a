/*
 * Connects to a bound service that supplies secret data and copies its keys into AppContextHolder.
 * On connect, the binder is used directly as a SecretDataService or wrapped in
 * SecretDataServiceProxy. It is then stored in the static secretService and queried once. On
 * disconnect, the reference is cleared and, if an event listener is set, a delayed rebind message
 * is posted to it.
 */
package com.miraro.appdata;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.journeyui.register.service.SecretData;

public class SecretServiceConnector {
    public static Context appContext;
    public static SecretDataService secretService;
    public static Marker eventListener;
    /**
     * Returns null when AppGlobals.enabled is false, when no service is bound, or when the call
     * throws; the exception is printed and swallowed.
     */
    public static SecretData getSecretData(){
        if(AppGlobals.enabled){
            if (secretService == null)
                return null;

            try {
                return secretService.getSecretData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppDataLogUtils.logDebug("testGetKey", "onServiceConnected");

            SecretDataService mService = null;
            if (service != null) {

                // queryLocalInterface yields the object only when the binder lives in this
                // process; otherwise the proxy forwards calls across processes. A null binder
                // leaves secretService null.
                IInterface iInterface = service.queryLocalInterface("com.journeyui.register.service.AiosssInterface");
                if ((iInterface == null) || !(iInterface instanceof SecretDataService))
                {
                    mService = new SecretDataServiceProxy(service);
                } else {
                    mService = ((SecretDataService)iInterface);
                }
            }
            secretService = mService;
            SecretData secretData = getSecretData();
            // encryptMode is updated for any returned data, but the keys are replaced only when
            // the status code is 1. With any other code, the previous keys stay in place.
            if (secretData != null){
                if(secretData.getStatusCode() == 1){
                    AppContextHolder.encryptKey = secretData.getSecretKey();
                    AppContextHolder.cacheKey = secretData.getDekSecretData();
                }
                AppContextHolder.encryptMode = secretData.getStatusCode();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            secretService = null;
            // 服务断开后延迟重新绑定
            if(eventListener != null) {
                // eventListener must be a LocalEventHandler here, or the cast fails. Message 3
                // fires after 3000 ms.
                AppDataLogUtils.logDebug("LocalEventHandler", "receive secretdata service disconnect");
                ((LocalEventHandler)eventListener).sendEmptyMessageDelayed(3, 3000L);
            }
        }
    };
}
