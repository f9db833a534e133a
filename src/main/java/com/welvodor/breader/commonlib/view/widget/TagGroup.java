package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A flowing group of filter tags of which one is checked. A tap checks the tag and reports the
 * group, the position and the tag's text.
 */
public class TagGroup extends ZFlowLayout {

    public interface OnTagClickListener {
        void onTagClick(TagGroup tagGroup, int position, String clickTagName);
    }

    private static final int CHECKED_COLOR = 0xFFFF5A3C;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final List<TextView> tagViews = new ArrayList<TextView>();
    /**
     * -1 means no tag is checked. The value survives setTags, so a new list checks the same index
     * again.
     */
    private int checkedPosition = -1;
    private OnTagClickListener onTagClickListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setTags(List<String> tags) {
        // The old TextViews are dropped here. setChildren then removes them from the layout.
        tagViews.clear();
        List<View> views = new ArrayList<View>();
        float density = getResources().getDisplayMetrics().density;
        for (String tag : tags) {
            TextView textView = new TextView(getContext());
            textView.setText(tag);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // The padding is 12dp left and right and 4dp top and bottom, truncated to whole
            // pixels.
            textView.setPadding((int) (12 * density), (int) (4 * density), (int) (12 * density), (int) (4 * density));
            tagViews.add(textView);
            views.add(textView);
        }
        setChildren(views);
        // Uses the parent's overload of setOnTagClickListener. The tag is checked before the
        // listener hears of it, so getCheckedPosition in the callback already returns the tapped
        // position.
        super.setOnTagClickListener(new ZFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                setCheckedPosition(position);
                if (onTagClickListener != null) {
                    // position also indexes tagViews, because setChildren adds the same views in
                    // the same order.
                    onTagClickListener.onTagClick(TagGroup.this, position, tagViews.get(position).getText().toString());
                }
            }
        });
        // Re-applies the kept position to the new views. If it lies past the new list's end, no
        // tag shows as checked, but getCheckedPosition still returns it.
        setCheckedPosition(checkedPosition);
    }

    /**
     * Checks the tag at position; any other value leaves none checked.
     */
    public void setCheckedPosition(int position) {
        checkedPosition = position;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tagViews.size(); i++) {
            TextView textView = tagViews.get(i);
            boolean checked = i == position;
            textView.setSelected(checked);
            textView.setTextColor(checked ? CHECKED_COLOR : NORMAL_COLOR);
            // Each tag gets its own drawable. The checked fill is CHECKED_COLOR's RGB at alpha
            // 0x1A (about 10%). Unchecked tags are fully transparent.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(12 * density);
            background.setColor(checked ? 0x1AFF5A3C : 0x00000000);
            textView.setBackground(background);
        }
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }
}
