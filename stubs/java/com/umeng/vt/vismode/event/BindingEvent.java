// Stand-in for the umeng visual-tracking module's BindingEvent (not served by any registry): one view of a page whose clicks are
// reported under an event name.
package com.umeng.vt.vismode.event;

public class BindingEvent {
    public final String eventName;
    public final int viewId;

    public BindingEvent(String eventName, int viewId) {
        this.eventName = eventName;
        this.viewId = viewId;
    }
}
