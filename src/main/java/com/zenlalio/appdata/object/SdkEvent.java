package com.zenlalio.appdata.object;

import android.content.Context;
import android.text.TextUtils;

/**
 * sdk 内部事件：来源、事件名、类型、描述与事件编号
 */
public class SdkEvent extends AppEvent {

    public SdkEvent(Context context, String source, String eventName, String type,
                    String description, String eventId) {
        // A null or empty eventId becomes 0. Any other non-numeric text throws
        // NumberFormatException.
        super(context, TextUtils.isEmpty(eventId) ? 0 : Long.parseLong(eventId), eventName, type);
        set1stSource(source);
        setDescription(description);
    }

    public void putExtra(String key, String value) {
        addValue(key, value);
    }
}
