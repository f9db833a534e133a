package com.welvodor.breader.commonlib.view.other;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melrevia.common.view.base.BaseFragmentActivity;
import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.UserManager;

/**
 * 调试页: shows the build's hosts, channel, version and user, and switches the ad debug texts
 * (ad code ids beside ad titles, the probability toasts). A switch takes effect at once and is
 * kept for the next start.
 */
public class BKDebugActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.debug_page_api)).setText(AppConfig.getApiHost());
        ((TextView) findViewById(R.id.debug_page_channel)).setText(AppConfig.getChannel());
        ((TextView) findViewById(R.id.debug_page_application)).setText(AppConfig.getVersion());
        ((TextView) findViewById(R.id.debug_page_register_user)).setText(UserManager.getInstance().getUserId());

        CompoundButton adDebugInfo = findViewById(R.id.debug_show_ad_debug_info);
        // The switch starts from the in-memory flag, not from the stored preference.
        adDebugInfo.setChecked(AdConfigManager.isShowDebugInfo());
        adDebugInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets the live flag first so the change shows at once, then stores it so the next
                // start reads it back. The key must match the one read at start-up.
                AdConfigManager.setShowDebugInfo(isChecked);
                PreferenceUtils.setPreferences("KEY_SHOW_AD_DEBUG_INFO", isChecked);
            }
        });
        CompoundButton probabilityInfo = findViewById(R.id.debug_show_probability_info);
        // Same pattern as above, with its own key. Keep the two keys distinct or one switch would
        // overwrite the other.
        probabilityInfo.setChecked(AdConfigManager.isShowToastProbabilityInfo());
        probabilityInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The live flag changes the toasts at once; the preference keeps the choice for
                // the next start.
                AdConfigManager.setShowToastProbabilityInfo(isChecked);
                PreferenceUtils.setPreferences("KEY_SHOW_PROBABILITY_DEBUG_INFO", isChecked);
            }
        });
    }
}
