/*
 * Shows a dialog listing the permissions an app requests, fetched in the background when the
 * dialog is constructed. initViews inflates the layout and starts PermissionFetchTask, whose
 * callback hands the list to showPermissions. That method installs a fresh adapter and toggles the
 * loading view. onStart sizes and places the window from the orientation captured in the
 * constructor, and the close button dismisses it. A static helper formats byte counts for display.
 */
package com.welvodor.breader.commonlib.advertisement.adpermission;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ApkPermissionDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private RecyclerView permissionRecycler;
    private String url;
    private ImageView closeButton;
    /**
     * Read once in the constructor; initViews and onStart both rely on this captured value.
     */
    private int orientation;

    private View loadingView;

    /*
     * orientation 取自 Activity 当前屏幕方向 Configuration.ORIENTATION_PORTRAIT 或者 Configuration.ORIENTATION_LANDSCAPE.
     */
    public ApkPermissionDialog(Activity activity, String url) {
        super(activity, R.style.DownloadConfirmDialogFullScreen);
        this.url = url;
        this.activity = activity;
        orientation = activity.getResources().getConfiguration().orientation;
        // Must come before setContentView in initViews, or requesting the feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // Starts the permission fetch at construction, before show is called.
        initViews();
    }

    /**
     * The group index is floor(log base 1024 of size). For 1536 that is 1, giving 1536/1024 = "1.5
     * kB". For 1023 it is 0, giving "1,023 B" with the default locale's grouping separator. A size
     * of 0 or less returns "0". The units array covers B through TB.
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.##").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.apk_permission_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onStart() {
        int height = AppCommonUtils.getScreenHeight();
        int width = AppCommonUtils.getScreenWidth();

        Window window = getWindow();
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

        // After the window appears its animation style is reset to 0, so the slide applies to the
        // entrance only; failures are ignored.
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

    @Override
    public void show() {
        super.show();
    }

    private void initViews() {
        setContentView(R.layout.apk_permission_dialog_layout);
        // Only portrait and landscape set a background; other values keep the layout default.
        View rootView = findViewById(R.id.download_confirm_root);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            rootView.setBackgroundResource(R.drawable.download_confirm_background_portrait);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rootView.setBackgroundResource(R.drawable.download_confirm_background_landscape);
        }

        permissionRecycler = (RecyclerView) findViewById(R.id.apk_permission_recycler);
        permissionRecycler.setLayoutManager(new LinearLayoutManager(activity));

        closeButton = (ImageView) findViewById(R.id.apk_permission_close);
        closeButton.setOnClickListener(this);

        // Its visibility stays at the layout default until showPermissions sets it.
        loadingView = findViewById(R.id.ad_permission_loading);

        // Called last so permissionRecycler and loadingView are assigned before the callback can
        // use them.
        fetchPermissions(url);
    }

    private void fetchPermissions(String url) {
        PermissionFetchTask task = new PermissionFetchTask(new PermissionFetchTask.PermissionCallback() {
            @Override
            public void onApkPermission(List<ApkPermissionInfo> adPermission) {
                showPermissions(adPermission);
            }
        });
        task.execute(url);
    }

    /**
     * Each call installs a new adapter. A null or empty result shows the loading view and leaves
     * the list with no rows, so an empty fetch keeps the loading indicator on screen.
     */
    private void showPermissions(List<ApkPermissionInfo> adPermissionHelper) {
        PermissionDialogAdapter adapter = new PermissionDialogAdapter(activity);
        permissionRecycler.setAdapter(adapter);
        if (adPermissionHelper == null || adPermissionHelper.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
            return;
        }
        loadingView.setVisibility(View.GONE);
        adapter.addAll(adPermissionHelper);
    }

    private class PermissionDialogAdapter extends RecyclerView.Adapter<PermissionDialogViewHolder> {
        private List<ApkPermissionInfo> permissionList = new ArrayList<>();
        private LayoutInflater inflater;

        public PermissionDialogAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        public void addAll(List<ApkPermissionInfo> dataList) {
            // Swaps in the caller's list object rather than copying or appending, then redraws
            // every row.
            permissionList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return permissionList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull PermissionDialogViewHolder holder, int position) {
            ApkPermissionInfo permissionInfo = permissionList.get(position);
            if (permissionInfo != null) {
                holder.title.setText(permissionInfo.getTitle());
                holder.desc.setText(permissionInfo.getDesc());
            }
        }

        @NonNull
        @Override
        public PermissionDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View itemView = inflater.inflate(R.layout.apk_permission_item_layout, parent, false);
            PermissionDialogViewHolder holder = new PermissionDialogViewHolder(itemView);
            return holder;
        }
    }

    private static class PermissionDialogViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView desc;

        public PermissionDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.apk_permission_item_title);
            desc = (TextView) itemView.findViewById(R.id.apk_permission_item_desc);
        }
    }
}
