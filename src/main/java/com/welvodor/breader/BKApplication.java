package com.welvodor.breader;

import android.app.Application;

import com.melrevia.common.AppContextHolder;
import com.tencent.mmkv.MMKV;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.room.LocalDatabaseManager;
import com.welvodor.breader.keepalive.HeartBeatService;
import com.welvodor.breader.keepalive.KeepAlive;

/**
 * The program's start: holds the process-wide context, installs the crash and safe-mode handlers,
 * opens the key-value stores and tracks the activity stack before the first screen. The SDKs are
 * started later by the welcome screen, once the user has accepted the privacy terms.
 */
public class BKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV has to be initialized before any store is opened, so it runs first.
        MMKV.initialize(this);
        LocalDatabaseManager.getInstance().initLocalDatabase(this);
        AppContextHolder.getInstance().init(this);
        // The handler is installed only after the holder has been given its context.
        AppContextHolder.getInstance().initExceptionHander();
        // This holder, in com.miraro.appdata, is a separate class from the one above, so it gets
        // its own context.
        com.miraro.appdata.AppContextHolder.context = this;
        ActivityStackManager.init(this);
        KeepAlive.init(this, HeartBeatService.class);
    }
}
