// Stand-in for the umeng visual-tracking module's ViewBindingRegistry (not served by any registry): keeps each page's bindings and,
// while the page is shown, reports clicks on the bound views to umeng analytics.
package com.umeng.vt.vismode.event;

import android.app.Activity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewBindingRegistry {
    private final Map<String, List<BindingEvent>> bindings = new HashMap<>();

    public synchronized void addBindings(Map<String, List<BindingEvent>> grouped) {
        bindings.putAll(grouped);
    }

    public synchronized boolean containsActivity(String activityName) {
        return bindings.containsKey(activityName);
    }

    public synchronized void clearBindings() {
        bindings.clear();
    }

    public synchronized void applyBindings(Activity activity) {
        List<BindingEvent> events = bindings.get(activity.getClass().getCanonicalName());
        if (events == null) {
            return;
        }
        for (BindingEvent event : events) {
            View view = activity.findViewById(event.viewId);
            if (view != null) {
                view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void sendAccessibilityEvent(View host, int eventType) {
                        super.sendAccessibilityEvent(host, eventType);
                        if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                            MobclickAgent.onEvent(host.getContext(), event.eventName);
                        }
                    }
                });
            }
        }
    }

    public synchronized void removeBindings(Activity activity) {
        List<BindingEvent> events = bindings.get(activity.getClass().getCanonicalName());
        if (events == null) {
            return;
        }
        for (BindingEvent event : events) {
            View view = activity.findViewById(event.viewId);
            if (view != null) {
                view.setAccessibilityDelegate(null);
            }
        }
    }
}
