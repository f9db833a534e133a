// Stand-in for the umeng visual-tracking module's EventFacade (not served by any registry): monitor reports an internal failure to
// the log.
package com.umeng.vt.facade;

import android.content.Context;
import android.util.Log;

public final class EventFacade {
    private EventFacade() {
    }

    public static void monitor(Context context, String appKey, String page, String type, Throwable error) {
        Log.w("EventFacade", type + (page == null ? "" : " on " + page), error);
    }
}
