/*
 * Decides and presents the listening prompts. getFreeListenTime turns a server prize response into
 * one duration and reports it through FreeListenTimeListener. checkVipPermission grants access
 * only to monthly members and, for them, may show an expiry reminder at most once per day, with
 * the date stored in preferences. Both showListenBookDialog overloads take the top activity of the
 * shared activity stack and open a dialog whose buttons lead to the membership page, the ad list
 * or a rewarded video.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.bus.RewardVideoNoAdEvent;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.listenbook.view.ListenBookCommonDialog;
import com.welvodor.breader.commonlib.listenbook.view.ListenBookVipNoticeDialog;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.model.LuckyPrizeInfo;
import com.welvodor.breader.commonlib.model.RemainInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.Stack;

public class ListenBookManager {
    /**
     * Reports -1 when the daily no-ad minutes are used up. It reports remainTime when status is 2
     * and that time is positive, and 0 in every other successful case. A request failure goes to
     * onGetFreeTimeFail instead. Example: status 2, remainTime 300 and remainNoAdMinuteInDay 10
     * give 300.
     */
    public void getFreeListenTime(final FreeListenTimeListener freeListenTimeListener) {
        new LuckyPrizeRequest(null, new RequestCallback() {
            @Override
            public void success(Object data) {
                LuckyPrizeInfo luckyPrizeInfo = (LuckyPrizeInfo) data;
                // The used-up quota check runs first, so it overrides any positive remainTime; a
                // null remainInfo skips this check.
                if (luckyPrizeInfo != null
                        && luckyPrizeInfo.remainInfo != null
                        && luckyPrizeInfo.remainInfo.remainNoAdMinuteInDay <= 0) {
                    if (freeListenTimeListener != null) {
                        freeListenTimeListener.onGetFreeTime(-1L);
                    }
                    return;
                }

                // A null luckyPrizeInfo falls to the else branch and reports 0.
                if (luckyPrizeInfo != null && luckyPrizeInfo.status == 2) {
                    if (luckyPrizeInfo.remainTime > 0) {
                        if (freeListenTimeListener != null) {
                            freeListenTimeListener.onGetFreeTime(luckyPrizeInfo.remainTime);
                        }
                    } else {
                        if (freeListenTimeListener != null) {
                            freeListenTimeListener.onGetFreeTime(0L);
                        }
                    }
                } else {
                    if (freeListenTimeListener != null) {
                        freeListenTimeListener.onGetFreeTime(0L);
                    }
                }
            }

            @Override
            public void fail(String msg) {
                if (freeListenTimeListener != null) {
                    freeListenTimeListener.onGetFreeTimeFail();
                }
            }
        });
    }

    private void showMonthlyExpireNotice() {
        // 读取上次弹出vip过期提醒的时间
        String listenBookVipNoticeDate = PreferenceUtils.getPreferences("KEY_LISTEN_BOOK_VIP_EXPIRE_NOTICE_DATE");
        String today = AppCommonUtils.getCurrentDate();
        // The request is sent only when the stored date string differs from today's string, so the
        // reminder can appear at most once per calendar day.
        if (AppStringUtils.isEmpty(listenBookVipNoticeDate) || !listenBookVipNoticeDate.equals(today)) {
            // 如果今日没有弹出，则请求月卡的过期提醒弹窗
            new ChargeInfoRequest(null, false, new RequestCallback() {
                @Override
                public void success(Object data) {
                    // The activity is read when the response arrives, not when the request starts,
                    // so it is whichever screen is on top at that moment.
                    Activity activity = ActivityStackManager.getStack().peek();
                    ChargeInfoMonthlyModel model = (ChargeInfoMonthlyModel) data;
                    // Fires when the membership ends less than three days (259,200,000 ms) from
                    // now. An already-passed expiry gives a negative difference and also
                    // qualifies.
                    if (model != null && model.userInfo != null
                            && model.userInfo.monthlyExpire - System.currentTimeMillis() < 3 * 24 * 60 * 60 * 1000L) {
                        // Today's date is saved only when the reminder qualifies; otherwise
                        // nothing is stored, and the next check asks the server again.
                        PreferenceUtils.setPreferences("KEY_LISTEN_BOOK_VIP_EXPIRE_NOTICE_DATE", AppCommonUtils.getCurrentDate());
                        new ListenBookVipNoticeDialog(activity, new ListenBookVipNoticeDialog.VipListener() {
                            @Override
                            public void onGetVip() {
                                NavigationUtils.startVipActivity(activity, "source_listen_notice_dialog", 1000);
                            }
                        });
                    }
                }

                // A failed request leaves the stored date untouched, so a later check retries.
                @Override
                public void fail(String msg) {

                }
            });
        }
    }

    /**
     * 用户是否有听书的权限
     */
    public boolean checkVipPermission() {
        // Non-members get false without any prompt. Members trigger the expiry reminder check
        // before true is returned.
        if (UserManager.getInstance().isMonthVipUser()) {
            showMonthlyExpireNotice();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 听书弹窗
     */
    public void showListenBookDialog(String listenBookText) {
        // The guards return silently when there is no foreground activity that can host a dialog.
        Stack<Activity> stack = ActivityStackManager.getStack();
        if (stack == null || stack.empty()) {
            // 没有activity直接返回
            return;
        }
        final Activity activity = stack.peek();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            // activity不可用直接返回
            return;
        }

        // This overload passes the caller's text into the dialog and tags the membership jump with
        // its own source string. Finishing the rewarded video posts RewardVideoNoAdEvent on the
        // default EventBus for subscribers to handle.
        new ListenBookCommonDialog(activity, listenBookText, new ListenBookCommonDialog.DialogListener() {
            @Override
            public void onGetVip() {
                NavigationUtils.startVipActivity(activity, "source_listen_limit_dialog", 1000);
            }

            @Override
            public void onLookAd() {
                NavigationUtils.startAdListActivity(activity, false, false, false, false, false, false, "", "SOURCE_LISTEN_BOOK");
            }

            @Override
            public void onPlayVideo() {
                AdManager.getInstance().playRewardVideo(449, 229, new AdManager.VideoPlayCompleteListener() {
                    @Override
                    public void onVideoPlayComplete(int taskId, int adPos) {
                        EventBus.getDefault().post(new RewardVideoNoAdEvent());
                    }
                });
            }
        });


    }

    /**
     * Same guards and buttons as the text overload, but the dialog supplies its own content and
     * the membership jump carries a different source string.
     */
    public void showListenBookDialog() {
        Stack<Activity> stack = ActivityStackManager.getStack();
        if (stack == null || stack.empty()) {
            // 没有activity直接返回
            return;
        }
        final Activity activity = stack.peek();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            // activity不可用直接返回
            return;
        }

        new ListenBookCommonDialog(activity, new ListenBookCommonDialog.DialogListener() {
            @Override
            public void onGetVip() {
                NavigationUtils.startVipActivity(activity, "source_listen_dialog", 1000);
            }

            @Override
            public void onLookAd() {
                NavigationUtils.startAdListActivity(activity, false, false, false, false, false, false, "", "SOURCE_LISTEN_BOOK");
            }

            @Override
            public void onPlayVideo() {
                AdManager.getInstance().playRewardVideo(449, 229, new AdManager.VideoPlayCompleteListener() {
                    @Override
                    public void onVideoPlayComplete(int taskId, int adPos) {

                    }
                });
            }
        });
    }


    /**
     * Callback for getFreeListenTime: onGetFreeTime receives -1, 0 or a positive remaining time.
     */
    public interface FreeListenTimeListener {
        /**
         * 获得免费时长
         */
        void onGetFreeTime(long time);

        /**
         * 获得免费时长失败
         */
        void onGetFreeTimeFail();
    }
}
