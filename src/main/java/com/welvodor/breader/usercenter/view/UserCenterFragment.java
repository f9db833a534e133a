/*
 * Builds and runs the user-center page. On lazy creation it binds the profile, wallet, message and
 * icon-grid views, sends most clicks to one shared listener, and then either shows a one-time
 * guide or starts the daily-capped express ad for slot 215. When the page becomes visible, it
 * re-reads the profile and wallet, refreshes the red dot and loads the slot-101 native ad. Resumes
 * and unhiding refresh the unread-message badge. A native ad goes from loadMineAd through
 * loadNativeAd to showAd, which stores it in currentAd and passes it to showZKAd or bindAdView; a
 * failed fetch retries down the item's next-node chain.
 */
package com.welvodor.breader.usercenter.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdStaticConfigManager;
import com.miraro.appdata.BookViewConfig;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.CoinMallRequest;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.ExperimentManager;
import com.miraro.appdata.ExpressAdListener;
import com.miraro.appdata.AdFetchListener;
import com.miraro.appdata.MessageCountRequest;
import com.miraro.appdata.NativeAdInfo;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.AdClickListener;
import com.miraro.appdata.WalletInfoRequest;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdCloseEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.model.WalletUserInfo;
import com.welvodor.breader.commonlib.reddot.RedDotManager;
import com.welvodor.breader.commonlib.utils.DateUtils;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.welvodor.breader.commonlib.view.widget.MyGridView;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.common.SevenIconConstant;
import com.welvodor.breader.usercenter.model.CoinMallModel;
import com.welvodor.breader.usercenter.model.MessageNumBean;
import com.welvodor.breader.usercenter.model.SevenIconBean;
import com.welvodor.breader.usercenter.view.adapter.SevenIconAdapter;
import com.melrevia.common.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends LazyFragment {

    /**
     * Starts true so the first onResumeLazy skips the wallet and ad reload, leaving that to
     * setUserVisibleHint. It is set false at the end of every resume.
     */
    private boolean isFirstResume = true;

    private View settingView;
    private View messageView;
    private View bookView;
    private View chargeView;
    private View moreSettingView;
    private View phoneView;
    private TextView nicknameView;
    private TextView levelView;
    private TextView totalCoinView;
    private TextView coinValidTipView;
    private TextView championLevelView;
    private View levelBackground;
    private TextView todayReadView;
    private TextView msgCountView;
    private ImageView avatarView;
    private UserInfo userInfo;
    private MyGridView iconGrid;
    private SevenIconAdapter iconAdapter;

    /**
     * Bound to the main looper, so the delayed runnables that hide the express-ad progress bar run
     * on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the last coin-mall reply; only its loginUrl is read, right after it is stored.
     */
    private CoinMallModel coinMallModel;

    /**
     * One listener instance, built with this fragment, is attached to every header and menu view
     * wired up in initView.
     */
    private View.OnClickListener clickListener = new UserCenterClickListener(this);

    private ViewGroup expressAdContainer;
    private ViewGroup adWrapper;
    private CardView adCardView;
    private TTNativeAdView bigAdContainer;
    private TextView adButton;
    private TTMediaView bigAdVideo;
    private ImageView bigAdImage;
    /**
     * The ad last passed to showAd. onResumeLazy resumes it, and bindAdView, showZKAd and the
     * click loggers read it. Each showAd call replaces it, even with null.
     */
    private CachedNativeAd currentAd;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView, since initView finds every view through
        // getContentView.
        setContentView(R.layout.fragment_usercenter_layout);
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a return to view (hidden false) refreshes the badge; hiding adds nothing beyond the
        // superclass.
        if (!hidden) {
            refreshMessageCount();
        }
    }

    /**
     * Finds all views, attaches the shared listener and builds the icon grid. As its last step it
     * either shows the first-run guide or starts the express-ad flow.
     */
    private void initView() {

        View contentView = getContentView();

        msgCountView = contentView.findViewById(R.id.tv_msg_count);
        avatarView = contentView.findViewById(R.id.iv_user_avater);
        nicknameView = contentView.findViewById(R.id.tv_user_name);
        levelView = contentView.findViewById(R.id.tv_user_level);
        championLevelView = contentView.findViewById(R.id.tv_user_level_champion);
        levelBackground = contentView.findViewById(R.id.rl_level_background);
        todayReadView = contentView.findViewById(R.id.tv_today_read);
        totalCoinView = contentView.findViewById(R.id.tv_total_coin);
        coinValidTipView = contentView.findViewById(R.id.coin_valid_tip_tv);
        settingView = contentView.findViewById(R.id.iv_setting);
        messageView = contentView.findViewById(R.id.lay_message);
        chargeView = contentView.findViewById(R.id.rl_moreinfo_charge);
        bookView = contentView.findViewById(R.id.rl_moreinfo_book);
        moreSettingView = contentView.findViewById(R.id.rl_moreinfo_setting);

        phoneView = contentView.findViewById(R.id.rl_moreinfo_phone);
        iconGrid = contentView.findViewById(R.id.grid_view);

        adWrapper = contentView.findViewById(R.id.user_center_ad_wrapper_container);
        expressAdContainer = contentView.findViewById(R.id.ad_content_container);
        bigAdContainer = contentView.findViewById(R.id.m_big_ad_container);
        adCardView = contentView.findViewById(R.id.card_view_ad);

        totalCoinView.setOnClickListener(clickListener);
        settingView.setOnClickListener(clickListener);
        // The settings icon gets the listener but stays hidden, so it cannot be tapped.
        settingView.setVisibility(View.GONE);

        messageView.setOnClickListener(clickListener);
        chargeView.setOnClickListener(clickListener);
        bookView.setOnClickListener(clickListener);
        moreSettingView.setOnClickListener(clickListener);
        phoneView.setOnClickListener(clickListener);
        // The coin title and the user-info block have no fields, but they share the same listener.
        contentView.findViewById(R.id.tv_total_coin_title).setOnClickListener(clickListener);
        contentView.findViewById(R.id.rl_usercenter_userinfo).setOnClickListener(clickListener);

        // This must run after iconGrid is found above, because initIconGrid sets its adapter.
        initIconGrid();
        showGuideIfNeeded();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The previously shown ad, if any, is told the page resumed before any new ad is
        // requested.
        if (currentAd != null) {
            currentAd.adResume();
        }

        // The first resume skips the wallet and ad. Later resumes reload them only while this page
        // holds the visible hint.
        if (!isFirstResume && getUserVisibleHint()) {
            refreshWallet();
            loadMineAd();
        }
        isFirstResume = false;

        // The unread badge refreshes on every resume, the first one included.
        refreshMessageCount();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible reloads the profile, wallet, red dot and slot-101 native ad. Losing
        // visibility triggers nothing here.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshWallet();
            RedDotManager.getInstance().refreshRedDot();
            loadMineAd();
        }
    }

    /**
     * Caps the express ad per day with two stored preferences, a date and a count; the cap comes
     * from BookViewConfig. Example: with a cap of 2 and a count of 2 stored for today, it returns
     * at once. The next day the count resets to 0 and two more fetches are allowed.
     */
    private void loadExpressAd(final AdConfigModel.AdPosItem adPosItem) {
        String adShowDate = PreferenceUtils.getPreferences("USER_CENTER_EXPRESS_AD_SHOW_DATE", null);
        String currentDate = AppCommonUtils.getCurrentDate();
        // A missing or different stored date means a new day, so the count is reset to 0 and
        // today's date is saved.
        if (TextUtils.isEmpty(adShowDate) || !currentDate.equals(adShowDate)) {
            PreferenceUtils.setPreferences("USER_CENTER_EXPRESS_AD_DISPLAY_COUNT", 0);
            PreferenceUtils.setPreferences("USER_CENTER_EXPRESS_AD_SHOW_DATE", AppCommonUtils.getCurrentDate());
        }

        int maxExpressAdShowTime = BookViewConfig.getInstance().getUserCenterExpressAdDisplayCount();
        // A cap of 0 turns the express ad off. This check comes after the daily reset, so the
        // reset still happens.
        if (maxExpressAdShowTime==0) return;

        int showExpressAdTime = PreferenceUtils.getPreferences("USER_CENTER_EXPRESS_AD_DISPLAY_COUNT", 0);
        // adShowDate still holds the value read before the reset, so this return only happens when
        // the stored date was already today. On a new day the count read above is 0, and the next
        // test decides.
        if (currentDate.equals(adShowDate) && showExpressAdTime >= maxExpressAdShowTime) {
            return;
        }

        if (showExpressAdTime < maxExpressAdShowTime) {
            final ProgressBar progressBar = (ProgressBar) findViewById(R.id.user_center_express_ad_load);
            progressBar.setVisibility(View.VISIBLE);

            final Activity activity = getActivity();
            // The fixed 300 by 450 size and the category are written onto the item object itself
            // before the fetch.
            adPosItem.localAdWidth = 300;
            adPosItem.localAdHeight = 450;
            adPosItem.adCategory = "mine_video";

            AdManager.getInstance().fetchExpressNativeAd(activity, adPosItem, new ExpressAdListener() {
                @Override
                public void onFetchSuccess(CachedNativeAd ad) {
                    AdDataRequestEvent.newMineEvent(BKEventUtils.getAdPosition(adPosItem)).trackSuccess(ad);
                    // If the activity is gone when the fetch returns, the spinner is hidden and
                    // the ad is not bound; the success event has already been logged.
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        return;
                    }

                    // After a success the spinner stays for one more second, then hides.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    }, 1000);

                    // Binds with a null container, passing only the item's adPosLocal.
                    ad.bindView(getActivity(), null, adPosItem.adPosLocal);
                }

                @Override
                public void onFetchFail(int errorCode, Object errorDesc) {
                    // errorDesc must be non-null here, because toString is called on it.
                    AdDataRequestEvent.newMineEvent(BKEventUtils.getAdPosition(adPosItem)).trackFailed(errorCode, errorDesc.toString());
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onExpressAdExposure(AdConfigModel.AdPosItem adPosItem) {
                    AdManager.adStatistics("USER_CENTER_EXPRESS_AD_EXPOSURE", adPosItem);
                    AdExposureEvent.trackMineEvent(adPosItem);
                }

                @Override
                public void onExpressAdClose(AdConfigModel.AdPosItem adPosItem) {
                    AdManager.adStatistics("USER_CENTER_EXPRESS_AD_CLOSE", adPosItem);
                    AdCloseEvent.trackMineEvent(adPosItem);
                }

                @Override
                public void onExpressAdClick(AdConfigModel.AdPosItem adPosItem) {
                    AdManager.adStatistics("USER_CENTER_EXPRESS_AD_CLICK", adPosItem);
                    AdClickEvent.trackMineEvent(adPosItem);
                    BKAdClickContext.getInstance().setup(adPosItem);
                }
            });

            // Fallback that hides the spinner three seconds after the fetch starts, whether or not
            // any callback has arrived.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressBar == null) return;
                    progressBar.setVisibility(View.GONE);
                }
            }, 3000);

            // The count goes up as soon as the fetch is started, so failed fetches also use up the
            // daily allowance.
            showExpressAdTime++;
            PreferenceUtils.setPreferences("USER_CENTER_EXPRESS_AD_DISPLAY_COUNT", showExpressAdTime);
        }

    }

    private boolean isAdExperimentEnabled() {
        // When experiment switch "31" is on, showAd shows the call-to-action button.
        return ExperimentManager.getInstance().getExperimentSwitch("31");
    }

    private void openCoinMall() {
        // On a non-null reply with a non-empty loginUrl, the URL opens in the main browser. A
        // failure message is shown as a toast.
        CoinMallRequest coinMallRequest = new CoinMallRequest(this.getActivity(), new RequestCallback() {
            @Override
            public void success(Object object) {
                if (object == null) {
                    return;
                }
                coinMallModel = (CoinMallModel) object;
                String url = coinMallModel.loginUrl;
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                NavigationUtils.startMainBrowser(url, "A4");
            }

            @Override
            public void fail(String msg) {
                AppCommonUtils.showToast(msg, false);
            }
        });
    }

    private void refreshUserInfo() {

        // Re-reads the user from UserManager on each call. The logged-in layout needs both the
        // login flag and a non-null user.
        Activity activity = getActivity();

        userInfo = UserManager.getInstance().getUserInfo();
        if (AppConfig.isLogin() && userInfo != null) {

            // Glide.with rejects a destroyed activity, so the avatar load is skipped while the
            // activity is finishing or destroyed.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                Glide.with(activity)
                        .load(userInfo.getAvatarUrl())
                        .placeholder(R.mipmap.default_avater)
                        .error(R.mipmap.default_avater)
                        .bitmapTransform(new GlideCircleTransform(getActivity()))
                        .dontAnimate()
                        .into(avatarView);
            }

            // Carriage returns and line feeds are stripped so the nickname stays on one line.
            nicknameView.setText(userInfo.getNickname().replaceAll("\r|\n", ""));
            // Example: level 5 is shown as "LV", a tab, then 5.
            championLevelView.setText("LV\t"+userInfo.getLevel());
            // For a logged-in user, levelView is hidden and the levelBackground block is shown
            // instead.
            levelView.setVisibility(View.GONE);
            levelBackground.setVisibility(View.VISIBLE);
        } else {

            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                Glide.with(activity)
                        .load(R.mipmap.default_avater)
                        .bitmapTransform(new GlideCircleTransform(getActivity()))
                        .dontAnimate()
                        .into(avatarView);
            }

            nicknameView.setText(R.string.usercenter_not_login_username);
            // levelView gets the not-logged-in text but stays hidden, and the level block is
            // hidden too.
            levelView.setText(R.string.usercenter_not_login_level);
            levelView.setVisibility(View.GONE);
            levelBackground.setVisibility(View.GONE);
        }

        // Today's reading time is shown whenever a user object exists, even when not logged in.
        // secondToTime formats the seconds value.
        if (userInfo != null) {
            todayReadView.setText(DateUtils.secondToTime(userInfo.getTodayReadTime()));
        }
    }

    /**
     * Runs only when experiment switch "32" is on. It uses a locally available slot-215 item when
     * there is one. Otherwise it requests the slot config and takes the first item of the first
     * position entry, logging a -3 failure at each level that is missing.
     */
    private void loadExpressAdConfig() {
        if (!ExperimentManager.getInstance().getExperimentSwitch("32")) return;

        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(215);
        if (adPosItem == null) {
            AdConfigManager.requestAdListConfigInternal(null, String.valueOf(215), new AdConfigManager.RequestAdConfigListener() {
                // Every dead end of the remote path ends here, so each one logs the same -3
                // failure event for slot 215.
                private void reportFailure() {
                    AdDataRequestEvent.newMineVideoEvent(215).trackFailed(-3, "adPosItem is null");
                }

                @Override
                public void onSuccess(AdConfigModel model) {
                    if (model.adInfoList == null || model.adInfoList.isEmpty()) {
                        reportFailure();
                        return;
                    }

                    // Only the first position entry, and below it the first item, are used; later
                    // entries are ignored.
                    AdConfigModel.AdPosInfo adPosInfo = model.adInfoList.get(0);
                    if (adPosInfo == null) {
                        reportFailure();
                        return;
                    }

                    if (adPosInfo.adList == null || adPosInfo.adList.isEmpty()) {
                        reportFailure();
                        return;
                    }

                    AdConfigModel.AdPosItem adPosItem = adPosInfo.adList.get(0);
                    if (adPosItem == null) {
                        reportFailure();
                        return;
                    }

                    loadExpressAd(adPosItem);
                }

                @Override
                public void onFailed() {
                    reportFailure();
                }
            });
        } else {
            loadExpressAd(adPosItem);
        }
    }

    private void refreshMessageCount() {
        // Logged-out users never see the badge, and no request is built for them.
        if (AppConfig.isLogin()) {
            MessageCountRequest request = new MessageCountRequest(getActivity(), new RequestCallback() {
                @Override
                public void success(Object object) {
                    if (object == null) {
                        return;
                    }

                    MessageNumBean messageNumBean = (MessageNumBean) object;
                    // Example: 150 shows "99+" and 12 shows "12", both on the wide background; 7
                    // shows "7" on the small one; 0 hides the badge.
                    if (messageNumBean.msgNum != 0) {
                        msgCountView.setVisibility(View.VISIBLE);
                        if (messageNumBean.msgNum > 99) {
                            msgCountView.setText("99+");
                        } else {
                            msgCountView.setText(String.valueOf(messageNumBean.msgNum));
                        }

                        if (messageNumBean.msgNum > 9) {
                            msgCountView.setBackground(getResources().getDrawable(R.drawable.bg_mine_msg_count));
                        } else {
                            msgCountView.setBackground(getResources().getDrawable(R.drawable.bg_app_msg_count));
                        }
                    } else {
                        msgCountView.setVisibility(View.GONE);
                    }
                }

                // A failed request leaves the badge as it was.
                @Override
                public void fail(String msg) {

                }
            });
        } else {
            msgCountView.setVisibility(View.GONE);
        }
    }

    private void showGuideIfNeeded() {
        // The express-ad flow starts here only when no guide was inflated. Otherwise it waits
        // until the guide is tapped.
        if (showUserCenterGuide()) {
            loadAdWithoutBindPrompt();
        }
    }

    private void loadAdWithoutBindPrompt() {
        // Skips the express ad while the login-dialog switch is on and the user still needs to
        // bind a phone.
        if (AppStaticConfigManager.getInstance().checkUserLoginDialogSwitch() && AppConfig.needBindPhone()) {
            return;
        }

        loadExpressAdConfig();
    }

    /**
     * Returns false when it has just shown the guide, true otherwise. The guide is shown at most
     * once, when the stored flag is unset and the task switch is on.
     */
    private boolean showUserCenterGuide() {
        if (!PreferenceUtils.getPreferences("KEY_HAS_SHOWN_USERCENTER_GUIDE", false)
                && ConfigManager.getInstance().isTaskSwitchOn()) {
            ViewStub stub = (ViewStub) findViewById(R.id.usercenter_guide);
            // A ViewStub can be inflated only once, and the stored flag set below keeps this
            // branch from running again.
            View guideView = stub.inflate();
            if (AppConfig.isLogin()) {
                // Logged-in users do not see the convert-center divider.
                guideView.findViewById(R.id.divider_convert_center).setVisibility(View.GONE);
            }
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap hides the guide, then runs the same express-ad check that would
                    // otherwise have run at startup.
                    v.setVisibility(View.GONE);
                    loadAdWithoutBindPrompt();
                }
            });
            // The flag is stored right away, so the guide never comes back even if it is never
            // tapped.
            PreferenceUtils.setPreferences("KEY_HAS_SHOWN_USERCENTER_GUIDE", true);
            return false;
        }
        return true;
    }

    /**
     * Shows currentAd as a plain image. It reports the exposure, removes any video view left by an
     * earlier ad, loads the content image, and makes both the image and the whole wrapper open the
     * ad's link and report a click.
     */
    private void showZKAd() {
        // The cast expects currentAd to be a NativeAdInfo. showAd calls this method only for ads
        // whose isZKNativeAd is true.
        final NativeAdInfo zkAd = (NativeAdInfo) currentAd;
        zkAd.exposureZKAd(zkAd.adPosItem.adPosLocal);
        ImageView image = adWrapper.findViewById(R.id.ad_img);
        FrameLayout gdtAdContainer = adWrapper.findViewById(R.id.id_gdt_ad_container);
        // A video view that bindAdView left under the float-page id is removed, so it does not
        // cover the image.
        if (gdtAdContainer != null) {
            View gdtVideoAdView = gdtAdContainer.findViewById(R.id.id_gdt_float_page_video_ad);
            if (gdtVideoAdView != null) {
                gdtAdContainer.removeView(gdtVideoAdView);
            }
        }

        image.setVisibility(View.VISIBLE);
        adWrapper.findViewById(R.id.user_center_ad_video).setVisibility(View.GONE);
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Glide.with(activity)
                    .load(zkAd.mContentImg)
                    .error(R.mipmap.coin_ad_default)
                    .into(image);
        }
        // The image and the wrapper get identical handlers: navigate to mLinkUrl, report the
        // click, then write both click logs.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.navigationBreaderScheme(zkAd.mLinkUrl, "");
                zkAd.clickZKAd(zkAd.adPosItem.adPosLocal);
                LogInfoHelper.getInstance().geneLog(currentAd, "22", "2");
                KpEventManager.getInstance().adClickEvent("my_page","");
            }
        });
        adWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.navigationBreaderScheme(zkAd.mLinkUrl, "");
                zkAd.clickZKAd(zkAd.adPosItem.adPosLocal);
                LogInfoHelper.getInstance().geneLog(currentAd, "22", "2");
                KpEventManager.getInstance().adClickEvent("my_page","");
            }
        });
    }

    /**
     * Builds the grid entries from the SevenIconConstant defaults or from the configured icon
     * list. The adapter's coin callbacks open the coin mall or the wallet URL.
     */
    private void initIconGrid() {
        SevenIconBean bean;
        List<SevenIconBean> list = new ArrayList<>();
        List<AppStaticConfigInfo.OwnerIconFit> iconFitList = BookViewConfig.getInstance().getSevenIconList();
        // A missing, empty or longer-than-eight config list falls back to the defaults.
        if (iconFitList == null || iconFitList.size() == 0 || iconFitList.size() > 8) {
            for (int i = 0; i < SevenIconConstant.mIconNames.length; i++) {
                if (i != 3 || i != 7 || i != 0 || i != 1) {
                    bean = new SevenIconBean();
                    bean.setName(SevenIconConstant.mIconNames[i]);
                    bean.setIcon(SevenIconConstant.mIconImage[i]);
                    bean.setIconState(1);
                    // Only the default at index 2 gets a reminder label with its reminder state
                    // on. The others get an empty label and state 0.
                    if (i == 2) {
                        bean.setIconReminder("免广告");
                        bean.setIconReminderState(1);
                    } else {
                        bean.setIconReminder("");
                        bean.setIconReminderState(0);
                    }
                    list.add(bean);
                }
            }
        } else {
            // Config entries start at index 2, so the first two are skipped. iconPos is 1-based
            // and must stay within the constant arrays. Example: iconPos 4 with state 1 uses index
            // 3; iconPos 0 gives -1 and is dropped, as is any entry whose state is not 1.
            for (int i = 2; i < iconFitList.size(); i++) {
                bean = new SevenIconBean();
                AppStaticConfigInfo.OwnerIconFit iconFit = iconFitList.get(i);
                int pos = iconFit.getIconPos() - 1;
                if (iconFit.getIconState() == 1 && pos >= 0) {
                    bean.setName(SevenIconConstant.mIconNames[pos]);
                    bean.setIcon(SevenIconConstant.mIconImage[pos]);
                    bean.setIconReminder(iconFit.getIconReminder());
                    bean.setIconState(iconFit.getIconState());
                    bean.setIconReminderState(iconFit.getIconReminderState());
                    list.add(bean);
                }
            }
        }

        iconAdapter = new SevenIconAdapter(getActivity(), list, new SevenIconAdapter.CoinActionListener() {
            @Override
            public void onCoinMall() {
                openCoinMall();
            }

            @Override
            public void onCoinWithdraw() {
                NavigationUtils.startMainBrowser(ConfigManager.getInstance().getWalletUrl(), "A4");
            }
        });

        iconGrid.setAdapter(iconAdapter);
    }

    private void refreshWallet() {
        // The profile header is always refreshed first. The balance is fetched only when the task
        // switch is on; otherwise it shows 0.00.
        refreshUserInfo();

        if (ConfigManager.getInstance().isTaskSwitchOn()) {
            WalletInfoRequest request = new WalletInfoRequest(new RequestCallback() {
                @Override
                public void success(Object object) {
                    WalletUserInfo walletUserInfo = (WalletUserInfo)object;
                    // A null, empty or all-whitespace balance is shown as 0.00; any other value is
                    // shown as given.
                    if (!TextUtils.isEmpty(walletUserInfo.getAvailable())) {
                        if (walletUserInfo.getAvailable().trim().equals("")) {
                            totalCoinView.setText("0.00");
                        } else {
                            totalCoinView.setText(walletUserInfo.getAvailable());
                        }
                    } else {
                        totalCoinView.setText("0.00");
                    }

                    coinValidTipView.setText("");

                    if (!TextUtils.isEmpty(walletUserInfo.getCash())) {
                        coinValidTipView.setVisibility(View.INVISIBLE);
                    }else  {
                        coinValidTipView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void fail(String errorMsg) {
                    // On failure the balance reads 0.00 and the validity tip is hidden.
                    totalCoinView.setText("0.00");
                    coinValidTipView.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            totalCoinView.setText("0.00");
        }
    }

    /**
     * Fetches one native ad for the item and shows it. On failure it tries the item's next node
     * and logs a failure only when there is none. showNextNodeAd calls back into this method to
     * walk that chain.
     */
    private void loadNativeAd(AdConfigModel.AdPosItem item) {
        final int adPosition = BKEventUtils.getAdPosition(item);

        final Activity activity = getActivity();
        // A finishing or destroyed activity ends the attempt with a -2 failure event and no fetch.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            AdDataRequestEvent.newMineEvent(adPosition).trackFailed(-2, "activity end");
            return;
        }
        BKEventUtils.setupAdCategory(item, "mine");

        // Items with adApiType 5 are not fetched. A NativeAdInfo is built from the item, shown at
        // once and logged as a success.
        if (item.adApiType == 5) {
            CachedNativeAd dxmAd = new NativeAdInfo(item);
            dxmAd.adCategory = "mine";
            showAd(dxmAd);
            AdDataRequestEvent.newMineEvent(adPosition).trackSuccess(dxmAd);
            return;
        }

        AdManager.getInstance().fetchNativeAd(activity, item, new AdFetchListener() {
            @Override
            public void onFetchSucc(CachedNativeAd ad) {
                BKEventUtils.setupAdCategory(ad, "mine");

                showAd(ad);
                AdDataRequestEvent.newMineEvent(adPosition).trackSuccess(ad);
            }

            @Override
            public void onFetchFail(int errorCode, String msg, AdConfigModel.AdPosItem adPosItem) {
                // Example: if item A fails and its next node is B, B is loaded and A's failure is
                // not logged. If B then fails and has no next node, the failure is logged under
                // B's position.
                if (!showNextNodeAd(adPosItem)) {
                    AdDataRequestEvent.newMineEvent(adPosition).trackFailed(errorCode, msg, adPosItem);
                }
            }
        });

    }

    private void loadMineAd() {
        // Entry point for the slot-101 native ad. A missing item is logged as a -3 failure and
        // nothing is shown.
        AdConfigModel.AdPosItem item = AdConfigManager.getAvailableAdPosItemAndSupplement(101);
        if (item == null) {
            AdDataRequestEvent.newMineEvent(101).trackFailed(-3, "adPosItem null");
            return;
        }
        item.adCategory = "mine";
        loadNativeAd(item);
    }

    /**
     * Lays out a non-ZK ad in one of two containers. Advertiser id 4096 uses the big-ad container
     * with its image or video child; every other id uses the express container with an image or
     * video view. Both paths read the parameter and currentAd, which showAd has just set to the
     * same object.
     */
    private void bindAdView(CachedNativeAd ad) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The click hook writes the click log for currentAd and sends the my_page click event.
        ad.setClickListener(new AdClickListener() {
            @Override
            public void onClick(CachedNativeAd ad) {
                LogInfoHelper.getInstance().geneLog(currentAd, "22", "2");
                KpEventManager.getInstance().adClickEvent("my_page","");
            }
        });

        if (ad.adPosItem.advertiserId == 4096) {
            expressAdContainer.setVisibility(View.GONE);
            bigAdContainer.setVisibility(View.VISIBLE);
            bigAdImage = bigAdContainer.findViewById(R.id.m_big_ad_img);
            bigAdVideo = bigAdContainer.findViewById(R.id.m_big_ad_video);

            List<View> btns = new ArrayList<>();
            btns.add(bigAdImage);
            btns.add(bigAdVideo);

            // The image and video views are stored on the container under id_m_btn_list before
            // bindView is called on it.
            bigAdContainer.setTag(R.id.id_m_btn_list, btns);

            if (ad.isNativeVideoAd()) {
                bigAdImage.setVisibility(View.GONE);
                bigAdVideo.setVisibility(View.VISIBLE);
                setVideoViewSize(bigAdVideo);
            } else {
                bigAdVideo.setVisibility(View.GONE);
                bigAdImage.setVisibility(View.VISIBLE);
                setVideoViewSize(bigAdImage);
                Glide.with(activity)
                        .load(currentAd.mContentImg)
                        .error(R.mipmap.coin_ad_default)
                        .into(bigAdImage);
            }
            ad.bindView(activity, bigAdContainer, ad.adPosItem.adPosLocal);
        } else {
            bigAdContainer.setVisibility(View.GONE);
            expressAdContainer.setVisibility(View.VISIBLE);
            // This path uses the two-argument bindView, passing only the container and the
            // position.
            ad.bindView(expressAdContainer, currentAd.adPosItem.adPosLocal);

            ImageView image = adWrapper.findViewById(R.id.user_center_ad_img);
            RelativeLayout videoViewContainer = adWrapper.findViewById(R.id.user_center_ad_video);
            // Leftovers from a previous ad are cleared first: the video container's children, the
            // image and any float-page video view.
            videoViewContainer.removeAllViews();
            image.setImageResource(0);
            FrameLayout gdtAdContainer = adWrapper.findViewById(R.id.id_gdt_ad_container);
            if (gdtAdContainer != null) {
                View gdtVideoAdView = gdtAdContainer.findViewById(R.id.id_gdt_float_page_video_ad);
                if (gdtVideoAdView != null) {
                    gdtAdContainer.removeView(gdtVideoAdView);
                }
            }

            if (currentAd.isNativeVideoAd()) {
                View videoView = currentAd.getVideoView(activity);
                if (videoView != null) {
                    videoViewContainer.setVisibility(View.VISIBLE);
                    image.setVisibility(View.GONE);
                    setVideoViewSize(videoViewContainer);
                    // With this id, the next bindAdView or showZKAd can find and remove the view.
                    // It goes into the gdt container when that exists, otherwise into the video
                    // container.
                    videoView.setId(R.id.id_gdt_float_page_video_ad);
                    if (gdtAdContainer != null) {
                        gdtAdContainer.addView(videoView);
                    } else {
                        videoViewContainer.addView(videoView);
                    }
                    // The return skips the image fallback below. A video ad whose getVideoView
                    // returns null falls through and shows its image instead.
                    return;
                }
            }

            videoViewContainer.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(currentAd.mContentImg)
                    .error(R.mipmap.coin_ad_default)
                    .into(image);
        }
    }

    private void showAd(final CachedNativeAd ad) {
        // currentAd is overwritten even with null, and for null nothing else happens.
        currentAd = ad;
        if (currentAd == null) {
            return;
        }

        adCardView.setVisibility(View.VISIBLE);

        adWrapper.setVisibility(View.VISIBLE);
        TextView adTitle = (TextView)adWrapper.findViewById(R.id.reward_video_confirm_subtitle);
        TextView adDes = (TextView)adWrapper.findViewById(R.id.tv_ad_logo);
        View adDesIcon = adWrapper.findViewById(R.id.m_big_iv_ad_logo);
        ImageView adClose = adWrapper.findViewById(R.id.iv_close_ad);
        // The close button appears only when the static ad-close switch is on. Closing hides the
        // wrapper but leaves the card visible.
        if (AdStaticConfigManager.getInstance().getAdCloseSwitch()) {
            adClose.setVisibility(View.VISIBLE);
        } else {
            adClose.setVisibility(View.GONE);
        }
        adClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adWrapper.setVisibility(View.GONE);
            }
        });

        // With the experiment on, the button passes its tap on through performClick. For an
        // MNative ad it clicks the video or image, then the big container; for others it clicks
        // the express container.
        if (isAdExperimentEnabled()) {
            adButton = adWrapper.findViewById(R.id.user_center_ad_btn);
            adButton.setVisibility(View.VISIBLE);
            adButton.setText(ad.getBtnDesc());
            adButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ad.isMNativeAd()) {
                        if (ad.isNativeVideoAd()) {
                            bigAdVideo.performClick();
                        } else {
                            bigAdImage.performClick();
                        }

                        bigAdContainer.performClick();
                    } else {
                        expressAdContainer.performClick();
                    }
                }
            });
        } else {
            // adButton is assigned only in the branch above, so it stays null until the experiment
            // has been on once.
            if (adButton != null) {
                adButton.setVisibility(View.GONE);
            }
        }

        ImageView adDesImage = adWrapper.findViewById(R.id.tv_ad_logo_icon);

        // An empty description falls back to the default title string.
        if (TextUtils.isEmpty(currentAd.mDesc)) {
            adTitle.setText(AppContextHolder.globalContext.getResources().getString(R.string.default_title));
        } else {
            adTitle.setText(currentAd.mDesc);
        }

        if (!currentAd.isZKNativeAd()) {
            adDes.setVisibility(View.VISIBLE);
        } else {
            adDes.setVisibility(View.GONE);
        }

        // MNative ads show a 20dp icon in place of the text label and logo image. Other ads show
        // the label and the advertiser's logo image.
        if (ad.isMNativeAd()) {
            adDes.setVisibility(View.GONE);
            adDesImage.setVisibility(View.GONE);
            adDesIcon.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = adDesIcon.getLayoutParams();
            params.width = AppCommonUtils.dipToPixel(20F);
            params.height = AppCommonUtils.dipToPixel(20F);
            adDesIcon.setLayoutParams(params);
        } else {
            adDesIcon.setVisibility(View.GONE);
            adDes.setVisibility(View.VISIBLE);
            adDesImage.setVisibility(View.VISIBLE);
            adDesImage.setImageResource(ad.getAdvertiserLogo());
        }

        if (currentAd.isZKNativeAd()) {
            showZKAd();
        } else {
            bindAdView(ad);
        }

        // One exposure is logged on each showAd call with a non-null ad, whichever render path
        // ran.
        LogInfoHelper.getInstance().geneLog(currentAd, "22", "1");
        KpEventManager.getInstance().adExposureEvent("my_page","");
    }

    /**
     * Sizes the view to the screen width minus 20dp, with a 16:9 height. Example: on a 1080px
     * screen where 20dp is 60px, width is 1020 and height is (int)(1020 * 0.5625) = 573.
     */
    private void setVideoViewSize(View view) {
        int width = AppCommonUtils.getScreenWidth() -  AppCommonUtils.dipToPixel(20F);
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = (int)(width * 0.5625f);
    }

    /**
     * Returns false when there is no item or no next node, which lets loadNativeAd log the
     * failure. Otherwise it loads the next node and returns true.
     */
    private boolean showNextNodeAd(@Nullable AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null || adPosItem.nextNodeLocal == null) {
            return false;
        }

        AdConfigModel.AdPosItem nextItem = adPosItem.getNextNodeLocal();

        loadNativeAd(nextItem);
        return true;
    }
}
