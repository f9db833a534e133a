/*
 * Plain View form of the same night overlay: after each attach it is visible only when the
 * SettingThemeNight preference is true and showCover is still set, and it is hidden on detach.
 */
package com.welvodor.breader.commonlib.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

import com.miraro.appdata.PreferenceUtils;

public class BKCoverNightView extends View {

    private boolean showCover = true;


    public BKCoverNightView(Context context) {
        super(context);
    }

    public BKCoverNightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BKCoverNightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        return super.onApplyWindowInsets(insets);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read once per attach, so switching the theme while attached leaves the visibility
        // unchanged until the view is attached again.
        boolean night = PreferenceUtils.getPreferences("SettingThemeNight", false);
        if (night && showCover) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setVisibility(GONE);
    }

    /**
     * Takes effect only at the next onAttachedToWindow; calling it before the view is attached
     * hides the overlay from the start.
     */
    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }


}
