package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 幸运大奖 奖励领取结果弹框: the title and subtitle the server sent with a reward result. Shows
 * itself on creation (unless the activity is going away); a tap anywhere closes it.
 */
public class LuckyPrizeGetDialog extends CustomDialog {

    private final String title;
    private final String subtitle;
    private final boolean isNight;

    public LuckyPrizeGetDialog(Activity activity, String title, String subtitle, boolean isNight) {
        super(activity);
        this.title = title;
        this.subtitle = subtitle;
        this.isNight = isNight;
        // Built but never shown when the activity is missing, finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateWrapContent(savedInstanceState);
        // Night mode puts the same layout into the night cover view.
        if (isNight) {
            setCoverNightView(R.layout.lucky_prize_get_dialog_layout);
        } else {
            setContentView(R.layout.lucky_prize_get_dialog_layout);
        }
        // The server's texts may carry colour markup.
        ((TextView) findViewById(R.id.lucky_prize_get_dialog_title)).setText(Html.fromHtml(title));
        ((TextView) findViewById(R.id.lucky_prize_get_dialog_subtitle)).setText(Html.fromHtml(subtitle));
        // A tap anywhere in the root closes the dialog, and the click is tracked after the
        // dismiss.
        findViewById(R.id.lucky_prize_get_dialog_root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
