/*
 * Shows a top-up screen: a two-column grid of charge packages under a header row, three
 * payment-method toggles, and the user's balance and scroll counts. On start it fetches the
 * package list and selects the package flagged as default, and every onResume refreshes the user
 * info and balance. The charge button needs a confirmed login and passes an 800 ms click guard,
 * then calls startPayment, which builds the payment API and hands the selected package's goodsId
 * to KpPayHelper; onActivityResult forwards results back to that same API instance. Success closes
 * the screen, and failure may offer a reward-video dialog. The paying flag blocks repeat payments
 * until a pay callback or a delayed handler message clears it after 10 seconds.
 */
package com.welvodor.breader.usercenter.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.ChargeListRequest;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.RewardVideoTask;
import com.miraro.appdata.Route;
import com.miraro.appdata.VipExperienceRequest;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.commonlib.bus.ChargeThemeEvent;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.helper.KpPayHelper;
import com.welvodor.breader.commonlib.helper.StoreCheckLoginHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.RwardVideoInfo;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.utils.NoLeakHandler;
import com.welvodor.breader.commonlib.utils.ThreeServiceUtil;
import com.welvodor.breader.commonlib.view.dialog.CloseChargeRewardDialog;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.ChargeModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.android.paysdk.api.CoolpayApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/usercenter/charge")
public class BKChargeActivity extends BKBaseFragmentActivity {

    /**
     * Values held in paymentType; updatePaymentSelection compares against each one so exactly one
     * of the three layouts is marked selected.
     */
    public static final int PAYMENT_TYPE_WECHAT = 0, PAYMENT_TYPE_ALIPAY = 1, PAYMENT_TYPE_QQPAY = 2;

    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private ScrollView scrollView;
    private CustomProgressDialog progressDialog;

    private ChargeAdapter chargeAdapter;
    private List<ChargeModel.ChargeInfoModel> chargeInfoList = new ArrayList<>();
    private TextView balanceTextView;
    private TextView scrollTextView;
    private View aliPayLayout, wxPayLayout, qqPayLayout;
    private RwardVideoInfo rewardVideoInfo;
    private ChargeModel chargeModel;
    private Handler handler;

    private CoolpayApi coolpayApi;
    private UserInfo userInfo;
    /**
     * selectedIndex indexes chargeInfoList, not adapter positions, which are shifted by one for
     * the header row; it stays 0 unless a package is flagged default or tapped.
     */
    private int selectedIndex = 0, paymentType = PAYMENT_TYPE_WECHAT;
    /**
     * paying blocks a second startPayment until a pay callback or the 10 s timeout message clears
     * it; clickGuard drops charge-button taps within 800 ms of the last accepted one.
     */
    private boolean paying, clickGuard;

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_layout;
    }

    @Override
    protected void initView() {
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        TextView titleTextView = findViewById(R.id.actionbar_title);
        titleTextView.setText(R.string.charge_activity_title);
        findViewById(R.id.actionbar_back).setOnClickListener(clickListener);
        findViewById(R.id.charge_btn).setOnClickListener(clickListener);

        scrollTextView = findViewById(R.id.tv_my_scrolls);
        balanceTextView = findViewById(R.id.tv_my_balance);
        scrollView = findViewById(R.id.charge_scrollview);
        wxPayLayout = findViewById(R.id.wx_pay);
        aliPayLayout = findViewById(R.id.ali_pay);
        qqPayLayout = findViewById(R.id.qq_pay);
        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paymentType = PAYMENT_TYPE_ALIPAY;
                updatePaymentSelection();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        wxPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paymentType = PAYMENT_TYPE_WECHAT;
                updatePaymentSelection();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        qqPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paymentType = PAYMENT_TYPE_QQPAY;
                updatePaymentSelection();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        inflater = getLayoutInflater();
        chargeAdapter = new ChargeAdapter();
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The header row (view type 0, position 0) spans both columns and package rows (type 1)
        // take one column each, so packages lay out two per line.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (chargeAdapter.getItemViewType(position) == 1) {
                    return 1;
                }
                return 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chargeAdapter);
        // A zero change duration applies item change updates without a cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // Nested scrolling is off so the grid moves with the enclosing ScrollView instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // Serves both the click-guard reset Runnable and the what == 1 timeout that clears paying.
        handler = new ChargeResetHandler(this);

        // The selection is first drawn with the default WeChat type; loadChargeData may switch it
        // to Alipay later when the server's rechargeType is 2.
        loadChargeData();
        updatePaymentSelection();

        AdManager.getInstance().checkTask(57);
        EventReporter.onEvent(AppContextHolder.globalContext, "PAGE_USER_CHARGE");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // coolpayApi stays null until startPayment reaches a valid package, so results before any
        // payment attempt only go to super.
        if (coolpayApi != null) {
            coolpayApi.onPayResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // eventbus 主线程消息返回回来的东西
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveChangeTheme(ChargeThemeEvent changeThemeEvent) {
        changeThemeEvent.isChange();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int vid = v.getId();
            if (vid == R.id.actionbar_back) {
                onBackPressed();
            } else if (vid == R.id.charge_btn) {
                // When the login check fails, no payment starts, but the click is still reported.
                boolean login = StoreCheckLoginHelper.getInstance().checkUserLoginCharge();
                if (login) {
                    // A tap within 800 ms of the last accepted one is only tracked and then
                    // dropped; the early return also skips the CHARGE_BTN_CLICK report.
                    if (clickGuard) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    clickGuard = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickGuard = false;
                        }
                    }, 800);
                    startPayment();
                }
                EventReporter.onEvent(BKChargeActivity.this, "CHARGE_BTN_CLICK");
            } else if (vid == R.id.bk_charge_help_btn) {
                // 弹客户服务的链接
                openChatService();
                EventReporter.onEvent(BKChargeActivity.this, "CHARGE_HELP_BTN_CLICK");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void openChatService() {
        // Each level of the static config may be absent; a null config, null service info or empty
        // chat URL means no browser is opened.
        AppStaticConfigInfo appStaticConfigInfo = AppStaticConfigManager.getInstance().getAppStaticConfig();
        if (appStaticConfigInfo != null) {
            AppStaticConfigInfo.ThreeServiceInfo serverInfo = appStaticConfigInfo.getThreeServiceInfo();
            if (serverInfo != null) {
                String chatUrl = serverInfo.getChatUrl();
                if (!TextUtils.isEmpty(chatUrl)) {
                    NavigationUtils.startMainBrowser(ThreeServiceUtil.getRealUrl(chatUrl), "");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any progress dialog still showing is dismissed and dropped each time the screen returns
        // to the foreground.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Balance is reloaded on every resume, so it reflects changes such as a finished payment
        // or reward.
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Success stores the result as userInfo and redraws the balance, and failure shows the
        // message as a short toast.
        VipExperienceRequest expReq = new VipExperienceRequest(new RequestCallback() {
            @Override
            public void fail(String message) {
                AppCommonUtils.showToast(message, false);
            }

            @Override
            public void success(Object result) {
                userInfo = (UserInfo) result;
                refreshBalance();
            }
        });
    }

    private void refreshBalance() {
        // Nothing is drawn until a user-info request has succeeded at least once.
        if (userInfo == null) {
            return;
        }
        String strBalance = userInfo.getBalance();
        String strScroll = userInfo.getScrolls();
        scrollTextView.setText(strScroll);
        balanceTextView.setText(strBalance);
    }

    private void showRewardDialog() {
        // The pay-failed callback can arrive while the activity is closing, so the dialog is
        // skipped then.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        boolean availableVideo = AdManager.getInstance().rewardVideoAvailable(57);
        boolean availableADPos = AdManager.getInstance().adPosItemEffective(172);
        boolean isNight = PreferenceUtils.getPreferences("SettingThemeNight", false);
        // The dialog needs both an available reward video and a live ad position. When only the
        // video is available the miss is logged as a failed request, and with no video nothing
        // happens.
        if (availableVideo && availableADPos) {
            CloseChargeRewardDialog rewardDialog = new CloseChargeRewardDialog(this, isNight, new CloseChargeRewardDialog.OnCloseChargeCompleteCallback() {
                @Override
                public void onCloseChargeComplete(int taskCode, int reward) {
                    // Completing the reward reloads user info so the new balance shows.
                    loadUserInfo();
                }
            });
            rewardDialog.show();
            AdDataRequestEvent.newVideoEvent(172).setTaskId("57").trackSuccessWithVideoItem();
        } else if (availableVideo) {
            AdDataRequestEvent.newVideoEvent(172).setTaskId("57").trackFailedWhenNoAdPosItem();
        }
    }

    private void updatePaymentSelection() {
        wxPayLayout.setSelected(paymentType == PAYMENT_TYPE_WECHAT);
        aliPayLayout.setSelected(paymentType == PAYMENT_TYPE_ALIPAY);
        qqPayLayout.setSelected(paymentType == PAYMENT_TYPE_QQPAY);
    }

    private void loadChargeData() {
        // The content stays invisible until either the package list or the reward-video info
        // arrives successfully.
        scrollView.setVisibility(View.INVISIBLE);

        ChargeListRequest chargeListReq = new ChargeListRequest(this, new RequestCallback() {
            @Override
            public void success(Object result) {
                // A null result leaves the content hidden and the list unchanged.
                if (result == null) return;
                chargeModel = (ChargeModel) result;
                List<ChargeModel.ChargeInfoModel> infoModels = chargeModel.chargeInfoList;
                if (infoModels != null && !infoModels.isEmpty()) {
                    // 寻找默认选择项
                    findDefaultChargeIndex(infoModels);

                    // Items are appended, not replaced, so each successful response adds to
                    // whatever the list already holds.
                    chargeInfoList.addAll(infoModels);
                    chargeAdapter.notifyDataSetChanged();
                }
                scrollView.setVisibility(View.VISIBLE);

                // rechargeType 2 switches the default payment method to Alipay; any other value
                // keeps the current one.
                if (chargeModel.rechargeType == 2) {
                    paymentType = PAYMENT_TYPE_ALIPAY;
                    updatePaymentSelection();
                }
            }

            @Override
            public void fail(String message) {
                AppCommonUtils.showToast(message, false);
            }
        });

        // The adapter does not draw reward info because the header hides it, so a non-null result
        // only rebinds the grid and reveals the content.
        RewardVideoTask task = new RewardVideoTask(12, new RequestCallback() {
            @Override
            public void success(Object result) {
                rewardVideoInfo = (RwardVideoInfo) result;
                if (rewardVideoInfo == null) return;
                chargeAdapter.notifyDataSetChanged();
                scrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(String message) {
            }
        });
    }

    /**
     * Takes the first item whose isDefault is 1; if none is flagged, selectedIndex keeps its
     * previous value. Example: flags [0, 1, 1] select index 1.
     */
    private void findDefaultChargeIndex(List<ChargeModel.ChargeInfoModel> infoModels) {
        for (int i = 0; i < infoModels.size(); i++) {
            ChargeModel.ChargeInfoModel item = infoModels.get(i);
            if (item.isDefault == 1) {
                selectedIndex = i;
                break;
            }
        }
    }

    private class ChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int itemWidth;

        public ChargeAdapter() {
            // Half the screen width after a 55 dp allowance; on a 1080 px screen where
            // dipToPixel(55) gives 165 px, that is (1080 - 165) / 2 = 457 px.
            itemWidth = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(55)) / 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        private void updateItemWidth(ChargeItemViewHolder holder) {
            // Reapplied on every bind with a 20 dp allowance, so it replaces the creation-time
            // width; on the same 1080 px screen with 60 px for 20 dp, this gives (1080 - 60) / 2 =
            // 510 px.
            int width = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(20)) / 2;
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.width = width;
            holder.itemView.setLayoutParams(lp);
        }

        @Override
        public int getItemCount() {
            // An empty list shows nothing, not even the header; otherwise one extra slot is added
            // for the header, so 6 packages give 7 items.
            if (chargeInfoList.isEmpty()) {
                return 0;
            }
            return chargeInfoList.size() + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ChargeItemViewHolder) {
                ChargeItemViewHolder cHolder = (ChargeItemViewHolder) holder;
                // Positions are shifted by one for the header, so adapter position 3 maps to list
                // index 2.
                ChargeModel.ChargeInfoModel chargeListModel = chargeInfoList.get(position - 1);
                cHolder.itemView.setSelected(selectedIndex == (position - 1));
                cHolder.subTitle.setText(Html.fromHtml(chargeListModel.subtitle));
                cHolder.price.setText(chargeListModel.money);
                // A tap stores the captured position minus one as selectedIndex and rebinds every
                // row, so only the tapped card shows as selected.
                cHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        selectedIndex = position - 1;
                        chargeAdapter.notifyDataSetChanged();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Rows with a pic URL show it as a badge loaded by Glide, and others hide the
                // badge so a recycled view does not keep a stale image.
                if (!TextUtils.isEmpty(chargeListModel.pic)) {
                    cHolder.mark.setVisibility(View.VISIBLE);
                    Glide.with(BKChargeActivity.this).load(chargeListModel.pic).into(cHolder.mark);
                } else {
                    cHolder.mark.setVisibility(View.GONE);
                }
                updateItemWidth(cHolder);
            }
            if (holder instanceof RewardVideoViewHolder) {
                RewardVideoViewHolder rewardHolder = (RewardVideoViewHolder) holder;
                //刷新时隐藏看视频领代币
                rewardHolder.rewardLayout.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View types match getItemViewType: 1 inflates a package card at itemWidth, and 0
            // inflates the header, whose help button shares clickListener.
            if (viewType == 1) {
                View itemView = inflater.inflate(R.layout.charge_activity_charge_item_layout, parent, false);
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                lp.width = itemWidth;
                itemView.setLayoutParams(lp);
                return new ChargeItemViewHolder(itemView);
            } else if (viewType == 0) {
                View titleView = inflater.inflate(R.layout.charge_activity_charge_title_layout, parent, false);
                titleView.findViewById(R.id.bk_charge_help_btn).setOnClickListener(clickListener);
                return new RewardVideoViewHolder(titleView);
            }
            return null;
        }
    }

    private static class ChargeItemViewHolder extends RecyclerView.ViewHolder {

        public TextView subTitle;
        public TextView price;
        public ImageView mark;

        public ChargeItemViewHolder(View itemView) {
            super(itemView);
            subTitle = itemView.findViewById(R.id.tv_charge_info_subtitle);
            price = itemView.findViewById(R.id.tv_charge_info_price);
            mark = itemView.findViewById(R.id.iv_charge_mark);
        }
    }

    private static class RewardVideoViewHolder extends RecyclerView.ViewHolder {

        View rewardLayout, rewardContent;
        TextView rewardScrollText;

        public RewardVideoViewHolder(View itemView) {
            super(itemView);
            rewardLayout = itemView.findViewById(R.id.charge_reward_video_layout);
            rewardContent = itemView.findViewById(R.id.charge_reward_video_content);
            rewardScrollText = itemView.findViewById(R.id.charge_reward_video_scroll);
        }
    }

    /**
     * Reads the activity from mOuterClass and ignores any message once that returns null.
     */
    private static class ChargeResetHandler extends NoLeakHandler<BKChargeActivity> {

        public ChargeResetHandler(BKChargeActivity outerClass) {
            super(outerClass);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BKChargeActivity activity = mOuterClass.get();
            if (activity == null) {
                return;
            }
            // Message 1 is the payment timeout posted by startPayment; it clears paying so the
            // charge button works again. The click-guard reset is a posted Runnable, so it never
            // reaches this method.
            if (msg.what == 1) {
                activity.paying = false;
            }
        }
    }

    private void startPayment() {
        // paying stays set until a pay callback or the timeout, so repeat calls return at once.
        if (paying) {
            return;
        }
        paying = true;
        // Removing any pending message 1 first restarts the 10 s timeout instead of stacking
        // several.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 10000);

        // If the index is out of range or the package has no goodsId, the method returns without
        // paying, and paying then stays true until the timeout fires.
        if (selectedIndex < chargeInfoList.size()) {
            ChargeModel.ChargeInfoModel orderInfo = chargeInfoList.get(selectedIndex);
            if (orderInfo == null || orderInfo.goodsId == null) {
                return;
            }
            // A new API instance is built for each payment and kept in the field so
            // onActivityResult can forward results to it.
            coolpayApi = CoolpayApi.createCoolpayApi(this, "YOUR_COOLPAY_APP_ID");
            // The order is placed with the package's goodsId. Success clears paying, shows a toast
            // and closes the screen, and failure clears paying and may offer the reward-video
            // dialog.
            KpPayHelper.getInstance().kpPayRequest(this, coolpayApi, orderInfo.goodsId,
                    "1", new KpPayHelper.KpPayResultCallback() {
                        @Override
                        public void paySuccess() {
                            AppCommonUtils.showToast("支付成功", false);
                            paying = false;
                            finish();
                        }

                        @Override
                        public void payFailed() {
                            paying = false;
                            showRewardDialog();
                        }
                    });
        }
    }

}
