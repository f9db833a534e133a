/*
 * Offers the reader a reward video that turns on page flipping with the volume keys. initView
 * shows a night mask when asked and reads the flip task id from VolumeFlipManager. It takes that
 * task's model when AdManager reports its reward video available, and task 58's model otherwise,
 * and fills the description from it. A tap on the reward button either resolves an ad position
 * from the task's extra JSON and fetches that position's ad config before playing, or plays the
 * fixed fallback video directly. Whenever a video completes, a toast confirms and
 * VolumeFlipManager checks again whether flipping is allowed.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.VolumeFlipManager;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigRequest;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：音量键翻页弹窗
 */
public class VolumeFlipDialog extends CustomDialog {
    private Activity mActivity;
    private String mVolumeFlipTaskId;
    private TaskStatusModel mTaskModel;
    private TextView mRewardBtnDesc;
    private boolean mIsNight;
    private View mNightMask;
    private OnVolumeFlipCallback mCallback;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.volume_flip_dialog_close){
                EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP_REWARD_VIDEO_DIALOG_CLOSE_CLICK", "taskId",mVolumeFlipTaskId);
                dismiss();
            } else if(id == R.id.volume_flip_dialog_reward_btn){
                EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP_REWARD_VIDEO_DIALOG_PLAY_CLICK", "taskId",mVolumeFlipTaskId);
                // The id is read again from the manager instead of using the one cached in
                // initView, so this path follows the current task.
                String volumeFlipTaskId = VolumeFlipManager.getInstance().getVolumeFlipTaskId();
                if (TextUtils.isEmpty(volumeFlipTaskId)) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Availability is checked again here and may differ from initView, while
                // mTaskModel still holds the model picked then.
                boolean rewardVideoAvailable = AdManager.getInstance().rewardVideoAvailable(Integer.parseInt(volumeFlipTaskId));
                if (rewardVideoAvailable) {
                    TaskStatusModel.UserTaskStatus userTaskStatus = mTaskModel == null ? null : mTaskModel.getUserTaskStatus();
                    // Each early return below leaves the dialog open with its button text
                    // unchanged.
                    if (userTaskStatus == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    String extraResult = userTaskStatus.getExtraResult();
                    if (TextUtils.isEmpty(extraResult)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // A malformed extraResult is only logged, and the null check below then ends
                    // the click.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(extraResult);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // A missing adPos defaults to "0", which counts as no position. A non-numeric
                    // value makes parseInt throw.
                    String adPos = jsonObject.optString("adPos", "0");
                    int playAdPos = Integer.parseInt(adPos);
                    if (playAdPos == 0) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The button label shows a loading text until the config request answers.
                    mRewardBtnDesc.setText("拉取中...");
                    new AdConfigRequest(AdConfigManager.getSupportAdvertisers(), adPos, new RequestCallback() {
                        @Override
                        public void success(Object data) {
                            // The dialog closes as soon as any config arrives, before a video
                            // starts.
                            dismiss();
                            AdConfigModel configModel = (AdConfigModel) data;
                            if (configModel == null) {
                                // Failures are reported with code -1 for a null config and -2 for
                                // a failed request, both tagged with the task id.
                                AdDataRequestEvent.newVideoEvent(playAdPos).setTaskId(volumeFlipTaskId).trackFailed(-1, "configModel is null");
                                return;
                            }
                            // The fetched ad list is stored for this position before
                            // adPosItemEffective is consulted.
                            AdConfigManager.ensureAdInfoMap(adPos, configModel.adInfoList);
                            boolean adItemEffective = AdManager.getInstance().adPosItemEffective(playAdPos);
                            if (adItemEffective) {
                                // An effective position plays under the flip task and the resolved
                                // position. Otherwise the fixed task 58 at position 171 plays,
                                // with the same completion handling.
                                AdManager.getInstance().playRewardVideo(Integer.parseInt(volumeFlipTaskId), playAdPos, new AdManager.VideoPlayCompleteListener() {
                                    @Override
                                    public void onVideoPlayComplete(int taskId, int position) {
                                        AppCommonUtils.showToast("已开启音量键翻页");
                                        VolumeFlipManager.getInstance().checkCanVolumeFlip();
                                    }
                                });
                            } else {
                                AdManager.getInstance().playRewardVideo(58, 171, new AdManager.VideoPlayCompleteListener() {
                                    @Override
                                    public void onVideoPlayComplete(int taskId, int position) {
                                        AppCommonUtils.showToast("已开启音量键翻页");
                                        VolumeFlipManager.getInstance().checkCanVolumeFlip();
                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(String code) {
                            AdDataRequestEvent.newVideoEvent(playAdPos).setTaskId(volumeFlipTaskId).trackFailed(-2, code);
                            if (null != mRewardBtnDesc) {
                                mRewardBtnDesc.setText("拉取失败,请稍后再试");
                            }
                            // A failed request still closes the dialog, right after the failure
                            // label is set.
                            dismiss();
                        }
                    });
                } else {
                    // With no reward video available for the flip task, the fallback video at task
                    // 58, position 171 starts at once, and the dialog closes without waiting for
                    // it.
                    mRewardBtnDesc.setText("拉取中...");
                    AdManager.getInstance().playRewardVideo(58, 171, new AdManager.VideoPlayCompleteListener() {
                        @Override
                        public void onVideoPlayComplete(int taskId, int position) {
                            AppCommonUtils.showToast("已开启音量键翻页");
                            VolumeFlipManager.getInstance().checkCanVolumeFlip();
                        }
                    });
                    dismiss();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * When the activity is null, finishing or destroyed, it returns before storing anything, which
     * leaves the night flag false and the activity null.
     */
    public VolumeFlipDialog(Activity context, boolean isNight, OnVolumeFlipCallback callback) {
        super(context);
        if (null == context || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        mIsNight = isNight;
        mActivity = context;
        mCallback = callback;

    }

    /**
     * An empty task id from the manager is treated as no reward video; any other non-numeric id
     * makes parseInt throw.
     */
    private void initView() {
        findViewById(R.id.volume_flip_dialog_close).setOnClickListener(mOnClickListener);
        findViewById(R.id.volume_flip_dialog_reward_btn).setOnClickListener(mOnClickListener);
        TextView contentDesc = findViewById(R.id.volume_flip_dialog_desc);
        mRewardBtnDesc = findViewById(R.id.volume_flip_dialog_reward_btn_desc);
        mNightMask = findViewById(R.id.volume_video_cover_mask);
        if(mIsNight){
            mNightMask.setVisibility(View.VISIBLE);
        }else{
            mNightMask.setVisibility(View.GONE);
        }
        mVolumeFlipTaskId = VolumeFlipManager.getInstance().getVolumeFlipTaskId();
        boolean rewardVideoAvailable = !TextUtils.isEmpty(mVolumeFlipTaskId) && AdManager.getInstance().rewardVideoAvailable(Integer.parseInt(mVolumeFlipTaskId));
        if (rewardVideoAvailable) {
            // The chosen model supplies the description text and, on a click, the extraResult that
            // holds the ad position.
            mTaskModel = AdManager.getInstance().getTaskModel(Integer.parseInt(mVolumeFlipTaskId));
        } else {
            mTaskModel = AdManager.getInstance().getTaskModel(58);
        }
        // Without a model or user status, the description keeps the layout text. A later reward
        // click then returns with the dialog still open.
        if (null == mTaskModel) {
            return;
        }

        TaskStatusModel.UserTaskStatus userTaskStatus = mTaskModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return;
        }
        // The description is parsed as HTML, so markup in it renders as styled text.
        contentDesc.setText(Html.fromHtml(userTaskStatus.getDescription()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.volume_flip_dialog_layout);
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.PopuAnimationDown);
        initView();
    }

    /**
     * Centres the dialog, sizes it to its content and dims the background to 85 percent.
     * Attributes are set after super.show() so the window exists.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.85f;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    public interface OnVolumeFlipCallback {
        void onVolumeFlipClose(int code, int count);
    }

}
