// Stand-in for the umeng visual-tracking module's BindingFactory (not served by any registry).
package com.umeng.vt.vismode.event;

import android.content.Context;

import com.umeng.vt.vismode.ids.provider.IdentifierProvider;

import org.json.JSONObject;

public class BindingFactory {
    private final IdentifierProvider idProvider;

    public BindingFactory(Context context, IdentifierProvider idProvider) {
        this.idProvider = idProvider;
    }

    /** Null when the binding names no event or no view of this app. */
    public BindingEvent createBindingEvent(JSONObject binding, EventParser parser) {
        String eventName = parser.eventName(binding);
        int viewId = idProvider.idFor(binding.optString("view_id"));
        return eventName.isEmpty() || viewId == 0 ? null : new BindingEvent(eventName, viewId);
    }
}
