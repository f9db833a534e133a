/*
 * Activity that shows the activity_interact_ad layout in a non-immersive window and otherwise only
 * defers to its base class. When it is destroyed it posts an InteractEvent on the default
 * EventBus, so other screens can react to its closing.
 */
package com.welvodor.breader.commonlib;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvodor.breader.commonlib.bus.InteractEvent;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;

import org.greenrobot.eventbus.EventBus;

public class InteractADActivity extends BKBaseFragmentActivity {


    @Nullable
    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interact_ad;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy and not sticky, so only subscribers that are registered at
        // that moment receive it.
        EventBus.getDefault().post(new InteractEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
