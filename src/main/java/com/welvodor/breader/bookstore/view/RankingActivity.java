/*
 * Shows ranking lists grouped into classify tabs. initView builds the tab indicator and view
 * pager, then loadRankingClassify fetches the classify model. On success the model is stored, the
 * pager adapter is refreshed, and the tab whose classifyId matches the intent's id is selected. On
 * failure a toast appears and a tappable empty view retries the load. The adapter reads the shared
 * classifyModel for its tab count, tab labels and one RankListFragment per tab, and passes the
 * ranking name only to the tab matching the requested classify.
 */
package com.welvodor.breader.bookstore.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.RankingClassifyTask;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.RankingClassifyModel;
import com.welvodor.breader.bookview.BKBaseListenFragmentActivity;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.commonlib.view.indicator.slidebar.ColorBar;
import com.welvodor.breader.commonlib.view.indicator.transition.OnTransitionTextListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@Route(path = "/bookstore/ranking")
public class RankingActivity extends BKBaseListenFragmentActivity {

    /**
     * Filled from the launching intent by the injector; when empty, no tab is preselected and
     * every fragment gets an empty ranking name.
     */
    public String mClassifyId;

    /**
     * Only used when mClassifyId is also non-empty, and then only for the tab whose id equals it.
     */
    public String mRankingName;


    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.actionbar_back) {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    private IndicatorViewPager indicatorViewPager;
    private ScrollIndicatorView tabIndicator;
    private ViewPager viewPager;

    private ClassifyPagerAdapter pagerAdapter;

    /**
     * Null until the first successful load; the empty view is shown only while it is still null.
     */
    private RankingClassifyModel classifyModel;
    /**
     * Inflated from the ViewStub on the first failure, then reused.
     */
    private View emptyView;

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_list_layout;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        findViewById(R.id.actionbar_divider).setVisibility(View.GONE);
        findViewById(R.id.actionbar_back).setOnClickListener(backClickListener);

        TextView titleTextView = findViewById(R.id.actionbar_title);
        titleTextView.setText(R.string.rank_list_activity_title);

        tabIndicator = findViewById(R.id.tab_indicator);
        int selectColor = getResources().getColor(R.color.main_theme_color);
        int deselectColor = getResources().getColor(R.color.home_black_textcolor);
        tabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(
            selectColor, deselectColor));
        ColorBar colorBar = new ColorBar(this, selectColor, AppCommonUtils.dipToPixel(2));
        tabIndicator.setScrollBar(colorBar);

        viewPager = findViewById(R.id.view_pager);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new ClassifyPagerAdapter(getSupportFragmentManager());
        indicatorViewPager = new IndicatorViewPager(tabIndicator, viewPager);
        indicatorViewPager.setAdapter(pagerAdapter);

        // Runs after the adapter is set, because the success callback notifies the adapter and
        // selects a tab through indicatorViewPager.
        loadRankingClassify();
    }

    private void updateEmptyView() {
        // Once a model exists, any inflated empty view is hidden and nothing else changes.
        if (classifyModel != null) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            return;
        }

        if (emptyView == null) {
            // A ViewStub can be inflated only once, so the result is kept and reused on later
            // failures.
            emptyView = ((ViewStub) findViewById(R.id.viewstub_empty_layout)).inflate();
        }
        emptyView.setVisibility(View.VISIBLE);

        // A tap on the empty view retries the whole load; the listener is set again on each failed
        // attempt.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadRankingClassify();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void loadRankingClassify() {
        // Hidden while the request runs; it reappears only if this attempt fails and no model has
        // been loaded yet.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        new RankingClassifyTask(this, getUserPath(), new RequestCallback() {
            @Override
            public void fail(String message) {
                AppCommonUtils.showToast(message, false);
                // If an earlier load succeeded, classifyModel still holds that data, so the empty
                // view stays hidden and the old tabs remain.
                updateEmptyView();
            }

            @Override
            public void success(Object result) {
                classifyModel = (RankingClassifyModel) result;
                // Notified only after classifyModel is assigned, since getCount and the fragment
                // factory read it.
                pagerAdapter.notifyDataSetChanged();

                // Picks the first tab whose classifyId equals mClassifyId, without animation; for
                // example, an id at index 2 jumps to the third tab. With an empty id every entry
                // is skipped, and with no match the pager stays on its current page.
                for (int i = 0; i < classifyModel.classifyList.size(); i++) {
                    RankingClassifyModel.Classify classify = classifyModel.classifyList.get(i);
                    if (TextUtils.isEmpty(mClassifyId)) {
                        continue;
                    }
                    if (mClassifyId.equals(classify.classifyId)) {
                        indicatorViewPager.setCurrentItem(i, false);
                        break;
                    }
                }
            }
        });
    }

    // Maps the tab's classify name to the path segment used for statistics
    private String getClassifyPath(int position) {
        // Returns null with no model or an empty list, and "" when the name is not one of the
        // three cases; for example, position 1 named 女生 gives "female".
        if (classifyModel == null) {
            return null;
        }
        ArrayList<RankingClassifyModel.Classify> list = classifyModel.classifyList;
        if (list == null || list.size() == 0) {
            return null;
        }
        String classifyPath = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                String className = list.get(i).classifyName;
                switch (className) {
                    case "男生":
                        classifyPath = "male";
                        break;
                    case "女生":
                        classifyPath = "female";
                        break;
                    case "出版":
                        classifyPath = "publish";
                        break;
                    default:
                        break;
                }
            }
        }
        return classifyPath;
    }


    @Override
    public String getCurrentUserPath() {
        return "ranking";
    }

    private class ClassifyPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public ClassifyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Zero tabs until a model loads; once it exists, classifyList is read without a null
            // check.
            int count = classifyModel == null ? 0 : classifyModel.classifyList.size();
            return count;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (classifyModel == null) {
                return null;
            }
            ArrayList<RankingClassifyModel.Classify> list = classifyModel.classifyList;
            if (list == null || list.size() == 0) {
                return null;
            }
            // Every tab gets an empty ranking name unless both the classify id and the ranking
            // name are non-empty.
            if (TextUtils.isEmpty(mClassifyId)) {
                return RankListFragment.newInstance(
                    classifyModel.classifyList.get(position).rankingList,
                    getUserPath() + "/" + getClassifyPath(position), "");
            }
            if (TextUtils.isEmpty(mRankingName)) {
                return RankListFragment.newInstance(
                    classifyModel.classifyList.get(position).rankingList,
                    getUserPath() + "/" + getClassifyPath(position), "");
            }
            RankingClassifyModel.Classify classify = classifyModel.classifyList.get(position);
            // Only the tab matching the requested classify receives mRankingName; the others get
            // "".
            if (mClassifyId.equals(classify.classifyId)) {
                return RankListFragment.newInstance(
                    classifyModel.classifyList.get(position).rankingList,
                    getUserPath() + "/" + getClassifyPath(position), mRankingName);
            } else {
                return RankListFragment.newInstance(
                    classifyModel.classifyList.get(position).rankingList,
                    getUserPath() + "/" + getClassifyPath(position), "");
            }
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a tab view passed back by the indicator; the inflated layout's root must be a
            // TextView for the cast below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);

            }
            TextView textView = (TextView) convertView;
            textView.setText(classifyModel.classifyList.get(position).classifyName);
            int padding = AppCommonUtils.dipToPixel(12);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager recreate every page on each
            // notifyDataSetChanged, so fragments built before a reload are replaced.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
