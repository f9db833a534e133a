/*
 * Provides a lazily created shared instance with helpers to fade views in or out, to show a
 * DialogFragment only when it is not already added, and to build a two-button prompt.
 * showDialogIOS shows a CustomPromptDialog first, then looks up its views by resource name and
 * configures each one from an IOSDialogBean. Hiding either button also hides the divider line.
 * Both buttons pass clicks, with the dialog, to the bean's OnButtonClickListener, so the caller
 * decides whether to dismiss. NoCosleDialog sets the dialog's mShowing field through reflection.
 */
package com.zenlalio.account.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.account.utils.ResIdGetter;
import com.zenlalio.account.utils.UIUtils;

import java.lang.reflect.Field;

/**
 * 描述：CustomPromptDialog Utils工具类
 */
public class CustomPromptDialogUtils {

	private static	CustomPromptDialogUtils DialogUtils;

	/**
	 * Creation is lazy and unsynchronized; the class has no other instance state, so any instance
	 * behaves the same.
	 */
	public static  CustomPromptDialogUtils getInstance() {
		if (DialogUtils==null) {
			DialogUtils=new CustomPromptDialogUtils();
		}
		return DialogUtils;
	}
	/**
	 * 前台进入动画
	 * 
	 * @param view
	 */
	public void addInAnimationSet(View view) {
		// AnimationSet(true) makes its children share the set's interpolator; the one alpha step
		// fades from transparent (0) to opaque (1) over 2000 ms.
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alp = new AlphaAnimation(0.0F, 1.0F);

		alp.setDuration(2000);
		set.addAnimation(alp);
		view.startAnimation(set);
	}

	/**
	 * 前台进入动画
	 * 
	 * @param view
	 *            需要动画的view
	 * @param time
	 *            动画时间
	 */
	public void addInAnimationSet(View view, int time) {
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alp = new AlphaAnimation(0.0F, 1.0F);
		// time is the duration in milliseconds.
		alp.setDuration(time);
		set.addAnimation(alp);
		view.startAnimation(set);
	}

	/**
	 * 前台退出动画
	 * 
	 * @param view
	 *            需要动画的view
	 */
	public void addOutAnimationSet(View view) {
		AnimationSet set = new AnimationSet(true);
		// The set does not fill after, so once the fade to 0 ends the view is drawn normally again
		// unless the caller hides it.
		AlphaAnimation alp = new AlphaAnimation(1.0F, 0.0F);
		alp.setDuration(2000);
		set.addAnimation(alp);
		view.startAnimation(set);
	}

	/**
	 * 前台退出动画
	 * 
	 * @param view
	 *            需要动画的view
	 * @param time
	 *            动画时间
	 */
	public void addOutAnimationSet(View view, int time) {
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alp = new AlphaAnimation(1.0F, 0.0F);
		alp.setDuration(time);
		set.addAnimation(alp);
		view.startAnimation(set);
	}

	/**
	 * 显示 {@link DialogFragment}, 已添加时不再重复显示.
	 * 
	 * @param fragmentManager
	 * @param dialogFragment
	 * @param tag
	 */
	public void showDialogFragment(FragmentManager fragmentManager, DialogFragment dialogFragment, String tag) {
		// A null manager or fragment makes this a no-op.
		if (fragmentManager == null || dialogFragment == null) {
			return;
		}
		// A null or empty tag is replaced with "" before show.
		if (TextUtils.isEmpty(tag)) {
			tag = "";
		}
		// Showing a fragment that is already added would throw, so a repeat call does nothing.
		if (!dialogFragment.isAdded()) {
			dialogFragment.show(fragmentManager, tag);
		}
	}

    /**
     * @param act
     * @param bean
     *IOS样式的双按钮Dialog
     */
	public Dialog showDialogIOS(final Activity act, final IOSDialogBean bean)
	{
		// The dialog is shown before any lookup, because findViewById finds the views only after
		// onCreate has set the content view, and show triggers onCreate.
		final CustomPromptDialog dialog = new CustomPromptDialog(act);
		dialog.setCancelable(bean.isCancelable());
		dialog.show();
		//线
		final  View line = dialog.findViewById(ResIdGetter.getInstance().getId("view_line"));
		//标题
		TextView tv_title = (TextView) dialog.findViewById(ResIdGetter.getInstance().getId("tv_title"));
		if (bean.isTitle) {
			tv_title.setVisibility(View.VISIBLE);
			// A null or empty title shows as empty text.
			tv_title.setText(TextUtils.isEmpty(bean.getmTitle()) ? "" : bean.getmTitle());
		}else {
			tv_title.setVisibility(View.GONE);
		}

		//內容
		TextView tv_mgs = (TextView) dialog.findViewById(ResIdGetter.getInstance().getId("tv_msg"));
		if (bean.isMgs) {
			tv_mgs.setVisibility(View.VISIBLE);
			tv_mgs.setText(TextUtils.isEmpty(bean.getmMgs()) ? "" : bean.getmMgs());
		}else {
			tv_mgs.setVisibility(View.GONE);
		}

		//取消
		TextView tv_cancel = (TextView) dialog.findViewById(ResIdGetter.getInstance().getId("tv_cancel"));
		if (bean.isCancel) {
			tv_cancel.setVisibility(View.VISIBLE);
			String cancel_text = UIUtils.getString(ResIdGetter.getInstance().getStringId("cp_game_bind_cancel_bind_dialog_cancel"));
			// Custom text wins; otherwise the default cancel string resource is used.
			tv_cancel.setText(TextUtils.isEmpty(bean.getmCancel()) ? cancel_text: bean.getmCancel());
			// 0 means no custom color, so the layout's own color stays; a color value of exactly 0
			// therefore cannot be applied.
			if (bean.getCancelColor() != 0) {
				tv_cancel.setTextColor(bean.getCancelColor());
			}
		}else {
			tv_cancel.setVisibility(View.GONE);
			// With the cancel button gone, the divider would have nothing to separate.
			line.setVisibility(View.GONE);
		}

		//确定
		TextView tv_ok = (TextView) dialog.findViewById(ResIdGetter.getInstance().getId("tv_ok"));
		if (bean.isOk) {
			tv_ok.setVisibility(View.VISIBLE);
			String ok_text = UIUtils.getString(ResIdGetter.getInstance().getStringId("cp_game_bind_cancel_bind_dialog_ok"));
			tv_ok.setText(TextUtils.isEmpty(bean.getmOk()) ? ok_text: bean.getmOk());
		}else {
			tv_ok.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
		// Listeners are attached even to hidden buttons, and the bean's OnButtonClickListener must
		// be non-null before any click, or the handler throws a NullPointerException.
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				bean.getOnButtonClickListener().onPositiveButtonClick(dialog);
				// Tracking runs after the caller's listener.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				bean.getOnButtonClickListener().onCancelButtonClick(dialog);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// The dismiss listener is set only when the bean supplies one.
		if(null != bean.getDismissListener()){
			dialog.setOnDismissListener(bean.getDismissListener());
		}
		return dialog;
	}


	/**
	 * Looks up mShowing on the dialog's direct superclass (Dialog, for a CustomPromptDialog) and
	 * overwrites it with isClose. Any reflection failure is printed and ignored.
	 */
	public static void  NoCosleDialog(DialogInterface dialog, boolean isClose){
		try {
			Field filed =dialog.getClass().getSuperclass().getDeclaredField( "mShowing");
			filed.setAccessible( true);
			filed.set(dialog, isClose);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * IOS样式的单按钮Dialog  or 双按钮Dialog 的 各种开启状态
	 */
	public static class IOSDialogBean {
		/**
		 * Defaults show every part and allow cancel; text fields left null fall back to empty text
		 * or the default strings in showDialogIOS.
		 */
		private boolean isTitle =true;//标题是否显示
		private boolean isMgs =true;//内容是否显示
		/**
		 * 0 keeps the layout's cancel color.
		 */
		private int mCancelColor =0;//取消颜色
		private boolean isCancel =true;//取消是否显示
		private boolean isOk =true;//确认是否显示
		private boolean isCancelable =true;//是否可取消
		private String mTitle;//标题内容
		private String mMgs;//内容
		private String mCancel;//取消内容
		private String mOk;//确认内容

		/**
		 * Must be set before a button is clicked.
		 */
		private OnButtonClickListener onButtonClickListener;
		private DialogInterface.OnDismissListener mDismissListener;

		public void setDismissListener(DialogInterface.OnDismissListener mDismissListener) {
			this.mDismissListener = mDismissListener;
		}

		public DialogInterface.OnDismissListener getDismissListener() {
			return mDismissListener;
		}

		public int getCancelColor() {
			return mCancelColor;
		}

		public void setCancelColor(int mCancelColor) {
			this.mCancelColor = mCancelColor;
		}

		public boolean isCancelable() {
			return isCancelable;
		}

		public void setCancelable(boolean cancelable) {
			isCancelable = cancelable;
		}

		public boolean isCancel() {
			return isCancel;
		}

		public void setCancel(boolean cancel) {
			isCancel = cancel;
		}

		public boolean isOk() {
			return isOk;
		}

		public void setOk(boolean ok) {
			isOk = ok;
		}

		public boolean isTitle() {
			return isTitle;
		}

		public void setTitle(boolean title) {
			isTitle = title;
		}

		public boolean isMgs() {
			return isMgs;
		}

		public void setMgs(boolean mgs) {
			isMgs = mgs;
		}

		public String getmTitle() {
			return mTitle;
		}

		public void setmTitle(String mTitle) {
			this.mTitle = mTitle;
		}

		public String getmMgs() {
			return mMgs;
		}

		public void setmMgs(String mMgs) {
			this.mMgs = mMgs;
		}

		public String getmCancel() {
			return mCancel;
		}

		public void setmCancel(String mCancel) {
			this.mCancel = mCancel;
		}

		public String getmOk() {
			return mOk;
		}

		public void setmOk(String mOk) {
			this.mOk = mOk;
		}

		public OnButtonClickListener getOnButtonClickListener() {
			return onButtonClickListener;
		}

		public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
			this.onButtonClickListener = onButtonClickListener;
		}
	}
	/**
	 * IOS Dialog 点击确定和点击取消的 监听
	 */
	public interface OnButtonClickListener {
		/**
		 * Receives the dialog so the implementation can dismiss it; showDialogIOS never dismisses
		 * on a click by itself.
		 */
		public void onPositiveButtonClick(Dialog dialog);
		public void onCancelButtonClick(Dialog dialog);
	}
}
