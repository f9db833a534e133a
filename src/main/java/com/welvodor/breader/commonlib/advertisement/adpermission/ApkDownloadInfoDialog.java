/*
 * Shows an app-download confirmation dialog that fetches the package's details in the background
 * as soon as it is constructed. The user can switch between a summary (name, developer, size), an
 * expanded permission list and an embedded privacy page before confirming or cancelling. The
 * constructor runs initViews, which starts ApkInfoFetchTask; its callback, bindApkInfo, fills the
 * texts, the RecyclerView adapter and the WebView. The show* methods set the visibility of every
 * section. onClick reads the current visibility of the recycler or WebView to choose which one to
 * switch to, so that visibility is the only record of which section is open.
 */
package com.welvodor.breader.commonlib.advertisement.adpermission;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.ApkPermissionInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ApkDownloadInfoDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private RecyclerView permissionRecycler;
    private String url;
    private TextView nameText;
    private TextView authorText;
    private TextView sizeText;
    private View permissionView;
    private View privacyView;
    private WebView privacyWebView;
    private ImageView permissionIcon;
    private ImageView privacyIcon;

    private View loadingView;
    private View line1View;
    private View line2View;
    private View line3View;
    private View line4View;
    private View line5View;

    private ImageView closeButton;
    private TextView actionButton;
    /**
     * Read once in the constructor and never updated, so initViews and onStart both use the
     * orientation the activity had when the dialog was created.
     */
    private int orientation;
    private TextView versionText;
    private DownloadConfirmListener2 listener;
    /**
     * Assigned by bindApkInfo. It stays null until the fetch returns, and while it is null or
     * empty showPermissionList shows the loading view.
     */
    private List<ApkPermissionInfo> permissions;

    /*
     * 处理用户下载App时的弹窗拦截
     * orientation 取自 Activity 当前屏幕方向 Configuration.ORIENTATION_PORTRAIT 或者 Configuration.ORIENTATION_LANDSCAPE.
     */
    public ApkDownloadInfoDialog(Activity activity, String url, DownloadConfirmListener2 listener) {
        super(activity, R.style.DownloadConfirmDialogFullScreen);
        this.activity = activity;
        this.url = url;
        this.listener = listener;
        orientation = activity.getResources().getConfiguration().orientation;
        // Must run before setContentView, which initViews calls next; requesting a window feature
        // after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // initViews also starts the network fetch, so the request begins when the dialog is
        // constructed, not when it is shown.
        initViews();
    }

    /**
     * Sets the same visibilities as showInfoLayout; the privacy header's collapse action uses this
     * method and the permission header's uses the other.
     */
    private void showInfoOnly() {
        nameText.setVisibility(View.VISIBLE);
        authorText.setVisibility(View.VISIBLE);
        sizeText.setVisibility(View.VISIBLE);
        permissionView.setVisibility(View.VISIBLE);
        privacyView.setVisibility(View.VISIBLE);
        permissionRecycler.setVisibility(View.GONE);
        privacyWebView.setVisibility(View.GONE);

        line1View.setVisibility(View.VISIBLE);
        line2View.setVisibility(View.VISIBLE);
        line3View.setVisibility(View.VISIBLE);
        line4View.setVisibility(View.GONE);
        line5View.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    private void fetchApkInfo() {
        // The callback passes the fetched ApkInfo straight to bindApkInfo, which dismisses the
        // dialog when it receives null.
        ApkInfoFetchTask task = new ApkInfoFetchTask(new ApkInfoFetchTask.ApkInfoCallback() {
            @Override
            public void onApkPermission(AdPermissionHelper.ApkInfo adPermission) {
                bindApkInfo(adPermission);
            }
        });
        // Appends a query parameter and assumes url already has a query string, e.g. a url ending
        // "?id=7" becomes "?id=7&resType=api".
        String apkUrl = url + "&resType=api";
        String logMessage = "apkUrl:" + apkUrl;
        task.execute(apkUrl);
    }

    private void initViews() {
        setContentView(R.layout.apk_download_info_dialog_layout);
        View rootView = findViewById(R.id.download_confirm_root);
        // Only portrait and landscape get a background; any other orientation value keeps the
        // layout's default.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            rootView.setBackgroundResource(R.drawable.download_confirm_background_portrait);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rootView.setBackgroundResource(R.drawable.download_confirm_background_landscape);
        }

        permissionRecycler = (RecyclerView) findViewById(R.id.apk_info_permission_recycler);
        permissionRecycler.setLayoutManager(new LinearLayoutManager(activity));

        nameText = (TextView) findViewById(R.id.apk_info_name);
        authorText = (TextView) findViewById(R.id.apk_info_author_name);
        sizeText = (TextView) findViewById(R.id.apk_info_package_size);
        versionText = (TextView) findViewById(R.id.apk_info_version);
        // None of the show* methods touch versionText, so the version row stays hidden in every
        // state.
        versionText.setVisibility(View.GONE);

        privacyView = findViewById(R.id.apk_info_privacy);
        privacyWebView = (WebView) findViewById(R.id.apk_info_privacy_container);
        permissionView = findViewById(R.id.apk_info_permission);
        permissionIcon = (ImageView) findViewById(R.id.apk_info_permission_icon);
        privacyIcon = (ImageView) findViewById(R.id.apk_info_privacy_icon);
        loadingView = findViewById(R.id.ad_permission_loading);
        // Hidden at start; showPermissionList is the only method that makes it visible.
        loadingView.setVisibility(View.GONE);

        line1View = findViewById(R.id.apk_info_line_1);
        line2View = findViewById(R.id.apk_info_line_2);
        line3View = findViewById(R.id.apk_info_line_3);
        line4View = findViewById(R.id.apk_info_line_4);
        line5View = findViewById(R.id.apk_info_line_5);

        closeButton = (ImageView) findViewById(R.id.apk_download_info_close);
        // The close button, both section headers and the action button all route to onClick, which
        // dispatches by view id.
        closeButton.setOnClickListener(this);
        permissionView.setOnClickListener(this);
        privacyView.setOnClickListener(this);

        actionButton = (TextView) findViewById(R.id.apk_info_action);
        actionButton.setOnClickListener(this);

        // Started last so that every view field is assigned before the callback can reach
        // bindApkInfo.
        fetchApkInfo();
    }

    /**
     * Expands the permission list and hides the summary and privacy rows. The permission header
     * stays visible so a second tap can collapse it.
     */
    private void showPermissionList() {
        permissionRecycler.setVisibility(View.VISIBLE);
        permissionView.setVisibility(View.VISIBLE);

        nameText.setVisibility(View.GONE);
        authorText.setVisibility(View.GONE);
        sizeText.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        privacyWebView.setVisibility(View.GONE);

        line1View.setVisibility(View.GONE);
        line2View.setVisibility(View.GONE);
        line3View.setVisibility(View.GONE);
        line4View.setVisibility(View.GONE);
        line5View.setVisibility(View.GONE);
        // Shows the loading view while the fetch is still pending (permissions null) or when it
        // returned an empty list.
        if (permissions == null || permissions.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expands the privacy page. The privacy header stays visible for collapsing, and the
     * permission header is hidden.
     */
    private void showPrivacyView() {
        nameText.setVisibility(View.GONE);
        authorText.setVisibility(View.GONE);
        sizeText.setVisibility(View.GONE);
        permissionRecycler.setVisibility(View.GONE);
        permissionView.setVisibility(View.GONE);

        privacyView.setVisibility(View.VISIBLE);
        privacyWebView.setVisibility(View.VISIBLE);

        line1View.setVisibility(View.GONE);
        line2View.setVisibility(View.GONE);
        line3View.setVisibility(View.GONE);
        line4View.setVisibility(View.GONE);
        line5View.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Tapping outside the dialog cancels it without calling listener.onCancel; only the close
     * button notifies the listener.
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.apk_download_info_close) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (viewId == R.id.apk_info_permission) {
            // The recycler's visibility is the toggle state: visible means expanded, so this tap
            // collapses back to the summary. No show* method sets INVISIBLE, so one branch always
            // matches.
            if (permissionRecycler.getVisibility() == View.VISIBLE) {
                showInfoLayout();
                permissionIcon.setImageResource(R.mipmap.apk_info_up_icon);
            } else if (permissionRecycler.getVisibility() == View.GONE) {
                showPermissionList();
                permissionIcon.setImageResource(R.mipmap.apk_info_down_icon);
            }
        } else if (viewId == R.id.apk_info_privacy) {
            // Same toggle as above, keyed on the WebView's visibility.
            if (privacyWebView.getVisibility() == View.VISIBLE) {
                showInfoOnly();
                privacyIcon.setImageResource(R.mipmap.apk_info_up_icon);
            } else if (privacyWebView.getVisibility() == View.GONE) {
                showPrivacyView();
                privacyIcon.setImageResource(R.mipmap.apk_info_down_icon);
            }
        } else if (viewId == R.id.apk_info_action){
            // The listener is optional; the dialog dismisses whether or not one was given.
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
        // Runs for every click, including those that have just dismissed the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onStart() {
        // Screen size in pixels. In portrait the dialog is a full-width bottom sheet at 70% height
        // (a 2000 px tall screen gives 1400 px). In landscape it is a full-height right panel at
        // half width (2400 px wide gives 1200 px).
        int height = AppCommonUtils.getScreenHeight();
        int width = AppCommonUtils.getScreenWidth();

        Window window = getWindow();
        // Clearing the decor padding lets the content fill exactly the width and height set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = (int) (height * 0.7);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.DownloadConfirmDialogAnimationUp;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (int) (width * 0.5);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.RIGHT;
            lp.windowAnimations = R.style.DownloadConfirmDialogAnimationRight;
        }
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);

        // Once the window is shown, its animation style is reset to 0, so the slide style set
        // above applies to the entrance and is cleared afterwards. Any failure is swallowed. Each
        // onStart replaces the previously registered show listener.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    getWindow().setWindowAnimations(0);
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * A null or empty label keeps the action button's existing text.
     */
    public void setDownloadAppAction(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        actionButton.setText(action);
    }

    /**
     * onCancel fires only from the close button and onConfirm only from the action button. The
     * dialog dismisses itself after either call.
     */
    public interface DownloadConfirmListener2 {

        void onCancel();

        void onConfirm();
    }

    /**
     * A null result dismisses the dialog without notifying the listener.
     */
    private void bindApkInfo(AdPermissionHelper.ApkInfo adPermissionHelper) {
        if (adPermissionHelper == null) {
            dismiss();
            return;
        }
        // Kept in the field so showPermissionList can later decide whether to show the loading
        // view.
        permissions = adPermissionHelper.getPermissions();
        showPermissions(permissions);
        nameText.setText("应用名称:" + adPermissionHelper.getAppName());
        authorText.setText("应用开发者名称:" + adPermissionHelper.getAuthorName());
        sizeText.setText("应用大小:" + AdPermissionHelper.readableFileSize(adPermissionHelper.getFileSize()));

        // The privacy page loads now while still hidden, so it is ready when the user expands it.
        // JavaScript is enabled for that page.
        privacyWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        privacyWebView.setWebViewClient(new PrivacyWebViewClient());
        String privacyUrl = adPermissionHelper.getPrivacyUrl();
        privacyWebView.loadUrl(privacyUrl);
        SensorsDataAutoTrackHelper.loadUrl2(privacyWebView, privacyUrl);
    }

    /**
     * Installs a fresh adapter on each call. A null or empty list leaves the recycler with zero
     * rows.
     */
    private void showPermissions(List<ApkPermissionInfo> adPermissionHelper) {
        DownloadPermissionAdapter adapter = new DownloadPermissionAdapter(activity);
        permissionRecycler.setAdapter(adapter);
        if (adPermissionHelper == null || adPermissionHelper.isEmpty()) {
            return;
        }
        adapter.addAll(adPermissionHelper);
    }

    private void showInfoLayout() {
        nameText.setVisibility(View.VISIBLE);
        authorText.setVisibility(View.VISIBLE);
        sizeText.setVisibility(View.VISIBLE);
        permissionView.setVisibility(View.VISIBLE);
        privacyView.setVisibility(View.VISIBLE);
        permissionRecycler.setVisibility(View.GONE);
        privacyWebView.setVisibility(View.GONE);

        line1View.setVisibility(View.VISIBLE);
        line2View.setVisibility(View.VISIBLE);
        line3View.setVisibility(View.VISIBLE);
        line4View.setVisibility(View.GONE);
        line5View.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Both overrides defer to the default WebViewClient behaviour.
     */
    class PrivacyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            String message = "doConfirmWithInfo onReceivedError:" + error + " " + request;
        }
    }

    private class DownloadPermissionAdapter extends RecyclerView.Adapter<DownloadPermissionViewHolder> {
        private List<ApkPermissionInfo> permissionList = new ArrayList<>();
        private LayoutInflater inflater;

        public DownloadPermissionAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        public void addAll(List<ApkPermissionInfo> dataList) {
            // Replaces the backing list with the caller's list object rather than appending or
            // copying, then redraws all rows.
            permissionList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The list starts as an empty ArrayList, so the count is 0 until addAll runs.
            return permissionList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull DownloadPermissionViewHolder holder, int position) {
            ApkPermissionInfo permissionInfo = permissionList.get(position);
            // Null entries in the list leave that row's text unset here.
            if (permissionInfo != null) {
                holder.title.setText(permissionInfo.getTitle());
                holder.desc.setText(permissionInfo.getDesc());
            }
        }

        @NonNull
        @Override
        public DownloadPermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View itemView = inflater.inflate(R.layout.apk_download_info_item_layout, parent, false);
            DownloadPermissionViewHolder holder = new DownloadPermissionViewHolder(itemView);
            return holder;
        }
    }

    /**
     * Caches the row's title and description views so binding does not look them up again.
     */
    private static class DownloadPermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView desc;

        public DownloadPermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.apk_permission_item_title);
            desc = (TextView) itemView.findViewById(R.id.apk_permission_item_desc);
        }
    }
}
