/*
 * A dialog fragment that finds stored update data, checks any APK already in the disk cache, and
 * then offers to install it or to download a fresh copy while showing progress. After the views
 * are bound, initListeners starts showCheckingState, which reads apkBean on a background thread
 * and passes control to initViewData on the UI thread. initViewData either switches to the install
 * state or calls showDownloadPrompt, and the confirm click either installs the file or calls
 * startDownload. A finished download runs initViewData again, and a failed one deletes the file
 * and closes the dialog. The fields apkBean, cachePath, mApkPrivPath, mApkExists and downloading
 * carry state between these steps, so initViewData must run before the confirm button can start a
 * download.
 */
package com.zenlalio.android.paysdk.view.appdownload;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miraro.appdata.DownloadFileCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.android.paysdk.utils.ApkInstaller;
import com.zenlalio.android.paysdk.utils.AppUpdateBean;
import com.zenlalio.android.paysdk.utils.PayAppUtils;
import com.zenlalio.android.paysdk.utils.DimenUtils;
import com.zenlalio.android.paysdk.utils.Logger;
import com.zenlalio.android.paysdk.utils.ResIdUtils;
import com.zenlalio.android.paysdk.utils.StatisticsUtils;
import com.zenlalio.android.paysdk.utils.ThreadUtils;
import com.zenlalio.android.paysdk.utils.PayToastUtils;
import com.zenlalio.android.paysdk.utils.UpgradeDao;
import com.zenlalio.android.paysdk.view.base.BaseDialogFragment;
import com.zenlalio.android.paysdk.widget.NumberProgressBar;

import java.io.File;
import java.text.NumberFormat;

public class PayAppDownloadDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG = "PayAppDownloadDialog";
    /**
     * Set to true in onClick just before the installer is launched. Nothing in this class resets
     * it, so it stays true for the rest of the process once any instance starts an install.
     */
    public static boolean installStarted = false;
    public AppUpdateBean apkBean;

    public TextView titleView2;//标题
    public TextView messageView; //提示view
    public ProgressBar loadingBar;//加载bar
    public TextView loadingText;//加载文本
    public TextView cancelButton; //取消按键
    public TextView confirmButton; //确定按键
    public LinearLayout downloadLayout;//下载进度布局
    public TextView downloadSizeView;//下载大小
    public TextView speedTextView;//下载速度
    public TextView progressTextView;//下载百分比
    public NumberProgressBar progressBar;//下载进度

    //APK本地缓存
    public String cachePath;
    /**
     * The full path of the cached APK, built in initViewData as cachePath plus mApkFileName.
     * deleteApkFile depends on it, so it is null until initViewData has run.
     */
    public String mApkPrivPath;
    public String mApkFileName = "coolpay.apk";
    public File mApkFile;
    /**
     * True only when the cached file exists and PayAppUtils.checkApkInfo accepted it. onClick uses
     * it to choose between installing and downloading.
     */
    public boolean mApkExists = false;
    /**
     * Set while a download is running. It blocks a second startDownload and changes the cancel
     * button's toast.
     */
    public boolean downloading = false;

    /**
     * Called from onDismiss on every dismissal, whether the dialog closes from cancel, install,
     * failure or missing data.
     */
    public OnDismissListener dismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * 设置对话框消失监听器
     *
     * @param listener
     */
    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public static PayAppDownloadDialog newInstance() {
        PayAppDownloadDialog dialog = new PayAppDownloadDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TAG", "tag");
        dialog.setArguments(bundle);
        return dialog;
    }

    public PayAppDownloadDialog() {
        // Centers the dialog at a fixed width of 300 dp and lets its height follow the content.
        super(Gravity.CENTER, DimenUtils.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        setWindowAnimations(ResIdUtils.getStyleRes("R.style.cp_pay_lib_No_DialogAnimation"));
        // Back presses and outside touches cannot close the dialog, so the buttons and the failure
        // paths are the only ways out.
        setCancelable(false);
    }

    @Override
    public void initViews(View rootView) {

        titleView2 = (TextView) rootView.findViewById(ResIdUtils.getViewId("R.id.tv_title"));

        messageView = (TextView) rootView.findViewById(ResIdUtils.getViewId("R.id.tv_msg"));
        messageView.setVisibility(View.GONE);

        loadingBar = (ProgressBar) rootView.findViewById(ResIdUtils.getViewId("R.id.pb_base_loading"));
        loadingBar.setVisibility(View.VISIBLE);

        loadingText = (TextView) rootView.findViewById(ResIdUtils.getViewId("R.id.tv_loading"));
        loadingText.setVisibility(View.VISIBLE);

        cancelButton = (TextView) rootView.findViewById(ResIdUtils.getViewId("R.id.tv_cancel"));
        cancelButton.setOnClickListener(this);

        confirmButton = (TextView) rootView.findViewById(ResIdUtils.getViewId("R.id.tv_ok"));
        confirmButton.setOnClickListener(this);
        // The confirm button stays disabled until initViewData or showDownloadPrompt knows whether
        // it means install or download.
        confirmButton.setEnabled(false);

        downloadLayout = (LinearLayout) rootView.findViewById(ResIdUtils.getViewId("R.id.ll_download_layout"));
        downloadLayout.setVisibility(View.GONE);
        downloadSizeView = (TextView) rootView.findViewById(ResIdUtils.getViewId("R.id.downloadSize"));
        progressTextView = (TextView) rootView.findViewById(ResIdUtils.getViewId("R.id.tvProgress"));
        speedTextView = (TextView) rootView.findViewById(ResIdUtils.getViewId("R.id.netSpeed"));
        progressBar = (NumberProgressBar) rootView.findViewById(ResIdUtils.getViewId("R.id.pbProgress"));
        // The maximum of 10000 matches the scaling in downloadProgress. A fraction of 0.4567
        // becomes progress 4567, which agrees with the two-decimal text "45.67%".
        progressBar.setMax(10000);
    }

    @Override
    public void initData() {
    }

    @Override
    public String getHeaderTag() {
        return "PayAppDownloadPage";
    }

    @Override
    public int getLayoutId() {
        return ResIdUtils.getLayoutRes("R.layout.cp_pay_app_download_dialog");
    }

    @Override
    public void initListeners() {
        // This runs after initViews, because it uses the buttons bound there. showCheckingState
        // starts the whole check-then-offer flow.
        cancelButton.setEnabled(true);
        showCheckingState();
        trackButtons();
    }

    /**
     * 删除apk文件
     */
    public final void deleteApkFile() {
        Logger.debug(TAG, "[deleteFile] mApkPrivPath:" + mApkPrivPath);

        // If mApkPrivPath is still null here, the File constructor throws. Callers therefore reach
        // this method only after initViewData has set the path.
        File fileToDelete = new File(mApkPrivPath);
        if (fileToDelete.exists()) {
            fileToDelete.delete();
        }
    }

    /**
     * Sends one exposure event for each button and binds both buttons to the page tag returned by
     * getHeaderTag.
     */
    public void trackButtons() {
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Cancel_btn");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Confirm_btn");
        bindHeader(cancelButton, "Cancel_btn", "");
        bindHeader(confirmButton, "Confirm_btn", "");
    }


    /**
     * Resets the dialog to its loading state, then loads apkBean off the UI thread.
     */
    public final void showCheckingState() {
        messageView.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(getString(ResIdUtils.getStringRes("R.string.cp_pay_app_down_check_data")));
        confirmButton.setEnabled(false);

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Reads the stored update record in the background. apkBean may be null here, and
                // initViewData treats that as a failure.
                apkBean = UpgradeDao.queryApkBean(getActivity());

                // Skips the UI update when the fragment is already being removed. The 400 ms sleep
                // keeps the checking text on screen for a moment, even when the query returns at
                // once.
                if (!isRemoving()) {
                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The fragment may have been detached or had its views cleared during the
                    // query and the sleep. In that case the result is dropped without touching the
                    // views.
                    if (getActivity() == null) {
                        return;
                    }
                    if (titleView2 == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initViewData();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the UI thread, both after the initial check and again after a successful download.
     */
    public final void initViewData() {
        // With no record or no URL there is nothing to offer, so the dialog shows a network-check
        // failure toast and closes.
        if (apkBean == null || TextUtils.isEmpty(apkBean.downloadUrl)) {
            Logger.debug(TAG, "[initViewData] is null");
            PayToastUtils.showText(getString(ResIdUtils.getStringRes("R.string.cp_pay_app_down_net_check_fail")));
            dismiss();
            return;
        }

        titleView2.setText(getString(ResIdUtils.getStringRes("R.string.cp_pay_app_down_prompt")));
        cachePath = PayAppUtils.getDiskCachePath(getActivity());
        Logger.debug(TAG, "setViewData cachePath:" + cachePath);
        if (!TextUtils.isEmpty(cachePath)) {
            cachePath += "/Coolpay/";
        }

        File downloadDir = new File(cachePath);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
            Logger.debug(TAG, "file.mkdirs：" + downloadDir.getAbsolutePath());
        }
        mApkPrivPath = cachePath + mApkFileName;
        mApkFile = new File(mApkPrivPath);
        mApkExists = mApkFile.exists();

        Logger.debug(TAG, "mApkFile :" + mApkFile.getAbsolutePath());

        // An existing file is kept only if checkApkInfo accepts it against apkBean. Otherwise it
        // is deleted, so the next confirm click downloads it again.
        if (mApkExists) {
            if (PayAppUtils.checkApkInfo(getActivity(), mApkPrivPath, apkBean)) {
                Logger.debug(TAG, "mApkFile md5 ok!");
                mApkExists = true;
            } else {
                Logger.debug(TAG, "mApkFile md5 Don't match! delete..");
                deleteApkFile();
                mApkExists = false;
            }
        }

        // In the install state the confirm button launches the installer, and the progress layout
        // is hidden. This includes the case where a download has just finished.
        if (mApkExists) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getString(ResIdUtils.getStringRes("R.string.cp_pay_app_down_install_prompt")));
            loadingBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            confirmButton.setText(getString(ResIdUtils.getStringRes("R.string.cp_pay_app_down_install")));
            confirmButton.setEnabled(true);
            cancelButton.setEnabled(true);
        } else {
            showDownloadPrompt();
        }
    }

    public final void showDownloadPrompt() {
        // Repeats the null and empty checks and also requires the URL to start with "http". Any
        // other scheme closes the dialog with the failure toast.
        if (apkBean == null || TextUtils.isEmpty(apkBean.downloadUrl) || !apkBean.downloadUrl.startsWith("http")) {
            Logger.debug(TAG, "mApkBean is null");
            PayToastUtils.showTextRes(ResIdUtils.getStringRes("R.string.cp_pay_app_down_net_check_fail"));
            dismiss();
            return;
        }
        Logger.debug(TAG, "mApkBean:" + apkBean.describe());
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(getString(ResIdUtils.getStringRes("R.string.cp_pay_app_down_down_prompt")));
        loadingBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        confirmButton.setText(getString(ResIdUtils.getStringRes("R.string.cp_pay_app_down")));
        confirmButton.setEnabled(true);
        cancelButton.setEnabled(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The IDs are looked up by resource name on every click, because the layout is loaded by
        // name and not through generated constants.
        int cancel_id = ResIdUtils.getViewId("R.id.tv_cancel");
        int ok_id = ResIdUtils.getViewId("R.id.tv_ok");
        //取消按键
        if (v.getId() == cancel_id) {
            // A cancel during a download only shows a toast here. The request itself stops in
            // onDestroyView through cancelTag after the dialog is dismissed.
            if (downloading) {
                PayToastUtils.showTextRes(ResIdUtils.getStringRes("R.string.cp_pay_app_down_down_cancel"));
            }
            dismiss();
        } else if (v.getId() == ok_id) {
            // mApkExists decides what confirm does: install the verified cache file, or check the
            // URL again and start downloading into cachePath.
            if (mApkExists) {
                installStarted = true;
                StatisticsUtils.sendPayInstallStart(getHeaderTag());
                ApkInstaller.commonInstall(getActivity(), mApkFile);
                dismiss();
            } else {
                if (apkBean == null || TextUtils.isEmpty(apkBean.downloadUrl) || !apkBean.downloadUrl.startsWith("http")) {
                    PayToastUtils.showTextRes(ResIdUtils.getStringRes("R.string.cp_pay_app_down_net_check_fail"));
                    dismiss();
                } else {
                    startDownload(apkBean.downloadUrl, cachePath, mApkFileName);
                }
            }
        }
        // Reports the click to the analytics helper. This runs after the branches above, including
        // the ones that dismiss the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // themeStyleRes comes from BaseDialogFragment. STYLE_NO_TITLE removes the system title
        // bar, so the layout's own title view is the only one shown.
        setStyle(STYLE_NO_TITLE, themeStyleRes);
    }

    public final void startDownload(String apkUrl, String path, String fileName) {

        // Repeated confirm taps during a transfer return here, so only one request runs at a time.
        if (downloading) {
            return;
        }

        StatisticsUtils.sendPayDownloadStart(getHeaderTag());

        downloading = true;
        messageView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.VISIBLE);


        Logger.debug(TAG, "[download] apkUrl:" + apkUrl);
        Logger.debug(TAG, "[download] destFileDir:" + path + " destFileName:" + fileName);

        // A percent formatter with at least two decimals, used for the text next to the progress
        // bar.
        final NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);

        // Tagging the request with this fragment lets onDestroyView cancel it with
        // OkGo.getInstance().cancelTag(this).
        OkGo.<File>get(apkUrl)     // 请求方式和请求url
                .tag(this)
                .execute(new DownloadFileCallback(path, fileName) {
                    //注意这里泛型使用File, AbsCallback<File>
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        //下载前调用
                        titleView2.setText(getString(ResIdUtils.getStringRes("R.string.cp_pay_app_down_ing")));
                        Logger.debug(TAG, "[download] onStart call..");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // The size and speed values are in bytes and bytes per second, and
                        // Formatter turns them into readable units for display.
                        Logger.debug(TAG, "[download] downloadProgress:" + progress.totalSize);
                        String downLoadSize = Formatter.formatFileSize(getActivity(), progress.currentSize);
                        String totalSize = Formatter.formatFileSize(getActivity(), progress.totalSize);
                        downloadSizeView.setText(downLoadSize + "/" + totalSize);

                        String speed = Formatter.formatFileSize(getActivity(), progress.speed);
                        speedTextView.setText(String.format("%s/s", speed));
                        progressTextView.setText(nf.format(progress.fraction));
                        // fraction runs from 0 to 1. Multiplying by 10000 fits the bar's maximum
                        // set in initViews.
                        progressBar.setProgress((int) (progress.fraction * 10000));
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        Logger.debug(TAG, "[download] onSuccess Path:" + response.body().getPath());
                        StatisticsUtils.sendPayDownloadEnd(getHeaderTag());
                        // Clears the flag before initViewData runs, so that method checks the new
                        // file and can switch the dialog to its install state.
                        downloading = false;
                        initViewData();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        Logger.debug(TAG, "[download] onError:" + response.code());
                        // The branch depends only on response.code(). A non-200 code is reported
                        // as a network failure with a toast. A code of 200 is reported without a
                        // toast.
                        if (response.code() != 200) {
                            PayToastUtils.showTextRes(ResIdUtils.getStringRes("R.string.cp_pay_app_down_net_down_fail"));
                            StatisticsUtils.sendPayDownloadFail(getHeaderTag(), "下载失败:Response code:" + response.code());
                        } else { //code为200主动取消
                            StatisticsUtils.sendPayDownloadFail(getHeaderTag(), "下载失败:用户主动取消下载!");
                        }

                        // Both error branches remove whatever partial file was written and close
                        // the dialog, so the next open starts from a clean cache.
                        deleteApkFile();
                        dismiss();
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class handles dismissal first, and then the optional external listener is told.
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any download still running for this fragment, so its callbacks no longer update
        // the views that are being destroyed.
        OkGo.getInstance().cancelTag(this);
        Logger.debug(TAG, "[onDestroyView]  cancelTag()...");
    }
}
