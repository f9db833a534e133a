package com.miraro.appdata;

/**
 * Reads, off the main thread, the channel written into the installed APK and keeps it as
 * AppContextHolder.channelId, against which isChannelMatched checks the package.
 */
public class ApkChannelThread extends Thread {
    private final AppInfoHolder holder;

    public ApkChannelThread(AppInfoHolder holder) {
        super("ApkChannelThread");
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.context == null) {
            return;
        }
        try {
            AppContextHolder.channelId = AppContextHolder.readChannelId(holder.context.getApplicationInfo().sourceDir);
        } catch (Exception e) {
            AppDataLogUtils.logDebug("ApkChannelThread", "read channel fail: " + e.getMessage());
        }
    }
}
