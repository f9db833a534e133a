/*
 * An image dialog that navigates to a scheme when its picture is tapped and reports the tap as an
 * ad click. Unlike BKOperationEventDialog, the constructor only stores the arguments, and the
 * caller must call show(). setAdPosItem and setOnZhiKeItemClickListener are read only when the
 * image is tapped, so they must be set before then. onCreate builds the view, starts a plain Glide
 * load and wires the image and close views.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BKZhikeDialog extends CustomDialog {
    private ImageView mImageView;
    private TextView mDescTextView;
    private RelativeLayout mZhikeContainer;
    private String mPic;
    private String mScheme;
    private CachedNativeAd mNativeAd;
    private AdConfigModel.AdPosItem mAdPosItem;
    private String mDesc;
    private Activity mActivity;
    private boolean mHideCloseBtn;
    private OnZhiKeItemClickListener mZhiKeItemClickListener;

    public interface OnZhiKeItemClickListener {
        void onItemClick(View view);
    }


    public BKZhikeDialog(Activity context, String pic, String schme, String desc, boolean hideClose) {
        super(context);

        // For a null, finishing or destroyed activity the fields stay unset.
        if(context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }

        mActivity = context;
        mPic = pic;
        mScheme = schme;
        mDesc = desc;
        mHideCloseBtn = hideClose;
    }

    private void loadImage() {
        // Uses Glide's defaults, with no retry or fallback, unlike BKOperationEventDialog.
        Glide.with(mActivity).load(mPic).into(mImageView);
    }

    public void setAdPosItem(AdConfigModel.AdPosItem adPosItem){
        // Passed to AdManager.adStatistics on each image tap.
        mAdPosItem = adPosItem;
    }

    /**
     * 设置智客组件的点击回调
     */
    public void setOnZhiKeItemClickListener(OnZhiKeItemClickListener listener) {
        mZhiKeItemClickListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCoverNightView(R.layout.bk_dialog_zhike_layout);
        mImageView = findViewById(R.id.iv_operation_event_img);
        mZhikeContainer = findViewById(R.id.rl_zhike_container);

        View closeView = findViewById(R.id.iv_operation_event_close);
        mDescTextView = findViewById(R.id.tv_operatin_event_desc);

        loadImage();

        // The image still dismisses the dialog when the close view is hidden.
        if (mHideCloseBtn) {
            closeView.setVisibility(View.INVISIBLE);
        }

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Order: dismiss, report the ad click, navigate with the "C2" source, then notify
                // the listener. The listener is called without a null check, so it must be set
                // first.
                dismiss();
                AdManager.adStatistics("ENTER_APP_ZHIKE_DIALOG_CLICK",mAdPosItem);

                NavigationUtils.navigationBreaderScheme(mScheme, "C2");
                mZhiKeItemClickListener.onItemClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeView.setOnClickListener(mOnClickListener);

        // The back key and outside touch are both disabled, so the image and close views are the
        // ways out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.PopuAnimationDown);
    }

    /**
     * Serves only the close view; any other view just gets click tracking.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (view.getId() == R.id.iv_operation_event_close) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
}
