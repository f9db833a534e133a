/*
 * Numeric stepper made of a text field between minus and plus buttons. Button clicks change amount
 * and write it to the field. afterTextChanged then reads the field back into amount, enables or
 * disables the buttons against 0 and maxAmount, and notifies the listener. Every text change,
 * whether from a click, setDefaultAmount or the field itself, goes through that single path.
 */
package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvodor.breader.commonlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 数字加减操作类
 */
public class AmountView extends LinearLayout implements View.OnClickListener,
		TextWatcher {

    private final static String TAG = "AmountView";
    private OnAmountChangeListener mListener;

	private ImageView btnDecrease;
	private ImageView btnIncrease;
	private TextView etAmount;
	private int amount = 0;
	/**
	 * Upper bound used only to enable or disable the increase button; it is 0 by default.
	 */
	private int maxAmount = 0;

	public AmountView(Context context) {
		this(context, null);
	}

	public AmountView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflates view_amount into this layout, which must contain etAmount, btnDecrease and
		// btnIncrease for the lookups below.
		LayoutInflater.from(context).inflate(
				R.layout.view_amount, this);

		etAmount = (TextView) findViewById(R.id.etAmount);
		btnDecrease = (ImageView) findViewById(R.id.btnDecrease);
		btnIncrease = (ImageView) findViewById(R.id.btnIncrease);

		btnDecrease.setOnClickListener(this);
		btnIncrease.setOnClickListener(this);
		etAmount.addTextChangedListener(this);

	}

	public void setAmountDecEnable(boolean bl) {
		if (!bl) {
			btnDecrease.setEnabled(false);
		} else {
			btnDecrease.setEnabled(true);
		}
	}

	public void setAmountIncEnable(boolean bl) {
		if (!bl) {
			btnIncrease.setEnabled(false);
		} else {
			btnIncrease.setEnabled(true);
		}
	}

	/**
	 * 设置加减按钮是否可用
	 * @param bl
	 */
	public void setAmountEnable(boolean bl) {
		if (!bl) {
			btnDecrease.setEnabled(false);
			btnIncrease.setEnabled(false);
		} else {
			btnDecrease.setEnabled(true);
			btnIncrease.setEnabled(true);
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		
		int id = v.getId();
		// Decrease stops at 0. Increase has no bound here; the button is disabled by
		// afterTextChanged when the amount reaches maxAmount.
		if (id == R.id.btnDecrease) {
			if (amount > 0) {
				amount--;
				etAmount.setText(amount + ""); 
			}
		} else if (id == R.id.btnIncrease) {
			amount++;
			etAmount.setText(amount + "");
		}

		etAmount.clearFocus();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public void setDefaultAmount(int amountNum) {
		amount = amountNum;
		// Setting the text runs afterTextChanged, which updates both buttons and notifies the
		// listener with the new amount.
		etAmount.setText(amount + "");
	}

	public void setMaxAmount(int maxAmount) {
		this.maxAmount = maxAmount;
		// Updates the increase button right away: amount 3 with a max of 5 leaves it enabled, and
		// at 5 it is disabled.
		setAmountIncEnable(amount < maxAmount);
	}

	/**
	 * 设置数量改变监听器
	 * 
	 */
	public void setOnAmountChangeListener(OnAmountChangeListener listener) {
		mListener = listener;
	}

	public interface OnAmountChangeListener {
		/**
		 * 数量改变时被调用
		 * 
		 * @param view
		 *            数量显示 View
		 * @param amount
		 *            改变后的数量
		 */
		void onAmountChange(View view, int amount);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text keeps the previous amount and button states and sends no notification.
		if (s.toString().isEmpty()) {
			return;
		}

		// Non-numeric text, or text out of int range, makes Integer.valueOf throw
		// NumberFormatException.
		amount = Integer.valueOf(s.toString());
		// Increase is disabled once the amount reaches maxAmount, so with the default maxAmount
		// of 0 it is disabled at 0.
		if (amount >= maxAmount) {
			setAmountIncEnable(false);
		} else {
			setAmountIncEnable(true);
		}

		// Decrease is disabled exactly at 0, matching the floor in onClick.
		if (amount == 0) {
			setAmountDecEnable(false);
		} else {
			setAmountDecEnable(true);
		}

		if (mListener != null) {
			mListener.onAmountChange(this, amount);
		}
	}
}
