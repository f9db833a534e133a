/*
 * Normal-style upgrade dialog: its initContent hook sets the v2 upgrade layout, shows the night
 * overlay only in night theme and then calls the base hook, which is empty.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.view.View;

import com.miraro.appdata.ThemeUtil;
import com.welvodor.breader.commonlib.R;

class NormalLuckyPrizeUpgradeDialog extends LuckyPrizeUpgradeDialog {
    protected NormalLuckyPrizeUpgradeDialog(Activity context) {
        super(context);
    }

    @Override
    protected void initContent(){
        // Setting the content here works because the base onCreate calls initContent before
        // onStart sizes the window.
        setContentView(R.layout.new_lucky_prize_style_upgrade_v2_dialog);
        View nightView = findViewById(R.id.view_night);
        if(ThemeUtil.isNight()){
            nightView.setVisibility(View.VISIBLE);
        }else{
            nightView.setVisibility(View.GONE);
        }
        super.initContent();
    }
}
