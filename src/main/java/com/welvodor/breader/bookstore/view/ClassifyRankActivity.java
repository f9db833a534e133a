/*
 * Shows a screen of category tabs over a view pager and fills it from a network-style task.
 * initView styles the tab indicator, wires the pager, search and back buttons, then calls
 * loadClassifyData. On success the shared classifyModel is replaced, every page is rebuilt and the
 * pager jumps to the tab whose id matches mClassifyId. On failure a retry view is inflated from a
 * ViewStub. ClassifyPagerAdapter reads classifyModel and rankKey to build one fragment per
 * category, so buildRankKey needs mClassifyId and rankType to be set when initView starts.
 */
package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.ClassifyRankListTask;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.VideoConstants;
import com.welvodor.breader.bookview.BKBaseListenFragmentActivity;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageTabExposureEvent;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.commonlib.view.indicator.slidebar.ColorBar;
import com.welvodor.breader.commonlib.view.indicator.transition.OnTransitionTextListener;
import com.welvodor.breader.commonlib.view.indicator.utils.ScreenUtils;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@Route(path = "/bookstore/library")
public class ClassifyRankActivity extends BKBaseListenFragmentActivity {

    /**
     * Category list from the last successful load; null until then, and the adapter and the tab
     * listener both treat null as zero tabs.
     */
    private ClassifyNewModel classifyModel;

    private View emptyView;

    /**
     * rankType and mClassifyId joined by a colon, e.g. "week" and "101" give "week:101"; stays
     * null unless both are non-empty.
     */
    private String rankKey;

    /**
     * Assigned directly by the generated autowiring class from intent extras, which needs them to
     * be non-private.
     */
    public String mClassifyId;
    public String rankType;

    private BKLoadingView loadingView;

    private ScrollIndicatorView scrollIndicatorView;

    private IndicatorViewPager indicatorViewPager;
    private ClassifyPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private ImageView backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classifyrank_layout;
    }

    @Override
    protected void initView() {
        // Runs first so rankKey is already set when the adapter later creates ClassifyListFragment
        // pages.
        buildRankKey();

        scrollIndicatorView = findViewById(R.id.classify_top_indicator);
        loadingView = findViewById(R.id.bk_loading_view);
        // Tab title sizes: the transition listener moves text between 16 when unselected and 20
        // when selected.
        float unSelectSize = 16;
        float selectSize = 20;

        int selectColor = getResources().getColor(R.color.colorBar_select);
        int unSelectColor = getResources().getColor(R.color.colorBar_unSelect);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor
                (selectColor, unSelectColor).setSize(selectSize, unSelectSize));

        // Selection underline in the app colour, built with a 2 dp size argument and stretched to
        // 55 dp wide.
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.app_color), AppCommonUtils.dipToPixel
                (2));
        colorBar.setWidth(ScreenUtils.dipToPix(this,55));
        scrollIndicatorView.setScrollBar(colorBar);

        viewPager = (ViewPager) findViewById(R.id.classify_pager);
        // Keeps three pages on each side of the current one attached, so nearby category fragments
        // are not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new ClassifyPagerAdapter(getSupportFragmentManager());

        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        indicatorViewPager.setAdapter(pagerAdapter);
        // Reports a tab exposure for the newly selected page, plus a video-tab click when that
        // category is a video channel; the size check skips indices past the list, such as a
        // callback fired before any model has loaded.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (classifyModel != null && classifyModel.classifyList != null && classifyModel.classifyList
                        .size() > currentItem) {
                    // 神策事件上报
                    PageTabExposureEvent.trackClassifyTabExposureEvent(currentItem, classifyModel.classifyList.get(currentItem).classifyName, "书城分类");

                    if (classifyModel.classifyList.get(currentItem).type == VideoConstants.CHANNEL_TYPE_VIDEO) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_FEED_TAB_CLICK", "pageType", "二级分类");
                    }
                }
            }
        });

        // Opens search tagged with this screen's user path.
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationUtils.startSearchActivity(getUserPath());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        backButton = (ImageView)findViewById(R.id.actionbar_back);
        // Uses the shared listener below, which finishes the activity for this id.
        backButton.setOnClickListener(mOnClickListener);

        // The loading view stays visible until one of the request callbacks hides it.
        loadClassifyData();

        EventReporter.onEvent(AppContextHolder.globalContext, "PAGE_CLASSIFY");

    }
    
    /**
     * With either value null or empty, rankKey stays null and list fragments receive a null rank
     * key.
     */
    private void buildRankKey() {
        if (!TextUtils.isEmpty(mClassifyId) && !TextUtils.isEmpty(rankType)) {
            rankKey = rankType + ":" + mClassifyId;
        }
    }

    /**
     * With a model loaded, only hides an existing empty view, so a failed reload keeps the old
     * tabs. Otherwise inflates the stub once and caches the result, since a ViewStub can be
     * inflated only a single time, then shows it.
     */
    private void updateEmptyView() {
        if (classifyModel != null) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                return;
            }

            return;
        }

        if (emptyView == null) {
            ViewStub viewStub = findViewById(R.id.viewstub_empty_layout);
            emptyView =  viewStub.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);

        // Tapping the empty view retries the load; loadClassifyData hides the view again before
        // requesting.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadClassifyData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void loadClassifyData() {
        // Clears the failure view left by an earlier attempt before requesting again.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        // The request is tagged with this screen's user path; the callbacks below touch views, so
        // they rely on initView having run.
        new ClassifyRankListTask(this, getUserPath(), new RequestCallback() {
            @Override
            public void success (Object object) {
                loadingView.setVisibility(View.GONE);
                // The model must be stored before notifyDataSetChanged, because getCount,
                // getFragmentForPage and getViewForTab all read classifyModel during the rebuild.
                classifyModel = (ClassifyNewModel)object;
                pagerAdapter.notifyDataSetChanged();

                // Selects the first tab whose classifyId equals mClassifyId, without animation;
                // e.g. mClassifyId "b" with ids a, b, c selects index 1. No match or an empty id
                // leaves the pager where it is.
                for (int i = 0; classifyModel.classifyList != null && i < classifyModel.classifyList.size(); i++) {
                    ClassifyNewModel.Classify classify = classifyModel.classifyList.get(i);
                    if (!TextUtils.isEmpty(mClassifyId) && mClassifyId.equals(classify.classifyId)) {
                        indicatorViewPager.setCurrentItem(i, false);
                        break;
                    }
                }
            }

            @Override
            public void fail(String msg) {
                // updateEmptyView shows the retry view only while no model has ever loaded.
                loadingView.setVisibility(View.GONE);
                updateEmptyView();
            }
        });
    }

    /**
     * Shared click handler: only the back button id finishes the activity, while every click is
     * still passed to click tracking.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.actionbar_back) {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    protected View getLayoutView() {
        return null;
    }

    /**
     * Holds no data itself; every call reads the activity's current classifyModel, so answers
     * change as soon as a new model is stored.
     */
    private class ClassifyPagerAdapter extends
            IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public ClassifyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Zero pages until a model with a non-null list arrives.
            return classifyModel == null || classifyModel.classifyList == null ? 0 : classifyModel.classifyList.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (classifyModel == null) {
                return null;
            }

            ArrayList<ClassifyNewModel.Classify> classifyList = classifyModel.classifyList;
            if (classifyList == null || classifyList.size() == 0) {
                return null;
            }

            // Video channels get a VideoTabFragemnt tagged as a second-level classify source.
            // Other categories get a ClassifyListFragment with their sub-categories, the title,
            // rankKey and a path of getUserPath(), "/" and the mapped segment, e.g. ".../female"
            // for "女生", or a trailing "/" for unmapped names.
            if (classifyModel.classifyList.get(position).type == VideoConstants.CHANNEL_TYPE_VIDEO) {
                EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_FEED_TAB_SHOW", "pageType", "二级分类");
                VideoTabFragemnt fragment = new VideoTabFragemnt();
                Bundle bundle = new Bundle();
                bundle.putString("source", "video_source_second_classify");
                fragment.setArguments(bundle);
                return fragment;
            } else {
                ClassifyListFragment f = ClassifyListFragment.newInstance
                        (classifyModel.classifyList.get(position).subClassifyList,
                                getUserPath() + "/" + getClassifyPathSegment(position),
                                rankKey, classifyModel.classifyList.get(position).classifyName);

                return f;
            }
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view when given; the bk_tab_top root must be a TextView for
            // the cast below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(classifyModel.classifyList.get(position).classifyName);
            // Fixed tab width: 40 dp of text area plus 14 dp padding on each side, 68 dp in total
            // whatever the title length.
            int paddingLeft = AppCommonUtils.dipToPixel(14);
            textView.setWidth(AppCommonUtils.dipToPixel(40) + paddingLeft * 2);
            textView.setPadding(paddingLeft, 0, paddingLeft, 0);

            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and recreate every page on
            // notifyDataSetChanged, so a reload with a different list never shows stale fragments.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Maps the name at currentIndex to a path segment: "男生" to "male", "女生" to "female", "出版" to
     * "publish", any other name to "". Returns null with no model or an empty list, and "" for an
     * index outside the list, since the loop then never matches.
     */
    private String getClassifyPathSegment(int currentIndex) {
        if (classifyModel == null) {
            return null;
        }

        ArrayList<ClassifyNewModel.Classify> classifyList = classifyModel.classifyList;
        if (classifyList == null || classifyList.size() == 0) {
            return null;
        }

        String segment = "";
        for (int i = 0; i < classifyList.size(); i++) {
            if (i == currentIndex) {
                String classifyName = classifyList.get(i).classifyName;
                switch (classifyName) {
                    case "男生":
                        segment = "male";
                        break;
                    case "女生":
                        segment = "female";
                        break;
                    case "出版":
                        segment = "publish";
                        break;
                    default:
                        break;
                }
            }
        }

        return segment;
    }

    /**
     * Name this screen reports for its own user path.
     */
    @Override
    public String getCurrentUserPath() {
        return "library";
    }

    @Override
    protected boolean isInmmersiveWindows(){
        return false;
    }
}
