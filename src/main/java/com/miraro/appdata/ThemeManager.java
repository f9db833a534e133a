/*
 * Applies day or night styling to the reader menu, the chapter-purchase dialog and the listening
 * timer buttons, choosing the mode from the "SettingThemeNight" preference, which is read again on
 * each call. One shared instance holds a weak reference to the activity, the ThemeApplier that
 * setMenuTheme builds, and a main-thread handler that switches the menu style after a delay.
 * changeNormalTheme finds the batch-purchase rows and their text views and stores them in static
 * fields, which changeClickTheme later restyles, so changeNormalTheme must run on the dialog
 * first. releaseRes cancels delayed switches that have not fired yet.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookview.R;

import java.lang.ref.WeakReference;

public class ThemeManager {
    /**
     * Created lazily by getInstance and then returned to every caller.
     */
    private static ThemeManager instance;
    /**
     * Weak, so the manager does not keep a finished activity alive; get returns null once the
     * activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Null until setMenuTheme builds it; until then both delayed runnables do nothing.
     */
    private ThemeApplier themeApplier;

    /**
     * Bound to the main looper, so the posted runnables restyle views on the UI thread whatever
     * thread posted them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by setMenuNightMode and removed by releaseRes; the null check lets it fire without
     * effect when no applier has been built.
     */
    Runnable nightModeRunnable = new Runnable() {
        @Override
        public void run() {
            if (themeApplier != null) {
                themeApplier.setTheme(R.style.BKBookViewTHeme_Night);
            }
        }
    };
    /**
     * Day counterpart of nightModeRunnable, posted by setMenuDayMode.
     */
    Runnable dayModeRunnable = new Runnable() {
        @Override
        public void run() {
            if (themeApplier != null) {
                themeApplier.setTheme(R.style.BKBookViewTHeme_Day);
            }
        }
    };

    /**
     * Builds the instance on first use under a class lock, checking again inside the lock so two
     * racing first callers do not both construct one.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }


    /**
     * setActivity must have been called first, because activityRef is dereferenced without a null
     * check. If the activity has already been collected, the previous applier is kept. Otherwise a
     * new applier is built that binds the background of the menu's top view to the bookview
     * background attribute.
     */
    public void setMenuTheme(View mRootView) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        LinearLayout mMenuTopView = (LinearLayout) mRootView.findViewById(R.id.ly_menu_top_view);
        AttrSetter bgSetter = new AttrSetter(mMenuTopView, R.attr.custom_attr_bookview_bg);
        themeApplier = new ThemeApplier.Builder(activity)
                .backgroundColor(R.id.ly_menu_top_view, R.attr.custom_attr_bookview_bg)
                .setter(bgSetter).create();
    }

    /**
     * Schedules the night style after dur milliseconds. Each call posts again, so repeated calls
     * queue several switches until releaseRes clears them.
     */
    public void setMenuNightMode(long dur) {
        handler.postDelayed(nightModeRunnable, dur);
    }

    /**
     * Schedules the day style the same way. A pending night switch is not cancelled, so whichever
     * runnable fires last decides the style.
     */
    public void setMenuDayMode(long dur) {
        handler.postDelayed(dayModeRunnable, dur);
    }

    /**
     * Reads the stored flag and falls back to day mode when it was never set.
     */
    public boolean isNight() {
        return PreferenceUtils.getPreferences("SettingThemeNight", false);
    }

    //切换电子书弹窗批量购买主题
    private static LinearLayout batchRow0 = null;
    /**
     * Rows 1 to 5 follow row 0 above. All of these fields are static, so the views found most
     * recently are shared by every caller and stay referenced until changeNormalTheme replaces
     * them.
     */
    private static LinearLayout batchRow1 = null;
    private static LinearLayout batchRow2 = null;
    private static LinearLayout batchRow3 = null;
    private static LinearLayout batchRow4 = null;
    private static LinearLayout batchRow5 = null;
    /**
     * Title and subtitle of each of the six batch rows; the digit matches the pos argument of
     * changeClickTheme.
     */
    private static TextView batchTitle0 = null;
    private static TextView batchSubtitle0 = null;
    private static TextView batchTitle1 = null;
    private static TextView batchSubtitle1 = null;
    private static TextView batchTitle2 = null;
    private static TextView batchSubtitle2 = null;
    private static TextView batchTitle3 = null;
    private static TextView batchSubtitle3 = null;
    private static TextView batchTitle4 = null;
    private static TextView batchSubtitle4 = null;
    private static TextView batchTitle5 = null;
    private static TextView batchSubtitle5 = null;

    /**
     * Resets the whole purchase dialog to its unselected look for the current mode. Only rootView
     * itself is null-checked, so it must contain every view looked up below. Each call also
     * refreshes the static row fields, which changeClickTheme needs.
     */
    public void changeNormalTheme(View rootView) {
        if (rootView == null) {
            return;
        }
        // 整章购买部分内容
        View chapterPrice = rootView.findViewById(R.id.fy_buy_chapter_layout_tv_price);
        View chapterTitle = rootView.findViewById(R.id.fy_buy_chapter_layout_bottom_title_view);
        View chapterContainer = rootView.findViewById(R.id.fy_buy_chapter_layout_bottom_view);

        // 批量购买部分内容
        View batchBuy = rootView.findViewById(R.id.fy_buy_batch_layout_btn_buy);
        View batchTitle = rootView.findViewById(R.id.fy_buy_batch_layout_tv_title);
        View batchCharge = rootView.findViewById(R.id.fy_buy_batch_layout_btn_charge);
        // Kept in static fields rather than locals so that changeClickTheme can restyle a single
        // row later without the root view.
        batchRow0 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll0);
        batchRow1 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll1);
        batchRow2 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll2);
        batchRow3 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll3);
        batchRow4 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll4);
        batchRow5 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll5);

        batchTitle0 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv0_title);
        batchSubtitle0 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv0_subtitle);
        batchTitle1 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv1_title);
        batchSubtitle1 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv1_subtitle);
        batchTitle2 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv2_title);
        batchSubtitle2 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv2_subtitle);
        batchTitle3 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv3_title);
        batchSubtitle3 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv3_subtitle);
        batchTitle4 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv4_title);
        batchSubtitle4 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv4_subtitle);
        batchTitle5 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv5_title);
        batchSubtitle5 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv5_subtitle);

        // This uses the same id as batchCharge, so both references lead to the same charge button;
        // the lines below also set its background for the mode.
        Button batchChargeBtn = (Button) rootView.findViewById(R.id.fy_buy_batch_layout_btn_charge);
        // The balance text is found under the chapter layout's id but is colored together with the
        // batch section.
        TextView batchBarBalance = (TextView) rootView.findViewById(R.id.fy_buy_chapter_layout_tv_balance);
        if (isNight()) {
            chapterTitle.setBackgroundResource(R.color.custom_bookview_bg_night);
            chapterContainer.setBackgroundResource(R.color.custom_attr_bookview_dialog_bg_night);

            ((TextView) batchBuy).setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color_night));
            batchBuy.setBackgroundResource(R.mipmap.common_gradient_btn_bg_night);

            ((TextView) batchTitle).setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color_night));
            ((TextView) chapterPrice).setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color_night));
            ((TextView) batchTitle).setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color_night));
            ((Button) batchCharge).setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color_night));
            batchBarBalance.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color_night));
            batchChargeBtn.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color_night));
            batchChargeBtn.setBackgroundResource(R.drawable.batch_buy_charge_btn_bg_night);

            // Every row gets the unselected background, which also clears a highlight set earlier
            // by changeClickTheme.
            batchRow0.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_night);
            batchRow1.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_night);
            batchRow2.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_night);
            batchRow3.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_night);
            batchRow4.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_night);
            batchRow5.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_night);

            int color0 = AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night);
            batchTitle0.setTextColor(color0);
            batchTitle1.setTextColor(color0);
            batchTitle2.setTextColor(color0);
            batchTitle3.setTextColor(color0);
            batchTitle4.setTextColor(color0);
            batchTitle5.setTextColor(color0);

            // At night the subtitles use the same color resource as the titles.
            int color1 = AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night);
            batchSubtitle0.setTextColor(color1);
            batchSubtitle1.setTextColor(color1);
            batchSubtitle2.setTextColor(color1);
            batchSubtitle3.setTextColor(color1);
            batchSubtitle4.setTextColor(color1);
            batchSubtitle5.setTextColor(color1);
        } else {
            chapterTitle.setBackgroundResource(R.color.custom_bookview_bg_day);
            chapterContainer.setBackgroundResource(R.color.custom_attr_bookview_dialog_bg_normal);

            ((TextView) batchBuy).setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.white));
            batchBuy.setBackgroundResource(R.mipmap.common_gradient_btn_bg);

            ((TextView) batchTitle).setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            ((TextView) batchTitle).setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color));
            ((TextView) chapterPrice).setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color));
            ((Button) batchCharge).setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color));
            batchBarBalance.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color));
            batchChargeBtn.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color));
            batchChargeBtn.setBackgroundResource(R.drawable.batch_buy_charge_btn_bg);

            batchRow0.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch);
            batchRow1.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch);
            batchRow2.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch);
            batchRow3.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch);
            batchRow4.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch);
            batchRow5.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch);

            int color0 = AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color);
            batchTitle0.setTextColor(color0);
            batchTitle1.setTextColor(color0);
            batchTitle2.setTextColor(color0);
            batchTitle3.setTextColor(color0);
            batchTitle4.setTextColor(color0);
            batchTitle5.setTextColor(color0);

            // In day mode the subtitles use a fixed grey parsed from hex instead of a color
            // resource.
            int color1 = Color.parseColor("#666666");
            batchSubtitle0.setTextColor(color1);
            batchSubtitle1.setTextColor(color1);
            batchSubtitle2.setTextColor(color1);
            batchSubtitle3.setTextColor(color1);
            batchSubtitle4.setTextColor(color1);
            batchSubtitle5.setTextColor(color1);
        }
    }

    /**
     * Returns the three timer buttons to their unselected look by removing their backgrounds and
     * coloring their text for the mode. If any button is null, the method returns without touching
     * any of them.
     */
    public void changeListenNormalTheme(Button btnTimingPause1, Button btnTimingPause2, Button btnTimingPause3) {
        if (btnTimingPause1 == null || btnTimingPause2 == null || btnTimingPause3 == null) {
            return;
        }
        btnTimingPause1.setBackground(null);
        btnTimingPause2.setBackground(null);
        btnTimingPause3.setBackground(null);
        if (isNight()) {
            btnTimingPause1.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            btnTimingPause2.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            btnTimingPause3.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
        } else {
            btnTimingPause1.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color));
            btnTimingPause2.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color));
            btnTimingPause3.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color));
        }
    }

    /**
     * Highlights one timer button: pos 0 and 1 pick the first and second buttons and pos 3 picks
     * the third. Any other value leaves all three unchanged. The other buttons are not reset here,
     * so changeListenNormalTheme clears an earlier choice.
     */
    public void changeListenClickTheme(int pos, Button btnTimingPause1, Button btnTimingPause2, Button btnTimingPause3) {
        if (btnTimingPause1 == null || btnTimingPause2 == null || btnTimingPause3 == null) {
            return;
        }
        if (isNight()) {
            switch (pos) {
                case 0:
                    btnTimingPause1.setBackgroundResource(R.mipmap.main_theme_color_btn_bg_night);
                    btnTimingPause1.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
                    break;
                case 1:
                    btnTimingPause2.setBackgroundResource(R.mipmap.main_theme_color_btn_bg_night);
                    btnTimingPause2.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
                    break;
                case 3:
                    btnTimingPause3.setBackgroundResource(R.mipmap.main_theme_color_btn_bg_night);
                    btnTimingPause3.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
                    break;
            }
        } else {
            switch (pos) {
                case 0:
                    btnTimingPause1.setBackgroundResource(R.mipmap.main_theme_color_btn_bg);
                    // The day highlight uses opaque white text on the theme-colored background.
                    btnTimingPause1.setTextColor(0xFFFFFFFF);
                    break;
                case 1:
                    btnTimingPause2.setBackgroundResource(R.mipmap.main_theme_color_btn_bg);
                    btnTimingPause2.setTextColor(0xFFFFFFFF);
                    break;
                case 3:
                    btnTimingPause3.setBackgroundResource(R.mipmap.main_theme_color_btn_bg);
                    btnTimingPause3.setTextColor(0xFFFFFFFF);
                    break;
            }
        }
    }

    /**
     * Highlights batch row pos, from 0 to 5; other values change nothing. It reads the static
     * fields that changeNormalTheme fills, so that method must have run for the current dialog.
     * Only the chosen row changes, and an earlier highlight stays until changeNormalTheme resets
     * every row.
     */
    public void changeClickTheme(int pos) {
        if (isNight()) {
            switch (pos) {
                case 0:
                    batchTitle0.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    batchSubtitle0.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    batchRow0.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_l);
                    break;
                case 1:
                    batchTitle1.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    batchSubtitle1.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    batchRow1.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_l);
                    break;
                case 2:
                    batchTitle2.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    batchSubtitle2.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    batchRow2.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_l);
                    break;
                case 3:
                    batchTitle3.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    batchSubtitle3.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    batchRow3.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_l);
                    break;
                case 4:
                    batchTitle4.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    batchSubtitle4.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    batchRow4.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_l);
                    break;
                case 5:
                    batchTitle5.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    batchSubtitle5.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    batchRow5.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_l);
                    break;
            }
        } else {
            // Day selection gives the chosen row white title and subtitle text on the highlighted
            // background.
            switch (pos) {
                case 0:
                    batchTitle0.setTextColor(0xFFFFFFFF);
                    batchSubtitle0.setTextColor(0xFFFFFFFF);
                    batchRow0.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_h);
                    break;
                case 1:
                    batchTitle1.setTextColor(0xFFFFFFFF);
                    batchSubtitle1.setTextColor(0xFFFFFFFF);
                    batchRow1.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_h);
                    break;
                case 2:
                    batchTitle2.setTextColor(0xFFFFFFFF);
                    batchSubtitle2.setTextColor(0xFFFFFFFF);
                    batchRow2.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_h);
                    break;
                case 3:
                    batchTitle3.setTextColor(0xFFFFFFFF);
                    batchSubtitle3.setTextColor(0xFFFFFFFF);
                    batchRow3.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_h);
                    break;
                case 4:
                    batchTitle4.setTextColor(0xFFFFFFFF);
                    batchSubtitle4.setTextColor(0xFFFFFFFF);
                    batchRow4.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_h);
                    break;
                case 5:
                    batchTitle5.setTextColor(0xFFFFFFFF);
                    batchSubtitle5.setTextColor(0xFFFFFFFF);
                    batchRow5.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_h);
                    break;
            }
        }
    }

    /**
     * Sets the day/night toggle label and the flip-mode selection from the stored preferences. The
     * label names the mode the toggle would switch to, so night mode shows the day label. Only v
     * is null-checked, so all three views must exist in it.
     */
    public void initFlipSelectStatusAndTheme(View v) {
        if (v == null) {
            return;
        }
        TextView dayNightMoneTV = (TextView) v.findViewById(R.id.fy_menu_day_night_mode_tv);
        Button flipBtn1 = (Button) v.findViewById(R.id.fy_menu_bottom_view_btn_flip1);
        Button flipBtn2 = (Button) v.findViewById(R.id.fy_menu_bottom_view_btn_flip2);
        if (isNight()) {
            dayNightMoneTV.setText("白天");
        } else {
            dayNightMoneTV.setText("夜间");
        }
        // A stored mode of 0 selects the first flip button and any other value selects the second,
        // so exactly one button is selected.
        int flipMode = PreferenceUtils.getPreferences("KeyFlipPageMode", 0);
        if (flipMode == 0) {
            flipBtn1.setSelected(true);
            flipBtn2.setSelected(false);
        } else {
            flipBtn1.setSelected(false);
            flipBtn2.setSelected(true);
        }
    }

    /**
     * Removes pending day and night switches so that neither fires after this call; a switch that
     * has already run is not undone.
     */
    public void releaseRes() {
        if (handler != null) {
            handler.removeCallbacks(nightModeRunnable);
            handler.removeCallbacks(dayModeRunnable);
        }
    }

    /**
     * Replaces the held reference; the new activity is used the next time setMenuTheme builds an
     * applier.
     */
    public void setActivity(Activity mActivity) {
        activityRef = new WeakReference<>(mActivity);
    }
}
