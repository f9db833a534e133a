/*
 * Shows a full-screen dialog where the reader switches between a book's table of contents and its
 * bookmarks, and jumps to a chosen chapter or mark. getInstance packs the book, chapter, source,
 * path and origin flag into the arguments; onCreate reads them back and onCreateView sizes the
 * window and calls setupViews. setupViews builds a two-page pager whose pages ChannelPagerAdapter
 * creates, and both pages share callbackListener. That listener hands each pick to the caller's
 * callback when one is set, otherwise opens the reader itself, and its showAd hook lets a page ask
 * loadAd to fill an ad slot once per dialog. A static flag stops a second show call while a dialog
 * is up, and fromBookActivity switches colors, mask and VIP rules between the reading-page and
 * store look.
 */
package com.welvodor.breader.bookview.view.directoryView;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.StatisticsHelper;
import com.miraro.appdata.BannerAdListener;
import com.miraro.appdata.ThemeManager;
import com.miraro.appdata.AdFetchListener;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.ReaderSettings;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.bus.ChangeChapterOrderEvent;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.BookMarkInfo;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.commonlib.view.indicator.slidebar.ColorBar;
import com.welvodor.breader.commonlib.view.indicator.transition.OnTransitionTextListener;
import com.welvodor.breader.commonlib.view.indicator.utils.ScreenUtils;
import com.welvodor.breader.commonlib.view.other.BKCoverNightView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BKCatalogMarkFragment extends DialogFragment {
    private BookInfo bookInfo;
    /**
     * Starts at 1, and readArguments maps a missing or 0 chapter back to 1 before it reaches the
     * catalog page.
     */
    private int chapterNum = 1;
    private boolean fromBookActivity = false;
    /**
     * The keys for source and userPath are string literals rather than constants, so getInstance
     * and readArguments must keep spelling them the same way.
     */
    public static final String BOOKINFO = "bookInfo";
    public static final String CHAPTERNUM = "chapterNum";
    public static final String ISFROMEBOOKACTIVITY = "isFromBookActivity";

    private ChannelPagerAdapter pagerAdapter;
    private View rootView;
    private IndicatorViewPager viewPagerManager;

    ScrollIndicatorView scrollIndicator;

    //标签标题颜色
    int titleColor;

    //底部目录view的控件
    private ViewGroup tabFragmentContainer;
    private ImageView backCoverView;
    private View chapterOrderView;
    private TextView orderFlagView;
    private View bookCoverNightView;
    private ImageView orderIconView;
    private ImageView coverImage;
    private TextView bookNameView;
    private TextView chapterDescView;
    private ViewGroup catalogLayout;
    private BKCoverNightView nightCoverView;

    private Bundle bundleArgs;
    /**
     * Flipped by the order button, but it stays local: the ChangeChapterOrderEvent posted on each
     * flip is built with no arguments, so subscribers must keep their own order state.
     */
    private boolean ascendingOrder = true; //章节正序

    private String source;
    private String userPath;

    /**
     * Both pages receive this same listener. Picks go to externalCallback when it is set;
     * otherwise the reader is opened through NavigationUtils with this dialog's source and
     * userPath, and the dialog is then dismissed.
     */
    CatalogMarkCallback callbackListener = new CatalogMarkCallback() {
        @Override
        public void deleteMark(BookMarkInfo info) {
            if (externalCallback != null) {
                externalCallback.deleteMark(info);
            }
        }

        @Override
        public void openCatalog(String bookId, int chapterNUm) {
            if (externalCallback != null) {
                externalCallback.openCatalog(bookId, chapterNUm);
            } else {
                NavigationUtils.startBookViewActivity(bookId, chapterNUm, source, userPath);
            }


            // The dismiss after a catalog pick is skipped when the host activity is gone or
            // finishing.
            Activity activity = getActivity();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            dismiss();
        }

        @Override
        public void openMark(BookMarkInfo info) {
            if (externalCallback != null) {
                externalCallback.openMark(info);
            } else {
                NavigationUtils.startBookViewActivity(info.getBookId(), info.getChapterNum(), source, userPath);
            }

            dismiss();
        }

        @Override
        public void showAd() {
            loadAd(rootView);
        }
    };

    /**
     * Set only through setCallback and never put in the arguments, so a fragment recreated by the
     * system has it null and falls back to NavigationUtils.
     */
    private CatalogMarkCallback externalCallback;

    private View adMaskView;
    private AdConfigModel.AdPosItem adPosItem;
    private CachedNativeAd cachedAd;

    /**
     * Static, so it is shared by every instance. It is set only after super.show returns without
     * throwing and cleared in onDismiss, which blocks a second dialog from opening over the first.
     */
    private static boolean sShowing = false;

    /**
     * The callback goes straight onto the instance, while everything else goes into the argument
     * bundle so it survives recreation.
     */
    public static BKCatalogMarkFragment getInstance(BookInfo bookInfo, int chapterNum, String source, String userPath, boolean isFromBookActivity, CatalogMarkCallback listener) {
        BKCatalogMarkFragment instance = new BKCatalogMarkFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BOOKINFO, bookInfo);
        bundle.putInt(CHAPTERNUM, chapterNum);
        bundle.putString("source", source);
        bundle.putString("userPath",userPath);
        bundle.putBoolean(ISFROMEBOOKACTIVITY, isFromBookActivity);
        instance.setArguments(bundle);
        instance.setCallback(listener);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CatalogMarkAnim);

        readArguments(getArguments());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.CatalogMarkAnim);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tapping outside cancels the dialog. The window is then made full width and full height,
        // anchored left.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.bk_catalogmark_layout, container, false);
        Window window = getDialog().getWindow();
        // With fitsSystemWindows off, content draws under the status bar; setupViews pads
        // catalogLayout by the status bar height to make up for it.
        window.getDecorView().setFitsSystemWindows(false);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.LEFT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        setupViews(rootView);

        // The status bar is made transparent, with dark icons everywhere except when opened from
        // the reading page.
        com.gyf.immersionbar.ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(!fromBookActivity) //从阅读页进入时状态栏图标为白色，否则为黑色
                .init();
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        sShowing = false;
    }

    public void setCallback(CatalogMarkCallback callback) {
        externalCallback = callback;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (!sShowing) {
                super.show(manager, tag);
                sShowing = true;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fills the ad ViewStub in order: VIP users skip ads, but only when opened from the reading
     * page; then it needs a live activity, a parent view and no earlier ad. A position item comes
     * from AdConfigManager, and its adType picks a banner or native flow.
     */
    private void loadAd(final View parent) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (fromBookActivity) {//从阅读页进入时才进行vip判断
            if (userInfo.vipInfo != null && userInfo.vipInfo.isVip == 1) {
                return;
            }
        }
        // The adPosItem check also keeps the ViewStub from being looked up again, because an
        // inflated stub leaves the tree and a second findViewById would find nothing to inflate.
        if (getActivity() == null || adPosItem != null || parent == null) {
            return;
        }

        final AdConfigModel.AdPosItem itemLocal = AdConfigManager.getAvailableAdPosItemAndSupplement(3);
        if (itemLocal == null) {
            return;
        }

        // The night mask is shown only for the reading-page origin in night mode; all other cases
        // hide it.
        if (fromBookActivity) {//从阅读页进入时才根据夜间模式显示蒙层
            if (ThemeManager.getInstance().isNight()) {
                adMaskView.setVisibility(View.VISIBLE);
                adMaskView.setBackgroundColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_mask_color_night));
            } else {
                adMaskView.setVisibility(View.GONE);
            }
        } else {
            adMaskView.setVisibility(View.GONE);
        }

        // adPosItem is stored before inflating, which turns any later loadAd call into a no-op
        // even if this load fails.
        adPosItem = itemLocal;
        final RelativeLayout adContainer = (RelativeLayout) ((ViewStub) parent.findViewById(R.id.viewstub_catalog_ad)).inflate();
        int adAppId = adPosItem.adType;
        // Type 3 attaches a banner directly into the container and type 2 fetches a native ad
        // first; any other value leaves the inflated container empty.
        if (3 == adAppId) {
            AdManager.getInstance().attachBannerView(getActivity(), itemLocal, adContainer, new BannerAdListener() {
                @Override
                public void onAdClick() {
                    // Click statistics record the ad code, the book id and, when the host is a
                    // BKBaseFragmentActivity, its stored click position.
                    AdManager.adStatistics("AD_CATALOG_CLICK", adPosItem);

                    StatisticsHelper.addStatistics("1000301", "adId", "" + adPosItem.adCodeId);
                    StatisticsHelper.addStatistics("1000301", "bookId", bookInfo.bookId);
                    if (getActivity() != null && getActivity() instanceof BKBaseFragmentActivity) {
                        StatisticsHelper.addStatistics("1000301", "xy", ((BKBaseFragmentActivity) getActivity()).clickPos);
                    }
                }

                @Override
                public void onAdFailed() {
                    // A failed banner hides the mask so no dark overlay is left over an empty
                    // slot.
                    adMaskView.setVisibility(View.GONE);
                }

                @Override
                public void onAdShow() {
                    AdManager.adStatistics("AD_CATALOG_EXPOSURE", adPosItem);

                    StatisticsHelper.addStatistics("1000300", "adId", "" + adPosItem.adCodeId);
                    StatisticsHelper.addStatistics("1000300", "bookId", bookInfo.bookId);


                }

                @Override
                public void onAdClose() {

                }
            });
        } else if (2 == adAppId) {
            AdManager.getInstance().fetchNativeAd(getActivity(), itemLocal, new AdFetchListener() {
                @Override
                public void onFetchSucc(CachedNativeAd ad) {
                    // Native results arrive asynchronously, so a null ad or a destroyed activity
                    // ends the callback before any view is touched.
                    if (ad == null || getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }

                    // The mask is checked again here because the theme is read at delivery time
                    // rather than at request time.
                    if (fromBookActivity) {//从阅读页进入时才根据夜间模式显示蒙层
                        if (ThemeManager.getInstance().isNight()) {
                            adMaskView.setVisibility(View.VISIBLE);
                            adMaskView.setBackgroundColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_mask_color_night));
                        } else {
                            adMaskView.setVisibility(View.GONE);
                        }
                    } else {
                        adMaskView.setVisibility(View.GONE);
                    }


                    // The ad is kept in cachedAd, the hint and image views are shown, Glide loads
                    // the content image, and bindView then ties the ad to the container.
                    cachedAd = ad;
                    View tvAdHint = adContainer.findViewById(R.id.tv_ad_hint);
                    tvAdHint.setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) adContainer.findViewById(R.id.iv_ad);
                    imageView.setVisibility(View.VISIBLE);

                    Glide.with(getActivity())
                            .load(cachedAd.mContentImg)
                            .into(imageView);

                    cachedAd.bindView(adContainer, 3);
                }

                @Override
                public void onFetchFail(int statusCode, String errorReason, AdConfigModel.AdPosItem adPosItem) {

                }
            });
        }
    }

    /**
     * Bundle.getInt and getBoolean return 0 and false for missing keys. A missing chapter
     * therefore becomes 1 (0 to 1, while 5 stays 5), and a missing origin flag means the store
     * look.
     */
    private void readArguments(Bundle args) {
        bundleArgs = args;
        bookInfo = (BookInfo) args.getParcelable(BOOKINFO);
        chapterNum = args.getInt(CHAPTERNUM);
        if (chapterNum == 0) {
            chapterNum = 1;
        }

        fromBookActivity = args.getBoolean(ISFROMEBOOKACTIVITY);
        source = args.getString("source");
        userPath = args.getString("userPath");
    }

    /**
     * Finds every view before wiring listeners, because the order and back handlers and the color
     * setup below all use these fields.
     */
    private void setupViews(View rootView) {
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.moretab_viewPager);

        adMaskView = rootView.findViewById(R.id.view_ad_mask);
        tabFragmentContainer = rootView.findViewById(R.id.home_tab_fragment);
        coverImage = rootView.findViewById(R.id.iv_book_cover);
        bookNameView = rootView.findViewById(R.id.tv_book_name);
        chapterDescView = rootView.findViewById(R.id.tv_book_chapter_desc);
        orderFlagView = rootView.findViewById(R.id.tv_order_flag);
        orderIconView = rootView.findViewById(R.id.iv_order_icon);
        backCoverView = rootView.findViewById(R.id.back_book_cover);
        chapterOrderView = rootView.findViewById(R.id.ll_chapter_order);
        bookCoverNightView = rootView.findViewById(R.id.book_cover_night);
        catalogLayout = rootView.findViewById(R.id.ll_catalogLayout);
        nightCoverView = (BKCoverNightView) rootView.findViewById(R.id.night_cover_view);

        chapterOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first so that the label and icon set next reflect the new
                // order.
                ascendingOrder = !ascendingOrder;
                orderFlagView.setText(ascendingOrder?R.string.chapter_order_desc : R.string.chapter_order_asc);
                if (fromBookActivity && ThemeManager.getInstance().isNight()) {
                    orderIconView.setImageResource( ascendingOrder ? R.mipmap.chapter_order_fu : R.mipmap.chapter_order_zheng);
                } else {
                    orderIconView.setImageResource( ascendingOrder ? R.mipmap.chapter_order_fu : R.mipmap.chapter_order_zheng);
                }
                // 通知章节排序变更
                EventBus.getDefault().post(new ChangeChapterOrderEvent());
            }
        });

        backCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the dialog directly still reaches onDismiss, so sShowing is cleared
                // here too.
                getDialog().dismiss();
            }
        });

        scrollIndicator = (ScrollIndicatorView) rootView.findViewById(R.id.moretab_indicator);
        scrollIndicator.setSplitAuto(true);

        //设置toplayout距离顶部的间距
        //通过Java代码方式获取状态栏的高度
        int statusBarHeight = DeviceScreenUtils.getStatusBarHeight(getContext());
        // This padding makes up for the window drawing under the status bar, as set in
        // onCreateView.
        if(catalogLayout != null){
            catalogLayout.setPadding(0,statusBarHeight,0,0);
        }

        if (fromBookActivity) {
            // 从阅读页进入时不显示遮罩
            nightCoverView.setShowCover(false);
        }
        Resources res = getActivity().getResources();

        // Store defaults are black tab text and a theme-dependent bar color. The reading-page
        // branch replaces the tab colors, the bar color, the text colors and the catalog
        // background with the reader's font and background colors, so the dialog matches the page
        // behind it.
        int normalColor = res.getColor(R.color.color_000000);

        int selectColor = res.getColor(ThemeManager.getInstance().isNight() ? R.color.main_theme_color_night : R.color.color_FFB64E);
        if (fromBookActivity) {  // 从读书页进入 优先统一不同页面的字体颜色
            if (ThemeManager.getInstance().isNight()) {
                orderFlagView.setTextColor(Color.parseColor("#666666"));
                orderIconView.setImageResource(R.mipmap.chapter_order_fu);
            } else {
                orderFlagView.setTextColor(Color.parseColor("#999999"));
                orderIconView.setImageResource(R.mipmap.chapter_order_fu);
            }

            // 设置字体统一颜色
            chapterDescView.setTextColor(ReaderSettings.getFontColor());
            bookNameView.setTextColor(ReaderSettings.getFontColor());

            // 设置上方字体颜色
            normalColor = ReaderSettings.getFontColor();
            titleColor = ReaderSettings.getFontColor();
            // 设置下方底部选中颜色
            selectColor = ReaderSettings.getFontColor();

            // 设置目录背景颜色
            tabFragmentContainer.setBackgroundColor(ReaderSettings.getBgColor());

        } else  {  // 书城页
            titleColor = res.getColor(R.color.color_000000);
        }
        // Tab titles use titleColor and normalColor with text sizes 20 and 16.
        scrollIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(titleColor, normalColor).setSize(20, 16));

        int padding = ScreenUtils.dipToPix(getActivity(), 55);
        // The indicator bar takes selectColor and is 55dp wide.
        ColorBar colorBar = new ColorBar(getActivity(), selectColor, 6);
        colorBar.setWidth(padding);
        scrollIndicator.setScrollBar(colorBar);

        // With only two pages, an offscreen limit of 1 keeps both pages alive while switching.
        viewPager.setOffscreenPageLimit(1);
        viewPagerManager = new IndicatorViewPager(scrollIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The order control applies only to page 0, the catalog, and is hidden on the
                // bookmarks page.
                if (position == 0) {
                    chapterOrderView.setVisibility(View.VISIBLE);
                } else {
                    chapterOrderView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // List order matters: ChannelPagerAdapter maps position 0 to the catalog page and every
        // other position to bookmarks, so these titles must stay in this order.
        List<ChannelEntity> channels = new ArrayList<>();
        ChannelEntity channel1 = new ChannelEntity();
        channel1.setTitle("目录");
        ChannelEntity channel2 = new ChannelEntity();
        channel2.setTitle("书签");
        channels.add(channel1);
        channels.add(channel2);
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), channels);
        viewPagerManager.setAdapter(pagerAdapter);

        //加载book封面
        if (bookInfo != null) {
            Glide.with(getActivity())
                    .load(bookInfo.bookCoverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .bitmapTransform(new RoundedCornersTransformation(getActivity(), AppCommonUtils.dipToPixel(2),0))
                    .into(coverImage);

            //设置书名称与连载状态
            bookNameView.setText(bookInfo.bookName);
            if (bookInfo.isSerial) {
                chapterDescView.setText("连载中  共" + bookInfo.chapterTotalNum + "章");
            } else {
                chapterDescView.setText("已完结  共" + bookInfo.chapterTotalNum + "章");
            }
        }
    }

    /**
     * Supplies the tab views and page fragments for the two entries in channels.
     */
    private class ChannelPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private List<ChannelEntity> channels;

        public ChannelPagerAdapter(FragmentManager fragmentManager, List<ChannelEntity> channels) {
            super(fragmentManager);

            this.channels = channels;
        }

        /**
         * Returning POSITION_UNCHANGED means a data-set change never makes the pager drop or
         * rebuild its existing pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        /**
         * Page fragments get callbackListener so their picks come back through this dialog. Both
         * branches read bookInfo.bookId, so a BookInfo argument is required.
         */
        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = null;
            if (position == 0) {
                fragment = BKCatalogFragment.getInstance(
                        callbackListener,
                        bookInfo.bookId,
                        chapterNum,
                        fromBookActivity
                );
            } else {
                fragment = BKMarkFragment.getInstance(callbackListener, bookInfo.bookId, fromBookActivity);
            }

            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused. The bk_tab_top root is cast to TextView, so that
            // layout must stay a single TextView, padded 12dp on each side.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);
            }

            TextView textView = (TextView) convertView;

            textView.setText(channels.get(position).getTitle());
            int padding = ScreenUtils.dipToPix(getActivity(), 12);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }
    }
}
