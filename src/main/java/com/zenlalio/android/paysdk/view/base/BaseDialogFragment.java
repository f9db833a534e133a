/*
 * Base for the SDK's dialog fragments. It gives each one a full-screen, title-less style with a
 * transparent window, then sizes and places that window from the gravity, width and height passed
 * to the constructor. onCreateView inflates getLayoutId() and calls initData, initViews and
 * initListeners in that order, so views exist before listeners are wired. updateWindowLayout
 * reapplies the size on every start and every configuration change. Subclasses share helpers for a
 * non-cancelable loading dialog and a set of Rx subscriptions; both are cleaned up in
 * onDestroyView, and lifecycle events are passed on to SensorsData tracking.
 */
package com.zenlalio.android.paysdk.view.base;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.android.paysdk.R;
import com.zenlalio.android.paysdk.utils.ClickListenerHooker;
import com.zenlalio.android.paysdk.utils.LoadingDialog;
import com.zenlalio.android.paysdk.utils.Logger;
import com.zenlalio.android.paysdk.utils.ResIdUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDialogFragment extends DialogFragment {

  public LoadingDialog loadingDialog;
  /**
   * Style resource looked up by name through ResIdUtils when the fragment is constructed.
   */
  public int themeStyleRes =
      ResIdUtils.getStyleResId("R.style.cp_pay_lib_dialog_fragment");

  /**
   * Minus one means no custom animation. Any other value is applied to the window in
   * updateWindowLayout, so it must be set before onStart to affect the first showing.
   */
  public int windowAnimations = -1;

  public ImageView closeView;

  public TextView titleView;

  public int gravity;

  /**
   * Copied straight into the window's layout params, so width and height may be pixel sizes or the
   * ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT constants.
   */
  public int width;

  public int height;

  public CompositeDisposable disposables;

  public BaseDialogFragment(int gravity, int width, int height) {
    super();
    this.gravity = gravity;
    this.width = width;
    this.height = height;
    Logger.d("BaseDialogFragment",
        "mGravity:" + gravity + " mWidth:" + width + " mHeight:" + height);
  }

  public void setWindowAnimations(int windowAnimations) {
    this.windowAnimations = windowAnimations;
  }

  public abstract void initViews(View view);

  /**
   * The close button is looked up only on the first call. Later calls reuse that cached view even
   * when a different root view is passed.
   */
  public void setCloseListener(View view, View.OnClickListener listener) {
    if (closeView == null) {
      this.closeView =
          (ImageView) view.findViewById(ResIdUtils.getIdResId("R.id.iv_head_close"));
    }
    closeView.setOnClickListener(listener);
  }

  /**
   * Like setCloseListener, this caches the title view from the first root it is given and
   * afterwards only updates its text.
   */
  public void setTitle(View view, String title) {
    if (titleView == null) {
      this.titleView =
          (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_head_title"));
    }
    titleView.setText(title);
  }

  /**
   * Registers click tracking on the view, tagged with the subclass's getHeaderTag() value plus the
   * title and button name.
   */
  public void bindHeader(View view, String title, String btnName) {
    String headerTag = getHeaderTag();
    ClickListenerHooker.addTrackingListener(view, headerTag, title, btnName);
  }

  public abstract String getHeaderTag();

  public abstract void initData();

  public abstract void initListeners();

  public abstract int getLayoutId();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //去除title,除去边框背景等
    setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Clears the dialog window's default background so only the inflated layout is drawn.
    getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    setTransparentStatusBar(true);
    // Inflated with a null parent, so the root view's own layout params are not applied; the
    // window size comes from updateWindowLayout instead.
    View mView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
    initData();
    initViews(mView);
    initListeners();
    return mView;
  }

  /**
   * 状态栏透明，导航栏白色
   */
  public final void setTransparentStatusBar(boolean isFullScreen) {
    // System bar colors need API 21, and the dialog or its window may not exist yet, so each of
    // these cases is a silent no-op.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return;
    }
    if (getDialog() == null) {
      return;
    }
    Window window = getDialog().getWindow();
    if (window == null) {
      return;
    }
    // With isFullScreen true, the light-bar flags ask for dark status and navigation icons to suit
    // the transparent status bar and white navigation bar set below. With false, only the layout
    // flags are kept, so content still extends under the status bar.
    int flags = isFullScreen ? (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        : (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    window.getDecorView().setSystemUiVisibility(flags);
    window.setStatusBarColor(getResources().getColor(R.color.cp_pay_transparent));
    window.setNavigationBarColor(getResources().getColor(R.color.cp_pay_white));
    // 由窗口绘制系统栏背景
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Reapplied so the window keeps its gravity and size after rotation or any other configuration
    // change.
    updateWindowLayout();
  }

  @Override
  public void onStart() {
    super.onStart();
    updateWindowLayout();
  }

  public final void updateWindowLayout() {
    // Called from onStart and onConfigurationChanged, and it assumes the dialog and its window
    // already exist.
    Window window = getDialog().getWindow();
    //设置背景
    window.setBackgroundDrawable(new ColorDrawable(0));
    //获取屏幕像素
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    WindowManager.LayoutParams attributes = window.getAttributes();
    //动画
    if (windowAnimations != -1) {
      window.setWindowAnimations(windowAnimations);
    }
    //设置尺寸和位置
    attributes.gravity = gravity;
    // For example, gravity Gravity.BOTTOM with width MATCH_PARENT and height 600 gives a
    // full-width window 600 pixels tall anchored at the bottom.
    attributes.width = width;
    attributes.height = height;
    window.setAttributes(attributes);
  }

  @Override
  public void show(FragmentManager fragmentManager, String tag) {
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.add(this, tag);
    // Committing with state loss avoids the IllegalStateException thrown when showing after the
    // host has saved its state. The cost is that this add may be lost if the activity is recreated
    // from that saved state.
    fragmentTransaction.commitAllowingStateLoss();
  }

  /**
   * The composite is created lazily on first use, and everything added to it is disposed together
   * by disposeAll.
   */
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

  /**
   * An empty or null message shows nothing. The dialog is created once and made non-cancelable,
   * and each call sets its title, so repeated calls just change the text of the one dialog already
   * showing.
   */
  public void showLoading(String msg) {
    if (TextUtils.isEmpty(msg)) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(getActivity());
      loadingDialog.setCancelable(false);
    }
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
    loadingDialog.setTitle(msg);
  }

  /**
   * Once disposed, the composite disposes any later addition immediately, so subscriptions added
   * after this call are cancelled at once.
   */
  public void disposeAll() {
    if (disposables != null) {
      disposables.dispose();
    }
  }

  /**
   * These overrides only pass lifecycle and visibility changes on to SensorsDataAutoTrackHelper so
   * that fragment views and their visibility are tracked.
   */
  @Override
  @SensorsDataInstrumented
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();
    SensorsDataAutoTrackHelper.trackFragmentResume(this);
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The view is gone, so pending Rx work is cancelled and any loading dialog is closed rather
    // than left outliving the fragment's view.
    disposeAll();
    dismissLoading();
  }
}
