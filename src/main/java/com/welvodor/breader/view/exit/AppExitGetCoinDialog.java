/*
 * Builds the coin-reward dialog shown when the user tries to leave the app. It reads the coin
 * amount from the static config and puts it into both the count label and the confirm button. Each
 * of the three buttons (confirm, back and close) runs its matching ExitCoinCallback method and
 * then dismisses the dialog. The layout is inflated in onCreate before initView wires the views,
 * so findViewById only finds them after that point.
 */
package com.welvodor.breader.view.exit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bikann.coolpad.R;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AppExitGetCoinDialog extends CustomDialog {

    private TextView confirmView;
    private TextView coinCountView;

    private ExitCoinCallback callback;
    public interface ExitCoinCallback {
        void onConfirm();
        void onBack();
        void onClose();
    }

    public AppExitGetCoinDialog(Activity activity, ExitCoinCallback callback) {
        super(activity);
        // If the activity is null, finishing or destroyed, the callback stays null. Clicks then
        // still dismiss the dialog but report nothing to the caller.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.callback = callback;
    }

    private void initView() {

        int coin = AppStaticConfigManager.getInstance().getAppExitCoinCount();

        coinCountView = findViewById(R.id.tv_coin_count);
        coinCountView.setText(coin + "金币");

        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setText("领"+coin+"金币");

        confirmView.setOnClickListener(clickListener);
        findViewById(R.id.tv_back).setOnClickListener(clickListener);
        // This close id comes from com.zenlalio.game.R rather than the app's R. The branch in
        // onClick must match the same id.
        findViewById(com.zenlalio.game.R.id.iv_close).setOnClickListener(clickListener);
    }

    /**
     * Each click notifies the callback when one is set and dismisses the dialog. It then reports
     * the click to the Sensors Data tracker whatever the view id is.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.tv_confirm) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            } else if (id == R.id.tv_back) {
                if (callback != null) {
                    callback.onBack();
                }
                dismiss();
            } else if (id == com.zenlalio.game.R.id.iv_close) {
                if (callback != null) {
                    callback.onClose();
                }
                dismiss();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow this call, because the views it looks up come from this layout.
        setCoverNightView(R.layout.dialog_app_exit_coin);
        initView();
    }
}
