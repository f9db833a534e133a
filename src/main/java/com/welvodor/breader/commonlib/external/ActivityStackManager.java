/*
 * Tracks the app's activities through one set of lifecycle callbacks that init registers. It keeps
 * a stack of live activities and a count of started ones. Creation pushes onto the stack and
 * destruction removes from it. Start and stop move the count: the first start from zero (unless
 * the screen is BKWelcomeActivity) fires the foreground hooks, and a stop that brings the count to
 * zero fires the background hooks, toggling isInBackground. Activities are also matched by simple
 * class name to attach or detach ad guide views and landscape handling, and other code reads the
 * stack or finishes entries by name through the static methods.
 */
package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.miraro.appdata.BaiduLongScanManager;
import com.miraro.appdata.LuckyPrizeAdSupplier;
import com.miraro.appdata.LuckyPrizeGuideHelper;
import com.miraro.appdata.RewardTaskManager;
import com.welvodor.breader.commonlib.advertisement.splash.ForegroundSplashManager;
import com.welvodor.breader.commonlib.advertisement.ui.AdListActivity;
import com.welvodor.breader.commonlib.advertisement.ui.AdListFragment;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.utils.BadgeNumberManager;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStackManager {
    /**
     * The top is the most recently created activity not yet destroyed, since entries are pushed in
     * onActivityCreated and removed in onActivityDestroyed.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    /**
     * Number of activities between onStart and onStop; 0 is treated as the app being in the
     * background.
     */
    private static int startedActivityCount = 0;
    /**
     * Simple class name recorded by setBookViewActivity; while it is still null,
     * finishBookViewActivity returns without finishing anything.
     */
    private static String bookViewActivityName;

    /**
     * These callbacks only take effect once init registers them on the Application.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    // Pushed before any name checks, so the stack holds every created activity
                    // whatever hooks run below.
                    activityStack.push(activity);
                    // Landscape handling entered here is left in onActivityDestroyed, which tests
                    // the same class names.
                    if ("PortraitADActivity".equals(activity.getClass().getSimpleName()) || "TTVideoLandingPageActivity".equals(activity.getClass().getSimpleName()) || "TTVideoLandingPageActivity".equals(activity.getClass().getSimpleName())) {
                        AdListFragment.landScapeProcess(activity);
                        AdListActivity.landScapeProcess(activity);
                        LuckyPrizeGuideHelper.addAdGuideView(activity);
                    }

                    // Matching uses the simple class name, so same-named classes in different
                    // packages are treated alike.
                    String topActivityName = activity.getClass().getSimpleName();
                    if (!TextUtils.isEmpty(topActivityName) && topActivityName.equals("AppActivity")) {
                        BaiduLongScanManager.getInstance().showBaiDuCustomTitle(activity);
                        LuckyPrizeGuideHelper.addAdGuideView(activity);
                    }
                    if ("ADActivity".equals(topActivityName) || "TTLandingPageActivity".equals(topActivityName)) {
                        LuckyPrizeGuideHelper.addAdGuideView(activity);
                    }
                    // Only this screen's guide view depends on the lucky-prize switch; the other
                    // names get it unconditionally.
                    if ("BKMainBrowserActivity".equals(topActivityName) && LuckyPrizeManager.useNewLuckyPrize()) {
                        LuckyPrizeGuideHelper.addAdGuideView(activity);
                    }
                    if ("TTWebPageActivity".equals(topActivityName)) {
                        LuckyPrizeGuideHelper.addAdGuideView(activity);
                    }

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Only the move from zero started activities to one counts as entering the
                    // foreground. If the welcome screen starts first, the hooks are skipped but
                    // the count still rises to 1, so the next screen started does not fire them
                    // either.
                    if(startedActivityCount == 0 && !"BKWelcomeActivity".equals(activity.getClass().getSimpleName())) {
                        ForegroundSplashManager.getInstance().onForeground(activity);
                        RewardTaskManager.getInstance().onForeground();
                        BadgeNumberManager.showHuaWeiBageNum(activity, 0);
                        isInBackground = false;
                        CommonDataCenter.getInstance().fetchCommonData();
                        LuckyPrizeAdSupplier.getInstance().onForeground();
                    }
                    // Incremented after the check, so the test above sees the count as it was
                    // before this start.
                    ++startedActivityCount;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    RewardTaskManager.getInstance().onResume(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    RewardTaskManager.getInstance().onPause(activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Only activities with a non-empty simple name lower the count; getSimpleName
                    // returns an empty string for anonymous classes.
                    if(!TextUtils.isEmpty(activity.getClass().getSimpleName())) {
                        --startedActivityCount;
                    }
                    // Background hooks fire when the last started activity stops, unless it is
                    // stopping because it is finishing. For example, a count going from 1 to 0
                    // when the user presses Home fires them, but 1 to 0 for a finishing screen
                    // does not.
                    if (startedActivityCount == 0 && !activity.isFinishing()) {
                        ForegroundSplashManager.getInstance().onBackground();
                        RewardTaskManager.getInstance().onBackground();
                        LuckyPrizeAdSupplier.getInstance().onBackground();
                        isInBackground = true;
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Removes the destroyed instance wherever it sits in the stack, not only at
                    // the top.
                    activityStack.remove(activity);
                    if ("PortraitADActivity".equals(activity.getClass().getSimpleName()) || "TTVideoLandingPageActivity".equals(activity.getClass().getSimpleName()) || "TTVideoLandingPageActivity".equals(activity.getClass().getSimpleName())) {
                        AdListFragment.leaveLandScapeProcess(activity);
                        AdListActivity.leaveLandScapeProcess(activity);
                    }
                    String topActivityName = activity.getClass().getSimpleName();
                    if (!TextUtils.isEmpty(topActivityName) && topActivityName.equals("AppActivity")) {
                        BaiduLongScanManager.getInstance().removeBaiDuCustomTitle(activity);
                    }
                }
            };
    /**
     * Written only by the callbacks above: false on the foreground move and true on the background
     * one.
     */
    public static boolean isInBackground = false;

    /**
     * Finishes every stacked activity whose simple class name equals the argument, not just the
     * top one; a null or empty name returns at once.
     */
    public static void finishActivityByName(String simpleName) {
        if (TextUtils.isEmpty(simpleName)) {
            return;
        }
        for (Iterator<Activity> iter = activityStack.iterator(); iter.hasNext();) {
            Activity activity = iter.next();
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
                // Removal goes through the iterator so the stack can change during the loop. When
                // onActivityDestroyed later removes the activity again, it finds nothing.
                iter.remove();
            }
        }
    }

    public static void finishBookViewActivity() {
        finishActivityByName(bookViewActivityName);
    }

    /**
     * Returns the live static stack itself, so callers see later pushes and removals, and any
     * change they make alters the tracker.
     */
    public static Stack<Activity> getStack() {
        return activityStack;
    }

    /**
     * Activities created before this registration are never pushed onto the stack.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Stores only the simple class name, so finishBookViewActivity later finishes every stacked
     * instance of that class, not just this instance.
     */
    public static void setBookViewActivity(Activity activity) {
        bookViewActivityName = activity.getClass().getSimpleName();
    }
}
