/*
 * Shows a list of strings as single-line, ellipsized text rows in a ViewFlipper, replacing earlier
 * rows on each call. With two or more rows it sets slide-in and slide-out animations and starts
 * flipping. release stops flipping and clears the rows.
 */
package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welvodor.breader.commonlib.R;

import java.util.List;

public class AdListNoticeView extends ViewFlipper {
    private Context mContext;
    public AdListNoticeView(Context context) {
        super(context);
        mContext = context;
    }

    public AdListNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void initViewFlipper(List<String> listArray){
        // A null or empty list returns before removeAllViews, so any rows already shown stay.
        if (listArray == null || listArray.size() == 0) return;
        removeAllViews();

        for (int i = 0; i < listArray.size(); i++) {
            TextView tv = new TextView(mContext);
            tv.setTextSize(15);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(getResources().getColor(R.color.main_theme_color));
            tv.setText(listArray.get(i));
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            addView(tv, params);
        }
        // A single row is shown without animations or flipping.
        if (listArray.size() > 1) {
            Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
            setInAnimation(animIn);
            Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top);
            setOutAnimation(animOut);
            startFlipping();
        }

    }

    public void release(){
        stopFlipping();
        removeAllViews();
    }
}
