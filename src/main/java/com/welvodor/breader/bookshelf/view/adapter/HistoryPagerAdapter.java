/*
 * Builds a two-tab pager of reading-history pages. The titles array sets the number of pages and
 * each tab's label. Each page is a new BookHistoryFragment whose "historyType" argument comes from
 * its position. Tabs are inflated from a shared layout and sized to a quarter of the screen width.
 */
package com.welvodor.breader.bookshelf.view.adapter;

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
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.view.BookHistoryFragment;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

public class HistoryPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    String[] titles;
    private Activity activity;
    public HistoryPagerAdapter(FragmentManager fragmentManager, String[] titles, Activity activity, String type) {
        super(fragmentManager);
        this.titles = titles;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone on each data change, so
        // its fragments are rebuilt rather than reused.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        BookHistoryFragment fragment = null;
        Bundle bundle = new Bundle();
        // Position 0 maps to history type "1" and position 1 to type "2"; the fragment reads this
        // value from its arguments.
        if (position == 0) {
            fragment = new BookHistoryFragment();
            bundle.putString("historyType", "1");
        } else if (position == 1) {
            fragment = new BookHistoryFragment();
            bundle.putString("historyType", "2");
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.bk_common_tab, container, false);
        }
        // The cast requires the root of bk_common_tab to be a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(titles[position]);
        textView.setGravity(Gravity.CENTER);
        // The width is the screen width less 10dp, split four ways: on a 1080px screen where 10dp
        // is 30px, each tab is (1080 - 30) / 4 = 262px.
        int width = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(10.0F)) / 4;
        // This reads the params set by the inflate call with the container, so they are non-null
        // and can be edited in place.
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = width;
        textView.setLayoutParams(layoutParams);
        return convertView;
    }
}
