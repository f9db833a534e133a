/*
 * Public-field record for a local push: id, title, subtitle, picture address and scheme.
 */
package com.welvodor.breader.model;

public class LocalPushInfo implements Cloneable {
    public int id;
    public String picUrl;
    public String scheme;
    public String subtitle;
    public String title;
}
