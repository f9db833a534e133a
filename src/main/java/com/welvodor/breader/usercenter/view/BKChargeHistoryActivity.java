/*
 * Shows the user's charge and consumption history as two swipeable tabs. initView hides the
 * action-bar divider, makes back finish the activity, and styles the scrollable tab indicator with
 * the theme color and a 2 dp bar. It then binds ChargePagerAdapter to the ViewPager through
 * IndicatorViewPager, and that adapter supplies both each page's fragment and each tab's label.
 */
package com.welvodor.breader.usercenter.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.Route;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.commonlib.view.indicator.slidebar.ColorBar;
import com.welvodor.breader.commonlib.view.indicator.transition.OnTransitionTextListener;
import com.welvodor.breader.usercenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/usercenter/chagerhistory")
public class BKChargeHistoryActivity extends BKBaseFragmentActivity {

    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorViewPager;
    private ChargePagerAdapter pagerAdapter;
    private ViewPager viewPager;

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_history_layout;
    }

    @Override
    protected void initView() {
        View divider = findViewById(R.id.actionbar_divider);
        divider.setVisibility(View.GONE);

        View backBtn = findViewById(R.id.actionbar_back);
        backBtn.setOnClickListener(clickListener);

        TextView actionBarTitle = findViewById(R.id.actionbar_title);
        actionBarTitle.setText(R.string.user_center_charge_history_title);

        indicatorView = findViewById(R.id.tab_indicator);
        int selectColor = getResources().getColor(R.color.main_theme_color);
        int unSelectColor = getResources().getColor(R.color.home_black_textcolor);
        // Tab text shifts between selectColor and unSelectColor while the user swipes, and the
        // slide bar uses the same select color.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));
        ColorBar colorBar = new ColorBar(this, selectColor, AppCommonUtils.dipToPixel(2));
        indicatorView.setScrollBar(colorBar);

        viewPager = findViewById(R.id.view_pager);

        pagerAdapter = new ChargePagerAdapter(getSupportFragmentManager());

        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(pagerAdapter);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.actionbar_back) {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private class ChargePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public ChargePagerAdapter(FragmentManager fmManager) {
            super(fmManager);
        }

        /**
         * Returning POSITION_NONE tells the ViewPager that no existing page keeps its place, so
         * pages are rebuilt whenever the adapter reports a data change.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Index 0 gives the charge list and any other index gives the consumption list; each call
         * creates a new fragment.
         */
        @Override
        public Fragment getFragmentForPage(int i) {
            if (i == 0) {
                return new ChargeSubFragment();
            }
            return new ConsumeSubFragment();
        }

        @Override
        public View getViewForTab(int i, View view, ViewGroup viewGroup) {

            // A recycled tab view is reused when one is passed in; the result is cast to TextView,
            // so the bk_tab_top root must be a TextView.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.bk_tab_top, viewGroup, false);
            }
            TextView textView = (TextView)view;
            textView.setText(i == 0 ? getString(R.string.user_center_charge) : getString(R.string.user_center_consume));
            // Adds 12 dp of side padding and no vertical padding around the tab label.
            int padding = AppCommonUtils.dipToPixel(12);
            textView.setPadding(padding, 0, padding, 0);
            return view;
        }
    }
}
