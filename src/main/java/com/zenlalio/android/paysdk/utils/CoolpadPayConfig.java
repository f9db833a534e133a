/*
 * Static payment-app state: when the class is first used, it records whether the payment package
 * is enabled and its version code, and orderPay may overwrite serverMode.
 */
package com.zenlalio.android.paysdk.utils;

public class CoolpadPayConfig {

    //支付应用是否安装
    public static boolean coolpadInstalled;

    //支付应用版本号
    public static int coolpadVersionCode = -1;

    //支付服务模式
    public static String serverMode = "00";

    static {
        if (PackageUtils.isAppEnabled("com.miraro.pay")) {
            coolpadInstalled = true;
            coolpadVersionCode = PackageUtils.getVersionCode("com.miraro.pay");
        }
    }



}
