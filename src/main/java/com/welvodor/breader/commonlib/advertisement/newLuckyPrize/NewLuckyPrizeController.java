/*
 * Decides whether a click on a lucky-prize native ad earns a reward, then asks the server to
 * complete or exchange the reward and reports every outcome to a LuckyPrizeCallback. A click
 * records its time and posts a fallback task on a main-looper Handler. If onPagePause comes soon
 * enough after the click, it replaces that fallback with short and long delay tasks that move
 * rewardStage out of IDLE. The next resume then reads the stage to grant the reward, refuse it, or
 * reject a repeat. Two maps keyed by ad position remember which slots have already paid out, one
 * for the list flow and one for the single/double flow. resetState clears the per-click fields
 * after each decision. Every use of the callback set by init is null-checked.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.BaiduLongScanManager;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.DeepLinkTracker;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.LuckyPrizeAdHandler;
import com.miraro.appdata.LuckyPrizeCompleteRequest;
import com.miraro.appdata.SpecialLuckyPrizeConfig;
import com.miraro.appdata.LuckyPrizeEventReporter;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RedPacketTakeTask;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.TaskFinishRequest;
import com.welvodor.breader.commonlib.advertisement.model.AdListCompleteModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.bus.LuckyPrizeRefreshEvent;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.LuckyPrizeExchangeEvent;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;
import com.welvodor.breader.commonlib.utils.ToolsToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class NewLuckyPrizeController {

    public static final int DEFAULT_COMPLETE_WAIT_TIME = 3000;
    /**
     * Values of rewardStage: IDLE means the click has earned nothing yet, CLICK is set by the
     * delay tasks or completeTask, BACK by installDelayTask, and LONG_CLICK when the Baidu
     * long-scan listener reports the task effective.
     */
    private static final int RED_PACKET_STAGE_IDLE = 0;
    private static final int RED_PACKET_STAGE_CLICK = 1;
    private static final int RED_PACKET_STAGE_BACK = 2;
    private static final int RED_PACKET_STAGE_LONG_CLICK = 10;
    /**
     * Values kept in the per-position reward maps; a slot holding 1 has already paid out and gets
     * the same-reward toast on its next click until updateAdapterPositionRewardStatus puts it back
     * to 0.
     */
    private static final int REWARD_READY_TO_CLICK_AD = 0;
    private static final int REWARD_SUCCESS_AD_HAS_CLICK_BEFORE = 1;
    private static final String OPEN_SOURCE = "COMMON";
    /**
     * Used only in reported events; setPacketInfo updates it only when all three packet
     * sub-objects are present, otherwise the previous value (initially 0) stays.
     */
    private int coinRangeId;
    private RedPacketInfoModel packetInfo;
    private int rewardStage = RED_PACKET_STAGE_IDLE;
    /**
     * Every runnable below is posted here, so each runs on the main thread between lifecycle calls
     * rather than concurrently with them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private long adClickTime;
    private String openSource;
    /**
     * List-flow record of paid-out slots, keyed by adapter position; the single/double flow uses
     * singleRewardStatus instead, so the two flows never block each other's slots.
     */
    private ConcurrentHashMap<Integer, Integer> adapterRewardStatus =
            new ConcurrentHashMap<Integer, Integer>();
    private HashMap<Integer, Integer> singleRewardStatus = new HashMap<Integer, Integer>();
    /**
     * -1 means no click is being tracked; the success path skips marking a slot while it is -1.
     */
    private int clickAdPosition = -1;
    private LuckyPrizeCallback callback;
    /**
     * Reset to 0 only when it reaches the configured threshold in notifyFillAdIfNeeded.
     */
    private int fillFailCount; // 填补广告连续失败的数量
    /**
     * Posted by exchangeLuckyPrize 3000 ms ahead and removed by that request's non-null success;
     * when it runs it reports the exchange as pop-event state 4.
     */
    Runnable exchangeTimeoutTask =
            new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLuckyPrizeExchangeTimeOut();
                    }
                    LuckyPrizeEventReporter.newExchangeTimeoutEvent();
                    LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(4, -2, "timeout").track();
                }
            };
    /**
     * Set by the first startRewardTask call for a click so that completeTask and a resume, which
     * can both reach it, send only one complete request until resetState clears the flag.
     */
    private boolean completeRequested;
    /**
     * longDelayTask sets it to 2; every other stage change sets it back to 1.
     */
    private int taskType = 1; // 任务类型 默认为1
    private String installAppName; // 安装应用名称
    /**
     * Fallback for the single/double flow: unless onPagePause in the window removes it, it reports
     * success with a null model after the ignore and reward delays, without calling resetState.
     */
    private Runnable rewardSuccessTask =
            new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLuckyPrizeRewardSuccess(null);
                    }
                    LuckyPrizeEventReporter.ignoreOnPauseActionRewardEvent(clickedNativeAd);
                }
            };
    /**
     * Fallback for the list flow: unless a pause inside the window removes it, it forces stage
     * CLICK and resolves the reward as if the user had come back after the short delay.
     */
    private Runnable completeTask =
            new Runnable() {
                @Override
                public void run() {
                    taskType = 1;
                    rewardStage = RED_PACKET_STAGE_CLICK;
                    resolveRewardOnResume();
                    LuckyPrizeEventReporter.ignoreOnPauseActionRewardEvent(clickedNativeAd);
                }
            };
    /**
     * Posted by onPagePause with the reward delay; once it runs, a return earns the normal reward.
     */
    private Runnable shortDelayTask =
            new Runnable() {
                @Override
                public void run() {
                    taskType = 1;
                    rewardStage = RED_PACKET_STAGE_CLICK;
                }
            };
    /**
     * Posted by onPagePause with the long delay; it switches taskType to 2 so the complete request
     * reports the longer stay.
     */
    private Runnable longDelayTask =
            new Runnable() {
                @Override
                public void run() {
                    taskType = 2;
                    rewardStage = RED_PACKET_STAGE_CLICK;
                }
            };
    /**
     * Posted by beginInstallTask; stage BACK makes resolveRewardOnResume skip the click and repeat
     * checks.
     */
    private Runnable installDelayTask =
            new Runnable() {
                @Override
                public void run() {
                    taskType = 1;
                    rewardStage = RED_PACKET_STAGE_BACK;
                }
            };
    /**
     * Copied from config at click time, so a config change during a visit does not move that
     * visit's pause window.
     */
    private long onPauseDelayMillis;
    private boolean adClicked;
    /**
     * Not cleared by resetState, so outcome events still describe the last clicked ad until the
     * next click replaces it.
     */
    private CachedNativeAd clickedNativeAd;

    /**
     * Receives every outcome; onLuckyPrizeRewardFail gets code -1 for refusals and server failures
     * and 193 for onCompleteError.
     */
    public interface LuckyPrizeCallback {
        // 兑换成功
        void onLuckyPrizeExchangeSuccess(int noAdMinute, int coin);

        // 兑换失败
        void onLuckyPrizeExchangeFail(int code, String msg);

        // 兑换超时
        void onLuckyPrizeExchangeTimeOut();

        // 领取奖励成功
        void onLuckyPrizeRewardSuccess(AdListCompleteModel model);

        // 领取奖励失败
        void onLuckyPrizeRewardFail(int code, String msg);

        // 刷新广告状态
        default void onFillLuckyPrizeAd(int position) {
            // Delegates to the static no-op, so implementers may ignore fill notifications.
            LuckyPrizeCallbackDefaults.onFillLuckyPrizeAd(this, position);
        }
    }

    private void startClickTiming() {
        adClickTime = System.currentTimeMillis();
        onPauseDelayMillis = getOnPauseDelay();
    }

    // 重置所有的属性状态
    private void resetState() {
        // Leaves packetInfo, openSource, coinRangeId, clickedNativeAd, onPauseDelayMillis,
        // fillFailCount and both reward maps untouched.
        rewardStage = RED_PACKET_STAGE_IDLE;
        adClickTime = 0;
        completeRequested = false;
        taskType = 1;
        installAppName = null;
        adClicked = false;
        clickAdPosition = -1;
        // The install, short and long delay tasks and completeTask are removed here;
        // rewardSuccessTask is removed in onPagePause, and exchangeTimeoutTask after a non-null
        // exchange success.
        cancelPendingTasks();
        handler.removeCallbacks(completeTask);
        LuckyPrizeAdHandler.getInstance().resetLuckyPrizeResult();
    }

    private void showFailToast() {
        String luckyPrizeFailTaskTip =
                SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeFailTaskTip();
        ToolsToast.showBlackToast(luckyPrizeFailTaskTip, false);
    }

    private void showSameRewardToast() {
        String luckyPrizeFailTaskTip =
                SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeSameRewardTaskTip();
        ToolsToast.showBlackToast(luckyPrizeFailTaskTip, false);
    }

    // 开始安装App
    public void beginInstallTask(String appName) {
        // The name travels with the complete request; the stage becomes BACK after the reward
        // delay. No reset runs first, but a later click's resetState cancels this task.
        installAppName = appName;
        handler.postDelayed(installDelayTask, getRewardDelay());
        LuckyPrizeEventReporter.luckyPrizeAppInstallEvent(appName);
    }

    // 开启兑换
    public void exchangeLuckyPrize() {
        // Timeout watch of 3000 ms, raced against the request below.
        handler.postDelayed(exchangeTimeoutTask, 3000);
        new RedPacketTakeTask(
                new RequestCallback() {
                    @Override
                    public void fail(String errormsg) {
                        if (callback != null) {
                            callback.onLuckyPrizeExchangeFail(-1, errormsg);
                        }
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("complete_err_code", errormsg);
                        hashMap.put("open_source", openSource);
                        hashMap.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
                        hashMap.put("newLuckyPrize", String.valueOf(true));
                        EventReporter.onEvent(
                                AppContextHolder.globalContext, "COMPLETE_RED_PACKET_FAIL_V2", hashMap);

                        LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(3, -2, errormsg).track();
                    }

                    @Override
                    public void success(Object o) {
                        RedPacketInfoModel redPacketInfo = (RedPacketInfoModel) o;
                        // A null model is reported as state 3 with code -1, and the listener is
                        // not notified.
                        if (redPacketInfo == null) {
                            LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(3, -1, "data null").track();
                            return;
                        }
                        // Posted sticky, so a subscriber that registers after this point still
                        // receives the refresh.
                        EventBus.getDefault().postSticky(new LuckyPrizeRefreshEvent());
                        if (callback != null) {
                            int noAdMinute = redPacketInfo.getNoAdMinute();
                            int coin = redPacketInfo.getCoin();
                            callback.onLuckyPrizeExchangeSuccess(noAdMinute, coin);
                            // Shown only when a callback is set; for noAdMinute 30 the toast names
                            // 30 ad-free minutes.
                            String tip = "已兑换" + noAdMinute + "分钟免广告时长";
                            ToolsToast.showBlackCenterToastForReadPage(tip, true);
                        }
                        // Cancels the pending timeout so a finished exchange does not also report
                        // a timeout.
                        handler.removeCallbacks(exchangeTimeoutTask);

                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("open_source", openSource);
                        hashMap.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
                        hashMap.put("newLuckyPrize", "true");
                        EventReporter.onEvent(
                                AppContextHolder.globalContext, "COMPLETE_RED_PACKET_SUCC_V2", hashMap);
                        LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(2, 0, null)
                                .setCoin(redPacketInfo.getCoin())
                                .track();
                    }
                });
    }

    public void exchangeSingleLuckyPrize(final int taskId) {
        // Looked up before the request so both outcome events carry the finish time known when the
        // task was sent.
        final Integer finishTime = LuckyPrizeManager.getInstance().getFinishTime(taskId);
        LuckyPrizeEventReporter.newSingleLuckyPrizeExchangeEvent(taskId, "taskRequest");
        new TaskFinishRequest(
                taskId,
                new RequestCallback() {
                    @Override
                    public void fail(String errormsg) {
                        LuckyPrizeEventReporter.newSingleLuckyPrizeExchangeEvent(taskId, "taskServerFail");
                        LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(3, -2, errormsg)
                                .setTaskId("" + taskId)
                                .setTaskFinishTime(finishTime)
                                .track();
                        if (callback != null) {
                            callback.onLuckyPrizeExchangeFail(-1, errormsg);
                        }
                    }

                    @Override
                    public void success(Object o) {
                        TaskFinishInfo taskFinishInfo = (TaskFinishInfo) o;
                        // isFinish 1 means the server accepted the task; the manager's record is
                        // updated before the callback runs.
                        if (taskFinishInfo.isFinish == 1) {
                            LuckyPrizeManager.getInstance().updateTaskStatus(taskId, taskFinishInfo);
                            if (callback != null) {
                                // A single task reports no minutes or coins here, so -1 is passed
                                // for both.
                                callback.onLuckyPrizeExchangeSuccess(-1, -1);
                            }
                            LuckyPrizeEventReporter.newSingleLuckyPrizeExchangeEvent(taskId, "taskSuccess");
                            LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(2, 0, null)
                                    .setTaskId("" + taskId)
                                    .setTaskFinishTime(finishTime)
                                    .setReward(taskFinishInfo.rewardType, taskFinishInfo.rewardNum)
                                    .track();
                        } else {
                            // Any other isFinish value only produces events; the callback is not
                            // told.
                            LuckyPrizeEventReporter.newSingleLuckyPrizeExchangeEvent(taskId, "taskFail");
                            LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(3, -2, "server fail")
                                    .setTaskId("" + taskId)
                                    .setTaskFinishTime(finishTime)
                                    .track();
                        }
                        // Reported for every server reply, after the accepted or rejected event.
                        LuckyPrizeEventReporter.newSingleLuckyPrizeExchangeEvent(
                                taskId, "taskServerSuccess");
                    }
                });
    }

    public void init(@NonNull LuckyPrizeCallback callback) {
        this.callback = callback;
    }

    public void onNativeAdClick(int position, CachedNativeAd cachedNativeAd) {
        // Resetting first cancels the previous click's pending tasks and clears completeRequested,
        // so every click starts fresh.
        resetState();
        startClickTiming();
        clickAdPosition = position;
        adClicked = true;
        // Example: ignore delay 2000 ms and reward delay 5000 ms make completeTask run 7000 ms
        // after the click unless a pause inside the window removes it.
        handler.postDelayed(completeTask, getIgnoreOnPauseDelay() + getRewardDelay());
        clickedNativeAd = cachedNativeAd;

        // Records in preferences that the latest clicked lucky-prize ad was an app ad.
        if (cachedNativeAd.isAppAd()) {
            PreferenceUtils.setPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE", true);
        }

        LogInfoHelper.getInstance().geneLuckyPrizeAdLog(cachedNativeAd, "2");
    }

    public void setActivity(Activity activity) {
        if (activity != null) {
            new WeakReference<Activity>(activity);
        }
    }

    /**
     * 执行页面切入后台逻辑，以onPause方法调用间隔判断该广告点击事件是否合法
     */
    public void onPagePause() {
        // Example: with a 1000 ms window, a pause 400 ms after the click counts as leaving for the
        // ad; the fallback tasks are replaced by delay tasks timed from this pause.
        if (isWithinPauseWindow()) { // 小于统计时间
            handler.removeCallbacks(completeTask);
            handler.removeCallbacks(rewardSuccessTask);
            scheduleRewardDelays();
            return;
        }
        long elapsed = System.currentTimeMillis() - adClickTime;
        long elapsedLimit = getIgnoreOnPauseDelay();
        // Example: pause delay 1000 and ignore delay 3000; a pause at 2000 ms is reported illegal
        // and resets the click, while one at 5000 ms is only reported. Elapsed values equal to a
        // bound, and pauses with no click (adClickTime 0), take the else branch.
        if (elapsed > getOnPauseDelay() && elapsed < elapsedLimit) {
            LuckyPrizeEventReporter.luckyPrizeIllegalActionEvent(coinRangeId, openSource, elapsed);
            resetState();
        } else {
            LuckyPrizeEventReporter.luckyPrizeMaxOnPauseActionEvent(
                    coinRangeId, openSource, elapsed);
        }
    }

    public void onPageResume() {
        // A resume within the ignore-check delay of a click is skipped and leaves all state for a
        // later resume; e.g. with 1000 ms, a resume at 600 ms is ignored.
        if (isIgnoreCheckPeriod()) {
            return;
        }
        resolveRewardOnResume();
    }

    /**
     * Mirrors resolveRewardOnResume but reads singleRewardStatus, has no install shortcut, does no
     * fill counting and always reports the outcome to the callback.
     */
    public void onSingleOrDoubleLuckyPrizeResume(String source) {
        if (isIgnoreCheckPeriod()) {
            return;
        }
        if (!adClicked) {
            return;
        }
        Integer rewardedClickPosition = singleRewardStatus.get(clickAdPosition);
        if (rewardedClickPosition != null
                && rewardedClickPosition == REWARD_SUCCESS_AD_HAS_CLICK_BEFORE) {
            showSameRewardToast();

            trackRepeatClick(false);
            LuckyPrizeEventReporter.newLuckyPrizeClickAdTaskSameRewardEvent(
                    coinRangeId, openSource, adClickTime, source);

            if (callback != null) {
                callback.onLuckyPrizeRewardFail(-1, "");
            }
            resetState();
            return;
        }

        // Still IDLE means no delay task ran before the user came back, so browsing was too short.
        if (rewardStage == RED_PACKET_STAGE_IDLE) {
            showFailToast();
            trackBrowserTooShort(false);

            LuckyPrizeEventReporter.newLuckyPrizeClickAdTaskFailEvent(
                    coinRangeId, "", adClickTime, source);

            if (callback != null) {
                callback.onLuckyPrizeRewardFail(-1, "");
            }
            resetState();
        } else {
            if (callback != null) {
                // The slot is marked paid only when a callback exists to receive the success.
                singleRewardStatus.put(clickAdPosition, REWARD_SUCCESS_AD_HAS_CLICK_BEFORE);
                callback.onLuckyPrizeRewardSuccess(null);
            }
            resetState();
        }
    }

    public void onSingleOrDoubleNativeAdClick(int position, CachedNativeAd cachedNativeAd) {
        resetState();
        startClickTiming();
        clickAdPosition = position;
        adClicked = true;
        // Uses rewardSuccessTask instead of completeTask, so the fallback grants success directly
        // without a server request.
        handler.postDelayed(rewardSuccessTask, getIgnoreOnPauseDelay() + getRewardDelay());
        clickedNativeAd = cachedNativeAd;

        if (cachedNativeAd.isAppAd()) {
            PreferenceUtils.setPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE", true);
        }

        LogInfoHelper.getInstance().geneLuckyPrizeAdLog(cachedNativeAd, "2");
    }

    private boolean isWithinPauseWindow() {
        // After resetState adClickTime is 0, so this is false until the next click.
        return System.currentTimeMillis() - adClickTime <= onPauseDelayMillis;
    }

    private void notifyFillAdIfNeeded() {
        if (!SpecialLuckyPrizeConfig.getInstance().fillAdOpen()) {
            return;
        }
        fillFailCount++;
        int seriesFailCount = SpecialLuckyPrizeConfig.getInstance().getSeriesFailCount();
        // Example: with seriesFailCount 3, the first two idle returns only count and the third
        // resets the counter and notifies. A threshold of 0 disables notification while the
        // counter keeps growing.
        if (seriesFailCount == 0 || fillFailCount < seriesFailCount) {
            return;
        }
        fillFailCount = 0;
        if (callback != null) {
            // -1 asks for a fill not tied to any clicked slot.
            callback.onFillLuckyPrizeAd(-1);
        }
    }

    public void setOpenSource(String openSource) {
        this.openSource = openSource;
    }

    public void setPacketInfo(RedPacketInfoModel packetInfo) {
        this.packetInfo = packetInfo;
        // packetInfo must not be null here, because its getters are called at once.
        RedPacketInfoModel.RedPacketRate rateInfo = this.packetInfo.getRateInfo();
        RedPacketInfoModel.RemainInfo remainInfo = this.packetInfo.getRemainInfo();
        RedPacketInfoModel.RedPacketLimit redPacketLimitInfo = this.packetInfo.getRedPacketLimitInfo();
        if (rateInfo != null && remainInfo != null && redPacketLimitInfo != null) {
            coinRangeId = redPacketLimitInfo.getCoinRangeId();
        }
    }

    private long getIgnoreOnPauseDelay() {
        long ignoreOnPauseActionDelay =
                SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeIgnoreOnPauseActionDelay();
        return ignoreOnPauseActionDelay;
    }

    private long getOnPauseDelay() {
        return SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeOnPauseActionDelay();
    }

    // 获取延时时间
    private int getRewardDelay() {
        // Delay comes in seconds from the packet limit; e.g. 8 gives 8000 ms. A missing packet or
        // limit, or a value of 0 or below, falls back to 5000 ms.
        if (packetInfo == null) {
            return 5000;
        }
        RedPacketInfoModel.RedPacketLimit redPacketLimitInfo = packetInfo.getRedPacketLimitInfo();
        if (redPacketLimitInfo == null) {
            return 5000;
        }
        int delay = redPacketLimitInfo.getDelayTime();
        // 防止服务器错误 统一最低值
        if (delay <= 0) {
            return 5000;
        }
        return delay * 1000;
    }

    private int getLongRewardDelay() {
        if (packetInfo == null) {
            // Fallback of 360,000,000 ms (100 hours), which still fits in an int.
            return 1000 * 3600 * 100;
        }
        RedPacketInfoModel.RedPacketLimit redPacketLimitInfo = packetInfo.getRedPacketLimitInfo();
        if (redPacketLimitInfo == null) {
            return 1000 * 3600 * 100;
        }
        int delay = redPacketLimitInfo.getLongDelayTime();
        // 防止服务器错误 统一最低值
        if (delay <= 0) {
            return 1000 * 3600 * 100;
        }
        return delay * 1000;
    }

    private void startRewardTask() {
        // Reported on every call, including repeats that the guard below stops.
        LuckyPrizeEventReporter.luckyPrizeClickAdTaskSuccessEvent(
                rewardStage, coinRangeId, openSource);

        if (completeRequested) {
            return;
        }
        completeRequested = true;
        // 如果是baidu长扫需要调用这个接口
        if (clickedNativeAd != null && clickedNativeAd.isBaiduAd()) {
            BaiduLongScanManager.getInstance()
                    .checkBaiDuLongScanTask(
                            new BaiduLongScanManager.LongScanTaskListener() {
                                @Override
                                public void onTaskEffective() {
                                    rewardStage = RED_PACKET_STAGE_LONG_CLICK;
                                }

                                @Override
                                public void onTaskUnEffective() {
                                    // empty
                                }
                            });
        }

        // Captured once for all outcome events, because the listeners reset the stage to IDLE
        // before some of them report.
        final boolean isDownload = rewardStage == RED_PACKET_STAGE_BACK;
        new LuckyPrizeCompleteRequest(
                rewardStage,
                taskType,
                clickedNativeAd,
                installAppName,
                new LuckyPrizeCompleteRequest.CompleteListener() {
                    @Override
                    public void fail(String errormsg) {
                        if (callback != null) {
                            callback.onLuckyPrizeRewardFail(-1, errormsg);
                        }

                        AdConversionEvent.newLuckyPrizePopEvent(3, -2, errormsg)
                                .setDownloadType(isDownload)
                                .setupCachedNativeAd(clickedNativeAd)
                                .track();
                        resetState();

                        LuckyPrizeEventReporter.newLuckyPrizeTaskCompleteFailEvent(
                                -1, errormsg, openSource);
                    }

                    @Override
                    public void onCompleteError() {
                        if (callback != null) {
                            // onCompleteError is reported with the fixed code and message 193.
                            callback.onLuckyPrizeRewardFail(193, "193");
                        }

                        AdConversionEvent.newLuckyPrizePopEvent(3, 193, "193")
                                .setDownloadType(isDownload)
                                .setupCachedNativeAd(clickedNativeAd)
                                .track();
                        resetState();

                        LuckyPrizeEventReporter.newLuckyPrizeTaskCompleteFailEvent(
                                193, "193", openSource);
                    }

                    @Override
                    public void success(Object o) {
                        // The slot is marked paid before the model is checked, so even a null
                        // reply blocks a repeat reward for this position.
                        if (adapterRewardStatus != null && clickAdPosition != -1) {
                            adapterRewardStatus.put(clickAdPosition, REWARD_SUCCESS_AD_HAS_CLICK_BEFORE);
                        }
                        if (callback != null) {
                            // Tells the UI to refill the slot that just paid out, using the
                            // position before resetState clears it.
                            callback.onFillLuckyPrizeAd(clickAdPosition);
                        }

                        AdListCompleteModel redPacketModel = (AdListCompleteModel) o;
                        // A null model is reported as state 3 with code -1, and the success
                        // callback is not called.
                        if (redPacketModel == null) {
                            AdConversionEvent.newLuckyPrizePopEvent(3, -1, "data null")
                                    .setDownloadType(isDownload)
                                    .setupCachedNativeAd(clickedNativeAd)
                                    .track();
                            return;
                        }

                        AdConversionEvent.newLuckyPrizePopEvent(2, 0, null)
                                .setCoin(redPacketModel.getCoin())
                                .setRedPackageCount(redPacketModel.getRedPacketCount())
                                .setDownloadType(isDownload)
                                .setupCachedNativeAd(clickedNativeAd)
                                .track();

                        LuckyPrizeEventReporter.luckyPrizeTaskCompleteSuccessEvent(
                                rewardStage,
                                true,
                                taskType,
                                openSource,
                                installAppName);
                        // Reset comes before the success callback, so a listener that starts
                        // another click begins from cleared state.
                        resetState();

                        if (callback != null) {
                            callback.onLuckyPrizeRewardSuccess(redPacketModel);
                        }
                    }
                });
    }

    // 是否可以忽略检查页面暂停情况下的逻辑
    private boolean isIgnoreCheckPeriod() {
        long ignoreCheckDelay =
                SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeIgnoreCheckDelay();
        long curDelay = System.currentTimeMillis() - adClickTime;
        LuckyPrizeEventReporter.ignoreCheckTaskEvent(curDelay);
        // False whenever no click is tracked (adClickTime 0), so resumes without a click are never
        // skipped here.
        boolean result = adClickTime > 0 && curDelay <= ignoreCheckDelay;
        return result;
    }

    // 如果在不能忽略检查页面暂停逻辑下，在onPause时执行对应延时
    private void scheduleRewardDelays() {
        Handler handler = this.handler;
        if (handler == null) {
            AdCacheEventReporter.commonExceptionEvent("postRewardDelay", "mHandler == null");
            return;
        }
        // Both delays are timed from the pause. Example: 5000 ms and 60000 ms; a return at 10 s
        // gives stage CLICK with taskType 1, and a return at 70 s gives taskType 2.
        handler.postDelayed(shortDelayTask, getRewardDelay());
        handler.postDelayed(longDelayTask, getLongRewardDelay());
    }

    // 分发逻辑，对于type标示未执行的状态，不同type能得到的执行结果不同
    private void resolveRewardOnResume() {
        // An install completion goes straight to the request, skipping the click and repeat
        // checks.
        if (rewardStage == RED_PACKET_STAGE_BACK) {
            startRewardTask();
            return;
        }
        if (!adClicked) {
            return;
        }

        // A slot already marked 1 gets the same-reward toast instead of a second request.
        Integer rewardedClickPosition = adapterRewardStatus.get(clickAdPosition);
        if (rewardedClickPosition != null
                && rewardedClickPosition == REWARD_SUCCESS_AD_HAS_CLICK_BEFORE) {
            showSameRewardToast();

            trackRepeatClick(false);
            LuckyPrizeEventReporter.newLuckyPrizeClickAdTaskSameRewardEvent(
                    coinRangeId, openSource, adClickTime, OPEN_SOURCE);

            resetState();
            return;
        }

        // Each too-short visit counts toward the fill threshold before the failure toast.
        if (rewardStage == RED_PACKET_STAGE_IDLE) {
            notifyFillAdIfNeeded();
            showFailToast();
            trackBrowserTooShort(false);

            LuckyPrizeEventReporter.newLuckyPrizeClickAdTaskFailEvent(
                    coinRangeId, openSource, adClickTime, OPEN_SOURCE);

            resetState();
        } else {
            // Stage CLICK or LONG_CLICK earns the server complete request.
            startRewardTask();
        }
    }

    /**
     * Covers only the three delay tasks; completeTask and rewardSuccessTask are removed elsewhere.
     */
    private void cancelPendingTasks() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(installDelayTask);
        handler.removeCallbacks(longDelayTask);
        handler.removeCallbacks(shortDelayTask);
    }

    /**
     * Reports state 7, a browse too short to earn; all callers pass false, so it is sent as a
     * browser event.
     */
    private void trackBrowserTooShort(boolean isDownload) {
        AdConversionEvent event =
                AdConversionEvent.newLuckyPrizePopEvent(7, 0, "浏览时间不够")
                        .setupCachedNativeAd(clickedNativeAd);

        if (isDownload) {
            event.trackDownload();
        } else {
            event.trackBrowser();
        }
    }

    /**
     * Reports state 6, a repeat click on a slot that already paid out.
     */
    private void trackRepeatClick(boolean isDownload) {
        AdConversionEvent event =
                AdConversionEvent.newLuckyPrizePopEvent(6, 0, "重复点击")
                        .setupCachedNativeAd(clickedNativeAd);

        if (isDownload) {
            event.trackDownload();
        } else {
            event.trackBrowser();
        }
    }

    /**
     * Re-arms paid-out slots. The exposed position is checked first, and the adapter position is
     * checked only if the exposed one was not reset, so at most one slot changes per call. An
     * exposed position of -1 does nothing.
     */
    public void updateAdapterPositionRewardStatus(
            int adapterPosition, int currentExposureRedPacketPosition) {
        if (currentExposureRedPacketPosition != -1) {
            try {
                Integer status = currentExposureRedPacketPosition;
                status = adapterRewardStatus.get(status.intValue());
                if (status != null && status == REWARD_SUCCESS_AD_HAS_CLICK_BEFORE) {
                    adapterRewardStatus.put(
                            currentExposureRedPacketPosition, REWARD_READY_TO_CLICK_AD);
                    EventReporter.onEvent(
                            AppContextHolder.globalContext,
                            "UPDATE_LUCKY_PRIZE_ADAPTER_POSITION_STATUS",
                            "clickPosition",
                            String.valueOf(adapterPosition));
                } else {
                    status = adapterPosition;
                    status = adapterRewardStatus.get(status.intValue());
                    if (status == null) {
                        return;
                    }
                    // Only status 1 is reset; any other stored status is left as it is.
                    switch (status) {
                        case REWARD_SUCCESS_AD_HAS_CLICK_BEFORE:
                            adapterRewardStatus.put(adapterPosition, REWARD_READY_TO_CLICK_AD);
                            EventReporter.onEvent(
                                    AppContextHolder.globalContext,
                                    "UPDATE_LUCKY_PRIZE_ADAPTER_POSITION_STATUS",
                                    "adapterPosition",
                                    String.valueOf(adapterPosition));
                            break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent(
                        "updateAdapterPositionRewardStatus", e.getMessage());
            }
        }
    }
}
