/*
 * Base activity for the SDK's screens. onCreate removes the title bar, initializes the OkGo HTTP
 * client, then calls initVariables before initViews, so subclasses can read intent data before
 * building views. It also holds a lazily created loading dialog and Rx subscriptions, which are
 * released together with tagged OkGo requests in onDestroy.
 */
package com.zenlalio.android.paysdk.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.lzy.okgo.OkGo;
import com.zenlalio.account.net.CPNetUtil;
import com.zenlalio.android.paysdk.utils.LoadingDialog;
import com.zenlalio.android.paysdk.utils.Utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class CoolPayBaseActivity extends Activity {

  public LoadingDialog loadingDialog;
  public CompositeDisposable disposables;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A window feature must be requested before content is set, so this comes before initViews,
    // which may call setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    CPNetUtil.initHttpOkgo(Utils.getApplication());
    initVariables();
    initViews(savedInstanceState);
  }

  public abstract void initVariables();

  public abstract void initViews(Bundle savedInstanceState);

  public void addDisposable(Disposable disposable) {
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    disposables.add(disposable);//将所有Disposable放入集中处理
  }

  public void dismissLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  public void showLoading(String msg) {
    if (TextUtils.isEmpty(msg)) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this);
      loadingDialog.setCancelable(false);
    }
    // Showing is skipped once the activity is finishing, but the title is still updated.
    if (!loadingDialog.isShowing() && !isFinishing()) {
      loadingDialog.show();
    }
    loadingDialog.setTitle(msg);
  }

  public void disposeAll() {
    if (disposables != null) {
      disposables.dispose();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels OkGo requests tagged with this activity so their callbacks do not arrive after
    // destruction.
    OkGo.getInstance().cancelTag(this);
    disposeAll();
    dismissLoading();
  }
}
