/*
 * City entry for a picker; getPickerViewText returns the city name, which is null until setCity is
 * called.
 */
package com.welvodor.breader.usercenter.model;

import com.miraro.appdata.PickerItem;

public class City implements PickerItem {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return city;
    }
}
