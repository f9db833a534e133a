// Stand-in for UnionPay control's obfuscated drawable factory com.unionpay.mobile.android.utils.h (not
// served by any registry): builds a rounded shape with a 1px stroke, a gradient, and a selector over
// four state drawables.
package com.unionpay.mobile.android.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public final class h {
    private h() {
    }

    /** A rectangle filled with color, outlined 1px in strokeColor, with corners of radius. */
    public static Drawable a(int color, int strokeColor, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setStroke(1, strokeColor);
        shape.setCornerRadius(radius);
        return shape;
    }

    /** A gradient of colors of the given GradientDrawable type and gradient radius, within the bounds. */
    public static Drawable a(int type, int[] colors, float radius, int left, int top, int right, int bottom) {
        GradientDrawable gradient = new GradientDrawable();
        gradient.setColors(colors);
        gradient.setGradientType(type);
        gradient.setGradientRadius(radius);
        gradient.setBounds(left, top, right, bottom);
        return gradient;
    }

    /** A selector: pressed, focused and disabled states, and normal otherwise. */
    public static Drawable a(Drawable normal, Drawable pressed, Drawable focused, Drawable disabled) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        selector.addState(new int[] {android.R.attr.state_focused, android.R.attr.state_enabled}, focused);
        selector.addState(new int[] {-android.R.attr.state_enabled}, disabled);
        selector.addState(new int[] {}, normal);
        return selector;
    }
}
