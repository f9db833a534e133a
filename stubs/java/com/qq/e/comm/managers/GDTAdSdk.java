// Stand-in for the Tencent GDT ad SDK class GDTAdSdk (not served by any registry).
package com.qq.e.comm.managers;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public static GDTADManager getGDTAdManger() {
        return GDTADManager.getInstance();
    }
}
