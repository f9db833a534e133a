/*
 * Builds the video sub-tab pages of a tabbed pager from a list of VideoSubTab entries. It picks a
 * fragment for each entry by its subTabType and sizes each tab label so the tabs split the screen
 * width. Types 1 to 3 get in-app feed fragments with a videoType argument. Type 4 asks
 * KsVideoSdkManager for a fragment and hands it a ReaderMarker callback. That callback shares
 * isPlaying and playStartMillis with reportPlayDuration: a play or resume records the start time,
 * and a pause of the video or the page reports the seconds played through KsVideoEvent.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.KsVideoSdkManager;
import com.miraro.appdata.ReaderMarker;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.VideoFeedFragment;
import com.welvodor.breader.bookstore.view.VideoFunnyFragment;
import com.welvodor.breader.commonlib.log.sensorDataEvent.KsVideoEvent;
import com.welvodor.breader.commonlib.model.VideoSubTab;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

import java.util.List;

public class VideoSubTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public VideoSubTabPagerAdapter(FragmentManager fragmentManager, List<VideoSubTab> subTabs, Activity activity, String source) {
        super(fragmentManager);
        this.subTabs = subTabs;
        this.activity = activity;
        this.source = source;
    }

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

        int subTabType = subTabs.get(position).subTabType;
        // Mapping: type 1 gives a feed with videoType 3, type 2 a feed with videoType 2, and type
        // 3 the funny fragment with videoType 4. Each also gets pageType 0 and the source.
        if (subTabType == 1) {
            feedFragment = new VideoFeedFragment();
            feedBundle.putInt("videoType", 3);
            feedBundle.putInt("pageType", 0);
            feedBundle.putString("source", source);
            feedFragment.setArguments(feedBundle);
        } else if (subTabType == 2) {
            feedFragment = new VideoFeedFragment();
            feedBundle.putInt("videoType", 2);
            feedBundle.putInt("pageType", 0);
            feedBundle.putString("source", source);
            feedFragment.setArguments(feedBundle);
        } else if (subTabType == 3) {
            feedFragment = new VideoFunnyFragment();
            feedBundle.putInt("videoType", 4);
            feedBundle.putInt("pageType", 0);
            feedBundle.putString("source", source);
            feedFragment.setArguments(feedBundle);
        } else if (subTabType == 4) {
            // The anonymous ReaderMarker writes into this adapter's fields. All type-4 pages share
            // the same isPlaying and playStartMillis.
            feedFragment = KsVideoSdkManager.getInstance().getFragment(
                    new ReaderMarker() {
                        public void onPagePause() {
                            // Reports only while a play is running, so a page pause that follows a
                            // video pause reports nothing a second time. isPlaying is cleared in
                            // both cases.
                            if (VideoSubTabPagerAdapter.this.isPlaying) {
                                VideoSubTabPagerAdapter.this.reportPlayDuration();
                            }
                            VideoSubTabPagerAdapter.this.isPlaying = false;
                        }

                        public void onVideoPlay() {
                            VideoSubTabPagerAdapter.this.isPlaying = true;
                            // The start time is reset on every play or resume, so each reported
                            // span covers only the latest run of playback.
                            VideoSubTabPagerAdapter.this.playStartMillis = System.currentTimeMillis();
                        }

                        public void onVideoPlayPaused() {
                            if (VideoSubTabPagerAdapter.this.isPlaying) {
                                VideoSubTabPagerAdapter.this.reportPlayDuration();
                            }
                            VideoSubTabPagerAdapter.this.isPlaying = false;
                        }

                        public void onVideoPlayResume() {
                            VideoSubTabPagerAdapter.this.isPlaying = true;
                            VideoSubTabPagerAdapter.this.playStartMillis = System.currentTimeMillis();
                        }
                    }
            );

            // The page exposure event fires only for these two source values. Empty or other
            // sources send nothing, and the isEmpty check keeps equals from being called on null.
            if (!TextUtils.isEmpty(source)) {
                if (source.equals("video_source_bookstore")) {
                    KsVideoEvent.trackKsVideoPageExploreEvent("bookstores_ks_video");//商城ks视频页面
                } else if (source.equals("video_source_home_classify")) {
                    KsVideoEvent.trackKsVideoPageExploreEvent("classify_ks_video");//分类ks视频页面
                }
            }

            // If the SDK hands back no fragment, an empty Fragment is returned so the pager still
            // has a page for this tab.
            if (feedFragment == null) {
                feedFragment = new Fragment();
            }
        }

        return feedFragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);
        }

        TextView textView = (TextView) convertView;
        textView.setText(subTabs.get(position).subTabText);
        textView.setGravity(Gravity.CENTER);

        // The width is split by the tab count, with 3 used when the list is null. On a 1080 px
        // screen where dipToPixel(10) returns 30, four tabs get (1080 - 30) / 4 = 262 px each,
        // since integer division drops the remainder.
        int itemWidth = 0;
        if (subTabs == null) {
            itemWidth = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(10)) / 3;
        } else {
            itemWidth = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(10)) / subTabs.size();
        }
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = itemWidth;
        textView.setLayoutParams(layoutParams);

        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * True between a play or resume callback and the next pause; it guards against reporting
     * twice.
     */
    private boolean isPlaying;

    /**
     * Wall-clock millis of the latest play or resume; read only by reportPlayDuration.
     */
    private long playStartMillis;

    private void reportPlayDuration() {
        // Any exception from timing or reporting is swallowed, so it never propagates back into
        // the SDK callback.
        try {
            long playEndMillis = System.currentTimeMillis();

            // Example: a start at 10000 and an end at 12750 gives 2750 ms, which becomes 2 seconds
            // because the division truncates.
            long duration = playEndMillis - playStartMillis;

            int sec = (int) (duration / 1000);

            KsVideoEvent.ksVideoPlay(sec);
        } catch (Exception e) {
        }
    }
}
