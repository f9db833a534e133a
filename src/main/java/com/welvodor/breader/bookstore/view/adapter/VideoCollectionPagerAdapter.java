/*
 * Supplies the pages and tab labels for a tabbed pager built from a list of VideoSubTab entries.
 * The indicator pager asks getCount for the number of pages, getFragmentForPage for each page's
 * fragment, and getViewForTab for the matching label, and all three read the same subTabs list by
 * position. The fragment for a page is picked by the entry's subTabType.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.VideoCollectionFragment;
import com.welvodor.breader.bookstore.view.VideoPlayHistoryFragment;
import com.welvodor.breader.commonlib.model.VideoSubTab;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

import java.util.List;

public class VideoCollectionPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public VideoCollectionPagerAdapter(FragmentManager fragmentManager, List<VideoSubTab> subTabs, Activity activity, String source) {
        super(fragmentManager);
        this.subTabs = subTabs;
        this.activity = activity;
        this.source = source;
    }

    /**
     * Shared by the page count, fragment creation and tab views; a null list yields zero pages.
     */
    List<VideoSubTab> subTabs;
    private Activity activity;
    private String source;

    @Override
    public int getCount() {
        if (subTabs == null) {
            return 0;
        }
        return subTabs.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment feedFragment = null;
        Bundle feedBundle = new Bundle();

        // Type 1 gets a collection fragment with an empty argument bundle. Type 2 gets a
        // play-history fragment with videoType 4, pageType 0 and the source passed to the
        // constructor.
        int subTabType = subTabs.get(position).subTabType;
        if (subTabType == 1) {
            feedFragment = new VideoCollectionFragment();
        } else if (subTabType == 2) {
            feedFragment = new VideoPlayHistoryFragment();
            feedBundle.putInt("videoType", 4);
            feedBundle.putInt("pageType", 0);
            feedBundle.putString("source", source);
        }
        feedFragment.setArguments(feedBundle);

        return feedFragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflates only when no recycled view is offered; the layout root must be a TextView,
            // because it is cast to one below.
            convertView = activity.getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);
        }

        TextView textView = (TextView) convertView;
        textView.setText(subTabs.get(position).subTabText);
        textView.setGravity(Gravity.CENTER);

        // The divisor is fixed at 3 whatever the tab count. If the screen is 1080 px wide and
        // dipToPixel(50) returns 150, each tab is (1080 - 150) / 3 = 310 px wide.
        int itemWidth = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(50)) / 3;
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = itemWidth;
        textView.setLayoutParams(layoutParams);

        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone when notifyDataSetChanged runs,
        // so pages are rebuilt from the current subTabs.
        return PagerAdapter.POSITION_NONE;
    }
}
