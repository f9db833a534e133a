package com.welvodor.breader.commonlib.view.indicator.transition;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;

/**
 * Blends a text tab between its unselected and selected colour and size (sp) as the pages
 * scroll; past half way the selected tab's text is drawn bold unless setUseSelectFontBold(false).
 * Tabs that are not TextViews are left alone.
 */
public class OnTransitionTextListener implements ScrollIndicatorView.OnTransitionListener {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int selectColor = Color.BLACK;
    private int unSelectColor = Color.GRAY;
    private float selectSize = -1;
    private float unSelectSize = -1;
    /**
     * Protected so a subclass can change the default in its constructor.
     */
    protected boolean useSelectFontBold = true;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public OnTransitionTextListener setUseSelectFontBold(boolean useSelectFontBold) {
        this.useSelectFontBold = useSelectFontBold;
        return this;
    }

    @Override
    public void onTransition(View tab, float selectPercent) {
        if (!(tab instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) tab;
        // At selectPercent 0 this gives unSelectColor and at 1 it gives selectColor; every
        // channel, alpha included, is blended.
        textView.setTextColor((Integer) EVALUATOR.evaluate(selectPercent, unSelectColor, selectColor));
        if (selectSize > 0 && unSelectSize > 0) {
            // Sizes are blended only once setSize has given both as positive; the default -1
            // leaves the text size alone. For example, 14 sp to 18 sp at 0.5 gives 16 sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
        boolean bold = useSelectFontBold && selectPercent > 0.5f;
        // The paint is changed and redrawn only when the bold state flips, so repeated calls on
        // the same side of half way cost nothing.
        if (textView.getPaint().isFakeBoldText() != bold) {
            textView.getPaint().setFakeBoldText(bold);
            textView.invalidate();
        }
    }
}
