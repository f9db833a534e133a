package com.zenlalio.android.paysdk.utils;

/**
 * 支付应用安装包信息：下载地址、文件 MD5、包名、版本号
 */
public class AppUpdateBean {
    public String downloadUrl;
    public String fileMd5;
    public String pkgName;
    public int versionCode;

    /**
     * Text for logging only, and it includes the download url. Null fields print as "null".
     */
    public String describe() {
        return "[pkgName:" + pkgName + "][versionCode:" + versionCode + "][fileMd5:" + fileMd5 + "][downloadUrl:" + downloadUrl + "]";
    }
}
