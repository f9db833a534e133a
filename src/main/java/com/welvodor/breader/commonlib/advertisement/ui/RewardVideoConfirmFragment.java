/*
 * A DialogFragment that shows a fixed-size confirmation window before a reward video, with its
 * title and subtitle optionally replaced by text from ConfigManager's video dialog info. The
 * caller supplies a RewardVideoCallback through newInstance. The confirm button calls
 * startRewardVideo, the buy-VIP button calls buyVip, and these two and the close button each
 * dismiss the dialog. Back presses and outside touches are blocked, so the user closes it through
 * these buttons. onDismiss clears the callback, and the Sensors overrides pass lifecycle events on
 * to the analytics helper.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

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
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.AppConfigInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 观看激励视频之前弹出框的fragment
 */
public class RewardVideoConfirmFragment extends DialogFragment {

    /**
     * Set by newInstance or setCallback and cleared in onDismiss. It is not stored in the
     * arguments Bundle, so a fragment that the system recreates has a null callback, and its
     * buttons then only dismiss.
     */
    private RewardVideoCallback callback;

    /**
     * Returning true consumes the back key, so it never reaches the dialog's cancel handling.
     * Every other key returns false and is handled normally.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            //拦截返回键
            return event.getKeyCode() == KeyEvent.KEYCODE_BACK;

        }
    };

    /**
     * Branches on the clicked view's id. A view matching none of the three ids only reaches the
     * tracking call at the end.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            // The callback is read before dismissing, because onDismiss sets the field to null.
            if (id == R.id.reward_video_confirm_btn) {
                if (callback != null) {
                    callback.startRewardVideo();
                }

                // dismissAllowingStateLoss does not throw when the host has already saved its
                // state, unlike dismiss; the dismissal may then be lost on restore.
                dismissAllowingStateLoss();
            }
            else if (id == R.id.reward_video_confirm_dialog_close) {
                dismissAllowingStateLoss();
            }
            else if (id == R.id.reward_video_confirm_dialog_buy_vip) {
                if (callback != null) {
                    callback.buyVip();
                }

                dismissAllowingStateLoss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Returns a new fragment with the callback set on the instance. No arguments Bundle is
     * created.
     */
    public static RewardVideoConfirmFragment newInstance(RewardVideoCallback callback) {
        RewardVideoConfirmFragment fragment = new RewardVideoConfirmFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reward_video_confirm_fragment_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the reference keeps the closed dialog from holding whatever object supplied the
        // callback, and makes any late click skip it.
        callback = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, when the dialog and its window already exist. Together with the key
        // listener, this leaves the buttons as the user's way out.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(keyListener);

        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window is fixed at 300 by 310 dp, converted to pixels by dipToPixel, whatever size
        // the inflated layout would take.
        lp.width = AppCommonUtils.dipToPixel(300f);
        lp.height = AppCommonUtils.dipToPixel(310f);
        // A transparent window background removes the default dialog frame, so only the layout's
        // own drawing shows.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
    }

    public void setCallback(RewardVideoCallback callback) {
        this.callback = callback;
    }

    private void initViews(View container) {
        TextView title = container.findViewById(R.id.reward_video_confirm_title);
        TextView subTitle = container.findViewById(R.id.reward_video_confirm_subtitle);
        // Config text replaces the layout text only when it is present and non-empty. A null info
        // object or empty strings leave the text from the layout.
        AppConfigInfo.VideoDialogInfo videoDialogInfo = ConfigManager.getInstance().getVideoDialogInfo();
        if (videoDialogInfo != null) {
            if (!TextUtils.isEmpty(videoDialogInfo.videoTitle)) {
                title.setText(videoDialogInfo.videoTitle);
            }

            if (!TextUtils.isEmpty(videoDialogInfo.videoSubtitle)) {
                subTitle.setText(videoDialogInfo.videoSubtitle);
            }
        }

        // All three buttons share one listener, which branches on the view id.
        container.findViewById(R.id.reward_video_confirm_btn).setOnClickListener(clickListener);
        container.findViewById(R.id.reward_video_confirm_dialog_close).setOnClickListener(clickListener);
        container.findViewById(R.id.reward_video_confirm_dialog_buy_vip).setOnClickListener(clickListener);
    }

    /**
     * Each of these overrides calls super first and then forwards the event to
     * SensorsDataAutoTrackHelper for fragment tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Called from the click listener: startRewardVideo for the confirm button and buyVip for the
     * buy-VIP button. The close button calls neither.
     */
    public interface RewardVideoCallback {
        /**
         * 开始观看激励视频
         */
        void startRewardVideo();

        /**
         * 开通VIP
         */
        void buyVip();
    }
}
