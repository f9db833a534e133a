/*
 * Shows a dialog that fetches an express native ad for the given position and binds it into a
 * container. A progress bar shows during the fetch and hides one second after success. A failed
 * fetch or the close button dismisses the dialog, and ad clicks are forwarded as a click on the
 * container.
 */
package com.welvodor.breader.usercenter.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AdClickListener;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.FetchCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.usercenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UserCenterFloatExpressAdDialog extends CustomDialog {
    private Activity activity;
    private FrameLayout adContainer;
    private ProgressBar progressBar;
    private AdConfigModel.AdPosItem adPosItem;
    /**
     * Bound to the main looper, so the delayed progress-bar update runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UserCenterFloatExpressAdDialog(Activity activity, AdConfigModel.AdPosItem adPosItem) {
        super(activity);
        // Returns before show() when the activity is unusable, so the dialog is never displayed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        this.adPosItem = adPosItem;
        show();
    }

    private void initView() {
        findViewById(R.id.user_center_express_ad_close).setOnClickListener(closeListener);
        progressBar = (ProgressBar) findViewById(R.id.user_center_express_ad_progress);
        adContainer = (FrameLayout) findViewById(R.id.user_center_express_ad_container);
        // Sets the ad size on the caller's AdPosItem object itself before the fetch, so the change
        // is visible to anyone holding that item.
        adPosItem.localAdWidth = 300;
        adPosItem.localAdHeight = 380;
        progressBar.setVisibility(View.VISIBLE);
        AdManager.getInstance().fetchExpressNativeAd(activity,
                adPosItem, new FetchCallback() {
                    @Override
                    public void onFetchSuccess(CachedNativeAd ad) {
                        // The ad is bound right away, while the progress bar stays up for one more
                        // second.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                            }
                        }, 1000);
                        ad.bindView(activity, adContainer, adPosItem.adPosLocal);
                        ad.setClickListener(new AdClickListener() {
                            @Override
                            public void onClick(CachedNativeAd nativeAd) {
                                // An ad click is turned into a click on the container view.
                                adContainer.performClick();
                            }
                        });
                    }

                    @Override
                    public void onFetchFail(int code, Object message) {
                        // A fetch failure closes the dialog instead of leaving an empty container.
                        UserCenterFloatExpressAdDialog.this.dismiss();
                    }
                });
    }


    /**
     * Instance initializers run right after super(activity) and before show(), so this listener
     * exists when initView registers it.
     */
    private final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.user_center_express_ad_close) {
                UserCenterFloatExpressAdDialog.this.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before initView so that its findViewById lookups resolve.
        setContentView(R.layout.user_center_float_express_ad_dialog_layout);
        initView();
        setCanceledOnTouchOutside(true);
        super.onCreate(savedInstanceState);
    }
}
