/*
 * Shows a centered dialog that lists entries from an event model and offers a button to watch a
 * reward video for coins, limited by a remaining count. On creation it binds the views, fills the
 * list and fetches the reward info that sets the count text and the button label. A click on the
 * button picks an ad slot for id 44 and attaches a video ad to it. When a fully played video
 * closes, a reward task credits coins, updates the count and notifies the update listener.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.VideoAdListener;
import com.miraro.appdata.AdVideoCallbackAdapter;
import com.miraro.appdata.RewardVideoTask;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.ChapterEndVideoRewardTask;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.model.EventH5Model;
import com.welvodor.breader.commonlib.model.RewardResultModel;
import com.welvodor.breader.commonlib.model.RwardVideoInfo;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LuckyAwardDialog extends CustomDialog implements View.OnClickListener {
    /**
     * Stays null when the second constructor returns early; in that case show() is never called.
     */
    private Activity activity;

    private TextView countView;
    private ListView listView;
    private LuckyListAdapter adapter;
    private EventH5Model eventModel;
    private UpdateListener updateListener;
    /**
     * Starts at 5 until loadRewardInfo or a reward result replaces it with the fetched count; the
     * video button asks for an ad only while this is positive.
     */
    private int remainingCount = 5;
    private TextView lookVideoView;
    private AdConfigModel.AdPosItem adPosItem;

    /**
     * playCompleted gates the reward: only a close that follows a full play starts the reward
     * task. The flag is reset after the task fails or succeeds, so each further reward needs
     * another full play.
     */
    private VideoAdListener adVideoListener = new AdVideoCallbackAdapter() {
        private boolean playCompleted = false;
        @Override
        public void onPlayCompletion() {
            playCompleted = true;
        }

        @Override
        public void onClose() {
            if(!playCompleted) {
                return;
            }
            if(activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if(adPosItem == null) {
                return;
            }
            // Uses the slot picked at click time, stored in the adPosItem field before the ad was
            // attached.
            new ChapterEndVideoRewardTask(activity, adPosItem, ChapterEndVideoRewardTask.VIEW_TYPE_POPUP,
                    new RequestCallback() {

                        @Override
                        public void fail(String msg) {
                            AppCommonUtils.showToast(msg, false);
                            playCompleted = false;
                            AdConversionEvent.newBigWheelVideoReward(3, -2, msg)
                                .setupAdPosItem(adPosItem)
                                .trackVideoPlay();
                        }

                        @Override
                        public void success(Object data) {
                            // The cast assumes the reward task returns a RewardResultModel on
                            // success.
                            RewardResultModel rewardInfo = (RewardResultModel) data;

                            // The toast, the count label and the field all take their values from
                            // the same result, so the next click checks the updated count.
                            showCoinToast(rewardInfo.coin);
                            updateRemainingCount(rewardInfo.count);
                            remainingCount = rewardInfo.count;
                            AdConversionEvent.newBigWheelVideoReward(2, 0, null)
                                    .setupAdPosItem(adPosItem)
                                    .setCoin(rewardInfo.coin)
                                    .trackVideoPlay();
                            if (updateListener != null) {
                                updateListener.update();
                            }
                            playCompleted = false;
                        }
                    });

        }

        @Override
        public void onFailed(@NonNull int errorCode, @NonNull String errorMsg, @Nullable AdConfigModel.AdPosItem adPosItem) {
           super.onFailed(errorCode, errorMsg, adPosItem);
        }
    };

    /**
     * Shows at once with no event model, so initView skips the adapter and the list stays empty.
     */
    public LuckyAwardDialog(Activity context) {
        super(context);
        activity = context;
        show();
    }

    /**
     * Returns before show() when the activity is finishing or destroyed, so no dialog appears and
     * the fields stay null.
     */
    public LuckyAwardDialog(Activity context, EventH5Model model, UpdateListener listener) {
        super(context);
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        activity = context;
        eventModel = model;
        updateListener = listener;
        show();
    }

    private void initView() {
        countView = findViewById(R.id.dialog_tv_count);
        lookVideoView = findViewById(R.id.tv_lookvideo);
        lookVideoView.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_continue).setOnClickListener(this);
        listView = findViewById(R.id.list_view);
        // An adapter is attached only when an event model was given.
        if (eventModel != null) {
            adapter = new LuckyListAdapter(activity, eventModel.getParams().getList());
            listView.setAdapter(adapter);
        }
    }

    /**
     * The LOOK_VIDEO event is logged on every tap of the video button, whether or not an ad was
     * requested.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        } else if (view.getId() == R.id.tv_lookvideo) {
            if (remainingCount > 0) {
                adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(44);
                // No available slot shows a toast and logs a failure with code -3 instead of
                // attaching an ad.
                if(adPosItem == null) {
                    AppCommonUtils.showToast("视频跑丢了，稍后再试~", true);
                    AdDataRequestEvent.newVideoEvent(44)
                            .trackFailed(-3, "adPosItem is null");
                } else {
                    AdManager.getInstance().attachVideoAd(activity, adPosItem, adVideoListener);
                }
            } else {
                AppCommonUtils.showToast("奖励已达上线，明天再试～", false);
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "LOOK_VIDEO");
        } else if (view.getId() == R.id.tv_continue) {
            dismiss();
            EventReporter.onEvent(AppContextHolder.globalContext, "CONTINUE_PRIZE");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The content view and the views are bound before loadRewardInfo, because its callback writes
     * into countView and lookVideoView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_lucky_award);
        setCanceledOnTouchOutside(false);
        Thread.currentThread().getName();

        initView();
        loadRewardInfo();
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.PopuAnimationDown);

    }

    /**
     * super.show() creates the dialog on first use, which runs onCreate, so the window sizing
     * comes after it. Wrap-content size and zero decor padding make the window fit its content,
     * and the show event is logged on every call.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_AWARD_SHOW");
    }

    /**
     * Failures are ignored, so the count stays at 5 and the button keeps its layout text.
     */
    private void loadRewardInfo() {
        new RewardVideoTask(44,
                ChapterEndVideoRewardTask.VIEW_TYPE_POPUP, new RequestCallback() {
            @Override
            public void success(Object data) {
                RwardVideoInfo rewardInfo = (RwardVideoInfo) data;
                updateRemainingCount(rewardInfo.count);
                lookVideoView.setText("看视频 +" + rewardInfo.coin + "金币");
                remainingCount = rewardInfo.count;
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    private void showCoinToast(int coin) {
        ToolsToast.showToastCenterWithIconAndContentTask("观看视频奖励", coin, false, false);
    }

    /**
     * Only changes the label text; callers update the remainingCount field themselves.
     */
    private void updateRemainingCount(int remainingCount) {
        countView.setText("今 日 剩 余 " + remainingCount + " 次");
    }

    /**
     * Called after each successful reward, so the host can refresh its own state.
     */
    public interface UpdateListener {
        void update();
    }
}
