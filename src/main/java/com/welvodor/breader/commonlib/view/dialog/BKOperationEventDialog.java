/*
 * Shows a promotional image dialog over an activity and sends a tap on the image to an in-app
 * scheme. The constructor checks the activity, stores the arguments, shows the dialog and records
 * an exposure event. onCreate then builds the view, wires both clickable views to one listener and
 * starts the image load. The load makes up to three attempts and then falls back to the
 * description text and a bundled background. Tapping the image dismisses the dialog, reports the
 * click, uploads a log entry and navigates, while the close view only reports and dismisses.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.NavigationUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.miraro.appdata.EventReporter;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.miraro.appdata.AppGsonUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.log.pushlog.PushLogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.DialogElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.DialogExposureEvent;
import com.welvodor.breader.commonlib.model.PushLogInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BKOperationEventDialog extends CustomDialog {
    private ImageView mImageView;
    private TextView mDescTextView;
    private String mPic;
    private String mScheme;
    private String mDesc;
    private Activity mActivity;
    private boolean mHideCloseBtn;
    /**
     * Counts calls to loadImage; onLoadFailed compares it to 3 to decide between a retry and the
     * fallback.
     */
    private int mRetryCounter;

    public BKOperationEventDialog(Activity context, String pic, String schme, String desc) {
        this(context, pic, schme, desc, false);
    }

    /**
     * With hideClose true the close view is made invisible, and onCreate turns off back-key and
     * outside-touch cancelling, so tapping the image is the dialog's own remaining way to close.
     */
    public BKOperationEventDialog(Activity context, String pic, String schme, String desc, boolean hideClose) {
        super(context);

        // If the activity is null, finishing or destroyed, the fields stay unset and the dialog is
        // neither shown nor reported.
        if(context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }

        mActivity = context;
        mPic = pic;
        mScheme = schme;
        mDesc = desc;
        mHideCloseBtn = hideClose;
        // show() is overridden below, so this call also records the show event; exposure is
        // tracked right after it.
        show();
        DialogExposureEvent.trackDialogExposureEvent("今日推荐弹窗","首页");
    }

    /**
     * Wraps the scheme as the content of a PushLogInfo, serializes it to JSON and hands it to the
     * push log helper with fixed type arguments. The click handler calls this before the scheme
     * gets any suffix.
     */
    private void doServerLogUpload(String scheme){
        PushLogInfo pushLogInfo = new PushLogInfo();
        pushLogInfo.setContent(scheme);
        String body = AppGsonUtils.GsonString(pushLogInfo);
        PushLogInfoHelper.getInstance().geneStrLog("27",body,"2");
    }

    private void loadImage() {
        // Incremented before the request, so the first attempt sees 1. Trace: attempt 1 fails (1 <
        // 3, retry), attempt 2 fails (2 < 3, retry), attempt 3 fails (3 < 3 is false) and the
        // fallback is shown.
        mRetryCounter++;
        // Memory and disk caches are both skipped, so every attempt, retries included, fetches the
        // image from its source again.
        Glide.with(mActivity)
                .load(mPic)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .centerCrop()
            .dontAnimate()
            .into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (mRetryCounter < 3) {
                        loadImage();
                    } else {
                        // After the third failure the description text is revealed and a bundled
                        // image takes the place of the missing picture as the background.
                        mDescTextView.setVisibility(View.VISIBLE);
                        mDescTextView.setText(mDesc);

                        mImageView.setBackgroundResource(R.mipmap.bk_operation_dialog_failover_bg_w);
                    }
            }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // The loaded drawable is set as the view's background, not as its image
                    // content.
                    mImageView.setBackground(resource);
                }
            });
    }

    @Override
    public void show() {
        super.show();
        // Recorded on every show call, including the one made in the constructor.
        EventReporter.onEvent(AppContextHolder.globalContext, "TORDAY_RECOMMEND_DIALOG_SHOW");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCoverNightView(R.layout.bk_dialog_operation_event_layout);
        mImageView = findViewById(R.id.iv_operation_event_img);
        View closeView = findViewById(R.id.iv_operation_event_close);
        mDescTextView = findViewById(R.id.tv_operatin_event_desc);

        // The load starts before the listeners are set; its callbacks use mImageView and
        // mDescTextView, which are assigned just above.
        loadImage();

        if (mHideCloseBtn) {
            closeView.setVisibility(View.INVISIBLE);
        }

        mImageView.setOnClickListener(mOnClickListener);
        closeView.setOnClickListener(mOnClickListener);

        // Neither the back key nor an outside touch cancels; only the listener's dismiss calls
        // close the dialog from inside.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        super.onCreate(savedInstanceState);
        // The window animation is applied after the base onCreate has run.
        getWindow().setWindowAnimations(R.style.PopuAnimationDown);
    }

    /**
     * One listener serves both views and branches on the view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (view.getId() == R.id.iv_operation_event_close) {
                EventReporter.onEvent(AppContextHolder.globalContext, "TORDAY_RECOMMEND_CLOSE");
                DialogElementClickEvent.trackDialogElementClickEvent("今日推荐弹窗关闭","今日推荐弹窗","首页");
                dismiss();
            }

            if (view.getId() == R.id.iv_operation_event_img) {
                // Dismisses first, then reports the click with the scheme as it was before any
                // suffix is added.
                dismiss();
                EventReporter.onEvent(AppContextHolder.globalContext, "TORDAY_RECOMMEND_CLICK");
                DialogElementClickEvent.trackDialogElementClickEvent("今日推荐点击","今日推荐弹窗","首页",mScheme);
                doServerLogUpload(mScheme);

                // A null or empty scheme skips navigation, but the dialog is still dismissed and
                // the click still reported.
                if (!TextUtils.isEmpty(mScheme)) {
                    if (mScheme.contains("bookDetails")) {
                        // Example: a scheme ending in bookDetails?id=5 becomes
                        // bookDetails?id=5&source=operation. The field itself is overwritten, so
                        // it keeps the suffix afterwards.
                        mScheme = mScheme + "&source=operation";
                    }

                    NavigationUtils.navigationBreaderScheme(mScheme, "dialog");
                }
            }

            // Runs for every click, whichever branch handled it.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
}
