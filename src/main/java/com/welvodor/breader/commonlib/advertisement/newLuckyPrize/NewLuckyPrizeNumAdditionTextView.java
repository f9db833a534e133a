/*
 * Text view that shows a formatted task-finish line built from a count and a no-ad time.
 * runWithAnimation counts the shown number from its current value to the target. ObjectAnimator
 * writes the "number" property through setNumber each frame, and each call rebuilds the HTML text.
 * Renaming setNumber or getNumber would break the animation.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.welvodor.breader.commonlib.R;

public class NewLuckyPrizeNumAdditionTextView extends AppCompatTextView {

    private int number, noAdTime;

    public NewLuckyPrizeNumAdditionTextView(Context context) {
        this(context, null);
    }

    public int getNumber() {
        return number;
    }

    /**
     * For example, from 0 to 100 it steps through whole numbers over 1500 ms, slow at both ends.
     */
    public void runWithAnimation(int number) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "number", this.number, number);
        objectAnimator.setDuration(1500);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }

    public NewLuckyPrizeNumAdditionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored, not shown: the text picks it up at the next setNumber, so set it before the
     * count.
     */
    public void setNoAdTime(int noAdTime) {
        this.noAdTime = noAdTime;
    }

    public void setNumber(int number) {
        this.number = number;
        this.setText(Html.fromHtml(getResources().getString(R.string.ad_list_task_finish_status, number + "", noAdTime + "")));
    }
}
