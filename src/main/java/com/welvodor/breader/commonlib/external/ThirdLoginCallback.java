package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.view.View;

import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.ThirdLoginTask;
import com.welvodor.breader.commonlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Receives the result of one ThirdLoginTask and reports it through the owning ThirdLoginManager's
 * callback. It keeps that request's type, openId and force flag, so an already-bound account can
 * be re-requested by the manager with forceLogin set.
 */
class ThirdLoginCallback implements ThirdLoginTask.ThirdLoginListener {
    final ThirdLoginManager manager;
    final boolean forceLogin;
    final Activity activity;
    final int loginType;
    final String openId;

    ThirdLoginCallback(ThirdLoginManager manager, boolean forceLogin, Activity activity, int loginType, String openId) {
        this.manager = manager;
        this.forceLogin = forceLogin;
        this.activity = activity;
        this.loginType = loginType;
        this.openId = openId;
    }

    @Override
    public void fail(String msg) {
        // Shows the server message, then reports failure if the manager has a callback.
        AppCommonUtils.showToast(msg, false);
        if( manager.callback != null ){
            manager.callback.onFailed(); //登录失败
        }
    }

    @Override
    public void success(Object entity) { //第三方登录成功
        // The callback is told first; then updateBindState stores the bind flag for this type and
        // posts the bind-change event.
        if( manager.callback != null ){
            manager.callback.onSuccess(loginType);
        }
        manager.updateBindState(loginType, true);
    }

    @Override
    public void thirdAccountAlreadyBinded(final String account) {
        // A forced request that still reports the account as bound ends as a failure instead of
        // showing the dialogs again.
        if (forceLogin){
            if( manager.callback != null ){
                manager.callback.onFailed(); //登录失败
            }
            return;
        }

        final CustomTextViewDialog dialog = new CustomTextViewDialog(activity);
        dialog.setMessage(activity.getString(R.string.phone_already_binded_msg1, this.manager.getPlatformName(loginType), account));
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setCertainButton(R.string.phone_already_binded_confirm1, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Confirming opens the manager's second dialog, which can re-issue the login with
                // forceLogin true.
                manager.showAlreadyBoundDialog(activity, loginType, account, openId);//第三方账号已绑定，弹出唤醒换绑的框
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.setCancelButton(R.string.phone_already_binded_cancel1, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if( manager.callback != null ){
                    manager.callback.onFailed(); //登录失败
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.show();
    }
}
