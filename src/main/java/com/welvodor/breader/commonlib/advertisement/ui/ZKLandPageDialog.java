/*
 * Shows a download prompt for a native ad. The body shows either a configured download title or a
 * redeem code with its description, above a confirm button labelled from the ad data. The
 * constructor shows the dialog itself when the activity is alive, which runs onCreate to build the
 * views from the ad data; show then sizes the window to its content with a heavy dim. Confirm
 * notifies the listener and starts a silent download of the ad's URL, cancel dismisses and then
 * notifies, and the close view only dismisses.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.LuckyPrizeAdHandler;
import com.miraro.appdata.NativeAdInfo;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

public class ZKLandPageDialog extends CustomDialog {
    /**
     * These fields stay null when the constructor finds the activity finishing or destroyed.
     */
    private Listener listener;
    private NativeAdInfo landPageData;
    private Activity activity;
    private TextView cancelButton;
    private TextView confirmButton;
    private View centerBackground;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.dialog_land_confirm) {
                if (listener != null) {
                    // The listener is told before any check, so onDownload fires even when no
                    // download starts.
                    listener.onDownload();
                }
                if (landPageData == null) {
                    return;
                }
                if (!TextUtils.isEmpty(landPageData.mDownloadUrl)) {
                    // If the activity has died since showing, the click returns before the
                    // download and before dismiss.
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    LuckyPrizeAdHandler.getInstance().silentDownload(activity, landPageData.mDownloadUrl);
                } else {
                    // With no download URL a toast reports the failure, and the dialog still
                    // dismisses below.
                    AppCommonUtils.showToast("下载失败 下载地址为null", false);
                }
                dismiss();
            } else if (id == R.id.dialog_land_cancel) {
                // Cancel dismisses before notifying, the reverse of the order used for confirm.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            } else if (id == R.id.dialog_land_scope_close) {
                dismiss();
            }
        }
    };

    public ZKLandPageDialog(Activity activity, NativeAdInfo landPageData, Listener listener) {
        super(activity);
        // super(activity) must run first; with a dead activity the fields stay unset and show is
        // never called, so the dialog never appears.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        this.listener = listener;
        this.landPageData = landPageData;
        // show triggers onCreate and initView, so the ad data must be assigned before this call.
        show();
    }

    private void initView() {
        // With no ad data the dialog closes itself before any view is bound.
        if (landPageData == null) {
            dismiss();
            return;
        }
        cancelButton = (TextView)findViewById(R.id.dialog_land_cancel);
        confirmButton = (TextView)findViewById(R.id.dialog_land_confirm);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        TextView dialogTitle = (TextView)findViewById(R.id.dialog_land_title);
        TextView dialogCodeTitle = (TextView)findViewById(R.id.dialog_land_code_title);
        TextView redPacketTxt = (TextView)findViewById(R.id.dialog_land_code);
        centerBackground = findViewById(R.id.dialog_land_center_bg);
        findViewById(R.id.dialog_land_scope_close).setOnClickListener(clickListener);
        // 兑换码则隐藏标题
        if (TextUtils.isEmpty(landPageData.mCopyText)) {
            // 隐藏标题上的描述
            dialogCodeTitle.setVisibility(View.GONE);
            // Empty copy text means there is no redeem code, so the plain download title is used
            // instead.
            dialogTitle.setVisibility(View.VISIBLE);
            AppStaticConfigInfo appStaticConfig = AppStaticConfigManager.getInstance().getAppStaticConfig();
            if (appStaticConfig == null) {
                // A missing static config or message resource returns early, which also skips the
                // background, hiding the code view and labelling the confirm button.
                return;
            }
            AppStaticConfigInfo.MessageResInfo messageRes = appStaticConfig.getMessageRes();
            if (messageRes == null) {
                return;
            }
            String title = messageRes.getRedPacketPrizeDownloadTitle();
            if (TextUtils.isEmpty(title)) {
                dialogTitle.setVisibility(View.GONE);
            } else {
                dialogTitle.setVisibility(View.VISIBLE);
                dialogTitle.setText(title);
            }
            centerBackground.setBackgroundResource(R.mipmap.zk_land_page_bg_w);
            redPacketTxt.setVisibility(View.GONE);
        } else {
            dialogTitle.setVisibility(View.GONE);
            if (TextUtils.isEmpty(landPageData.mCopyTextDescription)) {
                dialogCodeTitle.setVisibility(View.GONE);
            } else {
                dialogCodeTitle.setVisibility(View.VISIBLE);
                dialogCodeTitle.setText(landPageData.mCopyTextDescription);
            }
            if (TextUtils.isEmpty(landPageData.mCopyText)) {
                redPacketTxt.setVisibility(View.GONE);
            } else {
                redPacketTxt.setVisibility(View.VISIBLE);
                // A redeem code gets its own background in place of the plain download one.
                centerBackground.setBackgroundResource(R.mipmap.zk_land_page_exchange_code_bg_w);
                redPacketTxt.setText(landPageData.mCopyText);
            }
        }
        if (TextUtils.isEmpty(landPageData.mBtnDescription)) {
            // The default label "去下载" is used when the ad gives no button text.
            confirmButton.setText("去下载");
        } else {
            confirmButton.setText(landPageData.mBtnDescription);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_zk_landpage_layout);
        initView();
        // Unlike the other dialogs here, both the back key and outside touches close this one.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, which has created the content; WRAP_CONTENT in both directions
        // lets the layout set the size.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 去除横向边距
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 设置透明度
        getWindow().setDimAmount(0.8f);
        // The changed attributes only apply once they are written back to the window.
        getWindow().setAttributes(lp);
    }

    /**
     * onDownload fires on every confirm click, and onCancel fires only from the cancel button, not
     * from the close view or outside touches.
     */
    public interface Listener{
        void onCancel();
        void onDownload();
    }
}
