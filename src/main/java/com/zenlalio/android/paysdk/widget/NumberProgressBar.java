package com.zenlalio.android.paysdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 下载进度条（水平样式）
 */
public class NumberProgressBar extends ProgressBar {

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute makes this a flat bar instead of the default
        // spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
