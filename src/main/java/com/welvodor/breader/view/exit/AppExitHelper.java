/*
 * Decides whether to show an exit-reward flow and then runs it. showBackDialog starts a 500 ms
 * timeout and queries the status of task 38. If completions remain, the coin dialog is shown;
 * otherwise, and on failure or timeout, ExitListener.onBack is called. Confirming the coin dialog
 * loads a rewarded video for ad position 125. Closing that video after full playback requests the
 * task reward and shows the finish dialog. rewardPending and videoFailed are shared between the
 * video callbacks to decide whether the reward is requested.
 */
package com.welvodor.breader.view.exit;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.miraro.appdata.AdVideoCallbackAdapter;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.TaskRewardRequest;
import com.miraro.appdata.TaskStatusRequest;
import com.miraro.appdata.AdManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.model.TaskFinish;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishDialog;

import java.util.HashMap;

public class AppExitHelper {

    public interface ExitListener {
        void appExit();
        void onBack();
    }

    private Activity activity;

    private CustomProgressDialog progressDialog;
    private ExitListener exitListener;

    /**
     * Bound to the main looper, so the timeout and the dismiss posted from onFailed run on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when playback completes and cleared once the reward request answers, so closing without
     * full playback requests nothing.
     */
    private boolean rewardPending = false;
    private boolean videoFailed;
    /**
     * Kept so the timeout runnable can cancel the status request while it is still in flight.
     */
    private TaskStatusRequest taskRequest = null;

    public AppExitHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when the exit switch is on and ad position 125 has an effective item. The
     * request event is tracked only when the switch is on, either as success or as a missing-item
     * failure. Example: switch on with no item tracks a failed event and returns false; switch off
     * tracks nothing and returns false.
     */
    public boolean isShowExitDialog() {

        boolean switchOpen = AppStaticConfigManager.getInstance().getAppExitDialogSwitch();
        boolean adPosItemEnabled = AdManager.getInstance().adPosItemEffective(125);

        if (switchOpen) {

            if (adPosItemEnabled) {
                AdDataRequestEvent.newVideoEvent(125).trackSuccessWithVideoItem();
            } else {
                AdDataRequestEvent.newVideoEvent(125).trackFailedWhenNoAdPosItem();
            }
        }

        return switchOpen && adPosItemEnabled;
    }

    public void setAppExitListener(ExitListener listener) {
        exitListener = listener;
    }

    public void showBackDialog() {

        // The timeout is posted before the request starts so either answer path can remove it. If
        // no answer removes it within 500 ms, the runnable cancels the request and falls back to
        // onBack.
        mainHandler.postDelayed(timeoutRunnable, 500);
        fetchTaskStatus();
    }

    private void showExitVideoAd() {

        final AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(125);
        // With no available item, nothing is loaded and no progress dialog appears, so the confirm
        // tap only closes the coin dialog.
        if (adPosItem == null) {
            return;
        }
        // Reset on each load so that a failure from an earlier attempt does not block this
        // attempt's reward.
        videoFailed = false;

        LogInfoHelper.getInstance().geneLog(adPosItem, "19", "2");

        AdManager.getInstance().attachVideoAd(activity, adPosItem, new AdVideoCallbackAdapter() {
            @Override
            public void onShow() {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("adCodeId", adPosItem.adCodeId);
                params.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                EventReporter.onEvent(AppContextHolder.globalContext, "APP_EXIT_AWARD_VIDEO_START",  params);
            }

            @Override
            public void onFailed(@NonNull int code, @NonNull String message, @Nullable AdConfigModel.AdPosItem adPosItem) {

                // Only the dismiss is posted through the main handler; the flag and the event
                // below run on whichever thread delivered this callback.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });

                videoFailed = true;
                HashMap<String, String> params = new HashMap<>();
                if (adPosItem != null) {
                    params.put("adCodeId", adPosItem.adCodeId);
                    params.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                }
                EventReporter.onEvent(AppContextHolder.globalContext, "APP_EXIT_AWARD_VIDEO_GET_FAILED",  params);
            }

            @Override
            public void onPlayCompletion() {
                super.onPlayCompletion();

                rewardPending = true;

                HashMap<String, String> params = new HashMap<>();
                params.put("adCodeId", adPosItem.adCodeId);
                params.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                EventReporter.onEvent(AppContextHolder.globalContext, "APP_EXIT_AWARD_VIDEO_COMPLETION", params);
                
                AdManager.getInstance().logReport(adPosItem);
            }

            @Override
            public void onClose() {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                // The reward is requested only after full playback and only when loading did not
                // fail. Both success and fail clear rewardPending, so a later close does not
                // request the reward again.
                if (rewardPending && !videoFailed) {
                    new TaskRewardRequest(activity, "38", new RequestCallback() {
                        @Override
                        public void success(Object data) {
                            TaskFinish result = (TaskFinish) data;
                            new BKTaskFinishDialog(activity, "观看激励视频", result.getRewardNum());
                            rewardPending = false;
                            AdConversionEvent.newAppExitVideoReward(2, 0, null)
                                    .setupAdPosItem(adPosItem)
                                    .setTaskId("38")
                                    .setReward(result.getRewardType(), result.getRewardNum())
                                    .trackVideoPlay();
                        }

                        @Override
                        public void fail(String msg) {
                            AppCommonUtils.showToast(msg, false);
                            rewardPending = false;
                            AdConversionEvent.newAppExitVideoReward(3, -2, msg)
                                    .setupAdPosItem(adPosItem)
                                    .setTaskId("38")
                                    .trackVideoPlay();
                        }
                    });
                }
            }
        });

        // Created after attachVideoAd returns. onShow, onFailed and onClose each dismiss it and
        // null the field, so a second dismiss is skipped.
        progressDialog = new CustomProgressDialog(activity, "视频加载中...", true, null);
        progressDialog.setCanceledOnTouchOutside(true);
    }

    private void showCoinDialog() {
        EventReporter.onEvent(AppContextHolder.globalContext, "APP_EXIT_COIN_AWARD_DIALOG_EXPOSURE");
        // Only the back button ends the app, through appExit. Close just records its event and
        // leaves the user where they are.
        new AppExitGetCoinDialog(activity, new AppExitGetCoinDialog.ExitCoinCallback() {
            @Override
            public void onConfirm() {
                showExitVideoAd();
                EventReporter.onEvent(AppContextHolder.globalContext, "APP_EXIT_COIN_AWARD_DIALOG_CONFIRM");
            }

            @Override
            public void onBack() {
                if (exitListener != null) {
                    exitListener.appExit();
                }
                EventReporter.onEvent(AppContextHolder.globalContext, "APP_EXIT_COIN_AWARD_DIALOG_REFUSE");
            }

            @Override
            public void onClose() {
                EventReporter.onEvent(AppContextHolder.globalContext, "APP_EXIT_COIN_AWARD_DIALOG_CLOSE");
            }
        }).show();
    }

    private void fetchTaskStatus() {
        taskRequest =
                new TaskStatusRequest(38, new RequestCallback() {
                    @Override
                    public void success(Object data) {
                        TaskStatusModel taskStatusModel = (TaskStatusModel) data;
                        // A null model or a missing user status leaves the timeout posted, so if
                        // it has not run yet it later calls onBack.
                        if (taskStatusModel != null && taskStatusModel.getUserTaskStatus() != null) {
                            TaskStatusModel.UserTaskStatus taskStatus = taskStatusModel.getUserTaskStatus();
                            // The dialog appears only while completions remain. For example,
                            // maxLimit 5 with finishTimes 3 leaves 2, so it is shown; 5 and 5
                            // leave 0, so onBack is called instead.
                            if ((taskStatus.getMaxLimit() - taskStatus.getFinishTimes()) > 0) {
                                // 出现弹窗
                                mainHandler.removeCallbacks(timeoutRunnable);
                                showCoinDialog();
                            } else {
                                mainHandler.removeCallbacks(timeoutRunnable);
                                if (exitListener != null) {
                                    exitListener.onBack();
                                }
                            }
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        mainHandler.removeCallbacks(timeoutRunnable);
                        if (exitListener != null) {
                            exitListener.onBack();
                        }
                    }
                });
    }

    /**
     * Runs 500 ms after showBackDialog unless a status answer removes it first.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {

            if (taskRequest != null) {
                taskRequest.cancleRequest();
            }

            if (exitListener != null) {
                exitListener.onBack();
            }
        }
    };
}
