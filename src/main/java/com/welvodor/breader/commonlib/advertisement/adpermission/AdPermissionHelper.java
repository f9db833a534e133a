package com.welvodor.breader.commonlib.advertisement.adpermission;

import android.app.Activity;
import android.content.DialogInterface;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.welvodor.breader.commonlib.model.ApkPermissionInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载类广告的六要素（名称、开发者、大小、权限、隐私协议）和下载确认弹窗
 */
public class AdPermissionHelper {

    /** 开屏广告的下载确认弹窗关闭时通知开屏 */
    public interface SplashDialogCallback {
        void onSplashDialogDismiss();
    }

    private static SplashDialogCallback splashDialogCallback;

    public static void setSplashAdDialogCallback(SplashDialogCallback callback) {
        splashDialogCallback = callback;
    }

    /**
     * 下载前弹出应用信息确认框，确认/取消转给广告SDK；弹窗关闭时通知开屏回调
     */
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
            ApkDownloadInfoDialog dialog = new ApkDownloadInfoDialog(activity, infoUrl, new ApkDownloadInfoDialog.DownloadConfirmListener2() {
                @Override
                public void onCancel() {
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                }

                @Override
                public void onConfirm() {
                    if (callBack != null) {
                        callBack.onConfirm();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SplashDialogCallback callback = splashDialogCallback;
                    splashDialogCallback = null;
                    if (callback != null) {
                        callback.onSplashDialogDismiss();
                    }
                }
            });
            dialog.show();
        }
    };

    /**
     * 字节数转成可读的大小，例如 1536 -> "1.5 KB"
     */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int group = (int) (Math.log10(size) / Math.log10(1024));
        group = Math.min(group, units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * 下载类广告的应用信息
     */
    public static class ApkInfo {
        private String appName;
        private String authorName;
        private String privacyUrl;
        private String permissionUrl;
        private String infoUrl;
        private String apkSize;
        private long fileSize;
        private List<ApkPermissionInfo> permissions = new ArrayList<>();

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public void setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
        }

        public void setPermissionUrl(String permissionUrl) {
            this.permissionUrl = permissionUrl;
        }

        public void setInfoUrl(String infoUrl) {
            this.infoUrl = infoUrl;
        }

        public void setApkSize(String apkSize) {
            this.apkSize = apkSize;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public List<ApkPermissionInfo> getPermissions() {
            return permissions;
        }

        public void setPermissions(List<ApkPermissionInfo> permissions) {
            this.permissions = permissions;
        }
    }
}
