/*
 * Shows the about screen: version text, a title chosen by mIsConnectInfoPage, and the service
 * WeChat name and working hours from config managers. The detail image hides debug entry points.
 * If the debug preference is on, a tap opens BKDebugActivity; otherwise taps are counted, and the
 * sixth tap with gaps under 2 seconds opens a confirm dialog. Long-pressing the image shows a
 * toast summarising config, ad cache and ad data status, and long-pressing the detail text shows
 * the version. clickCount is shared by the tap listener and resetClickCountTask, both run on
 * resetHandler's thread.
 */
package com.welvodor.breader.usercenter.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.ChapterAdCache;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.Route;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.view.other.BKDebugActivity;
import com.welvodor.breader.usercenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * <p>
 * 关于 界面
 *
 */
@Route(path = "/usercenter/about")
public class BKAboutActivity extends BKBaseFragmentActivity {

    /**
     * Defaults to false, which gives the about title; the intent extra may overwrite it. initView
     * reads it only once, so it must be set before initView runs for the title to reflect it.
     */
    public boolean mIsConnectInfoPage = false;

    @Override
    protected void initView() {
        TextView textView = (TextView) findViewById(R.id.dialog_about_layout_version_tv);
        // Joins platform number and version name; for example, platform 3 and version name 2.1.0
        // give V3.2.1.0.
        textView.setText("V" + AppConfig.getPlatformNo() + "." + AppCommonUtils.getVersionName());
        findViewById(R.id.nva_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        TextView nvaTitle = findViewById(R.id.nva_title);
        // Picks the contact-us title when the flag is true, otherwise the about title.
        nvaTitle.setText(mIsConnectInfoPage ? R.string.setting_connect_us : R.string.setting_about_text);
        // 长按显示version
        findViewById(R.id.dialog_about_layout_detail_tv).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AppCommonUtils.showToast("Version="+AppConfig.getVersion(), false);
                // Returning false leaves the long press unconsumed, so other handling of the event
                // may still run.
                return false;
            }
        });
        (findViewById(R.id.dialog_about_layout_detail_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads KEY_DEBUG_GREEN_CHANNEL, defaulting to false. Once it is true, every tap
                // goes straight to the debug screen and the tap counter is left alone.
                boolean isDebug = PreferenceUtils.getPreferences("KEY_DEBUG_GREEN_CHANNEL", false);
                if (isDebug) {
                    Intent intent = new Intent(BKAboutActivity.this, BKDebugActivity.class);
                    startActivity(intent);
                } else {
                    // Each tap cancels and re-posts the 2-second reset. Taps therefore keep
                    // counting only while each follows the previous within 2 seconds, and a longer
                    // pause zeroes clickCount.
                    resetHandler.removeCallbacks(resetClickCountTask);
                    resetHandler.postDelayed(resetClickCountTask, 2_000);
                    clickCount++;
                    // Opens on the sixth quick tap: taps 1 to 5 bring clickCount to 5, and tap 6
                    // makes it 6, which is greater than 5. The count then resets, so six more taps
                    // are needed.
                    if (clickCount > 5) {
                        clickCount = 0;
                        DebugConfirmDialogFragment dialogFragment = DebugConfirmDialogFragment.newInstance();
                        dialogFragment.show(getSupportFragmentManager(), "debug_confirm_dialog");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        (findViewById(R.id.dialog_about_layout_detail_iv)).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showConfigStatusToast();
                // Returning true consumes the long press, so the tap listener on the same image
                // does not also run and count a tap.
                return true;
            }
        });
        TextView tvAboutUsWechat = findViewById(R.id.tv_about_us_wechat_name);
        // Service name and working hours are read once in initView and are not refreshed while the
        // screen stays open.
        tvAboutUsWechat.setText(ConfigManager.getInstance().getWechatServiceName());
        TextView tvWorkTime = findViewById(R.id.tv_work_time);
        tvWorkTime.setText(AppStaticConfigManager.getInstance().getServiceTime());
    }

    /**
     * 显示app相关的配置情况
     */
    private boolean showConfigStatusToast() {
        // Stays at its initial value when no static config is loaded. A config whose experiment id
        // list is null or empty is reported as an exception and also sends the
        // STATIC_APP_CONFIG_NULL event.
        String staticConfig = "";
        AppStaticConfigInfo staticConfigInfo = AppStaticConfigManager.getInstance().getAppStaticConfig();
        if (staticConfigInfo != null) {
            List<String> experimentList = staticConfigInfo.getExperimentingIdList();
            if (experimentList == null || experimentList.size() == 0) {
                staticConfig = "app static config exception";

                EventReporter.onEvent(AppContextHolder.globalContext, "STATIC_APP_CONFIG_NULL");
            } else {
                staticConfig = "app static config success";
            }
        }
        // Starts as fail and switches to success only when the red packet native ad list is
        // non-null and non-empty.
        String luckyPrizeCacheStatus = "lucky prize cache fail";
        List luckyPrizeAdList = ChapterAdCache.getInstance().getRedPacketNativeAd();
        if (luckyPrizeAdList != null && luckyPrizeAdList.size() != 0) {
            luckyPrizeCacheStatus = "lucky prize cache success";
        }
        boolean adAvailable = AdConfigManager.adTestAvaiable();
        String adDataStatus = adAvailable ? "ad data avaiable" : "ad data unavaiable";
        int versionCode = AppCommonUtils.getVersionCode();
        // Four newline-separated lines: static config, lucky prize cache, ad data and version
        // code.
        AppCommonUtils.showToast("app static config:" + staticConfig + "\n" +
                "lucky prize:" + luckyPrizeCacheStatus + "\n" +
                "ad data:" + adDataStatus + "\n" +
                "version code:" + String.valueOf(versionCode), false);
        // The long-click listener ignores this value and returns true itself.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_layout;
    }

    @Override
    protected View getLayoutView() {
        // Returns null; the layout comes from getLayoutId.
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    /**
     * Count of quick taps on the detail image. Only the tap listener and resetClickCountTask
     * change it.
     */
    private int clickCount = 0;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the activity; resetClickCountTask runs there.
     */
    private Handler resetHandler = new Handler();
    private Runnable resetClickCountTask = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
        }
    };
}
