/*
 * Creates AdListPageDataLoad events for the ad list page and for the lucky prize pop. Both
 * factories return untracked events, so the caller can set the load count with setLoadTimes before
 * calling track.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miraro.appdata.LuckyPrizeSetup;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class PageDataLoadEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_load_times")
    private Integer loadTimes;

    @Expose
    @SerializedName("lw_pop_view_name")
    protected String popViewName;

    protected PageDataLoadEvent(String eventName) {
        super(eventName);
    }

    public static PageDataLoadEvent newAdListPageLoadEvent(){
        PageDataLoadEvent event = new PageDataLoadEvent("AdListPageDataLoad");
        event.setPageName("ad_list");
        event.configAdListContext();

        return event;
    }

    /**
     * Uses the same event key as the ad list factory but sets the current lucky prize type as pop
     * view name instead of a page name.
     */
    public static PageDataLoadEvent newLuckyPrizePopPageLoadEvent() {
        PageDataLoadEvent event = new PageDataLoadEvent("AdListPageDataLoad");
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        event.configAdListContext();

        return event;
    }

    /**
     * An event tracked without this call leaves the boxed count null.
     */
    public void setLoadTimes(int loadTimes){
        this.loadTimes = loadTimes;
    }
}
