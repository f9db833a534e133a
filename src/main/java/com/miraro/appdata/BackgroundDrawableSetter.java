package com.miraro.appdata;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a view's background to the drawable the theme attribute names.
 */
public class BackgroundDrawableSetter extends ThemeAttribute {
    public BackgroundDrawableSetter(View view, int attrId) {
        super(view, attrId);
    }

    @Override
    public void setValue(Resources.Theme theme, int resid) {
        // A null view or a missing drawable leaves the current background unchanged.
        if (this.view != null) {
            Drawable drawable = getThemeDrawable(theme);
            if (drawable != null) {
                this.view.setBackground(drawable);
            }
        }
    }
}
