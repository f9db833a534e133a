/*
 * Supplies the pages and tab headers of a video collection screen: each page is a new feed
 * fragment configured through its arguments, and each tab is a TextView label sized to share the
 * screen width evenly. The titles array drives both the page count and the tab labels, and
 * getFragmentForPage builds pages for positions 0 to 2.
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
import com.welvodor.breader.bookstore.view.VideoFeedFragment;
import com.welvodor.breader.bookstore.view.VideoFunnyFragment;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

public class VideoTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private String[] titles;
    private Activity activity;

    public VideoTabPagerAdapter(FragmentManager fragmentManager, String[] titles, Activity activity) {
        super(fragmentManager);
        this.titles = titles;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null titles array gives zero pages rather than an exception.
        return null == titles ? 0 : titles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every existing page as removed after
        // notifyDataSetChanged, so all pages are rebuilt with fresh fragments.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // All pages share pageType 1 and the collection source, and differ only in videoType and
        // fragment class: position 0 gets type 3 and position 1 gets type 2, both in
        // VideoFeedFragment, and position 2 gets type 4 in VideoFunnyFragment.
        if (0 == position) {
            fragment = new VideoFeedFragment();
            bundle.putInt("pageType", 1);
            bundle.putInt("videoType", 3);
            bundle.putString("source", "video_source_collection");
        } else if (1 == position) {
            fragment = new VideoFeedFragment();
            bundle.putInt("pageType", 1);
            bundle.putInt("videoType", 2);
            bundle.putString("source", "video_source_collection");
        } else if (2 == position) {
            fragment = new VideoFunnyFragment();
            bundle.putInt("pageType", 1);
            bundle.putInt("videoType", 4);
            bundle.putString("source", "video_source_collection");
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        View tabView;
        if (null == convertView) {
            tabView = activity.getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);
        } else {
            tabView = convertView;
        }
        // The tab layout's root view must be a TextView, because it is cast directly.
        TextView textView = (TextView) tabView;
        textView.setText(titles[position]);
        textView.setGravity(Gravity.CENTER);
        // The width is the screen width minus 40dp of margin, split across the titles: on a 1080px
        // screen where 40dp is 120px, three titles give 320px each.
        int width = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(40.0F)) / titles.length;
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = width;
        textView.setLayoutParams(layoutParams);
        return tabView;
    }
}
