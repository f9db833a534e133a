/*
 * Draw item with an id, title and picture URL, each a private String with a plain getter and
 * setter. All three stay null until set.
 */
package com.welvodor.breader.usercenter.model;

public class DrawInfo implements Cloneable {
    private String drawId;
    private String title;
    private String picUrl;


    public String getDrawId() {
        return drawId;
    }

    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }


}
