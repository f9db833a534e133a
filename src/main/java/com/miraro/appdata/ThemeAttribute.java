/*
 * Base for binding a theme attribute id to a view. A subclass implements setValue to apply the
 * attribute resolved from a given theme, using helpers that return it either as raw data or as a
 * drawable.
 */
package com.miraro.appdata;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.melrevia.common.AppContextHolder;

abstract public class ThemeAttribute {
    protected int attr;
    protected View view;

    public abstract void setValue(Resources.Theme theme, int i);

    public ThemeAttribute(View view, int attr) {
        this.view = view;
        this.attr = attr;
    }

    protected int getThemeInt(Resources.Theme theme) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows references, so data holds the final value; an attribute that does
        // not resolve leaves data at its default of 0.
        theme.resolveAttribute(this.attr, typedValue, true);
        return typedValue.data;
    }

    protected Drawable getThemeDrawable(Resources.Theme theme) {
        TypedValue typedValue = new TypedValue();
        try {
            theme.resolveAttribute(this.attr, typedValue, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The drawable is loaded from the global application context's resources, not the view's.
        Resources resources = AppContextHolder.globalContext.getResources();
        Drawable drawable = null;
        try {
            // Any failure, such as a missing resource id, is printed and the method returns null.
            drawable = ResourcesCompat.getDrawable(resources, typedValue.resourceId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public ThemeAttribute(int theme, int attribute) {
        this.attr = attribute;
    }
}
