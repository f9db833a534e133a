/*
 * Offers a reward video in a centered, dimmed dialog. The text comes from the task model for task
 * 46: an HTML description, a title parsed from the JSON extra result, and the count of videos
 * left. The close button only reports the click and dismisses. The play button requests playback
 * through AdManager and dismisses right away, and later passes the task id and reward count to the
 * listener when playback completes.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出会员奖励对话
 */
public class CloseVipRewardDialog extends CustomDialog {
    private Activity activity;
    private View coverMask;
    private boolean coverVisible;
    /**
     * Stays null if the activity was finishing or destroyed at construction, which also leaves
     * activity and coverVisible at their defaults.
     */
    private OnCloseVipCompleteListener callback;
    /**
     * The rewardType argument receives the task id reported by the video callback.
     */
    public interface OnCloseVipCompleteListener {
        void onCloseVipComplete(int rewardType, int rewardCount);
    }
    public CloseVipRewardDialog(Activity context, boolean coverVisible, OnCloseVipCompleteListener callback) {
        super(context);
        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            this.coverVisible = coverVisible;
            activity = context;
            this.callback = callback;
        }
    }

    /**
     * One listener serves both buttons and branches on view id, and each click is reported as an
     * event before the dialog acts on it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.close_vip_reward_close) {
                EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_VIP_REWARD_VIDEO_DIALOG_CLOSE_CLICK");
                CloseVipRewardDialog.this.dismiss();
            } else if (id == R.id.close_vip_reward_btn) {
                EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_VIP_REWARD_VIDEO_DIALOG_PLAY_CLICK");
                AdManager.getInstance().playRewardVideo(46, 144, new AdManager.VideoPlayCompleteListener() {
                    @Override
                    public void onVideoPlayComplete(int taskId, int rewardCount) {
                        if (callback != null) {
                            callback.onCloseVipComplete(taskId, rewardCount);
                        }
                    }
                });
                // The dialog is dismissed right after playback is requested, so the callback can
                // arrive after it is gone.
                CloseVipRewardDialog.this.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void initView() {
        EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_VIP_REWARD_VIDEO_DIALOG_EXPOSURE");
        findViewById(R.id.close_vip_reward_close).setOnClickListener(clickListener);
        findViewById(R.id.close_vip_reward_btn).setOnClickListener(clickListener);
        TextView desc = findViewById(R.id.close_vip_reward_desc);
        TextView desc2 = findViewById(R.id.close_vip_reward_desc2);
        TextView leftCount = findViewById(R.id.close_vip_reward_left_count);
        coverMask = findViewById(R.id.close_video_cover_mask);
        if (coverVisible) {
            coverMask.setVisibility(View.VISIBLE);
        } else {
            coverMask.setVisibility(View.GONE);
        }
        // If the task model is missing, the description texts keep their layout defaults. If the
        // user status is missing, the method returns early, so the left-count text is not set
        // either.
        TaskStatusModel taskStatusModel = AdManager.getInstance().getTaskModel(46);
        if (taskStatusModel != null) {
            TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
            if (userTaskStatus == null) {
                return;
            }
            desc.setText(Html.fromHtml(userTaskStatus.getDescription()));
            String extraResult = userTaskStatus.getExtraResult();
            // The extra result is read as JSON, and its "title", or "" when the key is absent,
            // goes into desc2. A parse failure is only logged, so desc2 keeps its default.
            try {
                JSONObject object = new JSONObject(extraResult);
                String title = object.optString("title");
                desc2.setText(title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The left count is formatted into the string resource, and the result is parsed as HTML.
        leftCount.setText(Html.fromHtml(getContext().getResources().getString(R.string.float_reward_video_left_count_desc,
                String.valueOf(AdManager.getInstance().getLeftRewardVideoCount(46)))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate and initView, which looks up views in it.
        setContentView(R.layout.close_reward_dialog_layout);
        super.onCreate(savedInstanceState);
        //设置动画效果
        getWindow().setWindowAnimations(R.style.PopuAnimationDown);
        initView();
    }

    @Override
    public void show() {
        super.show();
        // Centers a wrap-content window with an 85% dim behind it, and removes the decor padding
        // so the layout sets its own size.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.85f;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
