package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.miraro.appdata.PropertyName;
import com.miraro.appdata.SensorProperty;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class FunctionIconClickEvent extends BKBaseEvent {

    @SensorProperty
    @PropertyName("lw_icon_name")
    private String iconName;

    @SensorProperty
    @PropertyName("lw_icon_position")
    private int iconPosition;

    @SensorProperty
    @PropertyName("lw_icon_channel")
    private String iconChannel;

    @SensorProperty
    @PropertyName("lw_icon_link_url")
    private String iconLinkUrl;

    protected FunctionIconClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * All four values are copied as given, with no null or range checks. Each call sends a new
     * event named "FunctionIconClick".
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
