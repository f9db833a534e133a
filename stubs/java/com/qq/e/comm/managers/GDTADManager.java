// Stand-in for the Tencent GDT ad SDK class GDTADManager (not served by any registry): init succeeds; there is never an app
// to install or open, so the app dialog is never shown.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

public class GDTADManager {
    public static final int DIALOG_NOT_SHOWN = 0;
    private static final GDTADManager INSTANCE = new GDTADManager();

    private volatile String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only keeps the id; the context is ignored.
     */
    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return DIALOG_NOT_SHOWN;
    }
}
