/*
 * Drives the reader's overlay menu. It inflates the menu from a ViewStub, routes every button tap
 * through onClick, and turns taps into MenuActionListener calls plus analytics events. openMenu
 * and closeMenu fade the top and bottom bars in and out; isAnimating makes either call a no-op
 * while a fade is running. Each openMenu reloads font size, line spacing, theme, night mode and
 * chapter progress from PreferenceUtils. Font-size and line-space choices are stored only when the
 * listener's changeFontSize returns true. When the book carries ads, loadMenuAd picks an ad slot,
 * loadAd gets a native ad, showNativeAd fills one of three lazily inflated layouts, and
 * updateAdBackground recolors that layout for day or night.
 */
package com.welvodor.breader.bookview.view.menuView;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdClickListener;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdFetchListener;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdStaticConfigManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AspectAnalyzer;
import com.miraro.appdata.BookViewManager;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.CommentCountRequest;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.HistoryDao;
import org.aspectj.runtime.reflect.Factory;
import com.miraro.appdata.MessageConfigManager;
import com.miraro.appdata.NativeAdInfo;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.ThemeManager;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.listenBook.manager.TtsPreferences;
import com.welvodor.breader.bookview.listenBook.view.BookViewMoreDialog;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.aspectj.lang.JoinPoint;

import java.util.List;

/**
 * Is the one OnClickListener for the menu's own buttons, so every tap lands in onClick and is
 * dispatched by view id. Checkboxes, seek bars and ad views get their own anonymous listeners.
 */
public class MenuViewManager implements OnClickListener {

    /**
     * Static join-point descriptors, built once by initJoinPoints from the static block: __sJP0
     * pairs with getCash, __sJP1 with hideAd and __sJP2 with feedBack.
     */
    private static JoinPoint.StaticPart __sJP0;
    private static JoinPoint.StaticPart __sJP1;
    private static JoinPoint.StaticPart __sJP2;
    /**
     * Looked up with the same id as listenBookRedDot, so both fields refer to one view;
     * toggleNightMode resets its image when switching back to day.
     */
    private ImageView redDotImage;
    private View listenBookRedDot;
    private View listenBookLayout;
    private ImageButton cashButton;
    /**
     * Host screen; several methods cast it to BKBookViewActivity without checking, and release
     * sets it to null.
     */
    protected Activity activity;
    private MenuActionListener callback;
    /**
     * Each is inflated from its ViewStub by showNativeAd the first time its layout is needed;
     * showNativeAd hides the other two when it shows one.
     */
    private View bigAdView, smallAdView, threeImageAdView;
    private LinearLayout topMenuLayout, bottomMenuLayout, settingLayout;
    /**
     * Set when a fade starts and cleared when it ends; while true, openMenu and closeMenu return
     * at once so overlapping fades cannot start.
     */
    private boolean isAnimating;
    protected View menuView;
    private View moreTextView,lightCoverAdView;
    private View moreButton;
    /**
     * Points at the description text of whichever ad layout showNativeAd filled last;
     * updateAdBackground recolors that view.
     */
    private TextView adDescText;
    private RelativeLayout adContentLayout,adContentTopLayout;
    private TextView fontSizeText,addBookshelfText;
    private TextView commentCountText;
    private Button flip1Button;
    private Button flip2Button;
    /**
     * The increase and decrease methods keep it between 0 and fontSizeArray.length - 1, and
     * openMenu reloads it from KeyFontSizeIndex.
     */
    private int fontSizeIndex = 11;//默认字体 Index ，ReaderSettings.fontSizeArray数组中的下标
    private int lineSpaceIndex = 1;// 默认 “行间距” 选项
    /**
     * Mirrors the stored SettingThemeNight flag; applyTheme sets it, and the brightness controls
     * use it to choose between the day and the night brightness keys.
     */
    private boolean nightMode = false; //是否是夜间模式
    private BookViewMoreDialog moreDialog;
    /**
     * Set by each openMenu call; resumeMenuAd reads its isAd flag, and the More dialog is built
     * with it.
     */
    private BookInfo bookInfo;
    /**
     * Read by closeMenu before it hides menuView directly when a bar is already hidden; exposed
     * through isCanCLose.
     */
    private boolean canClose = true;

    static {
        // Builds the join-point descriptors once, when the class is loaded, before any instance
        // exists.
        initJoinPoints();
    }

    /**
     * Keeps the activity and listener, inflates the menu stub and binds all child views.
     */
    public MenuViewManager(Activity act, MenuActionListener cb) {
        try {
            activity = act;
            callback = cb;

            // A ViewStub can be inflated only once, so this constructor is expected to run once
            // per activity layout.
            menuView = ((ViewStub)activity.findViewById(R.id.fy_menu_view)).inflate();

            initViews();
        } catch (Throwable e) {
            // Any failure while inflating or binding is printed and reported through
            // commonExceptionEvent and is not rethrown to the caller.
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("MenuViewManager", e.getMessage());
        }
    }

    /**
     * Each descriptor records the method name, its single String parameter named checkSource and
     * its void return; feedBack, getCash and hideAd pass them to Factory.makeJP.
     */
    private static void initJoinPoints() {
        Factory mMethodFactory = new Factory("MenuViewManager.java", MenuViewManager.class);
        __sJP0 = mMethodFactory.makeSJP("method-execution", mMethodFactory.makeMethodSig("1", "getCash", "com.welvodor.breader.bookview.view.menuView.MenuViewManager", "java.lang.String", "checkSource", "", "void"), 374);
        __sJP1 = mMethodFactory.makeSJP("method-execution", mMethodFactory.makeMethodSig("1", "hideAd", "com.welvodor.breader.bookview.view.menuView.MenuViewManager", "java.lang.String", "checkSource", "", "void"), 379);
        __sJP2 = mMethodFactory.makeSJP("method-execution", mMethodFactory.makeMethodSig("1", "feedBack", "com.welvodor.breader.bookview.view.menuView.MenuViewManager", "java.lang.String", "checkSource", "", "void"), 384);
    }

    /**
     * Fades out the visible bars, hides the settings panel and the ad blocks, and hides the status
     * bar 300 ms later.
     */
    public void closeMenu() {

        // A fade already in progress wins; a second close request during it is dropped.
        if (isAnimating) {
            return;
        }
        // The settings panel is hidden immediately, without animation, since only the two bars
        // fade.
        settingLayout.setVisibility(View.INVISIBLE);


        // When the fade ends, the bars and the whole menu become INVISIBLE, the listen float view
        // is hidden and the animation lock is released.
        AnimationListener alphaOutAL = new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                topMenuLayout.setVisibility(View.INVISIBLE);
                bottomMenuLayout.setVisibility(View.INVISIBLE);
                menuView.setVisibility(View.INVISIBLE);
                ((BKBookViewActivity)activity).hideListenFloatView();
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

        };

        // A single Animation instance is loaded and shared by both bars.
        final Animation alphaOut =
                AnimationUtils.loadAnimation(activity, R.anim.bk_anim_alpha_exit);
        alphaOut.setAnimationListener(alphaOutAL);

        // Only a bar that is currently visible is faded; if a bar is already hidden, for example
        // after openSettingPanel, menuView is hidden directly when canClose is true.
        if (topMenuLayout.getVisibility() == View.VISIBLE) {
            topMenuLayout.startAnimation(alphaOut);
        } else {
            if(canClose){
                menuView.setVisibility(View.INVISIBLE);
            }
        }
        if (bottomMenuLayout.getVisibility() == View.VISIBLE) {
            bottomMenuLayout.startAnimation(alphaOut);
        } else {
            if(canClose){
                menuView.setVisibility(View.INVISIBLE);
            }
        }


        // 延迟300毫秒隐藏状态栏
        settingLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs on the UI thread through the settingLayout's handler after the delay, so
                // the status bar disappears after the fade has begun.
                DeviceScreenUtils.hideStatusBar(activity);
            }
        }, 300);

        // The ad blocks are removed at once, without the fade; openMenu shows them again through
        // loadMenuAd when the book carries ads.
        adContentLayout.setVisibility(View.GONE);
        adContentTopLayout.setVisibility(View.GONE);
    }

    /**
     * Records the feedback click events and then asks the listener to open feedback. The join
     * point is handed to AspectAnalyzer in finally, so the analyzer runs even if the listener
     * throws.
     */
    public void feedBack(String checkSource){
        JoinPoint joinPoint = Factory.makeJP(__sJP2, this,this,checkSource);
        try{
            // The event key goes to EventReporter and the page-element name goes to the
            // sensor-data tracker; both are fire-and-forget calls.
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_FEEDBACK_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单反馈","阅读页面");
            callback.feedback();
        }finally {
            AspectAnalyzer.aspectOf().aroundJoinAspectAnalyze(joinPoint);
        }
    }

    /**
     * Same join-point pattern as feedBack, wrapped around callback.getCash; checkSource is the
     * source tag that onClick passes.
     */
    public void getCash(String checkSource){
        JoinPoint joinPoint = Factory.makeJP(__sJP0, this,this,checkSource);
        try{
            callback.getCash();
        }finally {
            AspectAnalyzer.aspectOf().aroundJoinAspectAnalyze(joinPoint);
        }
    }

    /**
     * Returns the inflated menu root; it is null if inflation failed in the constructor.
     */
    public View getView() {
        return menuView;
    }

    /**
     * Same join-point pattern, wrapped around callback.hideAd.
     */
    public void hideAd(String checkSource){
        JoinPoint joinPoint = Factory.makeJP(__sJP1, this,this,checkSource);
        try{
            callback.hideAd();
        }finally{
            AspectAnalyzer.aspectOf().aroundJoinAspectAnalyze(joinPoint);
        }
    }

    public boolean isCanCLose() {
        return canClose;
    }

    /**
     * Reports the state of menuView itself, not of the bars; during a close fade the menu still
     * counts as shown until the fade ends.
     */
    public boolean isShow() {
        return menuView.getVisibility() == View.VISIBLE;
    }
    /**
     * Dispatches by view id; several features have both an icon and a label id mapped to the same
     * branch. Every path, including unknown ids, ends with trackViewOnClick.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fy_menu_root_view) {
            closeMenu();
        } else if (viewId == R.id.fy_menu_top_view_btn_more){
            //显示更多功能弹框
            moreDialog = new BookViewMoreDialog(activity, bookInfo, callback);
            // A new dialog is built on every tap, holding the bookInfo passed to the latest
            // openMenu.
            moreDialog.show();
            EventReporter.onEvent(AppContextHolder.globalContext,"BOOK_VIEW_TOP_MORE_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单更多","阅读页面");
        } else if (viewId == R.id.fy_menu_top_view_btn_back) {
            // Back is honoured only while the top bar is visible, so a tap on it while the
            // settings panel replaced the bars does nothing.
            if (topMenuLayout.getVisibility() == View.VISIBLE) {
                callback.back();
            }
        }else if (viewId == R.id.fy_menu_bottom_view_circle_tv ||
                viewId == R.id.fy_menu_bottom_view_circle_ib){
            callback.bookCircle();
        } else if (viewId == R.id.fy_menu_bottom_view_ib_pre_chapter) {
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_PRE_CHAPTER_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单上一章","阅读页面");
            callback.preChapter();
        } else if (viewId == R.id.fy_menu_bottom_view_ib_next_chapter) {
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_NEXT_CHAPTER_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单下一章","阅读页面");
            callback.nextChapter();
        } else if (viewId == R.id.fy_menu_bottom_view_ib_menu || viewId == R.id.fy_menu_bottom_view_ib_menu_tv) {
            callback.openDirectory();
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_DIRECTORY_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单目录","阅读页面");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_night) { // 更改日夜模式(日间-夜 间)
            toggleNightMode((ImageButton) v);
        } else if (viewId == R.id.fy_menu_bottom_view_ib_setting || viewId == R.id.fy_menu_bottom_view_ib_setting_tv) { // 打开设置界面
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_SET_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单设置","阅读页面");
            openSettingPanel();
        } else if (viewId == R.id.fy_menu_bottom_view_ib_getcash ||
                viewId == R.id.fy_menu_bottom_view_ib_getcash_tv){

            // The string is the checkSource argument recorded in the join point, naming where the
            // cash action came from.
            getCash("READ_MENU_GET_CASH_POSITION");
        }else if (viewId == R.id.fy_menu_bottom_view_btn_font_dec) { // 减小字体
            decreaseFontSize();
        } else if (viewId == R.id.fy_menu_bottom_view_btn_font_inc) { // 增大字体
            increaseFontSize();
        } else if (viewId == R.id.fy_menu_bottom_view_btn_flip1) {// 更改翻页方式

            // Mode 0 is stored, applied through the listener and shown by selecting the first flip
            // button; the flip2 branch does the same with mode 1.
            PreferenceUtils.setPreferences("KeyFlipPageMode", 0);
            callback.changeFlipage(0);
            // The buttons are looked up again on each tap and kept in the fields, and exactly one
            // of the pair is marked selected.
            flip1Button = (Button) menuView.findViewById(R.id.fy_menu_bottom_view_btn_flip1);
            flip2Button = (Button) menuView.findViewById(R.id.fy_menu_bottom_view_btn_flip2);
            flip1Button.setSelected(true);
            flip2Button.setSelected(false);
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_SIMULATION_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("翻页仿真","阅读页面");
        } else if (viewId == R.id.fy_menu_bottom_view_btn_flip2) {

            PreferenceUtils.setPreferences("KeyFlipPageMode", 1);
            callback.changeFlipage(1);
            flip1Button = (Button) menuView.findViewById(R.id.fy_menu_bottom_view_btn_flip1);
            flip2Button = (Button) menuView.findViewById(R.id.fy_menu_bottom_view_btn_flip2);
            flip2Button.setSelected(true);
            flip1Button.setSelected(false);
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_HOERIZON_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("翻页平移","阅读页面");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_large) {// 更改行间距
            // Indexes 0, 1 and 2 map to the large, mid and small buttons; notify=true makes
            // changeLineSpace ask the listener and store the choice.
            changeLineSpace(0, true);
        } else if (viewId == R.id.fy_menu_bottom_view_ib_mid) {
            changeLineSpace(1, true);
        } else if (viewId == R.id.fy_menu_bottom_view_ib_small) {
            changeLineSpace(2, true);
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme1) {// 更改主题
            // Picking a day theme first turns off the content cover-mask ad, then applies theme n
            // (1 to 6) and stores it; index 0 is reserved for night.
            disableCoverMask();
            applyTheme(1, true);
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_BG_SELECT","bgIndex","1");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme2) {
            disableCoverMask();
            applyTheme(2, true);
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_BG_SELECT","bgIndex","2");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme3) {
            disableCoverMask();
            applyTheme(3, true);
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_BG_SELECT","bgIndex","3");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme4) {
            disableCoverMask();
            applyTheme(4, true);
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_BG_SELECT","bgIndex","4");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme5) {
            disableCoverMask();
            applyTheme(5, true);
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_BG_SELECT","bgIndex","5");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme6) {
            disableCoverMask();
            applyTheme(6, true);
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_BG_SELECT","bgIndex","6");
        } else if (viewId == R.id.fy_menu_top_view_btn_feed_back) {
            // Feedback needs a listener and a visible bottom bar; otherwise the tap only reaches
            // the tracking call.
            if (callback != null){
                if (bottomMenuLayout.getVisibility() == View.VISIBLE){//菜单栏显示时才能反馈
                    feedBack("READ_MENU_FEED_BACK_POSITION");
                }
            }
        }else if (viewId == R.id.fy_menu_top_view_btn_hide_ad) {
            hideAd("READ_MENU_FREE_AD_POSITION");
        } else if (viewId == R.id.tv_addBook) {
            callback.addBookshelf();
        }else if(viewId == R.id.fy_menu_bottom_view_listen_book_iv ||
                viewId == R.id.fy_menu_bottom_view_listen_book_tv) {
            // Opening listen mode hides the red guide dot and clears the listen_book_guide flag,
            // so initViews does not show the dot again.
            listenBookRedDot.setVisibility(View.GONE);
            TtsPreferences.setPreferences("listen_book_guide",false);
            callback.startListenBook();
        }
        // The tracking call is made once per tap, after the branch has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Shows the menu for the given book: fades both bars in, resets the seek bar and every setting
     * control from stored preferences, then loads the ad and the comment count. listenSwitch 0
     * shows the listen-book entry; any other value removes it.
     */
    public void openMenu(BookInfo bookInfo, int listenSwitch) {
        // bookInfo is stored before the animation check, so even a dropped open updates the book
        // that resumeMenuAd and the More dialog use.
        this.bookInfo = bookInfo;
        if (isAnimating) {
            return;
        }
        if (listenBookLayout != null){
            listenBookLayout.setVisibility(listenSwitch == 0 ? View.VISIBLE : View.GONE);
        }

        bookInfo.getChapterNum();
        bookInfo.getElementNum();

        // 元素内百分比
        bookInfo.getElementOffset();

        // The status bar comes back before the menu becomes visible; closeMenu hides it again
        // after its delay.
        DeviceScreenUtils.showStatusBar(activity);

        menuView.setVisibility(View.VISIBLE);

        // The bars become VISIBLE when the fade-in starts rather than before it, and the lock
        // clears when it ends.
        AnimationListener alphaInAL = new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                topMenuLayout.setVisibility(View.VISIBLE);
                bottomMenuLayout.setVisibility(View.VISIBLE);
            }

        };

        final Animation alphaIn =
                AnimationUtils.loadAnimation(activity, R.anim.bk_anim_alpha_enter);

        alphaIn.setAnimationListener(alphaInAL);

        // Both bars share one Animation instance, as in closeMenu.
        topMenuLayout.startAnimation(alphaIn);
        bottomMenuLayout.startAnimation(alphaIn);

        //初始化进度SeekBar
        float cur = bookInfo.getChapterNum();
        float total = bookInfo.getChapterTotalNum();
        // Chapter 1 or less gives 0; a chapter past a positive total gives 100; otherwise
        // cur/total*100, or 0 if either value is not positive. Example: chapter 5 of 20 gives 25.
        float percent = 100.0f;
        if (cur <= 1) {
            percent = 0;
        }else if (cur > total && total > 0) //当前章节大于总章节数（已经到了最后）
            percent = 100;
        else  {
            if (cur > 0 && total > 0) {
                percent = (cur/total) * 100;
            }else{
                percent = 0;
            }
        }
        // The percent is passed to initJumpSeekBar, which multiplies it by 100 for the seek bar.
        initJumpSeekBar(percent);
        // The line-space index defaults to 1 and is applied with notify=false, so only the button
        // selection changes and the listener is not called.
        lineSpaceIndex = PreferenceUtils.getPreferences("KeyLineSpaceIndex", 1);
        changeLineSpace(lineSpaceIndex, false);
        // The stored index must fall within ReaderSettings.fontSizeArray; it defaults to 11.
        fontSizeIndex = PreferenceUtils.getPreferences("KeyFontSizeIndex", 11);
        fontSizeText.setText(String.valueOf(ReaderSettings.fontSizeArray[fontSizeIndex]));

        // In night mode theme 0 is drawn with notify=false. Otherwise the stored day theme,
        // default 2, is only highlighted; in both cases the page is not re-themed here.
        nightMode = PreferenceUtils.getPreferences("SettingThemeNight", false);
        ImageButton btn = (ImageButton) menuView.findViewById(R.id.fy_menu_bottom_view_ib_night);
        if (nightMode) {
            btn.setImageResource(R.mipmap.bk_arraw_light);
            applyTheme(0, false);
            ThemeManager.getInstance().setMenuNightMode(0L);
        } else {
            btn.setImageResource(R.mipmap.bk_arraw_night);
            applyTheme(PreferenceUtils.getPreferences("KeyThemeIndex", 2), false);
            ThemeManager.getInstance().setMenuDayMode(0L);
        }
        ThemeManager.getInstance().initFlipSelectStatusAndTheme(menuView);

        // A history record for the book means it is already on the shelf, so the add-to-bookshelf
        // button is hidden; no record shows it.
        Object bookBeanHistory = new HistoryDao().findHistory(bookInfo.bookId);
        boolean visible;
        //添加书架按钮显示逻辑，没有添加到书架显示添加书架按钮
        if(bookBeanHistory != null){
            visible = false;
        }else{
            visible = true;
        }
        showAddBookshelf(visible);

        EventReporter.onEvent(AppContextHolder.globalContext,"BOOK_VIEW_MENU_SHOW");

        PageElementExposureEvent.trackBookMenuExposureEvent();

        // The menu ad is requested only for books flagged isAd, and increaseExposure is false for
        // a normal open.
        if (bookInfo.isAd){
            loadMenuAd(false);
        }

        ((BKBookViewActivity)activity).showListenFloatView();

        // The comment count is fetched on every open; the result updates the badge asynchronously.
        loadCommentCount(bookInfo.bookId);
    }

    /**
     * Drops the activity reference. showNativeAd returns early on a null activity, so an ad that
     * arrives later is not shown.
     */
    public void release() {
        activity = null;
    }

    /**
     * Reloads the menu ad with increaseExposure=true; it relies on bookInfo from an earlier
     * openMenu.
     */
    public void resumeMenuAd() {
        if (bookInfo.isAd){
            loadMenuAd(true);
        }
    }

    /**
     * Uses the same scaling as initJumpSeekBar: a percent of 42.5 becomes progress 4250.
     */
    public void setJumpPercent(float percent) {
        SeekBar sb = (SeekBar) menuView.findViewById(R.id.fy_menu_bottom_view_sb_jump);
        sb.setProgress((int) (percent*100));
    }

    /**
     * 0 shows the listen-book entry and any other value removes it from layout; the layout may be
     * absent.
     */
    public void setListenSwitch(int switchValue) {
        if (listenBookLayout != null){
            listenBookLayout.setVisibility(switchValue == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示添加书架按钮
     * @param visible  true：显示   false：隐藏
     */
    public void showAddBookshelf(boolean visible){

        // No-op if the button was never bound.
        if(addBookshelfText == null){
            return;
        }
        if(visible){
            // Showing clears any translation left from an earlier hide.
            addBookshelfText.setTranslationX(0);
            addBookshelfText.setVisibility(View.VISIBLE);

        }else{
            // Hiding shifts the button right by its own width, or by 96 dp converted to pixels if
            // it has not been measured yet, then removes it from layout.
            float transX;
            //如果没有获取到View的实际宽度， 给一个96 dp的默认值
            if(addBookshelfText.getMeasuredWidth() == 0){

                transX = AppCommonUtils.dipToPixel(96.0f);

            }else{

                transX = addBookshelfText.getMeasuredWidth();
            }

            addBookshelfText.setTranslationX(transX);
            addBookshelfText.setVisibility(View.GONE);
        }
    }

    // 关闭内容部分的遮罩广告
    private void disableCoverMask() {
        // The cover mask is switched off only when global ads are available; otherwise the flag is
        // left as is.
        if (AdConfigManager.isGlobalAdAvailable()) {
            BookViewManager.setmIsCoverMaskAD(false);
        }
    }

    /**
     * Steps one size smaller and asks the listener to apply it together with the current line
     * spacing; the new index is stored only if the listener accepts it.
     */
    private void decreaseFontSize() {
        fontSizeIndex--;
        // At the lower bound the step is undone and the listener is not called. Example: index 0
        // becomes -1, is reset to 0, and nothing else happens.
        if (fontSizeIndex < 0) {
            fontSizeIndex = 0;
        } else {// 字体
            // changeFontSize gets the font size, the line-space value and its index, so the two
            // settings are always applied as a pair.
            boolean success =
                    callback.changeFontSize(ReaderSettings.fontSizeArray[fontSizeIndex],
                            ReaderSettings.lineSpaceArray[lineSpaceIndex], lineSpaceIndex);
            if (success) {
                fontSizeText.setText(String.valueOf(ReaderSettings.fontSizeArray[fontSizeIndex]));
                // Both the size value and its index are stored; openMenu reads the index back and
                // shows the value.
                PreferenceUtils.setPreferences("KEY_FONT_SIZE_SCALE",
                        ReaderSettings.fontSizeArray[fontSizeIndex]);
                PreferenceUtils.setPreferences("KeyFontSizeIndex", fontSizeIndex);
            } else {
                // On refusal the index returns to its previous value, leaving the label and
                // preferences unchanged.
                fontSizeIndex++;
            }
        }

    }

    /**
     * Mirror of decreaseFontSize toward the top of fontSizeArray: at the last index the step is
     * undone without calling the listener, and a refused change is reverted.
     */
    private void increaseFontSize() {
        fontSizeIndex++;
        if (fontSizeIndex >= ReaderSettings.fontSizeArray.length) {
            fontSizeIndex = ReaderSettings.fontSizeArray.length - 1;
        } else {// 字体
            boolean success =
                    callback.changeFontSize(ReaderSettings.fontSizeArray[fontSizeIndex],
                            ReaderSettings.lineSpaceArray[lineSpaceIndex], lineSpaceIndex);
            if (success) {
                fontSizeText.setText(String.valueOf(ReaderSettings.fontSizeArray[fontSizeIndex]));
                PreferenceUtils.setPreferences("KEY_FONT_SIZE_SCALE",
                        ReaderSettings.fontSizeArray[fontSizeIndex]);
                PreferenceUtils.setPreferences("KeyFontSizeIndex", fontSizeIndex);
            } else {
                fontSizeIndex--;
            }
        }
    }

    /**
     * Binds the brightness slider, the system-brightness checkbox and the eye-care checkbox to
     * stored preferences. It is called on every opening of the settings panel, so listeners are
     * replaced each time.
     */
    private void initLightSettings() {
        final SeekBar lightSeekBar = (SeekBar) menuView.findViewById(R.id.fy_menu_bottom_view_sb_light);
        final CheckBox systemLightBox =
                (CheckBox) menuView.findViewById(R.id.fy_menu_bottom_view_cb_system_light);
        final TextView systemLightText =
                (TextView) menuView.findViewById(R.id.fy_menu_bottom_view_cb_system_light_text);
        final CheckBox eyesLightBox =
                (CheckBox) menuView.findViewById(R.id.fy_menu_bottom_view_cb_eyes_light);
        final TextView eyesLightText =
                (TextView) menuView.findViewById(R.id.fy_menu_bottom_view_cb_eyes_light_text);

        // Day brightness defaults to the current system brightness and night brightness to 10;
        // system brightness is on and eye care off by default.
        int lightValue =
                PreferenceUtils.getPreferences("SettingLightValue",
                        AppCommonUtils.getSystemBrightness());
        int nightLightValue =
                PreferenceUtils.getPreferences("SettingNightLightValue", 10);
        boolean systemLight = PreferenceUtils.getPreferences("KeySystemLight", true);
        boolean eyesLight = PreferenceUtils.getPreferences("KeyEyesLight", false);

        // The slider shows the night or day value according to the nightMode field at the time the
        // panel opens.
        if (nightMode) {
            lightSeekBar.setProgress(nightLightValue);
        } else {
            lightSeekBar.setProgress(lightValue);
        }

        // Each checkbox and its label share a selected state, so the label's look follows the box.
        systemLightBox.setChecked(systemLight);
        systemLightText.setSelected(systemLight);
        eyesLightBox.setChecked(eyesLight);
        eyesLightText.setSelected(eyesLight);

        // Stores the choice, then either hands brightness back to the system policy or applies the
        // stored day or night value to the window.
        systemLightBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.setPreferences("KeySystemLight", isChecked);
                systemLightText.setSelected(isChecked);
                if (isChecked) {
                    AppCommonUtils.setBackLightNormalPolicy(activity);
                } else {
                    if (nightMode) {
                        int nightLightValue =
                                PreferenceUtils.getPreferences("SettingNightLightValue", 10);
                        AppCommonUtils.setBackLight(activity, nightLightValue);
                    } else {
                        int lightValue =
                                PreferenceUtils.getPreferences("SettingLightValue",
                                        AppCommonUtils.getSystemBrightness());
                        AppCommonUtils.setBackLight(activity, lightValue);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // The label toggles the box by inverting the stored value; setChecked then fires the box
        // listener, which stores and applies the new state.
        systemLightText.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Boolean isChecked =
                        PreferenceUtils.getPreferences("KeySystemLight", true);
                systemLightBox.setChecked(!isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Stores the eye-care flag and tells the reader screen to add or remove its eye-care mode;
        // the activity may have been released or be of another type, hence the checks.
        eyesLightBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.setPreferences("KeyEyesLight", isChecked);
                eyesLightText.setSelected(isChecked);

                // Read once into a local so the null check and the cast use the same reference.
                Activity curActivity = activity;
                if (curActivity != null) {
                    if (curActivity instanceof BKBookViewActivity) {
                        BKBookViewActivity curPage = (BKBookViewActivity) curActivity;
                        curPage.addOrRemoveEyesMode(isChecked);
                    }
                }
                PageElementClickEvent.trackPageElementValueClickEvent("护眼模式", "阅读页面",
                        isChecked ? "on" : "off");
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Same pattern as the system-brightness label, driving the eye-care box.
        eyesLightText.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Boolean isChecked =
                        PreferenceUtils.getPreferences("KeyEyesLight", false);
                eyesLightBox.setChecked(!isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // While dragging, brightness is applied live; it is stored only when the drag ends.
        lightSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the bar's current value rather than the progress argument; the two are
                // equal here.
                int lightValue = lightSeekBar.getProgress();
                AppCommonUtils.setBackLight(activity, lightValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the slider turns system brightness off. The checkbox listener then runs
                // and applies the stored value, and the drag then overrides it.
                PreferenceUtils.setPreferences("KeySystemLight", false);
                systemLightBox.setChecked(false);
            }

            @SensorsDataInstrumented
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value goes to the night or the day key according to nightMode, so day and
                // night keep separate brightness levels.
                int lightValue = lightSeekBar.getProgress();
                if (nightMode) {
                    PreferenceUtils.setPreferences("SettingNightLightValue", lightValue);
                } else {
                    PreferenceUtils.setPreferences("SettingLightValue", lightValue);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * Applies the menu theme, caches the frequently used views and registers this manager as click
     * listener on every menu button. It runs once, from the constructor.
     */
    private void initViews() {
        // The theme manager receives the activity and the menu root before any view is bound.
        applyThemeView(menuView);
        menuView.findViewById(R.id.fy_menu_root_view).setOnClickListener(this);

        addBookshelfText = (TextView) menuView.findViewById(R.id.tv_addBook);
        topMenuLayout = (LinearLayout) menuView.findViewById(R.id.ly_menu_top_view);
        bottomMenuLayout = (LinearLayout) menuView.findViewById(R.id.fy_menu_bottom_view);
        settingLayout = (LinearLayout) menuView.findViewById(R.id.fy_menu_setting_view);

        fontSizeText = (TextView) menuView.findViewById(R.id.fy_menu_bottom_view_tv_font_size);
        moreButton =  menuView.findViewById(R.id.fy_menu_top_view_btn_more);
        moreTextView = menuView.findViewById(R.id.fy_menu_top_view_btn_more_tv);
        lightCoverAdView=menuView.findViewById(R.id.light_cover_menu_ad);
        adContentLayout = (RelativeLayout)menuView.findViewById(R.id.rl_ad_content);
        adContentTopLayout = (RelativeLayout)menuView.findViewById(R.id.rl_ad_content_top);

        moreButton.setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_top_view_btn_back).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_pre_chapter).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_next_chapter).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_menu).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_menu_tv).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_night).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_setting).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_setting_tv).setOnClickListener(this);
        cashButton = (ImageButton) menuView.findViewById(R.id.fy_menu_bottom_view_ib_getcash);
        cashButton.setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_getcash_tv).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_btn_font_dec).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_btn_font_inc).setOnClickListener(this);// 增大字体
        menuView.findViewById(R.id.fy_menu_bottom_view_btn_flip1).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_btn_flip2).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_large).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_mid).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_small).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_theme1).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_theme2).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_theme3).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_theme4).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_theme5).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_ib_theme6).setOnClickListener(this);

        menuView.findViewById(R.id.fy_menu_bottom_view_circle_ib).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_circle_tv).setOnClickListener(this);

        menuView.findViewById(R.id.fy_menu_bottom_view_listen_book_iv).setOnClickListener(this);
        menuView.findViewById(R.id.fy_menu_bottom_view_listen_book_tv).setOnClickListener(this);
        redDotImage = (ImageView) menuView.findViewById(R.id.fy_menu_bottom_view_listen_book_red_dot);
        listenBookRedDot = menuView.findViewById(R.id.fy_menu_bottom_view_listen_book_red_dot);
        listenBookLayout = menuView.findViewById(R.id.rl_bottom_listen_book);
        // The red dot is shown until the listen_book_guide flag, which defaults to true, is
        // cleared by the listen-book click.
        if(TtsPreferences.getPreferences("listen_book_guide",true)){
            listenBookRedDot.setVisibility(View.VISIBLE);
        }
        // The entry is made visible here when the remote switch is on; openMenu and
        // setListenSwitch can later override it.
        if (MessageConfigManager.getInstance().getListenBookSwitch()){
            listenBookLayout.setVisibility(View.VISIBLE);
        }
        commentCountText = (TextView) menuView.findViewById(R.id.book_view_total_comment_count);

        // Both top-bar buttons are bound through the helper, which routes them to onClick like the
        // others.
        setClickListenerById(R.id.fy_menu_top_view_btn_hide_ad);
        setClickListenerById(R.id.fy_menu_top_view_btn_feed_back);

        addBookshelfText.setOnClickListener(this);
    }

    /**
     * Swaps the two bars for the settings panel: notifies the listener, fades the bars out and
     * rebinds the brightness controls. The fade listener does not touch isAnimating, so the menu
     * stays open with only the panel showing.
     */
    private void openSettingPanel() {
        callback.openSetting();

        final AnimationListener alphaOutAL = new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                topMenuLayout.setVisibility(View.INVISIBLE);
                bottomMenuLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

        };

        final Animation alphaOut =
                AnimationUtils.loadAnimation(activity, R.anim.bk_anim_alpha_exit);
        alphaOut.setAnimationListener(alphaOutAL);
        // One Animation instance is shared by both bars; when it ends, both bars are INVISIBLE.
        topMenuLayout.startAnimation(alphaOut);
        bottomMenuLayout.startAnimation(alphaOut);

        ((BKBookViewActivity)activity).hideListenFloatView();

        // The panel is shown at once, while the bars are still fading out.
        settingLayout.setVisibility(View.VISIBLE);
        initLightSettings();
    }

    // / 改变主题
    // / @param themeIndex 主题索引,从0开始
    // / @param notify 是否通过调用接口刷新view
    private void applyTheme(int themeIndex, boolean notify) {
        // With notify=false only the six theme buttons are re-highlighted; with notify=true the
        // theme is stored, brightness adjusted, the listener told and the menu re-themed.
        if (notify) {
            // Only theme 1 is reported to the listener as inverted.
            final boolean isInvert = (themeIndex == 1);
            PreferenceUtils.setPreferences("KeyFontColor",
                    ReaderSettings.fontColor[themeIndex]);
            PreferenceUtils.setPreferences("KeyBgColor1",
                    ReaderSettings.bgColor[themeIndex]);
            final boolean sysLight = PreferenceUtils.getPreferences("KeySystemLight", true);
            // Index 0 is night. Only day indexes are written to KeyThemeIndex, so the last day
            // theme survives a switch to night and back.
            if (themeIndex != 0) {
                PreferenceUtils.setPreferences("KeyThemeIndex", themeIndex);

                int lightValue =
                        PreferenceUtils.getPreferences("SettingLightValue",
                                AppCommonUtils.getSystemBrightness());
                // With system brightness on, the window follows the system policy; otherwise it
                // moves gradually to the stored day brightness.
                if (sysLight) {
                    AppCommonUtils.setBackLightNormalPolicy(activity);
                } else {
                    AppCommonUtils.setBackLightGradual(activity, lightValue);
                }
                nightMode = false;
                PreferenceUtils.setPreferences("SettingThemeNight", false);
            } else {
                int lightValue =
                        PreferenceUtils.getPreferences("SettingNightLightValue", 10);
                if (sysLight) {
                    AppCommonUtils.setBackLightNormalPolicy(activity);
                } else {
                    AppCommonUtils.setBackLightGradual(activity, lightValue);
                }
                nightMode = true;
                PreferenceUtils.setPreferences("SettingThemeNight", true);
            }

            // fontColor, bgColor and bgId are all indexed by themeIndex, so the arrays need an
            // entry for 0 through 6.
            callback.changeTheme(isInvert, ReaderSettings.fontColor[themeIndex],
                    ReaderSettings.bgColor[themeIndex], ReaderSettings.bgId[themeIndex], themeIndex);
            // notify=false only re-marks the selected line-space button.
            changeLineSpace(lineSpaceIndex, false);

            // The menu day palette and the dialog/progress theme are refreshed here only for day
            // themes; for night, toggleNightMode does this after calling applyTheme.
            if (themeIndex != 0) {
                ThemeManager.getInstance().setMenuDayMode(100L);
                ((BKBookViewActivity)activity).changeDialogAndProgressViewTheme(false, themeIndex);
            }
            ThemeManager.getInstance().initFlipSelectStatusAndTheme(menuView);
        }
        // All six buttons are reset to their normal image, then the chosen one gets its
        // highlighted image; index 0 leaves none highlighted.
        ImageButton btn1 = (ImageButton) menuView.findViewById(R.id.fy_menu_bottom_view_ib_theme1);
        ImageButton btn2 = (ImageButton) menuView.findViewById(R.id.fy_menu_bottom_view_ib_theme2);
        ImageButton btn3 = (ImageButton) menuView.findViewById(R.id.fy_menu_bottom_view_ib_theme3);
        ImageButton btn4 = (ImageButton) menuView.findViewById(R.id.fy_menu_bottom_view_ib_theme4);
        ImageButton btn5 = (ImageButton) menuView.findViewById(R.id.fy_menu_bottom_view_ib_theme5);
        ImageButton btn6 = (ImageButton) menuView.findViewById(R.id.fy_menu_bottom_view_ib_theme6);

        btn1.setBackgroundResource(R.mipmap.bk_theme1);
        btn2.setBackgroundResource(R.mipmap.bk_theme2);
        btn3.setBackgroundResource(R.mipmap.bk_theme3);
        btn4.setBackgroundResource(R.mipmap.bk_theme4);
        btn5.setBackgroundResource(R.mipmap.bk_theme5);
        btn6.setBackgroundResource(R.mipmap.bk_theme6);
        switch (themeIndex) {
            case 1:
                btn1.setBackgroundResource(R.mipmap.bk_theme1h);
                break;
            case 2:
                btn2.setBackgroundResource(R.mipmap.bk_theme2h);
                break;
            case 3:
                btn3.setBackgroundResource(R.mipmap.bk_theme3h);
                break;
            case 4:
                btn4.setBackgroundResource(R.mipmap.bk_theme4h);
                break;
            case 5:
                btn5.setBackgroundResource(R.mipmap.bk_theme5h);
                break;
            case 6:
                btn6.setBackgroundResource(R.mipmap.bk_theme6h);
                break;
        }
    }

    /**
     * Registers this manager as the click listener for the view with the given id inside the menu.
     */
    private void setClickListenerById(int viewId) {
        menuView.findViewById(viewId).setOnClickListener(this);
    }

    /**
     * Gives the shared ThemeManager the current activity before it themes the view tree.
     */
    private void applyThemeView(View themeView) {
        ThemeManager.getInstance().setActivity(activity);
        ThemeManager.getInstance().setMenuTheme(themeView);
    }

    /**
     * Requests the book's comment count and shows it as a badge; the badge is updated from the
     * request callback.
     */
    private void loadCommentCount(String bookId) {
        new CommentCountRequest(activity, bookId,
                new RequestCallback() {
                    @Override
                    public void success(Object data) {
                        Integer commentCount = (Integer) data;
                        // Above 999 the badge reads 999+; 0 or less makes it INVISIBLE, so it
                        // still takes its space; any other count is shown as is. Example: 1500
                        // shows 999+, 42 shows 42.
                        if (commentCount > 999) {
                            commentCountText.setText("999+");
                            commentCountText.setVisibility(View.VISIBLE);
                        } else if (commentCount <= 0) {
                            commentCountText.setVisibility(View.INVISIBLE);
                        } else {
                            commentCountText.setText(String.valueOf(commentCount));
                            commentCountText.setVisibility(View.VISIBLE);
                        }
                    }

                    // A failed request leaves the badge in whatever state the last success set.
                    @Override
                    public void fail(String errorMsg) {
                    }
                });
    }

    /**
     * Sets the seek bar and its drag listener; only the release of a drag moves the book.
     */
    private void initJumpSeekBar(float chapterProgress) {
        final SeekBar jumpSeekBar = (SeekBar) menuView.findViewById(R.id.fy_menu_bottom_view_sb_jump);
        // The percent is scaled by 100. Example: 25 percent becomes progress 2500.
        jumpSeekBar.setProgress((int) (chapterProgress * 100));
        jumpSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @SensorsDataInstrumented
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The inverse scaling: progress 2500 gives 25.0, which is passed to bookJump.
                float f = (float) jumpSeekBar.getProgress() / 100.0f;
                callback.bookJump(f);
                EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_SEEKBAR_MOVE");
                PageElementClickEvent.trackPageElementClickEvent("菜单章节进度拖动","阅读页面");
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * 切换 夜间模式和白天模式
     *
     * @param btn
     */
    private void toggleNightMode(ImageButton btn) {
        // Uses the stored night flag, not the field, to decide direction. Both directions apply
        // the theme, refresh the menu palette, the dialogs, the flip buttons and the line-space
        // selection, then recolor the ad.
        boolean night = PreferenceUtils.getPreferences("SettingThemeNight", false);
        // Night to day: restores the red dot image, shows the night icon and reapplies the stored
        // day theme, default 2.
        if (night) {
            if (redDotImage != null) {
                redDotImage.setImageResource(R.drawable.common_red_dot);
            }
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_DAY_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单白天模式","阅读页面");
            btn.setImageResource(R.mipmap.bk_arraw_night);

            // The content cover-mask ad is off in day mode and on in night mode, changed only when
            // global ads are available.
            if (AdConfigManager.isGlobalAdAvailable()) {
                BookViewManager.setmIsCoverMaskAD(false);
            }

            // applyTheme with a day index also clears the night flag and restores day brightness.
            applyTheme(PreferenceUtils.getPreferences("KeyThemeIndex", 2), true);
            ThemeManager.getInstance().setMenuDayMode(100L);
            ((BKBookViewActivity)activity).changeDialogAndProgressViewTheme(false, PreferenceUtils.getPreferences("KeyThemeIndex", 2));
            ThemeManager.getInstance().initFlipSelectStatusAndTheme(menuView);
            changeLineSpace(lineSpaceIndex, false);
            updateAdBackground(false);
        } else {
            EventReporter.onEvent(AppContextHolder.globalContext,"READ_MENU_NIGHT_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单夜间模式","阅读页面");
            btn.setImageResource(R.mipmap.bk_arraw_light);
            if (AdConfigManager.isGlobalAdAvailable()) {
                BookViewManager.setmIsCoverMaskAD(true);
            }

            // Day to night: theme 0 stores the night flag, switches to night brightness and tells
            // the listener.
            applyTheme(0, true);
            ThemeManager.getInstance().setMenuNightMode(100L);
            ((BKBookViewActivity)activity).changeDialogAndProgressViewTheme(true, PreferenceUtils.getPreferences("KeyThemeIndex", 2));
            ThemeManager.getInstance().initFlipSelectStatusAndTheme(menuView);
            changeLineSpace(lineSpaceIndex, false);
            updateAdBackground(true);
        }
    }

    /**
     * Selects the line-space button for lineSpaceIdx. With notify=true it also asks the listener
     * to apply the spacing with the current font size, and stores it on success.
     */
    private void changeLineSpace(int lineSpaceIdx, boolean notify) {
        // Re-picking the already active spacing through a tap does nothing; calls with
        // notify=false always redraw the selection.
        if (lineSpaceIndex == lineSpaceIdx && notify) {
            return;
        }

        ImageButton preButton = (ImageButton) menuView.findViewById(R.id.fy_menu_bottom_view_ib_large);
        ImageButton midButton = (ImageButton) menuView.findViewById(R.id.fy_menu_bottom_view_ib_mid);
        ImageButton nextButton = (ImageButton) menuView.findViewById(R.id.fy_menu_bottom_view_ib_small);
        // All three buttons are cleared first, so exactly one is selected for indexes 0 to 2 and
        // none for any other value.
        preButton.setSelected(false);
        midButton.setSelected(false);
        nextButton.setSelected(false);
        switch (lineSpaceIdx) {
            case 0:
                preButton.setSelected(true);
                break;
            case 1:
                midButton.setSelected(true);
                break;
            case 2:
                nextButton.setSelected(true);
                break;
        }
        // lineSpaceIndex changes only after the listener accepts, so the field always holds the
        // last applied spacing.
        if (notify) {
            boolean success =
                    callback.changeFontSize(ReaderSettings.fontSizeArray[fontSizeIndex],
                            ReaderSettings.lineSpaceArray[lineSpaceIdx], lineSpaceIdx);
            if (success) {
                lineSpaceIndex = lineSpaceIdx;
                PreferenceUtils.setPreferences("KeyLineSpaceScale",
                        ReaderSettings.lineSpaceArray[lineSpaceIdx]);
                PreferenceUtils.setPreferences("KeyLineSpaceIndex", lineSpaceIdx);
            } else {
                // On refusal the selection is redrawn for the old index; notify=false keeps this
                // call from recursing further.
                changeLineSpace(lineSpaceIndex, false);
            }
        }

    }

    /**
     * Picks the current menu ad position, gets a usable slot config for it and loads it. The menu
     * ad index is advanced whether or not a slot was found.
     */
    private void loadMenuAd(boolean increaseExposure){
        int bvmPosition = AdStaticConfigManager.getInstance().getCurrentMenuAdPos();
        AdConfigModel.AdPosItem item = AdConfigManager.getAvailableAdPosItemAndSupplement(bvmPosition);
        if (item != null){
            // The exposure flag travels with the slot as a stat parameter, so reporting can tell a
            // resumed menu from a fresh open.
            item.putStatParam("increaseExposure", String.valueOf(increaseExposure));
            loadAd(item);
        }else {
            // A missing slot is reported as a failed request with code -3.
            AdDataRequestEvent.newBookViewMenuEvent(bvmPosition)
                    .trackFailed(-3,"adPosItem is null");
        }
        AppStaticConfigManager.getInstance().updateMenuAdIndex();
    }

    /**
     * adApiType 5 builds the ad directly from the slot config and shows it at once; any other type
     * is fetched through AdManager, and the result arrives in a listener.
     */
    private void loadAd(final AdConfigModel.AdPosItem item) {
        final int bvmPosition = BKEventUtils.getAdPosition(item);
        if (item.adApiType == 5){
            CachedNativeAd cachedNativeAd = new NativeAdInfo(item);
            cachedNativeAd.adCategory = "book_view_menu";
            AdDataRequestEvent.newBookViewMenuEvent(BKEventUtils.getAdPosition(item))
                    .trackSuccess(cachedNativeAd);
            showNativeAd(cachedNativeAd);
        }else {
            // Fetch failures are only reported; on success the ad is reported and passed to
            // showNativeAd.
            AdManager.getInstance().fetchNativeAd(activity, item, new AdFetchListener() {
                @Override
                public void onFetchFail(int errCode, String errStr, AdConfigModel.AdPosItem adPosItem) {
                    AdDataRequestEvent.newBookViewMenuEvent(bvmPosition).trackFailed(errCode, errStr, adPosItem);
                }

                @Override
                public void onFetchSucc(CachedNativeAd cachedNativeAd) {
                    AdDataRequestEvent.newBookViewMenuEvent(bvmPosition).trackSuccess(cachedNativeAd);
                    showNativeAd(cachedNativeAd);
                }
            });
        }
    }

    /**
     * Fills one of three ad layouts according to the slot's adPosLocal (181, 182 or 183), binds
     * the ad for click and exposure tracking, and applies day or night colors at the end.
     */
    private void showNativeAd(final CachedNativeAd cachedNativeAd) {
        // A fetch can complete after the screen is closed or released, so a dead or missing
        // activity ends the method before any view is touched.
        if(activity == null || activity.isDestroyed() || activity.isFinishing()){
            return;
        }
        if (cachedNativeAd == null) {
            return;
        }
        final AdConfigModel.AdPosItem adPosItem = cachedNativeAd.adPosItem;
        if (adPosItem == null){
            return;
        }

        // Exposure is logged before the views are filled; the click listener logs clicks with the
        // same tags.
        BKEventUtils.setupAdCategory(cachedNativeAd, "book_view_menu");
        LogInfoHelper.getInstance().geneLog(cachedNativeAd, "25", "1");
        KpEventManager.getInstance().adExposureEvent("text_menu_bar","");

        cachedNativeAd.setClickListener(new AdClickListener() {
            @Override
            public void onClick(CachedNativeAd ad) {
                LogInfoHelper.getInstance().geneLog(ad,
                        "25", "2");
                KpEventManager.getInstance().adClickEvent("text_menu_bar","");
            }
        });

        // Both ad containers are shown here; closeMenu and the close button hide them again.
        adContentTopLayout.setVisibility(View.VISIBLE);
        adContentLayout.setVisibility(View.VISIBLE);
        ImageView closeAdView = (ImageView)adContentLayout.findViewById(R.id.iv_close_ad);
        // The close button is shown or removed according to the static ad-close switch.
        if(AdStaticConfigManager.getInstance().getAdCloseSwitch()){
            closeAdView.setVisibility(View.VISIBLE);
        }else {
            closeAdView.setVisibility(View.GONE);
        }
        // Closing removes both ad containers but leaves the inflated ad layouts in place for the
        // next ad.
        closeAdView.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                adContentLayout.setVisibility(View.GONE);
                adContentTopLayout.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ViewGroup adContainer = null;
        LinearLayout adBgLayout = null;
        // Each branch hides the other two layouts, inflates its own stub on first use and reuses
        // it afterwards, since a ViewStub can be inflated only once.
        if (adPosItem.adPosLocal == 181) {

            if (smallAdView != null)
                smallAdView.setVisibility(View.GONE);
            if (threeImageAdView != null)
                threeImageAdView.setVisibility(View.GONE);
            if (bigAdView == null) {
                ViewStub adViewStub =
                        (ViewStub) menuView.findViewById(R.id.menu_ad_big);
                bigAdView = adViewStub.inflate();
            }
            bigAdView.setVisibility(View.VISIBLE);

            adContainer = (ViewGroup) bigAdView.findViewById(R.id.ad_container);
            ImageView adImageView = (ImageView) bigAdView.findViewById(R.id.iv_img);
            ImageView adLogoView = (ImageView) bigAdView.findViewById(R.id.iv_logo);
            adDescText = (TextView) bigAdView.findViewById(R.id.tv_desc);
            TextView adBtnText = (TextView) bigAdView.findViewById(R.id.tv_btn);
            // For advertiserId 8 the ad is bound with a fixed size: 205 by 40 dp here, converted
            // to pixels.
            if(adPosItem != null && adPosItem.advertiserId == 8){
                float gdtHeight = 40;
                float gdtWidth = 205;
                cachedNativeAd.bindViewWithSize(adContainer, AppCommonUtils.dipToPixel(gdtWidth), AppCommonUtils.dipToPixel(gdtHeight), adPosItem.adPosLocal);;
            }else {
                cachedNativeAd.bindView(adContainer,adPosItem.adPosLocal);
            }

            GlideUtils.displayRoundImage(activity, cachedNativeAd.mContentImg, adImageView);
            adDescText.setText(cachedNativeAd.mDesc);
            adBtnText.setText(cachedNativeAd.getBtnDesc());
            adLogoView.setImageResource(cachedNativeAd.getAdvertiserLogo());
            final ViewGroup finalAdContainer = adContainer;
            // The action-button label forwards its tap to the ad container, so the ad's own click
            // handling runs.
            adBtnText.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    finalAdContainer.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            adBgLayout = (LinearLayout)bigAdView.findViewById(R.id.ll_ad_bg);
        } else if (adPosItem.adPosLocal == 182) {
            if (bigAdView != null)
                bigAdView.setVisibility(View.GONE);
            if (threeImageAdView != null)
                threeImageAdView.setVisibility(View.GONE);
            if (smallAdView == null) {
                ViewStub adViewStub =
                        (ViewStub) menuView.findViewById(R.id.menu_ad_small);
                smallAdView = adViewStub.inflate();
            }
            smallAdView.setVisibility(View.VISIBLE);


            adContainer = (ViewGroup) smallAdView.findViewById(R.id.ad_container);
            ImageView adImageView = (ImageView) smallAdView.findViewById(R.id.iv_img);
            ImageView adLogoView = (ImageView) smallAdView.findViewById(R.id.iv_logo);
            adDescText = (TextView) smallAdView.findViewById(R.id.tv_desc);
            TextView adBtnText = (TextView) smallAdView.findViewById(R.id.tv_btn);
            final View adTextView = smallAdView.findViewById(R.id.tv_ad_text);
            adBgLayout = (LinearLayout)smallAdView.findViewById(R.id.ll_ad_bg);
            // For advertiserId 4096 the ad label is removed and the container is bound as a
            // TTNativeAdView; other advertisers keep the label and show their logo.
            if (adPosItem.advertiserId == 4096){
                adTextView.setVisibility(View.GONE);
                cachedNativeAd.bindView(activity, (TTNativeAdView)adContainer, adPosItem.adPosLocal);
            }else {
                adTextView.setVisibility(View.VISIBLE);
                adLogoView.setImageResource(cachedNativeAd.getAdvertiserLogo());
                if(adPosItem != null && adPosItem.advertiserId == 8){
                    float gdtHeight = 50;
                    float gdtWidth = 205;
                    cachedNativeAd.bindViewWithSize(adContainer, AppCommonUtils.dipToPixel(gdtWidth), AppCommonUtils.dipToPixel(gdtHeight), adPosItem.adPosLocal);;
                }else {
                    cachedNativeAd.bindView(adContainer, adPosItem.adPosLocal);
                }
            }

            GlideUtils.displayRoundImage(activity, cachedNativeAd.mContentImg, adImageView);
            adDescText.setText(cachedNativeAd.mDesc);
            adBtnText.setText(cachedNativeAd.getBtnDesc());
            final ViewGroup finalAdContainer1 = adContainer;
            adBtnText.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    finalAdContainer1.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The background layout is removed for isMNativeAd ads and shown otherwise; the same
            // rule runs again after the branches.
            if (cachedNativeAd.isMNativeAd()){
                adBgLayout.setVisibility(View.GONE);
            }else {
                adBgLayout.setVisibility(View.VISIBLE);
            }
        } else if (adPosItem.adPosLocal == 183) {
            if (bigAdView != null)
                bigAdView.setVisibility(View.GONE);
            if (smallAdView != null)
                smallAdView.setVisibility(View.GONE);
            if (threeImageAdView == null) {
                ViewStub adViewStub =
                        (ViewStub) menuView.findViewById(R.id.menu_ad_three);
                threeImageAdView = adViewStub.inflate();
            }
            threeImageAdView.setVisibility(View.VISIBLE);

            final ViewGroup adContainer3 = (ViewGroup) threeImageAdView.findViewById(R.id.ad_container);
            ImageView adImageView1 = (ImageView) threeImageAdView.findViewById(R.id.iv_img_1);
            ImageView adImageView2 = (ImageView) threeImageAdView.findViewById(R.id.iv_img_2);
            ImageView adImageView3 = (ImageView) threeImageAdView.findViewById(R.id.iv_img_3);
            ImageView adLogoView = (ImageView) threeImageAdView.findViewById(R.id.iv_logo);
            adDescText = (TextView) threeImageAdView.findViewById(R.id.tv_desc);
            TextView adBtnText = (TextView) threeImageAdView.findViewById(R.id.tv_btn);
            adBgLayout = (LinearLayout)threeImageAdView.findViewById(R.id.ll_ad_bg);
            // isMNativeAd ads bind the whole three-image layout as a TTNativeAdView; others bind
            // the inner container, with the same fixed-size case for advertiserId 8.
            if (cachedNativeAd.isMNativeAd()) {
                cachedNativeAd.bindView(activity, (TTNativeAdView)threeImageAdView, adPosItem.adPosLocal);
            }else {
                adLogoView.setImageResource(cachedNativeAd.getAdvertiserLogo());
                if(adPosItem != null && adPosItem.advertiserId == 8){
                    float gdtHeight = 40;
                    float gdtWidth = 205;
                    cachedNativeAd.bindViewWithSize(adContainer3, AppCommonUtils.dipToPixel(gdtWidth), AppCommonUtils.dipToPixel(gdtHeight), adPosItem.adPosLocal);;
                }else {
                    cachedNativeAd.bindView(adContainer3, adPosItem.adPosLocal);
                }
            }


            // An absent or empty image list ends the method here.
            List<String> multiImageList = cachedNativeAd.mMultiImg;
            if (multiImageList == null || multiImageList.size() == 0) {
                return;
            }
            // Index 0, 1 and 2 go to the first, second and third image views.
            for (int i = 0; i < multiImageList.size(); i++) {
                ImageView imageView = (i == 0) ? adImageView1 : null;
                imageView = (i == 1) ? adImageView2 : imageView;
                imageView = (i == 2) ? adImageView3 : imageView;
                GlideUtils.displayRoundImage(activity, cachedNativeAd.mMultiImg.get(i), imageView);
            }
            adDescText.setText(cachedNativeAd.mDesc);
            adBtnText.setText(cachedNativeAd.getBtnDesc());
            adBtnText.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    adContainer3.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            adContainer = adContainer3;
        }
        // For isZKNativeAd ads, a tap on the container opens the ad's link URL itself; an empty
        // link does nothing.
        if (cachedNativeAd.isZKNativeAd()) {
            adContainer.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    String linkUrl = ((NativeAdInfo) cachedNativeAd).mLinkUrl;
                    if (!TextUtils.isEmpty(linkUrl)) {
                        if (linkUrl.startsWith("breader://")) {
                            NavigationUtils.navigationBreaderScheme(linkUrl,"");
                        } else {
                            NavigationUtils.startMainBrowser(linkUrl,"adList");
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (cachedNativeAd.isMNativeAd()){
            adBgLayout.setVisibility(View.GONE);
        }else {
            adBgLayout.setVisibility(View.VISIBLE);
        }

        // Colors are matched to the current ThemeManager night state, so an ad that loads after a
        // mode switch still matches.
        updateAdBackground(ThemeManager.getInstance().isNight());

    }

    /**
     * Recolors the ad block for night or day; nothing happens while the block is not visible, and
     * the next showNativeAd reapplies colors.
     */
    private void updateAdBackground(boolean isNight) {
        if (isNight) {
            if(adContentLayout.getVisibility()==View.VISIBLE) {
                // Night shows the cover view over the ad, switches to the night background and
                // uses grey description text; day removes the cover and uses dark text.
                lightCoverAdView.setVisibility(View.VISIBLE);
                adContentLayout.setBackground(activity.getResources().getDrawable(R.drawable.menu_ad_bg_night));
                adDescText.setTextColor(Color.parseColor("#707070"));
            }
        } else {
            if(adContentLayout.getVisibility()==View.VISIBLE) {
                lightCoverAdView.setVisibility(View.GONE);
                adContentLayout.setBackground(activity.getResources().getDrawable(R.drawable.menu_ad_bg_day));
                adDescText.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

}
