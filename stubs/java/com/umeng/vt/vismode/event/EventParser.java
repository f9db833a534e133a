// Stand-in for the umeng visual-tracking module's EventParser (not served by any registry): reads the event name of a binding.
package com.umeng.vt.vismode.event;

import org.json.JSONObject;

public class EventParser {
    public String eventName(JSONObject binding) {
        return binding.optString("event_name", binding.optString("event_id"));
    }
}
