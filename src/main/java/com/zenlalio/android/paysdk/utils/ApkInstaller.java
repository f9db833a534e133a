/*
 * Opens the system package installer for an APK file on disk. commonInstall returns early if the
 * file is null or missing. Otherwise it sends an ACTION_VIEW intent with the package-archive MIME
 * type, and the URI form depends on the platform level. Any exception is logged and reported
 * through StatisticsUtils.sendPayInstallFail.
 */
package com.zenlalio.android.paysdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkInstaller {

    public static String logTag = "ApkController";

    public static void commonInstall(Context context, File filePath) {
        try {
            if (filePath == null) {
                Logger.d(logTag, "[commonInstall]  filePath == null!!");
                return;
            }
            Logger.d(logTag, "[commonInstall]  File file:" + filePath.getAbsolutePath());
            File file = filePath;
            if (!file.exists()) {
                Logger.d(logTag, "[commonInstall]  !filePath.exists():");
                return;
            }
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri;
            // On N and later a content URI from the FileProvider with authority
            // "<package>.coolpay.fileProvider" is used, with a read grant, and the authority must
            // match a declared provider. Below N a plain file URI is used. NEW_TASK is set on both
            // paths so a non-Activity context can start the installer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".coolpay.fileProvider",
                        file);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                uri = Uri.fromFile(file);
            }
            i.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            context.startActivity(i);
        } catch (Exception e) {
            Logger.e(logTag, "[commonInstall]  error:", e);
            StatisticsUtils.sendPayInstallFail("PayAppDownloadPage", "commonInstall:error:" + e.getMessage());
        }
    }

}
