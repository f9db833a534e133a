/*
 * Province entry for a picker, holding its name and its City list; getPickerViewText returns the
 * name.
 */
package com.welvodor.breader.usercenter.model;

import com.miraro.appdata.PickerItem;

import java.util.ArrayList;

public class Province implements PickerItem {

    private String province;
    private ArrayList<City> citylist;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Lazily creates an empty list when none is set, even after setCitylist(null). Callers
     * therefore never get null and can add cities straight to the returned list.
     */
    public ArrayList<City> getCitylist() {
        if (citylist == null) {
            citylist = new ArrayList<>();
        }

        return citylist;
    }

    public void setCitylist(ArrayList<City> citylist) {
        this.citylist = citylist;
    }

    @Override
    public String getPickerViewText() {
        return province;
    }
}
