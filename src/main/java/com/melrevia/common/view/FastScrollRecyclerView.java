/*
 * RecyclerView that attaches a fast scroller when it is built. Each of the three constructors
 * calls initDrawables after the superclass setup. initDrawables chooses the vertical thumb from
 * the night-theme preference and passes it, with the other drawables, to initFastScroller.
 * initFastScroller checks the drawables and builds MyFastScroller with sizes read from dimension
 * resources.
 */
package com.melrevia.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.R;
import com.miraro.appdata.PreferenceUtils;

/**
 * add view of opt fastscroller
 */

public class FastScrollRecyclerView extends RecyclerView {
    /**
     * @see View#View(Context)
     */
    public FastScrollRecyclerView(@NonNull Context context) {
        super(context);
        initDrawables();
    }

    private void initDrawables() {
        // The preference is read once, at construction, so a later theme change only affects views
        // created afterwards.
        boolean currentDark = PreferenceUtils.getPreferences("SettingThemeNight", false);

        StateListDrawable dra =null;
        if (currentDark) {
            // Each thumb resource must inflate to a StateListDrawable, or this cast throws
            // ClassCastException.
            dra = (StateListDrawable)this.getResources().getDrawable(R.drawable.scroll_thumb_night);
        } else {

            dra = (StateListDrawable)this.getResources().getDrawable(R.drawable.scroll_thumb);
        }

        // The horizontal thumb always uses the day drawable whatever the theme, and both tracks
        // share the same line drawable.
        initFastScroller(
                dra,
                this.getResources().getDrawable(R.drawable.scroll_bg_line),
                (StateListDrawable)this.getResources().getDrawable(R.drawable.scroll_thumb),
                this.getResources().getDrawable(R.drawable.scroll_bg_line));
    }

    @VisibleForTesting
    void initFastScroller(StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable,
                          StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable) {
        // Throws if any of the four drawables is null.
        if (verticalThumbDrawable == null || verticalTrackDrawable == null ||
                horizontalThumbDrawable == null || horizontalTrackDrawable == null) {
            throw new IllegalArgumentException(
                    "Trying to set fast scroller without both required drawables.");
        }
        Resources resources = getContext().getResources();
        // The same minimum-range dimension is passed twice as a pixel size, and the margin is
        // passed as a pixel offset. The new scroller is not stored by this view.
        new MyFastScroller(this, verticalThumbDrawable, verticalTrackDrawable,
                horizontalThumbDrawable, horizontalTrackDrawable,
                resources.getDimensionPixelSize(R.dimen.fastscroll_minimum_range),
                resources.getDimensionPixelSize(R.dimen.fastscroll_minimum_range),
                resources.getDimensionPixelOffset(R.dimen.fastscroll_margin));
    }

    public FastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawables();

    }

    public FastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables();

    }
}
