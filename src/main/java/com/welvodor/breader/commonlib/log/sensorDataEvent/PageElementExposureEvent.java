/*
 * Builds and sends page-element exposure events. Each static method creates a new event named
 * PageElementExposure, sets the element name and the inherited pageName field, then calls the
 * inherited track().
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class PageElementExposureEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_page_element_name")
    protected String pageElementName;

    protected PageElementExposureEvent(String eventName)
    {
        super(eventName);
    }

    /**
     * Default event name used by both static methods; the String constructor lets subclasses
     * choose another name.
     */
    protected PageElementExposureEvent(){
        this("PageElementExposure");
    }

    /**
     * 阅读页面菜单曝光上报
     * */
    public static void trackBookMenuExposureEvent()
    {
        PageElementExposureEvent event = new PageElementExposureEvent();
        String pageElementName = "阅读菜单";

        event.pageElementName = pageElementName;
        event.pageName = "阅读页面";
        event.track();
    }
    /**
     * 运营页面元素埋点
     */
    public static void trackPageElementExposureEvent(String elementName,String pageName)
    {
        PageElementExposureEvent event = new PageElementExposureEvent();
        event.pageElementName = elementName;
        event.pageName = pageName;
        event.track();
    }
}
