package com.welvodor.breader.usercenter.view;

import android.view.View;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.LogoutRequest;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.welvodor.breader.commonlib.bus.APPLoginSuccessEvent;
import com.welvodor.breader.commonlib.bus.UserInfoRefreshEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.reddot.RedDotManager;
import com.welvodor.breader.usercenter.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号: Settings' cancel-account entry (NavigationUtils.startCancellationActivity). The confirm
 * button destroys the account at the server (LogoutRequest), then logs out as the settings screen's
 * logout does.
 */
@Route(path = "/app/cancellation")
public class BKCancellationActivity extends BKBaseFragmentActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_layout;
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
        findViewById(R.id.nva_back).setOnClickListener(this);
        findViewById(R.id.custom_submit_tv_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nva_back) {
            finish();
        } else if (v.getId() == R.id.custom_submit_tv_btn) {
            new LogoutRequest(this, new RequestCallback() {
                @Override
                public void success(Object o) {
                    logout();
                }

                @Override
                public void fail(String msg) {
                    AppCommonUtils.showToast(msg, false);
                }
            });
        }
    }

    private void logout() {
        AppConfig.loginOut();
        UserManager.getInstance().sendSignOffEvent();
        UserManager.setSession("");
        PreferenceUtils.setPreferences("lastSignKey", "");
        PreferenceUtils.setPreferences("fy_gift_key", "");
        PreferenceUtils.setPreferences("fy_gift_scroll_key", "");
        PreferenceUtils.setPreferences("shelf_sign_key", "");
        UserManager.getInstance().saveUser(new UserInfo());
        RedDotManager.getInstance().resetRedDot(this);
        EventBus.getDefault().post(new APPLoginSuccessEvent(6));
        EventBus.getDefault().post(new UserInfoRefreshEvent());
        UserManager.getInstance().clearPhoneNum();
        finish();
    }
}
