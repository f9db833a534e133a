// Stand-in for the Tencent GDT ad SDK enum DownAPPConfirmPolicy (not served by any registry).
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    /**
     * GDT also has Default.
     */
    NOConfirm
}
