/*
 * Hosts a two-tab pager of video collections. initView wires the back button, styles a scroll
 * indicator and builds two VideoSubTab entries. It hands them, with the fragment manager, to a
 * VideoCollectionPagerAdapter, which IndicatorViewPager binds to both the indicator and the
 * ViewPager. The tab list must be filled before the offscreen limit and the adapter are set, since
 * both read it.
 */
package com.welvodor.breader.bookstore.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.Route;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.adapter.VideoCollectionPagerAdapter;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.model.VideoSubTab;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.commonlib.view.indicator.slidebar.ColorBar;
import com.welvodor.breader.commonlib.view.indicator.transition.OnTransitionTextListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/videofeed/my/video")
public class MyVideoActivity extends BKBaseFragmentActivity{
    private View backButton;
    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorViewPager;
    private ViewPager viewPager;
    /**
     * Filled in initView; its size drives the offscreen page limit and the pages the adapter
     * builds.
     */
    private List<VideoSubTab> subTabs = new ArrayList<>();
    private VideoCollectionPagerAdapter videoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_my_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.actionbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closes the screen first, then reports the click to the analytics helper.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        indicatorView = (ScrollIndicatorView) findViewById(R.id.video_my_indicator);
        int selectColor = getResources().getColor(R.color.main_theme_color);
        int unSelectColor = getResources().getColor(R.color.home_deep_black_textcolor);
        // Selected tab text uses the theme color at size 18; unselected tabs use the dark text
        // color at size 15.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(18, 15));
        // Underline bar in the selected color, 2dp thick after conversion to pixels.
        ColorBar mColorBar = new ColorBar(this, selectColor, AppCommonUtils.dipToPixel(2));
        indicatorView.setScrollBar(mColorBar);

        viewPager = (ViewPager) findViewById(R.id.video_my_pager);
        subTabs.add(new VideoSubTab("我的收藏", 1));
        subTabs.add(new VideoSubTab("观看历史", 2));
        // With two tabs this is 2 - 1 = 1, so the pager keeps the neighbouring page alive and both
        // tabs' fragments stay loaded when switching.
        viewPager.setOffscreenPageLimit(subTabs.size()-1);
        videoAdapter = new VideoCollectionPagerAdapter(getSupportFragmentManager(), subTabs, this, "video_source_collection");
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(videoAdapter);
        // Logs a page view event each time the views are set up.
        EventReporter.onEvent(AppContextHolder.globalContext, "PAGE_MY_VIDEO");
    }

}
