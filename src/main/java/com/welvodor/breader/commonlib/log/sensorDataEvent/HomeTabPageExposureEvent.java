/*
 * Sends a HomeTabExposure event whose page name is the short label of the shown home tab, chosen
 * from its index.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class HomeTabPageExposureEvent extends BKBaseEvent {

    protected HomeTabPageExposureEvent(String eventName) {
        super(eventName);
    }

    public static void trackHomeTabPageExposureEvent(int index) {
        HomeTabPageExposureEvent homePositionExposure = new HomeTabPageExposureEvent("HomeTabExposure");
        String pageName = "";
        // Uses the same index order as HomeTabClickEvent but without the 首页 prefix, e.g. index 2
        // gives 福利. Indexes outside 0 to 4 give an empty page name. This event has no tab field,
        // so the page name alone identifies the tab.
        switch (index) {
            case 0:
                pageName = "书城";
                break;
            case 1:
                pageName = "分类";
                break;
            case 2:
                pageName = "福利";
                break;
            case 3:
                pageName = "书架";
                break;
            case 4:
                pageName = "我";
                break;
            default:
                pageName = "";
                break;
        }
        homePositionExposure.pageName = pageName;
        homePositionExposure.track();
    }
}
