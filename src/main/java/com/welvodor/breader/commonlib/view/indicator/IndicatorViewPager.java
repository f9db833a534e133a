package com.welvodor.breader.commonlib.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Ties a ScrollIndicatorView to a ViewPager: one adapter gives both the tabs and the pages, a tab
 * click turns the pager, a page change moves the tab selection and the scroll bar.
 */
public class IndicatorViewPager {

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /**
     * Pages are fragments from getFragmentForPage; tabs are views from getViewForTab.
     * notifyDataSetChanged rebuilds both.
     */
    public abstract static class IndicatorFragmentPagerAdapter {

        private final FragmentStatePagerAdapter pagerAdapter;
        private ScrollIndicatorView indicatorView;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // The wrapped adapter lets subclasses supply pages without extending a pager adapter
            // themselves.
            pagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    // Forwarded so that POSITION_NONE from a subclass makes notifyDataSetChanged
                    // replace that page's fragment.
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /**
         * As PagerAdapter.getItemPosition: pages are kept unless a subclass answers POSITION_NONE.
         */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        public void notifyDataSetChanged() {
            // The pager is told first, then the tabs rebuild against the same count.
            pagerAdapter.notifyDataSetChanged();
            if (indicatorView != null) {
                indicatorView.notifyDataSetChanged();
            }
        }

        PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }

    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;
    private OnIndicatorPageChangeListener onIndicatorPageChangeListener;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every scroll frame moves the tab styles and the bar, not only a finished page
                // change.
                IndicatorViewPager.this.indicatorView.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        indicatorView.setOnItemSelectListener(new ScrollIndicatorView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // A tab click jumps without animation. The pager's onPageSelected then updates the
                // tab selection.
                IndicatorViewPager.this.viewPager.setCurrentItem(position, false);
            }
        });
    }

    private void select(int position) {
        // The old item is read before it is overwritten. The listener fires only when the item
        // really changes.
        int preItem = indicatorView.getCurrentItem();
        indicatorView.setCurrentItem(position);
        if (onIndicatorPageChangeListener != null && preItem != position) {
            onIndicatorPageChangeListener.onIndicatorPageChange(preItem, position);
        }
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        // The adapter must know the tabs before it is used, so its notifyDataSetChanged also
        // rebuilds them. One adapter serves one IndicatorViewPager.
        adapter.indicatorView = indicatorView;
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.setAdapter(adapter);
        // The tabs start on whatever page the pager is showing.
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.onIndicatorPageChangeListener = listener;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
        // If the pager's change already ran select, this second call sees no change and does not
        // fire the listener again.
        select(item);
    }

    public int getCurrentItem() {
        // The pager, not the tabs, holds the current page.
        return viewPager.getCurrentItem();
    }
}
