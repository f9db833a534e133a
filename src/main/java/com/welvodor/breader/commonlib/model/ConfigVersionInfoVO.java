/*
 * One config entry: a version number, a URL, a module name and a platform id.
 */
package com.welvodor.breader.commonlib.model;

public class ConfigVersionInfoVO {
    public int version;
    public String url;
    public String module;
    public int platformId;
}
