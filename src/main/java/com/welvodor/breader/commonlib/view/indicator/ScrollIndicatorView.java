package com.welvodor.breader.commonlib.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.welvodor.breader.commonlib.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of tabs, built by the adapter's getViewForTab. It follows the pager
 * (IndicatorViewPager feeds it the scroll), lets the OnTransitionListener restyle each tab by how
 * selected it is, draws the ScrollBar between the two tabs being scrolled across, and keeps the
 * selected tab in the middle of the row when the row is wider than the view.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    /**
     * Restyles a tab; selectPercent is 1 for the selected tab, 0 for the others and in between for
     * the two tabs of a running scroll.
     */
    public interface OnTransitionListener {
        void onTransition(View tab, float selectPercent);
    }

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private final LinearLayout tabLayout;
    private final Rect barRect = new Rect();
    private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
    private OnTransitionListener transitionListener;
    private OnItemSelectListener itemSelectListener;
    private ScrollBar scrollBar;
    private boolean splitAuto;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The viewport fill stretches a short row to the view's width, which gives the split-auto
        // weights room to share.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row wraps its tabs, so centring applies only when it is wider than the view.
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionListener transitionListener) {
        this.transitionListener = transitionListener;
        updateTabs();
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /**
     * True shares the width equally among the tabs instead of giving each its own width.
     */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        // each share is the widest tab's width where the row wraps its tabs, so no title is cut
        tabLayout.setMeasureWithLargestChildEnabled(splitAuto);
        notifyDataSetChanged();
    }

    void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the adapter, handing each old tab view back as convertView.
     */
    void notifyDataSetChanged() {
        if (adapter == null) {
            return;
        }
        // The old tabs are collected before removal so the adapter can reuse each one, by index,
        // as convertView.
        List<View> oldTabs = new ArrayList<View>();
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            oldTabs.add(tabLayout.getChildAt(i));
        }
        tabLayout.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The adapter must return a non-null view for every position.
            View tab = adapter.getViewForTab(i, i < oldTabs.size() ? oldTabs.get(i) : null, tabLayout);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(position);
                    }
                }
            });
            LinearLayout.LayoutParams params;
            if (splitAuto) {
                // Zero width with weight 1 gives every tab an equal share of the row.
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            } else {
                ViewGroup.LayoutParams lp = tab.getLayoutParams();
                // A tab keeps the width it asked for; its height always fills the row.
                params = new LinearLayout.LayoutParams(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            tabLayout.addView(tab, params);
        }
        // When the list shrinks, the selection moves to the last tab. An empty list leaves it at
        // 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        // The rebuilt row is shown at rest on the current tab.
        scrollPosition = currentItem;
        scrollOffset = 0;
        updateTabs();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTabs();
        // Centring needs laid-out widths, so it waits for the next frame. It reads the fields at
        // run time, so a scroll in between wins.
        post(new Runnable() {
            @Override
            public void run() {
                centerTab(scrollPosition, scrollOffset);
            }
        });
    }

    void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        updateTabs();
        centerTab(position, positionOffset);
    }

    private void updateTabs() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            float percent = 0;
            // At position 2 with offset 0.25, tab 2 gets 0.75 and tab 3 gets 0.25.
            if (i == scrollPosition) {
                percent = 1 - scrollOffset;
            } else if (i == scrollPosition + 1) {
                percent = scrollOffset;
            }
            // The selected state switches only with currentItem, while the percent moves smoothly
            // during a scroll.
            tab.setSelected(i == currentItem);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, percent);
            }
        }
        invalidate();
    }

    private void centerTab(int position, float offset) {
        View tab = tabLayout.getChildAt(position);
        // A row that fits in the view is never scrolled.
        if (tab == null || tabLayout.getWidth() <= getWidth()) {
            return;
        }
        View next = tabLayout.getChildAt(position + 1);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        if (next != null) {
            // The centre slides between the two tab centres: with centres 100 and 300 at offset
            // 0.5, it is 200.
            center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
        }
        // Puts that centre mid-view. In a 400px view, a centre of 600 gives scrollX 400;
        // HorizontalScrollView clamps values past the ends.
        scrollTo((int) (tabLayout.getLeft() + center - getWidth() / 2f), 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A background bar is drawn before the tabs so it sits behind them; other gravities draw
        // over them.
        boolean behind = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (scrollBar != null && !behind) {
            drawBar(canvas);
        }
    }

    private void drawBar(Canvas canvas) {
        View tab = tabLayout.getChildAt(scrollPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float width = tab.getWidth();
        View next = tabLayout.getChildAt(scrollPosition + 1);
        if (next != null) {
            // Left edge and width slide together. Going from a tab at 0 with width 100 to one at
            // 100 with width 200, at offset 0.5 this gives left 50 and width 150.
            left += (next.getLeft() - left) * scrollOffset;
            width += (next.getWidth() - width) * scrollOffset;
        }
        int barWidth = scrollBar.getWidth((int) width);
        int barHeight = scrollBar.getHeight(getHeight());
        // The bar is centred in that sliding span, whatever width the ScrollBar chooses.
        int barLeft = (int) (tabLayout.getLeft() + left + (width - barWidth) / 2);
        int barTop;
        switch (scrollBar.getGravity()) {
            case TOP:
                barTop = 0;
                break;
            case BOTTOM:
                barTop = getHeight() - barHeight;
                break;
            default:
                // Any gravity other than TOP or BOTTOM is centred vertically.
                barTop = (getHeight() - barHeight) / 2;
                break;
        }
        barRect.set(barLeft, barTop, barLeft + barWidth, barTop + barHeight);
        scrollBar.draw(canvas, barRect);
    }
}
