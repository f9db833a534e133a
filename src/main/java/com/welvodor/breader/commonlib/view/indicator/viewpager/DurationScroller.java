package com.welvodor.breader.commonlib.view.indicator.viewpager;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    private int mScrollDuration = 800;  //慢速滑动 的速度 单位是millisecond(毫秒)

    public int getScrollDuration() {
        return mScrollDuration;
    }

    /**
     * Only scrolls started after this call use the new value.
     */
    public void setScrollDuration(int mScrollDuration) {
        this.mScrollDuration = mScrollDuration;
    }

    public DurationScroller(Context context) {
        super(context);
    }

    /*
    public DurationScroller (Context context, Interpolator interpolator):Create a Scroller with the specified interpolator. If the interpolator is null,the default (viscous) interpolator will be used.
     */
    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * The flywheel constructor of Scroller exists only from API 11.
     */
    @TargetApi(11)
    public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    /**
     * The duration argument is ignored, so every scroll started through this Scroller lasts
     * mScrollDuration.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /*
    startScroll(int startX, int startY, int dx, int dy)
            Start scrolling by providing a starting point and the distance to travel.
     */

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }


}
