/*
 * Shows a centred, fixed-width dialog reporting the coins just won from a box and the time the
 * next box can be opened, both read from the argument bundle that getInstance builds. onCreateView
 * inflates the layout, and initViews fills the two texts and makes both the next-box text and the
 * close icon dismiss the dialog. onStart then makes the window transparent, 315 dp wide and not
 * closable by touching outside. show catches any exception from the framework and reports an event
 * instead of rethrowing it. The remaining lifecycle overrides only forward to the superclass and
 * then to the Sensors Data auto-track helper.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 开启宝箱
 */
public class LuckyBoxFragment extends DialogFragment {

    private int coinAmount;
    private long openTime;

    /**
     * Needs a non-null arguments bundle, which getInstance always sets, so a fragment created any
     * other way would fail on the first getInt.
     */
    private void initViews(View v) {
        Bundle data = getArguments();
        // The defaults of 1 apply only when a key is absent; getInstance always writes both keys,
        // so they only matter for bundles built elsewhere.
        coinAmount = data.getInt("coin", 1);
        openTime = data.getLong("time", 1);
        TextView boxCoin = (TextView)v.findViewById(R.id.tv_box_coin);
        // A coin amount of 50 is shown as "+50" followed by the coin suffix.
        boxCoin.setText("+" + String.valueOf(coinAmount) + "金币");
        TextView nextBox = (TextView)v.findViewById(R.id.tv_next_box);
        String formatOpenTime = formatTime(openTime);
        // The text is the formatted time, possibly with a tomorrow prefix, followed by the reopen
        // text.
        nextBox.setText(formatOpenTime + "再次开启宝箱");
        nextBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismissing first and tracking afterwards means the click is recorded even though
                // the dialog is already closing.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        v.findViewById(R.id.iv_luckybox_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Keeping the values in the arguments bundle lets the framework restore them if it recreates
     * the fragment, unlike constructor parameters.
     */
    public static LuckyBoxFragment getInstance(int coin, long time) {
        LuckyBoxFragment inst = new LuckyBoxFragment();
        Bundle data = new Bundle();
        data.putLong("time", time);
        data.putInt("coin", coin);
        inst.setArguments(data);
        return inst;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.luckybox_open_fragment, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is available by onStart when the fragment is shown as a dialog, so the window
        // settings are applied here and again on every restart.
        getDialog().setCanceledOnTouchOutside(false);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Only the width is forced, from 315 dp converted to pixels; the height stays whatever the
        // window attributes already held.
        params.width = AppCommonUtils.dipToPixel(315);
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // An exception from super.show, such as the IllegalStateException the framework throws
        // once state has been saved, is swallowed: the dialog simply does not appear and only the
        // event below records it.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "NO_AD_BOX_LUCKY_DIALOG_EXCEPTION");
        }
    }

    /**
     * DateFormat.format accepts a Long as a Number and treats it as epoch milliseconds, formatted
     * in the default time zone. Only the day of the year is compared: if today is day 100 and the
     * time falls on day 101, the difference is -1 and the tomorrow prefix is added; the same day
     * or any other difference gives the bare time.
     */
    private String formatTime(long time) {
        SimpleDateFormat dataFormat=new SimpleDateFormat("HH:mm");
        String timeStr=dataFormat.format(time);

        Calendar calendar1=Calendar.getInstance();
        Calendar calendar2=Calendar.getInstance();
        calendar2.setTimeInMillis(time);

        return (calendar1.get(Calendar.DAY_OF_YEAR) - calendar2.get(Calendar.DAY_OF_YEAR) == -1) ? "明天"+timeStr : timeStr;
    }

    /**
     * This override and the three below call the superclass first and then pass the event to the
     * Sensors Data helper for automatic page tracking.
     */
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
