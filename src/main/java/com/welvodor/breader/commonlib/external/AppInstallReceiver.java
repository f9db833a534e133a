/*
 * Listens for newly installed packages and passes each install on to the reward, lucky-prize and
 * download-ad managers and to EventBus subscribers. register adds one receiver instance on the
 * global application context, guarded by a static flag. onReceive takes the package name from the
 * broadcast's package: data URI.
 */
package com.welvodor.breader.commonlib.external;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.DownloadAdTaskManager;
import com.miraro.appdata.LuckyPrizeAdHandler;
import com.miraro.appdata.RewardTaskManager;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.bus.AppInstallEvent;

import org.greenrobot.eventbus.EventBus;

public class AppInstallReceiver extends BroadcastReceiver {
    /**
     * Set before the registration attempt, so a failed registerReceiver is not tried again by
     * later register calls.
     */
    private static boolean registered;

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED broadcasts carry a package: URI, and the filter matches them only
        // when this data scheme is declared.
        installFilter.addDataScheme("package");
        try {
            AppContextHolder.globalContext.registerReceiver(new AppInstallReceiver(), installFilter);
        } catch (Throwable e) {
            e.printStackTrace();
            // Registration failures are reported under this tag with the exception message instead
            // of being rethrown.
            AdCacheEventReporter.commonExceptionEvent("AppInstallReceiver", e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // For a package: URI the scheme-specific part is the package name;
            // package:com.example.app gives com.example.app.
            String pkgName = intent.getData().getSchemeSpecificPart();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // Subscribers such as appInstallEvent in BKBaseFragmentActivity receive this event
                // once they are registered with the default bus.
                EventBus.getDefault().post(new AppInstallEvent(pkgName));
                RewardTaskManager.getInstance().onAppInstall(pkgName);
                LuckyPrizeAdHandler.getInstance().onBookViewAppInstall(pkgName);
                DownloadAdTaskManager.getInstance().saveLocalApp(pkgName);
            }

        } catch (Throwable e) {
            // Any Throwable, including one from a broadcast without data, is printed and swallowed
            // here.
            e.printStackTrace();
        }
    }
}
