// Stand-in for the Pangle ad SDK class TTCustomController (not served by any registry).
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public String getDevOaid() {
        return null;
    }
}
