/*
 * Decides whether to open the phone-binding screen. When AppConfig requires binding, the first
 * argument of the join point is read as a place name. If that place's configured gap in hours has
 * passed since its last recorded prompt, the binding screen opens and a CHECK_BIND_PHONE_SOURCE
 * event is reported. A single instance is built in the static block and returned by aspectOf. The
 * last-prompt time for each place is kept through PreferenceUtils.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;

import org.aspectj.lang.NoAspectBoundException;

/**
 * 根据需要跳回设置号码的界面进行拦截
 */
public class AspectAnalyzer {

    /**
     * Set once by the static block. It stays null if construction threw, and then initError keeps
     * the cause for aspectOf to attach to the NoAspectBoundException.
     */
    public static AspectAnalyzer ajc$perSingletonInstance = null;
    private static Throwable initError;

    private static void createInstance() {
        ajc$perSingletonInstance = new AspectAnalyzer();
    }

    static {
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    public static AspectAnalyzer aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.welvodor.breader.commonlib.statistics.AspectCheckBindPhone", initError);
        } else {
            return ajc$perSingletonInstance;
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    public void checkBindPhoneAnnotation() {

    }

    /**
     * Every exception is swallowed, including the one from a join point with no arguments, so none
     * leaves this method. A null first argument becomes the text "null", which is not empty and
     * matches no known place.
     */
    public void aroundJoinAspectAnalyze(org.aspectj.lang.JoinPoint joinPoint) {
        try {
            if (AppConfig.needBindPhone()) {
                Object value = joinPoint.getArgs()[0];
                String place = String.valueOf(value);
                if (!TextUtils.isEmpty(place)) {
                    if (isGapElapsed(place)) {
                        NavigationUtils.startBindPhoneActivity(place);
                        //上报
                        EventReporter.onEvent(AppContextHolder.globalContext, "CHECK_BIND_PHONE_SOURCE", "source", place);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the stored timestamp and the gap hours for the place. When the gap has passed it
     * stores the current time, then returns the same comparison. With a 24-hour gap the limit is
     * 86,400,000 ms. A place never prompted reads 0 and so passes. An unknown place leaves both
     * values at 0, so the gap is the current time, which is above 0, and the result is true.
     */
    private boolean isGapElapsed(String place) {
        long currentTimeStamp = System.currentTimeMillis();
        long lastTimeStamp = 0;
        int limitHours = 0;
        switch (place) {
            case "BOOK_READ_FREE_AD_POSITION":
                lastTimeStamp = PreferenceUtils.getPreferences("CHECK_BINDPHONE_FREEAD", 0L);
                limitHours = AppStaticConfigManager.getInstance().getBookReadFreeAdGapHours();
                if (currentTimeStamp - lastTimeStamp > limitHours * 3600 * 1000) {
                    PreferenceUtils.setPreferences("CHECK_BINDPHONE_FREEAD", currentTimeStamp);
                }
                break;
            case "CONTINUE_READ_POSITION":
                lastTimeStamp = PreferenceUtils.getPreferences("CHECK_BINDPHONE_CONTINUE_READ", 0L);
                limitHours = AppStaticConfigManager.getInstance().getContinueReadGapHours();
                if (currentTimeStamp - lastTimeStamp > limitHours * 3600 * 1000) {
                    PreferenceUtils.setPreferences("CHECK_BINDPHONE_CONTINUE_READ", currentTimeStamp);
                }
                break;
            case "READ_MENU_FEED_BACK_POSITION":
                lastTimeStamp = PreferenceUtils.getPreferences("CHECK_BINDPHONE_READMENU_FEEDBACK", 0L);
                limitHours = AppStaticConfigManager.getInstance().getMenuFeedbackGapHours();
                if (currentTimeStamp - lastTimeStamp > limitHours * 3600 * 1000) {
                    PreferenceUtils.setPreferences("CHECK_BINDPHONE_READMENU_FEEDBACK", currentTimeStamp);
                }
                break;
            case "READ_MENU_FREE_AD_POSITION":
                lastTimeStamp = PreferenceUtils.getPreferences("CHECK_BINDPHONE_READMENU_FREEAD", 0L);
                limitHours = AppStaticConfigManager.getInstance().getMenuAdGapHours();
                if (currentTimeStamp - lastTimeStamp > limitHours * 3600 * 1000) {
                    PreferenceUtils.setPreferences("CHECK_BINDPHONE_READMENU_FREEAD", currentTimeStamp);
                }
                break;
            case "READ_MENU_GET_CASH_POSITION":
                lastTimeStamp = PreferenceUtils.getPreferences("CHECK_BINDPHONE_READMENU_GETCASH", 0L);
                limitHours = AppStaticConfigManager.getInstance().getMenuGetCashGapHours();
                if (currentTimeStamp - lastTimeStamp > limitHours * 3600 * 1000) {
                    PreferenceUtils.setPreferences("CHECK_BINDPHONE_READMENU_GETCASH", currentTimeStamp);
                }
                break;
            default:
                break;
        }
        long gap = currentTimeStamp - lastTimeStamp;
        // Uses the timestamp read before the write above, so the result agrees with the branch
        // that stored the new time.
        return gap > limitHours * 3600 * 1000;
    }

}
