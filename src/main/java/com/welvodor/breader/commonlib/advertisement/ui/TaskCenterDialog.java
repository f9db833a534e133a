/*
 * Shows a centered prompt that leads to a task center, with a remote tip image, a close button and
 * a go button. onCreateView inflates the layout and binds it, which also starts the close
 * countdown at once. onStart then fixes the window width and blocks the back key and outside
 * touches, so the two buttons are the only way out. The close button stays hidden until the
 * configured countdown ends, and each button reports a click event before dismissing.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.utils.timedown.CountDownTimerSupport;
import com.welvodor.breader.commonlib.utils.timedown.OnCountDownTimerListener;

public class TaskCenterDialog extends DialogFragment {
    private ImageView closeButton;
    private TextView countDownText;
    private TextView closeCountDownText;
    private LinearLayout goButton;

    /**
     * Consumes both the down and the up event of the back key, so back never cancels the dialog;
     * every other key passes through.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.task_center_close) {
                EventReporter.onEvent(AppContextHolder.globalContext, "TASK_CENTER_CLOSE_CLICK");
                dismiss();
            } else if (id == R.id.task_center_go) {
                EventReporter.onEvent(AppContextHolder.globalContext, "TASK_CENTER_GO_CLICK");
                // The host comes from the preference key "sTaskApiHost"; when it is missing or
                // empty no page opens, but the dialog still dismisses.
                String url = PreferenceUtils.getPreferences("sTaskApiHost", null);
                if (!TextUtils.isEmpty(url)) {
                    NavigationUtils.startMainBrowser(url, "");
                }
                dismiss();
            }
        }
    };

    public static TaskCenterDialog newInstance() {
        TaskCenterDialog dialog = new TaskCenterDialog();
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_task_center_dialog_layout, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window setup sits in onStart because the dialog and its window exist by then.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(keyListener);
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Only the width is fixed, at 315dp; the height comes from the layout.
        params.width = AppCommonUtils.dipToPixel(315);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    private void bindViews(View view) {
        closeButton = (ImageView) view.findViewById(R.id.task_center_close);
        closeCountDownText = view.findViewById(R.id.task_center_close_count_down);
        ImageView tipImg = (ImageView) view.findViewById(R.id.task_center_tip_img);
        goButton = (LinearLayout) view.findViewById(R.id.task_center_go);
        String imgUrl = AppStaticConfigManager.getInstance().getTaskCenterTipImgUrl();
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).load(imgUrl).into(tipImg);
        }

        // Uses the same view id as closeCountDownText, so both fields point to one TextView.
        countDownText = (TextView) view.findViewById(R.id.task_center_close_count_down);
        // The countdown length is in seconds and comes from the ad config.
        int showTime = AdConfigManager.getReadRewardDialogCountdown();
        startCountDown(showTime);
        closeButton.setOnClickListener(clickListener);
        goButton.setOnClickListener(clickListener);
    }

    private void startCountDown(int showTime) {
        // A zero or negative time shows the close button at once, with no countdown text.
        if (showTime <= 0) {
            closeButton.setVisibility(View.VISIBLE);
            closeCountDownText.setVisibility(View.GONE);
            return;
        }
        closeButton.setVisibility(View.GONE);
        closeCountDownText.setVisibility(View.VISIBLE);
        // Converts seconds to milliseconds with a one-second tick; for example, 5 becomes 5000 ms,
        // with a tick each second.
        final CountDownTimerSupport countDownTimer = new CountDownTimerSupport(showTime * 1000, 1000);
        countDownTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long elapsedTime) {
                // The tick value in milliseconds is cut down to whole seconds, so 4300 shows as
                // "4".
                long time = elapsedTime / 1000;
                countDownText.setText(String.valueOf(time));
            }

            @Override
            public void onFinish() {
                if (countDownTimer != null) {
                    // Resets the timer once it ends, then swaps the countdown text for the close
                    // button.
                    countDownTimer.reset();
                }
                closeButton.setVisibility(View.VISIBLE);
                countDownText.setVisibility(View.GONE);
            }
        });
        countDownTimer.start();
    }
}
