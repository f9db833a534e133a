/*
 * Shows a full-screen splash ad inside the book reader, sliding it in sideways over the page.
 * Callers bump an in-memory page counter through updateBookViewFloatAdDisplayCount. They then ask
 * displayBookViewSplashAd whether the experiment config allows a show now, and if so call
 * showBookViewSplashAd, which inflates the overlay, slides it in and attaches an ad through
 * AdManager. Ad callbacks record statistics, raise a persisted show count and slide the overlay
 * out. updateSplashAdStatus resets that persisted count and the first-display flag when the stored
 * date changes.
 */
package com.miraro.appdata;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.ReaderSettings;
import com.welvodor.breader.commonlib.advertisement.splash.SplashADActivity;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.SplashADActivity;
import com.welvodor.breader.commonlib.advertisement.splash.SplashADTargetActivity;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdCloseEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.room.FunctionExperimentEntity;
import com.welvodor.breader.commonlib.view.widget.MoveInterceptRelativeLayout;

import java.util.HashMap;

import org.json.JSONObject;

public class BookViewSplashAdController {

    private Activity activity;
    /**
     * Pages counted since the last show, held in memory only; updateBookViewFloatAdDisplayCount
     * adds one and displayBookViewSplashAd sets it back to 0 whenever it answers true.
     */
    private int displayCount;
    private View splashView;
    private MoveInterceptRelativeLayout adContainer;
    private View loadingView;
    private View nightMask;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True while a slide-out animation runs; slideOutSplash ignores further calls until
     * onAnimationEnd clears it, so a click and a close arriving together start only one exit.
     */
    private boolean animating;
    /**
     * Side the overlay entered from; the ad callbacks pass !fromRight to slideOutSplash to pick
     * the exit side.
     */
    private boolean fromRight;
    /**
     * Set by onAdShow; the 2-second check in loadSplashAd reads it to decide whether the loading
     * view should appear.
     */
    private boolean adShown;

    public BookViewSplashAdController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers whether a show is due now, checking in order: the experiment must be running and
     * enabled, its extraData must hold displayInternal and totalDisplayCount, and the persisted
     * show count must be below the total. Only then does the page counter decide. Any parse or
     * arithmetic error yields false.
     */
    public boolean displayBookViewSplashAd() {
        try {
            FunctionExperimentEntity experimentEntity = ExperimentManager.getInstance().getExperimentEntity("76");
            if (experimentEntity == null) {
                //当前试验没有在跑
                return false;
            }
            String configValue = experimentEntity.configValue;
            if (TextUtils.isEmpty(configValue) || "0".equals(configValue)) {
                //关闭xx功能
                return false;
            }
            String extraData = experimentEntity.extraData;
            if (TextUtils.isEmpty(extraData)) {
                //关闭xx功能
                return false;
            }
            JSONObject jsonObject = new JSONObject(extraData);
            String displayInternal = jsonObject.optString("displayInternal", "");
            if (TextUtils.isEmpty(displayInternal)) {
                //关闭xx功能
                return false;
            }
            String totalDisplayCountStr = jsonObject.optString("totalDisplayCount", "");
            if (TextUtils.isEmpty(totalDisplayCountStr)) {
                //关闭xx功能
                return false;
            }
            // parseInt throws on a non-numeric string; the catch at the end turns that into false.
            int displayInternalVal = Integer.parseInt(displayInternal);
            int totalDisplayCount = Integer.parseInt(totalDisplayCountStr);
            int hasDisplayCount = PreferenceUtils.getPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", 0);
            // Persisted shows, counted by incrementDisplayCount; once they reach totalDisplayCount
            // nothing more is shown until updateSplashAdStatus resets the count.
            if (hasDisplayCount >= totalDisplayCount) {
                return false;
            }
            // The first-display flag lets the first counted page trigger a show regardless of the
            // interval; it is set here and cleared only by updateSplashAdStatus.
            boolean first = PreferenceUtils.getPreferences("BOOK_VIEW_SPLASH_AD_FIRST_DISPLAY", false);
            //第一次进入展示
            if (displayCount == 1 && !first) {
                displayCount = 0;
                PreferenceUtils.setPreferences("BOOK_VIEW_SPLASH_AD_FIRST_DISPLAY", true);
                return true;
            }
            // With displayInternal 3, the counter must climb back to 3 after its last reset: pages
            // bring it to 1, 2, 3, and 3 % 3 == 0 shows again. An interval of 0 throws
            // ArithmeticException, which the catch turns into false.
            if (displayCount > 0 && displayCount % displayInternalVal == 0) {
                displayCount = 0;
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * fromRight chooses which side of the screen the overlay enters from.
     */
    public void showBookViewSplashAd(boolean fromRight) {
        this.fromRight = fromRight;
        initViews();
        AdConfigModel.AdPosItem adPos = AdPosDataManager.getInstance().getAdPosItemData(46);
        // When no config exists for ad position 46, a fixed item for the same position is built so
        // a request is still made.
        if (adPos == null) {
            adPos = new AdConfigModel.AdPosItem();
            adPos.adCodeId = "887592719";
            adPos.advertiserId = 4;
            adPos.adType = 1;
            adPos.adPos = 46;
            adPos.appId = "5009236";
        }
        // The overlay slides in before the ad request starts, so the reader background fills it
        // while the ad loads.
        slideInSplash();
        loadSplashAd(adPos, adContainer);
    }

    public void updateBookViewFloatAdDisplayCount() {
        displayCount++;
    }

    /**
     * Runs on a new thread, keeping the preference reads and writes off the caller's thread. When
     * the stored date is missing or differs from the current one, it stores the current date,
     * resets the persisted show count to 0 and sets the first-display flag to false, so
     * totalDisplayCount caps shows per stored date value.
     */
    public void updateSplashAdStatus() {
        new Thread() {
            @Override
            public void run() {
                String currentDate = AppCommonUtils.getCurrentDate();
                String lastDisplayDate = PreferenceUtils.getPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_DATE", null);
                if (TextUtils.isEmpty(lastDisplayDate)) {
                    //设置时间
                    PreferenceUtils.setPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_DATE", currentDate);
                }
                // A null lastDisplayDate never equals currentDate, so a first run also takes this
                // reset branch.
                if (!currentDate.equals(lastDisplayDate)) {
                    //重置为0，设置时间
                    PreferenceUtils.setPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_DATE", currentDate);
                    PreferenceUtils.setPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", 0);
                    PreferenceUtils.setPreferences("BOOK_VIEW_SPLASH_AD_FIRST_DISPLAY", false);
                }
            }
        }.start();
    }

    /**
     * Results arrive through SplashAdListener callbacks: a show records statistics and hides the
     * loading view, while a failure, close or click slides the overlay out.
     */
    private void loadSplashAd(AdConfigModel.AdPosItem adPosItem, ViewGroup viewGroup) {
        // Reset for each request so the delayed loading check reflects only this request.
        adShown = false;
        //跳转的activity信息
        String simpleName = SplashADTargetActivity.class.getName();
        //在attachSplashView前初始化分析所需的参数
        int adPosition = BKEventUtils.getAdPosition(adPosItem);
        BKEventUtils.setupAdCategory(adPosItem, "splash");
        AdManager.getInstance().attachSplashView(activity, adPosItem, viewGroup, simpleName, new SplashAdListener() {
            @Override
            public void onAdShow() {
                adPosItem.putStatParam("loaction", "bookviewSplash");
                AdManager.adStatistics("AD_SPLASH_EXPOSURE", adPosItem);
                AdDataRequestEvent.newSplashEvent(adPosition).trackSuccess(adPosItem);
                AdExposureEvent.trackSplashEvent(adPosItem);
                // Raises the persisted count checked against totalDisplayCount; the in-memory
                // displayCount was already reset by displayBookViewSplashAd.
                incrementDisplayCount();
                KpEventManager.getInstance().adExposureEvent("text_video_page", "");
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                adShown = true;
            }

            @Override
            public void onAdFail(String errorMsg, AdConfigModel.AdPosItem nextAdPos) {
                AdDataRequestEvent.newSplashEvent(adPosition).trackFailed(-2, "errorCode:" + errorMsg, nextAdPos);

                HashMap<String, String> params = new HashMap<>();
                params.put("adCodeId", adPosItem.adCodeId);
                params.put("error_code", errorMsg);
                if (nextAdPos != null) {
                    nextAdPos.putStatParam("loaction", "bookviewSplash");
                }
                EventReporter.onEvent(AppContextHolder.globalContext, "AD_SPLASH_FETCH_FAIL", params);
                // When the failed item has a next waterfall node, a refetch event records which ad
                // code and position come next.
                if (nextAdPos != null && nextAdPos.nextNodeLocal != null) {
                    HashMap<String, String> params2 = new HashMap<>();
                    AdConfigModel.AdPosItem refetchItem = nextAdPos.nextNodeLocal;
                    params2.put("adCodeId", refetchItem.adCodeId);
                    params2.put("adPos", String.valueOf(refetchItem.adPosLocal));
                    params2.put("activityName", SplashADActivity.class.getSimpleName());
                    EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_SDK_AD_WATERFALL_REFETCH", params2);
                }

                loadingView.setVisibility(View.GONE);
                // The exit is delayed by 500 ms after the loading view is hidden.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // !fromRight keeps the motion going one way: an overlay that entered from
                        // +width (fromRight true) leaves toward -width.
                        slideOutSplash(!fromRight);
                    }
                }, 500);
            }

            @Override
            public void onAdClose() {
                AdCloseEvent.trackSplashEvent(adPosItem);
                slideOutSplash(!fromRight);
            }

            @Override
            public void onAdClick() {
                adPosItem.putStatParam("loaction", "bookviewSplash");
                AdManager.adStatistics("AD_SPLASH_CLICK", adPosItem);
                AdClickEvent.trackSplashEvent(adPosItem);
                BKAdClickContext.getInstance().setup(adPosItem);
                slideOutSplash(!fromRight);
                KpEventManager.getInstance().adClickEvent("text_video_page", "");
            }
        });
        // If no ad has shown within 2 seconds of the request, the loading view appears; otherwise
        // it is hidden.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adShown) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }

            }
        }, 2000);
    }

    /**
     * Inflates the overlay from its ViewStub on the first call only and reuses the found views
     * afterwards. Every call refreshes the night mask, the touch listener and the reader
     * background, then empties the ad container.
     */
    private void initViews() {
        // Without an activity no view can be looked up, so setup stops here.
        if (activity == null) {
            slideOutSplash(fromRight);
            return;
        }
        if (splashView == null) {
            ViewStub viewStub = activity.findViewById(R.id.book_view_splash_ad_viewstub);
            splashView = viewStub.inflate();
        }
        if (loadingView == null)
            loadingView = splashView.findViewById(R.id.book_view_splash_ad_load);
        if (adContainer == null)
            adContainer = splashView.findViewById(R.id.book_view_splash_ad_container);
        if (nightMask == null)
            nightMask = splashView.findViewById(R.id.view_night);
        if (ReaderSettings.isNightMode()) {
            nightMask.setVisibility(View.VISIBLE);
        } else {
            nightMask.setVisibility(View.GONE);
        }
        // A swipe out of the container, reported through onOut, slides the overlay away in the
        // reported direction after 1 second.
        adContainer.setTouchListener(new MoveInterceptRelativeLayout.TouchListener() {
            @Override
            public void onOut(boolean right) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideOutSplash(right);
                    }
                }, 1000);
            }
        });
        int resId = ReaderSettings.getBgId();
        // A resId of -1 falls back to the reader's background color instead of a resource.
        if (resId != -1)
            adContainer.setBackgroundResource(resId);
        else
            adContainer.setBackgroundColor(ReaderSettings.getBgColor());
        // Clears any ad view left from an earlier show before attachSplashView adds a new one.
        adContainer.removeAllViews();
    }

    /**
     * The local displayCount shadows the field: this is the persisted count compared against
     * totalDisplayCount, not the in-memory page counter.
     */
    private void incrementDisplayCount() {
        int displayCount = PreferenceUtils.getPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", 0);
        displayCount++;
        PreferenceUtils.setPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", displayCount);
    }

    private void slideInSplash() {
        if (splashView == null)
            return;
        loadingView.setVisibility(View.GONE);
        int width = AppCommonUtils.getScreenWidth();
        // Starts one screen width off on the side chosen by fromRight and settles at 0 in 100 ms;
        // on a 1080-px-wide screen entering from the right, translationX goes from 1080 to 0.
        ObjectAnimator slideInSplash = ObjectAnimator.ofFloat(splashView, "translationX", fromRight ? width : -width, 0.0f);
        slideInSplash.setDuration(100);
        slideInSplash.setInterpolator(new DecelerateInterpolator());
        slideInSplash.start();
        splashView.setVisibility(View.VISIBLE);
        slideInSplash.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * toNext true sends the overlay to +width and false to -width, over 200 ms.
     */
    private void slideOutSplash(boolean toNext) {
        if (splashView == null || animating)
            return;
        int width = AppCommonUtils.getScreenWidth();
        float translationX = toNext ? width : -width;
        ObjectAnimator slideOutSplash = ObjectAnimator.ofFloat(splashView, "translationX", 0f, translationX);
        slideOutSplash.setDuration(200);
        slideOutSplash.setInterpolator(new AccelerateInterpolator());
        slideOutSplash.start();
        animating = true;
        slideOutSplash.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The catch keeps any failure here, such as findFocus returning null when no view
                // inside holds focus, from escaping the animation callback.
                try {
                    loadingView.findFocus().clearFocus();
                    loadingView.setVisibility(View.GONE);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides the overlay, restores translationX to 0 and drops the ad view so the next
                // show starts from a clean state; clearing animating lets slideOutSplash run
                // again.
                if (splashView != null) {
                    splashView.setVisibility(View.GONE);
                    splashView.setTranslationX(0.0f);
                }
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }
}
