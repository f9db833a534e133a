/*
 * Builds the bookstore category channel as a lazily created fragment with tabs over a view pager.
 * onCreateViewLazy sets the layout, initViews reads the optional preselected id and wires the
 * indicator, pager and search entry, then loadClassifyData fetches the list under the fixed
 * "classify" path. On success the shared model is replaced, the position map is cleared and every
 * page is rebuilt; on failure a retry view is shown. The adapter records each list page it
 * creates, and exposureData uses those records to forward exposure to the list page currently on
 * screen.
 */
package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.ClassifyRankListTask;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.VideoConstants;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageTabExposureEvent;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.commonlib.view.indicator.slidebar.ColorBar;
import com.welvodor.breader.commonlib.view.indicator.transition.OnTransitionFontTextListener;
import com.welvodor.breader.commonlib.view.indicator.utils.ScreenUtils;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;
import com.welvodor.breader.commonlib.view.widget.FontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 书城频道的分类fragment
 */
public class ClassifyRankFragment extends LazyFragment{

    /**
     * Argument key for the category id to preselect; initViews reads it with "" as the default.
     */
    public static final String CLASSIFY_ID_KEY = "classifyIdKey";

    /**
     * Category id to select after a load; null or empty leaves the pager on its current tab.
     */
    public String mClassifyId;

    /**
     * Grows with every ClassifyListFragment the adapter creates and is not cleared on reload;
     * exposureData only tests it for emptiness.
     */
    private List<ClassifyListFragment> classifyFragments = new ArrayList<>();

    /**
     * List fragments keyed by their pager position for the current model.
     */
    private final SparseArray<ClassifyListFragment> pageFragments = new SparseArray<>();

    /**
     * Last successfully loaded list; null until the first success, which getCount treats as zero
     * pages.
     */
    private ClassifyNewModel classifyModel;

    private View emptyView;

    private BKLoadingView loadingView;

    private ScrollIndicatorView indicatorView;

    private IndicatorViewPager indicatorViewPager;
    private ClassifyFragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private ImageView backButton;

    /**
     * Forwards exposure to the list fragment at the pager's current index. Returns early when no
     * list fragment exists yet, the views are not built, or no list fragment is recorded for the index.
     */
    public void exposureData(){
        if (classifyFragments.size() == 0) {
            return;
        }
        if (indicatorViewPager == null) {
            return;
        }
        // Lookup is by pager index, so a video page, which is never recorded, makes this call do
        // nothing.
        int currentItem = indicatorViewPager.getCurrentItem();
        ClassifyListFragment current = pageFragments.get(currentItem);
        if (current == null) {
            return;
        }

        current.exposureData();
    }

    /**
     * Order matters: views and the adapter must exist before loadClassifyData, because its
     * callbacks use loadingView, pagerAdapter and indicatorViewPager.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_classifyrank_layout);

        initViews(getContentView());

        loadClassifyData();
    }

    /**
     * Once a model has loaded, a failed reload only hides the retry view and keeps the existing
     * tabs.
     */
    private void showEmptyView() {
        if (classifyModel != null) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            return;
        }

        // A ViewStub can be inflated only once, so the inflated view is cached and reused on later
        // failures.
        if (emptyView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.viewstub_empty_layout);
            emptyView =  viewStub.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadClassifyData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    protected void initViews(View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments mClassifyId stays null; with arguments but no key it becomes "",
            // and either way no tab is preselected.
            mClassifyId = args.getString(CLASSIFY_ID_KEY, "");
        }

        loadingView = rootView.findViewById(R.id.bk_loading_view);
        indicatorView = rootView.findViewById(R.id.classify_top_indicator);
        float unSelectSize = 16;
        float selectSize = 20;

        int selectColor = getResources().getColor(R.color.colorBar_select);
        int unSelectColor = getResources().getColor(R.color.colorBar_unSelect);
        // Font-aware transition between 16 for unselected and 20 for selected tab titles.
        indicatorView.setOnTransitionListener(new OnTransitionFontTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));

        ColorBar colorBar = new ColorBar(getActivity(), getResources().getColor(R.color.app_color), AppCommonUtils.dipToPixel
                (2));
        colorBar.setWidth(ScreenUtils.dipToPix(getActivity(),55));
        indicatorView.setScrollBar(colorBar);

        viewPager = (ViewPager) rootView.findViewById(R.id.classify_pager);
        // Keeps three neighbouring pages on each side attached so nearby lists are not rebuilt on
        // every swipe.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new ClassifyFragmentPagerAdapter(getChildFragmentManager());

        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(pagerAdapter);
        // For an index inside the list, reports a tab exposure, a channel click with the category
        // name, a page exposure with the category id and, for video channels, a video-tab click.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (classifyModel != null && classifyModel.classifyList != null && classifyModel.classifyList.size() > currentItem) {
                    // 神策事件上报
                    PageTabExposureEvent.trackClassifyTabExposureEvent(currentItem, classifyModel.classifyList.get(currentItem).classifyName, "分类");
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLASSIFY_CHANNEL_CLICK", "bannerName",
                            classifyModel.classifyList.get(currentItem).classifyName);
                    KpEventManager.getInstance().pageExposureEvent("classification_page", "", classifyModel.classifyList.get(currentItem).classifyId, "");

                    if (classifyModel.classifyList.get(currentItem).type == VideoConstants.CHANNEL_TYPE_VIDEO) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_FEED_TAB_CLICK", "pageType", "分类");
                    }
                }
            }
        });

        // Opens search with the "classify" source and reports the entrance click to both analytics
        // channels.
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationUtils.startSearchActivity("classify");
                EventReporter.onEvent(AppContextHolder.globalContext, "SEARCH_ENTRANCE_CLICK",
                        "page", "classify");

                // 神策事件上报
                PageElementClickEvent.trackPageElementClickEvent("搜索入口点击", "分类");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        backButton = (ImageView)findViewById(R.id.actionbar_back);
        // The back button of the shared layout is hidden here and gets no click listener.
        backButton.setVisibility(View.GONE);
    }

    private void loadClassifyData() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // Fixed "classify" path, matching the prefix the adapter gives each list page.
        new ClassifyRankListTask(getActivity(), "classify", new RequestCallback() {
            @Override
            public void success(Object object) {
                loadingView.setVisibility(View.GONE);
                classifyModel = (ClassifyNewModel) object;
                // Clears the position map before the rebuild so exposureData cannot reach a
                // fragment built for the previous model; the adapter refills it as pages are
                // recreated.
                pageFragments.clear();
                pagerAdapter.notifyDataSetChanged();

                // Selects the first tab whose classifyId equals mClassifyId, without animation;
                // e.g. id "b" among a, b, c selects index 1.
                for (int i = 0; i < classifyModel.classifyList.size(); i++) {
                    ClassifyNewModel.Classify classify = classifyModel.classifyList.get(i);
                    if (!TextUtils.isEmpty(mClassifyId) && mClassifyId.equals(classify.classifyId)) {
                        indicatorViewPager.setCurrentItem(i, false);
                        break;
                    }
                }
            }

            @Override
            public void fail(String msg) {
                // showEmptyView keeps the old tabs when an earlier load succeeded.
                loadingView.setVisibility(View.GONE);
                showEmptyView();
            }
        });
    }

    private class ClassifyFragmentPagerAdapter extends
            IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public ClassifyFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Zero pages before the first successful load.
            return classifyModel == null ? 0 : classifyModel.classifyList.size();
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

            // Video channels get a VideoTabFragemnt tagged as a home classify source. Other
            // categories get a ClassifyListFragment with their sub-categories, title, no rank key
            // and a path such as "classify/male" for "男生", or "classify/" for unmapped names.
            if (classifyModel.classifyList.get(position).type == VideoConstants.CHANNEL_TYPE_VIDEO) {
                EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_FEED_TAB_SHOW", "pageType", "分类");
                VideoTabFragemnt fragment = new VideoTabFragemnt();
                Bundle bundle = new Bundle();
                bundle.putString("source", "video_source_home_classify");
                fragment.setArguments(bundle);
                return fragment;
            } else {
                ClassifyListFragment f = ClassifyListFragment.newInstance
                        (classifyModel.classifyList.get(position).subClassifyList,
                                "classify" + "/" + getClassifyPathSegment(position),
                                null, classifyModel.classifyList.get(position).classifyName);

                // The put replaces any earlier entry at this index, so pageFragments holds the
                // latest list fragment built for each position.
                classifyFragments.add(f);
                pageFragments.put(position, f);
                return f;

            }

        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Reuses the recycled tab view when given; the bk_tab_top_font root must be a
                // FontTextView for the cast below.
                convertView = getLayoutInflater().inflate(R.layout.bk_tab_top_font, container, false);
            }

            FontTextView textView = (FontTextView) convertView;
            textView.setText(classifyModel.classifyList.get(position).classifyName);
            int paddingLeft = AppCommonUtils.dipToPixel(14);
            // Fixed width of 40 dp plus 14 dp padding on each side, 68 dp whatever the title
            // length.
            textView.setWidth(AppCommonUtils.dipToPixel(40) + paddingLeft * 2);
            textView.setPadding(paddingLeft, 0, paddingLeft, 0);

            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces the pager to drop and recreate every page on notifyDataSetChanged, which is
            // what refills pageFragments after a reload.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Same name-to-segment mapping as the activity's: e.g. "出版" yields "publish" and a page path
     * of "classify/publish"; an unmapped name or an out-of-range index yields "", and a missing or
     * empty list yields null.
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
}
