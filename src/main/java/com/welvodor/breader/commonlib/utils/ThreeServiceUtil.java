/*
 * Fills a link template by replacing placeholder tokens with values for the current user, app and
 * device, and returns the result. Each token is replaced wherever it occurs in the link.
 */
package com.welvodor.breader.commonlib.utils;

import android.text.TextUtils;

import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.external.UserManager;

/**
 * @des 第三方调用
 */
public class ThreeServiceUtil {


    public static final String VId = "__VID__";
    //用户昵称
    public static final String NickName = "__NICKNAME__";
    //用户手机号
    public static final String PhoneNum = "__PHONENUM__";
    //版本号
    public static final String VERSION = "__VERSION__";
    //设备名称
    public static final String DEVICE = "__DEVICE__";
    //设备号
    public static final String DEVICE_ID = "__DEVICEID__";
    //固定替换为"0"
    public static final String PHOTOFLAG = "__PHOTOFLAG__";


    public static String getRealUrl(String originalUrl) {
        String userSession = UserManager.getSession();
        String visitorId = UserManager.getVisitorId();

        // VID gets the session when it is non-empty and the visitor id otherwise, so it is filled
        // for logged-out users too.
        String realLink = originalUrl.replace(VId, TextUtils.isEmpty(userSession) ? visitorId :
                userSession);
        String nikeName =  UserManager.getInstance().getUserInfo().nickname;
        // The nickname and phone tokens stay in the link as written when the user info has no
        // value for them.
        if (!TextUtils.isEmpty(nikeName)) {
            realLink = realLink.replace(NickName,nikeName);
        }
        String phoneNum = UserManager.getInstance().getUserInfo().phoneNum;
        if (!TextUtils.isEmpty(phoneNum)) {
            realLink = realLink.replace(PhoneNum,phoneNum);
        }
        // Version, device brand and Android ID are always substituted with whatever AppCommonUtils
        // returns.
        realLink = realLink.replace(VERSION, AppCommonUtils.getVersionName());
        realLink = realLink.replace(DEVICE, AppCommonUtils.getDeviceBrand());
        realLink = realLink.replace(DEVICE_ID, AppCommonUtils.getAndroidID());
        realLink = realLink.replace(PHOTOFLAG,"0");

        return realLink;
    }


}
