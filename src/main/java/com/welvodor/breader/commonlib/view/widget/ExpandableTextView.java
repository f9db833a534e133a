package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text shown in at most COLLAPSED_LINES lines with an ellipsis; a tap expands it to full length
 * and the next tap collapses it again. The listener hears each change.
 */
public class ExpandableTextView extends TextView {

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    private static final int COLLAPSED_LINES = 3;

    private boolean expanded;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When collapsed, the cut text ends in an ellipsis on the last shown line.
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    /**
     * Shows new text, collapsed.
     */
    public void setContent(String content) {
        // Resets without calling the listener: new text always starts collapsed.
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(content);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        // A call that repeats the current state does nothing and does not notify.
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        // Integer.MAX_VALUE lifts the line limit.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (listener != null) {
            listener.onExpandStateChanged(this, expanded);
        }
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }
}
