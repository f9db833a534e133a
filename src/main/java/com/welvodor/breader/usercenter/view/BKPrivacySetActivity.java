/*
 * Shows whether four runtime permissions are granted and lets the user toggle a stored
 * recommendation preference. Each permission row opens the system app-details settings page. The
 * statuses are re-read in onResume, so changes made there show up when the user comes back. The
 * recommendation checkbox reads and writes the PRIVACY_RECOMMEND_STATED preference, which defaults
 * to on.
 */
package com.welvodor.breader.usercenter.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.miraro.appdata.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.usercenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BKPrivacySetActivity extends BKBaseFragmentActivity implements View.OnClickListener{
    private LinearLayout privacyLayout1;
    private LinearLayout privacyLayout2;
    private LinearLayout privacyLayout3;
    private LinearLayout privacyLayout4;
    private TextView phoneStatusText;
    private TextView storageStatusText;
    private TextView cameraStatusText;
    private TextView calendarStatusText;

    private void refreshPermissionStatus() {
        // Sets each label to the granted text or the go-to-settings text; any exception is
        // printed, and labels not yet reached keep their previous text.
        try {
            //手机信息
            phoneStatusText.setText(isPermissionGranted(BKPrivacySetActivity.this,Manifest.permission.READ_PHONE_STATE)?"已开启":"去设置");
            //存储空间
            storageStatusText.setText(isPermissionGranted(BKPrivacySetActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)?"已开启":"去设置");
            //相机
            cameraStatusText.setText(isPermissionGranted(BKPrivacySetActivity.this, Manifest.permission.CAMERA)?"已开启":"去设置");
            //日历
            calendarStatusText.setText(isPermissionGranted(BKPrivacySetActivity.this,Manifest.permission.WRITE_CALENDAR)?"已开启":"去设置");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 进入系统设置页面
     */
    public static void gotoAppDetailSettingIntent(Context context){
        // Targets this app's own package through a package: URI; failures such as no activity
        // handling the intent are caught and printed instead of crashing.
        try{
            Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            mIntent.setData(uri);
            context.startActivity(mIntent);
        }catch( Exception e){
            e.printStackTrace();
        }
    }


    public static boolean isPermissionGranted(Context context, String permission) {
        // Returns true only for PERMISSION_GRANTED; every other result gives false.
        int result = ContextCompat.checkSelfPermission(context, permission);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privact_set_layout;
    }

    @Override
    protected void initView() {
        // isNightMode comes from the base activity and picks the night status-bar color, otherwise
        // white; a dark status-bar font is requested in both modes.
        ImmersionBar.with(this).statusBarColor(isNightMode ? R.color.activity_statusbar_night
                        : R.color.white)
                .statusBarAlpha(0f).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        privacyLayout1 = findViewById(R.id.private_lay1);
        privacyLayout2 = findViewById(R.id.private_lay2);
        privacyLayout3 = findViewById(R.id.private_lay3);
        privacyLayout4 = findViewById(R.id.private_lay4);
        //去设置权限界面
        privacyLayout1.setOnClickListener(this);
        privacyLayout2.setOnClickListener(this);
        privacyLayout3.setOnClickListener(this);
        privacyLayout4.setOnClickListener(this);
        //权限状态值
        phoneStatusText = (TextView)findViewById(R.id.tv_1);
        storageStatusText = (TextView)findViewById(R.id.tv_2);
        cameraStatusText = (TextView)findViewById(R.id.tv_3);
        calendarStatusText = (TextView)findViewById(R.id.tv_4);
        ((TextView)findViewById(R.id.nva_title)).setText(R.string.privacy_set);
        findViewById(R.id.nva_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Defaults to true when the key has never been written. The box is checked before the
        // listener is attached, so this initial setChecked does not write the preference back.
        boolean mRecommendState = PreferenceUtils.getPreferences("PRIVACY_RECOMMEND_STATED", true);
        CheckBox recommendCheckbox = findViewById(R.id.privacy_set_recommend_checkbox);
        recommendCheckbox.setChecked(mRecommendState);
        recommendCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PreferenceUtils.setPreferences("PRIVACY_RECOMMEND_STATED", b);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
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
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // All four rows open the same app-details page.
        if(id == R.id.private_lay1 || id == R.id.private_lay2 || id == R.id.private_lay3 || id == R.id.private_lay4){
            gotoAppDetailSettingIntent(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in initView picks up changes the user made in system
        // settings on returning.
        refreshPermissionStatus();
    }
}
