/*
 * A dialog that offers either a VIP purchase or a free-listening option, chosen by the
 * unlimited-group flag from ConfigManager. Constructors store the listener, optional title and
 * group flag, then call show(), which runs onCreate to inflate the layout and bind the views. The
 * restricted group sees a video option, and a status request may rewrite its description with the
 * reward minutes. Each button click reports events, calls the matching listener method and
 * dismisses the dialog.
 */
package com.welvodor.breader.commonlib.listenbook.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.TaskStatusRequest;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.DialogElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.DialogExposureEvent;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ListenBookCommonDialog extends CustomDialog implements View.OnClickListener {

    // 布局
    private ImageView closeButton;
    private TextView titleView;
    private TextView rightButton;
    private TextView leftButton;
    private TextView descView;

    // 监听器
    private DialogListener listener;
    // 是否是非限制组
    private boolean unlimitedGroup;

    private String title;

    public interface DialogListener {
        void onGetVip();
        void onLookAd();
        void onPlayVideo();
    }

    /**
     * Fields are assigned before show() because show runs onCreate and initView, which read the
     * title and group flag. With a finishing or destroyed activity the dialog is built but never
     * shown.
     */
    public ListenBookCommonDialog(Activity context, DialogListener listener) {
        super(context);

        this.listener = listener;

        unlimitedGroup = ConfigManager.getInstance().isUnlimitedGroup();
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }

        show();
    }

    /**
     * Same as the other constructor, plus a title that replaces the layout's default when
     * non-empty.
     */
    public ListenBookCommonDialog(Activity context, String title, DialogListener listener) {
        super(context);

        this.listener = listener;
        this.title = title;

        unlimitedGroup = ConfigManager.getInstance().isUnlimitedGroup();
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }

        show();
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        leftButton = (TextView) findViewById(R.id.tv_left_btn);
        rightButton = (TextView) findViewById(R.id.tv_right_btn);
        closeButton = (ImageView) findViewById(R.id.iv_close);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // Exposure is logged on every view setup, with the user's group as the label.
        EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_PERMISSION_DIALOG_EXPOSURE", "isUnLimitedGroup", unlimitedGroup ? "非限制组" : "限制组");
        // 组件曝光
        DialogExposureEvent.trackDialogExposureEvent("听书权限弹窗");

        if (unlimitedGroup) {
            rightButton.setText("看资讯免费听书");
            descView.setText("看资讯可获听书时长，听书期间免广告");
        } else {
            // A successful answer with user data rewrites the description with the server's
            // minutes. Otherwise the fixed text set below stays.
            loadRewardTime();
            rightButton.setText("看小视频免费听书");
            descView.setText("完整看视频可获得30分钟听书时长");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Every branch dismisses the dialog even without a listener, but the events are reported
        // only when a listener exists.
        int id = view.getId();
        if (id == R.id.tv_left_btn) {
            if (listener != null) {
                listener.onGetVip();
                EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_PERMISSION_DIALOG_VIP_CLICK");
                // 组件点击
                DialogElementClickEvent.trackDialogElementClickEvent("听书充会员", "听书权限弹窗", "听书页面");
            }
            dismiss();
        } else if (id == R.id.tv_right_btn) {
            if (listener != null) {
                // The right button's action follows the same group flag that chose its label in
                // initView.
                if (unlimitedGroup) {
                    listener.onLookAd();
                    EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_PERMISSION_DIALOG_BIG_CLICK");
                    // 组件点击
                    DialogElementClickEvent.trackDialogElementClickEvent("听书进大奖", "听书权限弹窗", "听书页面");
                } else {
                    listener.onPlayVideo();
                    EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_PERMISSION_DIALOG_VIDEO_CLICK");
                    // 组件点击
                    DialogElementClickEvent.trackDialogElementClickEvent("听书激励视频", "听书权限弹窗", "听书页面");
                }
            }
            dismiss();
        } else if (id == R.id.iv_close) {
            EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_PERMISSION_DIALOG_CLOSE");
            // 组件点击
            DialogElementClickEvent.trackDialogElementClickEvent("听书权限弹窗关闭", "听书权限弹窗", "听书页面");
            dismiss();
        }
        // Runs after every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoverNightView(R.layout.dialog_listen_book_common_layout);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Reapplied on every start, dimming the window behind to half strength.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    private void loadRewardTime() {
        // Fetches the status for task id 449 and reads only its reward number; for example, a
        // rewardNum of 45 yields the description with 45 minutes.
        new TaskStatusRequest(449, new RequestCallback(){

            @Override
            public void success(Object data) {
                TaskStatusModel statusModel = (TaskStatusModel)data;
                // Null data or a missing user status leaves the text as set in initView.
                if (statusModel == null
                        || statusModel.getUserTaskStatus() == null) {
                    return;
                }

                int rewardNum = statusModel.getUserTaskStatus().getRewardNum();
                descView.setText("完整看视频可获得" + rewardNum + "分钟听书时长");

            }

            @Override
            public void fail(String message) {

            }
        });
    }

}
