/*
 * Checks and requests Android runtime permissions and reports the results as events.
 * requestPermissions first asks checkPermissionsNeedGranted whether any listed permission is
 * missing. Only then does it run Activity.requestPermissions in a task on a new cached thread pool
 * and return false. The outcome arrives later in the activity's result callback, whose arrays
 * doPermissionResultUMLog takes. Below API 23 permissions are granted at install, so nothing is
 * requested there.
 */
package com.welvodor.breader.commonlib.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.EventReporter;

import java.util.concurrent.Executors;

public class ToolsPermission {

    /**
     * This is the request code used by the overload without a request code; pass your own code to
     * the other overload to tell results apart.
     */
    public static final int MY_PERMISSIONS_REQUEST = 1000;
    public static final String[] PERMISSIONS_NECESSARY = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final int MY_GEO_PERMISSION_REQUEST_CODE = 1001;
    public static final String[] GEO_PERMISSION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION};


    /**
     * 检查权限
     *
     * @param activity
     * @param permissionsNeedGranted 需要检查权限的权限集合
     * @return true即有的权限需要授权，false即权限都已经授权
     */
    public static boolean checkPermissionsNeedGranted(Activity activity, String... permissionsNeedGranted) {
        // Below Android 6.0 this returns false, and so does an empty permission list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissionsNeedGranted) {
                if (activity.checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Stops at the first missing permission, so true means only that at least one
                    // is missing.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 对请求权限结果的数据进行统计
     *
     * @param permissions  请求的权限
     * @param grantResults 存放权限对应的请求结果
     */
    public static void doPermissionResultUMLog(String[] permissions, int[] grantResults) {
        try {
            // Nothing is sent when either array is null or their lengths differ, and any error
            // while reporting is swallowed.
            if (permissions != null
                    && grantResults != null
                    && permissions.length == grantResults.length) {
                // Each pair is sent as a value such as "android.permission.READ_PHONE_STATE:0",
                // where 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED.
                for (int index = 0; index < permissions.length; index++) {
                    //判断授权结果，进行友盟分析
                    EventReporter.onEvent(AppContextHolder.globalContext,
                            "PERMISSION_GRANT_RESULT",
                            "grantResult",  //参数名
                            permissions[index] + ":"
                                    + grantResults[index]
                    );
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * 请求权限
     *
     * @param activity
     * @param permissionsNeedRequest 需要请求的权限集合
     * @return true即权限都已经授权，false即已发起权限请求
     */
    @SuppressLint("StaticFieldLeak")
    public static boolean requestPermissions(Activity activity, String... permissionsNeedRequest) {
        return requestPermissions(activity, MY_PERMISSIONS_REQUEST, permissionsNeedRequest);
    }

    /**
     * 请求权限
     *
     * @param activity
     * @param requestCode 请求码，可以自定义
     * @param permissionsNeedRequest  需要请求的权限集合
     * @return true即权限都已经授权，false即已发起权限请求
     */
    @SuppressLint("StaticFieldLeak")
    public static boolean requestPermissions(Activity activity, final int requestCode, final String... permissionsNeedRequest) {
        // When everything is already granted, or below API 23, this returns true without a
        // request, so the caller can go ahead at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkPermissionsNeedGranted(activity,permissionsNeedRequest)) {
            new AsyncTask<String, Integer, Object>() {

                @Override
                protected Object doInBackground(String... params) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.requestPermissions(permissionsNeedRequest, requestCode);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {

                }
            }.executeOnExecutor(Executors.newCachedThreadPool(),new String[0]);
            // false means a request was started, not that it was refused; the result comes back
            // with the given request code.
            return false;
        }
        return true;
    }

}
