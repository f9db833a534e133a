/*
 * Records what kind of crash ended the previous run and hands that record to a recovery callback
 * on the next run. init captures the previous default handler and chains in front of it, notes the
 * launch time and loads the saved crash type, which resets the stored value to safe. init must run
 * before tryRecoverSafely or a crash, since both use the loaded record.
 */
package com.melrevia.common.exception;

import android.os.SystemClock;

import com.miraro.appdata.PreferenceUtils;

public class SafeModeHandler implements Thread.UncaughtExceptionHandler{


    private static SafeModeHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;
    private long launchTimeMillis;
    private CrashRecord crashRecord;

    private SafeModeHandler() {

    }

    private void handleCrash(Throwable ex){
        int type = CrashRecord.TYPE_SAFE;
        // Launch window is 10,000 ms of elapsedRealtime after the latest init call.
        if (SystemClock.elapsedRealtime() - launchTimeMillis < 10 * 1000) {
            type = CrashRecord.TYPE_CRASH_DURING_LAUNCHING;
        }
        // OOM wins over the launch window: an OutOfMemoryError 3 s after launch is saved as
        // TYPE_CRASH_OOM, while any other error at 15 s stays TYPE_SAFE and becomes
        // TYPE_CRASH_OTHER.
        if(ex instanceof OutOfMemoryError){
            type = CrashRecord.TYPE_CRASH_OOM;
        }
        if(type == CrashRecord.TYPE_SAFE){
            type = CrashRecord.TYPE_CRASH_OTHER;
        }
        crashRecord.type = type;
        crashRecord.save();
    }

    public static SafeModeHandler getInstance(){
        if(null == instance){
            synchronized (SafeModeHandler.class){
                if (null == instance){
                    instance = new SafeModeHandler();
                }
            }
        }
        return instance;
    }

    public void init(){
        // The singleton is chained in once: chaining it again would pass to a handler that
        // already passes to it.
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        // Reset on every init call, even when the handler is already installed.
        launchTimeMillis = SystemClock.elapsedRealtime();
        crashRecord = CrashRecord.load();
    }

    public void tryRecoverSafely(RecoveryCallback recoveryCallback){
        try {
            // Receives the record of the previous run's crash; anything the callback throws is
            // printed and swallowed.
            recoveryCallback.recover(crashRecord);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleCrash(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public interface RecoveryCallback{
        void recover(CrashRecord crashRecord);
    }

    public static class CrashRecord{
        public static int TYPE_SAFE = 0;
        public static int TYPE_CRASH_DURING_LAUNCHING = 1;
        public static int TYPE_CRASH_OOM = 2;
        public static int TYPE_CRASH_OTHER = 3;

        int type;

        private CrashRecord(){}

        static CrashRecord load(){
            CrashRecord record = new CrashRecord();
            // Reads the type saved by the last crash, then clears the stored value to TYPE_SAFE so
            // each crash is reported on one launch only.
            record.type = PreferenceUtils.getPreferences(
            "SAFE_MODE_CRASH_TYPE_KEY", TYPE_SAFE);
            PreferenceUtils.setPreferences("SAFE_MODE_CRASH_TYPE_KEY", TYPE_SAFE);
            return record;
        }

        void save(){
            PreferenceUtils.setPreferences("SAFE_MODE_CRASH_TYPE_KEY",type);
        }

        public int getType() {
            return type;
        }
    }

}
