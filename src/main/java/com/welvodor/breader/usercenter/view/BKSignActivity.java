/*
 * Shows a seven-day check-in calendar for the logged-in user and lets them sign in today, make up
 * a missed day, or claim the seven-day gift bag. Each resume fetches sign-in info from the server.
 * refreshUi then resets the counters, and bindWeekDay walks the seven WeekInfo entries to count
 * signed and missed days and to record today's week id and the first make-up slot. The submit
 * button text, its enabled state and several preference flags are set from those fields. onClick
 * reads the same fields to choose which request or dialog to open, and the dialog callbacks call
 * initData again so the calendar redraws from fresh data. An ad slot is filled at most once per
 * activity, as a banner or as a native image depending on the configured ad type.
 */
package com.welvodor.breader.usercenter.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.Route;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.SignGiftRequest;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.BannerAdListener;
import com.miraro.appdata.SignInInfoRequest;
import com.miraro.appdata.AdFetchListener;
import com.miraro.appdata.SignInRequest;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.BKBookCallBack;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.BKSignInfo;
import com.welvodor.breader.usercenter.model.WeekInfo;

import java.util.ArrayList;

/**
 * 使用场景: 签到活动
 */
@Route(path = "/usercenter/sign")
public class BKSignActivity extends BKBaseFragmentActivity implements View.OnClickListener{
    private TextView signedDaysView;
    private TextView missedDaysView;
    /**
     * Seven holders in calendar order, indexes 0 to 6, matching the positions of the WeekInfo list
     * that bindWeekDay walks.
     */
    private ArrayList<SignDayHolder> dayViews;
    private TextView submitButton;
    /**
     * Last non-null server response; it is kept when a later fetch returns null, and it is read by
     * refreshUi and makeUpSign.
     */
    private BKSignInfo signInfo;
    private Handler handler = new Handler();
    /**
     * Set on every click and cleared 400 ms later by a posted runnable, so repeated taps inside
     * that window are ignored.
     */
    private boolean clickLocked;
    /**
     * Week id of the entry with status 4, handed to SignSelectDialog; it is reset to an empty
     * string before each redraw.
     */
    private String selectedWeekId;
    private CachedNativeAd nativeAd;
    /**
     * Non-null once an ad slot has been claimed, which stops loadAd from inflating the ViewStub
     * again on later resumes.
     */
    private AdConfigModel.AdPosItem adPosItem;
    /**
     * Recomputed on every refresh; makeUpIndex holds the first status-3 position, or -1 when there
     * is none.
     */
    private int signedDays, missedDays, makeUpIndex;
    /**
     * canSignToday takes priority over canMakeUp both in refreshUi and in onClick.
     */
    private boolean canSignToday, canMakeUp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected void initView() {
        TextView titleTv = (TextView) findViewById(R.id.nva_title);
        titleTv.setText("每日签到");

        findViewById(R.id.nva_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        signedDaysView = (TextView) findViewById(R.id.sign_end);
        missedDaysView = (TextView) findViewById(R.id.sign_miss);
        // Must run before any refreshUi, because bindWeekDay and showPendingDay index into
        // dayViews.
        initDayViews();

        submitButton = (TextView) findViewById(R.id.custom_submit_tv_btn);
        submitButton.setOnClickListener(this);
        // The activity finishes at once when AppConfig.toLogin returns false.
        boolean login = AppConfig.toLogin(this);
        if(!login){
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Data is fetched again on every resume, so the calendar shows current state after
        // returning from a dialog or another screen. loadAd guards itself against running twice.
        if (AppConfig.isLogin()) initData();
        loadAd();
    }

    @Override
    public void onClick(View v) {
        if(clickLocked){
            return;
        }
        // The lock is released by time, not by request completion, so a second tap after 400 ms
        // can start another request while the first is still pending.
        clickLocked = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickLocked=false;
            }
        },400);
        if (v.getId() == R.id.custom_submit_tv_btn) {
            if(!AppConfig.toLogin(this)){
                return;
            }
            // Branch order matches refreshUi: sign in today, else make up the first missed day,
            // else claim the gift when all seven days are signed.
            if (canSignToday) {
                new SignSelectDialog(this, selectedWeekId, new BKBookCallBack() {
                    @Override
                    public void callback(Object data, int index, FYCallbackType callbackType) {
                        initData();
                    }
                });
            } else if (canMakeUp) {
                makeUpSign();
            } else {
                // With nothing to sign and fewer than seven signed days, refreshUi has already
                // disabled the button, so this path does nothing.
                if (signedDays == 7) {

                    new SignGiftRequest(this, new RequestCallback() {
                        @Override
                        public void success(Object object) {
                            AppCommonUtils.showToast("获取大礼包成功", false);
                            String url = (String) object;
                            // The toast shows on any success, but only a non-empty URL marks the
                            // gift as claimed and opens the dialog.
                            if(!TextUtils.isEmpty(url)){
                                // refreshUi reads this flag to stop offering the gift button after
                                // it has been claimed.
                                PreferenceUtils.setPreferences("sign_gift_get_key",true);
                                new SignSuccessDialog(BKSignActivity.this, 2, "" + url, new BKBookCallBack() {
                                    @Override
                                    public void callback(Object data, int index, FYCallbackType callbackType) {
                                        initData();
                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            AppCommonUtils.showToast(""+msg,false);
                        }
                    });
                }
            }
        }
    }

    /**
     * Each success replaces signInfo only when data is non-null, then redraws the whole week from
     * scratch once signInfo is set.
     */
    private void initData() {
        new SignInInfoRequest(this, new RequestCallback() {
            @Override
            public void success(final Object data) {
                if (data != null) {
                    signInfo = (BKSignInfo) data;
                }
                if (signInfo != null) {
                    refreshUi();
                }
            }

            @Override
            public void fail(String msg) {
                AppCommonUtils.showToast(msg, false);
            }
        });
    }

    private void makeUpSign() {
        // Uses makeUpIndex from the last bindWeekDay pass. It is only called when canMakeUp is
        // true, which guarantees the index points at a status-3 entry in the same list.
        new SignInRequest(this, "" + signInfo.getWeekInfos().get(makeUpIndex).getWeekId(), "0", new RequestCallback() {
            @Override
            public void success(Object data) {
                // The reward shown comes from the previously fetched signInfo, and closing the
                // dialog triggers initData to redraw.
                new SignSuccessDialog(BKSignActivity.this, 1, "" + signInfo.getSignGetScrolls(), new BKBookCallBack() {
                    @Override
                    public void callback(Object data, int index, FYCallbackType callbackType) {
                        initData();
                    }
                });
                AppCommonUtils.showToast("补签成功", false);
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    private void refreshUi() {
        // Stores today's date under lastSignKey each time fresh sign info is drawn.
        PreferenceUtils.setPreferences("lastSignKey", AppCommonUtils.getCurrentDate());
        // Clears the counters and flags before bindWeekDay adds to them. Without this, signedDays
        // and missedDays would keep growing on every refresh.
        resetState();

        final ArrayList<WeekInfo> weekInfos = signInfo.getWeekInfos();
        // If the list is null or does not have seven entries, binding is skipped and every flag
        // keeps its reset value, so the branch below ends with a disabled "已签到" button.
        bindWeekInfos(weekInfos);

        if (canSignToday) {
            submitButton.setEnabled(true);
            submitButton.setText("签到");
            // shelf_sign_key is written as "0" here, "1" when a make-up is pending and "2"
            // otherwise. Clearing the gift flag lets a later full week offer the gift again.
            PreferenceUtils.setPreferences("shelf_sign_key", "0");
            PreferenceUtils.setPreferences("sign_gift_get_key",false);

        } else if (canMakeUp) {
            submitButton.setEnabled(true);
            submitButton.setText("补签");
            PreferenceUtils.setPreferences("shelf_sign_key", "1");
            PreferenceUtils.setPreferences("sign_gift_get_key",false);
            // The first missed day was already drawn by bindWeekDay; showPendingDay is applied to
            // it again after the loop.
            showPendingDay(dayViews.get(makeUpIndex), weekInfos.get(makeUpIndex));
        } else {
            // For example, seven entries that all have status 1 or 2 give signedDays 7, and the
            // gift button stays enabled until sign_gift_get_key becomes true.
            if (signedDays == 7 && !PreferenceUtils.getPreferences("sign_gift_get_key",false)) {
                PreferenceUtils.setPreferences("shelf_sign_key", "2");
                submitButton.setText("领取7日签到大礼包");
                submitButton.setEnabled(true);
            } else {
                submitButton.setText("已签到");
                submitButton.setEnabled(false);
                PreferenceUtils.setPreferences("shelf_sign_key", "2");
            }
        }

        signedDaysView.setText(String.valueOf(signedDays));
        missedDaysView.setText(String.valueOf(missedDays));
        TextView signDetialTv = (TextView) findViewById(R.id.sign_detail);
        signDetialTv.setText(""+signInfo.getSignExplain());
    }


    private void bindWeekInfos(ArrayList<WeekInfo> weekInfos) {
        // Exactly seven entries are required because dayViews holds seven holders; any other size
        // leaves the calendar as it was last drawn.
        if (null == weekInfos || weekInfos.size() != 7) {
            return;
        }
        int length = weekInfos.size();
        for (int i = 0; i < length; i++) {
            final WeekInfo weekInfo = weekInfos.get(i);
            // Each call may also update the counters and flags that refreshUi reads after this
            // loop.
            bindWeekDay(weekInfo, i);
        }
    }

    /**
     * Holder i pairs the frame, score text and add icon whose ids end in i + 1, so list order
     * follows the layout's day order.
     */
    private void initDayViews() {
        dayViews = new ArrayList<>();
        SignDayHolder holder1 = new SignDayHolder(
            (FrameLayout) findViewById(R.id.sign_fl_1), (TextView) findViewById(R.id.sign_score_tv1),
            (ImageView) findViewById(R.id.sign_add_iv1));
        SignDayHolder holder2 = new SignDayHolder(
            (FrameLayout) findViewById(R.id.sign_fl_2), (TextView) findViewById(R.id.sign_score_tv2),
            (ImageView) findViewById(R.id.sign_add_iv2));
        SignDayHolder holder3 = new SignDayHolder(
            (FrameLayout) findViewById(R.id.sign_fl_3), (TextView) findViewById(R.id.sign_score_tv3),
            (ImageView) findViewById(R.id.sign_add_iv3));
        SignDayHolder holder4 = new SignDayHolder(
            (FrameLayout) findViewById(R.id.sign_fl_4), (TextView) findViewById(R.id.sign_score_tv4),
            (ImageView) findViewById(R.id.sign_add_iv4));
        SignDayHolder holder5 = new SignDayHolder(
            (FrameLayout) findViewById(R.id.sign_fl_5), (TextView) findViewById(R.id.sign_score_tv5),
            (ImageView) findViewById(R.id.sign_add_iv5));
        SignDayHolder holder6 = new SignDayHolder(
            (FrameLayout) findViewById(R.id.sign_fl_6), (TextView) findViewById(R.id.sign_score_tv6),
            (ImageView) findViewById(R.id.sign_add_iv6));
        SignDayHolder holder7 = new SignDayHolder(
            (FrameLayout) findViewById(R.id.sign_fl_7), (TextView) findViewById(R.id.sign_score_tv7),
            (ImageView) findViewById(R.id.sign_add_iv7));
        dayViews.add(holder1);
        dayViews.add(holder2);
        dayViews.add(holder3);
        dayViews.add(holder4);
        dayViews.add(holder5);
        dayViews.add(holder6);
        dayViews.add(holder7);
    }

    private void bindWeekDay(WeekInfo weekInfo, int index) {
        int weekState = weekInfo.getStatus();
        // Status 0 draws an empty day, 1 and 2 both count as signed, 3 counts as missed, and 4
        // marks today as signable. Any other value leaves the holder unchanged from its last
        // drawing.
        switch (weekState) {
            case 0:
                showFutureDay(dayViews.get(index), weekInfo);
                break;
            case 1:
            case 2:
                signedDays++;
                showSignedDay(dayViews.get(index), weekInfo);
                break;
            case 3:
                // Only the first missed day becomes the make-up target. For example, statuses 1,
                // 3, 3, 4 give makeUpIndex 1 and missedDays 2.
                if (!canMakeUp) {
                    canMakeUp = true;
                    makeUpIndex = index;
                }
                missedDays++;
                showMakeUpDay(dayViews.get(index), weekInfo);
                break;
            case 4:
                canSignToday = true;
                showTodayDay(dayViews.get(index), weekInfo);
                break;
            default:
                break;
        }
    }

    private void showFutureDay(SignDayHolder holder, WeekInfo weekInfo) {
        holder.mFrameLayout.setBackgroundResource(R.mipmap.sign_default);
        holder.mScoreTv.setVisibility(View.GONE);
        holder.mAddIv.setVisibility(View.GONE);
    }

    private void showPendingDay(SignDayHolder holder, WeekInfo weekInfo) {
        holder.mFrameLayout.setBackgroundResource(R.mipmap.sign_default);
        holder.mScoreTv.setVisibility(View.GONE);
        holder.mAddIv.setVisibility(View.VISIBLE);
    }

    private void showSignedDay(SignDayHolder holder, WeekInfo weekInfo) {
        holder.mFrameLayout.setBackgroundResource(R.mipmap.sign_quan);
        holder.mScoreTv.setVisibility(View.VISIBLE);
        holder.mScoreTv.setText(""+weekInfo.getSubtitle());
        holder.mAddIv.setVisibility(View.GONE);
    }

    private void showMakeUpDay(SignDayHolder holder, WeekInfo weekInfo) {
        holder.mFrameLayout.setBackgroundResource(R.mipmap.sign_default);
        holder.mScoreTv.setVisibility(View.GONE);
        holder.mAddIv.setVisibility(View.VISIBLE);
    }

    private void showTodayDay(SignDayHolder holder, WeekInfo weekInfo) {
        // Records the week id as a side effect, so the id sent with today's sign-in depends on
        // this method being called during binding.
        selectedWeekId = weekInfo.getWeekId();
        holder.mFrameLayout.setBackgroundResource(R.mipmap.sign_default);
        holder.mScoreTv.setVisibility(View.GONE);
        holder.mAddIv.setVisibility(View.GONE);
    }

    private void resetState() {
        canSignToday = false;
        selectedWeekId = "";
        canMakeUp = false;
        makeUpIndex = -1;
        signedDays = 0;
        missedDays = 0;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    /**
     * Groups the three views of one calendar day so the show methods can restyle a day through a
     * single reference.
     */
    private class SignDayHolder {
        public SignDayHolder(FrameLayout fl, TextView tv, ImageView iv) {
            mFrameLayout = fl;
            mScoreTv = tv;
            mAddIv = iv;
        }

        public FrameLayout mFrameLayout;
        public TextView mScoreTv;
        /**
         * Typed as View because only its visibility is changed.
         */
        public View mAddIv;
    }

    private void loadAd() {
        // A ViewStub can be inflated only once, so a second attempt on a later resume is stopped
        // here.
        if (adPosItem != null) return;

        final AdConfigModel.AdPosItem adPosItem =
                AdConfigManager.getAvailableAdPosItemAndSupplement(8);
        // When no slot is available, the stub stays uninflated and the ad area stays empty.
        if (adPosItem == null) return;
        this.adPosItem = adPosItem;
        final RelativeLayout adLayout = (RelativeLayout) ((ViewStub) findViewById(R.id.viewstub_sign_ad)).inflate();

        // Any type other than 3 or 2 leaves the inflated layout without content.
        final int adType = adPosItem.adType;
        // 3: banner ad, 2: native ad
        if (3 == adType) {
            AdManager.getInstance().attachBannerView(this, adPosItem, adLayout, new BannerAdListener() {
                @Override
                public void onAdShow() {
                    AdManager.adStatistics("AD_SIGN_EXPOSURE", BKSignActivity.this.adPosItem);
                }

                @Override
                public void onAdClose() {
                }

                @Override
                public void onAdClick() {
                    AdManager.adStatistics("AD_SIGN_CLICK", BKSignActivity.this.adPosItem);
                }

                @Override
                public void onAdFailed() {
                }
            });
        } else if (2 == adType) {
            AdManager.getInstance().fetchNativeAd(this, adPosItem, new AdFetchListener() {
                @Override
                public void onFetchSucc(CachedNativeAd ad) {
                    // A null result is ignored and the hint and image views stay in their inflated
                    // state.
                    if (ad == null) return;
                    nativeAd = ad;
                    adLayout.findViewById(R.id.tv_ad_hint).setVisibility(View.VISIBLE);
                    ImageView ivAd = (ImageView) adLayout.findViewById(R.id.iv_ad);
                    ivAd.setVisibility(View.VISIBLE);
                    Glide.with(BKSignActivity.this).load(nativeAd.mContentImg).into(ivAd);
                    // Binds the ad to the whole layout after the image load has started.
                    nativeAd.bindView(adLayout, 8);
                }

                @Override
                public void onFetchFail(int code, String message, AdConfigModel.AdPosItem adPosItem) {
                }
            });
        }
    }
}
