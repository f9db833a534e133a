/*
 * Loads its own dialog layout, shows or hides a night-mode overlay view according to the current
 * theme, then runs the parent class's content setup.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.view.View;

import com.miraro.appdata.ThemeUtil;
import com.welvodor.breader.commonlib.R;

class SingleLuckyPrizeUpgradeDialog extends LuckyPrizeUpgradeDialog {

    protected SingleLuckyPrizeUpgradeDialog(Activity context) {
        super(context);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.new_lucky_prize_style_upgrade_dialog);

        final View nightMode = findViewById(R.id.view_night);
        if (ThemeUtil.isNight()) {
            nightMode.setVisibility(View.VISIBLE);
        } else {
            nightMode.setVisibility(View.GONE);
        }

        // Called last so the parent's setup works on the layout set above.
        super.initContent();
    }
}
