/*
 * Base dialog for the prize upgrade animations: showStyle rejects a missing or dying activity,
 * records an exposure event, lets createDialog pick a subclass by style, then shows it and
 * schedules a close after 2 seconds. The base class sets no layout; onCreate calls the initContent
 * hook, which subclasses override to set their content. Releasing the back key or the timer closes
 * the dialog and calls the listener, but only while the activity is still alive. onStart applies
 * the same window sizing and cancel rules each time the dialog starts.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementExposureEvent;

/**
 * 幸运大奖升级动画dialog
 */
public class LuckyPrizeUpgradeDialog extends CustomDialog {

    private OnUpgradeAnimationFinishListener listener;
    /**
     * Kept so the key listener and the timer can check whether the activity is finishing or
     * destroyed before closing.
     */
    private Activity activity;
    private Handler handler = new Handler();


    public interface OnUpgradeAnimationFinishListener{
        public void onAnimationFinish();
    }

    protected LuckyPrizeUpgradeDialog(Activity context) {
        super(context);
        activity = context;
    }

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // Back is consumed even while the activity is finishing or destroyed; in that case
                // nothing closes and the listener is not called.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    dismissWithCallback();
                }
                return true;
            }
            return false;
        }
    };

    private void dismissWithCallback(){
        // Clearing the handler first stops the pending timer from calling the listener again after
        // a back press.
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onAnimationFinish();
        }
        dismiss();
    }

    public static void showStyle(Activity act, int style, OnUpgradeAnimationFinishListener listener){
        if(act == null || act.isFinishing() ||  act.isDestroyed()){
            return;
        }
        ElementExposureEvent.trackLuckyPrizeUpgradeAnimation();
        LuckyPrizeUpgradeDialog dialog = createDialog(act, style);
        dialog.listener = listener;
        dialog.show();
        dialog.scheduleAutoDismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }


    /**
     * Empty in the base class; a subclass must set its content view here because onCreate sets
     * none.
     */
    protected void initContent(){
    }

    @Override
    public void onStart() {
        super.onStart();
        setCanceledOnTouchOutside(false);
        setOnKeyListener(keyListener);

        Window window = getWindow();
        WindowManager.LayoutParams params	= window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is the screen width minus 15 dp on each side, and height the screen height minus
        // 100 dp top and bottom.
        params.width = AppCommonUtils.getScreenWidth() - 2 * AppCommonUtils.dipToPixel(15);
        params.height = AppCommonUtils.getScreenHeight() - 2 * AppCommonUtils.dipToPixel(100);
        window.getDecorView().setPadding(0,0,0,0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }


    private static LuckyPrizeUpgradeDialog createDialog(Activity act, int style) {
        // Only style 0 selects the single variant; any other value, such as 1 or -1, gives the
        // normal one.
        if(style == 0){
            return new SingleLuckyPrizeUpgradeDialog(act);
        } else {
            return new NormalLuckyPrizeUpgradeDialog(act);
        }
    }

    private void scheduleAutoDismiss(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The same liveness check as the back key guards the timer, so if the activity is
                // gone by 2 s the listener is not called from here.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    dismissWithCallback();
                }
            }
        }, 2000);
    }
}
