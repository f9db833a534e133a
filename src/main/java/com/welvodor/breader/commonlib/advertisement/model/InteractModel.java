package com.welvodor.breader.commonlib.advertisement.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds interaction items in a list the constructor creates empty, so it is never null unless
 * reassigned; toString prints the list.
 */
public class InteractModel {
    /**
     * 交互数据列表
     */
    public List<InteractBean> adInfoList;

    public InteractModel() {
        adInfoList = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "InteractModel{" +
                "adInfoList=" + adInfoList +
                '}';
    }
}
