/*
 * Wraps ad entries in a data list that the constructor creates empty.
 */
package com.welvodor.breader.commonlib.advertisement.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 优酷广告信息模型类
 */
public class YKAdModel {

    public List<YKAdBean> data;

    public YKAdModel() {
        data = new ArrayList<>();
    }
}
