package com.zenlalio.android.paysdk.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlalio.android.paysdk.view.pay.bean.response.config.CouponsBean;

import java.util.List;

/**
 * 优惠券列表：抵扣金额、名称、有效期；点击交给 OnCouponClickListener
 */
public class CouponsAdapter extends BaseAdapter {
    private final Context context;
    private final List<CouponsBean> coupons;
    private OnCouponClickListener listener;

    public CouponsAdapter(Context context, List<CouponsBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem is never asked for a row of it.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public CouponsBean getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled one is offered. Every field below is
            // rewritten on each bind.
            convertView = View.inflate(context, ResIdUtils.getLayoutResId("R.layout.cp_pay_coupons_item"), null);
        }
        CouponsBean bean = getItem(position);
        ((TextView) convertView.findViewById(ResIdUtils.getIdResId("R.id.tv_coupons_money")))
                .setText(context.getString(ResIdUtils.getStringResId("R.string.cp_pay_base_money_reduce"), bean.getReducePrice()));
        ((TextView) convertView.findViewById(ResIdUtils.getIdResId("R.id.tv_title"))).setText(bean.getCouponName());
        ((TextView) convertView.findViewById(ResIdUtils.getIdResId("R.id.tv_msg"))).setText(bean.getExpireTime());
        // Set on every bind so a recycled row reports its current position. The listener is read
        // at click time, so setListener also applies to rows already shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponClick(v, position);
                }
            }
        });
        return convertView;
    }

    public interface OnCouponClickListener {
        void onCouponClick(View view, int position);
    }
}
