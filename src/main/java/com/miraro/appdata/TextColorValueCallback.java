/*
 * Applies a theme value as text color: setValue takes the int that getThemeInt resolves from the
 * given theme and sets it on the held view, cast to TextView, and does nothing when no view is
 * held.
 */
package com.miraro.appdata;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

public class TextColorValueCallback extends ThemeAttribute {
    public TextColorValueCallback(TextView view, int themeAttr) {
        super(view, themeAttr);
    }

    public TextColorValueCallback(int initialValue, int themeId) {
        super(initialValue, themeId);
    }

    @Override
    public void setValue(Resources.Theme theme, int themeId) {
        View view = this.view;
        if (view != null) {
            ((TextView) view).setTextColor(getThemeInt(theme));
        }
    }
}
