/*
 * A prompt that asks the user to turn on a calendar reminder. The close icon reports an event and
 * dismisses. The button calls the caller's callback and then dismisses, so the callback runs while
 * the dialog is still showing. Unlike the other dialogs here, onCreate calls the base onCreate
 * before setting the layout.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CalendarDialog extends CustomDialog {

    private ImageView imageView;
    private TextView open_calendar_tv_bottom;
    private TextView open_calendar_tv_top;
    private TextView btn;

    private Context context;
    private OnOpenCalendarCallback mCallback;

    public interface OnOpenCalendarCallback {
        void onOpenCalendar();
    }

    /**
     * The activity and callback are stored only when the activity is alive; the constructor never
     * shows the dialog.
     */
    public CalendarDialog(Activity context,OnOpenCalendarCallback callback) {
        super(context);

        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            // Kept for building the TextAppearanceSpan styles in initView.
            this.context = context;
            this.mCallback = callback;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoverNightView(R.layout.open_calendar_dialog_layout);
        initView();
    }

    private void initView() {
        imageView = findViewById(R.id.close_open_calendar_dialog);
        open_calendar_tv_bottom = findViewById(R.id.open_calendar_tv_bottom);
        open_calendar_tv_top = findViewById(R.id.open_calendar_tv_top);
        btn = findViewById(R.id.open_calendar_btn);
        imageView.setOnClickListener(mOnClickListener);
        btn.setOnClickListener(mOnClickListener);

        SpannableString ss = new SpannableString("开启签到提醒");
        // Span ends are exclusive, so 2 to 4 styles the characters at indices 2 and 3 of the
        // six-character text.
        ss.setSpan(new TextAppearanceSpan(context,R.style.style_calendar_center), 2, 4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        open_calendar_tv_top.setText(ss, TextView.BufferType.SPANNABLE);

        SpannableString ss2 = new SpannableString("开启再赚100金币哦");
        // Indices 4 to 8 cover "100金币", five characters; changing the text means updating both
        // indices.
        ss2.setSpan(new TextAppearanceSpan(context,R.style.style_calendar_bottom), 4, 9,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        open_calendar_tv_bottom.setText(ss2, TextView.BufferType.SPANNABLE);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (view.getId() == R.id.close_open_calendar_dialog) {
                EventReporter.onEvent(AppContextHolder.globalContext, "CALENDAR_TASK_DIALOG_CLOSE");
                dismiss();
            }else if(view.getId() == R.id.open_calendar_btn){
                // The callback is called before dismiss and must have been supplied.
                mCallback.onOpenCalendar();
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

}
