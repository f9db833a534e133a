package com.welvodor.breader.commonlib.view.indicator.transition;

import android.view.View;

import com.welvodor.breader.commonlib.view.widget.FontTextView;

/**
 * The text transition for FontTextView tabs: colour and size blend as in the parent, and instead
 * of a fake bold stroke the tab switches to its selected font once it is more than half selected.
 */
public class OnTransitionFontTextListener extends OnTransitionTextListener {

    public OnTransitionFontTextListener() {
        // Turns off the parent's fake bold so the font switch is the only bold effect.
        useSelectFontBold = false;
    }

    @Override
    public void onTransition(View tab, float selectPercent) {
        super.onTransition(tab, selectPercent);
        // Uses the same half-way threshold as the parent; FontTextView ignores calls that repeat
        // its current state.
        if (tab instanceof FontTextView) {
            ((FontTextView) tab).setSelectFont(selectPercent > 0.5f);
        }
    }
}
