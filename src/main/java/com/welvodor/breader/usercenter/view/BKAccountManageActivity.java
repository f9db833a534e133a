/*
 * Manages the account's phone binding and its WeChat, Weibo and QQ bindings. Ticking a checkbox
 * starts a third-party bind through ThirdLoginManager. Unticking unbinds only if canUnbindAccount
 * confirms another sign-in method remains; otherwise the boxes are redrawn from UserInfo.
 * refreshBindCheckBoxes always takes checkbox state from UserManager's UserInfo, and it runs on
 * resume and on each AccountBindStateChangedEvent received while the activity is started.
 */
package com.welvodor.breader.usercenter.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.bus.AccountBindStateChangedEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.external.ThirdLoginManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishManager;
import com.welvodor.breader.usercenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 账号管理
 *
 */
public class BKAccountManageActivity extends BKBaseFragmentActivity {

    /**
     * Filled by refreshBindState with the bound number, or the unbound label in the theme colour.
     */
    private TextView phoneBindText;

    /**
     * initView attaches no listener to the three checkboxes. refreshBindCheckBoxes attaches
     * checkedChangeListener, first from onResume, so taps act only after that refresh.
     */
    private CheckBox wechatBindCheckBox;
    private CheckBox weiboBindCheckBox;
    private CheckBox qqBindCheckBox;
    /**
     * Created in initView with bindCallback. The checkbox listener and onActivityResult both use
     * it, so they rely on initView having run.
     */
    private ThirdLoginManager bindManager;

    @Override
    protected void initView() {
        TextView navTitle = (TextView) findViewById(R.id.nva_title);
        navTitle.setText(R.string.setting_account_manage_text);
        //绑定手机栏目添加事件
        findViewById(R.id.account_manage_bind_phone_btn).setOnClickListener(clickListener);
        //返回事件
        findViewById(R.id.nva_back).setOnClickListener(clickListener);
        phoneBindText = (TextView) findViewById(R.id.account_manage_bind_phone_tv);
        //微信 勾选 事件
        wechatBindCheckBox = (CheckBox) findViewById(R.id.account_manage_wechat_bind_checkbox);
        //微博
        weiboBindCheckBox = (CheckBox) findViewById(R.id.account_manage_weibo_bind_checkbox);
        //qq
        qqBindCheckBox = (CheckBox) findViewById(R.id.account_manage_qq_bind_checkbox);

        //绑定管理
        bindManager = new ThirdLoginManager(this, bindCallback);
        //appTask 版本去除微博选项
        if ("appTask".equals(AppConfig.getFlavorApplication()))  {
            // Only the Weibo row is hidden; its checkbox is still refreshed with the others.
            findViewById(R.id.rl_bind_weibo).setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manage_layout;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on after super, with no request code filtered here.
        bindManager.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AccountBindStateChangedEvent event) {
        // Runs on the main thread because it touches views.
        refreshBindCheckBoxes();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the phone row and checkboxes each time the screen comes back, for example
        // after the bind-phone screen closes.
        refreshBindState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so events posted while stopped are missed;
        // the onResume refresh picks up their changes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //点击后事件处理
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Ids are checked with separate ifs; each id matches at most one branch, and the click
            // is tracked for analytics in every case.
            int id = v.getId();
            if (id == R.id.nva_back) {
                //返回
                finish();
            }
            if (id == R.id.account_manage_bind_phone_btn) {
                //绑定手机号跳转
                if (!isPhoneBound()) {
                    NavigationUtils.startBindPhoneActivity();
                } else {
                    NavigationUtils.startRebindPhoneActivity();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    //第三方绑定回调
    private ThirdLoginManager.LoginCallback bindCallback = new ThirdLoginManager.LoginCallback() {
        @Override
        public void onSuccess(int loginType) {
            // Type 0 is the one this class unbinds as WeChat. Only with the task switch on does a
            // WeChat bind report the first task with argument 5, and both result callbacks do
            // nothing. onFailed is empty, so the boxes are redrawn only on an event or resume.
            if (ConfigManager.getInstance().isTaskSwitchOn() && loginType == 0) {//首次微信绑定
                BKTaskFinishManager.getInstance().firstTaskWechatLogin(BKAccountManageActivity.this,
                        5, new RequestCallback() {
                            @Override
                            public void success(Object result) {

                            }

                            @Override
                            public void fail(String message) {
                                // 不需要处理
                            }
                        });
            }
        }
        @Override
        public void onFailed() {
        }
    };

    /**
     * Unbind types are 0 for WeChat, 2 for Weibo and 1 for QQ. Each branch calls either the
     * platform's login or unbindThirdLogin, or restores the boxes.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (id == R.id.account_manage_wechat_bind_checkbox) {
                if (isChecked) {
                    bindManager.wechatLogin();
                } else {
                    if (canUnbindAccount()) {
                        bindManager.unbindThirdLogin(BKAccountManageActivity.this, 0);
                    } else {
                        // UserInfo still shows the account as bound, so the box is ticked again.
                        // Listeners are detached during the refresh, so this handler is not
                        // re-entered.
                        refreshBindCheckBoxes();
                    }
                }
            }
            if (id == R.id.account_manage_weibo_bind_checkbox) {
                if (isChecked) {
                    bindManager.weiboLogin(BKAccountManageActivity.this);
                } else {
                    if (canUnbindAccount()) {
                        bindManager.unbindThirdLogin(BKAccountManageActivity.this, 2);
                    } else {
                        refreshBindCheckBoxes();
                    }
                }
            }
            if (id == R.id.account_manage_qq_bind_checkbox) {
                if (isChecked) {
                    bindManager.qqLogin(BKAccountManageActivity.this);
                } else {
                    if (canUnbindAccount()) {
                        bindManager.unbindThirdLogin(BKAccountManageActivity.this, 1);
                    } else {
                        refreshBindCheckBoxes();
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    };

    /**
     * Counts bound social accounts among WeChat, QQ and Weibo before any unbind happens. It
     * refuses only when no phone is stored and at most one social account is bound. For example,
     * with no phone and WeChat plus QQ bound the count is 2, so one may go; with no phone and only
     * WeChat bound the count is 1, so the unbind is refused with a toast. A stored phone number
     * always allows it.
     */
    private boolean canUnbindAccount() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        int socialAccountNum = 0;
        if (userInfo.isBindWechat()) {
            socialAccountNum++;
        }
        if (userInfo.isBindQQ()) {
            socialAccountNum++;
        }
        if (userInfo.isBindWb()) {
            socialAccountNum++;
        }
        // A null or empty phoneNum counts as no phone.
        if (TextUtils.isEmpty(userInfo.phoneNum) && socialAccountNum <= 1) {
            AppCommonUtils.showToast("为了你的账号安全，请绑定手机号", true);
            return false;
        }
        return true;
    }

    /**
     * Decides both the phone row text and which phone screen a click opens.
     */
    private boolean isPhoneBound() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return !TextUtils.isEmpty(userInfo.phoneNum);
    }

    /**
     * The listeners are detached before setChecked, so programmatic changes are not taken as user
     * taps that would start a login or unbind. Reattaching the shared listener afterwards is what
     * first enables the boxes.
     */
    private void refreshBindCheckBoxes() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        wechatBindCheckBox.setOnCheckedChangeListener(null);
        weiboBindCheckBox.setOnCheckedChangeListener(null);
        qqBindCheckBox.setOnCheckedChangeListener(null);
        wechatBindCheckBox.setChecked(userInfo.isBindWechat());
        weiboBindCheckBox.setChecked(userInfo.isBindWb());
        qqBindCheckBox.setChecked(userInfo.isBindQQ());
        wechatBindCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        weiboBindCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        qqBindCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    private void refreshBindState() {
        if (isPhoneBound()) {

            UserInfo info = UserManager.getInstance().getUserInfo();
            phoneBindText.setText(info.phoneNum);
            phoneBindText.setTextColor(Color.parseColor("#999999"));
        } else {
            phoneBindText.setText("未绑定");
            phoneBindText.setTextColor(getResources().getColor(R.color.main_theme_color));
        }
        // Always ends by redrawing the checkboxes, whatever the phone state.
        refreshBindCheckBoxes();
    }

}
