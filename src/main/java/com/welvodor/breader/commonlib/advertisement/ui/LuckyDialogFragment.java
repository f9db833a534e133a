/*
 * Shows the lucky award layout as an androidx dialog fragment in a centred, 300 dp wide,
 * transparent window that neither the back key nor an outside touch can close. getInstance creates
 * it without arguments, onCreateView inflates the layout, and setupViews is empty, so the layout
 * is shown as inflated with no listeners attached here. onStart applies the cancel rules and the
 * window size each time the dialog starts. Nothing in this class dismisses the dialog, so closing
 * it is left to code outside it. The remaining overrides only add Sensors Data tracking after the
 * superclass call.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 幸运奖励弹窗
 */
public class LuckyDialogFragment extends DialogFragment {

    /**
     * No argument bundle is set, so the fragment carries no state of its own.
     */
    public static LuckyDialogFragment getInstance(){
        LuckyDialogFragment inst = new LuckyDialogFragment();
        return inst;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_lucky_award, container, false);
        setupViews(v);
        return v;
    }

    // 屏蔽返回键
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true for back consumes both the down and the up event, so the dialog's
            // default cancel on back never runs; every other key returns false and gets the normal
            // handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        }
    };

    /**
     * Left empty, so the inflated layout gets no listeners from this class.
     */
    private void setupViews(View v){

    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because getDialog exists by then; the listener is reinstalled on each
        // start.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(keyListener);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params	= window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width comes from 300 dp converted to pixels; the height is left as the window attributes
        // already hold it.
        params.width = AppCommonUtils.dipToPixel(300);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    /**
     * Like the three overrides below, this calls the superclass and then hands the event to the
     * Sensors Data helper.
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
