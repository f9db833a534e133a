// Stand-in for ExpandableTextView (com.ctetin, not served by any registry): a TextView that shows at
// most a few lines of its content and all of it once tapped; a second tap folds it again.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 4;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyState();
        setOnClickListener(v -> {
            expanded = !expanded;
            applyState();
        });
    }

    public void setContent(String content) {
        expanded = false;
        setText(content);
        applyState();
    }

    private void applyState() {
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
