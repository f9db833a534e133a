/*
 * Keeps a static registry of the live instances of its subclasses so that finishAll can close all
 * of them at once. Each instance registers in onCreate and unregisters in onDestroy.
 */
package com.welvodor.breader.commonlib.view.loginRegister;

import android.app.Activity;
import android.os.Bundle;

import com.melrevia.common.view.base.BaseFragmentActivity;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

public abstract class BaseFinishActivity extends BaseFragmentActivity {

    private static final HashMap<String, SoftReference<Activity>> taskMap = new HashMap<String, SoftReference<Activity>>();
//    是一种用于优化内存管理的机制。如果内存不足，那么软引用就可以被垃圾回收机制回收，如果内存足够就不会被回收。

    protected void finishAll() {
        Set<Entry<String, SoftReference<Activity>>> entrySet = taskMap.entrySet();
        for (Entry<String, SoftReference<Activity>> entry : entrySet) {
            // get() returns null once the soft reference has been cleared, and such entries are
            // skipped.
            Activity activity = entry.getValue().get();
            if (null != activity){
                activity.finish();
            }
        }
        // finish() only schedules destruction, so the map is not changed during the loop; it is
        // cleared here, and the later onDestroy removals find nothing to remove.
        taskMap.clear();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Keyed by toString(), which has to differ per instance or one entry overwrites another.
        taskMap.put(this.toString(), new SoftReference<Activity>(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        taskMap.remove(this.toString());
    }


}
