/*
 * Supplies the views for a grid of user-center shortcut icons from a list of SevenIconBean, and
 * dispatches a tapped icon by its drawable resource id. getView binds the name, icon and reminder
 * and attaches an IconClickListener that carries the position. That listener later calls
 * handleIconClick, which opens the matching screen and runs a login check for the coin and invite
 * entries. It also hands coin actions to the CoinActionListener and reports analytics events.
 */
package com.welvodor.breader.usercenter.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.StatEventUtil;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.bus.ChargeThemeEvent;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.helper.StoreCheckLoginHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.common.SevenIconConstant;
import com.welvodor.breader.usercenter.model.SevenIconBean;
import com.welvodor.breader.usercenter.view.BKPreferenceActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SevenIconAdapter extends BaseAdapter {
    /**
     * Read by position in both getView and handleIconClick, and a null entry is skipped by both.
     */
    private List<SevenIconBean> icons;
    /**
     * Called without a null check, so it must be set whenever coin icons appear and the login
     * check can pass.
     */
    private CoinActionListener coinListener;
    private Activity activity;

    public SevenIconAdapter(Activity activity, List<SevenIconBean> icons, CoinActionListener coinListener) {
        this.activity = activity;
        this.icons = icons;
        this.coinListener = coinListener;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is recycled, and its child views are looked up once
        // and cached in a ViewHolder tag.
        if (view == null) {
            view = View.inflate(activity, R.layout.item_seven_icon, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_sevenicon_first);
            holder.reminderView = (TextView) view.findViewById(R.id.coin_valid_reminder_tv);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_sevenicon_first);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_sevenicon_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SevenIconBean bean = icons.get(position);
        if (bean != null) {
            holder.nameView.setText(bean.getName());
            holder.iconView.setImageResource(bean.getIcon());
            // Reminder state 1 shows the reminder label, and any other value hides it.
            if (bean.getIconReminderState() == 1) {
                holder.reminderView.setVisibility(View.VISIBLE);
            } else {
                holder.reminderView.setVisibility(View.GONE);
            }
            String reminder = bean.getIconReminder();
            // The label text is replaced only for a non-empty reminder.
            if (!TextUtils.isEmpty(reminder)) {
                holder.reminderView.setText(reminder);
            }
        }

        // A new listener is attached on each bind, so a recycled view reports its current
        // position.
        holder.itemLayout.setOnClickListener(new IconClickListener(this, position));
        return view;
    }

    class ViewHolder {
        TextView nameView;
        TextView reminderView;
        ImageView iconView;
        RelativeLayout itemLayout;
    }

    final void handleIconClick(int position) {

        // A null bean stops handling before any event, including the final page-element tracking.
        SevenIconBean bean = icons.get(position);
        if (bean == null) {
            return;
        }
        int icon = bean.getIcon();
        // Icons are told apart by comparing the resource id with SevenIconConstant values. An id
        // that matches none still reaches the final tracking call.
        if (icon == SevenIconConstant.COIN_TALL) {
            // 点击 - 金币商城点击量
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_COINSTORE_CLICK");

            // The coin mall opens only when the login-and-charge check passes, but the click event
            // is reported either way.
            if (StoreCheckLoginHelper.getInstance().checkUserLoginCharge()) {
                coinListener.onCoinMall();
            }
        } else if (icon == SevenIconConstant.COIN_WITHDRAW) {
            // 点击 - 金币提现点击量
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_COINCASH_CLICK");

            if (StoreCheckLoginHelper.getInstance().checkUserLoginCharge()) {
                coinListener.onCoinWithdraw();
            }
        } else if (icon == SevenIconConstant.MY_MEMBER) {
            NavigationUtils.startVipActivity(null, "source_my", 0);
            // 点击 - 我的会员点击量
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_MYVIP_CLICK");
        } else if (icon == SevenIconConstant.INVITE_FRIEND) {//**邀请好友图标**

            // Unlike the coin entries, the invite icon reports its events only after the login
            // check passes.
            if (StoreCheckLoginHelper.getInstance().checkUserLoginCharge()) {
                StatEventUtil.onInvitationClickEvent("invitation", "android");
                NavigationUtils.startMainBrowser(ConfigManager.getInstance().getInviteUrl(), "A4");
                // 点击 - 邀请好友点击量
                EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_INVITE_CLICK");
            }


        } else if (icon == SevenIconConstant.CHARGE_BOOK) {//账户充值
            // A sticky ChargeThemeEvent with change set to false is posted before the charge
            // screen opens, so a subscriber that registers after the post still receives it.
            ChargeThemeEvent event = new ChargeThemeEvent();
            event.setChange(false);
            EventBus.getDefault().postSticky(event);
            NavigationUtils.startChargeActivity();
            // 点击 - 充值点击量
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_RECARGE_CLICK");
        } else if (icon == SevenIconConstant.READ_HISTORY) {//阅读历史
            NavigationUtils.startHistoryActivity("A4");
            // 点击 - 阅读历史点击量
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_READ_HISTORY_CLICK");
            // 神策埋点 - 点击 - 阅读历史
            PageElementClickEvent.trackReadHistoryClickEvent("阅读历史", "我");

        } else if (icon == SevenIconConstant.READ_PREFERENCE) {//阅读偏好
            // The preference screen needs a non-null activity to start from, but the event is
            // reported even when the activity is null.
            if (activity != null) {
                activity.startActivity(new Intent(activity, BKPreferenceActivity.class));
            }
            // 点击 - 阅读偏好点击量
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_READ_PREFERENCE_CLICK");
        } else if (icon == SevenIconConstant.MY_VIDEO) {//我的视频

            if (activity != null) {
                NavigationUtils.startMyVideoActivity();
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_READ_PREFERENCE_CLICK");
        }

        // 神策埋点 - 任意点击事件
        PageElementClickEvent.trackPageElementClickEvent(bean.getName(), "我");
    }

    /**
     * Implemented by the caller to carry out coin mall and withdraw actions, which handleIconClick
     * triggers only after a successful login check.
     */
    public interface CoinActionListener {
        void onCoinMall();

        void onCoinWithdraw();
    }
}
