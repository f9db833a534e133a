/*
 * Shows a large centred dialog with a reward text built from a coin amount and a count, plays a
 * Lottie animation and then closes itself, notifying a listener. showDialog is the entry point: it
 * rejects a missing or dying activity, records an exposure event, creates and shows the dialog,
 * and then schedules a close after 2 seconds. onCreate fills the text, toggles the night overlay
 * and starts the animation half a second later through the same handler. Closing by the timer or
 * by releasing the back key both go through dismissWithCallback, which clears every pending
 * handler task before calling the listener and dismissing.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.ThemeUtil;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementExposureEvent;

/**
 * 幸运大奖 广告任务动画dialog
 */
public class LuckyPrizeAdTaskSuccessDialog extends CustomDialog {

    private int totalCount;
    private OnAnimationFinishListener listener;
    private int rewardCoins;
    /**
     * new Handler() binds to the Looper of the thread that constructs the dialog, so the dialog
     * must be created on a thread with a Looper, normally the main thread.
     */
    protected Handler handler = new Handler();

    public interface OnAnimationFinishListener{
        public void onAnimationFinish();
    }

    /**
     * Protected, so instances come from showDialog, which also sets the listener and starts the
     * timer.
     */
    protected LuckyPrizeAdTaskSuccessDialog(Context context, int rewardCoins, int totalCount) {
        super(context);
        this.rewardCoins  = rewardCoins;
        this.totalCount = totalCount;
    }

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Acting only on ACTION_UP makes one press close the dialog once; the down event
            // returns false and is left to the default handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismissWithCallback();
                return true;
            }
            return false;
        }
    };

    private void dismissWithCallback(){
        // Clearing the handler first stops the pending 2 second close from calling the listener a
        // second time after a back press, and stops a not-yet-started animation.
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            // The listener runs before dismiss, while the dialog is still showing.
            listener.onAnimationFinish();
        }
        dismiss();
    }

    public static LuckyPrizeAdTaskSuccessDialog showDialog(Activity activity, int rewardCoins, int totalCount,OnAnimationFinishListener listener){
        // Returns null after reporting a common exception event, so callers must handle a null
        // result.
        if(activity == null || activity.isFinishing() ||  activity.isDestroyed()){
            AdCacheEventReporter.commonExceptionEvent("LuckyPrizeAdTaskSuccessDialog.show","activity null");
            return null;
        }
        ElementExposureEvent.trackLuckyPrizeAdTaskFinishAnimation();
        LuckyPrizeAdTaskSuccessDialog dialog = new LuckyPrizeAdTaskSuccessDialog(activity,rewardCoins,totalCount);
        dialog.listener = listener;
        // Dialog.show runs onCreate on first display, so the 500 ms animation post is queued
        // before the 2000 ms close: the animation starts at about 0.5 s and the dialog closes at
        // about 2 s.
        dialog.show();
        dialog.scheduleAutoDismiss();
        return dialog;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_lucky_prize_ad_task_success_dialog);

        TextView rewardDesc = (TextView)findViewById(R.id.tv_reward_desc);
        // Both numbers are passed as strings into the resource format and the result is parsed as
        // HTML; 30 coins and a count of 5 fill in "30" and "5".
        rewardDesc.setText(Html.fromHtml(getContext().getResources().getString(R.string.lucky_prize_reward_desc, rewardCoins + "",  totalCount + "")));
        final LottieAnimationView finishImage = (LottieAnimationView)findViewById(R.id.lucky_prize_finish_image_view);
        View nightView = findViewById(R.id.view_night);
        // The overlay is visible only in night theme and removed from layout otherwise.
        if(ThemeUtil.isNight()){
            nightView.setVisibility(View.VISIBLE);
        }else{
            nightView.setVisibility(View.GONE);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(finishImage != null){
                    finishImage.playAnimation();
                }
            }
        }, 500);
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
        // 100 dp top and bottom: at a density of 3 on a 1080 by 2400 screen that gives 990 by 1800
        // pixels.
        params.width = AppCommonUtils.getScreenWidth() - 2 * AppCommonUtils.dipToPixel(15);
        params.height = AppCommonUtils.getScreenHeight() - 2 * AppCommonUtils.dipToPixel(100);
        // Zero decor padding keeps the window's default padding from shrinking the content inside
        // those dimensions.
        window.getDecorView().setPadding(0,0,0,0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }


    /**
     * The close at 2000 ms goes through dismissWithCallback, so the listener is called even when
     * the user never presses back.
     */
    private void scheduleAutoDismiss(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissWithCallback();
            }
        }, 2000);
    }
}
