package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welvodor.breader.commonlib.model.SearchHotModel;

import java.util.List;

/**
 * The search box's rotating hint: one line per hot book name, each sliding up in turn every few
 * seconds.
 */
public class MarqueeFlipper extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;

    public MarqueeFlipper(Context context) {
        this(context, null);
    }

    public MarqueeFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // Offsets are fractions of the line's own height: the new line enters from one line below
        // while the old one leaves one line up.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // The 500 ms slide sits inside the 3000 ms interval, so each line rests before the next
        // one comes.
        animation.setDuration(500);
        return animation;
    }

    /**
     * Replaces the lines with the books' names and starts flipping when there is more than one.
     */
    public void initViewFlipper(List<SearchHotModel.HotSearchBook> books) {
        // Flipping stops before the lines are rebuilt, so no flip runs over a half-built list.
        stopFlipping();
        removeAllViews();
        for (SearchHotModel.HotSearchBook book : books) {
            // Null books and empty names are skipped. If all are skipped, the flipper is left
            // empty.
            if (book == null || TextUtils.isEmpty(book.bookName)) {
                continue;
            }
            TextView textView = new TextView(getContext());
            textView.setText(book.bookName);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(0xFF999999);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single line stays still; with none, the flipper shows nothing.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void release() {
        // Stops the flip timer along with clearing the lines.
        stopFlipping();
        removeAllViews();
    }
}
