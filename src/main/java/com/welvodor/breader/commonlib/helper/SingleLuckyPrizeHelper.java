/*
 * Keeps the latest task status from the server in one shared instance and uses it to decide
 * whether the single lucky prize ad may still appear, which holds while the finish count is below
 * the max limit. canShowSingleLuckyPrizeAd can only return true after checkTask has succeeded at
 * least once. Each successful status update also preloads the ad when the limit is not yet
 * reached. singleLuckyPrizeTaskFinish reports completion to the server, notifies the caller only
 * on a finished result, and tracks two analytics events for every outcome.
 */
package com.welvodor.breader.commonlib.helper;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.TaskFinishRequest;
import com.miraro.appdata.ChapterAdCache;
import com.miraro.appdata.TaskStatusRequest;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.ExperimentManager;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.LuckyPrizeExchangeEvent;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;
import com.welvodor.breader.commonlib.model.TaskStatusModel;

public class SingleLuckyPrizeHelper {

    private static SingleLuckyPrizeHelper sHelper;
    /**
     * Null until the first successful status request. Each later success, for any task id,
     * replaces it, and a failed request keeps the previous value.
     */
    private TaskStatusModel mTaskStatusModel;

    public static final int SINGLE_LUCKY_PRIZE_TASK_ID = 64;

    public interface OnSingleLuckyPrizeCompleteCallback{
        void onSingleLuckyPrizeComplete(int taskId);
    }

    /**
     * Uses the same limit test as canShowSingleLuckyPrizeAd, run right after a status update so
     * the ad is cached before it is needed. With finishTimes 2 and maxLimit 3 it preloads; with 3
     * and 3 it does nothing.
     */
    private void checkPreloadSingleLuckyPrizeAd() {
        if(mTaskStatusModel == null){
            return;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = mTaskStatusModel.getUserTaskStatus();
        if(userTaskStatus == null){
            return;
        }
        if(userTaskStatus.getFinishTimes() < userTaskStatus.getMaxLimit()){
            ChapterAdCache.getInstance().preloadSingleLuckyPrizeAd();
        }
    }

    public static SingleLuckyPrizeHelper getInstance() {
        if (sHelper == null) {
            synchronized (SingleLuckyPrizeHelper.class) {
                if (sHelper == null) {
                    sHelper = new SingleLuckyPrizeHelper();
                }
            }
        }
        return sHelper;
    }

    /**
     * Returns false when no status has been received yet or the status has no user data.
     */
    public boolean canShowSingleLuckyPrizeAd(){
        if(mTaskStatusModel == null){
            return false;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = mTaskStatusModel.getUserTaskStatus();
        if(userTaskStatus == null){
            return false;
        }
        int maxLimit = userTaskStatus.getMaxLimit();
        if(userTaskStatus.getFinishTimes() < maxLimit){
            return true;
        }
        return false;
    }

    /**
     * Logs the switch value as "1" or "0" on every call, then returns it unchanged.
     */
    public boolean canSingleDialogClose() {
        boolean canClose = ExperimentManager.getInstance().getExperimentSwitch("12");
        EventReporter.onEvent(AppContextHolder.globalContext, "SINGLE_LUCKY_PRIZE_CAN_CLOSE_EXP_ID", "canClose", canClose ? "1" : "0");
        return canClose;
    }

    public void checkSingleLuckyPrizeTask(){
        checkTask(SINGLE_LUCKY_PRIZE_TASK_ID);
    }

    /**
     * The callback casts the result to TaskStatusModel and stores it in the shared field whatever
     * taskId was asked for, then checks whether to preload the ad. Failures are ignored.
     */
    public void checkTask(final int taskId){
        new TaskStatusRequest(taskId, new RequestCallback() {
            @Override
            public void success(Object data) {
                mTaskStatusModel = ((TaskStatusModel)data);
                checkPreloadSingleLuckyPrizeAd();
            }

            @Override
            public void fail(String message) {

            }
        });
    }

    public TaskStatusModel getTaskStatusModel()
    {
        return mTaskStatusModel;
    }

    /**
     * The callback runs only on a finished result, never on a non-finished or failed request, so
     * callers get no failure signal here.
     */
    public void singleLuckyPrizeTaskFinish(final int taskId, final CachedNativeAd cachedNativeAd, final OnSingleLuckyPrizeCompleteCallback callback){
        new TaskFinishRequest(taskId, new RequestCallback() {
            @Override
            public void success(Object data) {
                TaskFinishInfo info = ((TaskFinishInfo) data);
                // An isFinish of 1 fires the callback first, then tracks both events with 2 and
                // the reward type and amount from the response.
                if(info.isFinish == 1){
                    if(callback != null){
                        callback.onSingleLuckyPrizeComplete(taskId);
                    }

                    AdConversionEvent.newSingleLuckyPrizeEvent(2, 0, null)
                            .setReward(info.rewardType, info.rewardNum)
                            .setupCachedNativeAd(cachedNativeAd)
                            .setTaskId("" + taskId).trackBrowser();


                    LuckyPrizeExchangeEvent.newSingleLuckyPrizeEvent(2, 0, null)
                            .setReward(info.rewardType, info.rewardNum)
                            .setupCachedNativeAd(cachedNativeAd)
                            .setTaskId("" + taskId).track();

                }else {
                    // Any other isFinish value is tracked with 3 and -2, with the value itself
                    // carried in the message, e.g. "isFinish=0".
                    AdConversionEvent.newSingleLuckyPrizeEvent(3, -2, "isFinish="+info.isFinish)
                            .setupCachedNativeAd(cachedNativeAd)
                            .setTaskId("" + taskId).trackBrowser();
                    LuckyPrizeExchangeEvent.newSingleLuckyPrizeEvent(3, -2, "isFinish="+info.isFinish)
                            .setTaskId("" + taskId).track();

                }
            }

            @Override
            public void fail(String message) {
                // A failed request is tracked with the same 3 and -2 pair, with the failure
                // message in place of the isFinish text.
                AdConversionEvent.newSingleLuckyPrizeEvent(3, -2, message)
                        .setupCachedNativeAd(cachedNativeAd)
                        .setTaskId("" + taskId).trackBrowser();
                LuckyPrizeExchangeEvent.newSingleLuckyPrizeEvent(3, -2, message)
                        .setupCachedNativeAd(cachedNativeAd)
                        .setTaskId("" + taskId).track();
            }
        });
    }

}
