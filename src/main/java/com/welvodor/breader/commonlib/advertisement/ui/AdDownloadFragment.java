/*
 * Shows a full-screen dialog for a cached native app ad that counts down, then runs the ad action
 * and starts the download, following its progress until the app can be installed or opened.
 * onCreateView binds the views and reads the countdown length from config. For status 4 or 5 it
 * jumps straight to the complete or open view; otherwise it posts countdownRunnable on the
 * fragment's handler. The status listener, the click listener and a package-added receiver all
 * call the same show*State methods, which set the message text, progress bar and action button,
 * and downloadStatus is kept in step for the analytics events. onDetach cancels both runnables and
 * drops the ad and callback, so later callbacks find them null.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.ApiNativeAd;
import com.miraro.appdata.AppHelper;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.DownloadTaskManager;
import com.miraro.appdata.EventReporter;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.miraro.appdata.NativeAdInfo;
import com.bumptech.glide.request.target.SimpleTarget;
import com.miraro.appdata.StatusListener;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.AppConfigInfo;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.view.indicator.utils.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.HashMap;

/***
 *
 * 下载倒计时弹窗
 *
 ***/
public class AdDownloadFragment extends DialogFragment {

    /**
     * Countdown length in seconds, used when the download config gives no positive start time.
     */
    public static final int DEFAULT_DOWNLOAD_DELAY = 4;

    /**
     * One listener is shared by the close button, progress bar, message text, action button and ad
     * image, and it branches on the view id. Every path, including the early return, reports the
     * click to the auto-track helper.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ad_download_fragment_close) {
                // Status 1 means the download is running, so the toast tells the user it will go
                // on after the dialog closes.
                if (nativeAd != null && nativeAd.getDownloadStatus() == 1) {
                    AppCommonUtils.showToast("系统将在下载完成后通知您", false);
                }
                dismissAllowingStateLoss();
                trackCloseClick();
            } else if (id == R.id.ad_download_progress_bar) {
                if (isAppAdForDownload() && nativeAd != null) {
                    // A tap on the bar toggles between running and paused. changeDownloadStatus
                    // flips the ad's own state and the local field is flipped to match: 2 (paused)
                    // becomes 1 and shows the active view again, and any other value becomes 2.
                    nativeAd.changeDownloadStatus();
                    if (downloadStatus == 2) {
                        downloadStatus = 1;
                        showActiveState();
                    } else {
                        downloadStatus = 2;
                        showContinueState();
                    }
                    trackDownloadClick();
                }
            } else if (id == R.id.ad_download_msg) {
                if (isAppAdForDownload() && nativeAd != null) {
                    // The message text only resumes a paused download; in any other state a tap
                    // here does nothing beyond the click report.
                    if (downloadStatus == 2) {
                        nativeAd.changeDownloadStatus();
                        downloadStatus = 1;
                        showActiveState();
                        trackDownloadClick();
                    }
                }
            } else if (id == R.id.ad_download_btn) {
                // With no ad or no callback there is nothing to act on, but the click is still
                // reported before returning.
                if (nativeAd == null || callback == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // For these two ad kinds a finished download (4) installs the APK and an installed
                // app (5) is opened. Every other case, including other ad kinds, falls back to the
                // generic ad action.
                if ((nativeAd.isZKNativeAd() || nativeAd.isApiNativeAd()) && nativeAd.getDownloadStatus() == 4) {
                    callback.onApkInstall(nativeAd);
                } else if ((nativeAd.isZKNativeAd() || nativeAd.isApiNativeAd()) && nativeAd.getDownloadStatus() == 5) {
                    callback.onAppOpen(nativeAd);
                } else {
                    callback.performAdAction();
                }
                trackDownloadClick();
            } else if (id == R.id.ad_img) {
                if (callback != null) {
                    callback.performAdAction();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Host hooks set through newInstance and cleared in onDetach, so every use checks for null.
     */
    private AdDownloadCallback callback;
    /**
     * Kept so onDestroyView can unregister the same instance that onCreateView registered.
     */
    private AdDownloadReceiver receiver;
    /**
     * Captured in onCreateView only when an ad is present. It is used for unregistering and as the
     * context for the APK install.
     */
    private Activity activity;
    @Nullable
    private AdDownloadProgressBar progressBar;
    @Nullable
    private TextView downloadMsgView;
    private ImageView adImageView;
    private TextView downloadButton;
    /**
     * Remaining seconds. The countdown runs down to -1 before the ad action fires.
     */
    private int countdownSeconds;
    private CachedNativeAd nativeAd;
    // 0 idle, 1 active, 2 pause, 3 failed, 4 finished, 5 installed
    private int downloadStatus;
    /**
     * Read from the arguments in onCreateView. It controls the lucky-prize notice and the
     * analytics position labels.
     */
    private boolean luckyPrize;
    /**
     * Bound to the looper of the thread that builds the fragment. Both runnables are posted here
     * and removed in onDetach.
     */
    private Handler handler = new Handler();
    private final int activeColor = Color.parseColor("#0faf15");
    /**
     * Makes sure startDownload runs at most once per fragment, even though showActiveState can be
     * called many times.
     */
    private boolean downloadStarted;

    /**
     * Only the lucky-prize flag goes into the arguments bundle; the ad and callback live in
     * fields. A fragment that the system recreates from its arguments therefore has no ad and
     * dismisses itself in onCreateView.
     */
    public static AdDownloadFragment newInstance(CachedNativeAd nativeAd,boolean luckyPrize,
                                                 AdDownloadCallback callback) {
        AdDownloadFragment fragment = new AdDownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_LUCKY_PRIZE",luckyPrize);
        fragment.setArguments(bundle);
        fragment.setNativeAd(nativeAd);
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // An exception from the superclass call is reported as an event and swallowed instead of
        // crashing the host.
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_AD_DOWNLOAD_FRAGMENT_EXCEPTION");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        luckyPrize = getArguments().getBoolean("KEY_LUCKY_PRIZE");
        View view = inflater.inflate(R.layout.ad_download_fragment_layout, container, false);
        // bindViews returns early when there is no ad and leaves the view fields null. The null
        // check below then dismisses the dialog.
        bindViews(view);
        countdownSeconds = DEFAULT_DOWNLOAD_DELAY;
        // A positive downloadStartTime from config replaces the default. Zero, a negative value or
        // a missing config keeps 4 seconds.
        AppConfigInfo.DlAdInfo dlAdInfo = ConfigManager.getInstance().getDlAdInfo();
        if (dlAdInfo != null && dlAdInfo.downloadStartTime > 0) {
            countdownSeconds = dlAdInfo.downloadStartTime;
        }
        if (nativeAd == null) {
            dismissAllowingStateLoss();
        } else {
            // Status 4 or 5 skips the countdown and shows the matching state; any other status
            // starts the countdown at once through the handler.
            int status = nativeAd == null ? 0 : nativeAd.getDownloadStatus();
            if (status == 4) {
                showCompleteState();
            } else if (status == 5) {
                showOpenState();
            } else {
                handler.post(countdownRunnable);
            }
            // The receiver listens for package-added broadcasts with the package scheme so the
            // dialog can switch to the open state. It is registered with the local broadcast
            // manager on the global context, and a failed registration is only reported.
            receiver = new AdDownloadReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            activity = getActivity();
            try {
                LocalBroadcastManager.getInstance(AppContextHolder.globalContext).registerReceiver(receiver, filter);
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("AdDownloadFragment_Register", e.getMessage());
            }
            // The exposure label is "special_prize" when the lucky flag is set and the configured
            // level is 1, "lucky_prize" for other levels, and an empty string without the flag.
            String position = "";
            if (luckyPrize && ConfigManager.getInstance().getLuckyPrizeLevel() == 1){
                position = "special_prize";
            } else if (luckyPrize){
                position = "lucky_prize";
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "AD_DOWNLOAD_DIALOG_EXPOSURE", "lucky_prize", position);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering is skipped when no activity was captured, which happens when onCreateView
        // dismissed early. A failure is reported rather than thrown, and the receiver reference is
        // cleared either way.
        super.onDestroyView();
        try {
            if (activity != null) {
                try {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
                } catch (Throwable e) {
                    e.getMessage();
                    AdCacheEventReporter.commonExceptionEvent("AdDownloadFragment_unRegister", e.getMessage());
                }
            }
            receiver = null;
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext,
                    "REGISTER_NOT_REGISTER_EXCEPTION", "exception", e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removing the pending countdown and progress ticks stops them from firing after the
        // fragment is gone. Clearing the ad and callback makes any late listener or runnable
        // return early.
        handler.removeCallbacks(countdownRunnable);
        handler.removeCallbacks(progressRunnable);
        nativeAd = null;
        callback = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The ad is handed back so the host can resume refreshing. This is skipped once onDetach
        // has already cleared the callback.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.resumeAdRefresh(nativeAd);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Outside touches are ignored and the key listener consumes the back key, so the user has
        // to leave through the close button.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽返回键 KEYCODE_BACK == 4
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Width and height are set to the measured screen size rather than left to the layout, and
        // a dimmed background resource fills the window behind the content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // 全屏
        attributes.width = ScreenUtils.getScreenWidth(getActivity());
        attributes.height = ScreenUtils.getScreenHeight(getActivity());
        window.setBackgroundDrawableResource(R.color.black50);
        window.setAttributes(attributes);
    }

    private class AdDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any package-added broadcast switches to the open state. Errors while updating the
            // views are reported instead of propagated to the broadcast dispatcher.
            try {
                String action = intent.getAction();
                if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    showOpenState();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("AdDownloadFragment_onReceive", e.getMessage());
            }
        }
    }

    public void setCallback(AdDownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * This must be called before onCreateView, or the dialog dismisses itself; newInstance calls
     * it right after creating the fragment.
     */
    public void setNativeAd(CachedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Each tick shows the current count, decrements it and schedules the next tick a second later.
     * With the default of 4 the text shows 4, 3, 2, 1, 0 over five ticks. The sixth tick, about
     * five seconds after the start, sees -1, runs the ad action, switches to the active state and
     * stops rescheduling.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds < 0) {
                if (callback != null) {
                    callback.performAdAction();
                }
                showActiveState();
                return;
            }
            updateCountdown();
            countdownSeconds--;
            handler.postDelayed(countdownRunnable, 1000);
        }
    };

    /**
     * Polls the download progress once a second while it is positive. A value of 0 or less stops
     * polling without rescheduling, and 100 switches to the complete state. Calling
     * removeCallbacks before postDelayed keeps at most one tick pending when showActiveState posts
     * the runnable again.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (nativeAd == null || progressBar == null) {
                return;
            }
            int progress = nativeAd.getDownloadProgress();
            if (progress > 0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                if (progress == 100) {
                    showCompleteState();
                    return;
                }
                handler.removeCallbacks(progressRunnable);
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    };

    /**
     * Ignored once the fragment has no activity. Otherwise it records the status for analytics and
     * maps 1, 2, 4 and 5 onto the view states. Status 3 only shows a failure toast, and 0 or an
     * unknown code only updates the field.
     */
    private StatusListener statusListener = new StatusListener() {
        @Override
        public void onStatusChanged(int status, int reason) {
            if (getActivity() == null) {
                return;
            }
            downloadStatus = status;
            switch (status) {
                case 1:
                    showActiveState();
                    break;
                case 2:
                    showContinueState();
                    break;
                case 3:
                    AppCommonUtils.showToast("下载失败", false);
                    break;
                case 4:
                    showCompleteState();
                    break;
                case 5:
                    showOpenState();
                    break;
            }
        }
    };

    // private-method

    private boolean shouldShowProgress() {
        // An app ad gets the progress bar when advertiserId is 4 or 8, or when adApiType is 5 or
        // 2.
        if (nativeAd == null || !nativeAd.isAppAd()) {
            return false;
        }
        if (4 == nativeAd.adPosItem.advertiserId
                || 8 == nativeAd.adPosItem.advertiserId
                || 5 == nativeAd.adPosItem.adApiType
                || 2 == nativeAd.adPosItem.adApiType) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same test as shouldShowProgress without advertiserId 8. Ads from that advertiser
     * show progress, but taps on the bar or message do not pause or resume them.
     */
    private boolean isAppAdForDownload() {
        boolean isAppAd = false;
        if (nativeAd != null && nativeAd.isAppAd()) {
            if (4 == nativeAd.adPosItem.advertiserId
                    || 5 == nativeAd.adPosItem.adApiType
                    || 2 == nativeAd.adPosItem.adApiType) {
                isAppAd = true;
            }
        }
        return isAppAd;
    }

    private void bindViews(View view) {
        // With no ad, every view field stays null, so each show*State method returns at its null
        // check.
        if (nativeAd == null) {
            return;
        }
        Activity activity = getActivity();
        ((TextView) view.findViewById(R.id.ad_title)).setText(nativeAd.getTitle());
        ((TextView) view.findViewById(R.id.ad_desc)).setText(nativeAd.mDesc);
        adImageView = (ImageView) view.findViewById(R.id.ad_img);
        // The placeholder image is shown while loading and also when the load fails.
        Glide.with(activity).load(nativeAd.mContentImg)
                .placeholder(R.mipmap.placeholder_bg_landscape)
                .error(R.mipmap.placeholder_bg_landscape).into(adImageView);
        view.findViewById(R.id.ad_download_fragment_close).setOnClickListener(clickListener);

        AppConfigInfo.DlAdInfo dlAdInfo = ConfigManager.getInstance().getDlAdInfo();
        // Up to two configured tags fill the two tag views, each with its text and icon. The loop
        // stops at two, so only the first two branches are ever reached.
        if (dlAdInfo != null && !dlAdInfo.tagInfoList.isEmpty()) {
            TextView tag1 = (TextView) view.findViewById(R.id.ad_tag1);
            TextView tag2 = (TextView) view.findViewById(R.id.ad_tag2);
            final TextView currentTagView = null;
            for (int i = 0; i < 2 && i < dlAdInfo.tagInfoList.size(); i++) {
                final TextView tagView;
                if (i == 0) {
                    tagView = tag1;
                } else if (i == 1) {
                    tagView = tag2;
                } else {
                    tagView = currentTagView;
                }
                AppConfigInfo.DlAdTagInfo tagInfo = dlAdInfo.tagInfoList.get(i);
                tagView.setText(tagInfo.tagName);
                // A SimpleTarget hands over the drawable itself, so its bounds can be set to 14dp
                // first; setCompoundDrawables draws with the bounds the drawable already has.
                Glide.with(tagView.getContext()).load(tagInfo.tagIcon).into(new SimpleTarget<GlideDrawable>(){
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        resource.setBounds(0, 0, AppCommonUtils.dipToPixel(14.0F), AppCommonUtils.dipToPixel(14.0F));
                        tagView.setCompoundDrawables(resource, null, null, null);
                    }
                });
            }
        }

        downloadMsgView = (TextView) view.findViewById(R.id.ad_download_msg);
        downloadMsgView.setOnClickListener(clickListener);

        adImageView.setOnClickListener(clickListener);

        downloadButton = (TextView) view.findViewById(R.id.ad_download_btn);
        downloadButton.setOnClickListener(clickListener);
        // For advertiser 4096 the action button is visible from the start with its view label,
        // instead of appearing only when the download finishes.
        if (nativeAd.adPosItem.advertiserId == 4096) {
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setText("立即查看");
        }
        // From here on, download status changes reported by the ad drive the view states through
        // statusListener.
        nativeAd.setAppDownloadStatusListener(statusListener);

        TextView luckyPrizeNotification = (TextView) view.findViewById(R.id.ad_download_lucky_prize_notification);
        // The lucky-prize notice needs both the flag and the download config, and its text comes
        // from the static config. If the static config or its message resources are missing, the
        // method returns with the notice already made visible.
        if (luckyPrize && dlAdInfo != null) {
            luckyPrizeNotification.setVisibility(View.VISIBLE);
            AppStaticConfigInfo appStaticConfig = AppStaticConfigManager.getInstance().getAppStaticConfig();
            if (appStaticConfig == null) {
                return;
            }
            AppStaticConfigInfo.MessageResInfo messageResInfo = appStaticConfig.getMessageRes();
            if (messageResInfo == null) {
                return;
            }
            String desc = messageResInfo.getRedPacketPrizeDownloadTitle();
            if (TextUtils.isEmpty(desc)) {
                luckyPrizeNotification.setVisibility(View.GONE);
            } else {
                luckyPrizeNotification.setVisibility(View.VISIBLE);
                luckyPrizeNotification.setText(desc);
            }
        } else {
            luckyPrizeNotification.setVisibility(View.GONE);
        }
    }

    private void showActiveState() {
        // Requires an attached activity and a bound message view. The ad itself is then used
        // without a null check.
        if (getActivity() == null || downloadMsgView == null) {
            return;
        }
        // Only one of the two ad kinds matches, and the shared flag means a later call does not
        // start the download again.
        if (!downloadStarted && nativeAd.isZKNativeAd()) {
            downloadStarted = true;
            ((NativeAdInfo)nativeAd).startDownload();
        }
        if (!downloadStarted && nativeAd.isApiNativeAd()) {
            downloadStarted = true;
            ((ApiNativeAd)nativeAd).startDownload();
        }
        downloadMsgView.setText(R.string.ad_download_active_msg);
        // The bar is found and wired only here, so taps on it and progress polling begin once the
        // download becomes active.
        if (shouldShowProgress()) {
            progressBar = (AdDownloadProgressBar) getView().findViewById(R.id.ad_download_progress_bar);
            progressBar.setOnClickListener(clickListener);
            handler.post(progressRunnable);
        }
    }

    private void showContinueState() {
        // Only the two ad kinds that can pause get the paused label; for others the message stays
        // as it was.
        if (downloadMsgView == null) {
            return;
        }
        if(nativeAd.isZKNativeAd() || nativeAd.isApiNativeAd()) {
            handler.removeCallbacks(progressRunnable);
            // The trailing space is the single character the image span covers, so the whole label
            // stays visible and the 16dp icon sits after it.
            SpannableString spannableString = new SpannableString("继续下载 ");
            spannableString.setSpan(new ForegroundColorSpan(activeColor), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_continue_download);
            drawable.setBounds(0, 0, AppCommonUtils.dipToPixel(16.0F), AppCommonUtils.dipToPixel(16.0F));
            spannableString.setSpan(new ImageSpan(drawable), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            downloadMsgView.setText(spannableString);
        }
    }

    private void showCompleteState() {
        // Reached from progress 100, from status 4 and from onCreateView. Each call stops polling
        // and updates the views before starting the installer below.
        if (downloadMsgView == null) {
            return;
        }
        handler.removeCallbacks(progressRunnable);
        // The last of the two trailing spaces is replaced by the icon, drawn at its intrinsic
        // size, and the other leaves a gap before it.
        SpannableString spannableString = new SpannableString("下载完成  ");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_download_complete);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannableString.setSpan(new ImageSpan(drawable), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        downloadMsgView.setText(spannableString);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (downloadButton != null) {
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setText("立即安装");
        }

        if (nativeAd != null && nativeAd.isZKNativeAd()) {
            NativeAdInfo adInfo = (NativeAdInfo) nativeAd;
            // The APK path is DownloadTaskManager.FILE_PATH joined with the file name taken from
            // the ad's download URL. installApk gets the activity captured in onCreateView.
            File file = new File(DownloadTaskManager.FILE_PATH + AppHelper.getFileNameFromUrl(adInfo.mDownloadUrl));
            AppHelper.installApk(activity, file);
        }
        if (nativeAd != null && nativeAd.isApiNativeAd()) {
            ApiNativeAd adInfo = (ApiNativeAd) nativeAd;
            File file = new File(DownloadTaskManager.FILE_PATH + AppHelper.getFileNameFromUrl(adInfo.mDownloadUrl));
            AppHelper.installApk(activity, file);
        }
    }

    private void showOpenState() {
        // Stops polling, hides the bar and shows the open button. It then records status 5 on the
        // ad object for either ad kind.
        if (downloadMsgView == null) {
            return;
        }
        handler.removeCallbacks(progressRunnable);
        // 去除"下载完成"文字
        downloadMsgView.setText("");
        // 去除"完成"图标
        downloadMsgView.setCompoundDrawables(null, null, null, null);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (downloadButton != null) {
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setText("立即打开");
        }
        if (nativeAd == null) {
            return;
        }
        if (nativeAd.isZKNativeAd()) {
            NativeAdInfo adInfo = (NativeAdInfo) nativeAd;
            adInfo.setCurrentDownloadStatus(5);
        }
        if (nativeAd.isApiNativeAd()) {
            ApiNativeAd adInfo = (ApiNativeAd) nativeAd;
            adInfo.setCurrentDownloadStatus(5);
        }
    }

    private void updateCountdown() {

        // The event is sent on every tick, including the first one, even when there is no message
        // view to update.
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_START_DOWNLOAD_CLICK");

        if (downloadMsgView == null) {
            return;
        }
        // The count is formatted into the string resource, and the green span runs from 10 to 5
        // characters before the end. For a 20-character text it colours characters 10 to 14. The
        // text must be at least 10 characters long or setSpan throws.
        String text = getString(R.string.ad_download_countdown_msg, String.valueOf(countdownSeconds));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(activeColor), text.length() - 10, text.length() - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        downloadMsgView.setText(spannableString);
    }

    private void trackCloseClick(){
        // The lucky label works as in the exposure event but uses "normal" without the flag. A
        // downloadStatus outside 0 to 5 leaves the status key unset.
        HashMap<String, String> extra = new HashMap<>();
        if (luckyPrize && ConfigManager.getInstance().getLuckyPrizeLevel() == 1){
            extra.put("lucky_prize", "special_prize");
        } else if (luckyPrize){
            extra.put("lucky_prize", "lucky_prize");
        } else {
            extra.put("lucky_prize", "normal");
        }
        switch (downloadStatus) {
            case 0:
                extra.put("status", "idle");
                break;
            case 1:
                extra.put("status", "active");
                break;
            case 2:
                extra.put("status", "pause");
                break;
            case 3:
                extra.put("status", "failed");
                break;
            case 4:
                extra.put("status", "finished");
                break;
            case 5:
                extra.put("status", "installed");
                break;
        }
        extra.put("position", "ad_download_page");
        EventReporter.onEvent(AppContextHolder.globalContext, "AD_CLOSE_CLICK", extra);
    }

    private void trackDownloadClick(){
        // This event adds the ad position, the code id and, for one ad kind, the download URL
        // under the packageName key on top of the lucky and status labels. Without an ad only
        // those labels are sent.
        HashMap<String, String> extra = new HashMap<>();
        if (luckyPrize && ConfigManager.getInstance().getLuckyPrizeLevel() == 1){
            extra.put("lucky_prize", "special_prize");
        } else if (luckyPrize){
            extra.put("lucky_prize", "lucky_prize");
        } else {
            extra.put("lucky_prize", "normal");
        }

        if (nativeAd != null){
            extra.put("adPos", "" + nativeAd.adPosItem.adPosLocal);
            extra.put("adCodeId", nativeAd.adPosItem.adCodeId);
            if (nativeAd.isZKNativeAd()){
                extra.put("packageName", ((NativeAdInfo)nativeAd).mDownloadUrl);
            }
        }
        switch (downloadStatus) {
            case 0:
                extra.put("status", "idle");
                break;
            case 1:
                extra.put("status", "active");
                break;
            case 2:
                extra.put("status", "pause");
                break;
            case 3:
                extra.put("status", "failed");
                break;
            case 4:
                extra.put("status", "finished");
                break;
            case 5:
                extra.put("status", "installed");
                break;
        }
        EventReporter.onEvent(AppContextHolder.globalContext, "AD_DOWNLOAD_DIALOG_CLICK", extra);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from showing, such as after the host has saved its state, is
        // reported and swallowed, so the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            EventReporter.onEvent(AppContextHolder.globalContext,
                    "LUCKY_AD_DOWNLOAD_FRAGMENT_EXCEPTION");
        }
    }

    /**
     * onApkInstall and onAppOpen serve finished and installed downloads, performAdAction serves
     * image taps, the fallback button path and the end of the countdown, and resumeAdRefresh is
     * called on dismiss.
     */
    public interface AdDownloadCallback {
        void onAppOpen(CachedNativeAd nativeAd);
        void performAdAction();
        void onApkInstall(CachedNativeAd nativeAd);
        void resumeAdRefresh(CachedNativeAd nativeAd);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // The superclass call runs first, then the resume is reported to the auto-track helper.
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(AdDownloadFragment.this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The created view is passed to the auto-track helper so its views can be tracked.
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(AdDownloadFragment.this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Hide and show changes are forwarded to the auto-track helper after the superclass
        // records them.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(AdDownloadFragment.this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility hints are forwarded the same way, after the superclass has stored the new
        // value.
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(AdDownloadFragment.this, isVisibleToUser);
    }
}
