/*
 * Runs the reading screen's first-time guide and related prompts on top of a host Activity, and
 * reports outcomes through GuideCallback. showGuideView should run first, because it stores the
 * Activity and callback in fields that checkHistoryChapterJumpDialog, finishGuide and the guide
 * views use later. On a first visit it inflates a two-step guide, and ending that guide saves a
 * shown flag. On later visits it shows a self-closing reward banner when a sign message is given,
 * and otherwise asks the callback to hide the guide. Separate entry points space out location
 * permission requests and show a one-time top prize-entry guide.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementExposureEvent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.ToolsPermission;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishManager;

import java.util.HashMap;

public class BookViewGuideManager {
    /**
     * Preference key read by showGuideView; once finishGuide stores true here, the first-time
     * guide is skipped.
     */
    private static final String KEY_BOOK_VIEW_GUIDE_SHOWN = "KEY_BOOK_VIEW_GUIDE_SHOWN";

    /**
     * Preference key holding the epoch milliseconds of the last location permission request, read
     * with 0 as the default.
     */
    private static final String LATEST_SHOW_GEO_PERMISSION_DATE = "LATEST_SHOW_GEO_PERMISSION_DATE";

    /**
     * Host hooks; the fetch-fail and no-dialog branches of checkHistoryChapterJumpDialog and both
     * dialog buttons call cancelJumpHistoryDialog, and only the confirm button also calls
     * jumpHistoryChapter.
     */
    public interface GuideCallback {
        void hideGuideView();

        void cancelJumpHistoryDialog();

        void jumpHistoryChapter(int localChapterIndex, int offset, boolean clickBook, boolean fromAddToBookShelf);
    }

    /**
     * Set by showGuideView and by showTopLuckyPrizeEnterGuideIfNeeds; views are looked up and
     * dialogs are built from it.
     */
    private Activity activity;
    private GuideCallback guideCallback;
    /**
     * Set from outside; showTopLuckyPrizeEnterGuideIfNeeds acts only on the value
     * single_lucky_prize_one_ad and clears it on that match, so each assignment gets at most one
     * attempt.
     */
    @Nullable
    public String luckyPrizeType;

    /**
     * Returns true only when it requests the permission during this call. That needs the unlimited
     * group, a permission still missing, and either no stored time or one at least 48 hours old.
     * Any exception gives false.
     */
    public boolean checkGeoPermission(Activity activity, int requestCode) {
        try {
            boolean isUnlimitedGroup = ConfigManager.getInstance().isUnlimitedGroup();
            if (!isUnlimitedGroup) {
                return false;
            }
            boolean need = ToolsPermission.checkPermissionsNeedGranted(activity,
                    ToolsPermission.GEO_PERMISSION);
            if (!need) {
                return false;
            }
            long latestShowPermissionTime = PreferenceUtils.getPreferences(LATEST_SHOW_GEO_PERMISSION_DATE, (long) 0);
            // Example: a request made 30 hours ago gives 108,000,000 ms, which is below
            // 172,800,000, so nothing is requested and false is returned.
            long time = System.currentTimeMillis() - latestShowPermissionTime;
            // 没权限的情况下，距离上次弹窗，已经48小时
            if (latestShowPermissionTime == 0 || time >= (long) 48 * 60 * 60 * 1000) {
                ToolsPermission.requestPermissions(activity, requestCode,
                        ToolsPermission.GEO_PERMISSION);
                // The request time is stored whatever the user answers, so the next prompt waits
                // another 48 hours.
                PreferenceUtils.setPreferences(LATEST_SHOW_GEO_PERMISSION_DATE, System.currentTimeMillis());
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Fetches the book's reading history and offers the jump only when the history chapter is
     * beyond bookInfo's chapter. For example, 12 against 5 shows the dialog, while 5 against 5
     * only cancels. Uses the activity and guideCallback fields.
     */
    public void checkHistoryChapterJumpDialog(final BookInfo bookInfo) {
        new ReadHistoryTask(bookInfo.getBookId(), activity, new RequestCallback() {
            @Override
            public void fail(String msg) {
                cancelJumpHistory(guideCallback);
            }

            @Override
            public void success(Object object) {
                if (object != null) {
                    final BookInfo historyInfo = (BookInfo) object;
                    if (historyInfo.getChapterNum() > bookInfo.getChapterNum()){
                        final CustomDialog dialog = new CustomDialog(activity);
                        dialog.setCoverNightView(R.layout.jump_history_dialog_layout, R.color.activity_night_cover_color);
                        TextView content = (TextView) dialog.findViewById(R.id.tv_content);
                        TextView cancel = (TextView) dialog.findViewById(R.id.close_book_shelf);
                        TextView confirm = (TextView) dialog.findViewById(R.id.add_book_shelf);
                        if (content != null) {
                            content.setText(historyInfo.getTip());
                        }
                        if (confirm != null) {
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // The host is told the dialog is cancelled before the jump is
                                    // requested, so it receives both calls in that order.
                                    cancelJumpHistory(guideCallback);
                                    jumpHistory(guideCallback, historyInfo.getChapterNum(), historyInfo.getElementOffset(), false, false);
                                    DeviceScreenUtils.hideStatusBar(activity);
                                }
                            });
                        }
                        if (cancel != null) {
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    DeviceScreenUtils.hideStatusBar(activity);
                                    cancelJumpHistory(guideCallback);
                                }
                            });
                        }

                        dialog.show();
                    }else {
                        cancelJumpHistory(guideCallback);
                    }
                }else {
                    cancelJumpHistory(guideCallback);
                }
            }
        });
    }


    /**
     * The fields are stored before branching so that later callbacks and finishGuide can use them.
     * With the flag unset, the two-step guide shows even when codeSign is given, and the sign then
     * appears inside it; with the flag set and codeSign empty, only hideGuideView is called.
     */
    public void showGuideView(Activity activity, String codeSign, GuideCallback guideCallback) {
        boolean isShown = PreferenceUtils.getPreferences(KEY_BOOK_VIEW_GUIDE_SHOWN, false);
        this.activity = activity;
        this.guideCallback = guideCallback;

        if (!isShown) {
            // 未展示过新手引导
            showBookViewGuide(codeSign);
        } else {
            if (!TextUtils.isEmpty(codeSign)) {
                showCodeSignalReward(codeSign);
            } else {
                if (this.guideCallback != null) {
                    this.guideCallback.hideGuideView();
                }
            }
        }
    }

    /**
     * 启用新的抽奖时,展示一次顶部抽奖入口引导
     */
    public void showTopLuckyPrizeEnterGuideIfNeeds(Activity activity1) {

        // Only this exact type triggers the guide; the field is cleared at once, so later calls
        // return here even if a check further down fails.
        if (!"single_lucky_prize_one_ad".equals(luckyPrizeType)) {
            return;
        }
        luckyPrizeType = null;
        if (!ConfigManager.getInstance().isUnlimitedGroup()) {
            return;
        }
        if (activity1 == null || activity1.isFinishing() || activity1.isDestroyed()) {
            return;
        }
        this.activity = activity1;

        if (!LuckyPrizeManager.useNewLuckyPrize()) {
            return;
        }
        if (LuckyPrizeManager.hasShowedBookViewTopLuckyPrizeGuide()) {
            return;
        }
        // The guide is marked as shown before the stub is inflated, so the mark stays even if the
        // inflation below throws.
        LuckyPrizeManager.markHasShowedBookViewTopLuckyPrizeGuide();
        ViewStub enterViewStub = activity.findViewById(R.id.book_view_to_lucky_prize_enter_guide);
        final View enterGuide = enterViewStub.inflate();
        View timeLAyout = enterGuide.findViewById(R.id.top_time_layout);
        // Top padding equal to the status bar height keeps the time row below the status bar.
        timeLAyout.setPadding(0, DeviceScreenUtils.getStatusBarHeight(activity1), 0, 0);
        // A tap hides the guide and records a click; the exposure is recorded once, right after
        // setup.
        enterGuide.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                enterGuide.setVisibility(View.GONE);
                ElementClickEvent.trackBookViewLuckyPrizeCountDownGuide();

            }
        });
        ElementExposureEvent.trackBookViewLuckyPrizeCountDownGuide();
    }

    /**
     * Inflates the first-time guide. The first tap swaps the book-view guide for the coin task
     * guide; the next tap finishes the guide and starts BKTaskFinishManager with the Activity.
     */
    private void showBookViewGuide(String signMsg) {
        ViewStub guideLayoutViewStub = activity.findViewById(R.id.book_view_guide_layout);
        final View guideLayout = guideLayoutViewStub.inflate();
        final View bookViewGuide = guideLayout.findViewById(R.id.book_view_guide);
        final View coinTaskGuide = guideLayout.findViewById(R.id.coin_task_guide);

        final View codeSignalLayout = guideLayout.findViewById(R.id.lay_guide_code_signal);
        if (!TextUtils.isEmpty(signMsg)) {
            codeSignalLayout.setVisibility(View.VISIBLE);
            TextView rewardText = guideLayout.findViewById(R.id.tv_book_view_code_signal_reward);
            rewardText.setText(Html.fromHtml(
                    "恭喜获得<strong><font color=\"#DB8032\">" + signMsg + "</font></strong>"));

            HashMap<String, String> map = new HashMap<>();
            // Tags this exposure as coming from the first-install path; showCodeSignalReward sends
            // the other value under the same event name.
            map.put("isFirstInstallation", "首次安装");
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_CODE_SIGNAL_REWARD_EXPOSURE", map);
        }

        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only while the view and all its ancestors are visible, so once
                // the first tap hides it, the next tap takes the else branch.
                if (bookViewGuide.isShown()) {
                    bookViewGuide.setVisibility(View.GONE);
                    codeSignalLayout.setVisibility(View.GONE);
                    coinTaskGuide.setVisibility(View.VISIBLE);
                    // 金币领取引导暴光埋点
                    EventReporter.onEvent(AppContextHolder.globalContext, "NOVICE_GOLD_COIN_GUIDE_EXPOSURE");
                } else {
                    finishGuide(guideLayout);
                    BKTaskFinishManager.getInstance().init(activity, 2);
                }
            }
        });
    }

    /**
     * Ends either guide: it hides the given view if there is one, tells the host, and saves the
     * shown flag.
     */
    private void finishGuide(View guideLayout) {
        if (guideLayout != null) {
            guideLayout.setVisibility(View.GONE);
        }
        if (guideCallback != null) {
            guideCallback.hideGuideView();
        }
        PreferenceUtils.setPreferences(KEY_BOOK_VIEW_GUIDE_SHOWN, true);
    }

    /**
     * Reward banner for returning users; it closes on a tap or after 5000 ms, whichever comes
     * first.
     */
    private void showCodeSignalReward(String signMsg) {
        ViewStub rewardViewStub = activity.findViewById(R.id.book_view_code_signal_layout);
        final View rewardView = rewardViewStub.inflate();
        TextView rewardText = rewardView.findViewById(R.id.tv_book_view_code_signal_reward);
        rewardText.setText(Html.fromHtml(
                "恭喜获得<strong><font color=\"#DB8032\">" + signMsg + "</font></strong>"));

        final Runnable closeRunnable = new Runnable() {
            @Override
            public void run() {
                finishGuide(rewardView);
            }
        };
        rewardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the pending auto-close so that finishGuide does not run a second time
                // after a tap.
                rewardView.removeCallbacks(closeRunnable);
                finishGuide(rewardView);
            }
        });
        //5秒后自动关闭
        rewardView.postDelayed(closeRunnable, 5000);

        HashMap<String, String> map = new HashMap<>();
        map.put("isFirstInstallation", "非首次安装");
        EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_CODE_SIGNAL_REWARD_EXPOSURE", map);
    }


    /**
     * Forwards to the callback only when it is non-null.
     */
    private void cancelJumpHistory(GuideCallback callback) {
        if (callback != null) {
            callback.cancelJumpHistoryDialog();
        }
    }

    private void jumpHistory(GuideCallback callback, int chapter, int offset, boolean isClickBook, boolean fromAddToBookShelf) {
        if (callback != null) {
            callback.jumpHistoryChapter(chapter, offset, isClickBook, fromAddToBookShelf);
        }
    }
}
