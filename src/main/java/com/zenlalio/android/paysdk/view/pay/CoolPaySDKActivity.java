/*
 * Entry screen for a payment. start() launches it for a result, with the payment parameters and
 * orientation as extras, and onCreate parses them into a SignInfo or finishes at once with an
 * error result. With valid input it shows a loading dialog and hands itself to a
 * CoolPaySDKPresenter as the OrderCallback. The callbacks below either create and pay an order
 * straight away (version 1 with a channel code) or load an order config and show
 * PaymentMainDialog. Each finish path first sets a result, and a static dialog height is kept in
 * step with the current orientation.
 */
package com.zenlalio.android.paysdk.view.pay;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zenlalio.android.paysdk.api.CoolPayManager;
import com.zenlalio.android.paysdk.bean.SignInfo;
import com.zenlalio.android.paysdk.config.CPPayResultUtils;
import com.zenlalio.android.paysdk.utils.CoolPaySDKPresenter;
import com.zenlalio.android.paysdk.utils.DeviceUtils;
import com.zenlalio.android.paysdk.utils.DimenUtils;
import com.zenlalio.android.paysdk.utils.Logger;
import com.zenlalio.android.paysdk.utils.OrderCallback;
import com.zenlalio.android.paysdk.utils.ResIdUtils;
import com.zenlalio.android.paysdk.utils.SignInfoParser;
import com.zenlalio.android.paysdk.utils.StatisticsUtils;
import com.zenlalio.android.paysdk.utils.Utils;
import com.zenlalio.android.paysdk.view.base.CoolPayBaseActivity;
import com.zenlalio.android.paysdk.view.pay.bean.response.config.OrderResponseConfig;
import com.zenlalio.android.paysdk.view.pay.dialog.payment.PaymentMainDialog;

import io.reactivex.disposables.Disposable;

public class CoolPaySDKActivity extends CoolPayBaseActivity implements
    OrderCallback {

  /**
   * Converted through DimenUtils.dp2px. dialogHeightDp holds one of these two values and, being
   * static, is shared by every instance.
   */
  public static int portraitHeightDp = DimenUtils.dp2px(550f);
  public static int landscapeHeightDp = DimenUtils.dp2px(300f);
  public static int dialogHeightDp;
  public String payParams;
  public int orientation;

  public SignInfo signInfo = null;
  public CoolPaySDKPresenter payPresenter;
  public String payChannelCode;

  public FragmentManager fragmentManager;
  public OrderResponseConfig orderConfig;

  public PaymentMainDialog paymentDialog;

  public static void start(Activity activity, String payParams, int screenOrientation,
      int requestCode) {
    Intent intent = new Intent(activity, CoolPaySDKActivity.class);
    intent.putExtra("key_pay_value", payParams);
    intent.putExtra("key_pay_orientation", screenOrientation);
    // SINGLE_TOP keeps a second start from stacking another copy when this activity is already on
    // top.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public void initVariables() {
    Logger.d("CoolPaySDKActivity", "initVariables call..");
    String errorMsg = "params is null,please check it";
    Intent intent = getIntent();
    if (intent != null) {
      payParams = intent.getStringExtra("key_pay_value");
      // The default 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so a missing extra means
      // landscape and, in initDialogHeight, the landscape height.
      orientation = intent.getIntExtra("key_pay_orientation", 0);
      initDialogHeight();
      // Each failure falls through to the error result below. A null intent or empty params keeps
      // the default message, a null parse result uses the parse-failure text, and an exception
      // supplies its own message.
      if (!TextUtils.isEmpty(payParams)) {
        try {
          signInfo = SignInfoParser.parseSignInfo(payParams);
          if (signInfo != null) {
            return;
          }
          errorMsg = "传入参数解析失败!";
        } catch (Exception e) {
          signInfo = null;
          Logger.e("CoolPaySDKActivity", "initVariables error:", e);
          errorMsg = e.getMessage();
        }
      }
    }
    setErrorResult(errorMsg);
    // Finishing here does not stop onCreate, so initViews still runs and must return early while
    // signInfo is null.
    finish();
  }

  public final void setErrorResult(String msg) {
    Intent intent = new Intent();
    intent.putExtra("pay_result_code",
        CPPayResultUtils.ResultCode.RESULT_PAY_ERROR.getReturnCode());
    intent.putExtra("pay_result_message", msg);
    // Result code 1993 is used for every result carrying these extras; the payload code comes from
    // RESULT_PAY_ERROR.
    setResult(1993, intent);
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    if (signInfo == null) {
      return;
    }
    Logger.d("CoolPaySDKActivity", "initViews call..");
    // An error result is set up front so any finish before a real result still reports failure;
    // later paths overwrite it.
    setErrorResult(CPPayResultUtils.ResultCode.RESULT_PAY_ERROR.getReturnMsg());
    int layoutId = ResIdUtils.getLayoutResId("R.layout.cp_pay_main_activity");
    setContentView(layoutId);
    showLoading(getString(ResIdUtils.getStringResId("R.string.cp_pay_base_loading_two")));
    fragmentManager = getFragmentManager();
    payPresenter = new CoolPaySDKPresenter(this, signInfo);
    payPresenter.init();
    // Version 1 goes through checkKfConfig first; any other version loads the order config
    // directly.
    if (signInfo.getVersion() == 1) {
      payPresenter.checkKfConfig();
    } else {
      payPresenter.loadOrderConfig();
    }
  }

  @Override
  public void onConfigLoaded(OrderResponseConfig orderConfig) {
    String error;
    if (orderConfig == null) {
      error = "获取配置信息失败!";
      StatisticsUtils.sendPayFetchFail(signInfo, "getConfigSuc",
          "[errorCode:-1][Server returns data is null..]");
    } else {
      this.orderConfig = orderConfig;
      Logger.d("CoolPaySDKActivity", "showOrderConfig orderConfig:" + orderConfig.toString());
      // Both amounts must be non-empty before the payment dialog is shown; otherwise the
      // price-error message is returned.
      if (TextUtils.isEmpty(this.orderConfig.getAmount())
          || TextUtils.isEmpty(this.orderConfig.getPayAmount())) {
        error = "支付价格异常!";
        StatisticsUtils.sendPayFetchFail(signInfo, "getConfigSuc",
            "[errorCode:-1][Server returns data:Amount or PayAmount is null..]");
      } else {
        StatisticsUtils.sendPayFetchEnd(signInfo);
        showPaymentDialog();
        return;
      }
    }
    setErrorResult(error);
    CoolPaySDKActivity.this.finish();
  }

  public final void showPaymentDialog() {
    dismissLoading();
    // The listener turns the dialog's result into this activity's result and, on dismissal,
    // finishes after a short delay.
    paymentDialog = PaymentMainDialog.newInstance(new PaymentMainDialog.PayResultListener() {
      @Override
      public void onResult(int resultCode, String msg) {
        Logger.d("CoolPaySDKActivity", "[onPaymentStatus] code:" + resultCode + " msg:" + msg);
        forwardPaymentStatus(CoolPaySDKActivity.this, resultCode, msg);
      }

      @Override
      public void onDismiss() {
        onPaymentDialogDismissed(CoolPaySDKActivity.this);
      }
    }, orderConfig, signInfo);
    // Not cancelable, so the dialog closes only through its own flow and onDismiss.
    paymentDialog.setCancelable(false);
    Utils.showDialogFragment(fragmentManager, paymentDialog, "PaymentMainDialog");
  }

  public static void forwardPaymentStatus(CoolPaySDKActivity activity, int code,
      String msg) {
    activity.setPayResult(code, msg);
  }

  public static void onPaymentDialogDismissed(CoolPaySDKActivity activity) {
    activity.finishAfterDelay();
  }

  public final void setPayResult(int code, String msg) {
    Intent intent = new Intent();
    intent.putExtra("pay_result_code", code);
    intent.putExtra("pay_result_message", msg);
    setResult(1993, intent);
  }

  /**
   * Shows an order-inquiry loading message and finishes 500 ms later on the calling thread's
   * looper; onDestroy then dismisses the loading dialog.
   */
  public final void finishAfterDelay() {
    showLoading(getString(ResIdUtils.getStringResId("R.string.cp_pay_base_order_inquiry_in")));
    //延迟退出
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        CoolPaySDKActivity.this.finish();
      }
    }, 500L);
  }

  @Override
  public void onStart2() {
    dismissLoading();
  }

  @Override
  public void onLoadFinished() {
    // Falls back to loading the order config, as payments with versions other than 1 do in
    // initViews.
    payPresenter.loadOrderConfig();
  }

  @Override
  public void onLoadError(String code, String error) {
    StatisticsUtils.sendPayFetchFail(signInfo, "getConfigFail",
        "[errorCode:" + code + "][error:" + error + "]");
    // For example, code "500" with error "timeout" returns the message "[500:timeout]".
    setErrorResult("[" + code + ":" + error + "]");
    CoolPaySDKActivity.this.finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Activity results arrive here rather than at the fragment, so they are forwarded to the
    // payment dialog once it has been created.
    if(paymentDialog != null) {
      paymentDialog.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCheckResult(String sdkApplyStatus, String predictShowPayStatus) {
    Logger.d("CoolPaySDKActivity",
        "onKFConfigSuccess:customerSdk:" + sdkApplyStatus + " payChannelCode:"
            + predictShowPayStatus);
    // Direct ordering needs the literal "true" and a non-empty channel code, which is kept for
    // payOrder; anything else falls back to loading the order config.
    if (sdkApplyStatus.equals("true")
        && !TextUtils.isEmpty(predictShowPayStatus)) {
      Logger.d("CoolPaySDKActivity", "onKFConfigSuccess: start Create the order!!");
      payChannelCode = predictShowPayStatus;
      payPresenter.createOrder();
    } else {
      onLoadFinished();
    }
  }

  @Override
  public void onSubscribe2(Disposable disposable) {
    addDisposable(disposable);
  }

  @Override
  public void onError2(String msg) {
    // The error is shown as the loading dialog's text, and that dialog cannot be cancelled by the
    // user.
    showLoading(msg);
  }

  @Override
  public void onOrderResult(boolean success, String orderId, String msg) {
    // On success the new order is paid on the channel code saved in onCheckResult; on failure the
    // message is returned and the activity finishes.
    if (success) {
      //创建订单成功
      payPresenter.payOrder(orderId, payChannelCode);
    } else {
      setErrorResult(msg);
      finish();
    }
  }

  @Override
  public void onPayResult(boolean success, String orderId, String msg, String customerSdk) {
    if (success) {
      // On success the payment is started with the order id, and the earlier error result is
      // replaced by code 0 with no data; both branches finish.
      CoolPayManager.getInstance().startKFPay(signInfo, orderId);
      setResult(0, null);
    } else {
      setErrorResult(msg);
    }
    finish();
  }

  @Override
  public void onResume() {
    Logger.d("CoolPaySDKActivity", "onResume mOrientation:" + orientation);
    // No orientation is requested on API 26, which matches initDialogHeight setting BEHIND there.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      setRequestedOrientation(orientation);
    }
    Logger.d("CoolPaySDKActivity", "onResume isLandscape:" + DeviceUtils.isLandscape());
    // Recomputed from the actual device orientation on each resume, since the requested
    // orientation may not have taken effect; onConfigurationChanged does the same after rotation.
    dialogHeightDp = DeviceUtils.isLandscape() ? landscapeHeightDp : portraitHeightDp;
    Logger.d("CoolPaySDKActivity", "onResume DIALOG_HEIGHT_DP:" + dialogHeightDp);
    super.onResume();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Logger.d("CoolPaySDKActivity", "onResume isLandscape:" + DeviceUtils.isLandscape());
    dialogHeightDp = DeviceUtils.isLandscape() ? landscapeHeightDp : portraitHeightDp;
    Logger.d("CoolPaySDKActivity", "onResume DIALOG_HEIGHT_DP:" + dialogHeightDp);
  }

  @Override
  public void onDestroy() {
    Logger.d("CoolPaySDKActivity", "[onDestroy]");

    // payPresenter is null when initVariables failed and initViews returned early.
    if (payPresenter != null) {
      payPresenter.destroy();
    }
    super.onDestroy();
  }

  public final void initDialogHeight() {
    // 8.0上不能设置横竖屏
    int osVersion = Build.VERSION.SDK_INT;
    Logger.d("CoolPaySDKActivity", "initDialogHeight:OS VERSION:" + osVersion);
    if (osVersion == Build.VERSION_CODES.O) {
      orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
    }
    // For example, PORTRAIT selects portraitHeightDp, while LANDSCAPE, BEHIND or any other value
    // selects landscapeHeightDp.
    dialogHeightDp =
        orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? portraitHeightDp : landscapeHeightDp;
    Logger.d("CoolPaySDKActivity", "initDialogHeight:DIALOG_HEIGHT_DP:" + dialogHeightDp);
  }
}
