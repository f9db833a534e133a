package com.miraro.appdata;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Helpers for the apps that download ads point at: file names of their packages, install, launch
 * and deeplinks.
 */
public class AppHelper {
    private AppHelper() {
    }

    /**
     * The last path segment of the url, without its query; the file name the download is stored
     * under.
     */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // The query is cut before looking for the last '/'. "a/b.apk?v=1/2" gives "b.apk". A url
        // ending in '/' gives "".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isAppInstall(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getPackageNameForApk(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return null;
        }
        // null when the file cannot be parsed as a package.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        return info == null ? null : info.packageName;
    }

    public static void installApk(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void openApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // null when the package has no launcher activity, and then nothing is started.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean canOpenDeeplink(Context context, String deeplink) {
        if (context == null || TextUtils.isEmpty(deeplink)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void openDeeplink(Context context, String deeplink) {
        // Checked first so that startActivity does not throw ActivityNotFoundException.
        if (!canOpenDeeplink(context, deeplink)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
