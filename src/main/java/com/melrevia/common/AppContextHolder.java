/*
 * Keeps one Application reference for the whole process behind a lazily created singleton, and
 * installs the app's two uncaught-exception handlers.
 */
package com.melrevia.common;

import android.app.Application;

import com.melrevia.common.exception.CrashLogHandler;
import com.melrevia.common.exception.SafeModeHandler;

/**
 *  maintain context, app lifecycle
 */
public class AppContextHolder {

    private static AppContextHolder instance;
    public static Application globalContext;

    public static synchronized AppContextHolder getInstance() {
        if (null == instance) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public void init(Application globalContext) {

        // The field is static, so every instance and every caller of the class sees the last
        // context passed here.
        this.globalContext = globalContext;
    }

    public void initExceptionHander(){
        // CrashLogHandler is installed first, so SafeModeHandler then wraps it: a crash is
        // classified and saved before the stack trace is logged.
        new CrashLogHandler();
        SafeModeHandler.getInstance().init();
    }
}
