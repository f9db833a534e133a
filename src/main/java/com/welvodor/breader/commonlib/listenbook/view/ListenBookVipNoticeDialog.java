/*
 * Shows a VIP notice with a go-VIP button and a close icon. The constructor stores the listener
 * and shows the dialog unless the activity is finishing or destroyed; onCreate then inflates the
 * layout and binds both clicks. Tapping go-VIP calls onGetVip when a listener is set, and both
 * buttons dismiss the dialog.
 */
package com.welvodor.breader.commonlib.listenbook.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ListenBookVipNoticeDialog extends CustomDialog implements View.OnClickListener {

    // 布局
    private ImageView closeView;
    private TextView goVipView;

    // 监听器
    private VipListener listener;

    public interface VipListener {
        void onGetVip();
    }

    public ListenBookVipNoticeDialog(Activity context, VipListener listener) {
        super(context);

        this.listener = listener;

        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }

        show();
    }

    private void initView() {
        goVipView = (TextView) findViewById(R.id.tv_go_vip);
        closeView = (ImageView) findViewById(R.id.iv_close);

        goVipView.setOnClickListener(this);
        closeView.setOnClickListener(this);

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dialog is dismissed whether or not a listener was given. The click is then passed to
        // the analytics click tracker.
        if (id == R.id.tv_go_vip) {
            if (listener != null) {
                listener.onGetVip();
            }
            dismiss();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoverNightView(R.layout.dialog_listen_book_vip_notice_layout);
        initView();
    }

    @Override
    protected void onStart() {
        // Only delegates to the superclass, setting no dim amount, unlike ListenBookCommonDialog.
        super.onStart();
    }

}
