/*
 * Shows a top-anchored prompt telling the reader how many more chapters earn how many coins. The
 * constructor stores the task values and calls show itself when the activity is still alive,
 * revealing the status bar; onCreate then inflates the layout, fills the text, sets the night
 * overlay and places the window. Tapping the go button dismisses and reports an event carrying
 * taskId and registerDay, and any dismissal hides the status bar again.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class MotivationReadTopTriggerDialog extends CustomDialog implements View.OnClickListener {
    private Activity mActivity;
    private TextView mTvDesc;
    private TextView mTvRead;
    private View mDialogNightBg;
    private int mChapterNum;
    private int coin;
    private boolean isNight;
    private int taskId;
    private int registerDay;

    /**
     * @param chapterNum 待读章节
     * */
    public MotivationReadTopTriggerDialog(Activity context, int chapterNum, int coin, boolean isNight, int taskId, int registerDay) {
        super(context);
        mActivity = context;
        mChapterNum = chapterNum;
        this.coin = coin;
        this.isNight = isNight;
        this.taskId = taskId;
        this.registerDay = registerDay;
        // Because the constructor shows the dialog, callers need not call show; for a finishing or
        // destroyed activity nothing is displayed and the status bar is left untouched.
        if(!mActivity.isFinishing() && !mActivity.isDestroyed()){
            DeviceScreenUtils.showStatusBar(mActivity);
            show();
        }
    }



    private void initData(){
        // Both numbers are spliced into the sentence, so chapterNum 3 and coin 50 put 3 and 50
        // into the text.
        mTvDesc.setText("再读" + mChapterNum + "章有机会获得" + coin + "金币");
    }

    private void initView() {
        mTvDesc = findViewById(R.id.tv_read_task_read_num);
        mTvRead = findViewById(R.id.tv_read_task_go);
        mDialogNightBg = findViewById(R.id.view_night);
        // Night mode only toggles the visibility of the view_night view.
        if (isNight) {
            mDialogNightBg.setVisibility(View.VISIBLE);
        } else {
            mDialogNightBg.setVisibility(View.GONE);
        }
        // Runs after the findViewById calls because initData writes into mTvDesc.
        initData();
        setListener();
    }

    private void setListener() {
        mTvRead.setOnClickListener(this);

        // Pairs with showStatusBar in the constructor, so the status bar is hidden again however
        // the dialog closes, including an outside tap.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DeviceScreenUtils.hideStatusBar(mActivity);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_read_task_go) {
            dismiss();
            Map<String,String> params = new HashMap<>();
            // Both values are sent as strings built by concatenating with an empty string.
            params.put("taskId", "" + taskId);
            params.put("registerDay", "" + registerDay);
            EventReporter.onEvent(AppContextHolder.globalContext,"NEW_READ_EXCITATION_CONTINUE_READ_CLICK",params);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_motivation_read_top_trigger);
        initView();
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // Pins the dialog to the top edge at full width and content height, dimming the rest of
        // the screen by 0.6.
        attr.gravity = Gravity.TOP;
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attr.dimAmount = 0.6f;
        window.setAttributes(attr);
    }

}
