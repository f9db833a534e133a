/*
 * Handles clicks on user-center views. onClick builds an AspectJ join point and wraps the
 * listener, view and join point in a ClickClosure, which it hands to AspectClickGap.clickGap. When
 * run, the closure calls handleClick, which dispatches on the view id to navigation targets and
 * event reports. The static join-point part is built once in the static initializer, before any
 * click can occur.
 */
package com.welvodor.breader.usercenter.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AspectClickGap;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import org.aspectj.runtime.reflect.Factory;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.StoreCheckLoginHelper;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.usercenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.aspectj.lang.JoinPoint;

class UserCenterClickListener implements View.OnClickListener {
    /**
     * Filled by initJoinPoints in the static block and reused for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final UserCenterFragment fragment;

    UserCenterClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 防抖
        try {
            // The listener serves as both this and target of the join point, and the clicked view
            // is its only argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AspectClickGap.aspectOf().clickGap(new ClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable e) {
            // rethrow lets any Throwable, checked or not, leave onClick unchanged without being
            // declared.
            throw rethrow(e);
        }
    }

    /**
     * Only the user-info branch uses listener.fragment; joinPoint is not read here.
     */
    static final void handleClick(UserCenterClickListener listener, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.rl_moreinfo_charge) {
            NavigationUtils.startChargeHistoryActivity();
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_RECHARGE_HISTORY_CLICK");
        } else if (id == R.id.tv_total_coin
                || id == R.id.tv_total_coin_title) {
            //我的币
            if (StoreCheckLoginHelper.getInstance().checkUserLoginCharge()) {
                NavigationUtils.startMainBrowser(ConfigManager.getInstance().getWalletUrl(), "A4");
                EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_MYCOIN_CLICK");
            }
        } else if (id == R.id.iv_invite_code) {
            // The phone-binding screen opens when there is no session or the user has no bound
            // phone; otherwise the red-packet page opens.
            if (TextUtils.isEmpty(UserManager.getSession()) || !UserManager.getInstance().getUserInfo().isBindPhone()) {
                NavigationUtils.startBindPhoneActivity();
            } else {
                NavigationUtils.startMainBrowser(ConfigManager.getInstance().getRedPacketUrl(), "A4");
            }
        } else if (id == R.id.iv_setting ||
                id == R.id.rl_moreinfo_setting) {//设置
            NavigationUtils.startSettingActivity();
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_MY_SET_CLICK");

        } else if (id == R.id.rl_usercenter_userinfo) {
            //个人资料
            if (AppConfig.isLogin()) {
                Intent intent = new Intent(listener.fragment.getActivity(), BKUserInfoActivity.class);
                listener.fragment.startActivity(intent);
            } else {
                NavigationUtils.startLoginActivity();
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_USERINFO_CLICK");
        } else if (id == R.id.rl_moreinfo_phone) {//帮助中心
            // When the static config or its service info is missing, nothing opens but the event
            // is still reported. An empty help URL returns early, and no event is reported.
            String helpUrl = null;
            AppStaticConfigInfo appStaticConfigInfo =
                    AppStaticConfigManager.getInstance().getAppStaticConfig();
            if (appStaticConfigInfo != null) {
                AppStaticConfigInfo.ThreeServiceInfo threeServiceInfo = appStaticConfigInfo.getThreeServiceInfo();
                if (threeServiceInfo != null) {
                    helpUrl = threeServiceInfo.getHelpUrl();
                    if (TextUtils.isEmpty(helpUrl)) {
                        return;
                    }
                    NavigationUtils.startMainBrowser(helpUrl, "A4");
                }
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_HELP_CENTER_CLICK");
        } else if (id == R.id.rl_moreinfo_book) {//充值中心
            NavigationUtils.startMainBrowser(ConfigManager.getInstance().getRechargeCenter(), "A4");
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_MOREINFO_BOOK_CLICK");
        } else if (id == R.id.lay_message) {//消息中心
            if (AppConfig.isLogin()) {
                NavigationUtils.startMessageActivity();
            } else {
                NavigationUtils.startLoginActivity();
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_MESSAGE_CLICK");
        }
    }

    private static void initJoinPoints() {
        // Describes onClick of the listener as a method-execution join point taking a View and
        // returning void.
        Factory factory = new Factory("UserCenterFragment.java", UserCenterClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.welvodor.breader.usercenter.view.UserCenterFragment$7", "android.view.View", "v", "", "void"), 531);
    }

    /**
     * Because of erasure, the cast to T is unchecked and the original throwable is thrown as-is;
     * the declared RuntimeException return is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    static {
        initJoinPoints();
    }
}
