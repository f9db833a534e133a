/*
 * Shows a single-button prompt that the code treats as a forced offline. Each time the activity
 * starts, it reports an exposure event, logs the token out and stops the AssistMsgService polling.
 * The back key is swallowed, so the OK button is the only way out. That button finishes every
 * collected activity, then the game host activity after 500 ms, then ends the process after 2000
 * ms.
 */
package com.zenlalio.game.view.prompt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.account.api.CPAccountConfig;
import com.zenlalio.account.utils.ActivityCollector;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.account.utils.ResIdGetter;
import com.zenlalio.account.utils.ScreenUtils;
import com.zenlalio.account.utils.SizeUtils;
import com.zenlalio.game.base.BaseGameActivity;
import com.zenlalio.game.utils.OnlineReportUtils;
import com.zenlalio.game.utils.PollingUtils;
import com.zenlalio.game.view.service.AssistMsgService;
import com.zenlalio.sdk.common.statistics.GameSdkStatisticsManager;

/**
 * 描述：游戏弹框类（服务端退出），只有一个确认按钮
 */
public class GamePromptDialogActivity extends BaseGameActivity implements View.OnClickListener {

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_MSG = "key_msg";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a non-Activity context, such as a service or
     * the application; Android requires this flag there.
     */
    public static void actionStart(Context context, String title, String msg) {
        Intent intent = new Intent(context, GamePromptDialogActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_MSG, msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private TextView mTvTitle;
    private TextView mTvMsg;
    private Button mBtnOk;

    private String mTitle;
    private String mMsg;

    private final String TAG = "GamePromptDialogActivity";

    @Override
    protected void initVariables() {
        LogUtils.info(TAG, "initVariables call..");
        Intent intent = getIntent();
        // Both title and message must be non-empty. Otherwise the activity asks to finish, since
        // it has nothing to show.
        if (intent != null) {
            mTitle = intent.getStringExtra(KEY_TITLE);
            mMsg = intent.getStringExtra(KEY_MSG);
            if (TextUtils.isEmpty(mTitle) || TextUtils.isEmpty(mMsg)) {
                finish();
            }
        } else finish();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LogUtils.info(TAG, "initViews call..");
        setContentView(ResIdGetter.getInstance().getLayoutId("cp_activity_game_prompt_dialog"));
        mTvTitle = findViewById(ResIdGetter.getInstance().getId("tv_title"));
        mTvMsg = findViewById(ResIdGetter.getInstance().getId("tv_msg"));
        mBtnOk = findViewById(ResIdGetter.getInstance().getId("btn_ok"));

        mBtnOk.setOnClickListener(this);

        mTvTitle.setText(mTitle);
        mTvMsg.setText(mMsg);

        // Sizing is applied after content is set and reapplied on every configuration change
        // below, so rotation picks up the other width.
        resetLayoutView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // programExit only schedules its delayed steps, so the tracking call still runs before the
        // process ends.
        programExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetLayoutView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 屏蔽返回键
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the dialog can't be dismissed without
                // the exit path.
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 方法名称:resetLayoutView </br>
     * 方法描述:重新适配布局方向 </br>
     *
     */
    private void resetLayoutView() {
        // 设置透明背景
        Window w = getWindow();
        // A transparent window background lets only the layout's own shape show around the centred
        // dialog.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 重设宽高
        WindowManager.LayoutParams lp = w.getAttributes();
        // The width depends on orientation: 440 dp in landscape and 310 dp in portrait, converted
        // to pixels by SizeUtils.dp2px. The height wraps the content.
        lp.width = SizeUtils.dp2px(ScreenUtils.isLandscape()?440.0F:310.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        w.setAttributes(lp);
    }

    private void programExit(){
        LogUtils.info(TAG, "programExit call..");
        // All collected activities are closed first; the host activity and the process are handled
        // by the timed steps below.
        ActivityCollector.finishAll();
        // Handler() binds to the calling thread's looper; here that is the main thread, because
        // programExit is reached from onClick.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The host activity is finished only if it is still set and not already
                    // finishing. Any error is logged so the later exit step still runs.
                    Activity gameHostAct = CPAccountConfig.getInstance().getGameHostAct();
                    if(gameHostAct!=null && !gameHostAct.isFinishing()) {
                        LogUtils.info(TAG, "programExit game host act finish");
                        gameHostAct.finish();
                    }
                } catch (Throwable throwable) {
                    LogUtils.error(TAG, "programExit Throwable->", throwable);
                }
            }
        }, 500);

        // System.exit(0) runs 2000 ms after the click, whatever happened in the 500 ms step.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.info(TAG, "programExit system exit");
                System.exit(0);
            }
        }, 2000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 强制下线，停止轮询服务
        LogUtils.info(TAG, "onStart: layout from server and stop polling");
        // onStart runs each time the activity becomes visible again, so the report, logout and
        // polling stop can repeat.
        GameSdkStatisticsManager.getInstance().reportExposureWidgetEvent("forced_offline_page", "forced_offline");
        OnlineReportUtils.getInstance().loginOutToken(true);
        // The static upload flag is cleared before polling is stopped.
        AssistMsgService.uploadData = false;
        Intent serverIntent = new Intent(this, AssistMsgService.class);
        PollingUtils.stopPolling(this, serverIntent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // onTouchEvent receives only touches that no view consumed. When a view has focus, the
            // result of hiding the soft keyboard is returned in place of the default handling.
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
                return inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }
}
