/*
 * Shows video sub-tabs in a ViewPager with a scrolling indicator bar. The tab list comes from the
 * static config, minus tabs whose type is above 4, or falls back to three built-in tabs when that
 * leaves nothing. An exposure event is reported for the first tab and on every tab change. Time on
 * screen is also reported: lastExposureTime is set when the fragment becomes visible, then
 * reported and cleared when it is hidden, stopped or detached. EventBus registration spans
 * onAttach to onDetach so tab-select events can move the pager.
 */
package com.welvodor.breader.bookstore.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.MessageConfigManager;
import com.miraro.appdata.VideoLogManager;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.adapter.VideoSubTabPagerAdapter;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.commonlib.bus.BookStoreTabEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.KsVideoEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageTabExposureEvent;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.VideoSubTab;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.commonlib.view.indicator.slidebar.DrawableBar;
import com.welvodor.breader.commonlib.view.indicator.slidebar.ScrollBar;
import com.welvodor.breader.commonlib.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoTabFragemnt extends LazyFragment {
	private ViewPager viewPager;
	private ScrollIndicatorView indicatorView;
	private IndicatorViewPager indicatorViewPager;
	private VideoSubTabPagerAdapter pagerAdapter;
	private List<VideoSubTab> subTabs = new ArrayList<>();
	private String source;
	private long lastExposureTime;

	protected void initView() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			source = bundle.getString("source", "");
		}
		indicatorView = (ScrollIndicatorView) findViewById(R.id.video_tab_indicator);
		int selectColor = getResources().getColor(R.color.main_theme_color);
		int textColor = getResources().getColor(R.color.home_deep_black_textcolor);
		indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, textColor).setSize(14, 14));
		DrawableBar scrollBar = new DrawableBar(getContext(), R.drawable.video_feed_subtab_select, ScrollBar.Gravity.CENTENT_BACKGROUND);
		scrollBar.setViewHeight(AppCommonUtils.dipToPixel(28));
		// Each highlight bar is a quarter of the screen width less 10dp. On a 1080px screen where
		// 10dp is 30px, that is (1080 - 30) / 4 = 262px.
		scrollBar.setViewWidth((AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(10))/4);
		indicatorView.setScrollBar(scrollBar);
		viewPager = (ViewPager) findViewById(R.id.video_tab_pager);
		//动态获取子tab
		loadSubTabs();
		// Reached with an empty list when the config is missing, has no tabs, or had all its tabs
		// filtered out.
		if (subTabs.size() == 0) {
			subTabs.add(new VideoSubTab("\u7cbe\u534e\u5267\u573a", 1));
			subTabs.add(new VideoSubTab("\u70ed\u64ad\u756a\u5267", 2));
			subTabs.add(new VideoSubTab("\u641e\u7b11\u89c6\u9891", 3));
		}
		if (subTabs.size() > 0) {
			// Keeps every sub-tab page alive off screen; with three tabs the limit is 2.
			viewPager.setOffscreenPageLimit(subTabs.size() - 1);
			pagerAdapter = new VideoSubTabPagerAdapter(getChildFragmentManager(), subTabs, getActivity(), source);
			indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
			indicatorViewPager.setAdapter(pagerAdapter);
			//视频默认上报
			PageTabExposureEvent.trackVideoTabExposureEvent(0, subTabs.get(0).subTabText, source);
			//视频一级tab切换上报
			indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
				@Override
				public void onIndicatorPageChange(int preItem, int currentItem) {
					// currentItem indexes subTabs, which is in the same order as the pager pages.
					PageTabExposureEvent.trackVideoTabExposureEvent(currentItem, subTabs.get(currentItem).subTabText, source);

					// Type 4 tabs also send a page-explore event, but only for the bookstore and
					// home-classify sources. Any other source sends only the exposure event.
					if (!TextUtils.isEmpty(source) && subTabs.get(currentItem).subTabType == 4) {
						if(source.equals("video_source_bookstore")){
							KsVideoEvent.trackKsVideoPageExploreEvent("bookstores_ks_video");
						}else if(source.equals("video_source_home_classify")){
							KsVideoEvent.trackKsVideoPageExploreEvent("classify_ks_video");
						}
					}
				}
			});
		}

		pauseTtsIfListening();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Paired with unregister in onDetach; without it, the tab-select events below are never
		// delivered.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_video_tab_layout);
		initView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Reported before unregistering, so time visible up to the detach is counted.
		reportTabDuration();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onFragmentStopLazy() {
		super.onFragmentStopLazy();
		reportTabDuration();
		lastExposureTime = 0;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTabSelectChangeEvent(BookStoreTabEvent event) {
		if (event != null) {
			// Ignores types that are not positive and events that arrive before initView has found
			// the pager.
			if (event.bookStoreTopTabType > 0 && viewPager != null) {
				int position = findTabPosition(event.bookStoreTopTabType);
				viewPager.setCurrentItem(position);
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!isVisibleToUser) {
			reportTabDuration();
		} else {
			// Starts a visible stretch that reportTabDuration measures from.
			lastExposureTime = System.currentTimeMillis();
		}
	}

	private void reportTabDuration() {
		//tab页停留时长上报
		try {
			// Zero means no visible stretch is open, so repeated hide, stop and detach calls
			// report once per stretch. For example, 65,400 ms visible gives 65400 / 1000 = "65"
			// seconds.
			if (lastExposureTime > 0) {
				long duration = System.currentTimeMillis() - lastExposureTime;
				String longStr = String.valueOf(duration / 1000);
				VideoLogManager.getInstance().geneVideoTabDurationLog("11", "4", longStr, source);
				lastExposureTime = 0;
			}
		}catch (Exception e){
		}
	}

	/**
	 * Returns the index of the last tab whose type matches, or 0 when none does. With types 1, 2,
	 * 3, a request for 3 gives 2 and a request for 9 gives 0.
	 */
	private int findTabPosition(int tabType) {
		int position = 0;
		for (int index = 0; index < subTabs.size(); index++) {
			if (tabType == subTabs.get(index).subTabType) {
				position = index;
			}
		}
		return position;
	}

	private void pauseTtsIfListening() {
		if (TtsManager.getInstance().isListening()) {
			TtsManager.getInstance().pauseListenBook();
		}
	}

	/**
	 * Leaves subTabs unchanged if the config is missing or has no tabs. Otherwise it removes tabs
	 * of type above 4 from the config's list in place and uses that list.
	 */
	private void loadSubTabs() {
		AppStaticConfigInfo staticConfigInfo = MessageConfigManager.getInstance().getMessageAppStaticConfigInfo();
		if (staticConfigInfo == null) {
			return;
		}
		List<VideoSubTab> subTabList = staticConfigInfo.getVideoSubTabList();
		//后台配置优先
		if (subTabList != null && subTabList.size() > 0) {
			//类型大于4的tab客户端不显示
			for (Iterator iterator = subTabList.iterator(); iterator.hasNext(); ) {
				VideoSubTab tab = (VideoSubTab) iterator.next();
				if (tab.subTabType > 4) {
					iterator.remove();
				}
			}
			subTabs = subTabList;
		}
	}

}
