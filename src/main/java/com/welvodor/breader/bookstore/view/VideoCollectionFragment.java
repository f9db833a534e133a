/*
 * Shows three video tabs in a fragment whose view is created lazily. When the view is first
 * created, onCreateViewLazy sets the layout and then calls initView. initView wires the scroll
 * indicator to the pager through IndicatorViewPager, with VideoTabPagerAdapter supplying pages for
 * the fixed tab titles. It then reports a page event.
 */
package com.welvodor.breader.bookstore.view;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.adapter.VideoTabPagerAdapter;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.commonlib.view.indicator.transition.OnTransitionTextListener;

public class VideoCollectionFragment extends LazyFragment {

    private VideoTabPagerAdapter pagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    private ViewPager viewPager;
    private ScrollIndicatorView tabIndicator;

    protected void initView(){

        // Handed to VideoTabPagerAdapter in this order as the tab titles.
        String[] tabStrings = {"精华剧场","热播番剧","搞笑视频"};

        tabIndicator = (ScrollIndicatorView) findViewById(R.id.video_collection_indicator);
        int selectColor = getResources().getColor(R.color.main_theme_color);
        int deselectColor = getResources().getColor(R.color.home_deep_black_textcolor);
        tabIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectColor, deselectColor).setSize(14, 14).setUseSelectFontBold(false));

        viewPager = (ViewPager) findViewById(R.id.video_collection_pager);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new VideoTabPagerAdapter(getChildFragmentManager(), tabStrings, getActivity());
        indicatorViewPager = new IndicatorViewPager(tabIndicator, viewPager);
        indicatorViewPager.setAdapter(pagerAdapter);

        EventReporter.onEvent(AppContextHolder.globalContext, "PAGE_MY_VIDEO_COLLECTION");
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The content view must be set before initView, whose findViewById calls look up views in
        // this layout.
        setContentView(R.layout.fragment_video_collection_layout);

        initView();
    }
}
