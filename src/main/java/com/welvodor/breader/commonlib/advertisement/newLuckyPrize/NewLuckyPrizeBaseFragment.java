/*
 * Base dialog for the lucky-prize popups. Dismissing through dismissAllowingStateLoss clears
 * LuckyPrizeManager.isInLuckyPrizePop and posts a NewLuckyPrizeDismissEvent on the default
 * EventBus before the dialog closes, and the lifecycle overrides pass fragment visibility to
 * Sensors analytics after calling super.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.bus.NewLuckyPrizeDismissEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class NewLuckyPrizeBaseFragment extends DialogFragment {
    /**
     * Public constant with value 3000 for subclasses; nothing in this class reads it.
     */
    public static final int BACK_SHAKE_DELAY = 3000;

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    public void dismissAllowingStateLoss() {
        // The flag is cleared and the event posted before super removes the dialog.
        LuckyPrizeManager.isInLuckyPrizePop = false;
        EventBus.getDefault().post(new NewLuckyPrizeDismissEvent());
        super.dismissAllowingStateLoss();
    }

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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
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
