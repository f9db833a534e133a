/*
 * Collects the Android permission names that the user center asks for, plus the request code used
 * when asking for them. PERMISSION_REQUEST_CODE is 1441 in decimal and can be compared in the
 * result callback.
 */
package com.welvodor.breader.usercenter.common;

import android.Manifest;

public class PermissionType {
    /**
     * 写权限
     */
    public static final String WRITE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * 读权限
     */
    public static final String READ_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * 摄像机权限
     */
    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;

    /**
     * 电话权限
     */
    public static final String READ_PHONE_STATUS_PERMISSION = Manifest.permission.READ_PHONE_STATE;

    /**
     * 日历权限
     */
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";

    /**
     * 请求权限的requestCode
     */
    public static final int PERMISSION_REQUEST_CODE = 0x05A1;
}
