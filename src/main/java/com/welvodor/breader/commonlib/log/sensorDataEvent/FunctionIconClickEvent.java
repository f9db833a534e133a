/*
 * Sends a FunctionIconClick event for a tapped function icon; the static tracker copies the name,
 * position, channel and link URL into the four lw_icon_* keys and tracks the event.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class FunctionIconClickEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_icon_name")
    private String iconName;

    @Expose
    @SerializedName("lw_icon_position")
    private int iconPosition;

    @Expose
    @SerializedName("lw_icon_channel")
    private String iconChannel;

    @Expose
    @SerializedName("lw_icon_link_url")
    private String iconLinkUrl;

    protected FunctionIconClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * Parameters map one-to-one onto the fields and nothing is checked, so null strings reach
     * track as they are.
     */
    public static void trackFunctionIconClickEvent(String mIconName, int mIconPosition, String mIconChannel, String mIconLinkUrl) {
        FunctionIconClickEvent buttonClick = new FunctionIconClickEvent("FunctionIconClick");
        buttonClick.iconName = mIconName;
        buttonClick.iconPosition = mIconPosition;
        buttonClick.iconChannel = mIconChannel;
        buttonClick.iconLinkUrl = mIconLinkUrl;
        buttonClick.track();
    }
}
