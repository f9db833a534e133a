package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A tab title that switches to the bold font while its tab is selected (see
 * OnTransitionFontTextListener).
 */
public class FontTextView extends TextView {

    private boolean selectFont;

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectFont(boolean selectFont) {
        // Skips setTypeface when the state is unchanged, since the transition listener calls this
        // on every transition step.
        if (this.selectFont == selectFont) {
            return;
        }
        this.selectFont = selectFont;
        // Replaces any typeface set from the layout.
        setTypeface(selectFont ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
