/*
 * A Dialog base whose constructors attach it to the topmost parent Activity and whose protected
 * onCreate variants set window size, gravity and slide animation for subclasses. setCoverNightView
 * sets the content layout and, when the stored night-theme preference is on, lays a screen-sized
 * colored view over it, then makes the window full screen at bottom gravity. addNightView adds
 * such a cover without checking the preference.
 */
package com.melrevia.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.melrevia.common.R;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.ImmersiveUtils;
import com.miraro.appdata.PreferenceUtils;

/**
 * 自定义Dialog 弹窗
 *
 * 阴影层的使用需要手动添加： setCoverNightView
 */
public class CustomDialog extends Dialog {
	
    /**
     * Cover view kept between setCoverNightView calls, so night mode reuses one view instead of
     * creating another each time.
     */
    private TextView mNightView;
    private ViewGroup rootView;

	public CustomDialog(Context context) {
		super(getParent(context), R.style.dialog_default_style);
	}
	
    public CustomDialog(Context context, int theme) {
        super(getParent(context), theme);
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    /**
     * Subclasses call one of these variants from their onCreate in place of super.onCreate; each
     * runs Dialog.onCreate and then rewrites the window attributes. This one pins the dialog to
     * the bottom at full width and content height.
     */
    protected void onCreateToBottom(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.PopuAnimationDown);
        LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Same size and animation as onCreateToBottom, but gravity is left as the theme set it.
     */
    protected void onCreateToBottomWrapParent(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.PopuAnimationDown);
        LayoutParams params = window.getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * No window animation is set here; the dialog fills the height at content width on the given
     * side.
     */
    protected void onCreateMatchHeightParent(Bundle savedInstanceState, int gravity) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
	

    protected void onCreateMatchParent(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    protected void onCreateWrapContent(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setWindowAnimations(R.style.PopuAnimationDown);
        LayoutParams params = window.getAttributes();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

	/**
	 * 设置内容布局, 夜间模式下使用默认颜色的遮罩层
	 * @param layoutResId
	 */
	public void setCoverNightView(int layoutResId) {
		setCoverNightView(layoutResId, R.color.dialog_cover_night_color);
	}

	public void setCoverNightView(int layoutResId,int coverColor) {
		//如果需要自定义弹窗的黑色背景颜色,使用此方法
		boolean isNight= PreferenceUtils.getPreferences("SettingThemeNight", false);
		// The content view is set before the cover is added, so the cover is the decor view's last
		// child and is drawn above the content.
		if(isNight){
			this.setContentView(layoutResId);
			rootView = (ViewGroup) this.getWindow().getDecorView();
			if(mNightView == null) {
				mNightView = new TextView(getContext());
				mNightView.setHeight(AppCommonUtils.getScreenHeight());
				mNightView.setWidth(AppCommonUtils.getScreenWidth());
				mNightView.setBackgroundColor(getContext().getResources().getColor(coverColor));
			}
			// A view can have only one parent, so the cached cover is detached from its previous
			// decor view before being added again; addView would otherwise throw.
			if(mNightView.getParent() != null) {
				((ViewGroup) mNightView.getParent()).removeView(mNightView);
			}
			rootView.addView(mNightView);
		}else{
			this.setContentView(layoutResId);
		}

		//弹窗默认的状态避免手动设置
		Window dialogWindow = this.getWindow();
		// Both modes end with a zero-padded, full-screen window at bottom gravity; night mode also
		// lowers the dim behind it to 0.2.
		dialogWindow.getDecorView().setPadding(0,0,0,0);

		LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.MATCH_PARENT;
		if(isNight){
			dialogWindow.setDimAmount(0.2f);
			dialogWindow.setAttributes(lp);
		}else{
			dialogWindow.setAttributes(lp);
		}
		ImmersiveUtils.setImmersiveStatus(dialogWindow, false);
	}


	/**
	 * Each call creates and adds a new cover, so calling it twice stacks two covers.
	 */
	public void addNightView (){
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        TextView nightView = new TextView(getContext());
        nightView.setHeight(AppCommonUtils.getScreenHeight());
        nightView.setWidth(AppCommonUtils.getScreenWidth());
        nightView.setBackgroundColor(getContext().getResources().getColor(R.color.dialog_cover_night_color));
        rootView.addView(nightView);
        ImmersiveUtils.setImmersiveStatus(getWindow(), false );
    }


	/**
	 * Walks up from an Activity embedded in another to its top-level parent. Any other context is
	 * returned unchanged, and any Throwable on the way falls back to the given context.
	 */
	private static Context getParent(Context context) {
		try {
			if(context instanceof Activity){
				Activity act=((Activity) context);
				if(act.isChild()){
					return (Activity)getParent(act.getParent());
				}else{
					return act;
				}
			}
		} catch (Throwable e) {
				return context;
		}
		return context;
	}

    public void hideSystemUI(View view){
        // The sticky immersive flag exists from API 19, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
