/*
 * Scales ViewPager pages by their offset from the centre, never going below MIN_SCALE. Pages to
 * the left shrink by 0.4 per unit and pages to the right by 0.2, so they reach 0.8 at -0.5 and at
 * 1.0 respectively. Pages beyond -0.63 or 1.63 are set straight to MIN_SCALE.
 */
package com.welvodor.breader.view.provider;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager滑动缩放动画效果
 */
public class BookPagerTransformer implements ViewPager.PageTransformer {

    public float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View page, float position) {

        if (position < -0.63 || position > 1.63) {

            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);

        } else if (position <= 1.63) {

            if (position < 0) {
                page.setScaleX(Math.max(MIN_SCALE, (1+0.4f*position)));
                page.setScaleY(Math.max(MIN_SCALE, (1+0.4f*position)));
            } else {
                page.setScaleX(Math.max(MIN_SCALE, (1-0.2f*position)));
                page.setScaleY(Math.max(MIN_SCALE, (1-0.2f*position)));
            }
        }
    }
}
