/*
 * A Dialog bound to an Activity that inflates the prompt layout, looked up by resource name, when
 * it is created. Each time it starts, it makes the window background transparent and sizes the
 * window to a centred 300dp width with content-wrapped height.
 * CustomPromptDialogUtils.showDialogIOS fills in and wires up the views.
 */
package com.zenlalio.account.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenlalio.account.utils.ResIdGetter;
import com.zenlalio.account.utils.SizeUtils;
import com.zenlalio.sdk.theme.StyleId;

public class CustomPromptDialog extends Dialog {
	public Activity mActivity;
	public CustomPromptDialog(Activity context) {
		super(context);
		// The theme is set on the dialog's context before onCreate runs, so it is already in place
		// when the layout is inflated.
		this.getContext().setTheme(StyleId.DIALOG_NO_ANIMATION);
		mActivity = context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		int layoutId = ResIdGetter.getInstance().getLayoutId( "cp_base_prompt_ios_dialog");
		setContentView(layoutId);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// 设置背景透明
		Window dialogWindow = getWindow();
		// ColorDrawable(0) has alpha 0, so only the layout's own background shows around the
		// content.
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
		// 获取屏幕尺寸..
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams wattr = dialogWindow.getAttributes();
		//设置窗口大小位置
		wattr.gravity = Gravity.CENTER;
		// 设置宽高
		wattr.width = SizeUtils.dp2px(300.0F);
		wattr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(wattr);
	}
}
