/*
 * Shows the coupons passed in through the arguments in a bottom dialog and reports the user's
 * pick, or the choice to use none, to a CouponSelectListener. newInstance puts the list in a
 * Bundle and attaches the listener. initData copies the list into coupons, and initListeners uses
 * the views found in initViews. The dialog opens with only a progress bar; 500 ms later the grid
 * or the empty view replaces it and exposure events are sent. Tapping a coupon, the no-use option
 * or close dismisses the dialog.
 */
package com.zenlalio.android.paysdk.view.pay.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.android.paysdk.utils.CouponsAdapter;
import com.zenlalio.android.paysdk.utils.DeviceUtils;
import com.zenlalio.android.paysdk.utils.ResIdUtils;
import com.zenlalio.android.paysdk.utils.StatisticsUtils;
import com.zenlalio.android.paysdk.view.base.BaseDialogFragment;
import com.zenlalio.android.paysdk.view.pay.CoolPaySDKActivity;
import com.zenlalio.android.paysdk.view.pay.bean.response.config.CouponsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券的dialog
 */
public class PayCouponsDialog extends BaseDialogFragment implements View.OnClickListener, CouponsAdapter.OnCouponClickListener {

    /**
     * 优惠券选择监听
     */
    public interface CouponSelectListener {
        /**
         * 选择了某个优惠券
         *
         * @param couponsBean 被选择的优惠券
         */
        void onCouponSelected(CouponsBean couponsBean);
    }

    /**
     * Option for paying without a coupon. It stays hidden until the list is shown with at least
     * one coupon, and a click passes null to the listener.
     */
    public TextView noUseView;

    public GridView couponsGrid;

    public ProgressBar loadingProgress;

    public TextView noDataView;

    public CouponsAdapter adapter;

    /**
     * Backing list for the adapter and the list that onCouponClick positions index into. initData
     * clears and refills this same list instead of replacing it.
     */
    public List<CouponsBean> coupons = new ArrayList<>();

    public CouponSelectListener listener;

    public PayCouponsDialog() {
        // Bottom-anchored, full width, with the height taken from
        // CoolPaySDKActivity.dialogHeightDp.
        super(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, CoolPaySDKActivity.dialogHeightDp);
        setWindowAnimations(ResIdUtils.getStyleResId("R.style.cp_pay_lib_No_DialogAnimation"));
        setCancelable(true);
    }

    public static PayCouponsDialog newInstance(List<CouponsBean> coupons, CouponSelectListener listener) {
        PayCouponsDialog dialog = new PayCouponsDialog();
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList (any other List type throws
        // ClassCastException), and its elements must be Parcelable.
        bundle.putParcelableArrayList("couponsBeans", (ArrayList<? extends Parcelable>) coupons);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public void initViews(View view) {
        // Sends the header close button's clicks to onClick, which dismisses the dialog on the
        // iv_head_close id.
        setCloseListener(view, this);
        setTitle(view, getString(ResIdUtils.getStringResId("R.string.cp_pay_coupons_dialog_title")));

        noUseView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_no_use"));
        noUseView.setOnClickListener(this);
        noUseView.setVisibility(View.GONE);
        couponsGrid = (GridView) view.findViewById(ResIdUtils.getIdResId("R.id.gridView"));
        loadingProgress = (ProgressBar) view.findViewById(ResIdUtils.getIdResId("R.id.progressbar"));
        noDataView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_no_data"));
        // Start state: only the progress bar is visible until the delayed task in initListeners
        // runs.
        couponsGrid.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCouponClick(View view, int position) {
        // The click statistic is sent only when a listener exists, but the dialog is dismissed in
        // either case.
        if (listener != null) {
            StatisticsUtils.sendPayClickItem(getHeaderTag(), "CouponsList", "Coupons_" + coupons.get(position).getCouponCode());
            listener.onCouponSelected(coupons.get(position));
        }
        dismiss();
    }

    public void setListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {
        // Assumes the dialog was built by newInstance. A missing or empty list leaves coupons
        // empty, which later brings up the no-data view.
        List<CouponsBean> couponsBeans = getArguments().getParcelableArrayList("couponsBeans");
        coupons.clear();
        if (couponsBeans != null && couponsBeans.size() > 0) {
            coupons.addAll(couponsBeans);
        }
    }

    @Override
    public String getHeaderTag() {
        return "PayCouponsPage";
    }

    @Override
    public int getLayoutId() {
        return ResIdUtils.getLayoutResId("R.layout.cp_pay_choose_coupons_dialog");
    }

    @Override
    public void initListeners() {
        setupAdapter();
        // show the list (or the empty view) after a short loading delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the view updates if the fragment is already being removed, for example
                // when it was dismissed within the 500 ms delay.
                if (isRemoving()) return;
                // Example: zero coupons shows noDataView and hides the no-use option; three
                // coupons shows the grid and the no-use option.
                if (coupons.size() == 0) {
                    couponsGrid.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    noUseView.setVisibility(View.GONE);
                } else {
                    couponsGrid.setVisibility(View.VISIBLE);
                    loadingProgress.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                    noUseView.setVisibility(View.VISIBLE);
                }
                // reportExposure reads the grid's visibility, so it must run after the branch
                // above has set it.
                reportExposure();
                adapter.notifyDataSetChanged();
            }
        }, 500L);
    }

    /**
     * Always reports Close. With the grid visible it also reports the list and no-use widgets plus
     * one item event per coupon (three coupons give three item events); otherwise it reports
     * NoData. It then binds tags to the close and no-use views.
     */
    public void reportExposure() {
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Close");
        if (couponsGrid.getVisibility() == View.VISIBLE) {
            StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "CouponsList");
            StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "NoUseCoupons");
            for (CouponsBean cp : coupons) {
                StatisticsUtils.sendPayExposureItem(getHeaderTag(), "CouponsList", "Coupons_" + cp.getCouponCode());
            }
        } else {
            StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "NoData");
        }
        bindHeader(closeView, "Close", "");
        bindHeader(noUseView, "NoUseCoupons", "");
    }

    /**
     * Uses two columns on tablets and one otherwise. Registering this as the adapter's listener
     * routes item taps to onCouponClick.
     */
    public final void setupAdapter() {
        if (DeviceUtils.isTablet()) {
            couponsGrid.setNumColumns(2);
        } else {
            couponsGrid.setNumColumns(1);
        }
        adapter = new CouponsAdapter(getActivity(), coupons);
        adapter.setListener(this);
        couponsGrid.setAdapter(adapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The ids are resolved by name on every click. The tracking call after the branch runs for
        // any clicked view.
        if (v.getId() == ResIdUtils.getIdResId("R.id.iv_head_close")) {
            dismiss();
        } else if (v.getId() == ResIdUtils.getIdResId("R.id.tv_no_use")) {
            if (listener != null) listener.onCouponSelected(null);
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
