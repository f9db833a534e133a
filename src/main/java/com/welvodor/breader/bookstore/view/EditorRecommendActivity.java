/*
 * Screen reached at route "/bookstore/editorrecommend" that shows editor recommendations in a
 * ViewPager. When mEditorId is present, the pager holds a single recommendation page for that
 * editor: the switch button is hidden and a plain title is shown instead. Otherwise it holds two
 * pages, a recommendation list and an editor info page, and the TitleSwitchButton and swipes move
 * between them. mEditorId is read by getCurrentUserPath, initView and the pager adapter, so it
 * must be filled before initView runs.
 */
package com.welvodor.breader.bookstore.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrevia.common.view.base.BaseFragment;
import com.miraro.appdata.Route;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.widget.TitleSwitchButton;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/bookstore/editorrecommend")
public class EditorRecommendActivity extends BKBaseFragmentActivity {

    public String mEditorId;
    private TitleSwitchButton switchButton;
    private ViewPager viewPager;
    private TextView titleView;

    @Override
    public String getCurrentUserPath() {
        // Reports "B4" when an editor id came with the Intent and "B5" for the general two-page
        // screen. For example, an empty or null id gives "B5".
        if (!TextUtils.isEmpty(mEditorId)) {
            return "B4";
        } else {
            return "B5";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_recommend_layout;
    }

    @Override
    protected void initView() {
        switchButton = (TitleSwitchButton) findViewById(R.id.title_switch_button);
        switchButton.setOnSwitchListener(switchListener);
        titleView = (TextView) findViewById(R.id.tv_action_bar_title);
        // With an editor id there is only one page, so the switch has nothing to toggle and the
        // title takes its place.
        if (!TextUtils.isEmpty(mEditorId)) {
            switchButton.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the switch's selected state in step with swipes: it is set true only while
                // page 1 is showing.
                switchButton.setSelected(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        View backView = findViewById(R.id.actionbar_back);
        backView.setOnClickListener(backClickListener);
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    /**
     * Finishes only when the tapped view is the action-bar back button. The click is passed to the
     * analytics tracker in every case.
     */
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

    /**
     * getCount reads mEditorId each time it is called, so the page count follows whatever the
     * field holds when the adapter is attached in initView. For example, an id of "x" gives 1
     * page, so getItem is only asked for position 0.
     */
    private FragmentStatePagerAdapter pageAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

        @Override
        public int getCount() {
            if (!TextUtils.isEmpty(mEditorId)) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public Fragment getItem(int pos) {
            BaseFragment fragment;
            if (pos == 0) {
                // Page 0 is the recommendation list, handed mEditorId (possibly null) and the
                // current user path. Any other position builds the editor info page.
                fragment = EditorRecommendFragment.newInstance(mEditorId, getUserPath());
            } else {
                fragment = EditorInfoFragment.newInstance(getUserPath());
            }
            return fragment;
        }
    };

    private TitleSwitchButton.OnSwitchListener switchListener = new TitleSwitchButton.OnSwitchListener() {
        @Override
        public void onSelected(boolean selected) {
            // A selected switch shows page 0, and an unselected one shows page 1.
            viewPager.setCurrentItem(selected ? 0 : 1);
        }
    };
}
