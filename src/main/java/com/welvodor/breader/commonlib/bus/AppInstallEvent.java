/*
 * Install-completed message carrying the installed package name, fixed at construction with no
 * setter.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：APP安装完成事件
 */
public class AppInstallEvent {

    private String pkgName;

    public AppInstallEvent(String pkgName){
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }
}
