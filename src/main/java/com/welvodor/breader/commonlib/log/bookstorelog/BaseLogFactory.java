/*
 * Defines the callbacks a page's log factory implements: typed data injection, click and exposure
 * events, page resume and pause, setting the user log path, and visibility changes of list items.
 */
package com.welvodor.breader.commonlib.log.bookstorelog;

public abstract  class BaseLogFactory <T>{

    //页面中数据注入事件
    public abstract void injectData(T t);

    //数据点击事件
    public abstract void dataClick(T t);

    //数据曝光事件
    public abstract void dataExposure(T t);

    //页面resume事件
    public abstract  void pageResume(Object params);

    //页面pause事件
    public  abstract  void pagePause(Object parmas);

    //设置用户日志路径
    public abstract  void setUserPath(String path);

    //列表页数据曝光回调事件
    public abstract  void exposureDataAction(boolean isExpose, int position);
}
