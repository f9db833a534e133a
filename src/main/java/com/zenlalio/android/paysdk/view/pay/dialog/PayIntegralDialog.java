/*
 * Lets the user enter a number of points to spend, checked against the account's balance
 * (getLeftValue) and per-use cap (getMaxUseValue). Accounts arrives through the arguments Bundle,
 * and initData dismisses the dialog when it is missing. initListeners shows the balance and cap
 * and attaches a TextWatcher that turns the commit button gray or blue as the input becomes
 * invalid or valid. Commit runs commitIntegral, which either shows a toast with the reason or
 * opens a confirmation prompt. Confirming builds a SelectAccount of type accountType with the
 * entered amount, passes it to the listener, and closes both the prompt and this dialog.
 */
package com.zenlalio.android.paysdk.view.pay.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.android.paysdk.utils.PromptDialogHelper;
import com.zenlalio.android.paysdk.utils.ResIdUtils;
import com.zenlalio.android.paysdk.utils.StatisticsUtils;
import com.zenlalio.android.paysdk.utils.PayToastUtils;
import com.zenlalio.android.paysdk.view.base.BaseDialogFragment;
import com.zenlalio.android.paysdk.view.pay.CoolPaySDKActivity;
import com.zenlalio.android.paysdk.view.pay.bean.SelectAccount;
import com.zenlalio.android.paysdk.view.pay.bean.response.config.Accounts;

/**
 * 选择积分的dialog
 */

public class PayIntegralDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * 消息监听
     */
    public interface IntegralSelectListener {

        /**
         * 选择了用户账户
         *
         * @param selectAccount 被选择的账户
         */
        void onAccountSelected(SelectAccount selectAccount);
    }

    /**
     * Parsed with Integer.parseInt, so non-digit text or a number beyond int range is treated as
     * invalid.
     */
    public EditText inputField;

    public TextView usableIntegralView;

    public TextView integralView;

    public TextView commitView;

    /**
     * Null when the arguments lack mAccounts; initData then dismisses and initListeners returns
     * early.
     */
    public Accounts accounts;

    public IntegralSelectListener listener;

    /**
     * Set only when the prompt is confirmed, to a new instance each time.
     */
    public SelectAccount selectAccount;

    /**
     * Static, so it is shared by every instance; it is copied into each SelectAccount built on
     * confirmation.
     */
    public static String accountType = "POINT";


    public PayIntegralDialog() {
        super(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, CoolPaySDKActivity.dialogHeightDp);
        setWindowAnimations(ResIdUtils.getStyleResId("R.style.cp_pay_lib_No_DialogAnimation"));
        setCancelable(true);
    }

    public static PayIntegralDialog newInstance(Accounts account, IntegralSelectListener listener) {
        PayIntegralDialog dialog = new PayIntegralDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mAccounts", account);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public void initViews(View view) {
        // Sends close-button clicks to onClick, which dismisses on the iv_head_close id.
        setCloseListener(view, this);
        setTitle(view, getString(ResIdUtils.getStringResId("R.string.cp_pay_integral_dialog_title")));

        integralView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_integral"));

        inputField = (EditText) view.findViewById(ResIdUtils.getIdResId("R.id.et_input_integral"));

        usableIntegralView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_usable_integral"));

        commitView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_commit_integral"));
        commitView.setOnClickListener(this);
    }

    public void setListener(IntegralSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives an amount that commitIntegral has already checked against the balance and cap; the
     * amount is also formatted into the prompt message.
     */
    public void showUsePrompt(final int useValue) {
        PromptDialogHelper.PromptConfig promptConfig = new PromptDialogHelper.PromptConfig();
        promptConfig.setTitle(getString(ResIdUtils.getStringResId("R.string.cp_pay_integral_dialog_using_tips")));
        promptConfig.setMessage(getString(ResIdUtils.getStringResId("R.string.cp_pay_integral_dialog_using"), String.valueOf(useValue)));
        promptConfig.setCancelText(getString(ResIdUtils.getStringResId("R.string.cp_pay_integral_dialog_dont")));
        promptConfig.setOkText(getString(ResIdUtils.getStringResId("R.string.cp_pay_integral_dialog_use")));

        promptConfig.setCancelable(true);
        promptConfig.setCallback(new PromptDialogHelper.PromptListener() {
            @Override
            public void onCancel(Dialog dialog) {
                StatisticsUtils.sendPayClickWidget(getHeaderTag(), "Prompt_Cancel");
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                // The prompt closes first. With no listener, nothing is selected, but the
                // statistic is still sent and the dialog still closes.
                dialog.dismiss();
                if (listener != null) {
                    selectAccount = new SelectAccount();
                    selectAccount.setAccountType(accountType);
                    selectAccount.setUseValue(useValue);
                    selectAccount.setReducePrice("");
                    listener.onAccountSelected(selectAccount);
                }
                // accounts is non-null here because commitIntegral only reaches showUsePrompt
                // after checking it.
                StatisticsUtils.sendPayIntegralUseClick(getHeaderTag(), "Prompt_Use",
                        String.valueOf(accounts.getLeftValue()), String.valueOf(useValue));
                // Qualified with the outer class so it closes this fragment rather than the prompt
                // passed to the callback.
                PayIntegralDialog.this.dismiss();
            }
        });
        PromptDialogHelper.getInstance().showPrompt(getActivity(), promptConfig);
    }

    @Override
    public void initData() {
        accounts = getArguments().getParcelable("mAccounts");
        if (accounts == null) {
            dismiss();
        }
    }

    @Override
    public String getHeaderTag() {
        return "PayIntegralPage";
    }

    @Override
    public int getLayoutId() {
        return ResIdUtils.getLayoutResId("R.layout.cp_pay_choose_integral_dialog");
    }

    @Override
    public void initListeners() {
        // initData may already have called dismiss for a missing account; returning here skips
        // every use of accounts below.
        if (accounts == null) {
            return;
        }
        integralView.setText(String.valueOf(accounts.getLeftValue()));
        usableIntegralView.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_integral_dialog_max_use"), String.valueOf(accounts.getMaxUseValue())));
        // Starts gray because the field begins empty.
        commitView.setBackgroundResource(ResIdUtils.getDrawableResId("R.drawable.cp_pay_shape_button_gray"));

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputValue = inputField.getText().toString();
                if (TextUtils.isEmpty(inputValue)) {
                    commitView.setBackgroundResource(ResIdUtils.getDrawableResId("R.drawable.cp_pay_shape_button_gray"));
                } else {
                    try {
                        int value = Integer.parseInt(inputValue);
                        // Example with balance 500 and cap 200: 150 turns the button blue, 300
                        // stays gray (over the cap), and 600 stays gray (over the balance). The
                        // colour is only a hint; commitIntegral checks the value again on click.
                        if (value > accounts.getLeftValue() || value > accounts.getMaxUseValue()) {
                            commitView.setBackgroundResource(ResIdUtils.getDrawableResId("R.drawable.cp_pay_shape_button_gray"));
                        } else {
                            commitView.setBackgroundResource(ResIdUtils.getDrawableResId("R.drawable.cp_pay_shape_button_blue"));
                        }
                    } catch (NumberFormatException e) {
                        // Covers non-numeric text and numbers too large for int.
                        commitView.setBackgroundResource(ResIdUtils.getDrawableResId("R.drawable.cp_pay_shape_button_gray"));
                    }
                }
            }
        });
        reportExposure();
    }

    /**
     * Checks in order: no account, zero balance, unparseable input, over balance, over cap. With
     * balance 500 and cap 200, 600 gives the surpass message, 300 gives the single-use message,
     * and empty input gives the input-error message.
     */
    public final void commitIntegral() {
        String prompt = "";
        if (accounts == null) {
            prompt = getString(ResIdUtils.getStringResId("R.string.cp_pay_integral_dialog_no_integral"));
        } else if (accounts.getLeftValue() == 0) {
            prompt = getString(ResIdUtils.getStringResId("R.string.cp_pay_integral_dialog_zero"));
        } else {
            try {
                int value = Integer.parseInt(inputField.getText().toString());
                boolean show = false;
                if (value > accounts.getLeftValue()) {
                    prompt = getString(ResIdUtils.getStringResId("R.string.cp_pay_integral_dialog_surpass"));
                } else if (value > accounts.getMaxUseValue()) {
                    prompt = getString(ResIdUtils.getStringResId("R.string.cp_pay_integral_dialog_single"));
                } else {
                    show = true;
                }
                if (show) {
                    showUsePrompt(value);
                    // The return skips the toast once the prompt is shown.
                    return;
                }
            } catch (NumberFormatException e) {
                prompt = getString(ResIdUtils.getStringResId("R.string.cp_pay_integral_dialog_input_error"));
            }
        }
        PayToastUtils.showToastText(prompt);
    }

    /**
     * Reports four widgets and binds tags to the close and commit views.
     */
    public void reportExposure() {
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Close");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Integral");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "InputIntegral");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "CommitIntegral");
        bindHeader(closeView, "Close", "");
        bindHeader(commitView, "CommitIntegral", "");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == ResIdUtils.getIdResId("R.id.iv_head_close")) {
            dismiss();
        } else if (v.getId() == ResIdUtils.getIdResId("R.id.tv_commit_integral")) {
            // Only the commit id starts validation; the tracking call below runs for any clicked
            // view.
            commitIntegral();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
