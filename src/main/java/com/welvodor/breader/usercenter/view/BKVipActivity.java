/*
 * Shows the VIP membership page: a header with the user's avatar, name and membership state, a
 * horizontal list of purchasable plans, and buttons to pay, open customer service or view the
 * member agreement. loadVipInfo fetches the plan model, picks the default plan and refreshes both
 * the list and the header. The adapter and the click handlers then keep selectedIndex,
 * selectedItem and the charge button text in step. Paying goes through startPay, which asks
 * KpPayHelper to run a Coolpay payment and keeps the CoolpayApi so that onActivityResult can pass
 * results back. A success reloads the plan info, sets RESULT_OK and reports analytics events;
 * PayResultCallback offers a success path in which monthly plans are first confirmed by
 * verifyPayment after a three-second delay.
 */
package com.welvodor.breader.usercenter.view;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.ChargeInfoRequest;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.MonthlyPayVerifyRequest;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.BKPayHelper;
import com.welvodor.breader.commonlib.helper.KpPayHelper;
import com.welvodor.breader.commonlib.helper.StoreCheckLoginHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.OpenVipEvent;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel.ChargeInfoItem;
import com.welvodor.breader.commonlib.model.MonthyResult;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.utils.DateUtils;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.utils.ThreeServiceUtil;
import com.welvodor.breader.usercenter.R;
import com.zenlalio.android.paysdk.api.CoolpayApi;

import java.util.HashMap;

/**
 * Registered under this route path, so the ARouter-generated injector fills mSource from the
 * launching Intent.
 */
@Route(path = "/usercenter/vip")
public class BKVipActivity extends BKBaseFragmentActivity {
    public static final int PAYMENT_TYPE_ALIPAY = 1;
    public static final int PAYMENT_TYPE_QQPAY = 2;
    public static final int PAYMENT_TYPE_WECHAT = 0;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private HorizontalScrollView scrollView;
    private LayoutInflater layoutInflater;
    /**
     * Index into chargeInfoModel.chargeInfoList of the highlighted plan; it starts at 0, is set
     * from the isDefault flag on each load and is set again on item clicks.
     */
    private int selectedIndex;
    private ChargeInfoMonthlyModel chargeInfoModel;
    /**
     * The plan behind selectedIndex, set only when the selected row is bound or clicked;
     * paySuccess reads it to decide whether to run a delayed server check.
     */
    private ChargeInfoItem selectedItem;
    private ImageView avatarView;
    private TextView userNameView;
    private ImageView vipFlagView;
    private ImageView dot1View;
    private ImageView dot2View;
    private TextView vipDescView;

    /**
     * Filled by the generated injector from the "source" extra and passed unchanged into every
     * analytics call.
     */
    public String mSource;

    private TextView vipStatusTitleView;
    private TextView vipStatusDescView;
    private TextView feedbackButton;
    private TextView monthDescView;
    private View vipStatusView;
    private TextView chargeView;
    private TextView chargeButtonView;
    /**
     * Static, so every instance of this page shares one Handler; onDestroy clears all of its
     * pending tasks.
     */
    private static Handler handler = new Handler();
    private LinearLayout agreeLayout;
    private CustomProgressDialog progressDialog;

    /**
     * Each override first asks getOuterClass for the activity and does nothing once that returns
     * null.
     */
    private static class PayResultCallback extends BKPayHelper.BKPayResultCallback<BKVipActivity> {

        public PayResultCallback(BKVipActivity activity) {
            super(activity);
        }

        @Override
        public void launchFailed() {
            EventReporter.onEvent(AppContextHolder.globalContext, "VIP_PAY_FAIL");
            BKVipActivity activity = getOuterClass();
            if (activity == null) {
                return;
            }
            ChargeHelpDialog chargeHelpDialog = new ChargeHelpDialog(activity);
        }

        @Override
        public void payFailed() {
            // 支付失败，弹出充值遇到问题弹窗
            BKVipActivity activity = getOuterClass();
            if (activity == null) {
                return;
            }
            ChargeHelpDialog chargeHelpDialog = new ChargeHelpDialog(activity);

        }

        @Override
        public void paySuccess(final String orderId) {
            final BKVipActivity activity = getOuterClass();
            if (activity == null) {
                return;
            }
            if (!TextUtils.isEmpty(orderId)) {
                if (activity.selectedItem != null && activity.selectedItem.showPackageMonth == 1) {
                    //打开延迟查询
                    if (activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                    }
                    if (activity.progressDialog == null) {
                        activity.progressDialog = new CustomProgressDialog(activity, "请稍等...", false, null);
                    }
                    activity.progressDialog.show();
                    // Posted on the shared handler, so onDestroy can cancel the check before it
                    // runs against a closed page.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (activity == null) {
                                return;
                            }

                            if (activity.progressDialog != null) {
                                activity.progressDialog.dismiss();
                            }

                            // verifyPayment itself decides between the success path and the help
                            // dialog.
                            activity.verifyPayment(orderId);

                            if(handler != null) {
                                handler.removeCallbacks(this);
                            }
                        }
                    }, 3000L);
                } else {
                    //直接完成支付,刷新用户信息
                    activity.onPaySuccess();
                    activity.trackPayEvent("VIP_PAY_SUCCESS");
                    OpenVipEvent.trackPaySuccessEvent(activity.chargeInfoModel, activity.selectedIndex, activity.mSource);
                }
            } else {
                //直接完成支付,刷新用户信息
                activity.onPaySuccess();
                activity.trackPayEvent("VIP_PAY_SUCCESS");
                OpenVipEvent.trackPaySuccessEvent(activity.chargeInfoModel, activity.selectedIndex, activity.mSource);
            }

        }
    }

    private CoolpayApi payApi;

    /**
     * The Coolpay SDK receives the result of the screen it opened; payApi stays null until
     * startPay has run once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payApi != null) {
            payApi.onPayResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches on the clicked view id, because one listener serves the back, feedback, both
     * charge and agreement views.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.actionbar_back) {
                finish();
            } else if (id == R.id.vip_feedback_btn) {
                EventReporter.onEvent(AppContextHolder.globalContext, "VIP_SERVICE_CLICK");
                openCustomerService();
            } else if (id == R.id.vip_charge_btn || id == R.id.vip_charge) {
                // Ignores the tap before any plan list has loaded.
                if (chargeInfoModel == null || chargeInfoModel.chargeInfoList == null) {
                    return;
                }
                // Guards startPay's list lookup, for example if a reload returned 2 plans while
                // selectedIndex was still 3.
                if (selectedIndex >= chargeInfoModel.chargeInfoList.size()) {
                    return;
                }
                trackPayEvent("VIP_PAY_BTN_CLICK");
                OpenVipEvent.trackPayClickEvent(chargeInfoModel, selectedIndex, mSource);

                // Payment starts only when checkUserLoginCharge returns true.
                if (StoreCheckLoginHelper.getInstance().checkUserLoginCharge()) {
                    startPay();
                }
            } else if (id == R.id.vip_agree_ll) {
                String url = "https://vip.example/member_agreement.html";
                NavigationUtils.startMainBrowser(url, "");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // The day theme is applied here, as a side effect of supplying the layout id.
        setTheme(R.style.BKBookViewTHeme_Day);
        return R.layout.activity_vip_activity_layout;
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
        // Wires every view, the plan list and the header first, and calls loadVipInfo last so the
        // adapter already exists when data arrives.
        findViewById(R.id.actionbar_back).setOnClickListener(clickListener);
        scrollView = findViewById(R.id.vip_scrollView);
        chargeButtonView = findViewById(R.id.vip_charge_btn);
        chargeButtonView.setOnClickListener(clickListener);
        chargeView = findViewById(R.id.vip_charge);
        chargeView.setOnClickListener(clickListener);
        vipStatusView = findViewById(R.id.vip_status);
        vipDescView = findViewById(R.id.vip_desc);
        monthDescView = findViewById(R.id.tv_month_des);
        avatarView = findViewById(R.id.vip_avatar);
        userNameView = findViewById(R.id.vip_user_name);
        vipFlagView = findViewById(R.id.vip_flag);
        vipStatusTitleView = findViewById(R.id.vip_status_title);
        vipStatusDescView = findViewById(R.id.vip_status_desc);
        feedbackButton = findViewById(R.id.vip_feedback_btn);
        agreeLayout = findViewById(R.id.vip_agree_ll);
        dot1View = findViewById(R.id.iv_dot1);
        dot2View = findViewById(R.id.iv_dot2);

        agreeLayout.setOnClickListener(clickListener);
        feedbackButton.setOnClickListener(clickListener);
        TextPaint paint = feedbackButton.getPaint();
        // setFlags replaces the paint flags with underline only, so anti-aliasing is switched back
        // on right after.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);
        layoutInflater = getLayoutInflater();
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);

                // Spacing applies only to short lists of at most three plans: the first item gets
                // 5dp on its right and every later item 5dp on both sides; lists of four or more
                // get no extra spacing. getAdapter is set below, before any layout pass can call
                // this.
                if(parent.getAdapter().getItemCount() <= 3) {
                    if (itemPosition != 0) {
                        outRect.left = AppCommonUtils.dipToPixel(5);
                        outRect.right = AppCommonUtils.dipToPixel(5);
                    } else {
                        outRect.right = AppCommonUtils.dipToPixel(5);
                    }
                }

            }
        };
        recyclerView.addItemDecoration(itemDecoration);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PaymentItemAdapter();
        recyclerView.setAdapter(adapter);
        PayResultCallback payResultCallback = new PayResultCallback(this);
        // Scroll change listeners on plain views need API 23; on older devices the dots keep their
        // layout state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 横向滚动超过100dp时切换指示点
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Past 100dp of horizontal scroll the second dot is highlighted; scrolling
                    // back to 100dp or less highlights the first dot again.
                    if (scrollX > AppCommonUtils.dipToPixel(100)) {
                        dot1View.setImageResource(R.drawable.vip_dot_shape_bg_unselected);
                        dot2View.setImageResource(R.drawable.vip_dot_shape_bg_selected);
                    } else {
                        dot1View.setImageResource(R.drawable.vip_dot_shape_bg_selected);
                        dot2View.setImageResource(R.drawable.vip_dot_shape_bg_unselected);
                    }
                }
            });
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            GlideUtils.displayCircleAvater(this, userInfo.getAvatarUrl(), avatarView);
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                // Carriage returns and newlines are stripped so the nickname stays on one line; a
                // missing user or an empty nickname shows the default name instead.
                userNameView.setText(userInfo.getNickname().replaceAll("\r|\n", ""));
            } else {
                userNameView.setText("必看用户");
            }
        } else {
            userNameView.setText("必看用户");
        }
        loadVipInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventReporter.onEvent(AppContextHolder.globalContext, "PAGE_USER_VIP");
    }

    /**
     * removeCallbacksAndMessages(null) on the static handler drops every pending task, including a
     * delayed payment check, and the progress dialog is dismissed so it is not left attached to
     * the finished page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * On success the model is stored, selectedIndex moves to the first plan whose isDefault is 1,
     * and the list, header and stored VIP-experience flag are refreshed. If no plan is flagged,
     * selectedIndex keeps its previous value. For example, flags [0,1,1] select index 1. On
     * failure the server message is shown as a toast.
     */
    private void loadVipInfo() {
        new ChargeInfoRequest(this, true, new RequestCallback() {
            @Override
            public void success(Object model) {
                chargeInfoModel = (ChargeInfoMonthlyModel) model;
                if (chargeInfoModel != null) {
                    for (int i = 0; i < chargeInfoModel.chargeInfoList.size(); ++i) {
                        if (chargeInfoModel.chargeInfoList.get(i).isDefault == 1) {
                            selectedIndex = i;
                            break;
                        }
                    }
                    // Rebinding the list also rebinds the selected row, which is what sets
                    // selectedItem and the charge button after a load without any click.
                    adapter.notifyDataSetChanged();
                    refreshVipStatus();
                    AppConfig.setHasVipExperience(chargeInfoModel.hasVipExperience);
                }
            }

            @Override
            public void fail(String msg) {
                AppCommonUtils.showToast(msg, false);
            }
        });
    }

    /**
     * Each missing piece (static config, service info, chat URL) ends the call silently; the URL
     * passes through ThreeServiceUtil.getRealUrl before it is opened in the browser.
     */
    private void openCustomerService() {
        AppStaticConfigInfo appStaticConfigInfo = AppStaticConfigManager.getInstance().getAppStaticConfig();
        if (appStaticConfigInfo == null) {
            return;
        }
        AppStaticConfigInfo.ThreeServiceInfo threeServiceInfo = appStaticConfigInfo.getThreeServiceInfo();
        if (threeServiceInfo == null) {
            return;
        }
        String threeServiceUrl = threeServiceInfo.getChatUrl();
        if (TextUtils.isEmpty(threeServiceUrl)) {
            return;
        }

        NavigationUtils.startMainBrowser(ThreeServiceUtil.getRealUrl(threeServiceUrl), "");
    }

    /**
     * Reloads plan info so the header shows the new VIP state, and sets RESULT_OK so the caller
     * can see that the purchase happened.
     */
    private void onPaySuccess() {
        loadVipInfo();
        setResult(RESULT_OK);
        String msg = "支付成功，您的会员已开通成功~";
        AppCommonUtils.showToast(msg, false);
    }


    /**
     * Redraws the header from chargeInfoModel.isVip(); does nothing before the first load. The
     * expiry line is written only when getExpire() is positive, and DateUtils.getVipTime turns
     * that value into the shown date.
     */
    private void refreshVipStatus() {
        if (chargeInfoModel == null) {
            return;
        }
        if (chargeInfoModel.isVip()) {
            vipDescView.setText("VIP尊享5大特权，免广告看书爽翻天");
            vipStatusTitleView.setText("必看会员");
            vipFlagView.setVisibility(View.VISIBLE);
            if (chargeInfoModel.getExpire() > 0) {
                long timeMills = chargeInfoModel.getExpire();
                vipStatusDescView.setText(DateUtils.getVipTime(timeMills) + "到期");
            }
            vipStatusView.setBackgroundResource(R.mipmap.open_vip_status_bg);
            chargeView.setText("续费");
        } else {
            vipFlagView.setVisibility(View.GONE);
            vipDescView.setText("暂未开通会员");
            vipStatusDescView.setText("开通畅享阅读无广告，听书等优质服务");
            vipStatusView.setBackgroundResource(R.mipmap.unopen_vip_status_bg);
            chargeView.setText("开通");
        }
    }

    /**
     * Skips a page that is finishing or destroyed, a missing model, and a plan without a goodsId;
     * the click handler has already checked that selectedIndex is in range.
     */
    private void startPay() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (chargeInfoModel == null) {
            return;
        }
        ChargeInfoItem item = chargeInfoModel.chargeInfoList.get(selectedIndex);
        if (item == null || item.goodsId == null) {
            return;
        }
        // A new CoolpayApi is created for each payment and kept in payApi, because
        // onActivityResult forwards results to whichever instance is stored there.
        payApi = CoolpayApi.createCoolpayApi(this, "YOUR_COOLPAY_APP_ID");
        KpPayHelper.getInstance().kpPayRequest(this, payApi, item.goodsId, "2", new KpPayHelper.KpPayResultCallback() {
            @Override
            public void paySuccess() {
                onPaySuccess();
                AppCommonUtils.showToast("支付成功", false);

            }

            @Override
            public void payFailed() {
                ChargeHelpDialog chargeHelpDialog = new ChargeHelpDialog(BKVipActivity.this);

            }
        });
    }

    /**
     * Caches the four child views of item_vip_pay_layout so that binding avoids repeated
     * findViewById calls.
     */
    private static class PaymentItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView pic;
        public TextView originalPrice;
        public TextView discountPrice;

        public PaymentItemViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.vip_payment_item_title);
            pic = itemView.findViewById(R.id.vip_payment_item_pic);
            originalPrice = itemView.findViewById(R.id.vip_payment_original_price);
            discountPrice = itemView.findViewById(R.id.vip_payment_discount_price);
        }
    }

    /**
     * Reads chargeInfoModel live, so the list is empty until the first load and follows each
     * reload after notifyDataSetChanged.
     */
    private class PaymentItemAdapter extends RecyclerView.Adapter<PaymentItemViewHolder> {
        @Override
        public int getItemCount() {
            if (chargeInfoModel == null) {
                return 0;
            }
            return chargeInfoModel.chargeInfoList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final PaymentItemViewHolder holder, int position) {
            ChargeInfoItem item = chargeInfoModel.chargeInfoList.get(position);
            // Selection is drawn through the view's selected state, which the item layout can
            // style.
            holder.itemView.setSelected(position == selectedIndex);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time,
                    // because the holder may have been rebound since; a negative value means the
                    // row has no position yet, and the click is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos < 0) {
                        return;
                    }

                    // Both the old and the new row are rebound so the highlight moves, for example
                    // rows 0 and 2 when switching from plan 0 to plan 2.
                    adapter.notifyItemChanged(selectedIndex);
                    selectedIndex = pos;
                    adapter.notifyItemChanged(selectedIndex);
                    if (chargeInfoModel.chargeInfoList != null && chargeInfoModel.chargeInfoList.get(selectedIndex) != null) {
                        selectedItem = chargeInfoModel.chargeInfoList.get(selectedIndex);
                        updateChargeButton(selectedItem.showPackageMonth == 1);
                    }

                }
            });

            // 设置数据
            holder.title.setText(item.title);
            // Binding the selected row updates selectedItem and the button, so the default plan
            // becomes selectedItem without a click.
            if (holder.itemView.isSelected() && item != null) {
                selectedItem = item;
                updateChargeButton(item.showPackageMonth == 1);
            }
            // The crossed-out original price is hidden when oldCoin is empty or the literal text
            // "null"; INVISIBLE keeps its space so the prices stay aligned.
            if ("null".equals(item.oldCoin) || TextUtils.isEmpty(item.oldCoin)) {
                holder.originalPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.originalPrice.setText(" ￥" + item.oldCoin + " ");
            }
            holder.discountPrice.setText("￥" + item.money);
            // The plan image is loaded with Glide without a fade and removed from the layout when
            // no URL is given.
            if (!TextUtils.isEmpty(item.pic)) {
                holder.pic.setVisibility(View.VISIBLE);
                Glide.with(BKVipActivity.this)
                        .load(item.pic)
                        .dontAnimate()
                        .into(holder.pic);
            } else {
                holder.pic.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public PaymentItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed with attachToRoot false, so the item gets the parent's layout
            // params and RecyclerView adds it itself.
            return new PaymentItemViewHolder(layoutInflater.inflate(R.layout.item_vip_pay_layout, parent, false));
        }

    }

    /**
     * VIP members see the renew label and everyone else sees the open label. The monthly note is
     * shown only for a monthly plan whose secondPrice is above 0; for example, secondPrice 15
     * shows renewal at 15 per month after expiry. A monthly plan with secondPrice 0 leaves the
     * note's visibility unchanged. Each call also sends the button exposure events, so every bind
     * of the selected row and every plan click reports one.
     */
    private void updateChargeButton(boolean isMonthly) {
        if (chargeInfoModel != null && chargeInfoModel.isVip()) {
            chargeButtonView.setText("立即续费");
        } else if (isMonthly) {
            chargeButtonView.setText("立即开通");
        } else {
            chargeButtonView.setText("立即开通");
        }
        if (isMonthly && selectedItem != null) {
            if (selectedItem.secondPrice > 0) {
                monthDescView.setVisibility(View.VISIBLE);
                monthDescView.setText("到期后" + selectedItem.secondPrice + "元/月续费，可随时取消；");
            }
        } else {
            monthDescView.setVisibility(View.INVISIBLE);
        }

        trackPayEvent("VIP_PAY_BTN_EXPOSURE");
        OpenVipEvent.trackPayExpurseEvent(chargeInfoModel, selectedIndex, mSource);
    }

    /**
     * Asks the server to confirm a monthly order. Status 1 runs the same success steps as a direct
     * payment, any other status or a request failure builds a ChargeHelpDialog, and data that is
     * not a MonthyResult is ignored.
     */
    private void verifyPayment(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        MonthlyPayVerifyRequest request = new MonthlyPayVerifyRequest(this, orderId, true, new RequestCallback() {
            @Override
            public void success(Object data) {
                if (BKVipActivity.this == null) {
                    return;
                }
                if (data != null && data instanceof MonthyResult) {
                    MonthyResult result = (MonthyResult) data;
                    if (result.status == 1) {
                        onPaySuccess();
                        trackPayEvent("VIP_PAY_SUCCESS");
                        OpenVipEvent.trackPaySuccessEvent(chargeInfoModel, selectedIndex, mSource);
                    } else {
                        ChargeHelpDialog chargeHelpDialog = new ChargeHelpDialog(BKVipActivity.this);
                    }
                }
            }

            @Override
            public void fail(String err) {
                if (BKVipActivity.this == null) {
                    return;
                }
                ChargeHelpDialog chargeHelpDialog = new ChargeHelpDialog(BKVipActivity.this);
            }
        });
    }

    /**
     * Fills the event parameters (source, monthly yes/no, plan title, price, VIP state) only when
     * a model, list and selected plan exist; otherwise the event is sent with an empty map.
     */
    private void trackPayEvent(String eventName) {
        HashMap<String, String> arg = new HashMap<>();
        if (chargeInfoModel != null && chargeInfoModel.chargeInfoList != null && chargeInfoModel.chargeInfoList.get(selectedIndex) != null) {
            ChargeInfoItem item = chargeInfoModel.chargeInfoList.get(selectedIndex);
            arg.put("openSource", mSource);
            arg.put("isContinueMonth", item.showPackageMonth == 1 ? "yes" : "no");
            arg.put("selected", item.title);
            arg.put("selectedMoney", item.money);
            arg.put("userType", chargeInfoModel.isVip() ? "isVip" : "noVip");
        }
        EventReporter.onEvent(AppContextHolder.globalContext, eventName, arg);
    }
}
