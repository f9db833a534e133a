/*
 * Holds the press and release coordinates of a single touch on an ad.
 */
package com.welvodor.breader.commonlib.advertisement.model;

public class ADClickEvent {
    public double startX; //按下的X坐标
    public double startY;//按下的Y坐标
    public double endX;//松开的X坐标
    public double endY;//松开的y坐标
}
