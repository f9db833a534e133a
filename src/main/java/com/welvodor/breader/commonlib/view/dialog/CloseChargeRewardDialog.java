/*
 * Shows a centered reward offer dialog built around task 57. It fills its two text lines from that
 * task's status, and a tap on the play button asks AdManager to play a reward video for the same
 * task. The coin and red-package counts from the video listener go to the caller's callback. The
 * constructor only stores state, onCreate binds the views, and show() adjusts the window after the
 * base show has run.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.AdManager;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseChargeRewardDialog extends CustomDialog {

    public interface OnCloseChargeCompleteCallback {
        void onCloseChargeComplete(int rewardCoin, int rewardRedPackage);
    }

    private boolean mIsNight;
    private Activity mActivity;
    private View mNightMask;
    private OnCloseChargeCompleteCallback mCallback;

    /**
     * If the activity is null, finishing or destroyed, the fields stay unset, so the night mask
     * stays hidden (mIsNight is false) and no reward result is forwarded (mCallback is null).
     */
    public CloseChargeRewardDialog(Activity activity, boolean isNight, OnCloseChargeCompleteCallback callback) {
        super(activity);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        mIsNight = isNight;
        mActivity = activity;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate, then the window animation; initView looks up
        // views from this layout, so it must run last.
        setContentView(R.layout.close_charge_page_dialog_layout);
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.PopuAnimationDown);
        initView();
    }

    private void initView() {
        EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_DIALOG_EXPOSURE");
        findViewById(R.id.close_charge_reward_close).setOnClickListener(mOnClickListener);
        findViewById(R.id.close_charge_reward_btn).setOnClickListener(mOnClickListener);
        TextView desc = (TextView)findViewById(R.id.close_charge_reward_desc);
        TextView desc2 = (TextView)findViewById(R.id.close_charge_reward_desc2);

        mNightMask = findViewById(R.id.close_video_cover_mask);
        // The mask covers the dialog only in night mode and is removed from layout otherwise.
        if (mIsNight) {
            mNightMask.setVisibility(View.VISIBLE);
        } else {
            mNightMask.setVisibility(View.GONE);
        }

        // With no task model the layout's own texts remain; with a model but no user task status
        // the method returns before either line is filled.
        TaskStatusModel taskModel = AdManager.getInstance().getTaskModel(57);
        if (taskModel != null) {
            TaskStatusModel.UserTaskStatus task = taskModel.getUserTaskStatus();
            if (task == null) {
                return;
            }
            // The task description is rendered as HTML, so markup in it becomes styled text.
            desc.setText(Html.fromHtml(task.getDescription()));
            String result = task.getExtraResult();
            // Only the title field of the extra result JSON is shown; optString gives blank text
            // when it is missing, and unparsable JSON leaves desc2 as it was.
            try {
                JSONObject jo = new JSONObject(result);
                desc2.setText(jo.optString("title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show(), once the window exists: it wraps its content,
        // sits centered, uses a 0.85 dim amount, and decor padding is cleared so the content
        // reaches the window edge.
        WindowManager.LayoutParams window = getWindow().getAttributes();
        window.gravity = Gravity.CENTER;
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.dimAmount = 0.85f;
        getWindow().getDecorView().setPadding(0,0,0,0);

        getWindow().setAttributes(window);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.close_charge_reward_close) {
                EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_DIALOG_CLOSE_CLICK");
                dismiss();
            } else if (id == R.id.close_charge_reward_btn) {
                EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_DIALOG_PLAY_CLICK");
                // The same task id used for the texts is passed with 172; the listener relays both
                // counts only if a callback was given.
                AdManager.getInstance().playRewardVideo(57,
                        172, new AdManager.VideoPlayCompleteListener() {
                            @Override
                            public void onVideoPlayComplete(int coinCount, int redPackageCount) {
                                if (mCallback != null) {
                                    mCallback.onCloseChargeComplete(coinCount, redPackageCount);
                                }
                            }
                        });
                // The dialog is dismissed right after the request, without waiting for the video
                // result, so the listener is the only link back to the caller.
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
