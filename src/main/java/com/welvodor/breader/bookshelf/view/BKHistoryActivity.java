/*
 * Shows reading and listening history in two swipeable tabs, with an edit mode and a
 * purchase/bookshelf filter popup. The activity talks to the tab pages only through EventBus. It
 * posts one reused HistoryEvent whose action is a filter type 0–3, 200 to toggle select-all, or
 * 400 to leave edit mode. It receives HistoryPageEvent with action 0 to enter edit mode and 1 to
 * leave it. A single click listener serves both the action bar and the popup rows, and the bus
 * registration made in initView is undone in onDestroy.
 */
package com.welvodor.breader.bookshelf.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.Route;
import com.miraro.appdata.ThemeManager;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.view.adapter.HistoryPagerAdapter;
import com.welvodor.breader.bookshelf.view.notice.HistoryEvent;
import com.welvodor.breader.bookshelf.view.notice.HistoryPageEvent;
import com.welvodor.breader.bookview.BKBaseListenFragmentActivity;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageTabExposureEvent;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.commonlib.view.indicator.slidebar.ColorBar;
import com.welvodor.breader.commonlib.view.indicator.transition.OnTransitionTextListener;
import com.welvodor.breader.commonlib.view.indicator.viewpager.SViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/bookshelf/history")
public class BKHistoryActivity extends BKBaseListenFragmentActivity {

    /** 全部书单 */
    public static final int TYPE_HISTORY_ALL = 0;
    /** 已购 */
    public static final int TYPE_HISTORY_PURCHASED = 1;
    /** 未购 */
    public static final int TYPE_HISTORY_NOT_PURCHASED = 2;
    /** 未加入书架 */
    public static final int TYPE_HISTORY_NOT_ADDED_BOOKSHELF = 3;

    /**
     * Filled from the "userPath" intent extra by the generated injector, and sent as the source in
     * the page reports at the end of initView.
     */
    public String mUserPath;

    private View normalActionBarLayout;
    private View editActionBarLayout;
    /**
     * Decides whether back leaves edit mode or closes the activity.
     */
    private boolean isEditMode;
    private TextView selectAllButton;
    /**
     * Only mirrors the button label: it is flipped on each toggle and reset to false on exit,
     * never read back from the pages.
     */
    private boolean allSelected;

    private ScrollIndicatorView tabIndicator;
    private SViewPager tabPager;
    private IndicatorViewPager indicatorViewPager;

    private View filterButton;
    private PopupWindow filterPopup;
    /**
     * Holds one of the TYPE_HISTORY_* values; each time the popup opens, the matching row is
     * marked selected.
     */
    private int filterType = TYPE_HISTORY_ALL;

    /**
     * The same instance is sent on every post, and its action field is overwritten just before
     * each one.
     */
    private HistoryEvent historyEvent = new HistoryEvent();

    /**
     * Hides the tabs and the filter and stops swiping, so the selection work stays on the current
     * page until edit mode ends.
     */
    private void enterEditMode() {
        isEditMode = true;
        normalActionBarLayout.setVisibility(View.GONE);
        editActionBarLayout.setVisibility(View.VISIBLE);
        tabIndicator.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        tabPager.setCanScroll(false);
    }

    private void exitEditMode() {
        // Tells the pages to leave edit mode before the bar is reset. This also runs when a page
        // itself asked to exit with action 1.
        historyEvent.action = 400;
        EventBus.getDefault().post(historyEvent);

        allSelected = false;
        // allSelected was just set to false, so the label always returns to the select-all text.
        selectAllButton.setText(allSelected ? R.string.history_activity_edit_unselect_all : R.string.history_activity_edit_select_all);
        isEditMode = false;
        normalActionBarLayout.setVisibility(View.VISIBLE);
        editActionBarLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.VISIBLE);
        tabIndicator.setVisibility(View.VISIBLE);
        tabPager.setCanScroll(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_layout;
    }

    @Override
    protected void initView() {
        // EventBus throws when an already registered subscriber registers again, so the check
        // guards repeated initView calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        normalActionBarLayout = findViewById(R.id.history_action_bar_normal_layout);
        editActionBarLayout = findViewById(R.id.history_action_bar_edit_layout);
        selectAllButton = (TextView)findViewById(R.id.history_action_bar_select_all_btn);
        filterButton = findViewById(R.id.tv_history_filter_btn);
        filterButton.setOnClickListener(clickListener);
        selectAllButton.setOnClickListener(clickListener);
        findViewById(R.id.history_action_bar_back).setOnClickListener(clickListener);
        findViewById(R.id.history_action_bar_cancel_btn).setOnClickListener(clickListener);

        tabIndicator = findViewById(R.id.history_tab_indicator);
        tabPager = findViewById(R.id.history_tab_pager);
        tabPager.setCanScroll(true);
        // The two titles, reading and listening, are handed to HistoryPagerAdapter for the tab
        // labels.
        String[] titles = new String[2];
        titles[0] = "阅读";
        titles[1] = "听书";
        int colorMain = getResources().getColor(R.color.main_theme_color);
        int colorGray = getResources().getColor(R.color.home_deep_black_textcolor);
        tabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(colorMain, colorGray).setSize(14,14));
        ColorBar bar = new ColorBar(this, colorMain, AppCommonUtils.dipToPixel(2f));
        tabIndicator.setScrollBar(bar);

        // With only two pages, a limit of one keeps both pages alive while switching tabs.
        tabPager.setOffscreenPageLimit(1);

        HistoryPagerAdapter adapter = new HistoryPagerAdapter(getSupportFragmentManager(), titles, this, "");
        indicatorViewPager = new IndicatorViewPager(tabIndicator, tabPager);
        indicatorViewPager.setAdapter(adapter);
        tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Reports an exposure for each tab the user moves to.
                PageTabExposureEvent.trackPageReadHistoryTabExposureEvent(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // onPageSelected does not fire for the first page shown, so tab 0 is reported here by
        // hand.
        PageTabExposureEvent.trackPageReadHistoryTabExposureEvent(0);
        EventReporter.onEvent(AppContextHolder.globalContext, "PAGE_READ_HISTORY", "source", mUserPath);
        PageExposureEvent.trackCommonPageExploreEvent("阅读历史", mUserPath);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back first leaves edit mode and keeps the activity open.
        if (isEditMode) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, so no posted event reaches a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN delivery keeps the view changes on the UI thread. A null event or any action other than
     * 0 or 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryPageEvent(HistoryPageEvent event) {
        if (event != null) {
            switch (event.action) {
                case 0:
                    enterEditMode();
                    break;
                case 1:
                    exitEditMode();
                    break;
                default:
            }
        }
    }

    @Override
    public String getCurrentUserPath() {
        return "B8";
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
     * Declared as a field, so it exists before initView attaches it. Each view has one id, so only
     * one of the separate checks matches per click.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int id = view.getId();
            if (id == R.id.history_action_bar_back) {
                finish();
            }

            if (id == R.id.history_action_bar_select_all_btn) {
                toggleSelectAll();
            }

            if (id == R.id.history_action_bar_cancel_btn) {
                exitEditMode();
            }

            if (id == R.id.tv_history_filter_btn) {
                showFilterPopup();
            }

            // The filter rows live only in the popup, so these branches run only after
            // createFilterPopup has set filterPopup, which selectFilter then dismisses.
            if (id == R.id.tv_book_history_filter_all) {
                selectFilter(TYPE_HISTORY_ALL);
            }

            if (id == R.id.tv_book_history_filter_purchased) {
                selectFilter(TYPE_HISTORY_PURCHASED);
            }

            if (id == R.id.tv_book_history_filter_not_purchased) {
                selectFilter(TYPE_HISTORY_NOT_PURCHASED);
            }

            if (id == R.id.tv_book_history_filter_not_in_bookshelf) {
                selectFilter(TYPE_HISTORY_NOT_ADDED_BOOKSHELF);
            }
        }
    };

    private void toggleSelectAll() {
        // The event carries no target state, so each page toggles on its own, and the label flips
        // locally to match.
        historyEvent.action = 200;
        EventBus.getDefault().post(historyEvent);

        allSelected = !allSelected;
        selectAllButton.setText(allSelected ? R.string.history_activity_edit_unselect_all : R.string.history_activity_edit_select_all);
    }

    private void showFilterPopup() {
        // The popup is built once and reused. It drops down from the filter button, raised 35 dp
        // so that it overlaps the button.
        createFilterPopup();
        filterPopup.showAsDropDown(filterButton, 0, AppCommonUtils.dp2px(AppContextHolder.globalContext, -35));

        View rootView = filterPopup.getContentView();

        TextView historyAll = rootView.findViewById(R.id.tv_book_history_filter_all);
        TextView historyPurchased = rootView.findViewById(R.id.tv_book_history_filter_purchased);
        TextView historyNotPurchased = rootView.findViewById(R.id.tv_book_history_filter_not_purchased);
        TextView historyNotInBookshelf = rootView.findViewById(R.id.tv_book_history_filter_not_in_bookshelf);

        // Every row is cleared first, so only the row for the current filterType is marked, even
        // after earlier selections.
        historyAll.setSelected(false);
        historyPurchased.setSelected(false);
        historyNotPurchased.setSelected(false);
        historyNotInBookshelf.setSelected(false);

        if (filterType == TYPE_HISTORY_ALL) {
            historyAll.setSelected(true);
        }

        if (filterType == TYPE_HISTORY_PURCHASED) {
            historyPurchased.setSelected(true);
        }

        if (filterType == TYPE_HISTORY_NOT_PURCHASED) {
            historyNotPurchased.setSelected(true);
        }

        if (filterType == TYPE_HISTORY_NOT_ADDED_BOOKSHELF) {
            historyNotInBookshelf.setSelected(true);
        }
    }

    private void selectFilter(int type) {
        // The popup is dismissed first, then the type is stored and sent as the action. Filter
        // values 0–3 never clash with the 200 and 400 codes.
        filterPopup.dismiss();

        filterType = type;

        historyEvent.action = type;
        EventBus.getDefault().post(historyEvent);
    }

    private void createFilterPopup() {
        // This early return is what keeps the popup single. The night background is chosen only on
        // this first build.
        if (filterPopup != null) {
            return;
        }

        View popupView = getLayoutInflater().inflate(R.layout.popup_window_history_filter, null);
        // The final true makes the popup focusable, so it takes key and touch focus while it is
        // shown.
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setFocusable(true);
        // A non-null background, here fully transparent, is needed for outside touches to dismiss
        // the popup on older platform versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        filterPopup.setBackgroundDrawable(dw);

        ViewGroup llRoot = popupView.findViewById(R.id.ll_root);
        View historyAll = popupView.findViewById(R.id.tv_book_history_filter_all);
        View historyPurchased = popupView.findViewById(R.id.tv_book_history_filter_purchased);
        View historyNotPurchased = popupView.findViewById(R.id.tv_book_history_filter_not_purchased);
        View historyNotInBK = popupView.findViewById(R.id.tv_book_history_filter_not_in_bookshelf);

        historyAll.setOnClickListener(clickListener);
        historyPurchased.setOnClickListener(clickListener);
        historyNotPurchased.setOnClickListener(clickListener);
        historyNotInBK.setOnClickListener(clickListener);


        if (ThemeManager.getInstance().isNight()) {
            // The layout may lack ll_root, in which case the night background is skipped.
            if (llRoot != null) {
                llRoot.setBackgroundResource(R.mipmap.icon_popup_night_bg);
            }
        }
    }

}
