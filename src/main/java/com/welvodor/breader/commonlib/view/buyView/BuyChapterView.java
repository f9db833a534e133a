/*
 * Drives a bottom panel over a reader activity that offers to buy a locked chapter, to charge the
 * account, to buy VIP, or to earn the chapter by watching a reward video. showView fills the panel
 * from a BookInfo, styles it for day or night from a stored preference, and wires each button to
 * the BuyListener. The reward-video button requests an ad through AdManager. The listener is asked
 * to buy the chapter only after two things have both happened: the reward task has succeeded and
 * the ad has been closed. That flow shares state in fields that showView resets: the current
 * BookInfo, the balance TextView, the two reward flags and the loading dialog.
 */
package com.welvodor.breader.commonlib.view.buyView;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AdVideoCallbackAdapter;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.ChapterEndVideoRewardTask;
import com.miraro.appdata.StatisticsHelper;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.bus.ChargeThemeEvent;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.RewardResultModel;
import com.welvodor.breader.commonlib.model.RwardVideoInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 章节购买自定义view
 */
public class BuyChapterView {

    /**
     * Set on each reward-button tap from the chosen ad item (adType 6 sets it). onClose reads it
     * to warn that no reward is given when the ad closes before it completes.
     */
    private boolean mIsPlayFullScreenAd; // 是否播放全屏广告
    /**
     * Set by onPlayCompletion only while mIsPlayFullScreenAd is set. The early-close branch of
     * onClose clears both flags.
     */
    private boolean mIsPlayFullScreenAdCompletion; // 播放全屏广告完成

    protected Activity activity;
    public View rootView;
    public View contentView;
    private BuyListener buyListener;
    private TextView mTvBalance;
    private LinearLayout mChargeBtn;
    private BookInfo mBookInfo;
    /**
     * Fixed at construction. Selects the ad or no-ad artwork and texts for the buy, reward and VIP
     * buttons, and changes what the batch button does.
     */
    private boolean mAllowAd;
    /**
     * Set only when the reward task succeeds. Together with mRewardVideoClose it gates the
     * automatic purchase, and showView resets both to false.
     */
    private boolean mRewardVideoCompletion;
    /**
     * Set by onClose, so the purchase is requested only after the ad has closed.
     */
    private boolean mRewardVideoClose;
    /**
     * Main-looper handler used to dismiss the dialog after a failure and to delay the purchase by
     * 500 ms.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on each reward-button tap after the ad request. onFailed, onShow and onClose each
     * dismiss it and set it back to null.
     */
    private CustomProgressDialog mProgressDialog; // 加载中动画

    /**
     * Looks up the panel's views inside rootview, so rootview must already hold the buy-chapter
     * layout.
     */
    public BuyChapterView(Activity activity, View rootview, boolean allowAd) {
        this.activity = activity;
        this.rootView = rootview;
        this.mAllowAd = allowAd;
        // The public bottom panel, the same view that initBuyChapterTheme colours.
        contentView = rootview.findViewById(R.id.fy_buy_chapter_layout_bottom_view);
        this.rootView.findViewById(R.id.fy_buy_chapter_layout_btn_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel directly rather than through closeView, so the night-mode
                // low-profile step does not run.
                rootView.setVisibility(View.GONE);
            }
        });
        // mOnClickListener is a field initializer, which Java runs before this constructor body,
        // so it is already non-null here.
        this.rootView.findViewById(R.id.buy_chapter_layout_buy_vip_btn).setOnClickListener(mOnClickListener);
        // Styling runs here and again on each showView, so a theme switch between showings takes
        // effect the next time the panel opens.
        initBuyChapterTheme(rootView);
    }

    /**
     * Picks day or night colours, drawables and icons for the fixed parts of the panel from
     * isNight. It sets no text content.
     */
    private void initBuyChapterTheme(View v) {
        LinearLayout titleView = (LinearLayout) v.findViewById(R.id.fy_buy_chapter_layout_title_view);
        LinearLayout bottomView = (LinearLayout) v.findViewById(R.id.fy_buy_chapter_layout_bottom_view);
        TextView title = (TextView) v.findViewById(R.id.fy_buy_chapter_layout_tv_title);
        TextView price = (TextView) v.findViewById(R.id.fy_buy_chapter_layout_tv_price);
        TextView charge = (TextView) v.findViewById(R.id.fy_buy_chapter_layout_btn_charge_tv);
        TextView buyVip = (TextView) v.findViewById(R.id.buy_chapter_layout_buy_vip_btn);
        TextView balance = (TextView) v.findViewById(R.id.fy_buy_chapter_layout_tv_balance);
        CheckBox cb = (CheckBox) v.findViewById(R.id.fy_buy_chapter_layout_cb);
        TextView cbTv = (TextView) v.findViewById(R.id.fy_buy_chapter_layout_cb_desc);
        ImageView rewardIcon = (ImageView) v.findViewById(R.id.bookview_reward_video_icon);
        ImageView adIcon = (ImageView) v.findViewById(R.id.bookview_reward_icon_video);

        if (isNight()) {
            bottomView.setBackgroundColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_bookview_dialog_bg_night));
            titleView.setBackgroundColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_bookview_bg_night));
            charge.setBackgroundResource(R.drawable.batch_buy_charge_btn_bg_night);
            title.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            price.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            charge.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color_night));
            buyVip.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color_night));
            buyVip.setBackgroundResource(R.drawable.batch_buy_charge_btn_bg_night);
            balance.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            cb.setBackgroundResource(R.drawable.bk_bookbuy_selector_checkbox_night);
            cbTv.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            rewardIcon.setImageResource(R.mipmap.bookview_reward_video_fire_icon_night);
            adIcon.setImageResource(R.mipmap.bookview_reward_video_video_icon_night);
        } else {
            bottomView.setBackgroundColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_bookview_dialog_bg_normal));
            titleView.setBackgroundColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_bookview_bg_day));
            charge.setBackgroundResource(R.drawable.batch_buy_charge_btn_bg);
            titleView.setBackgroundColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_bookview_bg_day));
            title.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color));
            price.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color));
            charge.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color));
            buyVip.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color));
            buyVip.setBackgroundResource(R.drawable.batch_buy_charge_btn_bg);
            balance.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color));
            cb.setBackgroundResource(R.drawable.bk_bookbuy_selector_checkbox);
            cbTv.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            rewardIcon.setImageResource(R.mipmap.bookview_reward_video_fire_icon);
            adIcon.setImageResource(R.mipmap.bookview_reward_video_video_icon);
        }
    }

    public BookInfo getmBookInfo() {
        return mBookInfo;
    }

    /**
     * Reads the same stored flag that closeView checks, and defaults to day when the flag is
     * unset.
     */
    private boolean isNight() {
        return PreferenceUtils.getPreferences("SettingThemeNight", false);
    }

    /**
     * Only the VIP button uses this listener. It reads the chapter from the BookInfo stored by
     * showView, so a tap needs showView and setBuyListener to have run.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buy_chapter_layout_buy_vip_btn) {
                buyListener.buyVip(mBookInfo.getChapterNum());
                EventReporter.onEvent(v.getContext(), "AD_BOOK_VIEW_BUY_VIP");
            }
        }
    };

    /**
     * 刷新激励视频按钮
     */
    private void refreshRewardVideoBtn(final RwardVideoInfo videoInfo) {
        // Views are looked up again on each call. This local contentView shadows the field and
        // holds the button's text block.
        View videoBtn = rootView.findViewById(R.id.fy_buy_chapter_layout_btn_reward_video);
        View contentView = rootView.findViewById(R.id.fy_buy_chapter_layout_btn_reward_content);
        TextView videoBtnTitle = (TextView) rootView.findViewById(R.id.bookview_reward_video_title1);
        TextView videoBtnDesc = (TextView) rootView.findViewById(R.id.bookview_reward_video_title2);
        // The button appears only for a non-null videoInfo in the unlimited group. Status 0
        // disables it and hides its text, 1 enables it, and 2 hides it. Any other status leaves it
        // visible with its earlier look.
        if (videoInfo != null && ConfigManager.getInstance().isUnlimitedGroup()) {
            videoBtn.setVisibility(View.VISIBLE);
            if (videoInfo.status == 0) {
                videoBtn.setEnabled(false);
                contentView.setVisibility(View.GONE);
                if (mAllowAd) {
                    if (isNight()) {
                        videoBtn.setBackgroundResource(R.mipmap.bookview_reward_video_disable_ad_night);
                    } else {
                        videoBtn.setBackgroundResource(R.mipmap.bookview_reward_video_disable_ad);
                    }
                } else {
                    if (isNight()) {
                        videoBtn.setBackgroundResource(R.mipmap.bookview_reward_video_disable_night);
                    } else {
                        videoBtn.setBackgroundResource(R.mipmap.bookview_reward_video_disable);
                    }
                }
            } else if (videoInfo.status == 1) {
                videoBtn.setEnabled(true);
                contentView.setVisibility(View.VISIBLE);
                if (mAllowAd) {
                    if (isNight()) {
                        videoBtn.setBackgroundResource(R.mipmap.bookview_reward_video_enable_ad_night);
                        videoBtnTitle.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color));
                        videoBtnDesc.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
                    } else {
                        videoBtn.setBackgroundResource(R.mipmap.bookview_reward_video_enable_ad);
                        videoBtnTitle.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.book_view_chapter_title_color));
                        videoBtnDesc.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color));
                    }
                    // With ads allowed the title uses the video string; otherwise it uses the ad
                    // string. In both cases the description comes from videoInfo.title.
                    videoBtnTitle.setText(R.string.rewardvideo_btn_title_video);
                } else {
                    if (isNight()) {
                        videoBtn.setBackgroundResource(R.mipmap.bookview_reward_video_enable_night);
                        videoBtnTitle.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color));
                        videoBtnDesc.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
                    } else {
                        videoBtn.setBackgroundResource(R.mipmap.bookview_reward_video_enable);
                        videoBtnTitle.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.book_view_chapter_title_color));
                        videoBtnDesc.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color));
                    }
                    videoBtnTitle.setText(R.string.rewardvideo_btn_title_ad);
                }
                videoBtnDesc.setText(videoInfo.title);
            } else if (videoInfo.status == 2) {
                videoBtn.setVisibility(View.GONE);
            }
        } else {
            videoBtn.setVisibility(View.GONE);
        }
        // Attached in every branch, even when the button is hidden, and replaced on each refresh.
        videoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetched again on each tap. The null check below allows for no item being
                // returned.
                final AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(11);
                AdVideoCallbackAdapter adCallback = new AdVideoCallbackAdapter() {
                    @Override
                    public void onFailed(@NonNull int code, @NonNull String message, @Nullable AdConfigModel.AdPosItem adPosItem) {
                        // Posting delays the dismiss until after this click handler has assigned
                        // mProgressDialog below, even when the failure is reported while
                        // attachVideoAd is still running.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                    mProgressDialog = null;
                                }
                            }
                        });
                    }

                    @Override
                    public void onShow() {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                            mProgressDialog = null;
                        }
                        StatisticsHelper.addStatistics("1000500", "adId", adPosItem.adCodeId);
                    }

                    @Override
                    public void onClick() {
                        StatisticsHelper.addStatistics("1000501", "adId", adPosItem.adCodeId);
                        // The tap position is logged only when the host is a
                        // BKBaseFragmentActivity, which exposes clickPos.
                        if (activity instanceof BKBaseFragmentActivity) {
                            StatisticsHelper.addStatistics("1000501", "xy", ((BKBaseFragmentActivity) activity).clickPos);
                        }
                    }

                    @Override
                    public void onPlayCompletion() {
                        // Completion is recorded in the flag pair only if the ad was flagged
                        // full-screen at tap time.
                        if (mIsPlayFullScreenAd) {
                            mIsPlayFullScreenAdCompletion = true;
                        }
                        // Only the success callback of this task marks the video as completed. If
                        // the task fails, its message is shown and the chapter is not bought
                        // automatically.
                        new ChapterEndVideoRewardTask(activity, adPosItem, ChapterEndVideoRewardTask.VIEW_TYPE_PLAY_CPLPLETE, new RequestCallback() {
                            @Override
                            public void success(Object s) {
                                RewardResultModel result = (RewardResultModel) s;
                                // A result status of 0 clears the stored "invicativeVideoKey"
                                // value. Any status still counts as completion.
                                if (result.status == 0) {
                                    PreferenceUtils.setPreferences("invicativeVideoKey", "");
                                }

                                mRewardVideoCompletion = true;
                                buyChapter();

                            }

                            @Override
                            public void fail(String errMsg) {
                                AppCommonUtils.showToast(errMsg, false);
                            }
                        });
                        EventReporter.onEvent(activity, "AD_BOOKVIEW_REWARD_VIDEO_COMPLETION");
                    }

                    @Override
                    public void onClose() {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                            mProgressDialog = null;
                        }
                        // Closing counts whether or not the video finished. The purchase still
                        // needs mRewardVideoCompletion.
                        mRewardVideoClose = true;

                        // Closing a full-screen ad before onPlayCompletion shows the no-reward
                        // toast and clears both flags for the next attempt.
                        if (mIsPlayFullScreenAd && !mIsPlayFullScreenAdCompletion) {
                            AppCommonUtils.showToast(R.string.close_video_no_reward_desc, false);
                            mIsPlayFullScreenAd = false;
                            mIsPlayFullScreenAdCompletion = false;
                        }

                        buyChapter();
                    }

                    // Called from both the task's success callback and onClose, so the second of
                    // the two triggers the purchase. Example: onClose arrives first and sets
                    // mRewardVideoClose, but nothing is bought. When the task then succeeds, both
                    // flags are true and the purchase is posted.
                    private void buyChapter() {
                        if (mRewardVideoCompletion && mRewardVideoClose) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Buys with openDirbatch set to true and the chapter taken
                                    // from mBookInfo, 500 ms after the second event.
                                    buyListener.buyChapter(mBookInfo.getChapterNum(), mBookInfo.getChapterId(), true);
                                }
                            }, 500);
                        }
                    }
                };
                // Set before attachVideoAd so that callbacks fired during the request see it. It
                // is recomputed on every tap.
                mIsPlayFullScreenAd = null != adPosItem && adPosItem.adType == 6;
                AdManager.getInstance().attachVideoAd(activity, adPosItem, adCallback);
                // The loading dialog is created only after the ad has been requested. The
                // callbacks above dismiss it.
                mProgressDialog = new CustomProgressDialog(activity, "视频加载中...", true,
                        null);
                EventReporter.onEvent(activity, "AD_BOOKVIEW_REWARD_VIDEO_BTN_CLICK");
            }
        });
    }

    /**
     * 隐藏弹框
     */
    public void closeView() {
        // Hides the panel at once. In night mode, 300 ms later on KITKAT and newer, it sets the
        // low-profile flag on the decor view.
        rootView.setVisibility(View.GONE);
        final View decorView = activity.getWindow().getDecorView();
        if (PreferenceUtils.getPreferences("SettingThemeNight", false)) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (decorView != null) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                        }
                    }
                }
            }, 300);
        }
    }

    /**
     * 隐藏界面背景
     */
    public void hideBg() {
        // Clears only the outer parent's background; showBg restores it.
        rootView.findViewById(R.id.fy_buy_chapter_layout_parent).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 设置购买事件监听
     */
    public void setBuyListener(BuyListener listener) {
        // Must be set before any button is tapped, because every click handler calls it directly.
        this.buyListener = listener;
    }

    /**
     * 设置帐户信息
     *
     * @param balance 书币数
     * @param scrolls 书卷数
     */
    public void setAccountInfo(String balance, String scrolls) {
        // mTvBalance is assigned only in showView, so this needs showView to have run first.
        // Html.fromHtml renders markup in either string. Example: "120" and "30" show as "120书币
        // 30书券".
        mTvBalance.setText(Html.fromHtml(balance + "书币 " + scrolls + "书券"));
    }

    /**
     * 显示弹框
     */
    public void showView(final BookInfo bkInfo, RwardVideoInfo videoInfo) {
        // Cleared on each showing, so the automatic purchase for this chapter needs a fresh
        // completion and a fresh close.
        mRewardVideoCompletion = false;
        mRewardVideoClose = false;
        mBookInfo = bkInfo;
        rootView.setVisibility(View.VISIBLE);
        initBuyChapterTheme(rootView);
        int chapterPrice = bkInfo.getChapterPrice();
        // getAccountInfo must be non-null. Balance and scrolls decide whether the charge button
        // shows and also fill the balance text.
        int balance = bkInfo.getAccountInfo().getBalance();
        int scrolls = bkInfo.getAccountInfo().getScrolls();
        TextView tvTitle = (TextView) rootView.findViewById(R.id.fy_buy_chapter_layout_tv_title);
        // Only ' ' characters are stripped, e.g. "Chapter 12" shows as "Chapter12".
        tvTitle.setText(bkInfo.getChapterName().replace(" ", ""));
        TextView tvPrice = (TextView) rootView.findViewById(R.id.fy_buy_chapter_layout_tv_price);
        tvPrice.setText(chapterPrice + "书币或书券");
        mTvBalance = (TextView) rootView.findViewById(R.id.fy_buy_chapter_layout_tv_balance);
        final CheckBox cb = (CheckBox) rootView.findViewById(R.id.fy_buy_chapter_layout_cb);
        View btnBuyBatch = rootView
                .findViewById(R.id.fy_buy_chapter_layout_btn_buy_batch);
        View btnBuy = rootView.findViewById(R.id.fy_buy_chapter_layout_btn_buy);
        // Captures the bkInfo passed to this call and reads the checkbox at tap time. The handler
        // is replaced on each showView.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyListener.buyChapter(bkInfo.getChapterNum(),
                        bkInfo.getChapterId(), cb.isChecked());
                EventReporter.onEvent(v.getContext(), "AD_BOOK_VIEW_CHOICE_PAY");
            }
        });
        mChargeBtn = (LinearLayout) rootView
                .findViewById(R.id.fy_buy_chapter_layout_btn_charge);
        // Coins and vouchers are summed. Example: price 30, balance 10 and scrolls 15 give 30 >
        // 25, so the button shows; a price of 25 hides it.
        if (chapterPrice > balance+scrolls) {
            mChargeBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            mChargeBtn.setVisibility(View.INVISIBLE);
        }
        mChargeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChargeThemeEvent event = new ChargeThemeEvent();
                event.setChange(true);
                // Posted sticky before the charge screen starts, so a subscriber that registers
                // later still receives it.
                EventBus.getDefault().postSticky(event);
                NavigationUtils.startChargeActivity();

                EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_AD_CHANGE_IMMEDIATELY");
            }
        });

        // The batch and single buttons swap between ad and no-ad artwork, each in a day and a
        // night variant.
        if (mAllowAd) {
            if (isNight()) {
                btnBuyBatch.setBackgroundResource(R.mipmap.bk_read_chapter_with_ad_night);
                btnBuy.setBackgroundResource(R.mipmap.bk_read_chapter_without_ad_night);
            } else {
                btnBuyBatch.setBackgroundResource(R.mipmap.bk_read_chapter_with_ad);
                btnBuy.setBackgroundResource(R.mipmap.bk_read_chapter_without_ad);
            }
        } else {
            if (isNight()) {
                btnBuyBatch.setBackgroundResource(R.mipmap.bk_book_chapter_red_bg_shape_night);
                btnBuy.setBackgroundResource(R.mipmap.bk_book_chapter_bg_shape_night);
            } else {
                btnBuyBatch.setBackgroundResource(R.mipmap.bk_book_chapter_red_bg_shape);
                btnBuy.setBackgroundResource(R.mipmap.bk_book_chapter_bg_shape);
            }
        }
        refreshRewardVideoBtn(videoInfo);
        // With ads allowed, the tap only closes the panel and logs an event; otherwise it asks the
        // listener to open the batch-buy view.
        btnBuyBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAllowAd) {
                    closeView();
                    EventReporter.onEvent(v.getContext(), "AD_BOOK_VIEW_CHOICE_AD");
                } else {
                    buyListener.openBuyBatchView();
                }
            }
        });
        // Writes the balance text from the BookInfo account, replacing any text an earlier
        // setAccountInfo call left.
        setAccountInfo(String.valueOf(balance), String.valueOf(scrolls));
        TextView buyVipBtn = (TextView) rootView.findViewById(R.id.buy_chapter_layout_buy_vip_btn);
        // A canVip value other than 0 or 1 leaves the VIP button as the previous showing left it.
        if (bkInfo.canVip == 0) { // 不显示开通按钮
            buyVipBtn.setVisibility(View.INVISIBLE);
        } else if (bkInfo.canVip == 1) { // 显示开通按钮
            buyVipBtn.setVisibility(View.VISIBLE);
            buyVipBtn.setText(mAllowAd ? AppContextHolder.globalContext.getString(R.string.buy_chapter_vip_btn_desc_no_ad) : AppContextHolder.globalContext.getString(R.string.buy_chapter_vip_btn_desc_free));
        }
    }

    /**
     * 显示界面背景
     */
    public void showBg() {
        rootView.findViewById(R.id.fy_buy_chapter_layout_parent).setBackgroundColor(rootView.getContext().getResources().getColor(R.color.buy_view_bg_color));
    }

    /**
     * 是否显示
     */
    public boolean isShow() {
        // Returns false when rootView is null. INVISIBLE counts as not shown.
        return null != rootView && rootView.getVisibility() == View.VISIBLE;
    }

    public void release() {
        // closeView and the reward flow both read activity, so they must not run after this call.
        activity = null;
    }

    /**
     * 设置激励视频标签状态
     */
    public void setRewardVideoStatus(int status) {
        // Writes into the stored BookInfo, so showView must have run first. It does not redraw the
        // button; the three-argument setAccountInfo does that.
        mBookInfo.incentiveVideoInfo.status = status;
    }

    /**
     * 设置帐户信息
     *
     * @param balance 书币数
     * @param scrolls 书卷数
     */
    public void setAccountInfo(String balance, String scrolls, RwardVideoInfo videoInfo) {
        // Sets the same balance text as the two-argument form, then redraws the reward button from
        // videoInfo. Passing null hides the button.
        mTvBalance.setText(Html.fromHtml(balance + "书币 " + scrolls + "书券"));
        refreshRewardVideoBtn(videoInfo);
    }
}
