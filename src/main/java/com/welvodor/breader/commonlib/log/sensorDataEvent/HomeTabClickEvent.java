/*
 * Maps a home bottom-tab index to a label and sends a HomeTabClick event with that label and the
 * fixed page name 首页.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class HomeTabClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_home_tab_name")
    private String homeTabName;//导航栏名称

    protected HomeTabClickEvent(String eventName) {
        super(eventName);
    }

    public static void trackHomeTabClickEvent(int index) {
        HomeTabClickEvent homePositionClick = new HomeTabClickEvent("HomeTabClick");
        String homeTabName = "";
        // Indexes 0 to 4 map to the five home tabs in order. For example, index 3 reports 首页书架.
        // Any other index, such as 5 or -1, falls to the default and reports an empty name instead
        // of throwing.
        switch (index) {
            case 0:
                homeTabName = "首页书城";
                break;
            case 1:
                homeTabName = "首页分类";
                break;
            case 2:
                homeTabName = "首页福利";
                break;
            case 3:
                homeTabName = "首页书架";
                break;
            case 4:
                homeTabName = "首页我";
                break;
            default:
                homeTabName = "";
                break;
        }
        homePositionClick.homeTabName = homeTabName;
        // The page is 首页 whatever the index, so tabs are told apart only by lw_home_tab_name.
        homePositionClick.pageName = "首页";
        homePositionClick.track();
    }
}
