// Stand-in for the umeng visual-tracking module's AppMetaConstants (not served by any registry): both switches start off, so
// no page is bound until the app turns one on.
package com.umeng.vt.constants;

public final class AppMetaConstants {
    public static volatile int isClick;
    public static volatile int isExposure;

    private AppMetaConstants() {
    }
}
