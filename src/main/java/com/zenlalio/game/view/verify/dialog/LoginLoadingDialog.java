/*
 * Shows a dialog with the signed-in user's phone number and two actions: switching account and
 * viewing account info. newInstance stores the service info in the fragment arguments and the
 * switch listener in a field; initData reads the service info back. The views are then bound to
 * it, with clicks routed through onClick. Switching is delegated to the caller's listener, after a
 * statistics event. Account info opens the installed account app when its stored user id matches
 * this session, and a web page otherwise.
 */
package com.zenlalio.game.view.verify.dialog;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.account.aop.ViewClickHookUtils;
import com.zenlalio.account.api.CPServiceInfo;
import com.zenlalio.account.utils.AppUtils;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.account.utils.ResIdGetter;
import com.zenlalio.account.utils.ScreenUtils;
import com.zenlalio.account.utils.SizeUtils;
import com.zenlalio.game.base.BaseGameDialogFragment;
import com.zenlalio.game.view.web.WebAccountInfoActivity;
import com.zenlalio.sdk.common.statistics.GameSdkStatisticsManager;
import com.zenlalio.sdk.theme.StyleId;

/**
 * @Description:登录界面
 */
public class LoginLoadingDialog extends BaseGameDialogFragment implements View.OnClickListener {

    /**
     * tag
     */
    public static final String TAG = LoginLoadingDialog.class.getSimpleName();
    /**
     * SDK信息
     */
    private static final String KEY_SERVICE_INFO = "key_service_info";
    /**
     * 内容解析器
     */
    private ContentResolver mResolver;
    /**
     * 切换用户监听
     */
    private OnSwitchListener mOnSwitchListener;
    /**
     * SDK信息
     */
    private CPServiceInfo mServiceInfo;

    /**
     * 查看账号信息
     */
    private void doAccountInfo() {
        // A user id stored in system settings, compared with this session's. TextUtils.equals also
        // returns true when both are null, so a missing setting matches a missing session id.
        String coolIdAtCoolApp = Settings.System.getString(mResolver, "key_local_cp_coolId");
        boolean isSameAccount = TextUtils.equals(mServiceInfo.getCoolId(), coolIdAtCoolApp);
        LogUtils.info(TAG, "doAccountInfo: coolIdAtCoolApp=" + coolIdAtCoolApp + " coolId=" + mServiceInfo.getCoolId() + " isSameAccount=" + isSameAccount);
        // The app is opened only if it is installed and the ids match; in every other case the web
        // page gets the session's service token.
        if (AppUtils.isAppInstalled("com.zenlalio.android.account") && isSameAccount) {
            gotoAppForAccountInfo();
        } else {
            WebAccountInfoActivity.actionStart(getActivity(), mServiceInfo.getServiceToken());
        }
    }

    /**
     * 切换账号
     */
    private void doSwitchAccount() {
        // The event is reported even when no listener is set.
        GameSdkStatisticsManager.getInstance().reportClickWidgetEvent("verify_page", "verify_switch_account");
        if (mOnSwitchListener != null) {
            mOnSwitchListener.onSwitchClick();
        }
    }

    /**
     * 跳转至账号中心
     */
    private void gotoAppForAccountInfo() {
        // The explicit component throws if the activity is missing or cannot be started; the catch
        // keeps that from crashing the dialog, and the click then only logs.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.zenlalio.android.account", "com.coolcloud.uac.android.newview.SplashActivity"));
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.info(TAG, "gotoAppForAccountInfo: not find Nimbus account app");
        }
    }

    /**
     * 创建登录弹窗对象
     *
     * @param serviceInfo     SDK信息
     * @param onSwitchListener 切换用户监听
     * @return 登录弹窗对象
     */
    public static LoginLoadingDialog newInstance(CPServiceInfo serviceInfo, OnSwitchListener onSwitchListener) {
        LoginLoadingDialog dialog = new LoginLoadingDialog();
        // The listener is kept in a field rather than the Bundle, because only Parcelable data
        // like the service info can go into the arguments.
        dialog.setOnSwitchListener(onSwitchListener);
        Bundle args = new Bundle();
        args.putParcelable(KEY_SERVICE_INFO, serviceInfo);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutResourceId() {
        return ResIdGetter.getInstance().getLayoutId("cp_game_login_progress_dialog");
    }

    @Override
    protected void initData() {
        // Arguments must have been set through newInstance; otherwise getArguments() returns null.
        mServiceInfo = (CPServiceInfo) getArguments().getParcelable(KEY_SERVICE_INFO);
        if (mServiceInfo == null) {
            LogUtils.info(TAG, "initData: mServiceInfo is empty, close dialog");
            dismiss();
        }
        // Kept for doAccountInfo's settings lookup.
        mResolver = getContext().getContentResolver();
    }

    @Override
    protected void initViews(View view) {
        // The dialog window's own enter and exit animation is turned off.
        getDialog().getWindow().setWindowAnimations(StyleId.DIALOG_ANIMATION_NONE);
        TextView tvLogin = view.findViewById(ResIdGetter.getInstance().getId("tv_login"));
        // The string resource is a format string, with the user's phone number filled in as its
        // argument.
        tvLogin.setText(getString(ResIdGetter.getInstance().getStringId("cp_game_verify_account_login"), mServiceInfo.getUserTel()));
        TextView tvSwitch = view.findViewById(ResIdGetter.getInstance().getId("tv_switch"));
        tvSwitch.setOnClickListener(this);
        ViewClickHookUtils.HookViewClick(tvSwitch, TAG + "_tvSwitch");
        TextView tvAccountInfo = view.findViewById(ResIdGetter.getInstance().getId("tv_account_info"));
        tvAccountInfo.setOnClickListener(this);
        ViewClickHookUtils.HookViewClick(tvAccountInfo, TAG + "_tvAccountInfo");
    }

    @Override
    protected void setViewData() {

    }

    /**
     * 按钮点击监听事件
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Ids are resolved by resource name at runtime instead of as constants, which is why this
        // is an if/else chain and not a switch.
        int id = v.getId();
        int switchId = ResIdGetter.getInstance().getId("tv_switch");
        int accountId = ResIdGetter.getInstance().getId("tv_account_info");
        if (id == switchId) {
            doSwitchAccount();
        } else if (id == accountId) {
            doAccountInfo();
        }
        // Tracked after dispatch, for any view routed here, including ids that match neither
        // button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setDialogWindowStyle() {
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own background define the visible
        // shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attrs = window.getAttributes();
        // In landscape the dialog sits at the bottom, 330dp wide, lifted by 6% of screen height;
        // on a 1080px-tall screen that is 64px of bottom padding.
        if (ScreenUtils.isLandscape()) {
            attrs.gravity = Gravity.BOTTOM;
            attrs.width = SizeUtils.dp2px(330);
            window.getDecorView().setPadding(0, 0, 0, (int) (dm.heightPixels * 0.06));
        } else {
            attrs.gravity = Gravity.CENTER;
            // In portrait the width is 88% of the screen; on a 1080px-wide screen, 950.4 truncates
            // to 950px.
            attrs.width = (int) (dm.widthPixels * 0.88);
        }
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrs);
    }

    /**
     * 设置切换用户监听
     *
     * @param onSwitchListener 切换用户监听
     */
    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        mOnSwitchListener = onSwitchListener;
    }

    /**
     * 切换用户监听
     */
    public interface OnSwitchListener {
        /**
         * 切换用户
         */
        void onSwitchClick();
    }
}
