/*
 * Shows a bottom payment page that renders an order's pay URL as a QR code and waits for the order
 * to be paid. initData reads the arguments set by newInstance, initViews binds the views, and
 * initListeners builds the QrCodeHelper, fills in the amount and calls showQrCode, which after one
 * second shows the code and calls startCountdown. startCountdown begins a status-query tick and a
 * 600-step countdown that reports failure when it completes. A status of 9 in onOrderStatus
 * reports success, while the close button and back key open a prompt whose confirm reports failure
 * unless success was reported first.
 */
package com.zenlalio.android.paysdk.view.pay.dialog.scancode;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.android.paysdk.utils.CountdownTimer;
import com.zenlalio.android.paysdk.utils.Logger;
import com.zenlalio.android.paysdk.utils.OrderStatusListener;
import com.zenlalio.android.paysdk.utils.PromptDialogHelper;
import com.zenlalio.android.paysdk.utils.QrCodeHelper;
import com.zenlalio.android.paysdk.utils.ResIdUtils;
import com.zenlalio.android.paysdk.utils.StatisticsUtils;
import com.zenlalio.android.paysdk.utils.PayToastUtils;
import com.zenlalio.android.paysdk.view.base.BaseDialogFragment;
import com.zenlalio.android.paysdk.view.pay.CoolPaySDKActivity;

import io.reactivex.disposables.Disposable;

/**
 * Acts as its own order-status, key and click listener, so every outcome reaches resultCallback
 * through returnSuccess or returnFailure, and each of those also dismisses the dialog.
 */
public class PayScanCodeDialog extends BaseDialogFragment implements OrderStatusListener, DialogInterface.OnKeyListener,
        View.OnClickListener {
    public ImageView qrCodeView;
    public ProgressBar progressBar;
    public TextView amountText;
    public TextView timeoutText;

    public String orderId;
    public String payCodeUrl;
    public String payAmount;
    /**
     * Held only in a field, not in the arguments bundle, so an instance rebuilt through the
     * no-argument constructor has no callback until setCallback is called; outcomes then only log
     * and dismiss.
     */
    public ResultCallback resultCallback;
    public QrCodeHelper qrCodeHelper;
    public CountdownTimer countdownTimer;
    /**
     * Set by returnSuccess and read by the prompt's confirm handler, so a prompt left open while
     * polling reports success cannot also report failure afterwards.
     */
    private boolean successReported;

    public PayScanCodeDialog() {
        // Anchored at the bottom, full width, with its height taken from
        // CoolPaySDKActivity.dialogHeightDp.
        super(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, CoolPaySDKActivity.dialogHeightDp);
        setWindowAnimations(ResIdUtils.getStyleResId("R.style.cp_pay_lib_No_DialogAnimation"));
        // Not cancelable, so the back key does not close the dialog by itself; onKey turns it into
        // the cancel prompt.
        setCancelable(false);
    }

    public static PayScanCodeDialog newInstance(String orderId, String payCodeUrl, String payAmount,
                                                ResultCallback callback) {
        PayScanCodeDialog dialog = new PayScanCodeDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones initData reads; a missing or empty value there makes the
        // dialog report failure.
        bundle.putString("mOrderId", orderId);
        bundle.putString("mPayCodeURL", payCodeUrl);
        bundle.putString("mPayAmount", payAmount);
        dialog.setArguments(bundle);

        dialog.setCallback(callback);
        return dialog;
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void initViews(View rootView) {
        setCloseListener(rootView, this);
        setTitle(rootView, "");

        qrCodeView = (ImageView) rootView.findViewById(ResIdUtils.getIdResId("R.id.iv_qr_code"));
        progressBar = (ProgressBar) rootView.findViewById(ResIdUtils.getIdResId("R.id.pay_progressbar"));
        amountText = (TextView) rootView.findViewById(ResIdUtils.getIdResId("R.id.tv_pay_amount"));
        timeoutText = (TextView) rootView.findViewById(ResIdUtils.getIdResId("R.id.tv_order_timeout"));
    }

    public void setCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    @Override
    public void onSubscribe2(Disposable rx) {
        super.addDisposable(rx);
    }

    /**
     * 获取服务器的订单状态
     */
    @Override
    public void onOrderStatus(String orderId, int payState) {
        Logger.debug("PayScanCodeDialog", "showOrderStatus:orderId=" + orderId + " status=" + payState);
        // 9：支付完成
        if (payState == 9) {
            // The timers are stopped before success is reported and the dialog dismissed; any
            // other state is ignored and the next tick queries again.
            releaseTimer();
            returnSuccess();
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Each value defaults to an empty string, so a missing key and an empty value fail the
        // check below in the same way.
        orderId = bundle.getString("mOrderId", "");
        payCodeUrl = bundle.getString("mPayCodeURL", "");
        payAmount = bundle.getString("mPayAmount", "");

        // All three values are required; if any one is empty, the failure callback runs and
        // dismiss is requested.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(payCodeUrl) || TextUtils.isEmpty(payAmount)) {
            returnFailure();
        }
    }

    @Override
    public String getHeaderTag() {
        return "PayScanCodePage";
    }

    @Override
    public int getLayoutId() {
        return ResIdUtils.getLayoutResId("R.layout.cp_pay_scan_code_dialog");
    }

    @Override
    public void initListeners() {
        // The dialog passes itself in, and it is the OrderStatusListener whose onOrderStatus
        // handles status results; the helper both draws the QR bitmap and runs the status query on
        // each tick.
        qrCodeHelper = new QrCodeHelper(this);

        // Needs amountText from initViews and payAmount from initData; payAmount fills the
        // formatted amount string.
        amountText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_scan_code_dialog_amount"), payAmount));
        getDialog().setOnKeyListener(this);

        showQrCode();
    }

    /**
     * Null-safe because countdownTimer is created only in startCountdown, after the delayed QR
     * display, so success or teardown before that has nothing to stop.
     */
    public final void releaseTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.release();
        }
    }

    /**
     * Records exposure of the close control and the QR code under this page's header tag, then
     * binds that tag to closeView.
     */
    public void trackCloseEvents() {
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Close");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "QrCode");

        bindHeader(closeView, "Close", "");
    }

    // 支付失败
    public final void returnFailure() {
        Logger.debug("PayScanCodeDialog", "[returnFailure]:call..");
        if (resultCallback != null) {
            resultCallback.onFailure();
        }
        dismiss();
    }

    /**
     * 支付成功
     */
    public final void returnSuccess() {
        Logger.debug("PayScanCodeDialog", "returnSuccess call..");
        // Set before the callback runs, so a prompt confirm handled afterwards already sees it.
        successReported = true;
        if (resultCallback != null) {
            resultCallback.onSuccess();
        }
        dismiss();
    }

    public final void showQrCode() {
        timeoutText.setVisibility(View.INVISIBLE);
        //生成二维码
        final Bitmap qrBitmap = qrCodeHelper.createQrCode(payCodeUrl);
        // Runs on the current thread's looper after 1000 ms; if the bitmap is null or the fragment
        // is no longer visible by then, the progress bar stays and neither polling nor the timeout
        // starts.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                //二维码为空或 Dialog已隐藏 不做处理
                if (qrBitmap == null || !isVisible()) return;
                //展示二维码图片
                qrCodeView.setImageBitmap(qrBitmap);
                progressBar.setVisibility(View.GONE);
                //开始订单轮循
                startCountdown();
            }
        }, 1000);
    }

    public final void showCancelPrompt() {
        PromptDialogHelper.PromptConfig config = new PromptDialogHelper.PromptConfig();
        config.setTitle(getString(ResIdUtils.getStringResId("R.string.cp_pay_scan_code_dialog_prompt")));
        config.setMessage(getString(ResIdUtils.getStringResId("R.string.cp_pay_scan_code_dialog_msg")));
        config.setCancelText(getString(ResIdUtils.getStringResId("R.string.cp_pay_scan_code_dialog_again")));
        config.setOkText(getString(ResIdUtils.getStringResId("R.string.cp_pay_base_confirm")));
        config.setCancelable(true);
        config.setCallback(new PromptDialogHelper.PromptListener() {
            @Override
            public void onCancel(Dialog dialog) {
                // Cancel only closes the prompt, leaving the QR code, polling and countdown
                // running.
                StatisticsUtils.sendPayClickWidget(getHeaderTag(), "Prompt_Cancel");
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                StatisticsUtils.sendPayClickWidget(getHeaderTag(), "Prompt_confirm");
                // The countdown and polling keep running while the prompt is up; this path
                // ends the payment unless success was already reported.
                if (!successReported) {
                    returnFailure();
                }
            }
        });

        PromptDialogHelper.getInstance().showPrompt(getActivity(), config);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Any other clicked view is only tracked.
        if (v.getId() == ResIdUtils.getIdResId("R.id.iv_head_close")) {
            showCancelPrompt();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseTimer();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP opens one prompt per press instead of one each for the down and
        // up events; returning true consumes the key.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
            showCancelPrompt();
            return true;
        }
        return false;
    }

    public final void startCountdown() {
        // The timer object is reused if startCountdown runs again, but both schedules are started
        // again on each call.
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer();
        }

        //定时请求订单状态
        countdownTimer.startTick(4, new CountdownTimer.CountdownTickListener() {
            @Override
            public void onTick(long time) {
                Logger.debug("PayScanCodeDialog", "onTimerNext:" + time);
                qrCodeHelper.queryOrderStatus(orderId);
            }
        });

        // 10 * 60 = 600 is passed to countdown and shown in the timeout text before the first
        // onNext, which then replaces it with each remaining value.
        int timeout = 10 * 60;
        timeoutText.setVisibility(View.VISIBLE);
        timeoutText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_scan_code_dialog_time_out"),
                String.valueOf(timeout)));
        countdownTimer.countdown(timeout, new CountdownTimer.CountdownObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                Logger.debug("PayScanCodeDialog", "onSubscribe() call..");
            }

            @Override
            public void onNext(Integer integer) {
                Logger.debug("PayScanCodeDialog", "onNext:" + integer);
                timeoutText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_scan_code_dialog_time_out")
                        , String.valueOf(integer)));
            }

            @Override
            public void onComplete() {
                Logger.debug("PayScanCodeDialog", "onComplete() call..");
                // When the countdown completes, a timeout toast is shown and failure is reported,
                // which also dismisses the dialog.
                PayToastUtils.showToastText(getString(ResIdUtils.getStringResId("R.string.cp_pay_scan_code_dialog_time_out_hint")));
                returnFailure();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; no result is reported from here.
                Logger.error("PayScanCodeDialog", "onError() Throwable:", e);
            }
        });

        // Exposure tracking happens only once the QR code is shown and the timers are running, not
        // when the dialog first opens.
        trackCloseEvents();
    }

    /**
     * Implemented by the opener: onSuccess follows a status of 9, and onFailure follows missing
     * arguments, the timeout or a confirmed cancel.
     */
    public interface ResultCallback {

        void onSuccess();

        void onFailure();
    }
}
